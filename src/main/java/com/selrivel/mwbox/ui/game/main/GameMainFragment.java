/*
 * Drives the game main screen: loaded data arrives through the contract's view callbacks and is
 * rendered into the binding's views, adapters and dialogs. User actions go to a TeamAwardPresenter
 * created in initPresenter; these include banner and pager taps, device and user-strip taps,
 * pull-to-refresh and visibility changes. onLazyLoad registers with EventBus and wires the
 * listeners, and onDestroyView unregisters. Callbacks that may arrive off the main thread
 * (banners, device lists, refresh completion) are posted through activity.runOnUiThread. Game
 * entry passes through startGameIfAllowed, which checks device fields and login before calling
 * presenter.enterGame, while isDeviceSelected makes the first applied device list trigger a full
 * loadData.
 */
package com.selrivel.mwbox.ui.game.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.BannerBaseBean;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.bean.task.BoxBaseBean;
import com.selrivel.mwbox.bean.task.BoxBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewV2Adapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameRankAdapter;
import com.selrivel.mwbox.ui.live.detail.LiveNewActivity;
import com.selrivel.mwbox.ui.main.MainBaseActivity;
import com.selrivel.mwbox.widget.banner.BannerFlingAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;

import org.greenrobot.eventbus.EventBus;

import app.game.DeviceLitDialog;

import dialog.RealNameDialog;
import dialog.TeenagerDialog;

import app.message.LabeledValue;
import app.message.UserSession;

import gamedialog.LevelLimitDialog;
import gamedialog.NoticeDialog;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.dialog.liverank.LiveRankDialog;

import app.gamemain.GameTabController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.SpUtils;
import utils.UserUtils;

