/*
 * Logs in against a local AppServer, opens the team hub from home and taps its level-tips control.
 * The tips dialog must list three levels, with the second named 白银战队, and its close control must
 * dismiss it.
 */
package app.bridevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.deposit.DepositJobsTest;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserJobsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import run.AppHarness;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TeamLevelTipsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
        DepositJobsTest.newProcess();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    @Test public void teamLevelTipsListTheLevelsAndClose() throws Exception {
        TeamUserActivity team = TeamUserJobsTest.hubFromHome(DepositJobsTest.loggedIn(server, u -> { }));
        AppHarness.waitFor(() -> false, 600);
        team.findViewById(R.id.li).performClick();
        // The test polls for up to 15 seconds until the tips dialog is the latest dialog, because
        // it appears only after its data have loaded; only then does it fetch the dialog.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BrideVelDialog, 15000);
        BrideVelDialog tips = DepositJobsTest.shown(BrideVelDialog.class);
        assertEquals(3, tips.adapter.getDataSize());
        assertEquals("白银战队", tips.adapter.getData().get(1).rankName);
        tips.findViewById(R.id.B8).performClick();
        assertFalse(tips.isShowing());
    }
}
