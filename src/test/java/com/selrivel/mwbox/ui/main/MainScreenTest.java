package com.selrivel.mwbox.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.launcher.LauncherJobsTest;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import run.AppHarness;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    @Test public void tabsSwitchPagesAndBackTwiceLeaves() throws Exception {
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        AppHarness.waitFor(() -> false, 500);
        assertTrue(GameMainFragment.getInstance().isVisible());

        main.binding.rbUser.performClick();
        AppHarness.waitFor(() -> false, 200);
        assertTrue(UserFragment.getInstance().isVisible());
        assertFalse(GameMainFragment.getInstance().isVisible());

        main.binding.rbCommunity.performClick();
        AppHarness.waitFor(() -> false, 200);
        assertTrue(CommunityFragment.getInstance().isVisible());
        assertFalse(UserFragment.getInstance().isVisible());

        main.binding.rbGame.performClick();
        AppHarness.waitFor(() -> false, 200);
        assertTrue(GameMainFragment.getInstance().isVisible());

        assertNull(AppHarness.exitStatus(main::onBackPressed));
        assertFalse(main.isFinishing());
        assertEquals(Integer.valueOf(0), AppHarness.exitStatus(main::onBackPressed));
    }
}
