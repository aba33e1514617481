package com.selrivel.mwbox.ui.game.tbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity;
import com.selrivel.mwbox.ui.game.tbj.video.TbjActivity;
import com.selrivel.mwbox.databinding.ActivityGameTbjBinding;
import app.dialog.tip.ResultDialog;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import manager.UserManager;
import run.AppHarness;
import run.RoomHarness;
import standin.State;

/** The coin-pusher rooms (game types 3 and 8, 11, 12 and 18) from the home screen's seat tap. */
@RunWith(RobolectricTestRunner.class)
public class TbjRoomsTest {
    RoomHarness h;

    @After public void close() throws Exception {
        if (h != null) h.close();
    }

    <A extends Activity> A open(int type, Class<A> room) throws Exception {
        h = RoomHarness.enter(type);
        assertEquals(room.getName(), h.intent.getComponent().getClassName());
        return Robolectric.buildActivity(room, h.intent).setup().get();
    }

    State.User me() {
        synchronized (h.server.state) {
            return h.server.state.user(App.getConfig().userId);
        }
    }

    static void pause() throws InterruptedException {
        AppHarness.waitFor(() -> false, 600);
    }

    /** Jobs 1, 2, 3, 5 in the room of types 3 and 8: seat, +1 and +10 bets, leave, result, its frame, play again. */
    public void playerRoomSeatBetsLeaveResultAndPlayAgain() throws Exception {
        TbjPlayerActivity a = open(3, TbjPlayerActivity.class);
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.totalScoreView.getText().toString()), 10000));
        assertEquals(a.getString(R.string.e6), a.nickView.getText().toString());

        a.tab3Button.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isSelfSeated() && a.bet1Button.isEnabled(), 15000));
        a.bet1Button.performClick();
        assertTrue(AppHarness.waitFor(() -> "990".equals(a.totalScoreView.getText().toString()), 5000));
        pause();
        a.bet10Button.performClick();
        assertFalse(a.bet10Button.isEnabled());
        assertTrue(AppHarness.waitFor(() -> "890".equals(a.totalScoreView.getText().toString()), 2000));
        AppHarness.waitFor(() -> false, 300);
        a.bet1Button.performClick();
        assertEquals("投币正在进行中，请稍后", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHarness.waitFor(() -> a.bet10Button.isEnabled(), 4000));

        pause();
        a.findViewById(R.id.B8).performClick();
        assertTrue(a.exitDialog.isShowing());
        pause();
        a.exitDialog.findViewById(R.id.il).performClick();
        // 11 coins pushed twice: 11 x 10 x 2 / 2
        assertTrue(AppHarness.waitFor(() -> a.winDialog != null && a.winDialog.isShowing(), 10000));
        assertEquals("110", a.winDialog.messageView.getText().toString());
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.totalScoreView.getText().toString()), 5000));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return h.server.state.files.keySet().stream().anyMatch(k -> k.contains(App.getConfig().userId + "_"));
            }
        }, 10000));

        a.winDialog.cancelView.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isSelfSeated(), 10000));
        assertFalse(a.isFinishing());
    }

    /** Jobs 1, 2, 3, 5 and 6 in the online room (11): a team member's seat, bets, the team timer and flag, leave, result. */
    public void onlineRoomTeamSeatBetsTeamFlagLeaveAndResult() throws Exception {
        TbjPlayerOnlineActivity a = open(11, TbjPlayerOnlineActivity.class);
        synchronized (h.server.state) {
            me().teamNo = "1";
            h.server.state.teamSeconds = 20;
        }
        assertTrue(AppHarness.waitFor(() -> "1000".equals(a.coinScoreView.getText().toString()), 10000));
        assertEquals(a.getString(R.string.e6), a.networkView.getText().toString());

        a.idleTab.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isOnSeat() && a.coinButton.isEnabled(), 15000));
        a.coinButton.performClick();
        assertTrue(AppHarness.waitFor(() -> "990".equals(a.coinScoreView.getText().toString()), 5000));
        pause();
        a.autoCoinButton.performClick();
        assertFalse(a.autoCoinButton.isEnabled());
        assertTrue(AppHarness.waitFor(() -> "890".equals(a.coinScoreView.getText().toString()), 2000));
        AppHarness.waitFor(() -> false, 300);
        a.coinButton.performClick();
        assertEquals("投币正在进行中，请稍后", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHarness.waitFor(() -> a.autoCoinButton.isEnabled(), 4000));

        // the team window ends: the team timer asks, and going on sends the team flag
        assertTrue(AppHarness.waitFor(() -> a.teamDialog != null && a.teamDialog.isShowing(), 10000));
        a.teamDialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return h.server.state.machine(UserManager.getInstance().getMac()).seat(1).team == 1;
            }
        }, 5000));

        pause();
        a.findViewById(R.id.B8).performClick();
        assertTrue(a.menuDialog.isShowing());
        a.menuDialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> a.scoreTipDialog != null && a.scoreTipDialog.isShowing(), 10000));
        assertEquals("110", a.scoreTipDialog.messageView.getText().toString());
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (h.server.state) {
                return h.server.state.files.keySet().stream().anyMatch(k -> k.contains(App.getConfig().userId + "_"));
            }
        }, 10000));
        pause();
        a.scoreTipDialog.cancelView.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isOnSeat(), 10000));
    }

    /** Jobs 1, 2, 3, 5 in the video room (12, 18): seat, jackpot, bets of 10 and of a chosen 1, leave, result, play again. */
    @Test public void videoRoomSeatJackpotBetsLeaveResultAndPlayAgain() throws Exception {
        TbjActivity a = open(12, TbjActivity.class);
        ActivityGameTbjBinding b = a.requireBinding();
        assertTrue(AppHarness.waitFor(() -> "1000".equals(b.t.getText().toString()) && "0".equals(b.N.getText().toString()), 10000));

        b.i0.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isRoomOpen() && b.h.isEnabled(), 15000));
        b.h.performClick();
        assertTrue(AppHarness.waitFor(() -> "900".equals(b.t.getText().toString()), 5000));
        // the pool grows by the bet: 100 shared 50, 30, 20
        assertTrue(AppHarness.waitFor(() -> "100".equals(b.N.getText().toString()), 5000));
        assertEquals("50", b.Q.getText().toString());
        assertEquals("30", b.S.getText().toString());
        assertEquals("20", b.U.getText().toString());
        pause();
        b.j.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        pause();
        b.h.performClick();
        assertTrue(AppHarness.waitFor(() -> "890".equals(b.t.getText().toString()), 5000));

        pause();
        b.J.performClick();
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.il).performClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ResultDialog result = (ResultDialog) ShadowDialog.getLatestDialog();
        assertEquals("110", result.messageView.getText().toString());
        assertTrue(AppHarness.waitFor(() -> "1000".equals(b.t.getText().toString()), 5000));
        pause();
        result.cancelView.performClick();
        assertTrue(AppHarness.waitFor(() -> a.isRoomOpen(), 10000));
    }
}
