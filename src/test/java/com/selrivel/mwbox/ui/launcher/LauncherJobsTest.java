/*
 * Robolectric tests run LauncherActivity against an AppServer started before each test and closed
 * after it. They cover the consent panel and the launch flow that fetches the ad config, refusing
 * consent, one-key login and its failure, a later start while logged in, and WeChat login followed
 * by binding a phone with an SMS code. consentGiven and mainStarted are public so MainScreenTest
 * can start from a logged-in launcher; weChatAnswers sends a SendAuth response through the SDK so
 * that WXEntryActivity receives it as an answer from outside the app.
 */
package com.selrivel.mwbox.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import app.config.UserConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.me.AdConfigBean;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.hhmiwan.mwdyhh.wxapi.WXEntryActivity;
import com.selrivel.mwbox.ui.user.verification.PhoneVerificationDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import hd.LoginDialog;
import android.os.Bundle;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import run.AppHarness;
import standin.AppServer;
import utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {
    AppServer server;

    /**
     * A new AppServer for each test, so users, tokens, SMS codes and ad config never carry over.
     */
    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    @Test public void firstStartAgreeStoresConsentAndTheLaunchFlowFetchesTheAdConfig() throws Exception {
        // Seeded before the launcher starts, so the launch flow finds a splash ad at ad seat 4.
        AdConfigBean splash = new AdConfigBean();
        splash.adsPlatform = 1;
        splash.appId = "ad-app-1";
        splash.adsSeat = 4;
        splash.adsId = "splash-1";
        synchronized (server.state) {
            server.state.adConfig.add(splash);
        }
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.privacy_panel).getVisibility());
        // the consent holds the screen: taps on the login panel below (its box, the other login) reach nothing
        tapOnScreen(a.findViewById(R.id.Da));
        tapOnScreen(a.findViewById(R.id.Ha));
        // Neither tap produced a dialog or a toast: the consent panel took them.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The click on if__3 lets the launch flow go on; the wait then needs the login panel
        // shown, the consent panel gone and AdManager's config loaded.
        a.findViewById(R.id.if__3).performClick();

        assertTrue(AppHarness.waitFor(() -> a.findViewById(R.id.login_panel).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.privacy_panel).getVisibility() == View.GONE
                && AdManager.getInstance().config != null, 15000));
        assertTrue(SpUtils.getBoolean("novice_kye_privacy"));
        // The ad config is stored as a string containing the splash id and also held in memory,
        // with mSplashId taken from the seat 4 entry.
        assertTrue(SpUtils.getString("user_ad_config").contains("splash-1"));
        assertEquals("splash-1", AdManager.getInstance().config.mSplashId);
    }

    /** Consent given, launch flow run: the launcher shows its login panel. */
    public static LauncherActivity consentGiven() throws Exception {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        a.findViewById(R.id.if__3).performClick();
        // the flow ends when the splash ad (none here) has failed and the login state is shown
        assertTrue(AppHarness.waitFor(() -> a.adFallbackPending && a.preLoginSuccess
                && a.findViewById(R.id.login_panel).getVisibility() == View.VISIBLE, 15000));
        // Returned still running so the caller can tap its login views next.
        return a;
    }

    /** A finger's tap where the view is drawn: the window hands it to whatever lies on top there. */
    static void tapOnScreen(View v) {
        // Centre of the view in window coordinates: a view at (0, 200) that is 100 by 40 gives
        // (50, 220).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up go to the root view, not to v, so the touch lands on whatever view is on top
        // at that point, unlike performClick.
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs anything the touch posted before the caller checks for
        // dialogs or toasts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static Intent mainStarted(LauncherActivity a) throws Exception {
        Intent[] next = {null};
        // Takes the next started intent off the shadow's queue; the wait's result is ignored, so
        // after 15 s with nothing started the caller gets null and must assert on it.
        AppHarness.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 15000);
        return next[0];
    }

    @Test public void disagreeEndsTheApp() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // exitStatus gives the status the click ends the app with; 0 here, and the consent key is
        // not stored.
        assertEquals(Integer.valueOf(0), AppHarness.exitStatus(() -> a.findViewById(R.id.jf).performClick()));
        assertFalse(SpUtils.getBoolean("novice_kye_privacy"));
    }

    @Test public void oneKeyLoginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        LauncherActivity a = consentGiven();
        a.findViewById(R.id.Fa).performClick();

        Intent next = mainStarted(a);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server.state) {
            String userId = server.state.userByPhone("13800000000").userId;
            // The stored user id is the server's user for 13800000000, and the stored token is one
            // the server maps to that user.
            assertEquals(userId, SpUtils.getString("user_key_user_id"));
            assertEquals(userId, server.state.tokens.get(SpUtils.getString("user_key_token")));
        }
        assertEquals("13800000000", SpUtils.getString("user_key_phone"));
    }

    @Test public void oneKeyLoginFailureOffersTheOtherLogin() throws Exception {
        LauncherActivity a = consentGiven();
        // The next one-key attempt fails with that code; the LoginDialog then offers the other
        // login, no token is stored and no activity starts.
        PhoneNumberAuthHelper.failNext("600011");
        a.findViewById(R.id.Fa).performClick();

        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        assertEquals("", SpUtils.getString("user_key_token"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test public void nextStartWhileLoggedInReadsTheUserAndOpensTheMainScreen() throws Exception {
        LauncherActivity first = consentGiven();
        first.findViewById(R.id.Fa).performClick();
        assertNotNull(mainStarted(first));
        first.finish();
        // a new process: the settings stay, the config in memory is new
        App.config = new UserConfig();
        SpUtils.remove("user_game_display");

        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Consent is already stored, so the consent panel stays hidden and the launcher goes on to
        // MainActivity without showing its login panel.
        assertEquals(View.GONE, a.findViewById(R.id.privacy_panel).getVisibility());
        Intent next = mainStarted(a);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(App.getConfig().isLoggedIn());
        assertEquals("VIP0", App.getConfig().bonusText);
        assertTrue(SpUtils.getBoolean("user_game_display"));
        assertTrue(a.findViewById(R.id.login_panel).getVisibility() != View.VISIBLE);
    }

    /** WeChat's part: its answer to the sign-in request reaches the app's callback screen. */
    static void weChatAnswers(String code) {
        // The response carries the given code and the state string, written into a Bundle that
        // also gets the wx_token_key entry.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_miwan";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = App.getInstance().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // content names the app's WeChat app id; send() starts an activity from the app's context,
        // and that intent is used to build WXEntryActivity.
        args.content = "weixin://sendresp?appid=" + App.getInstance().getWechatAppId();
        MMessageActV2.send(App.getInstance(), args);
        Intent fromWeChat = shadowOf(App.getInstance()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
    }

    @Test public void weChatLoginThenBindingThePhoneOpensTheMainScreen() throws Exception {
        LauncherActivity a = consentGiven();
        // Ja starts the WeChat login; the server then holds a user whose union id is wxu_ followed
        // by the code.
        a.findViewById(R.id.Ja).performClick();
        weChatAnswers("wx-code-7");

        // the WeChat user has no phone: the app asks for one before going on
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhoneVerificationDialog, 15000));
        PhoneVerificationDialog dialog = (PhoneVerificationDialog) ShadowDialog.getLatestDialog();
        synchronized (server.state) {
            assertNotNull(server.state.userByUnion("wxu_wx-code-7"));
        }
        dialog.getBinding().etPhone.setInputText("13900000001");
        // the tap guard: the login tap may be less than 500 ms back
        AppHarness.waitFor(() -> false, 600);
        // The code is read not from the screen but from the server's smsCodes, keyed by phone
        // number.
        dialog.getBinding().tvSendCode.performClick();
        String[] code = {null};
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (server.state) {
                return (code[0] = server.state.smsCodes.get("13900000001")) != null;
            }
        }, 15000));
        // Another pause so the bind tap is not dropped as too close to the send tap.
        AppHarness.waitFor(() -> false, 600);
        dialog.getBinding().etCode.setInputText(code[0]);
        dialog.getBinding().tvBind.performClick();

        Intent next = mainStarted(a);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server.state) {
            // Binding sets the phone on the server's WeChat user and in the stored settings.
            assertEquals("13900000001", server.state.userByUnion("wxu_wx-code-7").phone);
        }
        assertEquals("13900000001", SpUtils.getString("user_key_phone"));
    }

    @Test public void bindingRefusesAnEmptyNumberOrCodeAndSendsNothing() throws Exception {
        LauncherActivity a = consentGiven();
        a.findViewById(R.id.Ja).performClick();
        weChatAnswers("wx-code-8");
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhoneVerificationDialog, 15000));
        PhoneVerificationDialog dialog = (PhoneVerificationDialog) ShadowDialog.getLatestDialog();

        // With no number entered the send tap only toasts s8; with a number but no code the bind
        // tap toasts t8.
        dialog.getBinding().tvSendCode.performClick();
        assertEquals(a.getString(R.string.s8), ShadowToast.getTextOfLatestToast());
        dialog.getBinding().etPhone.setInputText("13900000002");
        dialog.getBinding().tvBind.performClick();
        assertEquals(a.getString(R.string.t8), ShadowToast.getTextOfLatestToast());

        // After a short pause the server has sent no code, the user's phone is still empty and the
        // dialog stays open.
        AppHarness.waitFor(() -> false, 300);
        synchronized (server.state) {
            assertTrue(server.state.smsCodes.isEmpty());
            assertEquals("", server.state.userByUnion("wxu_wx-code-8").phone);
        }
        assertTrue(dialog.isShowing());
    }
}
