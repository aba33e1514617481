package com.selrivel.mwbox.ui.game.mgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.ui.game.mgc.other.MgcOtherActivity;
import manager.ChannelManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import run.AppHarness;
import run.RoomHarness;
import standin.State;

/** The streamer's live show in the live-streamer rooms (game type 9), and the room's side features. */
@RunWith(RobolectricTestRunner.class)
public class MgcOtherLiveTest {
    RoomHarness h;
    org.robolectric.android.controller.ActivityController<MgcOtherActivity> controller;
    MgcOtherActivity room;
    State.User me;

    @After public void close() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        ChannelManager.getInstance().release();
        if (h != null) h.close();
        com.selrivel.mwbox.app.App.getConfig().userLevel = 0;
    }

    /** The room of the first free device of type 9 while the streamer is on air; the player holds 25 coins. */
    void enter(int amount) throws Exception {
        h = RoomHarness.enter(9);
        synchronized (h.server.state) {
            me = h.server.state.userByPhone("13800000000");
            me.coin = 25;
            me.amount = amount;
            LiveInfoBean live = new LiveInfoBean();
            live.liveStatus = 1;
            live.liveUrl = h.server.baseUrl() + "live/anchor.flv";
            live.giftStatus = 1;
            live.mLiveGiftStatus = 1;
            live.mSystemTime = live.mLiveNowTime = System.currentTimeMillis();
            live.mLiveGiftTime = 90_000;
            h.server.state.live = live;
        }
        controller = Robolectric.buildActivity(MgcOtherActivity.class, h.intent).setup();
        room = controller.get();
        assertTrue(AppHarness.waitFor(() -> "25".equals(room.getBinding().tvCoin.getTextNull()), 10000));
    }

    static void tap(View v) throws InterruptedException {
        AppHarness.waitFor(() -> false, 600);
        v.performClick();
    }

    static TextView dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test public void theStreamPlaysChatIsSentAndShownTheChatterFollowedGiftsSentAndTheStreamersMicTurnedOn()
            throws Exception {
        enter(10000); // VIP level 4: chat is open
        // the show on air plays in the small live window, and the room joins the show's live socket
        assertTrue(AppHarness.waitFor(() -> room.getBinding().ivLiveLoading.getVisibility() == View.GONE
                && ChannelManager.getInstance().isConnected(), 10000));
        assertEquals(View.VISIBLE, room.getBinding().surfaceLive.getVisibility());
        assertEquals(h.server.baseUrl() + "live/anchor.flv", room.getLiveUrl());

        // a chat line goes out on the live socket and comes back as a danmu
        tap(room.getBinding().ivChat);
        assertEquals(View.VISIBLE, room.getBinding().layoutChat.getVisibility());
        room.getBinding().etChat.setText("主播好");
        tap(room.getBinding().tvSend);
        assertTrue(AppHarness.waitFor(() -> room.getBinding().danmuView.getChildCount() == 1, 5000));
        assertEquals(me.nickName + "：主播好",
                ((TextView) room.getBinding().danmuView.getChildAt(0)).getText().toString());

        // the line's sender is followed
        tap(room.getBinding().danmuView.getChildAt(0));
        dialogView(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return me.follows.contains(me.userId);
            }
        }, 5000));

        // the show's gift: its countdown, and coins to exchange for gifts lead to the pay dialog
        tap(room.getBinding().layoutLiveGift);
        assertTrue(dialogView(R.id.tv_tip_message).getText().toString().contains("01:30"));
        tap(room.getBinding().ivGiftEx);
        dialogView(R.id.tv_tip_confirm).performClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.deposit.GameDepositDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().dismiss();

        // the player who seats first on the machine is the streamer: back in the room, the mic is theirs
        synchronized (h.server.state) {
            DeviceLitBean device = (DeviceLitBean) h.intent.getSerializableExtra("device");
            h.server.state.machine(device.gameMac).seat(1).userId = me.userId;
        }
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> room.isPlaying() && ChannelManager.getInstance().isConnected(), 10000));
        // a refuel is the streamer's gift, shown to the room while the danmu is on
        tap(room.getBinding().ivDanmu);
        tap(room.getBinding().ivAction);
        assertTrue(AppHarness.waitFor(() -> room.getBinding().giftAnimView.getVisibility() == View.VISIBLE, 5000));
        assertTrue(room.getBinding().giftAnimView.getTextNull().contains("添加了火药"));
        tap(room.getBinding().ivAnchorLive);
        assertEquals(View.VISIBLE, room.getBinding().ivMic.getVisibility());
        tap(room.getBinding().ivMic);
        dialogView(R.id.tv_tip_confirm).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return h.server.state.mic == 1;
            }
        }, 5000));
    }
}
