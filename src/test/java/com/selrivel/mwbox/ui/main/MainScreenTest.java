/*
 * Robolectric tests of MainActivity, each reached the same way: consent and one-key login through
 * LauncherJobsTest's helpers, then the activity built from the intent the launcher started,
 * against an AppServer started fresh for each test. They check that the bottom tabs swap the
 * visible fragment and two back presses end the app, that a recreated main screen gets its own
 * task fragment, and that an update is offered only when the server's answer sets isUpdate.
 */
package com.selrivel.mwbox.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.launcher.LauncherJobsTest;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import run.AppHarness;
import standin.AppServer;
import utils.SpUtils;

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
        // A pause for the first fragment to be attached and shown before visibility is checked.
        AppHarness.waitFor(() -> false, 500);
        assertTrue(GameMainFragment.getInstance().isVisible());

        // Each tab shows its own fragment and hides the one before; the pause after each click
        // lets the switch finish.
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

        // The first back press does not exit and the activity keeps running; the second exits with
        // status 0.
        assertNull(AppHarness.exitStatus(main::onBackPressed));
        assertFalse(main.isFinishing());
        assertEquals(Integer.valueOf(0), AppHarness.exitStatus(main::onBackPressed));
    }

    /** The main screen made again in the same process holds its own task tab, not the old screen's. */
    @Test public void recreatedMainHoldsNewTaskTab() throws Exception {
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // current() is read before destroy, so old is the first screen's fragment; get() after
        // recreation must give a different one attached to the new activity.
        TaskFragment old = TaskFragment.provider.current();
        first.destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        AppHarness.waitFor(() -> false, 500);
        assertNotSame(old, TaskFragment.provider.get());
        assertEquals(main, TaskFragment.provider.get().getActivity());
    }

    /** A later start asks for an update: an answer without isUpdate offers none, a newer version with it does. */
    @Test public void laterStartOffersANewerVersion() throws Exception {
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);
        SpUtils.putBoolean("novice_kye_login", true);
        synchronized (server.state) {
            server.state.update.versionNum = "99.0.0";
            // A newer version with isUpdate null: building the screen must neither record an error
            // nor show an alert.
            server.state.update.url = server.baseUrl() + "app.apk";
            server.state.update.isUpdate = null;
        }
        Throwable[] crash = {null};
        // Errors RxJava hands to its global handler are recorded instead, and reset() in finally
        // puts the default handler back for later tests.
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
            AppHarness.waitFor(() -> false, 500);
        } finally {
            RxJavaPlugins.reset();
        }
        assertNull(crash[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        synchronized (server.state) {
            server.state.update.isUpdate = 1;
        }
        // With isUpdate set to 1, checking again on the same screen must bring up the alert within
        // 5 s.
        main.presenter.checkAppUpdate();
        assertTrue(AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
    }
}