public class GameMainFragment extends GameBaseMainFragment<TeamAwardPresenter> implements GameMainContract.View2, OnRefreshListener,
        BannerFlingAdapter.OnClickBannerListener, BannerFlingAdapter.OnShowPicBannerListener, BannerViewPager.OnPageClickListener {
    /**
     * Set by getInstance on its first call and returned on every later one. Because it is public
     * and mutable, other code can read or overwrite it directly.
     */
    public static GameMainFragment instance;

    /**
     * Runs loadData on the given fragment. onRefreshDone and refreshList call it to reload every
     * section once a device list has been applied (isDeviceSelected).
     */
    public static void reload(GameMainFragment gameMainFragment) {
        gameMainFragment.loadData();
    }

    /**
     * Creates the instance on the first call, rechecking inside the class lock so two racing first
     * calls construct it once. Later calls skip the lock and return the stored one.
     */
    public static GameMainFragment getInstance() {
        if (instance == null) {
            synchronized (GameMainFragment.class) {
                if (instance == null) {
                    instance = new GameMainFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the presenter and attaches this fragment as its view. The other methods call
     * presenter without checks, so this must have run before them.
     */
    @Override
    public void initPresenter() {
        presenter = new TeamAwardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Unregistering first lets onLazyLoad run again without EventBus rejecting a second
        // register of the same subscriber. onDestroyView does the matching unregister.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        bannerAdapter.setOnShowPicBannerListener(this);
        bannerAdapter.setOnClickBannerListener(this);
        getBinding().e.setOnPageClickListener(this);
        getBinding().refreshLayout.setOnRefreshListener(this);
        // Only a logged-in user loads the account, and that call may show the notice instead of
        // loading games. The avatar and nickname are refreshed from stored preferences either way.
        if (App.getConfig().isLoggedIn()) {
            loadAccount(true);
        }
        refreshUserInfo();
    }

    @Override
    public void showBanners(List<BannerBean> topBanner, List<BannerBean> rightTabIcons, List<BannerBean> rightActivityBanners, List<BannerBean> rightBottomBanners, int pageNum, int pageSize) {
        // Posted to the UI thread so the presenter can deliver banners from a worker thread.
        activity.runOnUiThread(() -> applyBanners(topBanner, rightTabIcons, rightActivityBanners, rightBottomBanners, pageNum, pageSize));
    }

    @Override
    public void showScoreCoin(GameScoreCoinBean gameScoreCoinBean) {
        // The tag row is hidden when the config has no tag text; otherwise its icon and text come
        // from the config, not the bean. Score and coin are always written, so the bean must not
        // be null.
        if (TextUtils.isEmpty(App.getConfig().tagText)) {
            getBinding().firstLinearLayout.setVisibility(View.GONE);
        } else {
            getBinding().firstLinearLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(getBinding().firstImageView, App.getConfig().tagIconUrl, R.drawable.ti, R.drawable.ti);
            getBinding().firstRefreshView.setTextValue(App.getConfig().tagText);
        }
        getBinding().secondRefreshView.setTextValue(gameScoreCoinBean.gameScore);
        getBinding().thirdRefreshView.setTextValue(gameScoreCoinBean.gameCoin);
    }

    @Override
    public void showBoxInfo(boolean z, BoxBaseBean boxBaseBean) {
        // remainTimes is shown as text (3 becomes "3") in each tab adapter whose paired binding
        // view is visible. Adapters whose view is hidden are not updated.
        if (getBinding().q.getVisibility() == View.VISIBLE) {
            topBannerTabAdapter.updateLotteryNum(String.valueOf(boxBaseBean.remainTimes));
        }
        if (getBinding().w.getVisibility() == View.VISIBLE) {
            bottomBannerTabAdapter.updateLotteryNum(String.valueOf(boxBaseBean.remainTimes));
        }
        // The sign dialog is opened only when requested and when there is at least one box.
        if (z) {
            List<BoxBean> list = boxBaseBean.boxList;
            if (list != null && !list.isEmpty()) {
                getSignDialog(false).showBoxInfo(boxBaseBean);
            }
        }
    }

    @Override
    public void showBox(BoxBaseBean boxBaseBean) {
        // A null bean, a null list and an empty list all fall back to openWelfareGift; any other
        // bean fills the sign dialog.
        if (boxBaseBean == null || boxBaseBean.boxList == null || boxBaseBean.boxList.isEmpty()) {
            openWelfareGift();
        } else {
            getSignDialog(true).showBoxInfo(boxBaseBean);
        }
    }

    @Override
    public void showRankBanners(List<BannerBaseBean> list, List<BannerBaseBean> list2, List<BannerBaseBean> list3, List<BannerBaseBean> list4) {
        // The four lists go, in order, to the rank adapters registered under keys 1000, 5, 999 and
        // 1002. A key with no adapter drops its list, and nothing happens when the controller is
        // absent.
        GameTabController manager = adapterManager;
        if (manager != null) {
            GameRankAdapter adapter1000 = manager.getRankAdapter(1000);
            GameRankAdapter adapter5000 = adapterManager.getRankAdapter(5);
            GameRankAdapter adapter999 = adapterManager.getRankAdapter(999);
            GameRankAdapter adapter1002 = adapterManager.getRankAdapter(1002);

            if (adapter1000 != null) {
                adapter1000.replaceData(list);
            }
            if (adapter5000 != null) {
                adapter5000.replaceData(list2);
            }
            if (adapter999 != null) {
                adapter999.replaceData(list3);
            }
            if (adapter1002 != null) {
                adapter1002.replaceData(list4);
            }
        }
    }

    @Override
    public void showGxList(List<GameGxBean> list) {
        getBinding().gxView.setData(list);
    }

    @Override
    public void showDepositTip(boolean z) {
        presenter.setRefreshing(z);
    }

    @Override
    public void refreshDeposit(boolean z) {
        presenter.setGameMode(z);
    }

    /**
     * Stores 2 for teenager mode and 1 otherwise under user_key_teenagers. onLimitationResult
     * reads this key: 0 means no choice yet, 2 means teenager, and any other value means
     * restricted.
     */
    @Override
    public void setTeenagerMode(boolean z) {
        SpUtils.putInt("user_key_teenagers", z ? 2 : 1);
        new TeenagerDialog(activity).showDialog(z);
    }

    @Override
    public void showLoginDialog(boolean visible, boolean z, boolean z2) {
        // With game type 0 open, the first call only sets isBound, and each later call first
        // resets the presenter's state.
        if (App.getConfig().isGameTypeOpen(0)) {
            if (isBound) {
                presenter.resetState();
            }
            isBound = true;
        }
        // A true z loads rank data, while false goes straight to onRefreshDone. For example,
        // onRefresh passes (true, false, false), which reaches onRefreshDone(false, false, false)
        // and so refreshList(false).
        if (z) {
            presenter.loadRankData(z2);
        } else {
            onRefreshDone(false, false, z2);
        }
    }

    @Override
    public void showBannerPages(List<List<BannerBean>> list) {
        // Swiping is turned off while the pages are replaced and the indicator resized, then
        // turned back on. A null or empty list gives 0 pages.
        getBinding().z.setUserInputEnabled(false);
        tabAdapter.setPages(list);
        int size = 0;
        if (list != null && !list.isEmpty()) {
            size = list.size();
        }
        getBinding().indicatorView.setPageCount(size);
        getBinding().z.setUserInputEnabled(true);
    }

    @Override
    public void showGameDialog(DeviceLitBean deviceLitBean) {
        // With a device, its dialog opens directly. With no device, a user without a stored
        // real-name flag, while game type 2 is open, first sees the real-name dialog, and the next
        // step waits for its dismissal. Then browseMode 1 shows the browse list, and any other
        // value shows the limit dialog.
        if (deviceLitBean != null) {
            new DeviceLitDialog(activity).showDevice(deviceLitBean, false);
        } else {
            if (!SpUtils.getBoolean("user_key_real") && App.getConfig().isGameTypeOpen(2)) {
                RealNameDialog realNameDialog = new RealNameDialog(activity, true, true);
                realNameDialog.setOnDismissListener(dialog -> {
                    if (App.getConfig().browseMode == 1) {
                        presenter.showBrowseList();
                    } else {
                        presenter.showLimitDialog();
                    }
                });
                realNameDialog.showDialog();
            } else {
                if (App.getConfig().browseMode == 1) {
                    presenter.showBrowseList();
                } else {
                    presenter.showLimitDialog();
                }
            }
        }
    }

    @Override
    public void showDeviceList(boolean isSelected, int type, List<DeviceLitBean> list) {
        // Dropped when the fragment has no activity; otherwise posted so applyDevices runs on the
        // UI thread.
        if (activity != null) {
            activity.runOnUiThread(() -> applyDeviceList(isSelected, type, list));
        }
    }

    @Override
    public void showUserList(List<DeviceUserBean> list) {
        // The user strip appears only with at least 10 users. With 9 users or a null list it is
        // hidden, its items cleared and its scrolling stopped; with 10 it is shown and starts
        // scrolling.
        if (list == null || list.size() < 10) {
            userAdapter.getRecyclerView().setVisibility(View.GONE);
            userAdapter.setItems(null);
            userAdapter.stopScroll();
        } else {
            userAdapter.getRecyclerView().setVisibility(View.VISIBLE);
            userAdapter.setItems(list);
            userAdapter.startScroll();
        }
    }

    @Override
    public void showLotteryNum(LotteryNumBean lotteryNumBean) {
        // A null bean falls back to openWelfareGift instead of the lottery dialog.
        if (lotteryNumBean != null)
            getVideoDialog(true).showLotteryDetail(false, lotteryNumBean);
        else
            openWelfareGift();
    }

    @Override
    public void showLotteryUser(boolean isShowDialog, LotteryNumBean lotteryNumBean) {
        // userNum is pushed to each tab adapter whose view is visible. The bean is read before the
        // flag is checked, so it must not be null.
        if (getBinding().q.getVisibility() == View.VISIBLE) {
            topBannerTabAdapter.updateLotteryNum(lotteryNumBean.userNum);
        }
        if (getBinding().w.getVisibility() == View.VISIBLE) {
            bottomBannerTabAdapter.updateLotteryNum(lotteryNumBean.userNum);
        }
        if (isShowDialog) {
            getVideoDialog(false).showLotteryDetail(false, lotteryNumBean);
        }
    }

    @Override
    public void openSuperCard(String url) {
        presenter.openWebPage(url);
    }

    @Override
    public void onRefreshDone(boolean z, boolean z2, boolean z3) {
        // Runs on the UI thread. The first flag rebinds adapter listeners unless an update is in
        // progress, and the second also makes the host MainBaseActivity refresh for login. Unless
        // z3 is true, the current list is reloaded, and once a device list has been applied the
        // whole screen reloads as well.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (z && !isUpdating) {
                    bindAdapterListeners();
                    if (z2) {
                        if (activity != null) {
                            ((MainBaseActivity) activity).refreshOnLogin();
                        }
                    }
                }
                if (!z3) {
                    if (isDeviceSelected) {
                        refreshList(false);
                        reload(GameMainFragment.this);
                    } else refreshList(false);
                }
            }
        });
    }

    @Override
    public void startGame(DeviceLitBean deviceLitBean, int i) {
        // Ignored while hidden. Type 3 games are blocked with a toast unless the config allows
        // them.
        if (isHidden()) return;
        if (!App.getConfig().allowType3Game && deviceLitBean.gameType == 3) {
            showToast(getString(R.string.k2));
        } else {
            // Calls in with gameType 1, payType -1 and isWatch 0, with the second argument in the
            // cardId slot.
            startGameIfAllowed(deviceLitBean, 1, -1, 0, i);
        }
    }

    /**
     * Ordinary users face the checks in order, and only the first failing one shows a toast: a
     * non-empty gameTime (formatted into its message), a device not usable for gameType, a set
     * entry flag, then a non-zero card id for gameType. The presenter enters the game only when
     * all of these pass and checkLogin succeeds.
     */
    public final void startGameIfAllowed(DeviceLitBean deviceLitBean, int gameType, int payType, int isWatch, int cardId) {
        // Admin and test users always reach enterGame once logged in. isWatch is kept only when
        // the device has no gameTime, is usable and has no entry flag for gameType; otherwise 0 is
        // sent.
        if (App.getConfig().admin || App.getConfig().isTestUser()) {
            // testers and whitelisted users bypass the entry checks
            if (TextUtils.isEmpty(deviceLitBean.gameTime) && deviceLitBean.isGameUsable(gameType) && !deviceLitBean.isGameEntFlag(gameType)) {
                if (checkLogin()) {
                    presenter.enterGame(payType, isWatch, cardId, deviceLitBean);
                }
            } else {
                if (checkLogin()) {
                    presenter.enterGame(payType, 0, cardId, deviceLitBean);
                }
            }
            return;
        }
        if (!TextUtils.isEmpty(deviceLitBean.gameTime)) {
            showToast(String.format(getString(R.string.k4), deviceLitBean.gameTime));
        } else if (!deviceLitBean.isGameUsable(gameType)) {
            showToast(getString(R.string.w4));
        } else if (deviceLitBean.isGameEntFlag(gameType)) {
            showToast(getString(R.string.x4));
        } else if (deviceLitBean.getCardId(gameType) != 0) {
            showToast(getString(R.string.p4));
        } else {
            //可以游戏，进入游戏
            if (checkLogin()) {
                presenter.enterGame(payType, isWatch, cardId, deviceLitBean);
            }
        }
    }

    @Override
    public void onDeviceSelected(DeviceLitBean deviceLitBean, int i) {
        // Types 1, 9 and 10 enter with isWatch 1, and all others with 0. i serves as both gameType
        // and payType, and cardId is -1.
        int gameType = deviceLitBean.gameType;
        if (gameType != 1 && gameType != 9 && gameType != 10) {
            startGameIfAllowed(deviceLitBean, i, i, 0, -1);
        } else {
            startGameIfAllowed(deviceLitBean, i, i, 1, -1);
        }
    }

    @Override
    public void onTeenagerChoice(boolean z, boolean z2) {
        // Stores the same values as setTeenagerMode: 2 together with the teenager dialog, or 1
        // together with the presenter's restricted path.
        if (z2) {
            SpUtils.putInt("user_key_teenagers", 2);
            new TeenagerDialog(activity).showDialog(true);
        } else {
            SpUtils.putInt("user_key_teenagers", 1);
            presenter.onTeenagerRestricted();
        }
    }

    @Override
    public void onDepositRequired() {
        startActivity(new Intent(activity, DepositActivity.class));
    }

    @Override
    public void onTeenagersRequired() {
        presenter.loadMore();
    }

    @Override
    public void onSignRequired() {
        presenter.stopPolling();
    }

    @Override
    public void onVerificationRequired() {
        presenter.loadLiveRank();
    }

    @Override
    public void onLiveEntry() {
        presenter.refreshDeviceList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh runs showLoginDialog(true, false, false), which ends in
        // refreshList(false). The refresh indicator is closed at once rather than when the data
        // arrives.
        showLoginDialog(true, false, false);
        getBinding().refreshLayout.finishRefresh();
    }

    @Override
    public void onTextAction(String content, int type) {
        if (type == 1) {
            openUrlOrRoute(false, content);
        } else {
            openUrlOrRoute(false, content);
        }
    }

    @Override
    public void openLive(LiveInfoBean liveInfoBean) {
        Intent intent = new Intent(activity, LiveNewActivity.class);
        intent.putExtra("liveBean", liveInfoBean);
        startActivity(intent);
    }

    @Override
    public void showLiveRank(String title, List<LiveRankBean> list) {
        new LiveRankDialog(activity).refreshFirstTab();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadNameEvent(LabeledValue labeledValue) {
        if (labeledValue.code == 1 || labeledValue.code == 2) {
            refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession userSession) {
        // loginState 1 loads the account with false, which skips the notice check and goes to
        // loadGames(false), then refreshes the header. Any other state goes through checkLogin.
        if (userSession.loginState == 1) {
            loadAccount(false);
            refreshUserInfo();
        } else {
            checkLogin();
        }
    }

    @Override
    public void onUserItemClick(int i) {
        DeviceUserBean deviceUserBean = userAdapter.getItem(i);
        // The conditions short-circuit, so checkLogin runs only when the tap is not too fast, the
        // item exists and feature 0 is on.
        if (!UserUtils.isFastClick() && deviceUserBean != null && App.getConfig().isGameTypeOpen(0) && checkLogin()) {
            // The room id is the user's gameMac, and the game type is sent as text, so type 3
            // becomes "3".
            presenter.joinRoom(deviceUserBean.gameMac, deviceUserBean.cardId, String.valueOf(deviceUserBean.gameType));
        }
    }

    @Override
    public void onBannerItemClick(String bannerContent, String groupTitle, int bannerType, int adapterType, int position) {
        // Positions past the adapter's banner count are ignored. Super-card banners open their
        // html5Url through presenter.openWebPage; any other banner goes to ClipboardHelper.open.
        if (bannerAdapter.getBannerCount() > position) {
            BannerBean bannerBean = bannerAdapter.getBanner(position);
            if (bannerBean.isSuperCard()) {
                openSuperCard(bannerBean.html5Url);
            } else {
                ClipboardHelper.open(bannerBean, activity);
            }
        }
    }

    @Override
    public void onLiveClick(LiveInfoBean liveInfoBean, int i) {
        handleLiveStatus(liveInfoBean, i);
    }

    @Override
    public void onLimitation(GameLimitationBean gameLimitationBean) {
        // Null means no limitation, and any open dialog is dismissed.
        if (gameLimitationBean == null) {
            dismissDialog();
        } else {
            showLimitDialog(gameLimitationBean);
        }
    }

    @Override
    public void onPageClick(View clickedView, int position) {
        BannerViewPager bannerViewPager = getBinding().e;
        // Uses the same routing as onBannerItemClick but is bounded by the pager's own data, whose
        // items are cast to BannerBean.
        if (bannerViewPager.getData().size() > position) {
            BannerBean bannerBean = (BannerBean) bannerViewPager.getData().get(position);
            if (bannerBean.isSuperCard()) {
                openSuperCard(bannerBean.html5Url);
            } else {
                ClipboardHelper.open(bannerBean, activity);
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean z, boolean z2) {
        super.onVisibleChanged(z, z2);
        // When z2 is false, the marquee restarts (game type 0 only) and showLoginDialog lets
        // onRefreshDone reload the list. When z2 is true, z3 arrives as true, so the list reload
        // is skipped.
        if (!z2) {
            if (App.getConfig().isGameTypeOpen(0)) {
                getBinding().B.setMarqueeEnable(true);
            }
            showLoginDialog(true, z, false);
        } else {
            showLoginDialog(true, z, true);
        }
    }

    @Override
    public void onUserInvisible() {
        // Pauses the marquee, the user strip, the pager loop and the other scrolling views while
        // the page is not visible. Live playback is stopped only when game type 0 is open.
        super.onUserInvisible();
        if (App.getConfig().isGameTypeOpen(0)) {
            getBinding().B.setMarqueeEnable(false);
            stopLive(true);
        }
        userAdapter.stopScroll();
        getBinding().e.stopLoop();
        getBinding().B.stopScroll();
        getBinding().gxView.stop();
    }

    @Override
    public void onDeviceSelected(DeviceLitBean deviceLitBean, int gameType, int payType, int computerId, boolean z) {
        // Ignored while hidden. Without a bound mobile (last flag false), the real-name dialog is
        // shown and nothing starts.
        if (isHidden()) return;
        if (!z) {
            new RealNameDialog(activity, true, true).showDialog();
            return;
        } else if (!TextUtils.isEmpty(deviceLitBean.gameRankName)) {
            if (computerId < deviceLitBean.gameRankId && !App.getConfig().admin && !App.getConfig().isTestUser()) {
                LevelLimitDialog levelDialog = new LevelLimitDialog(activity);
                levelDialog.showLimit(deviceLitBean.mLevelRoom, deviceLitBean.gameRankName, !TextUtils.isEmpty(deviceLitBean.levelRatio) ?
                        deviceLitBean.levelRatio.replace("+", "") : "1");
                return;
            }
        }
        startGameQuick(deviceLitBean, gameType, payType);
    }

    /**
     * With z true and a notice set, ordinary users see the notice, and games are not loaded.
     * Admins, test users, a false z or an empty notice all go on to loadGames(z).
     */
    public void loadAccount(boolean z) {
        if (z && !TextUtils.isEmpty(App.getConfig().promulgate)) {
            if (!(App.getConfig().admin || App.getConfig().isTestUser())) {
                NoticeDialog noticeDialog = new NoticeDialog(activity);
                noticeDialog.showNotice(App.getConfig().promulgate);
                return;
            }
        }
        presenter.loadGames(z);
    }

    public final void loadData() {
        // Each call clears the presenter cache before reloading banners, lottery info, the top bar
        // and user info. The tab and the gx list are set only while game type 0 is open.
        presenter.clearCache();
        presenter.loadBanner();
        presenter.loadLotteryInfo();
        presenter.loadTopBar();
        if (App.getConfig().isGameTypeOpen(0)) {
            switchTab(0);
            presenter.setGxList(getBinding().gxView.getGxList());
        }
        presenter.loadUserInfo();
    }

    @Override
    public void onLimitationResult(boolean banned, GameLimitationBean bean) {
        // A limitation is shown first. Otherwise the stored teenager choice decides: 0 (none yet)
        // asks the presenter through checkTeenager(banned), 2 reopens the teenager dialog, and 1
        // or any other value takes the restricted path.
        if (bean != null) {
            showLimitDialog(bean);
        } else {
            final int teenagerMode = SpUtils.getInt("user_key_teenagers", 0);
            if (teenagerMode == 0) {
                presenter.checkTeenager(banned);
            } else if (teenagerMode == 2) {
                new TeenagerDialog(activity).showDialog(true);
            } else {
                presenter.onTeenagerRestricted();
            }
        }
    }

    @Override
    public void showTipDialog(boolean z) {
        // Skipped while hidden or while another dialog is showing, so the tip never opens on top
        // of it.
        if (!isHidden() && !isDialogShowing()) {
            new RealNameDialog(activity, true, true).showTip(z);
        }
    }

    @Override
    public void switchTab(int type) {
        presenter.setCurrentPage(type);
    }

    @Override
    public void refreshList(boolean isRefresh) {
        // With no tab name there is nothing to load. A refresh after the first device list loads
        // with bindUserData true and also reloads the whole screen; otherwise isRefresh is passed
        // as bindUserData.
        String tabName = getCurrentTabName();
        if (TextUtils.isEmpty(tabName)) return;
        if (isRefresh) {
            if (isDeviceSelected) {
                presenter.loadGameList(String.valueOf(tabName), true);
                reload(this);
            } else {
                presenter.loadGameList(String.valueOf(tabName), isRefresh);
            }
        } else {
            presenter.loadGameList(String.valueOf(tabName), isRefresh);
        }
    }

    public void applyDevices(boolean z, int i, List<DeviceLitBean> list) {
        // The first device list applied sets isDeviceSelected and runs loadData once; later lists
        // skip this. The list goes only to an existing adapter whose index isTabType accepts, and
        // scrolls to the top when z is set and the list has items.
        if (!isDeviceSelected) {
            isDeviceSelected = true;
            loadData();
        }
        GameNewV2Adapter gameNewV2Adapter = getGameAdapter(i);
        if (gameNewV2Adapter != null && isTabType(i)) {
            gameNewV2Adapter.notifyDataChanged(true, list);
            if (z && list != null && !list.isEmpty()) {
                scrollToTop(gameNewV2Adapter.getRecyclerView());
            }
        }
    }

    public final void applyBanners(List list, List list2, List list3, List list4, int i, int i2) {
        setBannerData(list, list2, list3, list4, i, i2);
    }

    public final void applyDeviceList(boolean z, int i, List list) {
        applyDevices(z, i, list);
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        ImageLoader.loadUrl(imageView, url, R.drawable.o7, R.drawable.o7);
    }

    public final void refreshUserInfo() {
        // The avatar and nickname come from values stored in SpUtils, so they show whatever was
        // last saved there.
        ImageLoader.loadUrl(getBinding().secondCircleImageView, SpUtils.getString("user_key_userpic"), R.drawable.Oh, R.drawable.Oh);
        getBinding().fifthRefreshView.setTextValue(SpUtils.getString("user_key_nickname"));
    }

    public final void scrollToTop(RecyclerView recyclerView) {
        // Does nothing for a null view; otherwise smooth-scrolls to position 0.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
