/*
 * Robolectric tests drive the TTQ room activity (game type 14) against an AppServer whose State
 * the tests read and change under its lock. Each test enters through enter(), which opens a
 * RoomHarness, builds TtqActivity from the harness intent and waits for the view G to show;
 * leave() then takes the activity down and closes the harness. Small helpers read the test user by
 * phone and seat 1 of machine M14-1, pause before each click, insert coins through the score
 * picker, find a dialog that is showing, and run the main looper's clock a second at a time so the
 * room's long countdowns pass without real waiting. The tests cover entry, the admin view, taking
 * or being refused the seat, play, the seat countdown, leaving with its result, deposit and the
 * side buttons.
 */
package com.selrivel.mwbox.ui.game.ttq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import adsdk.FilledAd;
import app.deposit.GameDepositDialog;
import app.dialog.tip.AdDialog;
import app.dialog.tip.NoScoreDialog;
import app.dialog.tip.ResultDialog;
import app.dialog.tip.StopTimerDialog;
import com.kuaiqian.fusedpay.sdk.FusedPayApi;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.me.AdConfigBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.ui.deposit.AlPayResultActivity;
import com.selrivel.mwbox.ui.deposit.DepositJobsTest;
import java.time.Duration;
import manager.UserManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import picker.ScorePickerDialog;
import run.AppHarness;
import run.RoomHarness;
import standin.State;
import utils.SpUtils;

