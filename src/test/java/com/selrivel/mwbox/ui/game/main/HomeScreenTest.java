/*
 * Drives the app from launch to MainActivity's home tab under Robolectric, against an AppServer
 * started fresh for every test, and checks what the home fragment loads and where its taps lead.
 * Some tests first set server state such as a known user or a live show, then reach the home
 * screen through homeShown(). started() reads the intents the main screen fires, and server state
 * is changed and checked under its lock. newProcess() clears the config and the tab fragments'
 * static instances before and after each test, so nothing from one test carries into the next.
 */
package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.ui.live.detail.LiveNewActivity;
import app.dialog.liverank.LiveRankDialog;
import dialog.RealNameDialog;
import dialog.TeenagerDialog;
import limit.GameLimitDialog;
import utils.SpUtils;
import app.game.DeviceLitDialog;
import com.selrivel.mwbox.app.App;
import manager.UserManager;
import app.config.UserConfig;
import app.box.BoxDialog;
import app.dialog.seat.LotteryDialog;
import app.dialog.seat.LotteryResultDialog;
import app.dialog.seat.SingleResultDialog;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.databinding.FragmentGameMainBinding;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewV2Adapter;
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
import run.AppHarness;
import standin.AppServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    AppServer server;
    MainActivity main;
    org.robolectric.android.controller.ActivityController<MainActivity> mainController;
    GameMainFragment home;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
        newProcess();
        // the tap guard runs on real time: an earlier test's last tap must not swallow the login tap
        Thread.sleep(600);
    }

    /** A new process: no config in memory and no tab page left from an earlier one. */
    static void newProcess() {
        // A fresh UserConfig leaves no logged-in user behind from an earlier test.
        App.config = new UserConfig();
        GameMainFragment.instance = null;
        RankFragment.instance = null;
        // TaskFragment keeps its instance behind a provider, so it is cleared through setInstance
        // rather than a field.
        TaskFragment.provider.setInstance(null);
        CommunityFragment.instance = null;
        CCNestFragment.instance = null;
        UserFragment.instance = null;
    }

    @After public void stopServer() throws Exception {
        // Checks the static field first, so getInstance() is not called when no UserManager
        // exists.
        if (UserManager.instance != null) UserManager.getInstance().release();
        // the process ends: its main screen goes (the app keeps a list of its open screens)
        if (mainController != null) mainController.pause().stop().destroy();
        newProcess();
        server.close();
    }

    /** From the start: consent, one-key login, the main screen with the home tab loaded. */
    void homeShown() throws Exception {
        // consentGiven() returns a launcher that is already past consent. After the Fa click,
        // mainStarted() gives the intent the launcher sends to MainActivity.
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);
        mainController = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        main = mainController.get();
        home = GameMainFragment.getInstance();
        // The home tab is ready once the adapter manager exists and tab 1000's list has at least
        // one device. list() is checked for null because that adapter may not exist yet.
        assertTrue(AppHarness.waitFor(() -> home.adapterManager != null && list(1000) != null
                && list(1000).getItemCount() > 0, 8000));
        // the login tap's guard is past
        pause();
    }

    GameNewV2Adapter list(int tab) {
        // Adapters are looked up by tab type, not by page position.
        return home.adapterManager.getNewAdapters().get(tab);
    }

    FragmentGameMainBinding b() {
        return home.getBinding();
    }

    /** the activity the app started last (null: none) */
    Intent started() {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once and a further call gives null unless another has started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the seat 1P of the device card at that position of a tab's list. */
    void tapDevice(int tab, int position) throws Exception {
        RecyclerView rv = list(tab).getRecyclerView();
        // Waits until the card at that position is bound, since findViewHolderForAdapterPosition
        // gives null for items not laid out.
        assertTrue(AppHarness.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 3000));
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ug).performClick();
    }

    static void pause() throws Exception {
        // A plain 600 ms wait of real time, so the next tap is not taken as a repeat.
        AppHarness.waitFor(() -> false, 600);
    }

    @Test public void homeLoadsHeaderBannersTopBarAndFirstTabThenPullRefreshReloads() throws Exception {
        homeShown();
        // A new user's header shows 1000 and 0 in the second and third fields, the default name
        // and VIP0.
        assertTrue(AppHarness.waitFor(() -> "1000".equals(b().secondRefreshView.getText().toString()), 15000));
        assertEquals("0", b().thirdRefreshView.getText().toString());
        assertEquals("用户0000", b().fifthRefreshView.getText().toString());
        assertEquals("VIP0", b().firstRefreshView.getText().toString());
        // The server serves four header banners and seven tab pages.
        assertEquals(4, home.bannerAdapter.getBannerCount());
        assertEquals(7, home.adapterManager.getPageCount());
        // the side tab's badge: the boxes left today
        assertTrue(AppHarness.waitFor(() -> AppHarness.dump(b().q).contains("\"3\""), 15000));
        // Tab 1000 holds two devices, M1-1 then M1-2, and M1-2 starts with settleFlag false.
        assertEquals("M1-1", list(1000).getDevice(0).gameMac);
        assertEquals(2, list(1000).getItemCount());
        assertTrue(list(1000).getDevice(1).gameMac.equals("M1-2") && !list(1000).getDevice(1).settleFlag);

        synchronized (server.state) {
            // Once the server marks M1-1 occupied by another player, a pull refresh through
            // onRefresh must reload the list until device 0's settleFlag is false.
            server.state.occupy(server.state.device("M1-1"), "玩家X");
        }
        home.onRefresh(b().refreshLayout);
        assertTrue(AppHarness.waitFor(() -> !list(1000).getDevice(0).settleFlag, 15000));
    }

    @Test public void switchingTabsLoadsThatTabsDevicesAndKeepsTheStripInStep() throws Exception {
        homeShown();
        // pages: 1000, 999, 5, 1001, 1002, 1003, 2
        b().M.setCurrentItem(3);
        // Moving pager M to page 3 loads tab 1001 with four devices, each of type 6 or 7, and
        // strip g follows to 3.
        assertTrue(AppHarness.waitFor(() -> list(1001).getItemCount() == 4, 15000));
        assertEquals(3, b().g.getCurrentItem());
        for (int k = 0; k < 4; k++) {
            int type = list(1001).getDevice(k).gameType;
            assertTrue(type == 6 || type == 7);
        }
        // Going the other way, setting g to 5 without animation moves M to 5 and loads tab 1003,
        // whose first device is type 21. Tab 1000 keeps its two devices.
        b().g.setCurrentItem(5, false);
        assertTrue(AppHarness.waitFor(() -> b().M.getCurrentItem() == 5 && list(1003).getItemCount() > 0, 15000));
        assertEquals(21, list(1003).getDevice(0).gameType);
        assertEquals(2, list(1000).getItemCount());

        // a tap on the tab shown beside the current one selects it
        RecyclerView tabs = (RecyclerView) b().g.getViewPager().getChildAt(0);
        // The strip's ViewPager is at 5 here, so the tab beside it is position 6; its holder is
        // awaited before the click.
        int beside = b().g.getViewPager().getCurrentItem() + 1;
        assertTrue(AppHarness.waitFor(() -> tabs.findViewHolderForAdapterPosition(beside) != null, 3000));
        tabs.findViewHolderForAdapterPosition(beside).itemView.performClick();
        // Page 6 is type 2 in the order above, so selectedType must equal the data's type at 6 and
        // list 2 must load.
        assertTrue(AppHarness.waitFor(() -> b().g.getCurrentItem() == 6 && b().M.getCurrentItem() == 6
                && home.tabPagerAdapter.selectedType == home.tabPagerAdapter.getData().get(6).type
                && list(2).getItemCount() > 0, 15000));
    }

    @Test public void anOccupiedDeviceIsRefusedAndAFreeOneEntersAndStartsItsRoom() throws Exception {
        homeShown();
        // Position 1 is M1-2, which the server refuses with the occupied toast, and no activity
        // starts.
        tapDevice(1000, 1);
        AppHarness.waitFor(() -> false, 300);
        assertEquals("机器占用中,请选择其他机器。", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        pause();

        tapDevice(1000, 0);
        Intent[] room = {null};
        assertTrue(AppHarness.waitFor(() -> (room[0] = started()) != null, 15000));
        // The free M1-1 opens MgcPlayerActivity with the device, seat 1 as gameP, 0 for tzTime and
        // state, and an empty tzCoin.
        assertEquals("com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity", room[0].getComponent().getClassName());
        assertEquals("M1-1", ((DeviceLitBean) room[0].getSerializableExtra("device")).gameMac);
        assertEquals(1, room[0].getIntExtra("gameP", 0));
        // types 1, 9 and 10 enter watching first, passed on as quick
        assertEquals(1, room[0].getIntExtra("quick", -1));
        assertEquals(0, room[0].getIntExtra("tzTime", -1));
        assertEquals("", room[0].getStringExtra("tzCoin"));
        assertEquals(0, room[0].getIntExtra("state", -1));
        // The server has bound the one-key login's user to M1-1 and kept its settleFlag false.
        synchronized (server.state) {
            assertEquals("M1-1", server.state.userByPhone("13800000000").playingMac);
            assertFalse(server.state.device("M1-1").settleFlag);
        }
    }

    @Test public void aPlayerOfTheUserStripIsJoinedOnItsDevice() throws Exception {
        homeShown();
        assertTrue(AppHarness.waitFor(() -> home.userAdapter.getItem(0) != null, 15000));
        String mac = home.userAdapter.getItem(0).gameMac;
        // The strip's first player still sits on their device, so the server refuses the join.
        home.onUserItemClick(0);
        // the player is still on it: the server says so and nothing starts
        assertTrue(AppHarness.waitFor(() -> "机器占用中,请选择其他机器。".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertNull(started());

        synchronized (server.state) {
            // Once the occupant is cleared, the second click is accepted by the server. The app
            // either starts the room or shows router_unavailable, so either ends the wait and only
            // the server's playingMac is checked.
            server.state.occupy(server.state.device(mac), null);
        }
        pause();
        home.onUserItemClick(0);
        Intent[] room = {null};
        assertTrue(AppHarness.waitFor(() -> (room[0] = started()) != null
                || main.getString(R.string.router_unavailable).equals(ShadowToast.getTextOfLatestToast()), 15000));
        synchronized (server.state) {
            assertEquals(mac, server.state.userByPhone("13800000000").playingMac);
        }
    }

    @Test public void eachKindOfBannerGoesWhereItsLinkSays() throws Exception {
        homeShown();
        // Header banners in order: index 0 opens VIP with the login extra true, 1 opens deposit,
        // and 2 and 3 open the web page at the server's H5 base plus their path.
        String[] expected = {"com.selrivel.mwbox.ui.vip.VipActivity", "com.selrivel.mwbox.ui.deposit.DepositActivity",
                "com.selrivel.mwbox.ui.web.WebActivity", "com.selrivel.mwbox.ui.web.WebActivity"};
        for (int k = 0; k < 4; k++) {
            pause();
            // Null views and zero ids are passed, and k is the banner position. pause() before
            // each call keeps the calls apart.
            home.onBannerItemClick(null, null, 0, 0, k);
            Intent next = started();
            assertEquals(expected[k], next.getComponent().getClassName());
            if (k == 0) assertTrue(next.getBooleanExtra("login", false));
            if (k == 2) assertEquals(server.h5Url() + "activity", next.getStringExtra("url"));
            if (k == 3) assertEquals(server.h5Url() + "supercard", next.getStringExtra("url"));
        }
        // the pages' banners: keyword links go to their screens, others to the page they name
        java.util.List<BannerBean> page;
        synchronized (server.state) {
            // The first page of banners is read under the lock. Its first entry leads to the
            // deposit screen and its third to the web page ending in notice.
            page = server.state.banners.bannerPages.get(0);
        }
        pause();
        home.onBannerUrlClick(page.get(0));
        assertEquals("com.selrivel.mwbox.ui.deposit.DepositActivity", started().getComponent().getClassName());
        pause();
        home.onBannerUrlClick(page.get(2));
        assertEquals(server.h5Url() + "notice", started().getStringExtra("url"));
    }

    /** The phone user of the one-key login, already known to the server. */
    State.User knownUser(boolean real) {
        // Created before homeShown() so the one-key login finds an existing account with that
        // phone. real is set on that account.
        synchronized (server.state) {
            State.User u = server.state.newUser("老玩家", "");
            u.phone = "13800000000";
            u.real = real;
            return u;
        }
    }

    @Test public void realNameThenThePlayTimeLimitShowWhenTheServerCallsForThem() throws Exception {
        knownUser(false);
        synchronized (server.state) {
            // A user without real name plus a play limit ending an hour from now shows the
            // real-name dialog first and, once that is dismissed, the limit dialog.
            server.state.limitEnd = System.currentTimeMillis() + 3600000L;
        }
        homeShown();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog, 15000));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameLimitDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
    }

    @Test public void withoutALimitTeenagerModeShowsItsDialogAndIsStored() throws Exception {
        State.User u = knownUser(true);
        synchronized (server.state) {
            // A user with real set and teenagers on, and no limit set, gets the teenager dialog,
            // and the app stores 2 under user_key_teenagers.
            u.teenagers = true;
        }
        homeShown();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TeenagerDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        assertEquals(2, SpUtils.getInt("user_key_teenagers", 0));
    }

    @Test public void aLiveShowPlaysInTheHeaderAndATapOpensTheLivePageAndItsRank() throws Exception {
        LiveInfoBean live = new LiveInfoBean();
        // A show with liveStatus 1 is put on the server before login.
        live.liveStatus = 1;
        live.liveUrl = "rtmp://127.0.0.1/live/show1";
        synchronized (server.state) {
            server.state.live = live;
        }
        homeShown();
        // The header's player must use the show's URL as its data source, and view s must be
        // visible.
        assertTrue(AppHarness.waitFor(() -> home.mediaPlayer != null && live.liveUrl.equals(dataSource(home.mediaPlayer))
                && b().s.getVisibility() == android.view.View.VISIBLE, 15000));
        pause();
        // A tap on s starts LiveNewActivity carrying the same show as its liveBean extra.
        b().s.performClick();
        Intent page = started();
        assertEquals(LiveNewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(live.liveUrl, ((LiveInfoBean) page.getSerializableExtra("liveBean")).liveUrl);

        // The live page is built from that intent. Its player uses the same URL, and live_rank
        // opens a rank dialog whose first list has at least one entry.
        LiveNewActivity livePage = Robolectric.buildActivity(LiveNewActivity.class, page).setup().get();
        assertEquals(live.liveUrl, dataSource(livePage.player));
        livePage.findViewById(R.id.live_rank).performClick();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveRankDialog
                && ((LiveRankDialog) ShadowDialog.getLatestDialog()).adapter1.getItemCount() > 0, 15000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static String dataSource(Object player) {
        try {
            // getDeclaredField looks only at the player's own class, not its superclasses. Any
            // reflection failure becomes an AssertionError so the test fails right there.
            java.lang.reflect.Field f = player.getClass().getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the side tab of that kind in the top strip. */
    void tapSideTab(int kind) throws Exception {
        pause();
        // Scans the top strip's adapter for the first banner of that kind, clicks its holder in
        // view q, and fails if none matches.
        for (int p = 0; p < home.topBannerTabAdapter.getItemCount(); p++) {
            if (home.topBannerTabAdapter.getBanner(p).mTabType == kind) {
                RecyclerView.ViewHolder h = b().q.findViewHolderForAdapterPosition(p);
                h.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no side tab " + kind);
    }

    @Test public void theLotteryTabShowsItsDrawsAndTheWheelDrawsOnceTenTimesThenRefuses() throws Exception {
        State.User u = knownUser(true);
        synchronized (server.state) {
            // Eleven draws and depositType 1 are set before login, and the strip's badge must show
            // 11.
            u.lotteryNum = 11;
            server.state.depositType = 1;
        }
        homeShown();
        assertTrue(AppHarness.waitFor(() -> AppHarness.dump(b().q).contains("\"11\""), 15000));

        // coin is read before any draw, so after the single draw the difference is exactly that
        // draw's win.
        long before = u.coin;
        // Round 0 clicks c1 and expects a single result; round 1 clicks d1 and expects the lottery
        // result. Together they use the 11 draws, so the count must end at 0.
        int[] draws = {R.id.c1, R.id.d1};
        Class<?>[] results = {SingleResultDialog.class, LotteryResultDialog.class};
        for (int k = 0; k < 2; k++) {
            tapSideTab(1);
            assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LotteryDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 15000));
            LotteryDialog wheel = (LotteryDialog) ShadowDialog.getLatestDialog();
            pause();
            wheel.findViewById(draws[k]).performClick();
            Class<?> result = results[k];
            assertTrue(AppHarness.waitFor(() -> result.isInstance(ShadowDialog.getLatestDialog()), 8000));
            if (k == 0) { // the one draw's coins, then the unit
                assertEquals((u.coin - before) + "电玩币", ((SingleResultDialog) ShadowDialog.getLatestDialog()).rewardView.getText().toString());
            }
            // Showing a result closes the wheel.
            assertFalse(wheel.isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        synchronized (server.state) {
            assertEquals(0, u.lotteryNum);
            // coin must be at least 11 × 5 = 55.
            assertTrue(u.coin >= 11 * 5);
        }
        tapSideTab(1);
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LotteryDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        LotteryDialog wheel = (LotteryDialog) ShadowDialog.getLatestDialog();
        pause();
        // A further draw with none left shows that toast. After 3.5 s the wheel is still open and
        // its drawing flag is false.
        wheel.findViewById(R.id.c1).performClick();
        assertTrue(AppHarness.waitFor(() -> "抽奖次数不足".equals(ShadowToast.getTextOfLatestToast()), 15000));
        AppHarness.waitFor(() -> false, 3500);
        assertTrue(wheel.isShowing());
        assertFalse(wheel.drawing);
    }

    @Test public void theBoxTabShowsTheBoxesLeftAndOpensTheBoxes() throws Exception {
        homeShown();
        // With default server state the badge shows 3, and side tab 1 opens the box dialog.
        assertTrue(AppHarness.waitFor(() -> AppHarness.dump(b().q).contains("\"3\""), 15000));
        tapSideTab(1);
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BoxDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
    }

    /** Enters the first free type-1 device from its card; the room holds the seat as the user's. */
    DeviceLitDialog backWithABoundDevice() throws Exception {
        homeShown();
        tapDevice(1000, 0);
        // started() here consumes the room's intent, so later calls see only intents fired after
        // this point.
        assertTrue(AppHarness.waitFor(() -> started() != null, 15000));
        // Connects UserManager to M1-1 by hand with sfu name sfu1 and sets the player. Pausing and
        // resuming the main screen then makes it offer the bound device.
        UserManager.getInstance().connect("M1-1", 1, 1, "", "", "", 0, "M1-1", "sfu1", 1);
        UserManager.getInstance().setPlayer(App.getConfig().userId, "用户0000", "");
        mainController.pause().resume();
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceLitDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        pause();
        return (DeviceLitDialog) ShadowDialog.getLatestDialog();
    }

    @Test public void aBoundDeviceIsOfferedToContinueWithItsVideoConfigAndTheRoomStarts() throws Exception {
        DeviceLitDialog offer = backWithABoundDevice();
        assertEquals("M1-1", offer.device.gameMac);
        pause();
        // Continuing with gl starts the room. Its device carries M1-1 with mSfuName sfu-sfu1,
        // derived from the sfu1 passed to connect(), and gameP is -1.
        offer.findViewById(R.id.gl).performClick();
        Intent[] room = {null};
        assertTrue(AppHarness.waitFor(() -> (room[0] = started()) != null, 8000));
        assertFalse(offer.isShowing());
        DeviceLitBean device = (DeviceLitBean) room[0].getSerializableExtra("device");
        assertEquals("M1-1", device.gameMac);
        assertEquals("sfu-sfu1", device.mSfuName);
        assertEquals(-1, room[0].getIntExtra("gameP", 0));
    }

    @Test public void aBoundDeviceCanBeEndedInstead() throws Exception {
        DeviceLitDialog offer = backWithABoundDevice();
        // Ending with Pl closes the offer; the server clears the user's playingMac and settles
        // M1-1, and no room starts.
        offer.findViewById(R.id.Pl).performClick();
        assertTrue(AppHarness.waitFor(() -> !offer.isShowing(), 15000));
        synchronized (server.state) {
            assertNull(server.state.userByPhone("13800000000").playingMac);
            assertTrue(server.state.device("M1-1").settleFlag);
        }
        assertNull(started());
    }
}
