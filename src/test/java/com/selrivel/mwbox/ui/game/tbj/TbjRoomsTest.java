/*
 * Drives the coin-pusher room activities under Robolectric against a server run by RoomHarness,
 * whose shared state the tests read and change under that state's monitor. open() enters a room
 * for a game type, checks which activity the harness's intent targets, sets that activity up and
 * waits for the game socket before any tap. Three helpers (refusalsThenAuto, betOneAndTen,
 * depositGiftAndCards) run one scenario on each of the three room classes, which expose the same
 * controls under different names. Most steps poll with AppHarness.waitFor and a timeout, and
 * pause() spaces taps so each one acts on settled state. close() tears down the room, then the
 * harness, after each test.
 */
package com.selrivel.mwbox.ui.game.tbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.AppConstants;
import app.deposit.GameDepositDialog;
import app.dialog.tip.ResultDialog;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.databinding.ActivityGameTbjBinding;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.game.tbj.video.TbjActivity;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import manager.UserManager;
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
import standin.State;

/** The coin-pusher rooms (game types 3 and 8, 11, 12 and 18) from the home screen's seat tap. */
@RunWith(RobolectricTestRunner.class)
public class TbjRoomsTest {
    /**
     * Set by open; its server state is shared with the running app, so every read or write of
     * h.server.state below sits in a synchronized block on it.
     */
    RoomHarness h;
    /**
     * Kept so close can destroy the room and so tests can pause and resume it, which makes the
     * room read user data again.
     */
    ActivityController<? extends Activity> room;

    /**
     * The finally closes the harness even when destroying the room throws; the null checks cover a
     * test that failed before open assigned these fields.
     */
    @After public void close() throws Exception {
        try {
            // the room goes first: its timers and socket messages end with it
            if (room != null) room.pause().stop().destroy();
        } finally {
            if (h != null) h.close();
        }
    }

