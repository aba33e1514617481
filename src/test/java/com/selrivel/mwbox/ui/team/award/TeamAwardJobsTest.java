/*
 * Checks the team award screen, reached through the team hub. Twelve unopened boxes are put on the
 * logged-in user on the server. The test then checks that the list pages by ten, that a refresh
 * resets it to the first page, and what opening the first box does. Opening must add 50 to the
 * user's score on the server, mark box-1 as opened and show the gain in a dialog.
 */
package com.selrivel.mwbox.ui.team.award;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserJobsTest;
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
public class TeamAwardJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /** 12 boxes page as 10 + 2, a refresh goes back to page 1, opening a box pays its score and says so. */
    @Test public void awardsPageAndOpenBox() throws Exception {
        MainActivity main = CompetitionJobsTest.loggedInMain();
        State.User me;
        synchronized (server.state) {
            // The first user in the server's map is taken as the logged-in user, whom the login
            // has already created.
            me = server.state.users.values().iterator().next();
            for (int k = 1; k <= 12; k++) {
                // Keys box-1 to box-12 all start false and the test expects true after opening, so
                // twelve boxes are listed and none is opened yet.
                me.teamAwards.put("box-" + k, false);
            }
        }
        TeamUserActivity hub = TeamUserJobsTest.hubFromHome(main);
        // Waits the full 600 ms before clicking, because the condition never holds.
        AppHarness.waitFor(() -> false, 600);
        hub.findViewById(R.id.on).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        // The started intent is built into a running activity, because Robolectric does not launch
        // it by itself.
        TeamAwardActivity awards = Robolectric.buildActivity(TeamAwardActivity.class, next).setup().get();
        assertTrue(AppHarness.waitFor(() -> awards.mTeamAwardAdapter.getData().size() == 10, 10000));
        // Calling onLoadMore directly fetches the second page, which holds the remaining two
        // boxes. That gives 10 + 2 = 12, with box-12 last at index 11.
        awards.onLoadMore(awards.mBind.refreshLayout);
        assertTrue(AppHarness.waitFor(() -> awards.mTeamAwardAdapter.getData().size() == 12, 3000));
        assertEquals("box-12", awards.mTeamAwardAdapter.getItem(11).getBoxId());
        // Refreshing replaces the list with the first page again, so the size falls back from 12
        // to 10.
        awards.onRefresh(awards.mBind.refreshLayout);
        assertTrue(AppHarness.waitFor(() -> awards.mTeamAwardAdapter.getData().size() == 10, 3000));

        // Keeps the score from before opening, for the plus-50 check.
        long before = me.score;
        // A bare View with id R.id.an makes onItemChildClick take its open branch for row 0.
        View open = new View(awards);
        open.setId(R.id.an);
        AppHarness.waitFor(() -> false, 600);
        awards.onItemChildClick(awards.mTeamAwardAdapter, open, 0);
        assertTrue(AppHarness.waitFor(() -> awards.giftDialog != null && awards.giftDialog.isShowing(), 3000));
        // The server's user is read under the lock, and only after the dialog has shown, so the
        // score has already been paid.
        synchronized (server.state) {
            assertEquals(before + 50, me.score);
            assertEquals("获得50积分", ((TextView) awards.giftDialog.findViewById(R.id.Jj)).getText().toString());
            assertTrue(me.teamAwards.get("box-1"));
        }
    }
}
