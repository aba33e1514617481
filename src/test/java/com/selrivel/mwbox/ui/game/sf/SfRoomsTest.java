package com.selrivel.mwbox.ui.game.sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppConstants;
import app.game.DeviceLitDialog;
import app.deposit.GameDepositDialog;
import app.dialog.challenge.ChallengeDialog;
import app.dialog.tip.AdDialog;
import app.dialog.tip.DuelStarDialog;
import app.dialog.tip.MacChallengeDialog;
import app.dialog.tip.NoScoreDialog;
import app.dialog.tip.ResultDialog;
import app.dialog.tip.StopTimerDialog;
import app.dialog.tip.TimerDialog;
import picker.ScorePickerDialog;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.databinding.ActivityGameBljxBinding;
import com.selrivel.mwbox.databinding.ActivityGameSfdbzBinding;
import com.selrivel.mwbox.databinding.ActivityGameTwxxlBinding;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.ui.game.sf.bljx.BljxActivity;
import com.selrivel.mwbox.ui.game.sf.sfdbz.SfdbzActivity;
import com.selrivel.mwbox.ui.game.sf.twxxl.TwxxlActivity;
import com.selrivel.mwbox.widget.ExitGame2Layout;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import run.RoomHarness;
import standin.AppServer;
import utils.SpUtils;
import standin.State;

/**
 * The three sf rooms from the app's start (home screen, a device of the type, its seat): SfdbzActivity with three
 * seats (type 20), TwxxlActivity (21) and BljxActivity with four seats (22). The three run the same jobs in the same
 * way, so each job runs in one of them; where a room has its own part of a job (seat avatars, the BLJX joystick and
 * fire button, SFDBZ's rank, remote settings), in that room.
 */
@RunWith(RobolectricTestRunner.class)
public class SfRoomsTest {
    RoomHarness h;
    ActivityController<? extends Activity> room;
    String mac;
    /** the server before the app starts */
    Consumer<AppServer> setUp = server -> { };

    @After public void close() throws Exception {
        if (room != null) room.pause().stop().destroy();
        room = null;
        if (h != null) h.close();
        h = null;
    }

    /** A new process enters the room of the type; before the room opens, a player may sit on seat 2. */
    Activity enter(int type, boolean other) throws Exception {
        close();
        h = RoomHarness.enter(type, setUp);
        mac = "M" + type + "-1";
        if (other) {
            synchronized (h.server.state) {
                h.server.state.machine(mac).seat(2).userId = h.server.state.newUser("邻座", "pic-b").userId;
            }
        }
        room = Robolectric.buildActivity(Class.forName(h.intent.getComponent().getClassName()).asSubclass(Activity.class),
                h.intent).setup();
        Activity a = room.get();
        assertTrue(AppHarness.waitFor(() -> seat(a).getVisibility() == View.VISIBLE, 5000));
        return a;
    }

    static ActivityGameSfdbzBinding sf(Activity a) {
        return ((SfdbzActivity) a).getBind();
    }

    static ActivityGameTwxxlBinding tw(Activity a) {
        return ((TwxxlActivity) a).requireBinding();
    }

    static ActivityGameBljxBinding bl(Activity a) {
        return ((BljxActivity) a).getBind();
    }

    static View seat(Activity a) {
        return a instanceof SfdbzActivity ? sf(a).chargeView : a instanceof TwxxlActivity ? tw(a).P : bl(a).nofLayout;
    }

    static View bet(Activity a) {
        return a instanceof SfdbzActivity ? sf(a).coinScoreView : a instanceof TwxxlActivity ? tw(a).w : bl(a).panelView;
    }

    static ExpandableAvatarGroup seats(Activity a) {
        return a instanceof SfdbzActivity ? sf(a).nickText : a instanceof TwxxlActivity ? tw(a).l : bl(a).seatView2;
    }

    static ExitGame2Layout watchTimer(Activity a) {
        return a instanceof SfdbzActivity ? sf(a).refreshButtonTwo : a instanceof TwxxlActivity ? tw(a).K : bl(a).loadingView;
    }

    static TextView totalScore(Activity a) {
        return a instanceof SfdbzActivity ? sf(a).totalScoreView : a instanceof TwxxlActivity ? tw(a).j : bl(a).gameHeadView;
    }

    static boolean seated(Activity a) {
        return a instanceof SfdbzActivity ? ((SfdbzActivity) a).isSeatSelected()
                : a instanceof TwxxlActivity ? ((TwxxlActivity) a).isPlaying() : ((BljxActivity) a).isToggleOn();
    }

