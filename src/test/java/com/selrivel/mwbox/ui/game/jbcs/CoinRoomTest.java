/*
 * Runs the JBCS, ZWW and NMW coin rooms under Robolectric against RoomHarness's AppServer. Each
 * scenario is a helper that takes the room type, with one @Test per type calling it. enter(type)
 * picks the player activity from the type, checks that the harness's intent targets it, and
 * records the connected machine's mac for later seat lookups. Views are found by the shared ids,
 * waits poll views, dialogs or server state, and server state is changed under its lock. pack()
 * also supplies the coin pack BblRoomTest offers.
 */
package com.selrivel.mwbox.ui.game.jbcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.deposit.GameDepositDialog;
import app.dialog.game.GameTipDialog;
import app.dialog.gift.CoinGiftDialog;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import app.dialog.tip.ResultDialog;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.ui.game.zww.ZwwPlayerActivity;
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

/** The coin rooms on the JBCS and NMW bases: JBCS (6) and its claw form ZWW (2), NMW (7). Their views share ids. */
@RunWith(RobolectricTestRunner.class)
public class CoinRoomTest {
    RoomHarness h;
    /**
     * A wildcard type, because the activity class is chosen at run time from the room type.
     */
    org.robolectric.android.controller.ActivityController<? extends BaseActivity> controller;
    BaseActivity room;
    /**
     * Machine address taken from UserManager after entering. Seat checks use it so they follow the
     * machine the room actually opened.
     */
    String mac;

