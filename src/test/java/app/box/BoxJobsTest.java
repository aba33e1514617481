/*
 * Drives the blind-box dialog against a local AppServer under Robolectric. The sign banner link
 * opens the dialog, one box is chosen and opened, and then both the server's user record and a
 * reopened dialog must show that box as opened. The rules and batch-history dialogs are checked
 * from the reopened dialog. Each test starts a fresh server and resets the app's process state,
 * and closes the server afterwards.
 */
package app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.boxdialog.BoxResultDialog;
import app.boxdialog.BoxRuleDialog;
import app.valronex.ValroNexDialog;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.ui.deposit.DepositJobsTest;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import run.AppHarness;
import standin.AppServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class BoxJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
        DepositJobsTest.newProcess();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /**
     * Opens the box dialog the way a user would, through a banner whose link is the sign route,
     * and waits up to 15 seconds for it to be showing with nine boxes bound. The extra 600 ms wait
     * has a condition that never turns true, which lets pending work settle before the caller
     * taps.
     */
    static BoxDialog fromSignBanner() throws Exception {
        BannerBean banner = new BannerBean();
        banner.html5Url = "ddbox://mall/mall/gameSign";
        GameMainFragment.getInstance().onBannerUrlClick(banner);
        BoxDialog[] box = {null};
        assertTrue(AppHarness.waitFor(() -> (box[0] = GameMainFragment.getInstance().signDialog) != null
                && box[0].isShowing() && box[0].adapter.getItemCount() == 9, 15000));
        AppHarness.waitFor(() -> false, 600);
        return box[0];
    }

    /**
     * Each tap is followed by the same 600 ms wait, so that dialogs or updates the tap triggers
     * can arrive before the next assertion.
     */
    static void tap(View v) throws Exception {
        v.performClick();
        AppHarness.waitFor(() -> false, 600);
    }

    @Test public void blindBoxOpensTheChosenBoxShowsTheRewardRulesAndTheBatchHistory() throws Exception {
        DepositJobsTest.loggedIn(server, u -> { });
        AppHarness.waitFor(() -> false, 500);
        BoxDialog box = fromSignBanner();

        tap(box.binding.openButton); // nothing chosen: nothing opened
        RecyclerView grid = box.binding.boxRecycler;
        // The grid is measured and laid out at 1000 by 1000 by hand so its view holders exist;
        // without a layout, findViewHolderForAdapterPosition has no holder to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        tap(grid.findViewHolderForAdapterPosition(2).itemView);
        tap(box.binding.openButton);

        BoxResultDialog result = DepositJobsTest.shown(BoxResultDialog.class);
        assertTrue(result.rewardText.getText().toString().contains("5电玩币"));
        assertFalse(box.isShowing());
        // The state is read while holding its monitor, so the check does not interleave with code
        // that synchronizes on the same object.
        synchronized (server.state) {
            State.User u = server.state.userByPhone("13800000000");
            assertEquals(5, u.coin);
            // In the user's first box batch, only the chosen index 2 is marked opened, while index
            // 0 stays closed.
            assertTrue(u.boxes.values().iterator().next()[2]);
            assertFalse(u.boxes.values().iterator().next()[0]);
        }
        result.dismiss();

        box = fromSignBanner();
        assertTrue(box.adapter.getBox(2).opened);
        tap(box.binding.ruleButton);
        assertTrue(DepositJobsTest.shown(BoxRuleDialog.class).isShowing());
        tap(box.binding.recordButton);
        ValroNexDialog history = DepositJobsTest.shown(ValroNexDialog.class);
        assertTrue(AppHarness.waitFor(() -> history.adapter.boxLists.get(0) != null, 15000));
        assertTrue(history.adapter.boxLists.get(0).get(2).opened);
    }
}
