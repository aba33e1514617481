/*
 * Drives the rank tab against the local AppServer under Robolectric. One high-score player is
 * seeded before login, and every user's coins are rewritten after login. The test then switches
 * between the two rank modes, checks which row heads the list, and checks which row click opens
 * the report dialog. The server is started fresh before each test and closed after it. Every
 * change to server.state is made under its lock, because the server reads that state while it
 * answers the app's requests.
 */
package com.selrivel.mwbox.ui.rank.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.ui.main.MainActivity;
import competition.rank.CompetitionJobsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import run.AppHarness;
import standin.AppServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /** Three games' lists in two modes; another player's row reports that player, the own row does nothing. */
    @Test public void rankListsLoadByModeAndReportOthers() throws Exception {
        synchronized (server.state) {
            State.User other = server.state.newUser("高手", "");
            other.score = 9000;
            other.coin = 1;
        }
        MainActivity main = CompetitionJobsTest.loggedInMain();
        // After login the own user exists as well. The seeded player is set to 1 coin and everyone
        // else to 50, so the coin mode must put another user first, while the score mode puts the
        // seeded player (9000) first.
        synchronized (server.state) {
            for (State.User u : server.state.users.values()) {
                u.coin = "高手".equals(u.nickName) ? 1 : 50;
            }
        }
        main.binding.rbRank.performClick();
        RankFragment rank = RankFragment.getInstance();
        main.findViewById(R.id.Ff).performClick(); // mode one: by score
        // Two rows are expected, the seeded player and the logged-in user, with 高手 at index 0 by
        // score.
        assertTrue(AppHarness.waitFor(() -> rank.secondRankAdapter != null && rank.secondRankAdapter.getData().size() == 2, 10000));
        assertEquals("高手", rank.secondRankAdapter.getItem(0).nickName);
        String tabs = AppHarness.dump(rank.binding.slidingTabLayout);
        assertTrue(tabs, tabs.contains("马戏团排名") && tabs.contains("疯狂魔鬼城") && tabs.contains("宝石爆爆乐"));

        main.findViewById(R.id.Bf).performClick(); // mode two: by coins
        // With 50 coins against 1, the logged-in user 用户0000 now heads the list, so the mode
        // switch has reloaded the data.
        assertTrue(AppHarness.waitFor(() -> "用户0000".equals(rank.secondRankAdapter.getItem(0).nickName), 3000));

        // Row 0 in coin mode is the logged-in user, so the click must not leave a ReportDialog as
        // the latest dialog.
        rank.onRankItemClick(rank.secondRankAdapter, null, 0); // own row
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ReportDialog));
        // Waits the full 600 ms, since the condition never holds, so the next click is spaced from
        // the previous one.
        AppHarness.waitFor(() -> false, 600);
        // Row 1 is the seeded player, and clicking it must show a ReportDialog.
        rank.onRankItemClick(rank.secondRankAdapter, null, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReportDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
