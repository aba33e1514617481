package com.selrivel.mwbox.ui.game.mgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.selrivel.mwbox.ui.game.mgc.other.MgcOtherActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    @After public void close() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (h != null) h.close();
    }

    void enter() throws Exception {
        h = RoomHarness.enter(9);
        synchronized (h.server.state) {
            me = h.server.state.userByPhone("13800000000");
            me.coin = 25;
        }
        controller = Robolectric.buildActivity(MgcOtherActivity.class, h.intent).setup();
        room = controller.get();
        assertTrue(AppHarness.waitFor(() -> "25".equals(room.getBinding().tvCoin.getTextNull()), 10000));
    }

    @Test public void enteringShowsTheMachinesVideoTheFreeSeatAndTheBalance() throws Exception {
        enter();
        assertEquals(View.VISIBLE, room.getBinding().tvStart.getVisibility());
        assertEquals("1P上机", room.getBinding().tvStart.getTextNull());
        boolean[] frame = {false};
        room.getBinding().rtcRenderer.addFrameListener(bitmap -> frame[0] = true, 1f);
        assertTrue(AppHarness.waitFor(() -> frame[0], 5000));
    }
}
