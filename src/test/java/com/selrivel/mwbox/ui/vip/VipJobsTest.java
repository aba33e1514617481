/*
 * Opens the VIP centre for a new user who has a deposit of 150, then checks three things. The
 * level reads VIP1 with 2%. A finished task can be claimed, leaving 5 coins. The first level pack
 * opens a payment dialog with its amount and two channels. Setup and navigation come from
 * DepositJobsTest's static helpers rather than a MeTabCase base.
 */
package com.selrivel.mwbox.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.deposit.DepositJobsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import standin.AppServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
        DepositJobsTest.newProcess();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    @Test public void vipCentreShowsTheLevelClaimsADoneTaskOnceAndOffersTheLevelPackForPayment() throws Exception {
        // The one-element array lets the lambda pass the created user out, since captured locals
        // must be effectively final.
        State.User[] user = {null};
        VipActivity a = DepositJobsTest.fromMeTab(server, R.id.Ao, VipActivity.class, u -> {
            user[0] = u;
            server.state.deposit(u, 150);
        }).get();
        assertTrue(AppHarness.waitFor(() -> a.taskAdapter.getDataSize() == 3 && a.depositAdapter.getDataSize() > 0
                && "VIP1".equals(a.binding.r.getText().toString()), 15000));
        assertEquals("2%", a.binding.o.getText().toString());
        // the login of today is done, the sign and the share are not
        assertEquals(2, a.taskAdapter.getData().get(0).taskReceive);
        assertEquals(0, a.taskAdapter.getData().get(1).taskReceive);

        // The unfinished task is tapped first, then the finished one. Its claim turns taskReceive
        // to 1 and leaves the server balance at exactly 5.
        DepositJobsTest.tapItem(a.binding.j, a.taskAdapter, 1, R.id.Fm);
        AppHarness.waitFor(() -> false, 300);
        DepositJobsTest.tapItem(a.binding.j, a.taskAdapter, 0, R.id.Fm);
        assertTrue(AppHarness.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(1, a.taskAdapter.getData().get(0).taskReceive);
        synchronized (server.state) {
            assertEquals(5, user[0].coin);
        }

        // The first deposit row opens a GamePlayDialog with payKind 1 showing ¥100. Its two
        // payment channels arrive from the server.
        DepositJobsTest.tapItem(a.binding.i, a.depositAdapter, 0, R.id.sj);
        GamePlayDialog pay = DepositJobsTest.shown(GamePlayDialog.class);
        assertEquals(1, pay.payKind);
        assertEquals("¥100", pay.amountView.getText().toString());
        assertTrue(AppHarness.waitFor(() -> pay.channelGroup.getChildCount() == 2, 15000));
    }
}
