/*
 * Runs the game home screen: it inflates the layout, sets up banner pagers, tab lists, a
 * horizontal user list and a live-preview video surface, then routes clicks to navigation,
 * login-gated screens or hook methods that subclasses override. initViews wires everything once
 * the binding exists and builds a GameTabController, whose adapters get click listeners in
 * bindAdapterListeners. Two pagers, the binding's g and M, keep each other on the same page
 * through their page callbacks. Live preview moves between playing, preview-stopped and stopped
 * states, with one lazily created IjkMediaPlayer. Lazily created dialogs share the
 * isWelfareShowing flag. onDestroyView tears the tabs, dialogs, player and binding down.
 */
package com.selrivel.mwbox.ui.game.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import mvp.BasePresenter;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.databinding.FragmentGameMainBinding;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.game.main.adapter.BannerViewPageAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewV2Adapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameRankAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameTabV2Adapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameTbjTabAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameUserAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.HomeBannerTabAdapter;
import com.selrivel.mwbox.ui.game.main.adapter.TabViewPageAdapter;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.banner.BannerFlingAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.vp.GalleryTransformer;

import manager.UserManager;

import app.box.BoxDialog;

import java.util.List;

import app.dialog.seat.LotteryDialog;

import app.gamemain.GameTabController;

import limit.GameLimitDialog;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import utils.ActivityUtils;
import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.UserUtils;

/**
 * Also acts as the page-change listener of the binding's M pager; bindAdapterListeners registers
 * it there.
 */
public abstract class GameBaseMainFragment<P extends BasePresenter> extends BaseMainFragment<P> implements ViewPager.OnPageChangeListener {
    public TabViewPageAdapter tabPagerAdapter;
    public GameUserAdapter userAdapter;
    public GameTabController adapterManager;
    public LotteryDialog videoDialog;
    public BoxDialog signDialog;
    public boolean isDeviceSelected = false;
    /**
     * Set to true for the span of bindAdapterListeners and back to false at its end.
     */
    public boolean isUpdating = false;//更新中标志
    public FragmentGameMainBinding binding;
    public BannerFlingAdapter bannerAdapter;
    public HomeBannerTabAdapter topBannerTabAdapter;
    public HomeBannerTabAdapter bottomBannerTabAdapter;
    public GameTabV2Adapter tabAdapter;
    /**
     * Null until playLive first calls initPlayer; onDestroyView releases it and sets it back to
     * null.
     */
    public IjkMediaPlayer mediaPlayer;
    public boolean isBound;

    /**
     * The surface callback in initPlayer calls this on each event, so it reads the field's current
     * value, including a later player or null after release, rather than the instance captured at
     * creation.
     */
    public static IjkMediaPlayer getPlayerOf(GameBaseMainFragment fragment) {
        return fragment.mediaPlayer;
    }

