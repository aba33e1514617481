/*
 * Logs in against a local AppServer and opens the daily gift dialog through the ddbox
 * welfareGiftDay link. Only row 0 may lead to the payment sheet. A paid result comes back through
 * AlPayResultActivity, which must close the daily dialog and raise the server user's amount to 6.
 * A first-deposit dialog is then built from a hand-filled bean and must pass its charge id, kind
 * and price to the payment sheet. FusedPayApi's paid flag is reset after each test so it does not
 * carry into the next one.
 */
package app.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.kuaiqian.fusedpay.sdk.FusedPayApi;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.FirstDepositBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.deposit.AlPayResultActivity;
import com.selrivel.mwbox.ui.deposit.DepositJobsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WelfareGiftsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
        DepositJobsTest.newProcess();
    }

    @After public void stopServer() throws Exception {
        FusedPayApi.setPaid(false);
        server.close();
    }

    /**
     * Measures the list at 1000 by 4000 and lays it out so the row has a view holder, taps the
     * row, then waits 600 ms for whatever the tap opens.
     */
    static void tapRow(RecyclerView list, int position) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHarness.waitFor(() -> false, 600);
    }

    @Test public void dailyGiftSellsOnlyTodaysPackAndClosesWhenPaidFirstDepositGoesToPayment() throws Exception {
        MainActivity main = DepositJobsTest.loggedIn(server, u -> { });
        AppHarness.waitFor(() -> false, 600);
        // the rooms' buff-shop link; the first-deposit dialog below is opened by nothing in the app
        utils.ClipboardHelper.open(main, "ddbox://mall/mall/welfareGiftDay?login=true");
        // Waits up to 15 seconds until the latest dialog is the daily gift dialog with four rows
        // bound, that is, after its data have loaded.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DailyGiftDialog
                && ((DailyGiftDialog) ShadowDialog.getLatestDialog()).adapter.getItemCount() == 4, 15000));
        DailyGiftDialog daily = (DailyGiftDialog) ShadowDialog.getLatestDialog();
        assertTrue(daily.isShowing());

        tapRow(daily.binding.rvGifts, 1);
        // Row 1 is another day's pack and answers only with this toast.
        assertEquals("当前天数不可购买，请点击可购买项。", ShadowToast.getTextOfLatestToast());
        tapRow(daily.binding.rvGifts, 0);
        // shown() throws AssertionError while no GamePlayDialog is up. The poll catches that error
        // and keeps waiting until the sheet shows two payment channels.
        assertTrue(AppHarness.waitFor(() -> {
            try {
                return DepositJobsTest.shown(GamePlayDialog.class).channelGroup.getChildCount() == 2;
            } catch (AssertionError none) {
                return false;
            }
        }, 15000));
        GamePlayDialog pay = DepositJobsTest.shown(GamePlayDialog.class);
        assertEquals("一次性获得606电玩币", pay.contentView.getText().toString());

        // The SDK's paid flag is set before the pay tap so the payment succeeds. Robolectric does
        // not launch started activities by itself, so the result activity is built by hand from
        // the captured intent.
        FusedPayApi.setPaid(true);
        pay.findViewById(R.id.play_pay).performClick();
        Intent[] result = {null};
        assertTrue(AppHarness.waitFor(() -> (result[0] = shadowOf(main).getNextStartedActivity()) != null, 15000));
        Robolectric.buildActivity(AlPayResultActivity.class, result[0]).setup();
        assertTrue(AppHarness.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(daily.isShowing());
        synchronized (server.state) {
            assertEquals(6, server.state.userByPhone("13800000000").amount);
        }

        FirstDepositBean first = new FirstDepositBean();
        first.amount = "1";
        first.chargeId = "first1";
        first.coin = "100电玩币";
        first.coinDesc = "首充立得";
        FirstDepositDialog firstDialog = new FirstDepositDialog(main);
        firstDialog.showFirstDeposit(first);
        AppHarness.waitFor(() -> false, 600);
        firstDialog.findViewById(R.id.g9).performClick();
        GamePlayDialog firstPay = DepositJobsTest.shown(GamePlayDialog.class);
        assertEquals(3, firstPay.payKind);
        assertEquals("first1", firstPay.chargeId);
        assertEquals("¥1", firstPay.amountView.getText().toString());
    }
}