/** The TTQ room (game type 14) from the app's start: its first free device on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TtqRoomTest {
    /**
     * The harness for the current test: its server holds the State the helpers read, and its
     * intent is what TtqActivity is started with; leave() closes it after every test.
     */
    RoomHarness h;
    /**
     * Kept alongside room so leave() can take the activity through pause, stop and destroy.
     */
    ActivityController<TtqActivity> controller;
    TtqActivity room;

    /**
     * Runs after each test; the paid flag of FusedPayApi goes back to false so the next test's
     * payments start unpaid, which the deposit test relies on.
     */
    @After public void leave() throws Exception {
        FusedPayApi.setPaid(false);
        // the room leaves the bus and its timers stop, as when the app ends
        if (controller != null) controller.pause().stop().destroy();
        h.close();
    }

    /** In the room, its seat free and shown from the game socket's answer. */
    void enter(java.util.function.Consumer<standin.AppServer> setUp) throws Exception {
        h = RoomHarness.enter(14, setUp);
        room = (controller = Robolectric.buildActivity(TtqActivity.class, h.intent).setup()).get();
        assertTrue(AppHarness.waitFor(() -> room.getRequireBinding().G.getVisibility() == View.VISIBLE, 15000));
    }

    /**
     * Enters with a setUp that changes nothing on the server.
     */
    void enter() throws Exception {
        enter(server -> { });
    }

    /**
     * The test user, found by the phone number 13800000000; read under the state's lock, as every
     * access to the server's State in these tests is.
     */
    State.User me() {
        synchronized (h.server.state) {
            return h.server.state.userByPhone("13800000000");
        }
    }

    /**
     * Seat 1 of M14-1, the seat the room shows: the room title checked on entry ends in M14-1_1P.
     */
    State.Seat seat() {
        synchronized (h.server.state) {
            return h.server.state.machine("M14-1").seat(1);
        }
    }

    /**
     * The always-false condition turns waitFor into a pause of up to 600 ms before the click,
     * which keeps successive taps further apart than the 500 ms tap guard noted in the launcher
     * tests.
     */
    void tap(View v) throws Exception {
        AppHarness.waitFor(() -> false, 600);
        v.performClick();
    }

    /**
     * Taps G and waits up to 15 s for the room to report itself seated; every test that plays
     * starts from here.
     */
    void takeSeat() throws Exception {
        tap(room.getRequireBinding().G);
        assertTrue(AppHarness.waitFor(() -> room.isSeated(), 15000));
    }

    /** Inserts n coins through the room's picker. */
    void insert(int n) throws Exception {
        // The view x opens the ScorePickerDialog, which DepositJobsTest.shown returns.
        tap(room.getRequireBinding().x);
        ScorePickerDialog picker = DepositJobsTest.shown(ScorePickerDialog.class);
        // Clicks plus n - 1 times, so the count starts from one: insert(3) clicks twice, and the
        // play test then finds 3 coins on the seat and 30 taken off a balance of 1000.
        for (int i = 1; i < n; i++) picker.findViewById(R.id.picker_plus).performClick();
        picker.findViewById(R.id.dialog_ok).performClick();
    }

    /**
     * Depth-first search for the first WebView in a view tree; the loop condition also ends at
     * once on a view that is not a ViewGroup, so a leaf other than a WebView yields null.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The dialog of that type now showing, or null. */
    static <T extends android.app.Dialog> T showing(Class<T> type) {
        // ShadowDialog.getShownDialogs keeps dialogs that have since been dismissed, so isShowing
        // is checked too; the first match in the order they were shown wins.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }

    /** Runs the main looper's clock a second at a time until the condition holds; false after that many. */
    static boolean seconds(java.util.function.BooleanSupplier condition, int most) {
        // The condition is checked before each step, so no more time passes once it holds; at most
        // that many seconds are idled, and the check after the loop counts a condition that came
        // true in the final second. With 16 for the 15 s stop prompt, the prompt has a second to
        // spare.
        for (int s = 0; s < most && !condition.getAsBoolean(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return condition.getAsBoolean();
    }

    /**
     * The view must be a TextView and its whole text must match, so 1000 does not match 10000.
     */
    boolean text(View v, String expected) {
        return expected.equals(((android.widget.TextView) v).getText().toString());
    }

    @Test public void enteringJoinsTheGameSocketAndTheVideoAndShowsTheSeatScoreAndCoins() throws Exception {
        enter();
        assertTrue(UserManager.getInstance().isConnected());
        assertEquals("M14-1", UserManager.getInstance().getMac());
        // The video join is seen only through the log, as a message starting with joined under the
        // ConferenceManager tag.
        assertTrue(ShadowLog.getLogsForTag("ConferenceManager").stream().anyMatch(l -> l.msg.startsWith("joined")));
        // Views h and i start at 1000 and 0; 1000 is the test user's starting score, as the
        // leaving test's 1000 - 10 + 10 shows.
        assertTrue(AppHarness.waitFor(() -> text(room.getRequireBinding().h, "1000") && text(room.getRequireBinding().i, "0"),
                15000));
        assertEquals("机台M14-1_1P", room.getRequireBinding().y.getText().toString());
        assertFalse(room.isSeated());
        // the room's viewers come from the socket: me
        assertTrue(AppHarness.waitFor(() -> room.getRequireBinding().hintView.getChildCount() > 0, 15000));
        // a viewer who does not sit down is sent out when the watch time ends
        assertTrue(seconds(() -> room.isFinishing(), 120));
    }

    @Test public void theAdminEntryShowsTheRoomsLinkAndAnAdminViewerStays() throws Exception {
        // Built by hand rather than through enter(), because the admin flag must be set after
        // RoomHarness.enter and before the activity is created.
        h = RoomHarness.enter(14);
        // as the next start after an admin's login reads it
        App.getConfig().admin = true;
        room = (controller = Robolectric.buildActivity(TtqActivity.class, h.intent).setup()).get();
        assertTrue(AppHarness.waitFor(() -> room.getRequireBinding().G.getVisibility() == View.VISIBLE, 15000));
        // With the flag set the view b shows, and tapping it opens the AdminDialog.
        assertEquals(View.VISIBLE, room.getRequireBinding().b.getVisibility());
        tap(room.getRequireBinding().b);
        AdminDialog admin = showing(AdminDialog.class);
        admin.findViewById(R.id.dialog_ok).performClick();
        // After the click on dialog_ok, admin_info must name the machine and carry the
        // gamecore_online string; the text itself is the assertion message, so a failure shows
        // what was there.
        String info = ((android.widget.TextView) admin.findViewById(R.id.admin_info)).getText().toString();
        assertTrue(info, info.contains("M14-1") && info.contains(room.getString(R.string.gamecore_online)));
        admin.dismiss();
        // Same 120 s as the entry test, where a plain viewer is sent out; here the room must still
        // be open.
        assertFalse(seconds(() -> room.isFinishing(), 120));
    }

    @Test public void takingTheSeatAsksTheStartScoreThenTheSeatIsMine() throws Exception {
        enter();
        takeSeat();
        assertEquals(me().userId, seat().userId);
        assertEquals(View.VISIBLE, room.getRequireBinding().x.getVisibility());
        assertEquals(View.INVISIBLE, room.getRequireBinding().G.getVisibility());
        // j counts 360 while seated, the same 360 s the countdown test runs through before the
        // stop prompt.
        assertTrue(room.getRequireBinding().j.isRunning());
        assertEquals(360, room.getRequireBinding().j.getMax());
    }

    @Test public void aSeatHeldElsewhereOrALowBalanceIsRefusedAndSaysWhy() throws Exception {
        // Three refusals in turn; each block undoes the previous change under the lock so only one
        // cause is in force at a time.
        enter();
        String other;
        synchronized (h.server.state) {
            other = h.server.state.newUser("别人", "").userId;
            // Another user holds seat 1 of M14-1: the tap must end in toast c4.
            h.server.state.machine("M14-1").seat(1).userId = other;
        }
        tap(room.getRequireBinding().G);
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.c4).equals(ShadowToast.getTextOfLatestToast()),
                15000));

        synchronized (h.server.state) {
            h.server.state.machine("M14-1").seat(1).userId = null;
            // Seat 1 is free, but the test user sits on M14-2: toast d4.
            h.server.state.machine("M14-2").seat(1).userId = me().userId;
        }
        tap(room.getRequireBinding().G);
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.d4).equals(ShadowToast.getTextOfLatestToast()),
                15000));

        synchronized (h.server.state) {
            h.server.state.machine("M14-2").seat(1).userId = null;
            // Both seats free and a score of 0: the deposit dialog opens instead, and the seat
            // stays empty.
            me().score = 0;
        }
        tap(room.getRequireBinding().G);
        assertTrue(AppHarness.waitFor(() -> showing(GameDepositDialog.class) != null, 15000));
        assertFalse(room.isSeated());
        assertEquals(null, seat().userId);
    }

    @Test public void playingInsertsCoinsAndUsesTheButtonsAndTheBalanceFollowsTheServer() throws Exception {
        enter();
        takeSeat();
        insert(3);
        // 3 coins take 30 off the starting 1000, 10 each; the view h follows the server's score.
        assertTrue(AppHarness.waitFor(() -> text(room.getRequireBinding().h, "970"), 15000));
        assertEquals(3, seat().coins);
        assertEquals(970, me().score);

        // The taps on r and p are counted on the seat, which the wait below checks as controls ==
        // 2.
        tap(room.getRequireBinding().r);
        tap(room.getRequireBinding().p);
        assertTrue(AppHarness.waitFor(() -> seat().controls == 2, 15000));
    }

    @Test public void theSeatCountdownEndsInTheStopPromptAndItsTimeoutStartsANewRound() throws Exception {
        enter();
        takeSeat();
        // the 360 s of the seat run out: the prompt counts its 15 s
        assertTrue(seconds(() -> showing(StopTimerDialog.class) != null, 370));
        StopTimerDialog prompt = showing(StopTimerDialog.class);
        // 16 steps cover the prompt's 15 s; once it closes unanswered the countdown restarts at
        // 20, checked through j's maximum.
        assertTrue(seconds(() -> !prompt.isShowing(), 16));
        assertEquals(20, room.getRequireBinding().j.getMax());
        // a new round: this one is settled (nothing played: no score) and the seat stays mine
        assertTrue(AppHarness.waitFor(() -> showing(NoScoreDialog.class) != null, 15000));
        assertEquals(me().userId, seat().userId);
        assertTrue(room.isSeated());
    }

    /** The countdown's new round settles a played one while seated: its result's "离开" leaves as the room does. */
    @Test public void aResultShownWhileSeatedLeavesTheSeatThroughTheRoomsExit() throws Exception {
        enter();
        takeSeat();
        // One coin and both buttons make this round a played one, so the settlement below shows a
        // ResultDialog rather than the NoScoreDialog.
        insert(1);
        tap(room.getRequireBinding().r);
        tap(room.getRequireBinding().p);
        assertTrue(AppHarness.waitFor(() -> seat().controls == 2, 15000));
        assertTrue(seconds(() -> showing(StopTimerDialog.class) != null, 370));
        StopTimerDialog prompt = showing(StopTimerDialog.class);
        assertTrue(seconds(() -> !prompt.isShowing(), 16));
        assertTrue(AppHarness.waitFor(() -> showing(ResultDialog.class) != null, 15000));
        ResultDialog result = showing(ResultDialog.class);
        // On a result reached while seated, timerView carries string r6 and the seat is still the
        // test user's.
        assertEquals(room.getString(R.string.r6), result.timerView.getText().toString());
        assertEquals(me().userId, seat().userId);
        tap(result.timerView);
        // Tapping timerView opens an AdDialog; confirming it leaves the seat, which the server
        // shows as userId null.
        tap(DepositJobsTest.shown(AdDialog.class).confirmView);
        assertTrue(AppHarness.waitFor(() -> !room.isSeated() && seat().userId == null, 15000));
    }

    @Test public void leavingAsksWithTheFeedAdUploadsTheFrameShowsTheResultAndPlayAgainSitsDown() throws Exception {
        // The setUp adds a feed ad at ad seat 2; the AdDialog shown on leaving places it in
        // adContainer.
        enter(server -> {
            AdConfigBean b = new AdConfigBean();
            b.adsPlatform = 1;
            b.appId = "ad-app-1";
            b.adsSeat = 2;
            b.adsId = "feed-1";
            synchronized (server.state) {
                server.state.adConfig.add(b);
            }
        });
        takeSeat();
        insert(1);
        tap(room.getRequireBinding().r);
        tap(room.getRequireBinding().p);
        assertTrue(AppHarness.waitFor(() -> seat().controls == 2, 15000));
        int files;
        // Counts the server's files before leaving, so the frame upload is checked as exactly one
        // more.
        synchronized (h.server.state) {
            files = h.server.state.files.size();
        }

        tap(room.getRequireBinding().q);
        AdDialog ask = DepositJobsTest.shown(AdDialog.class);
        // The wait requires the view of the ad FilledAd last showed to sit directly in the
        // dialog's adContainer.
        assertTrue(AppHarness.waitFor(() -> FilledAd.shown() != null
                && FilledAd.shown().view().getParent() == ask.adContainer, 15000));
        assertEquals(View.VISIBLE, ask.adContainer.getVisibility());
        FilledAd.shown().close();
        // A short pause for the close to reach the dialog, which then hides adContainer with GONE.
        AppHarness.waitFor(() -> false, 200);
        assertEquals(View.GONE, ask.adContainer.getVisibility());

        tap(ask.confirmView);
        assertTrue(AppHarness.waitFor(() -> showing(ResultDialog.class) != null, 15000));
        ResultDialog result = showing(ResultDialog.class);
        // The result shows 10 and the score comes back to 1000: 10 taken for the one coin, 10
        // credited by this settlement.
        assertTrue(AppHarness.waitFor(() -> "10".equals(result.messageView.getText().toString()), 15000));
        assertEquals(1000 - 10 + 10, me().score);
        assertTrue(AppHarness.waitFor(() -> !room.isSeated(), 15000));
        assertNull(seat().userId);
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return h.server.state.files.size() == files + 1;
            }
        }, 15000));

        assertEquals(View.VISIBLE, result.cancelView.getVisibility());
        // cancelView plays again: the room sits down once more on the same seat.
        tap(result.cancelView);
        assertTrue(AppHarness.waitFor(() -> room.isSeated(), 15000));
        assertEquals(me().userId, seat().userId);
    }

    @Test public void theDepositDialogListsPacksAndVipExchangesScoreAndPayingStaysUnpaid() throws Exception {
        enter();
        // The view f opens GameDepositDialog; the wait needs both the pack list of adapterType5
        // and the pay channels loaded before an item is tapped.
        tap(room.getRequireBinding().f);
        assertTrue(AppHarness.waitFor(() -> showing(GameDepositDialog.class) != null, 15000));
        GameDepositDialog deposit = showing(GameDepositDialog.class);
        assertTrue(AppHarness.waitFor(() -> deposit.adapterType5.getData().size() > 0
                && deposit.payChannels != null, 15000));

        // Pause so the tap on the first pack is not dropped by the tap guard.
        AppHarness.waitFor(() -> false, 600);
        DepositJobsTest.tapItem(deposit.getWindow().getDecorView(), deposit.adapterType5, 0);
        GamePlayDialog pay = DepositJobsTest.shown(GamePlayDialog.class);
        tap(pay.findViewById(R.id.play_pay));
        Intent[] started = {null};
        // The pay button starts an activity from the room; its intent is taken from the shadow and
        // used to build AlPayResultActivity, which reports the outcome.
        assertTrue(AppHarness.waitFor(() -> (started[0] = shadowOf(room).getNextStartedActivity()) != null, 15000));
        Robolectric.buildActivity(AlPayResultActivity.class, started[0]).setup();
        // The paid flag is false here (leave() resets it after each test), so the payment ends
        // unpaid and the user's amount stays 0.
        assertTrue(AppHarness.waitFor(() -> "支付失败，未支付".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(0, me().amount);
        pay.dismiss();

        // Tab 1 loads its own list into adapterType4; tab 2 fills amountEdit with 100.
        deposit.tabLayout.setCurrentTab(1);
        assertTrue(AppHarness.waitFor(() -> deposit.adapterType4.getData().size() > 0, 15000));
        deposit.tabLayout.setCurrentTab(2);
        assertTrue(AppHarness.waitFor(() -> "100".equals(deposit.amountEdit.getTextString()), 15000));
        tap(deposit.findViewById(R.id.Ck));
        assertTrue(AppHarness.waitFor(() -> !deposit.isShowing(), 15000));
        // Tapping Ck trades the whole 1000 score for 100 coins: h drops to 0, while i and the
        // user's coin go to 100, ten score to a coin.
        assertTrue(AppHarness.waitFor(() -> text(room.getRequireBinding().i, "100") && text(room.getRequireBinding().h, "0"),
                15000));
        assertEquals(100, me().coin);
    }

    @Test public void settingsFeedbackAndRulesOpenFromTheSideButtonsAndDoWhatTheySay() throws Exception {
        enter();
        takeSeat();
        // c opens the side list v with three entries: settings at 0, rules at 1, feedback at 2.
        tap(room.getRequireBinding().c);
        assertEquals(View.VISIBLE, room.getRequireBinding().v.getVisibility());
        assertEquals(3, room.getGameBtnAdapter().getItemCount());

        DepositJobsTest.tapItem(room.getRequireBinding().v, room.getGameBtnAdapter(), 0);
        GameSettingDialog settings = DepositJobsTest.shown(GameSettingDialog.class);
        // the TTQ machine plays its own sounds: game and background go to it, the button sound is the room's
        assertFalse(settings.findViewById(R.id.pj).isSelected());
        // With pj found not selected, the clicks on Fk and sj and the tap on Xj close the dialog;
        // afterwards the machine's sound on the server is 0, game_all_btn is stored false and both
        // room flags in the config are false.
        settings.findViewById(R.id.Fk).performClick();
        settings.findViewById(R.id.sj).performClick();
        tap(settings.findViewById(R.id.Xj));
        assertFalse(settings.isShowing());
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return h.server.state.machine("M14-1").sound == 0;
            }
        }, 15000));
        assertFalse(SpUtils.getBoolean("game_all_btn", true));
        assertFalse(App.getConfig().allBtnOpen);
        assertFalse(App.getConfig().allGameOpen);

        // Pause between list taps for the tap guard.
        AppHarness.waitFor(() -> false, 600);
        DepositJobsTest.tapItem(room.getRequireBinding().v, room.getGameBtnAdapter(), 1);
        WebDialog rules = DepositJobsTest.shown(WebDialog.class);
        WebView web = webView(rules.getWindow().getDecorView());
        // The rules page is the URL last loaded into the dialog's WebView, ending in rule=16.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("client/rule?rule=16"));
        rules.dismiss();

        AppHarness.waitFor(() -> false, 600);
        DepositJobsTest.tapItem(room.getRequireBinding().v, room.getGameBtnAdapter(), 2);
        GameFeedbackDialog feedback = DepositJobsTest.shown(GameFeedbackDialog.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("画面卡住了");
        feedback.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> !feedback.isShowing(), 15000));
        synchronized (h.server.state) {
            // Only the latest feedback entry is read; it carries game type 14, the room title, the
            // machine id and the seat before the typed text.
            String sent = h.server.state.feedback.get(h.server.state.feedback.size() - 1);
            assertTrue(sent, sent.contains("14 机台M14-1 M14-1 M14-1 1P] 画面卡住了"));
        }
    }
}