    <A extends Activity> A open(int type, Class<A> kind) throws Exception {
        h = RoomHarness.enter(type);
        assertEquals(kind.getName(), h.intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(kind, h.intent).setup();
        // Stored before the connection wait so that close still tears the room down if that wait
        // fails.
        room = c;
        // the room's taps need its game socket
        assertTrue(AppHarness.waitFor(() -> UserManager.getInstance().isConnected(), 10000));
        return c.get();
    }

    /**
     * Seat refusals, then auto play: a seat tap with too low a balance opens the deposit dialog
     * (depositShown), one on a seat another player holds only says so; seated, auto play is refused below level 6
     * and, once the user reaches it (the room reads the level when it comes back), runs bets from the balance.
     */
    void refusalsThenAuto(View seatButton, BooleanSupplier depositShown,
            BooleanSupplier seated, View auto, TextView score) throws Exception {
        // Created inside the lock so its userId can be read later to occupy a seat.
        State.User other;
        synchronized (h.server.state) {
            // A zero balance makes the first seat tap fail on balance, so the deposit dialog must
            // appear.
            me().score = 0;
            other = h.server.state.newUser("占座者", "");
        }
        seatButton.performClick();
        assertTrue(AppHarness.waitFor(depositShown, 10000));
        // Dismissed so later getLatestDialog lookups and taps do not hit this dialog.
        ShadowDialog.getLatestDialog().dismiss();
        synchronized (h.server.state) {
            // The balance goes back to 1000, so the next refusal can only come from the occupied
            // seat.
            me().score = 1000;
            // Seat 1 of the machine found by this device's MAC is given to the other user.
            h.server.state.machine(UserManager.getInstance().getMac()).seat(1).userId = other.userId;
        }
        // Gives the room time to settle the previous reply before the next tap.
        pause();
        seatButton.performClick();
        // The occupied-seat refusal is checked only through a toast whose text equals string y4.
        assertTrue(AppHarness.waitFor(() -> room.get().getString(R.string.y4).equals(ShadowToast.getTextOfLatestToast()), 10000));
        synchronized (h.server.state) {
            // Freeing the seat lets the third tap seat the user.
            h.server.state.machine(UserManager.getInstance().getMac()).seat(1).userId = null;
        }
        pause();
        seatButton.performClick();
        // Seated alone is not enough: the auto control must also be enabled before it is tapped.
        assertTrue(AppHarness.waitFor(() -> seated.getAsBoolean() && auto.isEnabled(), 15000));

        pause();
        auto.performClick();
        // Read with no wait, so the level refusal shows as a toast from the tap itself and must
        // mention 6.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("6"));
        synchronized (h.server.state) {
            // The user's amount becomes State.LEVELS[6]; the room only sees it after the pause and
            // resume below, confirmed by waiting for userLevel to become 6.
            me().amount = State.LEVELS[6];
        }
        room.pause().resume();
        assertTrue(AppHarness.waitFor(() -> App.getConfig().userLevel == 6, 5000));
        pause();
        auto.performClick();
        // Auto play asks for confirmation first; dialog_ok in the latest dialog starts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // A balance below 1000 shows that at least one auto bet went through; the next wait then
        // requires the shown balance to match the server's, so the display is not behind.
        assertTrue(AppHarness.waitFor(() -> Long.parseLong(score.getText().toString()) < 1000, 10000));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return String.valueOf(me().score).equals(score.getText().toString());
            }
        }, 5000));
    }

    /**
     * Finds the app's current user in the server state; the monitor is reentrant, so callers
     * already holding it can call this too.
     */
    State.User me() {
        synchronized (h.server.state) {
            return h.server.state.user(App.getConfig().userId);
        }
    }

    /**
     * The condition is never true, so waitFor just blocks for the full 600 ms; its result is
     * ignored.
     */
    static void pause() throws InterruptedException {
        AppHarness.waitFor(() -> false, 600);
    }

    /** A bet of 1 and one of 10 (score 1000 -> 990 -> 890); the 10 locks both buttons for 3 s. */
    static void betOneAndTen(TextView score, View one, View ten) throws InterruptedException {
        // The score view must start at 1000 for the 990 and 890 checks to hold.
        one.performClick();
        assertTrue(AppHarness.waitFor(() -> "990".equals(score.getText().toString()), 5000));
        pause();
        ten.performClick();
        // Checked with no wait: the tap itself disables the 10 button.
        assertFalse(ten.isEnabled());
        assertTrue(AppHarness.waitFor(() -> "890".equals(score.getText().toString()), 2000));
        // 300 ms after the balance reads 890, still inside the 3 s lock, so the next 1 tap is
        // refused with the toast below instead of betting.
        AppHarness.waitFor(() -> false, 300);
        one.performClick();
        assertEquals("投币正在进行中，请稍后", ShadowToast.getTextOfLatestToast());
        // The 4 s wait covers the 3 s lock with room to spare.
        assertTrue(AppHarness.waitFor(ten::isEnabled, 4000));
    }

    /** The round's frame reached the server under the player's capture name. */
    boolean frameUploaded() {
        synchronized (h.server.state) {
            // Matches any stored file key containing the user's id followed by "_", whatever else
            // the name holds.
            return h.server.state.files.keySet().stream().anyMatch(k -> k.contains(App.getConfig().userId + "_"));
        }
    }

    /** The room of types 3 and 8: seat, +1 and +10 bets, leave, result, its frame, play again. */
    @Test public void playerRoomSeatBetsLeaveResultAndPlayAgain() throws Exception {
        // Type 3 must route to TbjPlayerActivity; the wait needs both the 1000 balance and the
        // nick view showing string e6.
        TbjPlayerActivity a = open(3, TbjPlayerActivity.class);
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.totalScoreView.getText().toString())
                && a.getString(R.string.e6).equals(a.nickView.getText().toString()), 10000));

        a.tab3Button.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isSelfSeated() && a.bet1Button.isEnabled(), 15000));
        betOneAndTen(a.totalScoreView, a.bet1Button, a.bet10Button);

        pause();
        // B8 must show exitDialog at once, and il inside it ends the round.
        a.findViewById(R.id.B8).performClick();
        assertTrue(a.exitDialog.isShowing());
        pause();
        a.exitDialog.findViewById(R.id.il).performClick();
        // 11 coins pushed twice: 11 x 10 x 2 / 2
        assertTrue(AppHarness.waitFor(() -> a.winDialog != null && a.winDialog.isShowing(), 10000));
        assertEquals("110", a.winDialog.messageView.getText().toString());
        // The result is paid back: 890 + 110 = 1000.
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.totalScoreView.getText().toString()), 5000));
        assertTrue(AppHarness.waitFor(this::frameUploaded, 10000));

        // Choosing cancel on the result keeps the player in the room and seated again, not
        // finishing the activity.
        a.winDialog.cancelView.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isSelfSeated(), 10000));
        assertFalse(a.isFinishing());
    }

    /** The online room (11): a team member's seat, bets, the team timer and flag, leave, result. */
    @Test public void onlineRoomTeamSeatBetsTeamFlagLeaveAndResult() throws Exception {
        TbjPlayerOnlineActivity a = open(11, TbjPlayerOnlineActivity.class);
        // Set right after open, before the user sits, so the seat is taken as team 1 with a 20 s
        // team window.
        synchronized (h.server.state) {
            me().teamNo = "1";
            h.server.state.teamSeconds = 20;
        }
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.coinScoreView.getText().toString())
                && a.getString(R.string.e6).equals(a.networkView.getText().toString()), 10000));

        a.idleTab.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isOnSeat() && a.coinButton.isEnabled(), 15000));
        // In this room coinButton places the bet of 1 and autoCoinButton the bet of 10, with the
        // same 990 and 890 steps.
        betOneAndTen(a.coinScoreView, a.coinButton, a.autoCoinButton);

        // the team window ends: the team timer asks, and going on sends the team flag
        assertTrue(AppHarness.waitFor(() -> a.teamDialog != null && a.teamDialog.isShowing(), 10000));
        a.teamDialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                // Confirming the team dialog must leave team 1 on seat 1 of this device's machine
                // on the server.
                return h.server.state.machine(UserManager.getInstance().getMac()).seat(1).team == 1;
            }
        }, 5000));

        pause();
        a.findViewById(R.id.B8).performClick();
        // In this room B8 shows menuDialog, and its dialog_ok leaves and brings the score tip.
        assertTrue(a.menuDialog.isShowing());
        a.menuDialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> a.scoreTipDialog != null && a.scoreTipDialog.isShowing(), 10000));
        assertEquals("110", a.scoreTipDialog.messageView.getText().toString());
        assertTrue(AppHarness.waitFor(this::frameUploaded, 10000));
        pause();
        a.scoreTipDialog.cancelView.performClick();
        // Cancel on the score tip keeps the user on the seat.
        assertTrue(AppHarness.waitFor(() -> a.isOnSeat(), 10000));
    }

    /** The video room (12, 18): seat, jackpot, bets of 10 and of a chosen 1, leave, result, play again. */
    @Test public void videoRoomSeatJackpotBetsLeaveResultAndPlayAgain() throws Exception {
        // Type 12 routes to TbjActivity, whose controls are reached through its generated binding.
        TbjActivity a = open(12, TbjActivity.class);
        ActivityGameTbjBinding b = a.requireBinding();
        // joined through the player strip, the device's SFU room plays
        assertTrue(AppHarness.waitFor(() -> ShadowLog.getLogsForTag("ConferenceManager").stream().anyMatch(l -> l.msg
                .matches("joined 127\\.0\\.0\\.1:\\d+/M12-2 as sfu-sfu12.*")), 5000));
        // The wait needs b.t at 1000 and b.N at 0 before seating.
        assertTrue(AppHarness.waitFor(() -> "1000".equals(b.t.getText().toString()) && "0".equals(b.N.getText().toString()), 10000));

        b.i0.performClick();
        // i0 seats the user; b.h must be enabled before it is tapped.
        assertTrue(AppHarness.waitFor(() -> a.isRoomOpen() && b.h.isEnabled(), 15000));
        b.h.performClick();
        // Here the first b.h tap takes 100, 1000 -> 900.
        assertTrue(AppHarness.waitFor(() -> "900".equals(b.t.getText().toString()), 5000));
        // the pool grows by the bet: 100 shared 50, 30, 20
        assertTrue(AppHarness.waitFor(() -> "100".equals(b.N.getText().toString()), 5000));
        assertEquals("50", b.Q.getText().toString());
        assertEquals("30", b.S.getText().toString());
        assertEquals("20", b.U.getText().toString());
        pause();
        // After b.j and its confirmation, the same b.h takes only 10: 900 -> 890.
        b.j.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        pause();
        b.h.performClick();
        assertTrue(AppHarness.waitFor(() -> "890".equals(b.t.getText().toString()), 5000));

        pause();
        // J opens a dialog whose il ends the round, as B8 and il do in the player room.
        b.J.performClick();
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.il).performClick();
        // No field holds this room's result dialog, so it is found as the latest dialog by its
        // class.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ResultDialog result = (ResultDialog) ShadowDialog.getLatestDialog();
        assertEquals("110", result.messageView.getText().toString());
        // As in the player room, 890 + 110 = 1000.
        assertTrue(AppHarness.waitFor(() -> "1000".equals(b.t.getText().toString()), 5000));
        pause();
        result.cancelView.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isRoomOpen(), 10000));
    }

    @Test public void playerRoomRefusedSeatsAndAutoPlayByLevel() throws Exception {
        // Type 8 routes to the same activity as type 3.
        TbjPlayerActivity a = open(8, TbjPlayerActivity.class);
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.totalScoreView.getText().toString()), 10000));
        // The deposit check reads the activity's gameRoomDialog field, which stays null until
        // first shown.
        refusalsThenAuto(a.tab3Button, () -> a.gameRoomDialog != null && a.gameRoomDialog.isShowing(),
                a::isSelfSeated, a.gameAtView, a.totalScoreView);
    }

    @Test public void onlineRoomRefusedSeatsAndAutoPlayByLevel() throws Exception {
        TbjPlayerOnlineActivity a = open(11, TbjPlayerOnlineActivity.class);
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.coinScoreView.getText().toString()), 10000));
        refusalsThenAuto(a.idleTab, () -> a.depositDialog != null && a.depositDialog.isShowing(),
                a::isOnSeat, a.atView, a.coinScoreView);
    }

    @Test public void videoRoomRefusedSeatsAndAutoPlayByLevel() throws Exception {
        TbjActivity a = open(18, TbjActivity.class);
        ActivityGameTbjBinding b = a.requireBinding();
        assertTrue(AppHarness.waitFor(() -> "1000".equals(b.t.getText().toString()), 10000));
        // This room exposes no deposit dialog field, so the dialog is found as the latest one by
        // its class.
        refusalsThenAuto(b.i0, () -> ShadowDialog.getLatestDialog() instanceof GameDepositDialog
                && ShadowDialog.getLatestDialog().isShowing(), a::isRoomOpen, b.f, b.t);
        // each auto round sends the bet (10 coins, 100 score), as a manual bet does
        long left = Long.parseLong(b.t.getText().toString());
        assertTrue(left > 0 && (1000 - left) % 100 == 0);
    }

    /** The video room's side buttons (rule for the game type; settings and feedback once seated). */
    @Test public void videoRoomSideButtonsOpenRuleSettingsAndFeedback() throws Exception {
        TbjActivity a = open(12, TbjActivity.class);
        RecyclerView list = a.requireBinding().X;
        // Waiting for the holder at position 2 as well ensures all three side buttons are laid out
        // before positions 0 to 2 are clicked.
        assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null, 10000));

        // Position 1 opens the rule page in a WebDialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule instanceof WebDialog && rule.isShowing());
        // The page's WebView is taken as the first child of the dialog's panel_content.
        WebView page = (WebView) ((ViewGroup) rule.findViewById(R.id.panel_content)).getChildAt(0);
        // For type 12 the loaded URL is RULE_URL with "9" appended, not the type number.
        assertEquals(AppConstants.RULE_URL + "9", shadowOf(page).getLastLoadedUrl());
        rule.dismiss();
        pause();
        // Before seating, position 0 only shows a toast with string U3; once seated the same item
        // opens GameSettingDialog.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(a.getString(R.string.U3), ShadowToast.getTextOfLatestToast());

        pause();
        a.requireBinding().i0.performClick();
        assertTrue(AppHarness.waitFor(a::isRoomOpen, 10000));
        pause();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameSettingDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        pause();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof GameFeedbackDialog && feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("推不动");
        // dialog_ok sends the text typed into feedback_content.
        feedback.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                // The server must record a feedback entry holding both the typed text and this
                // device's MAC.
                return h.server.state.feedback.stream().anyMatch(f -> f.contains("推不动") && f.contains(UserManager.getInstance().getMac()));
            }
        }, 5000));
    }

    /**
     * A player room's packs: deposit from the coins, a new-user pack from the banner (read when the room comes back),
     * and, seated, the card button: with no card the buy-card tip leads to the deposit dialog; with cards, their tip.
     */
    void depositGiftAndCards(View coins, Supplier<Dialog> deposit, BannerViewPager<?> banner, Supplier<Dialog> coinGift,
            View seatButton, BooleanSupplier seated, Supplier<Dialog> buyCardTip, Supplier<Dialog> cardTip, TextView cards)
            throws Exception {
        // The room's coins view opens the deposit dialog given by the caller.
        coins.performClick();
        assertTrue(AppHarness.waitFor(() -> deposit.get().isShowing(), 5000));
        deposit.get().dismiss();

        // A new-user pack is added to the server; the room only sees it after the pause and resume
        // below, and then shows the banner.
        GiftNewUserBean pack = new GiftNewUserBean();
        pack.chargeFlag = 1;
        pack.chargeId = "new1";
        pack.chargeDesc = "新人金币礼包";
        pack.amount = "6";
        synchronized (h.server.state) {
            h.server.state.gifts.add(pack);
        }
        room.pause().resume();
        assertTrue(AppHarness.waitFor(() -> banner.getVisibility() == View.VISIBLE, 5000));
        // The pager's first child is taken as the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager().getChildAt(0);
        // The current page must have a view holder before its item view can be clicked.
        assertTrue(AppHarness.waitFor(() -> pages.findViewHolderForAdapterPosition(banner.getViewPager().getCurrentItem()) != null, 5000));
        pause();
        pages.findViewHolderForAdapterPosition(banner.getViewPager().getCurrentItem()).itemView.performClick();
        assertTrue(coinGift.get().isShowing());
        // The gift dialog's Dl text must show the pack's chargeDesc.
        assertEquals("新人金币礼包", ((TextView) coinGift.get().findViewById(R.id.Dl)).getText().toString());
        coinGift.get().dismiss();

        pause();
        seatButton.performClick();
        assertTrue(AppHarness.waitFor(seated, 10000));
        pause();
        // With no cards, A1 shows the buy-card tip, and its dialog_ok leads on to the deposit
        // dialog.
        room.get().findViewById(R.id.A1).performClick();
        assertTrue(AppHarness.waitFor(() -> buyCardTip.get() != null && buyCardTip.get().isShowing(), 5000));
        buyCardTip.get().findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> deposit.get().isShowing(), 5000));
        deposit.get().dismiss();
        synchronized (h.server.state) {
            // Two cards under key 1 for the user; A1 then shows the card tip, and the count view
            // must end in x2.
            me().cards.put(1, 2);
        }
        pause();
        room.get().findViewById(R.id.A1).performClick();
        assertTrue(AppHarness.waitFor(() -> cardTip.get() != null && cardTip.get().isShowing(), 5000));
        assertEquals("独享卡x2", cards.getText().toString());
    }

    @Test public void playerRoomDepositGiftBannerAndCards() throws Exception {
        TbjPlayerActivity a = open(3, TbjPlayerActivity.class);
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.totalScoreView.getText().toString()), 10000));
        // The player room passes its coin view, gift banner, dialog fields and seat tab.
        depositGiftAndCards(a.coinView, () -> a.gameRoomDialog, a.giftBanner, () -> a.vipGiftDialog, a.tab3Button,
                a::isSelfSeated, () -> a.buyCardTipDialog, () -> a.giftDialog, a.cardCountView);
    }

    @Test public void onlineRoomDepositGiftBannerAndCards() throws Exception {
        TbjPlayerOnlineActivity a = open(11, TbjPlayerOnlineActivity.class);
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.coinScoreView.getText().toString()), 10000));
        // The online room passes progressBar as the view that opens deposit.
        depositGiftAndCards(a.progressBar, () -> a.depositDialog, a.giftBanner, () -> a.coinGiftDialog, a.idleTab,
                a::isOnSeat, () -> a.buyCardDialog, () -> a.tipDialog, a.cardTextView);
    }

    /** The video room's VIP button opens the deposit dialog on its VIP packs, the coins on the coin page. */
    @Test public void videoRoomDepositAndVipDeposit() throws Exception {
        TbjActivity a = open(12, TbjActivity.class);
        ActivityGameTbjBinding b = a.requireBinding();
        assertTrue(AppHarness.waitFor(() -> "1000".equals(b.t.getText().toString()), 10000));
        // b.s must open the deposit dialog on its type-4 tab, with that tab's list filled.
        b.s.performClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameDepositDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        GameDepositDialog deposit = (GameDepositDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.waitFor(() -> deposit.adapterType4.getData().size() > 0, 5000));
        assertEquals(4, deposit.tabLayout.getCurrentTypeNum());
        deposit.dismiss();
        pause();
        // b.n reopens the same dialog instance; choosing tab 0 fills the type-5 list.
        b.n.performClick();
        assertTrue(AppHarness.waitFor(deposit::isShowing, 5000));
        deposit.tabLayout.setCurrentTab(0);
        assertTrue(AppHarness.waitFor(() -> deposit.adapterType5.getData().size() > 0, 5000));
        deposit.dismiss();
        pause();
        // b.s brings back tab type 4 even after tab 0 was chosen, so the button picks the tab each
        // time.
        b.s.performClick();
        assertTrue(AppHarness.waitFor(() -> deposit.isShowing() && deposit.tabLayout.getCurrentTypeNum() == 4, 5000));
    }

    /** The play-time countdown in the room of types 3 and 8: when the seat's play time runs out the round ends as time up. */
    @Test public void playerRoomPlayTimeRunsOutAndSettles() throws Exception {
        TbjPlayerActivity a = open(3, TbjPlayerActivity.class);
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.totalScoreView.getText().toString()), 10000));
        a.tab3Button.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isSelfSeated() && a.bet1Button.isEnabled(), 15000));
        a.bet1Button.performClick();
        assertTrue(AppHarness.waitFor(() -> "990".equals(a.totalScoreView.getText().toString()), 5000));

        // Advances the main looper's clock by 61 s, so tasks posted with delays up to that span
        // run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // 1 coin pushed once: 1 x 10 x 1 / 2
        assertTrue(AppHarness.waitFor(() -> a.winDialog != null && a.winDialog.isShowing(), 10000));
        // The result dialog shows 5.
        assertEquals("5", a.winDialog.messageView.getText().toString());
        // Unlike leaving, a round ended by time leaves the user unseated.
        assertFalse(a.isSelfSeated());
        synchronized (h.server.state) {
            // The server pays the result in: 990 + 5 = 995.
            assertEquals(995, me().score);
        }
        assertTrue(AppHarness.waitFor(this::frameUploaded, 10000));
    }
}
