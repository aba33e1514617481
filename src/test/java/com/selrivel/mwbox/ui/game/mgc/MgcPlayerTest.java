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
import com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import run.RoomHarness;
import standin.State;

/** The Halloween room (game type 1), entered from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MgcPlayerTest {
    /**
     * The room's harness: the server state and the intent that opens the room.
     */
    RoomHarness h;
    org.robolectric.android.controller.ActivityController<MgcPlayerActivity> controller;
    MgcPlayerActivity room;
    /**
     * me is the user with that phone number on the server; seat is seat 1 of the device's machine,
     * set by seated() or by a test directly.
     */
    State.User me;
    State.Seat seat;

    @After public void close() throws Exception {
        // the process ends: the room goes too (it listens on the app's event bus)
        if (controller != null) controller.pause().stop().destroy();
        // The null checks let cleanup run even when a test failed inside enter(), before the
        // controller or the harness existed.
        if (h != null) h.close();
        // and what it kept in memory: the level a deposit reached
        com.selrivel.mwbox.app.App.getConfig().userLevel = 0;
    }

    /** The room of the first free device, the player holding 25 coins (a refuel costs 10). */
    void enter() throws Exception {
        h = RoomHarness.enter(1);
        synchronized (h.server.state) {
            // The balance is set before the activity is built, so the first balance the room reads
            // is already 25.
            me = h.server.state.userByPhone("13800000000");
            me.coin = 25;
        }
        controller = Robolectric.buildActivity(MgcPlayerActivity.class, h.intent).setup();
        room = controller.get();
        // The wait ends when the room shows 25: the balance has come back from the server.
        assertTrue(AppHarness.waitFor(() -> "25".equals(room.coinView.getTextNull()), 10000));
    }

    static void tap(View v) throws InterruptedException {
        // A condition that never holds makes waitFor sit out the full 600 ms, so taps in a row
        // land past the tap guard of the one before.
        AppHarness.waitFor(() -> false, 600);
        v.performClick();
    }

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each call sends one event with down time and event time both now. Callers send DOWN, any
        // MOVE and UP themselves, as a gesture needs.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void seated() throws Exception {
        tap(room.seatEmptyView);
        assertTrue(AppHarness.waitFor(() -> room.isSeated(), 10000));
        synchronized (h.server.state) {
            // The device the harness picked travels in the intent as the "device" extra; its
            // gameMac names the server's machine, and the room sits on seat 1.
            seat = h.server.state.machine(((com.selrivel.mwbox.bean.game.DeviceLitBean) h.intent.getSerializableExtra("device")).gameMac).seat(1);
            assertEquals(me.userId, seat.userId);
        }
    }

    @Test public void enteringShowsTheMachinesVideoTheFreeSeatAndTheBalance() throws Exception {
        enter();
        // the seat shows once the game socket has told who sits there
        assertTrue(AppHarness.waitFor(() -> room.seatEmptyView.getVisibility() == View.VISIBLE, 10000));
        assertEquals("1P上机", room.seatEmptyView.getTextNull());
        assertEquals(room.getString(R.string.e6), room.nickView.getTextNull());
        boolean[] frame = {false};
        // The one-element array is a holder the lambda can write, so the wait sees the first video
        // frame arrive.
        room.videoRenderer.addFrameListener(bitmap -> frame[0] = true, 1f);
        assertTrue(AppHarness.waitFor(() -> frame[0], 5000));
        // the exclusive cards: the count of the user's cards, as every room reads it
        synchronized (h.server.state) {
            me.cards.put(1, 3);
        }
        // Pause then resume makes the room read the user's data again, so the new card count
        // reaches cardSlotView.
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> "独享卡x3".equals(room.cardSlotView.getTextNull()), 5000));
    }

    @Test public void aSeatedPlayerRefuelsFiresMovesLeavesWithTheRoundsScoreAndPlaysAgain() throws Exception {
        enter();
        seated();
        assertEquals(View.VISIBLE, room.countdownView.getVisibility());
        // The refuel costs 10 of the 25 coins: the balance shown drops to 15, and the seat holds
        // 10, which is checked below.
        tap(room.zoomButton);
        assertTrue(AppHarness.waitFor(() -> "15".equals(room.coinView.getTextNull()), 10000));
        touch(room.longImageView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(room.longImageView, MotionEvent.ACTION_UP, 5, 5);
        // cx, cy is the joystick's centre. The DOWN at (2cx, cy) lies on its right edge and moves
        // the stick right; the MOVE to (cx, 0) lies at the top centre and moves it up.
        float cx = room.joystick.getWidth() / 2f, cy = room.joystick.getHeight() / 2f;
        touch(room.joystick, MotionEvent.ACTION_DOWN, cx * 2, cy);
        touch(room.joystick, MotionEvent.ACTION_MOVE, cx, 0);
        touch(room.joystick, MotionEvent.ACTION_UP, cx, 0);
        // A fixed second lets the controls reach the server, since there is no single value to
        // wait on.
        AppHarness.waitFor(() -> false, 1000);
        synchronized (h.server.state) {
            assertEquals(10, seat.coins);
            assertEquals(6, seat.controls); // charge, stop; move right; stopMove, move up; stopMove
        }
        tap(room.reportButtonView);
        // Reporting ends the round: the server settles it, and the score dialog shows the round's
        // score.
        assertTrue(AppHarness.waitFor(() -> room.scoreDialog != null && room.scoreDialog.isShowing(), 10000));
        assertEquals("200", room.scoreDialog.messageView.getTextNull());
        assertTrue(AppHarness.waitFor(() -> !room.isSeated(), 5000));
        synchronized (h.server.state) {
            // The player's total score once the round is settled and the seat freed.
            assertEquals(1200, me.score);
        }
        // Cancel on the score dialog plays again, so the room takes the seat anew.
        tap(room.scoreDialog.cancelView);
        assertTrue(AppHarness.waitFor(() -> room.isSeated(), 10000));
    }

    @Test public void autoFireNeedsLevelSixAndTheFireModeLocksWhileItRuns() throws Exception {
        enter();
        seated();
        tap(room.autoView);
        // Below level 6, the auto button only shows a toast and stays off.
        assertEquals(room.getString(R.string.O5), ShadowToast.getTextOfLatestToast());
        assertFalse(room.autoView.isAuto());
        tap(room.lockView);
        assertTrue(room.lockView.isSelected());
        assertEquals(room.getString(R.string.P5), room.lockView.getTextNull());
        // The lock switches the fire mode, then disables itself.
        assertFalse(room.lockView.isEnabled());
        synchronized (h.server.state) {
            // This deposit lifts the user to level 6, which the room reads on its next resume.
            h.server.state.deposit(me, 50000);
        }
        // back from the deposit page: the balance is read again, and the level with it
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> com.selrivel.mwbox.app.App.getConfig().userLevel == 6, 5000));
        tap(room.autoView);
        assertTrue(room.autoView.isAuto());
        // With auto on, the room sends controls by itself, at least 4 within 5 s.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return seat.controls >= 4;
            }
        }, 5000));
        tap(room.lockView);
        // While auto runs, the lock refuses with a toast and keeps its selected state.
        assertEquals(room.getString(R.string.G5), ShadowToast.getTextOfLatestToast());
        assertTrue(room.lockView.isSelected());
    }

    @Test public void whenTheCountdownRunsOutTheRoundIsSettledAndItsFrameUploaded() throws Exception {
        enter();
        seated();
        // a refuel holds the countdown; leaving while it burns, the machine has the countdown go on
        tap(room.zoomButton);
        assertTrue(AppHarness.waitFor(() -> "15".equals(room.coinView.getTextNull()), 10000));
        room.onBackPressed();
        // R.id.il is the confirm button of the leave dialog that onBackPressed just showed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.il));
        assertTrue(AppHarness.waitFor(() -> "火药发射中，倒计时继续".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Leaving during a refuel keeps the player seated: the wait dialog closes and the seat
        // stays.
        assertTrue(AppHarness.waitFor(() -> !room.waitDialog.isShowing() && room.isSeated(), 3000));
        synchronized (h.server.state) {
            // Clearing the files means the upload check at the end sees only this round's frame.
            h.server.state.files.clear();
        }
        // The clock runs a second a step until the countdown ends and the wait dialog shows. The
        // bound of 100 steps stops a countdown that never ends from looping forever.
        for (int s = 0; s < 100 && !room.waitDialog.isShowing(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(room.waitDialog.isShowing());
        // Three more seconds let the room settle the round after the wait dialog has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppHarness.waitFor(() -> room.noScoreDialog != null && room.noScoreDialog.isShowing(), 10000));
        assertTrue(AppHarness.waitFor(() -> !room.isSeated(), 5000));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                // An uploaded frame's file name contains the user id followed by an underscore.
                return h.server.state.files.keySet().stream().anyMatch(f -> f.contains(me.userId + "_"));
            }
        }, 10000));
    }

    @Test public void theBuffItsShopLinkCheckInRankAndDrawsOpenFromTheRoom() throws Exception {
        enter();
        assertTrue(AppHarness.waitFor(() -> room.buffLayout.getVisibility() == View.VISIBLE, 10000));
        room.buffLayout.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof buff.BuffDialog);
        // A long press on the buff opens the daily gift dialog, which shows after a server round
        // trip, hence the wait.
        room.buffLayout.performLongClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.welfare.DailyGiftDialog, 5000));
        tap(room.findViewById(R.id.qn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof checkin.CheckinDialog);
        tap(room.findViewById(R.id.Qg));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.selrivel.mwbox.dialog.sh.rank.GameRankDialog);
        assertEquals("3", room.rankLayout2.getTextNull());
        tap(room.findViewById(R.id.r8));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog);
    }

    @Test public void aSeatTakenMeanwhileOrNoBalanceIsRefusedAndTooFewCoinsForARefuelOfferAMessage() throws Exception {
        enter();
        synchronized (h.server.state) {
            String mac = ((com.selrivel.mwbox.bean.game.DeviceLitBean) h.intent.getSerializableExtra("device")).gameMac;
            seat = h.server.state.machine(mac).seat(1);
            // Another user takes seat 1 on the server while the room still shows it free, so the
            // server refuses the sit-down.
            seat.userId = h.server.state.newUser("另一位", "").userId;
        }
        tap(room.seatEmptyView);
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.y4).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(room.isSeated());
        synchronized (h.server.state) {
            seat.userId = null;
            // With no coins and no score, tapping the seat opens the share dialog instead of
            // seating the player.
            me.coin = 0;
            me.score = 0;
        }
        tap(room.seatEmptyView);
        assertTrue(AppHarness.waitFor(() -> room.shareDialog != null && room.shareDialog.isShowing(), 10000));
        assertFalse(room.isSeated());
        room.shareDialog.dismiss();
        synchronized (h.server.state) {
            // 5 coins is below one refuel's 10, while a score of 1000 is enough to sit.
            me.coin = 5;
            me.score = 1000;
        }
        seated();
        tap(room.zoomButton);
        // The refuel cannot be paid: the invite dialog shows, and no coins reach the seat.
        assertTrue(AppHarness.waitFor(() -> room.inviteDialog != null && room.inviteDialog.isShowing(), 5000));
        synchronized (h.server.state) {
            assertEquals(0, seat.coins);
        }
    }
}