    @Override
    public View createView() {
        // Every getBinding() call below depends on this assignment, so createView must run before
        // initViews.
        binding = FragmentGameMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        ActivityUtils.fitStatusBar(activity, getBinding().coordinatorLayout);
        // Runs early because it only sets colours and backgrounds on binding views, which must
        // already exist.
        updateTabColors();
        getBinding().c.setHeightRatio(0.22134F, R.dimen.D0);
        getBinding().c.setPlayerEnabled(false);
        bannerAdapter = new BannerFlingAdapter(this);
        getBinding().c.setAdapter(bannerAdapter);
        int screenWidth = UserUtils.getScreenWidth(activity);
        // Shared by the g pager's height and reveal width below.
        int availableWidth = screenWidth - getResDimen(R.dimen.V);

        BannerViewPager bannerViewPager = getBinding().g;
        bannerViewPager.setAdapter(tabPagerAdapter = new TabViewPageAdapter(bannerViewPager));
        ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
        // With availableWidth 1000 the product is 0.5564 × 1000 × 0.55697 ≈ 309.9, which the int
        // cast truncates to 309.
        layoutParams.height = (int) (0.5564 * availableWidth * 0.55697);
        bannerViewPager.setLayoutParams(layoutParams);
        bannerViewPager.setPageStyle(8);
        bannerViewPager.setIndicatorStyle(4);
        bannerViewPager.setScrollDuration(800);
        bannerViewPager.setCanLoop(true);
        // With availableWidth 1000 the reveal width is (int) 454.93 = 454.
        bannerViewPager.setPageMargin(0).setRevealWidth(0, (int) (availableWidth * 0.45493));
        bannerViewPager.setPageTransformer(new GalleryTransformer(getResDimen(R.dimen.d)));
        bannerViewPager.setOnPageClickListener((clickedView, position) -> onBannerClick(clickedView, position), true);
        // This callback runs before adapterManager is assigned on the next line, which is why it
        // checks adapterManager for null.
        bannerViewPager.registerOnPageChangeCallback(createPageChangeCallback());
        adapterManager = new GameTabController(activity, getBinding());
        // Needs adapterManager from the line above, because it calls rebuildTabs and walks the
        // controller's adapter maps.
        bindAdapterListeners();
        initTabPager(getBinding().z);
        BannerViewPager viewPager = getBinding().e;
        viewPager.setAdapter(new BannerViewPageAdapter(viewPager));
        getBinding().d.setVisibility(View.VISIBLE);
        int indicatorRealMargin = getResDimen(R.dimen.J1);
        getBinding().d.setIndicatorGap(indicatorRealMargin);
        getBinding().d.setIndicatorDrawable(R.drawable.T1, R.drawable.U1);
        getBinding().d.setIndicatorMargin(indicatorRealMargin, indicatorRealMargin, getResDimen(R.dimen.d), indicatorRealMargin);
        viewPager.setPageStyle(8);
        viewPager.setIndicatorStyle(4);
        viewPager.setScrollDuration(800);
        viewPager.setIndicatorView(getBinding().d);
        viewPager.setCanLoop(true);
        viewPager.setIndicatorMode(3);
        int realWidth = (screenWidth - getResDimen(R.dimen.a0));
        ViewGroup.LayoutParams viewPagerLayoutParams = viewPager.getLayoutParams();
        // With realWidth 1000 the pager is 492 pixels tall.
        viewPagerLayoutParams.height = (int) (realWidth * 0.492);
        viewPager.setLayoutParams(viewPagerLayoutParams);
        viewPager.setPageMargin(0).setRevealWidth(0, 0);
        // The e pager and its d indicator stay hidden until setBannerData receives a non-empty
        // pager list.
        getBinding().e.setVisibility(View.GONE);
        getBinding().d.setVisibility(View.GONE);
        getBinding().x.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        userAdapter = new GameUserAdapter(getBinding().x, this::onUserItemClick);
        getBinding().x.setAdapter(userAdapter);
        userAdapter.setRecyclerView(getBinding().x);
        getBinding().gxView.setVisibility(View.GONE);
        getBinding().q.setLayoutManager(new LinearLayoutManager(activity));
        topBannerTabAdapter = new HomeBannerTabAdapter();
        getBinding().q.setAdapter(topBannerTabAdapter);
        // The q and w lists stay hidden until setBannerData gets non-empty top or bottom tab
        // lists.
        getBinding().q.setVisibility(View.GONE);
        getBinding().w.setLayoutManager(new LinearLayoutManager(activity));
        bottomBannerTabAdapter = new HomeBannerTabAdapter();
        getBinding().w.setAdapter(bottomBannerTabAdapter);
        getBinding().w.setVisibility(View.GONE);
        getBinding().s.setScrollEnable(false);
        // Starting as selected lets handleLiveStatus play tab type 0 until playLive clears the
        // selection.
        getBinding().s.setSelected(true);
        getBinding().s.setVisibility(View.GONE);
        getBinding().u.setVisibility(View.GONE);
        getBinding().secondImageView.setOnClickListener(this::onRefreshClick);
        getBinding().u.setOnClickListener(this::onBannerPlayClick);
        getBinding().s.setOnClickListener(this::onSwitchClick);
        getBinding().L.setOnClickListener(this::onDepositClick);
        getBinding().D.setOnClickListener(this::onRechargeClick);
        getBinding().secondCircleImageView.setOnClickListener(this::onSettingClick);

        // Both tab lists share one handler. The handler reads the banner from the adapter it
        // receives, so each click resolves against its own list.
        topBannerTabAdapter.setOnItemClickListener(this::onBannerTabItemClick);
        bottomBannerTabAdapter.setOnItemClickListener(this::onBannerTabItemClick);
    }

    public final void onRefreshClick(View v) {
        // Hides the s view, shows u with the loading GIF and stops the player, while keeping the
        // player for the next playLive.
        stopLivePreview();
    }

