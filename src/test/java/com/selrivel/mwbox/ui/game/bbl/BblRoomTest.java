/*
 * Drives the BBL player room under Robolectric against the AppServer held by RoomHarness, and
 * every test starts by calling enter(). After that, each test acts through clicks and held
 * touches, then checks both the room's views and the server's state. Every change to server state
 * is made while holding the lock on h.server.state. When a test ends, the activity is taken
 * through pause, stop and destroy before the harness is closed.
 */
package com.selrivel.mwbox.ui.game.bbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import run.RoomHarness;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class BblRoomTest {
    /**
     * Set by enter(). close() checks both fields for null, so a test that fails before or during
     * entering still tears down.
     */
    RoomHarness h;
    org.robolectric.android.controller.ActivityController<BblPlayerActivity> controller;
    BblPlayerActivity room;

    @After public void close() throws Exception {
        // Pauses, stops and destroys the activity first, and only then closes the harness and its
        // server.
        if (controller != null) controller.pause().stop().destroy();
        if (h != null) h.close();
    }

    /** Enters the BBL room of the home screen's first type-5 device. */
    void enter() throws Exception {
        // Type 5 selects the device kind. The set-up hook adds CoinRoomTest's coin pack to the
        // server's gifts before the room opens; the gift dialog checked in
        // depositGiftsCardsAndSettingsAndFeedback relies on it.
        h = RoomHarness.enter(5, s -> s.state.gifts.add(com.selrivel.mwbox.ui.game.jbcs.CoinRoomTest.pack()));
        controller = Robolectric.buildActivity(BblPlayerActivity.class, h.intent).setup();
        room = controller.get();
        // The room counts as loaded once nameView shows string e6. Up to fifteen seconds are
        // allowed.
        assertTrue(AppHarness.waitFor(() -> room.nameView.getText().toString().equals(room.getString(R.string.e6)), 15000));
    }

    State.User me() {
        // Looks up the logged-in user in the server state by the user id from the app's config.
        return h.server.state.user(App.getConfig().userId);
    }

    void tap(View v) throws Exception {
        // A condition that never holds turns waitFor into a plain wait of 600 ms of real time. The
        // app ignores a tap that follows another too closely, so this wait keeps the click from
        // being dropped.
        AppHarness.waitFor(() -> false, 600);
        v.performClick();
    }

    void takeSeat() throws Exception {
        tap(room.findViewById(R.id.K0));
        // Success means room.isHost() turns true within ten seconds; the server's seat record is
        // not checked here.
        assertTrue(AppHarness.waitFor(room::isHost, 10000));
    }

    /** Holds the coin button for a while: each repeat adds ten coins. */
    void holdCoins(long millis) throws Exception {
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN and the later ACTION_UP share the down time t, so together they form one
        // touch held for about millis.
        room.coinRefreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHarness.waitFor(() -> false, millis);
        room.coinRefreshView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test public void enterAndWatch() throws Exception {
        enter();
        // A fresh user shows 1000 as the total score and 0 coins, and seat button K0 is offered
        // before any seat is taken.
        assertTrue(AppHarness.waitFor(() -> room.totalScoreView.getText().toString().equals("1000"), 10000));
        assertEquals("0", room.coinView.getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.K0).getVisibility());
        // A one-element array lets the lambda set the flag. The listener proves that at least one
        // video frame reaches the renderer within three seconds.
        boolean[] frame = {false};
        room.videoRenderer.addFrameListener(bmp -> frame[0] = true, 1f);
        assertTrue(AppHarness.waitFor(() -> frame[0], 3000));
    }

    @Test public void takeSeatHeldElsewhereThenLowBalance() throws Exception {
        enter();
        // Seat 1 of machine M6-1 is given to this user on the server behind the room's back, so
        // the tap must end in toast l4.
        synchronized (h.server.state) {
            h.server.state.machine("M6-1").seat(1).userId = me().userId;
        }
        tap(room.findViewById(R.id.K0));
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.l4).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Next the seat is freed and the balance set to 0, so the same tap must open the deposit
        // dialog instead of seating.
        synchronized (h.server.state) {
            h.server.state.machine("M6-1").seat(1).userId = null;
            me().score = 0;
        }
        tap(room.findViewById(R.id.K0));
        assertTrue(AppHarness.waitFor(() -> room.depositDialog != null && room.depositDialog.isShowing(), 10000));
        room.depositDialog.dismiss();
        // Once the balance is back at 1000, takeSeat succeeds. Seat 1 of M5-1 then holds this user
        // and the countdown is visible.
        synchronized (h.server.state) {
            me().score = 1000;
        }
        takeSeat();
        synchronized (h.server.state) {
            assertEquals(me().userId, h.server.state.machine("M5-1").seat(1).userId);
        }
        assertEquals(View.VISIBLE, room.countdownTimer.getVisibility());
    }

    @Test public void coinButtonAddsTenAndRepeatsWhileHeld() throws Exception {
        enter();
        takeSeat();
        // A 100 ms hold gives one step of ten coins. The 1300 ms hold that follows must reach at
        // least 30, meaning 10 + 2 × 10 from at least two further repeats.
        holdCoins(100);
        assertTrue(AppHarness.waitFor(() -> h.server.state.machine("M5-1").seat(1).coins == 10, 5000));
        holdCoins(1300);
        synchronized (h.server.state) {
            assertTrue(h.server.state.machine("M5-1").seat(1).coins >= 30);
            // The score is read under the lock, and totalScoreView must come to show that same
            // number.
            long score = me().score;
            assertTrue(AppHarness.waitFor(() -> room.totalScoreView.getText().toString().equals(String.valueOf(score)), 5000));
        }
    }

    @Test public void leaveSettlesShowsResultAndPlaysAgain() throws Exception {
        enter();
        takeSeat();
        // Waits until the server's files list is no longer empty before playing.
        assertTrue(AppHarness.waitFor(() -> !h.server.state.files.isEmpty(), 10000));
        holdCoins(800);
        // While seated, hostActionView shows adDialog at once. Its il button leads on to
        // settlement, and the four-second wait gives that time to finish before resultDialog is
        // looked for.
        tap(room.hostActionView);
        assertTrue(room.adDialog.isShowing());
        tap(room.adDialog.findViewById(R.id.il));
        AppHarness.waitFor(() -> false, 4000);
        assertTrue(AppHarness.waitFor(() -> room.resultDialog != null && room.resultDialog.isShowing(), 10000));
        // After settling the user is no longer host; Nm in the result dialog takes the seat again.
        assertTrue(AppHarness.waitFor(() -> !room.isHost(), 10000));
        tap(room.resultDialog.findViewById(R.id.Nm));
        assertTrue(AppHarness.waitFor(room::isHost, 10000));
        // the seat's countdown runs out: the round is settled on its own
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(361));
        // idleFor advances Robolectric's clock, so the countdown fires without any real waiting.
        // After 361 seconds the room must have given up the seat.
        assertTrue(AppHarness.waitFor(() -> !room.isHost(), 10000));
    }

    @Test public void depositGiftsCardsSettingsAndFeedback() throws Exception {
        enter();
        // giftView opens the new-user gift dialog, using the pack that enter() put on the server.
        tap(room.giftView);
        assertTrue(AppHarness.waitFor(() -> room.newUserGiftDialog != null && room.newUserGiftDialog.isShowing(), 5000));
        room.newUserGiftDialog.dismiss();
        tap(room.coinView);
        assertTrue(AppHarness.waitFor(() -> room.depositDialog != null && room.depositDialog.isShowing(), 5000));
        room.depositDialog.dismiss();
        // Bl opens the settings dialog. After bgToggle and Xj, allBgOpen must be the opposite of
        // its earlier value and the dialog must be closed.
        tap(room.findViewById(R.id.Bl));
        GameSettingDialog settings = (GameSettingDialog) ShadowDialog.getLatestDialog();
        boolean bg = App.getConfig().allBgOpen;
        settings.bgToggle.performClick();
        tap(settings.findViewById(R.id.Xj));
        assertEquals(!bg, App.getConfig().allBgOpen);
        assertFalse(settings.isShowing());
        takeSeat();
        // no card left: the buy-card tip, whose confirm opens the deposit on its card page
        tap(room.findViewById(R.id.A1));
        // Dismissed directly, so the deposit dialog that its confirm would open is not reached
        // here.
        assertTrue(AppHarness.waitFor(() -> room.buyCardTipDialog != null && room.buyCardTipDialog.isShowing(), 5000));
        room.buyCardTipDialog.dismiss();
        synchronized (h.server.state) {
            // After two cards of kind 5 are given to the user, the same A1 button shows
            // gameTipDialog instead.
            me().cards.put(5, 2);
        }
        tap(room.findViewById(R.id.A1));
        assertTrue(AppHarness.waitFor(() -> room.gameTipDialog != null && room.gameTipDialog.isShowing(), 5000));
        room.gameTipDialog.dismiss();
        tap(room.findViewById(R.id.P9));
        // The feedback dialog is taken as the latest dialog shown. The typed text must appear in
        // the server's first feedback entry once dialog_ok closes it.
        android.app.Dialog feedback = ShadowDialog.getLatestDialog();
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("机台不出币");
        feedback.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> !feedback.isShowing(), 5000));
        synchronized (h.server.state) {
            assertTrue(h.server.state.feedback.get(0).contains("机台不出币"));
        }
    }
}
