/*
 * Robolectric tests drive MgcOtherActivity against the server held in RoomHarness, whose shared
 * state is read and written only under a lock on h.server.state so the server's threads see
 * consistent values. Each test opens a type 9 room through enter with a player holding 25 coins,
 * and most then take seat 1 through seated and check the effect of a tap both on screen and in the
 * server state. Waiting happens by polling through AppHarness.waitFor, except in the countdown
 * test, which moves the main looper's clock by hand. After each test, close tears down the
 * activity, the harness and the user level the app remembers.
 */
package com.selrivel.mwbox.ui.game.mgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.ui.game.mgc.other.MgcOtherActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import run.RoomHarness;
import standin.State;

/** The live-streamer rooms (game types 9, 10, 16, 17), entered from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MgcOtherTest {
    RoomHarness h;
    org.robolectric.android.controller.ActivityController<MgcOtherActivity> controller;
    MgcOtherActivity room;
    State.User me;
    /**
     * Seat 1 of the room's machine, set by seated or by the seat-taken test; null before then.
     */
    State.Seat seat;

    /**
     * Both fields are null-checked because enter can fail before assigning them, and the activity
     * is destroyed before the harness it talks to is closed.
     */
    @After public void close() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (h != null) h.close();
        // and what it kept in memory: the level a deposit reached
        com.selrivel.mwbox.app.App.getConfig().userLevel = 0;
    }

    void enter() throws Exception {
        enter(server -> { });
    }

    /**
     * setUp runs on the server before the room opens, so a test can change a device first, as the
     * challenge-room test does. The wait on tvCoin reading "25" proves the room has loaded the
     * balance set under the lock.
     */
    void enter(java.util.function.Consumer<standin.AppServer> setUp) throws Exception {
        h = RoomHarness.enter(9, setUp);
        synchronized (h.server.state) {
            me = h.server.state.userByPhone("13800000000");
            me.coin = 25;
        }
        controller = Robolectric.buildActivity(MgcOtherActivity.class, h.intent).setup();
        room = controller.get();
        assertTrue(AppHarness.waitFor(() -> "25".equals(room.getBinding().tvCoin.getTextNull()), 10000));
    }

    /**
     * Down time and event time are both now, at a fixed point 5,5 inside the view; the view gets
     * the event directly, without a click.
     */
    static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    /**
     * The waitFor call uses a condition that never holds, so it serves as a 600 ms pause before
     * the click.
     */
    static void tap(View v) throws InterruptedException {
        AppHarness.waitFor(() -> false, 600);
        v.performClick();
    }

    /**
     * Keeps the server's seat so later checks can read its coins and controls; the assertion shows
     * that the start tap has put this player in seat 1.
     */
    void seated() throws Exception {
        tap(room.getBinding().tvStart);
        assertTrue(AppHarness.waitFor(() -> room.isPlaying(), 10000));
        synchronized (h.server.state) {
            seat = h.server.state.machine(((DeviceLitBean) h.intent.getSerializableExtra("device")).gameMac).seat(1);
            assertEquals(me.userId, seat.userId);
        }
    }

    @Test public void enteringShowsTheMachinesVideoTheFreeSeatAndTheBalance() throws Exception {
        enter();
        // the seat shows once the game socket has told who sits there
        assertTrue(AppHarness.waitFor(() -> room.getBinding().tvStart.getVisibility() == View.VISIBLE, 10000));
        assertEquals("1P上机", room.getBinding().tvStart.getTextNull());
        boolean[] frame = {false};
        // The flag flips on the first rendered frame, showing the machine's video reaches the
        // renderer.
        room.getBinding().rtcRenderer.addFrameListener(bitmap -> frame[0] = true, 1f);
        assertTrue(AppHarness.waitFor(() -> frame[0], 5000));
        synchronized (h.server.state) {
            me.cards.put(1, 3);
        }
        // Pausing and resuming makes the room read the cards again; the count 3 then appears in
        // the label.
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> "独享卡x3".equals(room.getBinding().u.getTextNull()), 5000));
    }

    @Test public void aSeatedPlayerRefuelsAndWhenCoinsRunShortIsOfferedAPackOrExchangesScoreForThem() throws Exception {
        enter();
        synchronized (h.server.state) {
            // The pack is offered in the buy dialog once coins run short.
            h.server.state.gifts.add(com.selrivel.mwbox.ui.game.jbcs.CoinRoomTest.pack());
        }
        seated();
        // Each refuel costs 10 coins: 25 goes to 15, then 5, and the seat ends with 20.
        tap(room.getBinding().ivAction);
        assertTrue(AppHarness.waitFor(() -> "15".equals(room.getBinding().tvCoin.getTextNull()), 10000));
        tap(room.getBinding().ivAction);
        assertTrue(AppHarness.waitFor(() -> "5".equals(room.getBinding().tvCoin.getTextNull()), 10000));
        synchronized (h.server.state) {
            assertEquals(20, seat.coins);
        }
        // With 5 coins left, a refuel of 10 cannot go through, so the pack dialog opens instead.
        tap(room.getBinding().ivAction);
        assertTrue(AppHarness.waitFor(() -> room.buyGiftDialog != null && room.buyGiftDialog.isShowing(), 5000));
        assertEquals("金币礼包", room.buyGiftDialog.gift.chargeDesc);
        room.buyGiftDialog.dismiss();
        // or the score is exchanged for coins, and the refuel goes through
        tap(room.getBinding().tvCoin);
        assertTrue(AppHarness.waitFor(() -> room.shareDialog != null && room.shareDialog.isShowing(), 10000));
        // Tab 2 is where score is exchanged; its amount field fills with 100, and confirming adds
        // those coins, so 5 plus 100 shows 105; the next refuel leaves 95 and brings the seat to
        // 30.
        room.shareDialog.tabLayout.setCurrentTab(2);
        assertTrue(AppHarness.waitFor(() -> "100".equals(room.shareDialog.amountEdit.getTextString()), 10000));
        tap(room.shareDialog.findViewById(R.id.Ck));
        assertTrue(AppHarness.waitFor(() -> !room.shareDialog.isShowing(), 10000));
        assertTrue(AppHarness.waitFor(() -> "105".equals(room.getBinding().tvCoin.getTextNull()), 10000));
        tap(room.getBinding().ivAction);
        assertTrue(AppHarness.waitFor(() -> "95".equals(room.getBinding().tvCoin.getTextNull()), 10000));
        synchronized (h.server.state) {
            assertEquals(30, seat.coins);
        }
    }

    @Test public void autoFireNeedsLevelSixAndLocksTheFireModeWhileItRuns() throws Exception {
        enter();
        seated();
        // Below level 6 the auto-fire tap only shows a toast and auto stays off.
        tap(room.getBinding().autoView);
        assertEquals(room.getString(R.string.auto_level_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(room.getBinding().autoView.isAuto());
        tap(room.getBinding().tvFireMode);
        assertTrue(room.getBinding().tvFireMode.isSelected());
        assertEquals(room.getString(R.string.fire_switch), room.getBinding().tvFireMode.getTextNull());
        assertFalse(room.getBinding().tvFireMode.isEnabled());
        // switch fire: held, the gun keeps firing
        touch(room.getBinding().fireView, MotionEvent.ACTION_DOWN);
        AppHarness.waitFor(() -> false, 1000);
        touch(room.getBinding().fireView, MotionEvent.ACTION_UP);
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return seat.controls >= 3;
            }
        }, 5000));
        synchronized (h.server.state) {
            // A deposit of 50000 raises the player to level 6 once the room reads the balance on
            // resume.
            h.server.state.deposit(me, 50000);
        }
        // back from the deposit page: the balance is read again, and the level with it
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> com.selrivel.mwbox.app.App.getConfig().userLevel == 6, 5000));
        // The count of controls so far, so auto fire is measured from here.
        int held;
        synchronized (h.server.state) {
            held = seat.controls;
        }
        // In auto mode the fire button is disabled, yet controls keep rising by 3 or more, and the
        // fire mode cannot be switched: the tap only toasts and the selection stays.
        tap(room.getBinding().autoView);
        assertTrue(room.getBinding().autoView.isAuto());
        assertFalse(room.getBinding().fireView.isEnabled());
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return seat.controls >= held + 3;
            }
        }, 5000));
        assertTrue(room.getBinding().tvFireMode.isEnabled());
        tap(room.getBinding().tvFireMode);
        assertEquals(room.getString(R.string.auto_running_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(room.getBinding().tvFireMode.isSelected());
    }

    @Test public void leavingSettlesTheRoundShowsItsScoreUploadsItsFrameAndPlaysAgain() throws Exception {
        enter();
        seated();
        tap(room.getBinding().ivAction);
        AppHarness.waitFor(() -> "15".equals(room.getBinding().tvCoin.getTextNull()), 10000);
        // Two shots after the refuel, so the round has play to settle.
        for (int k = 0; k < 2; k++) {
            touch(room.getBinding().fireView, MotionEvent.ACTION_DOWN);
            touch(room.getBinding().fireView, MotionEvent.ACTION_UP);
        }
        synchronized (h.server.state) {
            // Emptied so the later check only finds a frame uploaded by this leave.
            h.server.state.files.clear();
        }
        // The first leave is turned down while the refuel burns: the toast shows, the waiting
        // dialog closes and play goes on.
        tap(room.getBinding().tvLeave);
        assertTrue(room.confirmDialog.isShowing());
        room.confirmDialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(room.waitingDialog.isShowing());
        // the refuel still burns: the machine has the round go on, and the next leave settles it
        assertTrue(AppHarness.waitFor(() -> "火药发射中，倒计时继续".equals(ShadowToast.getTextOfLatestToast())
                && !room.waitingDialog.isShowing() && room.isPlaying(), 10000));
        // The second leave settles the round: the win dialog shows 100, the score reaches 1100 and
        // the start button is back.
        tap(room.getBinding().tvLeave);
        room.confirmDialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> room.winDialog != null && room.winDialog.isShowing(), 10000));
        assertEquals("100", room.winDialog.messageView.getTextNull());
        assertTrue(AppHarness.waitFor(() -> !room.isPlaying(), 5000));
        assertEquals(View.VISIBLE, room.getBinding().tvStart.getVisibility());
        synchronized (h.server.state) {
            assertEquals(1100, me.score);
        }
        // The uploaded frame's name holds the player's id followed by an underscore.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return h.server.state.files.keySet().stream().anyMatch(f -> f.contains(me.userId + "_"));
            }
        }, 10000));
        // Cancelling the win dialog seats the player again.
        tap(room.winDialog.cancelView);
        assertTrue(AppHarness.waitFor(() -> room.isPlaying(), 10000));
    }

    @Test public void firingRestartsTheCountdownAndWhenItRunsOutTheRoundIsSettled() throws Exception {
        enter();
        seated();
        assertEquals(View.VISIBLE, room.getBinding().playTimerView.getVisibility());
        // Firing after 60 idle seconds restarts the countdown, so after another 60 the round still
        // runs with no waiting dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        touch(room.getBinding().fireView, MotionEvent.ACTION_DOWN);
        touch(room.getBinding().fireView, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(room.isPlaying());
        assertEquals(null, room.waitingDialog);
        // Steps one second at a time for at most 100 seconds until the countdown ends and the
        // waiting dialog opens; 3 seconds more bring the loss dialog.
        for (int s = 0; s < 100 && room.waitingDialog == null; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(room.waitingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppHarness.waitFor(() -> room.loseDialog != null && room.loseDialog.isShowing(), 10000));
        assertTrue(AppHarness.waitFor(() -> !room.isPlaying(), 5000));
    }

    @Test public void aSeatTakenMeanwhileOrOnePlayedOnAnotherMachineIsRefused() throws Exception {
        enter();
        synchronized (h.server.state) {
            // Another user takes the seat after the room has shown it free, so the start tap is
            // refused with seat_taken.
            seat = h.server.state.machine(((DeviceLitBean) h.intent.getSerializableExtra("device")).gameMac).seat(1);
            seat.userId = h.server.state.newUser("另一位", "").userId;
        }
        tap(room.getBinding().tvStart);
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.seat_taken).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(room.isPlaying());
        synchronized (h.server.state) {
            // The seat is freed, but the player now sits on machine M10-1, so starting here is
            // refused with seat_error.
            seat.userId = null;
            h.server.state.machine("M10-1").seat(1).userId = me.userId;
        }
        tap(room.getBinding().tvStart);
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.seat_error).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(room.isPlaying());
    }

    @Test public void cancellingTheExitKeepsTheSeatAndStopLeavesThroughTheServer() throws Exception {
        enter();
        seated();
        tap(room.getBinding().tvLeave);
        // After cancelling, the 3 second pause shows the seat is not dropped later.
        room.confirmDialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(room.confirmDialog.isShowing());
        AppHarness.waitFor(() -> false, 3000);
        assertTrue(room.isPlaying());
        // Stop leaves through the server: play ends, the loss dialog shows and the server's seat
        // is cleared.
        tap(room.getBinding().ivStop);
        assertTrue(AppHarness.waitFor(() -> !room.isPlaying(), 10000));
        assertTrue(AppHarness.waitFor(() -> room.loseDialog != null && room.loseDialog.isShowing(), 5000));
        synchronized (h.server.state) {
            assertEquals(null, seat.userId);
        }
    }

    @Test public void aChallengeRoomRefusesRefuelsAndHasNoFireMode() throws Exception {
        // Setting roomType to 1 on device M9-1 makes it a challenge room before the room opens,
        // which hides the fire mode.
        enter(server -> server.state.device("M9-1").roomType = 1);
        assertEquals(View.INVISIBLE, room.getBinding().tvFireMode.getVisibility());
        seated();
        // The refuel is refused at once, the seat gets no coins and the balance stays 25.
        tap(room.getBinding().ivAction);
        assertEquals("挑战模式下禁止添加火药", ShadowToast.getTextOfLatestToast());
        AppHarness.waitFor(() -> false, 1000);
        synchronized (h.server.state) {
            assertEquals(0, seat.coins);
        }
        assertEquals("25", room.getBinding().tvCoin.getTextNull());
    }
}
