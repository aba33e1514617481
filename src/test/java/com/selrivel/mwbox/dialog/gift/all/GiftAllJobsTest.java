/*
 * Two Robolectric tests of the gift centre dialog, opened through the home fragment's welfare
 * route against a local AppServer. The first claims sign-in day 1, which the server must record as
 * one new-user day and 10 coins, then taps today's daily gift to reach payment. The second seeds
 * the server first: a limited new-user pack, today's birthday, a live show and a 10% cash-back
 * rate. It then checks the god-of-wealth rate text, the pack's payment, and the live link copy. On
 * a second dialog it checks the birthday page URL.
 */
package com.selrivel.mwbox.dialog.gift.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import competition.rank.CompetitionJobsTest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import run.AppHarness;
import standin.AppServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class GiftAllJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /**
     * Lays the list out at 720 by 1280 so the row's view holder exists before the click; unlike
     * the other tap helpers, it does not wait afterwards.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The home's welfare route opens the gift centre; a sign-in day is claimed, today's daily gift goes to payment. */
    @Test public void giftCentreClaimsSignInAndPaysDailyGift() throws Exception {
        MainActivity main = CompetitionJobsTest.loggedInMain();
        GameMainFragment.getInstance().openWelfareGift();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftAllDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        GiftAllDialog gifts = (GiftAllDialog) ShadowDialog.getLatestDialog();
        // The sign, day and card tabs must be visible as soon as the dialog shows, before any data
        // wait.
        assertEquals(View.VISIBLE, gifts.bind().tabSign.getVisibility());
        assertEquals(View.VISIBLE, gifts.bind().tabDay.getVisibility());
        assertEquals(View.VISIBLE, gifts.bind().tabCard.getVisibility());

        AppHarness.waitFor(() -> false, 600);
        click(gifts.bind().signList, 0); // day 1 is open today
        // Polls for up to three seconds for the first sign-in item to change to receiveFlag 2
        // after the claim.
        assertTrue(AppHarness.waitFor(() -> gifts.signAdapter.getItem(0).receiveFlag == 2, 3000));
        synchronized (server.state) {
            // The first user in the server's map is taken as the logged-in account.
            State.User me = server.state.users.values().iterator().next();
            assertEquals(1, me.newUserDays);
            assertEquals(10, me.coin);
        }

        // showTab(2) brings up the list read below as dayGiftList; the 600 ms wait lets it fill
        // before row 0 is tapped.
        gifts.showTab(2);
        AppHarness.waitFor(() -> false, 600);
        click(gifts.bind().dayGiftList, 0); // today's gift: the payment sheet
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GamePlayDialog, 3000));
    }

    /** The new-user pack, birthday, live and god-of-wealth tabs show from the server's state, each doing its job. */
    @Test public void giftCentreTabsFollowTheServersState() throws Exception {
        MainActivity main = CompetitionJobsTest.loggedInMain();
        LiveInfoBean live = new LiveInfoBean();
        synchronized (server.state) {
            GiftNewUserBean pack = new GiftNewUserBean();
            pack.amount = "6";
            pack.limitFlag = true;
            server.state.gifts.add(pack);
            // Today's date is formatted as MM-dd in the China locale, so the birthday tab has a
            // birthday of today to show.
            server.state.users.values().iterator().next().birthday = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
            live.liveStatus = 1;
            // The same LiveInfoBean object is kept so that the clipboard check below compares
            // against its liveUrl.
            live.liveUrl = "rtmp://127.0.0.1/show";
            server.state.live = live;
            // This backRate of 10 is what the god-of-wealth tab must print as "返现比例 10%".
            server.state.backRate = 10;
        }
        GameMainFragment.getInstance().openWelfareGift();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftAllDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        GiftAllDialog gifts = (GiftAllDialog) ShadowDialog.getLatestDialog();
        gifts.bind().tabGodWealth.performClick();
        assertEquals("返现比例 10%", gifts.bind().godWealthRate.getText().toString());
        gifts.bind().tabNewUser.performClick();
        AppHarness.waitFor(() -> false, 600);
        gifts.bind().newUserBuy1.performClick(); // the pack's price: the payment sheet
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GamePlayDialog, 3000));
        gifts.bind().tabLive.performClick();
        AppHarness.waitFor(() -> false, 600);
        gifts.bind().liveImage.performClick(); // the show's link is copied
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(live.liveUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The birthday check runs on a second gift centre; the poll waits until the latest dialog
        // is a new instance rather than the first one.
        GameMainFragment.getInstance().openWelfareGift();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GiftAllDialog
                && ShadowDialog.getLatestDialog() != gifts && ShadowDialog.getLatestDialog().isShowing(), 10000));
        GiftAllDialog again = (GiftAllDialog) ShadowDialog.getLatestDialog();
        again.bind().tabBirthday.performClick();
        AppHarness.waitFor(() -> false, 600);
        again.bind().birthdayImage.performClick(); // the birthday gift's page
        // Tapping the birthday image must start an activity whose "url" extra is the server's H5
        // base plus "birthday".
        assertEquals(server.h5Url() + "birthday", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }
}
