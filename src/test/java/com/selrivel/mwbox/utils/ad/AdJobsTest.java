/*
 * Checks how slots in the server's ad config reach the app's screens. The SDK starts only after
 * the launcher's if__3 tap. A slot 4 splash holds the launch until closed and is skipped on a
 * restart within its hours. Slot 2 fills the login panel, slot 3 the community banner, slot 5 the
 * reward videos and slot 1 a full-screen video. Ads are inspected and driven through
 * FilledAd.shown(): closing one or playing it to the end fires the app's callbacks.
 */
package com.selrivel.mwbox.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import adsdk.AdSdk;
import adsdk.FilledAd;
import app.config.UserConfig;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.me.AdConfigBean;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.launcher.LauncherJobsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.rank.main.RankFragment;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import run.AppHarness;
import standin.AppServer;
import utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
        // Static fragment instances are cleared so each getInstance() call reaches a fragment of
        // the MainActivity built in the current test, not one left over from an earlier test.
        GameMainFragment.instance = null;
        RankFragment.instance = null;
        TaskFragment.provider.setInstance(null);
        CommunityFragment.instance = null;
        CCNestFragment.instance = null;
        UserFragment.instance = null;
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /** The server's ad config names one slot of the ad platform's app "ad-app-1". */
    void slot(int seat, String id, int hours) {
        // Every slot uses adsPlatform 1. adsTime holds the hours, which for the splash set how
        // long later launches skip it. The bean is added under the server lock.
        AdConfigBean b = new AdConfigBean();
        b.adsPlatform = 1;
        b.appId = "ad-app-1";
        b.adsTime = hours;
        b.adsSeat = seat;
        b.adsId = id;
        synchronized (server.state) {
            server.state.adConfig.add(b);
        }
    }

    static boolean showing(String codeId) {
        FilledAd ad = FilledAd.shown();
        // A null result means no ad is on screen. Otherwise the code id must match.
        return ad != null && ad.codeId.equals(codeId);
    }

    @Test public void adConfigIsStoredAndTheSdkStartsUnderTheAdAppIdOnlyAfterConsent() throws Exception {
        slot(2, "feed-1", 0);
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A full second without consent must leave the SDK uninitialised, even though the config
        // is already on the server.
        AppHarness.waitFor(() -> false, 1000);
        assertFalse(AdManager.getInstance().isSdkInitialized());

        a.findViewById(R.id.if__3).performClick();
        assertTrue(AppHarness.waitFor(() -> AdManager.getInstance().isSdkInitialized(), 15000));
        assertEquals("ad-app-1", AdSdk.appId());
        // The fetched config is stored under user_ad_config. With only a slot 2 entry, the message
        // ad is available and the splash is not.
        assertTrue(SpUtils.getString("user_ad_config").contains("feed-1"));
        assertTrue(AdManager.getInstance().isMsgAvailable());
        assertFalse(AdManager.getInstance().isSplashAvailable());
    }

    @Test public void splashShowsUntilClosedThenTheLaunchGoesOnAndWithinItsHoursItIsSkipped() throws Exception {
        slot(4, "splash-1", 1);
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        a.findViewById(R.id.if__3).performClick();
        assertTrue(AppHarness.waitFor(() -> showing("splash-1"), 15000));
        // The splash view hangs in binding.b, and user_ad_time now holds a positive time.
        assertSame(a.binding.b, FilledAd.shown().view().getParent());
        assertEquals(View.VISIBLE, a.binding.b.getVisibility());
        assertTrue(SpUtils.getLong("user_ad_time", 0) > 0);
        AppHarness.waitFor(() -> false, 1000);
        // While the splash stays up, the login panel stays hidden.
        assertTrue(a.findViewById(R.id.login_panel).getVisibility() != View.VISIBLE);

        FilledAd.shown().close();
        assertTrue(AppHarness.waitFor(() -> a.findViewById(R.id.login_panel).getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, a.binding.b.getVisibility());
        a.finish();

        // the next start within the hour shows no splash
        App.config = new UserConfig();
        LauncherActivity next = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(AppHarness.waitFor(() -> next.adFallbackPending
                && next.findViewById(R.id.login_panel).getVisibility() == View.VISIBLE, 15000));
        assertNull(FilledAd.shown());
    }

    @Test public void loginPanelFeedAdShowsAndNotInterestedRemovesIt() throws Exception {
        slot(2, "feed-1", 0);
        // consentGiven returns a launcher already past consent, so the slot 2 feed loads without
        // another tap.
        LauncherActivity a = LauncherJobsTest.consentGiven();
        assertTrue(AppHarness.waitFor(() -> showing("feed-1"), 15000));
        assertSame(a.binding.q, FilledAd.shown().view().getParent());
        assertEquals(View.VISIBLE, a.binding.q.getVisibility());

        FilledAd.shown().close();
        AppHarness.waitFor(() -> false, 200);
        // The close callback hides the feed's container.
        assertEquals(View.GONE, a.binding.q.getVisibility());
    }

    /**
     * Logs in from a consenting launcher by tapping Fa, builds MainActivity from the intent the
     * launcher started, then pauses 500 ms.
     */
    MainActivity loggedIn() throws Exception {
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        AppHarness.waitFor(() -> false, 500);
        return main;
    }

    @Test public void communityBannerShowsAndItsCloseRemovesIt() throws Exception {
        slot(3, "banner-1", 0);
        MainActivity main = loggedIn();
        // Opening the community tab requests the slot 3 banner. Its close must both hide and empty
        // adContainer.
        main.binding.rbCommunity.performClick();
        assertTrue(AppHarness.waitFor(() -> showing("banner-1"), 15000));
        CommunityFragment community = CommunityFragment.getInstance();
        assertSame(community.binding.adContainer, FilledAd.shown().view().getParent());

        FilledAd.shown().close();
        AppHarness.waitFor(() -> false, 200);
        assertEquals(View.GONE, community.binding.adContainer.getVisibility());
        assertEquals(0, community.binding.adContainer.getChildCount());
    }

    int coinAds() {
        synchronized (server.state) {
            // Counts the coinAd entries of the logged-in test user, found by phone, while holding
            // the server lock.
            return server.state.userByPhone("13800000000").count("coinAd", false);
        }
    }

    /** Taps the button that offers a reward video, confirms its tip, and waits for the video. */
    static void rewardVideoFrom(View button) throws Exception {
        // The tip is taken as the latest dialog, so the tap must be the last thing that opened
        // one. The video is recognised by code id reward-1, the id both reward tests configure.
        AppHarness.waitFor(() -> false, 600);
        button.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        AppHarness.waitFor(() -> false, 300);
        tip.findViewById(R.id.reward_confirm).performClick();
        assertTrue(AppHarness.waitFor(() -> showing("reward-1"), 15000));
    }

    @Test public void meTabCoinRewardComesOncePerVideoWatchedToTheEndAndNotWhenClosedEarly() throws Exception {
        slot(5, "reward-1", 0);
        MainActivity main = loggedIn();
        main.binding.rbUser.performClick();
        AppHarness.waitFor(() -> false, 600);
        UserFragment.getInstance().getView().findViewById(R.id.Qb).performClick();
        Intent toDeposit = shadowOf(main).getNextStartedActivity();
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, toDeposit).setup().get();
        // The deposit screen is built from the intent the me tab started. The starting coins are
        // read once its lotteryContainer is visible.
        assertTrue(AppHarness.waitFor(() -> deposit.lotteryContainer != null
                && deposit.lotteryContainer.getVisibility() == View.VISIBLE, 15000));
        long coins;
        synchronized (server.state) {
            coins = server.state.userByPhone("13800000000").coin;
        }

        // The first pass plays the video to the end and must log exactly one coinAd. The second
        // pass closes early and must log none. So the total stays 1 and the coins rise by exactly
        // 10.
        for (int watch = 0; watch < 2; watch++) {
            rewardVideoFrom(deposit.lotteryContainer);
            if (watch == 0) {
                FilledAd.shown().watchToEnd();
                assertTrue(AppHarness.waitFor(() -> coinAds() == 1, 15000));
            } else {
                FilledAd.shown().close();
                AppHarness.waitFor(() -> false, 1000);
            }
            // No ad may remain after a pass, so the next pass's showing check can only match a new
            // video.
            assertNull(FilledAd.shown());
        }
        assertEquals(1, coinAds());
        synchronized (server.state) {
            assertEquals(coins + 10, server.state.userByPhone("13800000000").coin);
        }
    }

    int lotteryDraws() {
        synchronized (server.state) {
            return server.state.userByPhone("13800000000").lotteryNum;
        }
    }

    @Test public void lotteryDrawVideoClosedEarlyGivesNoneAndWatchedToTheEndGivesItsDrawOnce() throws Exception {
        slot(5, "reward-1", 0);
        synchronized (server.state) {
            // depositType is set on the server before login, so the home screen loads with it.
            server.state.depositType = 1;
        }
        loggedIn();
        GameMainFragment home = GameMainFragment.getInstance();
        // the home screen's side tab of kind 1 opens the lottery wheel
        int[] at = {-1};
        // The scan keeps the last tab of type 1 in at[0]. It succeeds only once that position has
        // a bound view holder, whose item can then be clicked.
        assertTrue(AppHarness.waitFor(() -> {
            for (int p = 0; p < home.topBannerTabAdapter.getItemCount(); p++) {
                if (home.topBannerTabAdapter.getBanner(p).mTabType == 1) at[0] = p;
            }
            return at[0] >= 0 && home.getBinding().q.findViewHolderForAdapterPosition(at[0]) != null;
        }, 15000));
        AppHarness.waitFor(() -> false, 600);
        home.getBinding().q.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.seat.LotteryDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog wheel = ShadowDialog.getLatestDialog();
        int draws = lotteryDraws();

        // The order is the reverse of the coin test. An early close must leave the draw count
        // unchanged. A full watch must raise it by exactly one, and the final pause checks that no
        // second draw follows.
        for (int watch = 0; watch < 2; watch++) {
            rewardVideoFrom(wheel.findViewById(R.id.O0));
            if (watch == 0) {
                FilledAd.shown().close();
                AppHarness.waitFor(() -> false, 1000);
                assertEquals(draws, lotteryDraws());
            } else {
                FilledAd.shown().watchToEnd();
                assertTrue(AppHarness.waitFor(() -> lotteryDraws() == draws + 1, 15000));
            }
            assertNull(FilledAd.shown());
        }
        AppHarness.waitFor(() -> false, 1000);
        assertEquals(draws + 1, lotteryDraws());
    }

    @Test public void fullScreenVideoPlaysWhenTheMeTabRewardDialogCloses() throws Exception {
        slot(1, "full-1", 0);
        MainActivity main = loggedIn();
        main.binding.rbUser.performClick();
        AppHarness.waitFor(() -> false, 600);
        UserFragment.getInstance().getView().findViewById(R.id.uo).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        // No ad is shown until reward_ok is tapped. The slot 1 video is then attached directly to
        // the window's decor view.
        assertNull(FilledAd.shown());
        reward.findViewById(R.id.reward_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> showing("full-1"), 15000));
        View video = FilledAd.shown().view();
        assertSame(main.getWindow().getDecorView(), video.getParent());

        FilledAd.shown().watchToEnd();
        // Playing to the end detaches the view and clears the shown ad.
        assertNull(video.getParent());
        assertNull(FilledAd.shown());
    }
}
