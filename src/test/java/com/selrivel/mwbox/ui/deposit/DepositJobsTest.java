/*
 * Tests the deposit page, opened from the me tab, against a local AppServer: buying a pack through
 * the payment SDK, claiming card coins and exchanging score for coins. Its static helpers
 * (newProcess, loggedIn, fromMeTab, shown, tapItem) are public so other tests can reuse them. Each
 * test clears the tab fragments' static instances and sets FusedPayApi to unpaid before it runs,
 * and sets unpaid again after it. The instance fromMeTab keeps the server record for 13800000000
 * in user, which tests read while holding server.state's lock.
 */
package com.selrivel.mwbox.ui.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.kuaiqian.fusedpay.sdk.FusedPayApi;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.launcher.LauncherJobsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.rank.main.RankFragment;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.function.Consumer;
import run.AppHarness;
import standin.AppServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class DepositJobsTest {
    AppServer server;
    /**
     * The server's record for 13800000000, set by the instance fromMeTab.
     */
    State.User user;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
        newProcess();
        // The SDK starts each test answering unpaid; the pay test switches it to paid partway
        // through.
        FusedPayApi.setPaid(false);
    }

    /** A new process: no tab page is left from an earlier one. */
    public static void newProcess() {
        // These are static fields, so without clearing they would keep fragments from an earlier
        // test's activity.
        GameMainFragment.instance = null;
        RankFragment.instance = null;
        TaskFragment.provider.setInstance(null);
        CommunityFragment.instance = null;
        CCNestFragment.instance = null;
        UserFragment.instance = null;
    }

    @After public void stopServer() throws Exception {
        FusedPayApi.setPaid(false);
        server.close();
    }

    /** Logged in as 13800000000, the "me" tab shown; its button viewId tapped; the activity it starts, built. */
    <T extends Activity> ActivityController<T> fromMeTab(int viewId, Class<T> type) throws Exception {
        // The same as the other overload, with no change to the user.
        return fromMeTab(viewId, type, u -> { });
    }

    <T extends Activity> ActivityController<T> fromMeTab(int viewId, Class<T> type, Consumer<State.User> setUp)
            throws Exception {
        ActivityController<T> page = fromMeTab(server, viewId, type, setUp);
        synchronized (server.state) {
            // Read after login, so it is the same record that setUp changed.
            user = server.state.userByPhone("13800000000");
        }
        return page;
    }

    /** Logged in as 13800000000 (set up by setUp), the "me" tab shown; its button viewId tapped; the activity it
     *  starts, built. */
    public static <T extends Activity> ActivityController<T> fromMeTab(AppServer server, int viewId, Class<T> type,
                                                                        Consumer<State.User> setUp) throws Exception {
        MainActivity main = loggedIn(server, setUp);
        main.binding.rbUser.performClick();
        // Lets 600 ms pass after switching tabs; the condition never holds.
        AppHarness.waitFor(() -> false, 600);
        UserFragment.getInstance().getView().findViewById(viewId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails at once if the tap started a different activity than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> page = Robolectric.buildActivity(type, next).setup();
        AppHarness.waitFor(() -> false, 600);
        return page;
    }

    /** Logged in as 13800000000 from the launcher, that user set up by setUp: the main screen. */
    public static MainActivity loggedIn(AppServer server, Consumer<State.User> setUp) throws Exception {
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);
        synchronized (server.state) {
            // setUp runs while holding the state's lock, after login and before MainActivity is
            // built, so the first screens already see its changes.
            setUp.accept(server.state.userByPhone("13800000000"));
        }
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /** The dialog of that type shown last. */
    public static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Every dialog shown so far is scanned, and the last one that matches and is still
            // showing wins.
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        assertNotNull(type.getSimpleName() + " shown", found);
        return found;
    }

    /** Taps the list row of position in the list under root whose adapter is that one. */
    public static void tapItem(View root, BaseQuickAdapter<?, ?> adapter, int position) {
        tapItem(root, adapter, position, 0);
    }

    /** Taps the view childId (0: the row itself) of that row. */
    public static void tapItem(View root, BaseQuickAdapter<?, ?> adapter, int position, int childId) {
        // The view tree is searched depth first for a RecyclerView bound to this adapter, and
        // every match is tapped.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() == adapter) {
            RecyclerView list = (RecyclerView) root;
            // Measuring and laying out at 1080 by 4000 binds the rows, so the holder exists;
            // header rows are added to the position.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            View row = list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView;
            (childId == 0 ? row : row.findViewById(childId)).performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapItem(((ViewGroup) root).getChildAt(i), adapter, position, childId);
            }
        }
    }

    /** The pay dialog's pay button tapped; the SDK's answer delivered to the result activity. */
    void pay(ActivityController<DepositActivity> page, GamePlayDialog dialog) throws Exception {
        AppHarness.waitFor(() -> false, 600);
        dialog.findViewById(R.id.play_pay).performClick();
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] result = {null};
        assertTrue(AppHarness.waitFor(() -> (result[0] = shadowOf(page.get()).getNextStartedActivity()) != null, 15000));
        // The page is paused while the result activity runs and then resumed, the way the app
        // would return to it.
        page.pause();
        Robolectric.buildActivity(AlPayResultActivity.class, result[0]).setup();
        page.resume();
    }

    @Test public void buyingAPackStaysUnpaidUntilTheBillingPaysThenTheBalanceFollows() throws Exception {
        ActivityController<DepositActivity> page = fromMeTab(R.id.Qb, DepositActivity.class);
        DepositActivity a = page.get();
        // Four packs, the pay channels loaded, and view l showing "0".
        assertTrue(AppHarness.waitFor(() -> a.fifthDepositAdapter.getData().size() == 4 && a.payChannels != null
                && "0".equals(a.binding.l.getText().toString()), 15000));
        assertEquals(0, a.binding.p.getCurrentItem());

        // The pack at index 1 opens the pay dialog with two channels and an amount of ¥30.
        tapItem(a.binding.p, a.fifthDepositAdapter, 1);
        GamePlayDialog dialog = shown(GamePlayDialog.class);
        assertEquals(2, dialog.channelGroup.getChildCount());
        assertEquals("¥30", dialog.amountView.getText().toString());

        pay(page, dialog);
        assertTrue(AppHarness.waitFor(() -> "支付失败，未支付".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // An unpaid answer keeps the dialog open and leaves coin and amount on the server at 0.
        assertTrue(dialog.isShowing());
        synchronized (server.state) {
            assertEquals(0, user.coin);
            assertEquals(0, user.amount);
        }

        FusedPayApi.setPaid(true);
        pay(page, dialog);
        assertTrue(AppHarness.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(!dialog.isShowing());
        assertTrue(AppHarness.waitFor(() -> "30".equals(a.binding.l.getText().toString()), 15000));
        synchronized (server.state) {
            assertEquals(30, user.amount);
            // The score rises from the user's 1000 by 3000 for the ¥30 pack.
            assertEquals(1000 + 3000, user.score);
        }
    }

    @Test public void depositCentreFromTheMeTabShowsItsPageCardsAndClaimsTheCardCoins() throws Exception {
        // The user is given a game card under key 4 before login, so the page lists one card to
        // claim.
        DepositActivity a = fromMeTab(R.id.Hc, DepositActivity.class, u -> u.gameCards.put(4, "")).get();
        assertTrue(AppHarness.waitFor(() -> a.receiveAdapter.getData().size() == 1
                && "1000".equals(a.binding.n.getText().toString()), 15000));
        // page 5 of the link: past the tabs, on the last one (exchange)
        assertEquals(2, a.binding.p.getCurrentItem());
        assertEquals(View.VISIBLE, a.binding.b.getVisibility());
        assertTrue(a.binding.j.isEnabled());
        assertEquals("周卡今日可领取电玩币", a.receiveAdapter.getData().get(0).chargeBeginTime);

        a.binding.j.performClick();
        // After a claim the button is disabled, its text changes to string J, and the server
        // credits 100 coins.
        assertTrue(AppHarness.waitFor(() -> !a.binding.j.isEnabled(), 15000));
        assertEquals(a.getString(R.string.J), a.binding.j.getText().toString());
        synchronized (server.state) {
            assertEquals(100, user.coin);
        }
    }

    @Test public void scoreExchangeTurnsScoreIntoCoinsAndRefusesMoreThanTheScore() throws Exception {
        DepositActivity a = fromMeTab(R.id.Hc, DepositActivity.class).get();
        // 1000 score at 10:1 -> at most 100 coins, offered in the input
        assertTrue(AppHarness.waitFor(() -> "100".equals(a.exchangeBinding.b.getTextString()), 15000));

        // 101 coins is more than the 100 that 1000 score allows, so the exchange is refused with
        // toast g5.
        a.exchangeBinding.b.setText("101");
        a.exchangeBinding.f.performClick();
        assertEquals(a.getString(R.string.g5), ShadowToast.getTextOfLatestToast());

        // 30 coins cost 300 score, leaving 700; at 10 to 1 that allows at most 70 coins, which the
        // input now offers.
        a.exchangeBinding.b.setText("30");
        a.exchangeBinding.f.performClick();
        assertTrue(AppHarness.waitFor(() -> "30".equals(a.binding.l.getText().toString())
                && "700".equals(a.binding.n.getText().toString()), 15000));
        assertEquals("70", a.exchangeBinding.b.getTextString());
        synchronized (server.state) {
            assertEquals(30, user.coin);
            assertEquals(700, user.score);
        }
    }
}
