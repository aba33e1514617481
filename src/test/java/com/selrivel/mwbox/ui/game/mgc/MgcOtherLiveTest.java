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
import org.robolectric.shadows.ShadowToast;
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

    /** The room of the first free device of type 9 (the streamer on air or not); the player holds 25 coins. */
    void enter(int amount, boolean onAir) throws Exception {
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
            h.server.state.live = onAir ? live : null;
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

    /** The danmu line showing this text (lines leave once they have crossed the view), or null. */
    View danmu(String text) {
        for (int i = 0; i < room.getBinding().danmuView.getChildCount(); i++) {
            View line = room.getBinding().danmuView.getChildAt(i);
            if (text.equals(((TextView) line).getText().toString())) return line;
        }
        return null;
    }

    /** The text of a view of the dialog shown last ("" while it has none). */
    static String dialogText(int id) {
        TextView view = dialogView(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test public void theStreamPlaysChatIsSentAndShownTheChatterFollowedGiftsSentAndTheStreamersMicTurnedOn()
            throws Exception {
        enter(10000, true); // VIP level 4: chat is open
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
        assertTrue(AppHarness.waitFor(() -> danmu(me.nickName + "：主播好") != null, 5000));

        // another viewer's line, and its sender followed
        State.User viewer;
        String token;
        synchronized (h.server.state) {
            viewer = h.server.state.newUser("另一位", "");
            token = h.server.state.newToken(viewer);
        }
        okhttp3.WebSocket other = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
                .url(h.server.liveSocketUrl()).build(), new okhttp3.WebSocketListener() { });
        other.send("{\"cmd\":\"join\",\"userId\":\"" + viewer.userId + "\",\"token\":\"" + token
                + "\",\"mac\":\"" + manager.UserManager.getInstance().getMac() + "\"}");
        other.send("{\"cmd\":\"chat\",\"text\":\"晚上好\"}");
        View[] line = {null};
        assertTrue(AppHarness.waitFor(() -> (line[0] = danmu("另一位：晚上好")) != null, 5000));
        other.close(1000, null);
        tap(line[0]);
        dialogView(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return me.follows.contains(viewer.userId);
            }
        }, 5000));

        // the show's gift: its countdown, and coins to exchange for gifts lead to the pay dialog
        tap(room.getBinding().layoutLiveGift);
        assertTrue(dialogText(R.id.tv_tip_message).contains("01:30"));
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

    @Test public void theBuffItsShopLinkTheCheckInTaskRankAndLotteryOpenFromTheRoom() throws Exception {
        enter(0, false);
        synchronized (h.server.state) {
            me.did("sign"); // checked in today
        }
        assertTrue(AppHarness.waitFor(() -> room.getBinding().marqueeView.getVisibility() == View.VISIBLE, 10000));
        room.getBinding().marqueeView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof buff.BuffDialog);
        room.getBinding().marqueeView.performLongClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.welfare.DailyGiftDialog, 5000));

        // the check-in's reward is taken in the room's task list
        long score = me.score;
        assertEquals(View.VISIBLE, room.getBinding().ivTask.getVisibility());
        tap(room.getBinding().ivTask);
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.gamecore_task_receive)
                .equals(dialogText(R.id.row_button)), 5000));
        tap(dialogView(R.id.row_button));
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.gamecore_task_received)
                .equals(dialogText(R.id.row_button)), 5000));
        synchronized (h.server.state) {
            assertEquals(score + 10, me.score);
        }

        tap(room.getBinding().ivGameRank);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.selrivel.mwbox.dialog.sh.rank.GameRankDialog);

        // the draws left open the wheel, and a draw spends one
        assertEquals("3", room.getBinding().L0.getTextNull());
        tap(room.getBinding().L0);
        assertTrue(AppHarness.waitFor(() -> room.rankDialog != null && room.rankDialog.isShowing(), 5000));
        tap(room.rankDialog.binding.btnOne);
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return me.lotteryNum == 2;
            }
        }, 5000));
    }

    @Test public void chatAsksForVipLevelFourAndRefusesAnEmptyLineAndTheStreamersWelfareIsTakenOnce() throws Exception {
        enter(0, true);
        // below VIP level 4 the chat leads to the pay dialog
        tap(room.getBinding().ivChat);
        assertEquals(room.getString(R.string.live_level_chat), dialogText(R.id.tv_tip_message));
        tap(dialogView(R.id.tv_tip_confirm));
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.deposit.GameDepositDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().dismiss();

        // level 4 reached, and the streamer opens a welfare: back in the room both are there
        synchronized (h.server.state) {
            me.amount = 10000;
            h.server.state.welfareId = "w1";
        }
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> room.getBinding().welfareView.getVisibility() == View.VISIBLE, 10000));
        tap(room.getBinding().ivChat);
        assertEquals(View.VISIBLE, room.getBinding().layoutChat.getVisibility());
        tap(room.getBinding().tvSend);
        assertEquals(room.getString(R.string.chat_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, room.getBinding().layoutChat.getVisibility());

        long score = me.score;
        tap(room.getBinding().welfareView);
        assertEquals(View.GONE, room.getBinding().welfareView.getVisibility());
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.modlgb_receive_score, "100")
                .equals(dialogText(R.id.dialog_message)), 5000));
        synchronized (h.server.state) {
            assertEquals(score + 100, me.score);
        }
        // taken: the welfare is not offered again when the room comes back
        controller.pause().resume();
        assertTrue(AppHarness.waitFor(() -> ChannelManager.getInstance().isConnected(), 10000));
        AppHarness.waitFor(() -> false, 1000);
        assertEquals(View.GONE, room.getBinding().welfareView.getVisibility());
    }
}
