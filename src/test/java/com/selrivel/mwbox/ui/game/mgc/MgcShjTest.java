package com.selrivel.mwbox.ui.game.mgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.ui.game.mgc.shj.MgcShjActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import run.RoomHarness;
import standin.State;

/** The SHJ room (game type 15), entered from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MgcShjTest {
    RoomHarness h;
    ActivityController<MgcShjActivity> controller;
    MgcShjActivity room;
    /**
     * me is the user with that phone number; seat is seat 1 of the device's machine, set by
     * seated() or by a test directly.
     */
    State.User me;
    State.Seat seat;

    @After public void close() throws Exception {
        // the process ends: the room goes too (it listens on the app's event bus)
        if (controller != null) controller.pause().stop().destroy();
        // The null checks let cleanup run after a test that failed before the controller or the
        // harness existed.
        if (h != null) h.close();
        // and what it kept in memory: the level a deposit reached
        com.selrivel.mwbox.app.App.getConfig().userLevel = 0;
    }

    /** The room of the first free device, the player holding 25 coins (a refuel costs 10): video, balance, seat. */
    void entered() throws Exception {
        h = RoomHarness.enter(15);
        synchronized (h.server.state) {
            // The balance is set before the activity is built, so the room's first read already
            // shows 25.
            me = h.server.state.userByPhone("13800000000");
            me.coin = 25;
        }
        controller = Robolectric.buildActivity(MgcShjActivity.class, h.intent).setup();
        room = controller.get();
        // tvFuel shows the coin balance; the wait ends once it has come back from the server.
        assertTrue(AppHarness.waitFor(() -> "25".equals(room.getBinding().tvFuel.getTextNull()), 10000));
        assertEquals("1P上机", room.getBinding().tvSeat.getTextNull());
        boolean[] frame = {false};
        room.getBinding().rtcRenderer.addFrameListener(bitmap -> frame[0] = true, 1f);
        assertTrue(AppHarness.waitFor(() -> frame[0], 5000));
    }

    void seated() throws Exception {
        // The room is only entered here when none is open, so a test that already called entered()
        // and changed the server state keeps its room.
        if (room == null) entered();
        MgcPlayerTest.tap(room.getBinding().tvSeat);
        assertTrue(AppHarness.waitFor(() -> room.isSeatVisible(), 10000));
        synchronized (h.server.state) {
            // The device the harness picked travels in the intent as the "device" extra; its
            // gameMac names the server machine whose seat 1 the room takes.
            seat = h.server.state.machine(((DeviceLitBean) h.intent.getSerializableExtra("device")).gameMac).seat(1);
            assertEquals(me.userId, seat.userId);
        }
        // The fuel bar shows only for a seated player.
        assertEquals(View.VISIBLE, room.getBinding().fuelProgress.getVisibility());
    }

    @Test public void aSeatedPlayerRefuelsMovesFiresSwitchesAndLeavesWithTheRoundsScore() throws Exception {
        seated();
        MgcPlayerTest.tap(room.getBinding().tvRefuel);
        // One refuel costs 10 of the 25 coins: 15 stay in the balance, and 10 go to the seat.
        assertTrue(AppHarness.waitFor(() -> "15".equals(room.getBinding().tvFuel.getTextNull()), 10000));
        View rocker = room.getBinding().rockerView;
        // cx, cy is the rocker's centre. A DOWN at (2cx, cy) on its right edge moves right, and
        // the UP stops the move.
        float cx = rocker.getWidth() / 2f, cy = rocker.getHeight() / 2f;
        MgcPlayerTest.touch(rocker, MotionEvent.ACTION_DOWN, cx * 2, cy);
        MgcPlayerTest.touch(rocker, MotionEvent.ACTION_UP, cx * 2, cy);
        // A press and release of fire sends two controls, then tvSwitch sends a third, for 5 with
        // the move.
        MgcPlayerTest.touch(room.getBinding().ivFire, MotionEvent.ACTION_DOWN, 5, 5);
        MgcPlayerTest.touch(room.getBinding().ivFire, MotionEvent.ACTION_UP, 5, 5);
        MgcPlayerTest.tap(room.getBinding().tvSwitch);
        // A fixed second lets the controls reach the server, since there is no single value to
        // wait on.
        AppHarness.waitFor(() -> false, 1000);
        synchronized (h.server.state) {
            assertEquals(10, seat.coins);
            assertEquals(5, seat.controls); // move right, stopMove; optionStart, optionCancel; optionSwitch
        }
        MgcPlayerTest.tap(room.getBinding().tvLeave);
        assertTrue(AppHarness.waitFor(() -> !room.isSeatVisible(), 10000));
        synchronized (h.server.state) {
            assertEquals(1200, me.score);
            me.record(1, "机台M1-1 投币10 得分50", 50, 0); // a round of another game
            // Setting gameType to 1 after record() makes this row a round of another game, which
            // the room's results must leave out.
            me.records.get(0).gameType = 1;
        }
        // the room's results: this game's round only
        MgcPlayerTest.tap(room.getBinding().tvRecord);
        // The rows are taken once; the list fills after a server reply, so the wait polls the same
        // view group.
        android.view.ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.list_rows);
        // Exactly one row, and it names machine M15-1: the round just played here.
        assertTrue(AppHarness.waitFor(() -> rows.getChildCount() == 1 && ((android.widget.TextView) rows.getChildAt(0)
                .findViewById(R.id.row_text)).getText().toString().contains("机台M15-1"), 5000));
    }

    @Test public void autoFireNeedsLevelSixAndTheFireModeLocksWhileItRuns() throws Exception {
        seated();
        MgcPlayerTest.tap(room.getBinding().autoView);
        // Below level 6, auto only shows a toast and stays off, while the fire mode switches and
        // then disables itself.
        assertEquals(room.getString(R.string.O5), ShadowToast.getTextOfLatestToast());
        assertFalse(room.getBinding().autoView.isAuto());
        MgcPlayerTest.tap(room.getBinding().ivFireMode);
        assertTrue(room.getBinding().ivFireMode.isSelected());
        assertFalse(room.getBinding().ivFireMode.isEnabled());
        synchronized (h.server.state) {
            // This deposit lifts the user to level 6, which the room picks up on its next resume.
            h.server.state.deposit(me, 50000);
        }
        // back from the deposit page: the balance is read again, and the level with it
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> com.selrivel.mwbox.app.App.getConfig().userLevel == 6, 5000));
        MgcPlayerTest.tap(room.getBinding().autoView);
        assertTrue(room.getBinding().autoView.isAuto());
        // With auto on, the room sends controls by itself, at least 4 within 5 s.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return seat.controls >= 4;
            }
        }, 5000));
        MgcPlayerTest.tap(room.getBinding().ivFireMode);
        // While auto runs, the fire mode refuses with a toast and stays selected.
        assertEquals(room.getString(R.string.G5), ShadowToast.getTextOfLatestToast());
        assertTrue(room.getBinding().ivFireMode.isSelected());
    }

    @Test public void whenTheCountdownRunsOutTheRoundIsSettledItsFrameUploadedAndPlayAgainSeats() throws Exception {
        seated();
        synchronized (h.server.state) {
            // Clearing the files means the upload check below sees only this round's frame.
            h.server.state.files.clear();
        }
        // The clock advances a second a step until the tip dialog exists. The bound of 100 steps
        // stops a countdown that never ends from looping forever.
        for (int s = 0; s < 100 && room.getTipDialog() == null; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(room.getTipDialog().isShowing());
        // Three more seconds let the room settle the round after the tip dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.tip.NoScoreDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertTrue(AppHarness.waitFor(() -> !room.isSeatVisible(), 5000));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                // An uploaded frame's file name contains the user id followed by an underscore.
                return h.server.state.files.keySet().stream().anyMatch(f -> f.contains(me.userId + "_"));
            }
        }, 10000));
        // Cancel on the no-score dialog plays again, and the room takes the seat anew.
        MgcPlayerTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertTrue(AppHarness.waitFor(() -> room.isSeatVisible(), 10000));
    }

    @Test public void theBuffItsShopLinkCheckInRankDrawsAndCardsOpenFromTheRoom() throws Exception {
        seated();
        assertTrue(AppHarness.waitFor(() -> room.getBinding().buffLayout.getVisibility() == View.VISIBLE, 10000));
        room.getBinding().buffLayout.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof buff.BuffDialog);
        room.getBinding().buffLayout.performLongClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog()
                instanceof app.welfare.DailyGiftDialog, 5000));
        MgcPlayerTest.tap(room.getBinding().tvCheckin);
        assertTrue(ShadowDialog.getLatestDialog() instanceof checkin.CheckinDialog);
        MgcPlayerTest.tap(room.getBinding().tvRank);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.selrivel.mwbox.dialog.sh.rank.GameRankDialog);
        MgcPlayerTest.tap(room.getBinding().tvRecord);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog);
        // The lottery count the room reads from the server shows as 3; tapping it opens the record
        // dialog.
        assertEquals("3", room.getBinding().tvLotteryNum.getTextNull());
        MgcPlayerTest.tap(room.getBinding().tvLotteryNum);
        assertTrue(AppHarness.waitFor(() -> room.getRecordDialog().isShowing(), 5000));
        synchronized (h.server.state) {
            me.cards.put(1, 3);
        }
        // Pause then resume makes the room read the user's data again, so the new card count
        // reaches tvCardNum.
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> "独享卡x3".equals(room.getBinding().tvCardNum.getTextNull()), 5000));
        MgcPlayerTest.tap(room.getBinding().tvCardNum);
        assertTrue(AppHarness.waitFor(() -> room.getUserCardDialog().isShowing(), 5000));
    }

    @Test public void theNewUserPackEntryOffersThePackTheServerHas() throws Exception {
        entered(); // the game state switched the pack on at the launch
        synchronized (h.server.state) {
            // The pack is added after entry, so the dialog shows what the server holds when ivShzt
            // is tapped.
            h.server.state.gifts.add(com.selrivel.mwbox.ui.game.jbcs.CoinRoomTest.pack());
        }
        MgcPlayerTest.tap(room.getBinding().ivShzt);
        assertTrue(AppHarness.waitFor(() -> room.getGiftPurchaseDialog().isShowing(), 5000));
    }

    @Test public void aSeatTakenMeanwhileIsRefusedAndARefuelWithJustOneRoundsCoinsOffersAMessage() throws Exception {
        entered();
        synchronized (h.server.state) {
            seat = h.server.state.machine(((DeviceLitBean) h.intent.getSerializableExtra("device")).gameMac).seat(1);
            // Another user takes seat 1 on the server while the room still shows it free, so the
            // sit-down is refused.
            seat.userId = h.server.state.newUser("另一位", "").userId;
        }
        MgcPlayerTest.tap(room.getBinding().tvSeat);
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.y4).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(room.isSeatVisible());
        synchronized (h.server.state) {
            seat.userId = null;
            // Exactly 10 coins, the price of one refuel.
            me.coin = 10;
        }
        seated();
        // The room read 25 at entry; pausing and resuming makes it read the new balance of 10.
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> "10".equals(room.getBinding().tvFuel.getTextNull()), 10000));
        MgcPlayerTest.tap(room.getBinding().tvRefuel);
        // With just one refuel's coins, the refuel opens the invite dialog instead of charging,
        // and the seat stays at 0 coins.
        assertTrue(ShadowDialog.getLatestDialog() instanceof message.InviteDialog);
        synchronized (h.server.state) {
            assertEquals(0, seat.coins);
        }
    }
}