    @After public void close() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (h != null) h.close();
    }

    void enter(int type) throws Exception {
        // No server set-up beyond what the harness does itself.
        enter(type, s -> { });
    }

    void enter(int type, java.util.function.Consumer<standin.AppServer> setUp) throws Exception {
        h = RoomHarness.enter(type, setUp);
        // Type 7 maps to NMW, type 2 to ZWW and any other type to JBCS. The assert fails if the
        // harness's intent would open a different activity.
        Class<? extends BaseActivity> c = type == 7 ? NmwPlayerActivity.class : type == 2 ? ZwwPlayerActivity.class : JbcsPlayerActivity.class;
        assertEquals(c.getName(), h.intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(c, h.intent).setup();
        room = controller.get();
        mac = manager.UserManager.getInstance().getMac();
        // The wait's result is ignored and the assertEquals that follows does the checking, so a
        // timeout reports the title text that was actually shown.
        AppHarness.waitFor(() -> text(R.id.Dl).equals(room.getString(R.string.e6)), 15000);
        assertEquals(room.getString(R.string.e6), text(R.id.Dl));
    }

    String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    State.User me() {
        return h.server.state.user(App.getConfig().userId);
    }

    boolean seated() {
        // The room counts as seated while view sk is visible. The tests also tap sk to leave.
        return room.findViewById(R.id.sk).getVisibility() == View.VISIBLE;
    }

    void tap(int id) throws Exception {
        tap(room.findViewById(id));
    }

    void tap(View v) throws Exception {
        // Waits 600 ms of real time first, so the app's guard against rapid repeat taps does not
        // swallow this click.
        AppHarness.waitFor(() -> false, 600);
        v.performClick();
    }

    void takeSeat() throws Exception {
        tap(R.id.dm);
        assertTrue(AppHarness.waitFor(this::seated, 10000));
    }

    Dialog shown(Class<?> c) throws Exception {
        // Polls ShadowDialog's shown dialogs for the first one of class c that is still showing,
        // storing it through the one-element array. Dialogs already dismissed are skipped, and the
        // assert fails after ten seconds if none appears.
        Dialog[] d = {null};
        assertTrue(AppHarness.waitFor(() -> (d[0] = ShadowDialog.getShownDialogs().stream()
                .filter(x -> c.isInstance(x) && x.isShowing()).findFirst().orElse(null)) != null, 10000));
        return d[0];
    }

    /** Presses and lets go of a machine button. */
    void press(int id) throws Exception {
        View v = room.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // A 300 ms hold between down and up with one shared down time, so the button sees a real
        // press rather than a click.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHarness.waitFor(() -> false, 300);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    void enterAndWatch(int type) throws Exception {
        enter(type);
        // Same start as the BBL room: Qm shows the score 1000, Jj shows 0 coins, seat button dm is
        // offered, and renderer sh delivers one frame within three seconds.
        assertTrue(AppHarness.waitFor(() -> text(R.id.Qm).equals("1000"), 10000));
        assertEquals("0", text(R.id.Jj));
        assertEquals(View.VISIBLE, room.findViewById(R.id.dm).getVisibility());
        boolean[] frame = {false};
        ((org.webrtc.SurfaceViewRenderer) room.findViewById(R.id.sh)).addFrameListener(bmp -> frame[0] = true, 1f);
        assertTrue(AppHarness.waitFor(() -> frame[0], 3000));
    }

    @Test public void zwwEnterAndWatch() throws Exception {
        enterAndWatch(2);
    }

    @Test public void nmwEnterAndWatch() throws Exception {
        enterAndWatch(7);
    }

    void takeSeatHeldElsewhereThenLowBalance(int type) throws Exception {
        enter(type);
        synchronized (h.server.state) {
            // Seat 1 of M5-1 is given to this user first, so the tap ends in toast l4. It is then
            // freed with score 0, so the next tap opens the deposit dialog.
            h.server.state.machine("M5-1").seat(1).userId = me().userId;
        }
        tap(R.id.dm);
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.l4).equals(ShadowToast.getTextOfLatestToast()), 10000));
        synchronized (h.server.state) {
            h.server.state.machine("M5-1").seat(1).userId = null;
            me().score = 0;
        }
        tap(R.id.dm);
        shown(GameDepositDialog.class).dismiss();
        synchronized (h.server.state) {
            me().score = 1000;
        }
        takeSeat();
        synchronized (h.server.state) {
            // After restoring 1000 the seat is taken, and seat 1 of the room's own machine holds
            // this user.
            assertEquals(me().userId, h.server.state.machine(mac).seat(1).userId);
        }
    }

    @Test public void jbcsTakeSeatHeldElsewhereThenLowBalance() throws Exception {
        takeSeatHeldElsewhereThenLowBalance(6);
    }

    @Test public void nmwTakeSeatHeldElsewhereThenLowBalance() throws Exception {
        takeSeatHeldElsewhereThenLowBalance(7);
    }

    void addCoinsLeaveRefusedMeanwhile(int type) throws Exception {
        enter(type);
        takeSeat();
        tap(R.id.Ub);
        // Leave is tapped right after Ub adds coins; while adding is under way the room refuses
        // and shows that toast.
        tap(R.id.sk);
        assertEquals("添加代币完成后在下机...", ShadowToast.getTextOfLatestToast());
        // Seat 1 gets 10 coins and the score drops from 1000 to 900, so ten coins cost 100 here.
        assertTrue(AppHarness.waitFor(() -> h.server.state.machine(mac).seat(1).coins == 10, 5000));
        assertTrue(AppHarness.waitFor(() -> text(R.id.Qm).equals("900"), 10000));
        // After five seconds the adding is over, and the same leave tap now brings up the ad
        // dialog.
        AppHarness.waitFor(() -> false, 5000);
        tap(R.id.sk);
        shown(app.dialog.tip.AdDialog.class);
    }

    @Test public void jbcsAddCoinsLeaveRefusedMeanwhile() throws Exception {
        addCoinsLeaveRefusedMeanwhile(6);
    }

    @Test public void nmwAddCoinsLeaveRefusedMeanwhile() throws Exception {
        addCoinsLeaveRefusedMeanwhile(7);
    }

    void leaveSettleResultPlayAgainCountdown(int type) throws Exception {
        enter(type);
        takeSeat();
        // Waits for a first server file, adds coins and gives them five seconds before pressing s9
        // and then M9.
        assertTrue(AppHarness.waitFor(() -> !h.server.state.files.isEmpty(), 10000));
        tap(R.id.Ub);
        AppHarness.waitFor(() -> false, 5000);
        press(R.id.s9);
        press(R.id.M9);
        tap(R.id.sk);
        // Leaving goes through the ad dialog's il button to the result dialog, whose Qm must read
        // 200 after this play.
        tap(shown(app.dialog.tip.AdDialog.class).findViewById(R.id.il));
        Dialog result = shown(ResultDialog.class);
        assertEquals("200", ((TextView) result.findViewById(R.id.Qm)).getText().toString());
        assertTrue(AppHarness.waitFor(() -> !seated(), 10000));
        // Nm plays again, so the seat is taken anew.
        tap(result.findViewById(R.id.Nm));
        assertTrue(AppHarness.waitFor(this::seated, 10000));
        // the seat's time runs out: the round is settled on its own
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(361));
        // The looper's clock jumps 361 seconds, so the seat time ends without real waiting and the
        // room must leave the seat.
        assertTrue(AppHarness.waitFor(() -> !seated(), 10000));
    }

    @Test public void jbcsLeaveSettleResultPlayAgainCountdown() throws Exception {
        leaveSettleResultPlayAgainCountdown(6);
    }

    @Test public void nmwLeaveSettleResultPlayAgainCountdown() throws Exception {
        leaveSettleResultPlayAgainCountdown(7);
    }

    /** A coin pack on offer in the rooms. */
    public static GiftNewUserBean pack() {
        // chargeDesc is the title that CoinGiftDialog must show after the banner click in
        // depositGiftsCardsAndSettings.
        GiftNewUserBean b = new GiftNewUserBean();
        b.chargeId = "g1";
        b.chargeDesc = "金币礼包";
        b.amount = "6";
        b.chargeFlag = 1;
        return b;
    }

    void depositGiftsCardsAndSettings(int type) throws Exception {
        enter(type, s -> s.state.gifts.add(pack()));
        BannerViewPager<?> banner = room.findViewById(R.id.y6);
        // Waits for the banner to become visible, then clicks the first child of its first page
        // after the usual 600 ms gap.
        assertTrue(AppHarness.waitFor(() -> banner.getVisibility() == View.VISIBLE, 5000));
        AppHarness.waitFor(() -> false, 600);
        ((ViewGroup) banner.getViewPager().getChildAt(0)).getChildAt(0).performClick();
        assertEquals("金币礼包", ((TextView) shown(CoinGiftDialog.class).findViewById(R.id.Dl)).getText().toString());
        shown(CoinGiftDialog.class).dismiss();
        tap(R.id.Jj);
        shown(GameDepositDialog.class).dismiss();
        tap(R.id.Bl);
        // After bgToggle and Xj, allBgOpen must be flipped and the settings dialog closed.
        GameSettingDialog settings = (GameSettingDialog) shown(GameSettingDialog.class);
        boolean bg = App.getConfig().allBgOpen;
        settings.bgToggle.performClick();
        tap(settings.findViewById(R.id.Xj));
        assertEquals(!bg, App.getConfig().allBgOpen);
        assertFalse(settings.isShowing());
        takeSeat();
        // no card left: the deposit opens on its card page; with cards, their count
        tap(R.id.A1);
        // With no card left, A1 opens the deposit dialog.
        shown(GameDepositDialog.class).dismiss();
        synchronized (h.server.state) {
            me().cards.put(5, 2);
        }
        // With two cards of kind 5, A1 shows a tip whose message is rooms1_card_tip filled with
        // the card name and the count 2.
        tap(R.id.A1);
        assertEquals(room.getString(R.string.rooms1_card_tip, room.getString(R.string.rooms1_card_name), "2"),
                ((TextView) shown(GameTipDialog.class).findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test public void jbcsDepositGiftsCardsAndSettings() throws Exception {
        depositGiftsCardsAndSettings(6);
    }

    @Test public void nmwDepositGiftsCardsAndSettings() throws Exception {
        depositGiftsCardsAndSettings(7);
    }
}