    /** a tap out of the tap guard of the one before */
    static void tap(View v) throws Exception {
        AppHarness.waitFor(() -> false, 600);
        v.performClick();
    }

    /** the latest dialog of that kind shown (a loading dialog may have come after it) */
    static <T extends Dialog> T dialog(Class<T> kind) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (kind.isInstance(shown.get(i))) return kind.cast(shown.get(i));
        }
        return null;
    }

    /** the clock runs on, a second a step, until a dialog of that kind shows */
    static <T extends Dialog> T idleUntilShown(Class<T> kind, int seconds) {
        for (int s = 0; s < seconds && !showing(kind); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return showing(kind) ? dialog(kind) : null;
    }

    static boolean showing(Class<? extends Dialog> kind) {
        return dialog(kind) != null && dialog(kind).isShowing();
    }

    State.User me() {
        synchronized (h.server.state) {
            return h.server.state.user(App.getConfig().userId);
        }
    }

    State.Seat seat1() {
        synchronized (h.server.state) {
            return h.server.state.machine(mac).seat(1);
        }
    }

    void takeSeat(Activity a) throws Exception {
        tap(seat(a));
        assertTrue(AppHarness.waitFor(() -> seated(a), 5000));
    }

    /** a bet of 2 coins through the picker */
    void betTwo(Activity a) throws Exception {
        tap(bet(a));
        Dialog picker = dialog(ScorePickerDialog.class);
        picker.findViewById(R.id.picker_plus).performClick();
        picker.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> seat1().coins == 2, 5000));
    }

    /** back while seated asks to settle; the round ends a second after the confirm */
    void leave(SfdbzActivity a) throws Exception {
        tap(sf(a).seatView8);
        Dialog ask = dialog(AdDialog.class);
        assertTrue(ask != null && ask.isShowing());
        tap(ask.findViewById(R.id.il));
        assertTrue(AppHarness.waitFor(() -> seat1().userId == null, 5000));
    }

    @Test public void entersAndWatchesTheVideoTheSeatsAndTheirAvatars() throws Exception {
        ShadowLog.clear();
        Activity a = enter(20, true);
        // the device's SFU room plays into the room's renderer
        assertTrue(ShadowLog.getLogsForTag("ConferenceManager").stream().anyMatch(l -> l.msg.matches(
                "joined 127\\.0\\.0\\.1:\\d+/" + mac + " as sfu-sfu20.*")));
        // seat 1 is free, seat 2 has the other player's avatar; the viewers are shown
        assertTrue(AppHarness.waitFor(() -> seats(a).getSeatUser(1) != null, 3000));
        assertEquals("邻座", seats(a).getSeatUser(1).userNick);
        assertEquals(View.VISIBLE, sf(a).ghHead2.getVisibility());
        assertEquals(View.INVISIBLE, sf(a).ghHead1.getVisibility());
        assertEquals(1, sf(a).cardLayout.getChildCount());
        // a viewer without a seat is sent out when the watch timer ends
        assertEquals(View.VISIBLE, watchTimer(a).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ExitGame2Layout.EXIT_SECONDS + 1));
        assertTrue(a.isFinishing());
    }

    @Test public void takesTheSeatWithTheStartScore() throws Exception {
        Activity a = enter(21, false);
        // a balance below a coin opens the deposit menu instead
        synchronized (h.server.state) {
            me().score = State.CONVERT - 1;
        }
        tap(seat(a));
        assertTrue(AppHarness.waitFor(() -> showing(GameDepositDialog.class), 5000));
        dialog(GameDepositDialog.class).dismiss();
        synchronized (h.server.state) {
            me().score = 1234;
        }
        takeSeat(a);
        assertEquals(App.getConfig().userId, seat1().userId);
        assertTrue(AppHarness.waitFor(() -> totalScore(a).getText().toString().equals("1234"), 3000));
        assertEquals(View.INVISIBLE, seat(a).getVisibility());
        assertEquals(View.INVISIBLE, watchTimer(a).getVisibility());
    }

    @Test public void betsWithThePickerMovesAndFiresOnBljx() throws Exception {
        Activity a = enter(22, true);
        takeSeat(a);
        // the own avatar joins the other player's among the four seats
        assertTrue(AppHarness.waitFor(() -> bl(a).ghHead1.getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.VISIBLE, bl(a).ghHead2.getVisibility());
        betTwo(a);
        assertTrue(AppHarness.waitFor(() -> totalScore(a).getText().toString().equals("980"), 3000));
        // the 8-way joystick moves and stops, a long press on the fire button fires
        View stick = bl(a).joystickView;
        long t = SystemClock.uptimeMillis();
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, 0, 0));
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stick.getWidth() / 2f, 0, 0));
        assertTrue(AppHarness.waitFor(() -> seat1().controls == 2, 3000));
        View fire = bl(a).gameImageView;
        fire.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fire.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(AppHarness.waitFor(() -> seat1().controls == 3, 3000));
    }

    @Test public void runsTheFreeSeatTimerAndItsStopDialog() throws Exception {
        Activity a = enter(22, false);
        takeSeat(a);
        ExpandableAvatarGroup timer = seats(a);
        assertTrue(timer.isRunning());
        assertEquals(360, timer.getMax());
        // the free time runs out: keep playing on the left, a new round on the right
        StopTimerDialog ask = idleUntilShown(StopTimerDialog.class, 365);
        assertTrue(ask != null && ask.isShowing());
        tap(ask.getBinding().leftView);
        assertFalse(ask.isShowing());
        assertTrue(timer.isRunning() && seated(a));
        assertTrue(idleUntilShown(StopTimerDialog.class, 365) == ask && ask.isShowing());
        tap(ask.getBinding().timerView);
        assertEquals(20, timer.getMax());
        assertTrue(AppHarness.waitFor(() -> showing(NoScoreDialog.class), 5000));
        assertEquals(App.getConfig().userId, seat1().userId);
    }

    @Test public void continuesAChallengeOnItsTime() throws Exception {
        Activity a = enter(21, false);
        takeSeat(a);
        // the room goes while seated, a challenge with 95 s left is on the device; the home screen offers to go on
        room.pause().stop().destroy();
        room = null;
        synchronized (h.server.state) {
            h.server.state.device(mac).currentTime = System.currentTimeMillis();
            h.server.state.device(mac).dareEndTime = h.server.state.device(mac).currentTime + 95500;
        }
        h.main.pause().resume();
        assertTrue(AppHarness.waitFor(() -> showing(DeviceLitDialog.class), 5000));
        tap(dialog(DeviceLitDialog.class).findViewById(R.id.gl));
        assertTrue(AppHarness.waitFor(() -> (h.intent = shadowOf(h.main.get()).getNextStartedActivity()) != null, 5000));
        assertEquals(1, h.intent.getIntExtra("state", 0));
        room = Robolectric.buildActivity(TwxxlActivity.class, h.intent).setup();
        Activity again = room.get();
        assertTrue(AppHarness.waitFor(() -> seat(again).getVisibility() == View.VISIBLE, 5000));
        takeSeat(again);
        assertEquals(95, seats(again).getMax());
    }

    @Test public void leavesSettlesAndShowsTheResultByDareFlagAndScore() throws Exception {
        SfdbzActivity a = (SfdbzActivity) enter(20, false);
        takeSeat(a);
        betTwo(a);
        tap(sf(a).stopButton);
        tap(sf(a).stopButton);
        leave(a);
        assertTrue(AppHarness.waitFor(() -> showing(ResultDialog.class), 5000));
        assertEquals("20", dialog(ResultDialog.class).messageView.getText().toString());
        // the frames of the seat and of the round's end are uploaded under the user's id
        assertTrue(AppHarness.waitFor(() -> h.server.state.files.keySet().stream()
                .filter(f -> f.contains("-" + App.getConfig().userId + "_")).count() == 2, 5000));
        dialog(ResultDialog.class).dismiss();
        // no score: play again takes the seat again
        takeSeat(a);
        leave(a);
        assertTrue(AppHarness.waitFor(() -> showing(NoScoreDialog.class), 5000));
        tap(dialog(NoScoreDialog.class).findViewById(R.id.dialog_cancel));
        assertTrue(AppHarness.waitFor(() -> seated(a), 5000));
        // a challenge's results: the machine's challenge state (busy while another player is on it, else no
        // challenge card held: the cards to buy), then the duel's timer and rank (a fourth duel won: silver)
        synchronized (h.server.state) {
            h.server.state.machine(mac).dareFlag = 2;
            h.server.state.machine(mac).seat(2).userId = h.server.state.newUser("邻座", "").userId;
        }
        leave(a);
        assertTrue(AppHarness.waitFor(() -> "有玩家热玩中,请选择其他机器吧!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        takeSeat(a);
        synchronized (h.server.state) {
            h.server.state.machine(mac).seat(2).userId = null;
        }
        leave(a);
        assertTrue(AppHarness.waitFor(() -> showing(ChallengeDialog.class), 5000));
        tap(dialog(ChallengeDialog.class).findViewById(R.id.B8));
        dialog(MacChallengeDialog.class).dismiss();
        takeSeat(a);
        tap(bet(a));
        dialog(ScorePickerDialog.class).findViewById(R.id.dialog_ok).performClick();
        tap(sf(a).stopButton);
        synchronized (h.server.state) {
            h.server.state.machine(mac).dareFlag = 1;
            me().duelWins = 3;
        }
        leave(a);
        assertTrue(AppHarness.waitFor(() -> showing(TimerDialog.class), 5000));
        tap(dialog(TimerDialog.class).findViewById(R.id.sj));
        assertTrue(showing(DuelStarDialog.class));
        assertEquals("白银", dialog(DuelStarDialog.class).getStarLanBinding().danLevelTv.getTextNull());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(a.isFinishing());
    }

    @Test public void sideMenuOfSfdbzSettingsRankAndDeposit() throws Exception {
        Activity a = enter(20, false);
        RecyclerView list = sf(a).adminView;
        tap(sf(a).seatView5);
        // settings need the seat; saved here (local mode) they switch the stream's sound
        assertTrue(AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 3000));
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(a.getString(R.string.U3), ShadowToast.getTextOfLatestToast());
        takeSeat(a);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Dialog settings = dialog(GameSettingDialog.class);
        assertTrue(settings != null && settings.isShowing());
        boolean bg = !settings.findViewById(R.id.pj).isSelected();
        settings.findViewById(R.id.pj).performClick();
        tap(settings.findViewById(R.id.Xj));
        assertEquals(bg, App.getConfig().allBgOpen);
        // the game rank, then the in-room deposit menu
        tap(sf(a).standUpButton);
        assertTrue(showing(GameRankDialog.class));
        dialog(GameRankDialog.class).dismiss();
        tap(sf(a).hintView);
        assertTrue(AppHarness.waitFor(() -> showing(GameDepositDialog.class), 3000));
        dialog(GameDepositDialog.class).dismiss();
        assertTrue(AppHarness.waitFor(() -> !showing(GameDepositDialog.class), 1000));
    }

    @Test public void sideMenuOfTwxxlRemoteSettingsRulesAndFeedback() throws Exception {
        Activity a = enter(21, false);
        RecyclerView list = tw(a).F;
        takeSeat(a);
        assertTrue(AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null, 3000));
        // remote mode: the machine's sound is set (bit 1 background, bit 2 game)
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Dialog settings = dialog(GameSettingDialog.class);
        settings.findViewById(R.id.pj).performClick();
        tap(settings.findViewById(R.id.Xj));
        assertTrue(AppHarness.waitFor(() -> h.server.state.machine(mac).sound == 3, 3000));
        // the rules page of the game, then feedback naming the device
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(showing(WebDialog.class));
        assertEquals(AppConstants.RULE_URL + "17", shadowOf((WebView) ((ViewGroup) dialog(WebDialog.class)
                .findViewById(R.id.panel_content)).getChildAt(0)).getLastLoadedUrl());
        dialog(WebDialog.class).dismiss();
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        Dialog feedback = dialog(GameFeedbackDialog.class);
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("卡住了");
        feedback.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> h.server.state.feedback.stream().anyMatch(f ->
                f.contains("[21 机台" + mac + " " + mac + " " + mac + " 1P] 卡住了")), 3000));
    }

    @Test public void anAdminStaysWithoutASeatAndOpensTheAdminPanel() throws Exception {
        // the one-key login is an admin's
        setUp = server -> {
            State.User admin = server.state.newUser("管理员", "pic-a");
            admin.phone = "13800000000";
            admin.admin = true;
        };
        Activity a = enter(21, false);
        tap(tw(a).b);
        assertTrue(showing(AdminDialog.class));
        assertTrue(((TextView) dialog(AdminDialog.class).findViewById(R.id.admin_info)).getText().toString().contains(mac));
        dialog(AdminDialog.class).dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ExitGame2Layout.EXIT_SECONDS + 1));
        assertFalse(a.isFinishing());
    }
}
