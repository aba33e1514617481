package com.selrivel.mwbox.ui.game.tbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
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
    @Test public void playerRoomSeatBetsLeaveResultAndPlayAgain() throws Exception {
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
}
