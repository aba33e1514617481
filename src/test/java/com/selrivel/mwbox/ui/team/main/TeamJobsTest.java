/*
 * Takes the team screen through a whole life cycle against the local AppServer. A public team led
 * by another user and one teamless user are seeded first. The team screen is then opened from the
 * hub's button. From there the logged-in user creates a team and invites the teamless user. That
 * user joins through a direct edit of server state and is then removed. Finally the test saves a
 * notice and leaves the team. Each step waits for the screen, and where needed checks server.state
 * under its lock, so the next step starts from a known state. Clicks are spaced 600 ms apart with
 * pause.
 */
package com.selrivel.mwbox.ui.team.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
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
public class TeamJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /**
     * Measures and lays out the list at a fixed 720 by 1280 so that its view holders exist.
     * Without a layout pass, findViewHolderForAdapterPosition would find no holder, so only rows
     * that fit this size can be reached.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void pause() throws InterruptedException {
        AppHarness.waitFor(() -> false, 600);
    }

    /** The team page (from the hub's create button) lists public teams; create one, invite a user, a member joins and is removed, the notice is saved, leaving ends it. */
    @Test public void createTeamInviteKickMemberSaveNoticeAndLeave() throws Exception {
        State.User other;
        synchronized (server.state) {
            // Seeds one team keyed "1" with a seeded leader and teamPublicM 1, so the team list is
            // expected to show exactly one entry.
            State.User leader = server.state.newUser("队长", "");
            State.Team open = new State.Team();
            open.teamNo = "1";
            open.leader = leader.userId;
            open.teamNumber = 4;
            open.teamPublicM = 1;
            server.state.teams.put("1", open);
            leader.teamNo = "1";
            // A second user with no team is added; this is the one the test will invite.
            other = server.state.newUser("队友", "");
        }
        MainActivity main = CompetitionJobsTest.loggedInMain();
        TeamUserActivity hub = TeamUserJobsTest.hubFromHome(main);
        AppHarness.waitFor(() -> false, 600);
        hub.findViewById(R.id.gi).performClick();
        Intent toTeam = shadowOf(hub).getNextStartedActivity();
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, toTeam).setup().get();
        // The single seeded team in the list, together with a visible create panel, shows that the
        // logged-in user has no team yet.
        assertTrue(AppHarness.waitFor(() -> team.teamListAdapter.getData().size() == 1, 10000));
        assertEquals(View.VISIBLE, team.binding.createLayout.getVisibility());

        pause();
        team.binding.createView.performClick(); // no password: a public team
        // teamBase being set and isManager being true mark the new team as the user's own, after
        // which the team panel replaces the create panel.
        assertTrue(AppHarness.waitFor(() -> team.teamBase != null && team.teamBase.isManager(), 3000));
        assertEquals(View.VISIBLE, team.binding.teamLayout.getVisibility());
        String teamNo = team.teamBase.teamNo;

        // invite: the users in no team are listed; one is invited and shows as invited
        pause();
        team.binding.inviteView.performClick();
        assertEquals(View.VISIBLE, team.binding.userList.getVisibility());
        assertEquals("队友", team.userAdapter.getItem(0).userNick);
        pause();
        // Clicking R.id.Wk in row 0 sends the invite. The server must then hold an invite to the
        // other user for the new team's number.
        row(team.binding.userList, 0, R.id.Wk).performClick();
        assertTrue(AppHarness.waitFor(() -> team.userAdapter.getItem(0).inviteStatus == 1, 3000));
        synchronized (server.state) {
            assertEquals(other.userId, server.state.invites.get(0).to);
            assertEquals(teamNo, server.state.invites.get(0).teamNo);
        }

        synchronized (server.state) {
            // Setting teamNo directly on the server makes the other user a member, and refreshData
            // then reloads the member list, which grows to two.
            other.teamNo = teamNo; // someone joins
        }
        team.refreshData();
        assertTrue(AppHarness.waitFor(() -> team.teamBase.userList.size() == 2, 3000));

        pause();
        // In edit mode, R.id.M8 on member row 1 removes that member. The list drops to one, and
        // the server clears the other user's teamNo to null.
        team.binding.editView.performClick();
        pause();
        row(team.binding.memberList, 1, R.id.M8).performClick();
        assertTrue(AppHarness.waitFor(() -> team.teamBase.userList.size() == 1, 3000));
        assertNull(other.teamNo);

        team.binding.noticeEdit.setText("今晚八点开黑");
        pause();
        team.binding.saveNoticeView.performClick();
        // The saved notice must come back into noticeText.
        assertTrue(AppHarness.waitFor(() -> "今晚八点开黑".equals(team.binding.noticeText.getText().toString()), 3000));

        pause();
        team.binding.exitView.performClick();
        // Leaving as the sole remaining member shows the create panel again, and the team's key
        // must be gone from server.state.teams.
        assertTrue(AppHarness.waitFor(() -> team.binding.createLayout.getVisibility() == View.VISIBLE, 3000));
        synchronized (server.state) {
            assertTrue(!server.state.teams.containsKey(teamNo));
        }
    }
}
