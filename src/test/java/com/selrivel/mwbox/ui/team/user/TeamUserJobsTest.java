/*
 * Tests the team hub and provides hubFromHome, which the other team tests call to reach the hub
 * from the home screen. The test seeds two invites from two new leaders to the logged-in user and
 * opens the hub. It then flips the invite switch and checks the server's inviteSwitch, refuses one
 * invite and accepts the other. The list order of the invites is not fixed, so the row to refuse
 * is chosen by the inviting user's id.
 */
package com.selrivel.mwbox.ui.team.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import competition.rank.CompetitionJobsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import run.AppHarness;
import standin.AppServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class TeamUserJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    private static void pause() throws InterruptedException {
        AppHarness.waitFor(() -> false, 600);
    }

    /**
     * A detached View carrying only an id, so onItemChildClick can be called directly with the
     * branch chosen by that id.
     */
    private static View id(TeamUserActivity hub, int id) {
        View v = new View(hub);
        v.setId(id);
        return v;
    }

    /** The team hub, from the home screen's team side tab (its link names the hub's page). */
    public static TeamUserActivity hubFromHome(MainActivity main) throws Exception {
        // Waits until the bottom banner adapter holds a tab with mTabType 5 and list w has a view
        // holder at that position, since the data and the layout both arrive asynchronously. The
        // last match in the scan is kept.
        GameMainFragment home = GameMainFragment.getInstance();
        // A one-slot array lets the lambda store the position it finds.
        int[] at = {-1};
        assertTrue(AppHarness.waitFor(() -> {
            for (int p = 0; p < home.bottomBannerTabAdapter.getItemCount(); p++) {
                if (home.bottomBannerTabAdapter.getBanner(p).mTabType == 5) at[0] = p;
            }
            return at[0] >= 0 && home.getBinding().w.findViewHolderForAdapterPosition(at[0]) != null;
        }, 10000));
        pause();
        // Clicking that tab's row must start TeamUserActivity, whose intent is then built into a
        // running activity.
        home.getBinding().w.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamUserActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TeamUserActivity.class, next).setup().get();
    }

    /** Hall stats, the invite switch and list over the team socket, refusing one invite and accepting another. */
    @Test public void hubShowsInvitesRefusesOneAndJoinsAnother() throws Exception {
        MainActivity main = CompetitionJobsTest.loggedInMain();
        State.User me;
        State.Invite first = new State.Invite(), second = new State.Invite();
        synchronized (server.state) {
            // The first user on the server is taken as the logged-in user. real is set to true and
            // coin to 77, so the hub's stats are expected to show 77 in y.
            me = server.state.users.values().iterator().next();
            me.real = true;
            me.coin = 77;
            for (State.Invite invite : new State.Invite[]{first, second}) {
                // The leader names differ by the number of invites made so far, so the first is
                // 队长0 and the second 队长1. Each leader's teamNo is "T" followed by their user id,
                // and the invite carries that teamNo.
                State.User leader = server.state.newUser("队长" + server.state.invites.size(), "");
                leader.teamNo = "T" + leader.userId;
                invite.from = leader.userId;
                invite.to = me.userId;
                invite.teamNo = leader.teamNo;
                server.state.invites.add(invite);
            }
        }
        TeamUserActivity hub = hubFromHome(main);
        // 77 in y and two invite rows show that both the stats and the invite list have loaded.
        assertTrue(AppHarness.waitFor(() -> "77".equals(hub.binding.y.getText().toString())
                && hub.adapter.getData().size() == 2, 10000));
        // The starting switch state is read, not assumed. If the switch was on, the server is
        // expected to hold 1 after the flip; if it was off, 0.
        boolean wasOn = hub.switchView.isSelected();

        pause();
        hub.switchView.performClick();
        assertTrue(AppHarness.waitFor(() -> hub.switchView.isSelected() != wasOn, 3000));
        synchronized (server.state) {
            assertEquals(wasOn ? 1 : 0, me.inviteSwitch);
        }

        pause();
        // If row 0 holds the first invite, row 0 is refused and row 1 accepted; otherwise the
        // reverse. 1 - refused then always picks the other row.
        int refused = first.from.equals(hub.adapter.getItem(0).inviteUserId) ? 0 : 1;
        // R.id.Jm refuses the invite, and the first invite's status must become 2 on the server.
        hub.onItemChildClick(hub.adapter, id(hub, R.id.Jm), refused);
        assertTrue(AppHarness.waitFor(() -> first.status == 2, 3000));

        pause();
        // R.id.kj accepts the invite. The hub must start TeamActivity, and the server sets the
        // user's teamNo to the second invite's team.
        hub.onItemChildClick(hub.adapter, id(hub, R.id.kj), 1 - refused);
        // peek waits without consuming the intent, so the get on the next line still finds it.
        assertTrue(AppHarness.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null, 3000));
        assertEquals(TeamActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.state) {
            assertEquals(second.teamNo, me.teamNo);
        }
    }
}