    public final void onBannerPlayClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // UserUtils.isFastClick filters repeated taps here and in the other click handlers below.
        switchTab(1);
    }

    public final void onSwitchClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        onLiveEntry();
    }

    public final void onDepositClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (checkLogin()) {
            // Nothing opens when checkLogin returns false.
            startActivity(new Intent(activity, DepositActivity.class));
        }
    }

    public final void onRechargeClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (checkLogin()) {
            startActivity(new Intent(activity, DepositActivity.class));
        }
    }

    public final void onSettingClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (checkLogin()) {
            startActivity(new Intent(activity, SettingActivity.class));
        }
    }

    @Override
    public void onLazyLoad() {
    }

    public final void prepareVideo(String videoUrl) {
        try {
            // Any exception is swallowed, including the NullPointerException from a null player,
            // so a failed source or prepare just leaves the preview without video.
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
        }
    }


    /**
     * Does nothing here; onBannerUrlClick calls it after a login check when the URL contains
     * "gameDeposit".
     */
    public void onDepositRequired() {
    }

    /**
     * Does nothing here. It is called with true from the type-2 banner tab and with false after a
     * Tbj tab switch and the delayed page refresh.
     */
    public void refreshList(boolean showLoading) {
    }

    public void onVerificationRequired() {
    }

    public void onSignRequired() {
    }

    public void onTeenagersRequired() {
    }

    public void onLiveEntry() {
    }

    /**
     * When the g pager selects a page, this marks that item's type in tabPagerAdapter and moves M
     * to the same page without animation, if the controller has that many pages and M is
     * elsewhere. M then calls onPageSelected on this class, which finds g already on that page and
     * does not move it back, so the two pagers do not loop.
     */
    public ViewPager2.OnPageChangeCallback createPageChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabPagerAdapter.setSelectedType(false, tabPagerAdapter.getData().get(position).type);
                if (adapterManager != null && adapterManager.getPageCount() > position && getBinding().M.getCurrentItem() != position) {
                    getBinding().M.setCurrentItem(position, false);
                }
            }
        };
    }

    public void onUserItemClick(int position) {
    }

    /**
     * mTabType picks the action: -1 toggles the adapter's loop mode, 1 handles deposit, 2
     * refreshes the list, 3 opens the login dialog, and any other value opens a super card or the
     * banner itself. Types 1 to 3 need a network connection and otherwise only show a toast.
     */
    public void onBannerTabItemClick(@NonNull HomeBannerTabAdapter adapter, @NonNull View view, int position) {
        BannerBean banner = adapter.getBanner(position);
        if (banner == null || UserUtils.isFastClick()) {
            return;
        }
        if (banner.mTabType == -1) {
            adapter.toggleLoopMode();
        } else if (banner.mTabType == 1) {
            if (UserUtils.isNetworkAvailable()) {
                // When depositType is 1 the deposit tip is shown as compulsory; for any other
                // value the deposit data is refreshed with a loading indicator.
                if (App.getConfig().depositType == 1) {
                    showDepositTip(true);
                } else {
                    refreshDeposit(true);
                }
            } else {
                showToast(getString(R.string.k9));
            }
        } else if (banner.mTabType == 2) {
            if (UserUtils.isNetworkAvailable()) {
                refreshList(true);
            } else {
                showToast(getString(R.string.k9));
            }
        } else if (banner.mTabType == 3) {
            if (UserUtils.isNetworkAvailable()) {
                showLoginDialog(true, false, false);
            } else {
                showToast(getString(R.string.k9));
            }
        } else {
            if (banner.isSuperCard()) {
                openSuperCard(banner.html5Url);
            } else {
                ClipboardHelper.openBanner(banner, activity);
            }
        }
    }

    /**
     * Checks for substrings in a fixed order and the first match wins, so a URL containing both
     * "gameDeposit" and "gameSign" goes to onDepositRequired. A matched keyword with a failed
     * checkLogin does nothing and does not fall through to openBanner. A null or empty URL returns
     * at once.
     */
    public void onBannerUrlClick(@NonNull BannerBean banner) {
        if (TextUtils.isEmpty(banner.html5Url)) {
            return;
        }
        if (banner.html5Url.contains("gameVerification")) {
            if (checkLogin()) {
                onVerificationRequired();
            }
        } else if (banner.html5Url.contains("gameDeposit")) {
            if (checkLogin()) {
                onDepositRequired();
            }
        } else if (banner.html5Url.contains("gameSign")) {
            if (checkLogin()) {
                onSignRequired();
            }
        } else if (banner.html5Url.contains("gameTeenagers")) {
            if (checkLogin()) {
                onTeenagersRequired();
            }
        } else if (banner.html5Url.contains("gameLive")) {
            if (checkLogin()) {
                onLiveEntry();
            }
        } else {
            ClipboardHelper.openBanner(banner, activity);
        }
    }

    public void openSuperCard(String url) {
    }

    /**
     * 更新标签页颜色资源
     */
    public final void updateTabColors() {
        if (App.getConfig().getColorStyle() == 1) {
            getBinding().J.setTextColorRes(R.color.J3);
            getBinding().H.setBackgroundResource(R.drawable.of);
            getBinding().I.setTextColorRes(R.color.j2);
            getBinding().L.setBackgroundResource(R.drawable.w0);
            getBinding().K.setTextColorRes(R.color.J3);
            getBinding().D.setBackgroundResource(R.drawable.w0);
            getBinding().C.setTextColorRes(R.color.J3);
            getBinding().B.setTextColorRes(R.color.j2);
            getBinding().q.setBackgroundResource(R.drawable.R0);
            getBinding().w.setBackgroundResource(R.drawable.R0);
        } else {
            getBinding().J.setTextColorRes(R.color.e);
            getBinding().H.setBackgroundResource(R.drawable.pf);
            getBinding().I.setTextColorRes(R.color.d2);
            getBinding().L.setBackgroundResource(R.drawable.x0);
            getBinding().K.setTextColorRes(R.color.e);
            getBinding().D.setBackgroundResource(R.drawable.x0);
            getBinding().C.setTextColorRes(R.color.e);
            getBinding().B.setTextColorRes(R.color.d2);
            getBinding().q.setBackgroundResource(R.drawable.S0);
            getBinding().w.setBackgroundResource(R.drawable.S0);
        }
    }

    public final void playLive(String url) {
        // Clearing the selection makes later handleLiveStatus calls for tab type 0 stop the
        // preview rather than play.
        getBinding().s.setSelected(false);
        getBinding().s.setScrollEnable(true);
        getBinding().s.setVisibility(View.VISIBLE);
        // Runs while u is still visible, because toggleLoadingGif only stops the GIF when u is
        // visible; hiding u first would skip the stop.
        toggleLoadingGif(false);
        getBinding().u.setVisibility(View.GONE);
        //头部开始播放
        if (mediaPlayer != null) {
            // reset returns a reused player to the idle state that setDataSource in prepareVideo
            // requires.
            mediaPlayer.reset();
            mediaPlayer.setDisplay(getBinding().v.getHolder());
        } else {
            // A new player gets its display only through the surface callback that initPlayer
            // registers.
            initPlayer();
        }
        // The source is set and prepared after a 100 ms delay posted on the video view, not
        // inline.
        getBinding().v.postDelayed(() -> prepareVideo(url), 100);
    }

    public final void stopLivePreview() {
        getBinding().s.setScrollEnable(false);
        getBinding().s.setVisibility(View.GONE);
        // u is made visible before toggleLoadingGif(true), which loads the GIF only while u is
        // visible.
        getBinding().u.setVisibility(View.VISIBLE);
        toggleLoadingGif(true);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setDisplay(null);//没有显示的时候不再显示画面
        }
    }

    /**
     * With isResting false the u view is also hidden, after its GIF is stopped; with true, u keeps
     * whatever visibility it had. In both cases the s view is hidden and the player is stopped and
     * detached, but kept.
     */
    public void stopLive(boolean isResting) {
        try {
            if (!isResting) {
                getBinding().s.setScrollEnable(false);
                getBinding().s.setVisibility(View.GONE);

                toggleLoadingGif(false);
                getBinding().u.setVisibility(View.GONE);
            } else {
                getBinding().s.setScrollEnable(false);
                getBinding().s.setVisibility(View.GONE);
                toggleLoadingGif(false);
            }

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.setDisplay(null);//没有显示的时候不再显示画面
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * B is shown only when the config reports game type 0 open.
     */
    public final void updateDepositVisibility(View depositView) {
        if (App.getConfig().isGameTypeOpen(0)) {
            getBinding().B.setVisibility(View.VISIBLE);
        } else {
            getBinding().B.setVisibility(View.GONE);
        }
    }

    public final void initTabPager(ViewPager2 viewPager) {
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Pages of this pager report banner clicks to onBannerUrlClick; the adapter is also kept
        // in tabAdapter.
        viewPager.setAdapter(tabAdapter = new GameTabV2Adapter(this::onBannerUrlClick));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 更新指示器
                getBinding().indicatorView.select(position);
            }
        });
    }

    /**
     * The bean depends on the position and on which child view was tapped. A login is required.
     * showType 1 passes true to openUrlOrRoute, which leads to openSuperCard; any other showType
     * opens the URL through ClipboardHelper.
     */
    public final void onRankItemClick(int position, View view, GameRankAdapter adapter) {
        BannerBean bean = adapter.getBean(position, view.getId());
        if (bean == null || UserUtils.isFastClick() || !checkLogin()) {
            return;
        }
        openUrlOrRoute(bean.showType == 1, bean.html5Url);
    }

    public final void onTbjTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds for clicks registered by bindAdapterListeners, which puts this handler
        // only on GameTbjTabAdapter instances.
        GameTbjTabAdapter adapter1 = (GameTbjTabAdapter) adapter;
        BannerBean bean = adapter1.getItem(position);
        // Tapping the already-selected tab is ignored, so the list is not cleared and reloaded for
        // no change.
        if (bean == null || UserUtils.isFastClick() || adapter1.getSelectedPosition() == position) {
            return;
        }
        // 切换选中项
        adapter1.setSelectedPosition(position);
        // 清除该类型的数据
        if (adapterManager != null) {
            // The device list for the bean's type is emptied before refreshList(false), so stale
            // devices are not shown while the new list loads.
            GameNewV2Adapter newAdapter = adapterManager.getNewAdapter(bean.type);
            if (newAdapter != null) {
                newAdapter.clearData();
            }
        }
        refreshList(false);
    }

    public final void onDeviceItemClick(int position, View view, GameNewV2Adapter adapter, int type) {
        DeviceLitBean device = adapter.getDevice(position);
        if (device == null || UserUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        // Only these four child views start a selection; taps elsewhere on the item do nothing.
        if (id == R.id.ug || id == R.id.yg || id == R.id.Cg || id == R.id.Gg) {
            // When isSettleFlag(type) is false, the toast blocks the selection unless the config's
            // ignoreOccupied is set, in which case selection continues.
            if (!device.isSettleFlag(type)) {//被占用
                if (!App.getConfig().ignoreOccupied) {
                    showToast("机器占用中,请选择其他机器。");
                    return;
                }
            }
            // The tab type is passed on as onDeviceSelected's second argument.
            onDeviceSelected(device, type);
        }
    }

    public void onDeviceSelected(DeviceLitBean item, int pos) {

    }

    /**
     * 延迟刷新列表
     */
    public final void onDelayedRefresh() {
        // Posted 150 ms after every M page selection by onPageSelected.
        refreshList(false);
    }

    public static void onBannerClick(View clickedView, int position) {
    }

    /**
     * Keeps one dialog instance for reuse, but the welfare flag is overwritten on every call.
     * Confirming opens the welfare gift only if the flag is set, and dismissing shows the
     * non-compulsory deposit tip.
     */
    public synchronized LotteryDialog getVideoDialog(boolean isWelfare) {
        isWelfareShowing = isWelfare;
        if (videoDialog == null) {
            videoDialog = new LotteryDialog(activity, this::onVideoDialogConfirm);
            videoDialog.setOnDismissListener(this::onVideoDialogDismiss);
        }
        return videoDialog;
    }

    public final void onVideoDialogConfirm() {
        if (isWelfareShowing) {
            openWelfareGift();
        }
    }

    public final void onVideoDialogDismiss(DialogInterface dialog) {
        showDepositTip(false);
    }

    public void showDepositTip(boolean isCompulsory) {

    }

    /**
     * Works like getVideoDialog and shares the same isWelfareShowing flag, so the most recent
     * getter call decides for whichever dialog is confirmed. Dismissing this one refreshes deposit
     * data without a loading indicator.
     */
    public synchronized BoxDialog getSignDialog(boolean isWelfare) {
        isWelfareShowing = isWelfare;
        if (signDialog == null) {
            signDialog = new BoxDialog(activity, this::onGiftDialogConfirm);
            signDialog.setOnDismissListener(this::onSignDialogDismiss);
        }
        return signDialog;
    }

    public final void onGiftDialogConfirm() {
        if (isWelfareShowing) {
            openWelfareGift();
        }
    }

    public void refreshDeposit(boolean showLoading) {

    }

    public final void onSignDialogDismiss(DialogInterface dialog) {
        refreshDeposit(false);
    }

    /**
     * Written by both dialog getters, read by both confirm handlers and cleared by
     * openWelfareGift.
     */
    public boolean isWelfareShowing = false;

    public void openWelfareGift() {
        // Cleared before opening, so a second confirm does not open the gift again until a getter
        // sets the flag.
        isWelfareShowing = false;
        String mHomeGiftUrl = "ddbox://mall/mall/welfareGift?login=true&showLoad=false";
        ClipboardHelper.openRoute(activity, mHomeGiftUrl);
    }

    /**
     * Each of the four lists is handled on its own, and a null or empty list stops or hides its
     * own view only. topIndex and bottomIndex go to the matching tab adapter together with its
     * list.
     */
    public void setBannerData(List<BannerBean> bannerList, List<BannerBean> pagerList, List<BannerBean> topTabList,
            List<BannerBean> bottomTabList, int topIndex, int bottomIndex) {
        if (bannerList != null && !bannerList.isEmpty()) {
            bannerAdapter.setData(bannerList);
            // Paging is enabled only for two or more banners; a single banner is shown without
            // paging.
            getBinding().c.setPlayerEnabled(bannerList.size() > 1);
            getBinding().c.startPlay();
        } else {
            getBinding().c.stopPlay();
        }
        BannerViewPager viewPager = getBinding().e;
        // The old loop is stopped before new data is created, and autoplay resumes only when there
        // is a list to show.
        viewPager.setAutoPlay(false);
        viewPager.stopLoop();
        if (pagerList != null && !pagerList.isEmpty()) {
            getBinding().e.setVisibility(View.VISIBLE);
            getBinding().d.setVisibility(View.VISIBLE);
            viewPager.create(pagerList);
            viewPager.refresh();
            viewPager.setAutoPlay(true);
            viewPager.startLoop();
        } else {
            getBinding().e.setVisibility(View.GONE);
            getBinding().d.setVisibility(View.GONE);
        }
        if (topTabList != null && !topTabList.isEmpty()) {
            getBinding().q.setVisibility(View.VISIBLE);
            topBannerTabAdapter.setBanners(topTabList, topIndex);
        } else {
            getBinding().q.setVisibility(View.GONE);
        }
        if (bottomTabList != null && !bottomTabList.isEmpty()) {
            getBinding().w.setVisibility(View.VISIBLE);
            bottomBannerTabAdapter.setBanners(bottomTabList, bottomIndex);
        } else {
            getBinding().w.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭限制弹窗
     */
    public void dismissDialog() {
        if (limitDialog != null) {
            if (limitDialog.isShowing()) {
                limitDialog.dismiss();
            }
            // Set to null so the next showLimitDialog builds a new dialog.
            limitDialog = null;
        }
    }

    /**
     * Both branches act only while u is visible. true loads the a8 resource into t; false stops
     * t's drawable if it is a GifDrawable, and the instanceof test already rejects null.
     */
    public void toggleLoadingGif(boolean isLoading) {
        if (isLoading) {
            if (getBinding().u.getVisibility() == View.VISIBLE) {
                ImageLoader.loadResource(getBinding().t, R.drawable.a8);
            }
        } else {
            try {
                if (getBinding().u.getVisibility() == View.VISIBLE) {//可见情况
                    if (getBinding().t.getDrawable() != null && getBinding().t.getDrawable() instanceof GifDrawable) {
                        GifDrawable newDrawable = ((GifDrawable) getBinding().t.getDrawable());
                        if (newDrawable != null) {
                            newDrawable.stop();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FragmentGameMainBinding getBinding() {
        return binding;
    }

    /**
     * Tab views are released before super, and dialogs are destroyed after it. The binding is
     * cleared last, so getBinding() returns null until createView runs again.
     */
    @Override
    public void onDestroyView() {
        //释放标签页资源
        try {
            if (adapterManager != null) {
                // Errors while releasing tab views are printed and caught, so super.onDestroyView
                // and the cleanup below still run.
                adapterManager.releaseViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
        //释放弹窗
        if (videoDialog != null) {
            videoDialog.onDestroy();
        }
        if (signDialog != null) {
            signDialog.onDestroy();
        }
        //释放播放器
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting it to null makes the next playLive call initPlayer on the newly created
            // binding.
            mediaPlayer = null;
        }
        binding = null;
    }

    /**
     * Types 7 and 6 always match. Otherwise the type must equal the current tab id; for example,
     * with current tab 3, isTabType(3) is true and isTabType(4) is false. With no controller the
     * current id is -1.
     */
    public boolean isTabType(int tabType) {
        return tabType == 7 || tabType == 6 || tabType == getCurrentTabType();
    }

    public GameNewV2Adapter getGameAdapter(int type) {
        // Returns null when no controller exists yet or the controller has no adapter for the
        // type.
        return adapterManager != null ? adapterManager.getNewAdapter(type) : null;
    }

    public int getCurrentTabType() {
        return adapterManager != null ? adapterManager.getCurrentTabId() : -1;
    }

    public String getCurrentTabName() {
        return adapterManager != null ? adapterManager.getCurrentTabKey() : "";
    }

    public void switchTab(int tabId) {

    }

    /**
     * A true flag leads to openSuperCard and false opens the value with ClipboardHelper.openUrl.
     */
    public void openUrlOrRoute(boolean isUrl, String urlOrRoute) {
        if (!isUrl) {
            ClipboardHelper.openUrl(activity, urlOrRoute);
        } else {
            openSuperCard(urlOrRoute);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The g pager is moved after 50 ms only if it differs, which stops the two pager callbacks
        // from bouncing, and then the controller selects the tab.
        if (adapterManager != null) {
            if (position != getBinding().g.getCurrentItem()) {
                getBinding().g.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().g.setCurrentItem(position, false);
                    }
                }, 50);
            }
            adapterManager.selectTab(position);
        }
        // The delayed refresh is posted even when no controller exists.
        getBinding().g.postDelayed(this::onDelayedRefresh, 150);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With liveStatus 1 and the fragment visible, tab type 1 always plays, tab type 0 plays only
     * while s is selected, and other types stop the preview. For example, tab 0 plays once,
     * playLive clears s's selection, and the next tab-0 update stops the preview. A hidden
     * fragment stops the preview, and a null info or any other status fully stops the live view.
     */
    public void handleLiveStatus(LiveInfoBean liveInfo, int tabType) {
        // 只有在liveStatus为1(直播中)时才播放视频
        if (liveInfo != null && liveInfo.liveStatus == 1) {
            if (isHidden()) {
                stopLivePreview();
            } else if (tabType == 1 || (tabType == 0 && getBinding().s.isSelected())) {
                playLive(liveInfo.liveUrl);
            } else {
                stopLivePreview();
            }
        } else {
            // 未直播或liveInfo为空
            stopLive(false);
        }
    }

    public void startGame2(DeviceLitBean item, int pos) {
        // Shorthand for startGame with quick 0, team time 0 and an empty team money string, so the
        // state extra comes only from teamNo.
        startGame(item, pos, 0, 0, "");
    }

    public void startGameQuick(DeviceLitBean item, int pos, int quick) {
        startGame(item, pos, quick, 0, "");
    }

    /**
     * Synchronized so two rebuilds on this fragment cannot interleave. The listener is removed
     * before it is added, so repeated calls leave exactly one registration on M. Click handlers
     * are attached after rebuildTabs, so they go onto the adapters the controller holds after
     * rebuilding, and null entries in its maps are skipped.
     */
    public synchronized void bindAdapterListeners() {
        // 设置更新标志
        isUpdating = true;
        updateDepositVisibility(getBinding().z);
        // 重建 Tab
        adapterManager.rebuildTabs();
        // 重新绑定页面选择监听器
        getBinding().M.removeOnPageChangeListener(this);
        getBinding().M.addOnPageChangeListener(this);
        // 绑定排行榜适配器点击事件
        for (GameRankAdapter adapter : adapterManager.getRankAdapters().values()) {
            if (adapter != null) {
                adapter.setOnGameClickListener(this::onRankItemClick);
            }
        }
        // 绑定标签适配器点击事件
        for (GameTbjTabAdapter adapter : adapterManager.getTbjAdapters().values()) {
            if (adapter != null) {
                adapter.setOnItemClickListener(this::onTbjTabItemClick);
            }
        }

        // 绑定设备列表适配器点击事件
        for (GameNewV2Adapter adapter : adapterManager.getNewAdapters().values()) {
            if (adapter != null) {
                adapter.setOnGameClickListener(this::onDeviceItemClick);
            }
        }
        isUpdating = false;
    }

    /**
     * Creates the dialog once and does not show it again while it is already open.
     */
    public synchronized void showLimitDialog(GameLimitationBean limitationBean) {
        if (limitDialog == null) {
            limitDialog = new GameLimitDialog(activity);
        }
        if (!limitDialog.isShowing()) {
            limitDialog.showLimit(limitationBean.sysTime, limitationBean.mEndTime);
        }
    }

    public GameLimitDialog limitDialog;

    /**
     * Whether the limit, lottery or sign dialog is open.
     */
    public boolean isDialogShowing() {
        // && binds tighter than ||, so each pair null-checks one dialog before calling isShowing
        // on it.
        return limitDialog != null && limitDialog.isShowing() || videoDialog != null && videoDialog.isShowing()
                || signDialog != null && signDialog.isShowing();
    }

    public void showLoginDialog(boolean isDeposit, boolean isOr, boolean isSwitch) {

    }

    /**
     * Reached only from playLive when no player exists. Every call adds one more surface callback
     * to the current video view's holder. The options are set here, before prepareVideo supplies a
     * source and prepares.
     */
    public synchronized void initPlayer() {
        getBinding().v.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (getPlayerOf(GameBaseMainFragment.this) != null)
                    getPlayerOf(GameBaseMainFragment.this).setDisplay(holder);
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                if (getPlayerOf(GameBaseMainFragment.this) != null)
                    getPlayerOf(GameBaseMainFragment.this).setDisplay(null);
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }
        });
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "scale_mode", "fill");
        // 启用硬件解码
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_auto_rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_handle_resolution_change", 1);
        // 缓冲策略
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_detect_range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_timeout", 8000000);
        // 编解码器设置
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
    }

    /**
     * A null device shows a toast and starts nothing. The existing UserManager is released before
     * the game opens. gameType picks the target activity by class name, and several types share an
     * activity, such as 9, 10, 16 and 17.
     */
    public void startGame(DeviceLitBean item, int pos, int quick, int teamTime, String teamMoney) {
        if (item == null) {
            showToast("机器数据为空,请重新进入");
            return;
        }
        if (UserManager.instance != null) {
            UserManager.getInstance().release();
        }
        Intent intent = new Intent();
        // 按游戏类型选择页面
        int gameType = item.gameType;
        if (gameType == 1) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.mgc.mgc.MgcPlayerActivity");
        } else if (gameType == 9 || gameType == 10 || gameType == 16 || gameType == 17) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.mgc.other.MgcOtherActivity");
        } else if (gameType == 15) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.mgc.shj.MgcShjActivity");
        } else if (gameType == 2) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.zww.ZwwPlayerActivity");
        } else if (gameType == 3 || gameType == 8) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerActivity");
        } else if (gameType == 11) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.tbj.other.TbjPlayerOnlineActivity");
        } else if (gameType == 12 || gameType == 18) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.tbj.video.TbjActivity");
        } else if (gameType == 13 || gameType == 19 || gameType == 20 || gameType == 25) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.sf.sfdbz.SfdbzActivity");
        } else if (gameType == 21 || gameType == 24 || gameType == 23) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.sf.twxxl.TwxxlActivity");
        } else if (gameType == 22) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.sf.bljx.BljxActivity");
        } else if (gameType == 14) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.ttq.TtqActivity");
        } else if (gameType == 5) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.bbl.BblPlayerActivity");
        } else if (gameType == 6) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.jbcs.JbcsPlayerActivity");
        } else if (gameType == 7) {
            intent.setClassName(activity, "com.selrivel.mwbox.ui.game.jbcs.NmwPlayerActivity");
        }
        // A non-empty teamNo gives state 2 even when teamTime is nonzero; otherwise a nonzero
        // teamTime gives 1, for example teamNo "" and teamTime 30 gives 1, and all else gives 0.
        if (!TextUtils.isEmpty(item.teamNo)) {
            intent.putExtra("state", 2);
        } else if (teamTime != 0) {
            intent.putExtra("state", 1);
        } else {
            intent.putExtra("state", 0);
        }
        // The game screen receives the position, the device, the quick flag and the team time and
        // money under these extra keys.
        intent.putExtra("gameP", pos);
        intent.putExtra("device", item);
        intent.putExtra("quick", quick);
        intent.putExtra("tzTime", teamTime);
        intent.putExtra("tzCoin", teamMoney);
        ClipboardHelper.start(activity, intent);
    }
}
