/*
 * Drives the community feed screen. It inflates the layout, attaches a CommunityPresenter, and
 * sends user actions to the presenter or to dialogs and activities. Those actions are refresh,
 * load more, taps on post children, taps on ranking entries and the two header buttons. Results
 * come back through the CommunityView callbacks, which update the post adapter, the weekly ranking
 * header and the paging field page. EventBus events from other screens are mapped onto the same
 * adapter updates. Dialogs are created lazily and reused, then destroyed with the view, when
 * binding is also cleared so late ad callbacks touch no views.
 */
package com.selrivel.mwbox.ui.community.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.bean.community.PraiseBean;
import com.selrivel.mwbox.databinding.FragmentCommunityBinding;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.ui.community.edit.EditPostActivity;
import com.selrivel.mwbox.ui.community.posts.UserPostsActivity;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.utils.ad.BaseAd;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import app.message.ItemSelection;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.community.ConfirmDialog;
import app.community.DeleteDialog;
import app.community.ManageDialog;
import app.community.OperationDialog;

import ob.MessageDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ActivityUtils;
import utils.UserUtils;
import utils.ImageLoader;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Main community feed screen: a weekly praise ranking header, a paged post list, and a banner ad.
 * Admin-only actions are gated on App.getConfig().admin.
 */
public class CommunityFragment extends BaseMainFragment<CommunityPresenter> implements CommunityContract.CommunityView, OnRefreshLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public static CommunityFragment instance;

    /**
     * Creates the shared fragment on the first call, checking for null again inside the class lock
     * before creating it, and returns the same object on later calls.
     */
    public static CommunityFragment getInstance() {
        if (instance == null) {
            synchronized(CommunityFragment.class) {
                if (instance == null) {
                    instance = new CommunityFragment();
                }
            }
        }
        return instance;
    }

    public FragmentCommunityBinding binding;
    public WeekPraiseAdapter praiseAdapter;
    public CommunityAdapter communityAdapter;
    /**
     * Next page to request on load more; showBaseList overwrites it with the page just shown and
     * adds one when more posts may follow.
     */
    public int page = 1;
    public ConfirmDialog inputDialog;
    public MessageDialog tipDialog;
    public DeleteDialog loadingDialog;
    /**
     * Coin value from the first post of the latest non-empty page, forwarded to the post editor
     * when non-empty.
     */
    public String coin;

    @Override
    public View createView() {
        binding = FragmentCommunityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new CommunityPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.fitStatusBar(activity, binding.tvTitle);
        applyTheme();
        ImageLoader.loadResource(binding.ivPraiseTitle, R.drawable.v2);
        ImageLoader.loadResource(binding.ivEdit, R.drawable.t2);
        ImageLoader.loadResource(binding.ivPosts, R.drawable.w2);
        // The ranking scrolls horizontally, while the post list below uses the default vertical
        // layout.
        binding.rvPraise.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        praiseAdapter = new WeekPraiseAdapter();
        binding.rvPraise.setAdapter(praiseAdapter);
        praiseAdapter.setOnItemChildClickListener(this::onPraiseChildClick);

        binding.rvCommunity.setLayoutManager(new LinearLayoutManager(activity));
        communityAdapter = new CommunityAdapter(activity, 1);
        binding.rvCommunity.setAdapter(communityAdapter);
        communityAdapter.setOnItemChildClickListener(this);

        binding.ivEdit.setOnClickListener(this);
        binding.ivPosts.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        // Unregistering first means a repeated initViews does not register this fragment with the
        // event bus twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        // Starting hidden lets showBannerAd, which skips a visible container, make its first load.
        binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void refreshData() {
        // With no posts loaded, page 1 of the feed is requested; otherwise only the praise header
        // is refreshed and the loaded posts stay. The banner is tried on every call.
        super.refreshData();
        binding.tvMarquee.setMarqueeEnable(true);
        if (communityAdapter.getDataSize() == 0) {
            loadData(true);
        } else {
            presenter.refreshPraise();
        }
        showBannerAd();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        binding.tvMarquee.setMarqueeEnable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding makes the null checks in the ad callbacks skip view changes once the
        // view is gone.
        binding = null;
        EventBus.getDefault().unregister(this);
        // Dialogs are destroyed and dropped so the show methods build new ones for the next view.
        if (tipDialog != null) {
            tipDialog.onDestroy();
            tipDialog = null;
        }
        if (inputDialog != null) {
            inputDialog.onDestroy();
            inputDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.onDestroy();
            loadingDialog = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
        // The indicator is finished as soon as the request is issued, not when showBaseList
        // receives the result; the same holds for load more.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Taps inside the isFastClick window, and taps without a login, are dropped before any
        // view id is checked.
        if (UserUtils.isFastClick()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        if (viewId == R.id.Q8) {
            Intent intent = new Intent(activity, EditPostActivity.class);
            // coin is only set after showBaseList has seen a non-empty page, so before that the
            // editor gets no coin extra.
            if (!TextUtils.isEmpty(coin)) {
                intent.putExtra("coin", coin);
            }
            startActivity(intent);
        } else if (viewId == R.id.y9) {
            Intent intent = new Intent(activity, UserPostsActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityEvent(ItemSelection event) {
        // event.title carries the community id in every branch. Code 3 here marks the award
        // without the tip that handleAction(3) shows, and code 9 adds a praise without the loading
        // dialog. Codes 5 and 8 are ignored.
        int code = event.code;
        if (code == 0) {
            loadData(true);
        } else if (code == 1) {
            communityAdapter.restorePost(event.title, event.subtitle, event.items);
        } else if (code == 2) {
            handleAction(2, event.title, "");
        } else if (code == 7) {
            handleAction(7, event.title, "");
        } else if (code == 4) {
            communityAdapter.rejectPost(event.title, event.subtitle);
        } else if (code == 6) {
            communityAdapter.markManaged(event.title);
        } else if (code == 3) {
            communityAdapter.markCoinAwarded(event.title);
        } else if (code == 9) {
            showTipDialog(event.title, false);
        }
    }

    /**
     * 加载数据
     *
     * @param refresh 是否是刷新
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            // Refresh always asks for page 1 and ignores page; load more asks for the page left by
            // showBaseList, e.g. 2 after a full first page.
            presenter.loadCommunity(1);
        } else {
            presenter.loadCommunity(page);
        }
    }

    private void submitComment(String communityId, String comment) {
        presenter.submitComment(communityId, comment);
    }

    /**
     * Public so it can serve as the callback of the admin ConfirmDialog built in onItemChildClick.
     */
    public final void deleteComment(String communityId, String id) {
        presenter.deleteComment(communityId, id);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // The item is looked up before the debounce check, and a null item ends the handling.
        CommunityBean communityBean = communityAdapter.getItem(position);
        if (UserUtils.isFastClick()) {
            return;
        }
        if (communityBean == null) {
            return;
        }
        if (!checkLogin()) {
            return;
        }

        if (viewId == R.id.Z1) {
            // Reporting is offered only for another user's post; own posts and posts without a
            // userId are skipped.
            if (!TextUtils.isEmpty(communityBean.userId)
                    && !TextUtils.equals(communityBean.userId, App.getConfig().userId)) {
                ReportDialog reportDialog = new ReportDialog(activity);
                reportDialog.showReport(communityBean.userId, communityBean.nickName, communityBean.userPic);
            }
        } else if (viewId == R.id.jk) {
            // Comment input opens only on the viewer's own post; other posts get a toast instead.
            if (!TextUtils.isEmpty(communityBean.userId)
                    && TextUtils.equals(communityBean.userId, App.getConfig().userId)) {
                showInputDialog(communityBean.communityId, communityBean.userId);
            } else {
                showToast(getString(R.string.X0));
            }
        } else if (viewId == R.id.xc) {
            // Praise is sent only while praiseStatus is false and status is 1.
            if (!communityBean.praiseStatus && communityBean.status == 1) {
                presenter.getPraise(communityBean.communityId, communityBean.userId);
            }
        } else if (viewId == R.id.mm) {
            // Requests the next praise page, e.g. mPraisePage 2 asks for page 3; a page of 0 or a
            // false mPraiseLoadMore blocks the request.
            if (communityBean.status == 1 && communityBean.mPraiseLoadMore && communityBean.mPraisePage != 0) {
                presenter.loadPraiseList(communityBean.communityId, communityBean.mPraisePage + 1);
            }
        } else if (viewId == R.id.Bc) {
            // no action for this view
        } else if (viewId == R.id.Mm) {
            Intent intent = new Intent(activity, EditPostActivity.class);
            // Opens the same editor as the header button, but passes this post's own coin and the
            // whole bean.
            intent.putExtra("coin", communityBean.coin);
            intent.putExtra("communityBean", communityBean);
            startActivity(intent);
        } else if (viewId == R.id.im) {
            if (App.getConfig().admin) {
                // A fresh ConfirmDialog is made on each tap, separate from the cached inputDialog,
                // and reports back through deleteComment.
                ConfirmDialog inputDialog = new ConfirmDialog(activity, this::deleteComment);
                inputDialog.showAdminConfirm(communityBean.communityId, communityBean.userId);
            }
        } else if (viewId == R.id.Jm) {
            if (App.getConfig().admin) {
                ManageDialog manageDialog = new ManageDialog(activity);
                manageDialog.showDialog(communityBean.communityId, communityBean.userId);
            }
        } else if (viewId == R.id.fm) {
            if (App.getConfig().admin) {
                OperationDialog operationDialog = new OperationDialog(activity);
                // Both of these ids open OperationDialog, with mode 1 here and mode 2 below.
                operationDialog.showDialog(1, communityBean.communityId, communityBean.userId);
            }
        } else if (viewId == R.id.em) {
            if (App.getConfig().admin) {
                OperationDialog operationDialog = new OperationDialog(activity);
                operationDialog.showDialog(2, communityBean.communityId, communityBean.userId);
            }
        } else if (viewId == R.id.zn) {
            if (App.getConfig().admin) {
                // A hotStatus of 0 sends setHot; any other value sends cancelHot.
                if (communityBean.hotStatus == 0) {
                    presenter.setHot(communityBean.communityId, communityBean.userId);
                } else {
                    presenter.cancelHot(communityBean.communityId, communityBean.userId);
                }
            }
        }
    }

    /**
     * Ranking taps only offer reporting, under the same debounce, null and login checks as post
     * taps, and only for another user.
     */
    public void onPraiseChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        PraiseBean praiseBean = praiseAdapter.getItem(position);
        if (UserUtils.isFastClick()) {
            return;
        }
        if (praiseBean == null) {
            return;
        }

        if (!checkLogin()) {
            return;
        }

        if (viewId == R.id.Z1) {
            if (!TextUtils.isEmpty(praiseBean.userId)
                    && !TextUtils.equals(praiseBean.userId, App.getConfig().userId)) {
                ReportDialog reportDialog = new ReportDialog(activity);
                reportDialog.showReport(praiseBean.userId, praiseBean.nickName, praiseBean.userPic);
            }
        }
    }

    @Override
    public void handleAction(int action, String communityId, String obj) {
        // Codes not listed, including 1 and 6, change nothing.
        switch (action) {
            case 2:
            case 7:
                communityAdapter.removeItem(communityId);
                break;
            case 3:
                communityAdapter.markCoinAwarded(communityId);
                // obj is shown as a message; showTip skips an empty obj.
                showTip(obj);
                break;
            case 4:
                communityAdapter.rejectPost(communityId, obj);
                break;
            case 5:
                communityAdapter.markPassed(communityId);
                break;
            case 8:
                // These set hotStatus to 1 and 0, the value the hot toggle in onItemChildClick
                // reads.
                communityAdapter.setHotStatus(communityId, 1);
                break;
            case 9:
                communityAdapter.setHotStatus(communityId, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBaseList(int page, CommunityBaseBean baseBean) {
        // Example: page 1 with 10 posts replaces the list, enables load more and leaves page at 2.
        // Page 2 with 5 posts then goes to the adapter with refresh false, disables load more, and
        // page stays 2.
        this.page = page;
        boolean loadMore;
        if (baseBean.communityList != null && !baseBean.communityList.isEmpty()) {
            // Each non-empty page overwrites coin with its first post's value.
            coin = baseBean.communityList.get(0).coin;
        }
        // A null list or one with fewer than 7 posts is treated as the last page.
        if (baseBean.communityList == null || baseBean.communityList.size() < 7) {
            loadMore = false;
        } else {
            loadMore = true;
        }
        // Read before the increment below, so refresh is true only for a page-1 response.
        boolean refresh = this.page == 1;
        communityAdapter.notifyDataChanged(refresh, baseBean.communityList);
        binding.refreshLayout.setEnableLoadMore(loadMore);
        if (loadMore) {
            this.page++;
        }
        // Uses the parameter, not the field, so the header updates only for page-1 responses even
        // after the increment.
        if (page == 1) {
            showPraiseHeader(baseBean);
        }
    }

    @Override
    public void showPraiseList(String communityId, List<CommunityPraiseBean> praiseBeans) {
        communityAdapter.setPraiseList(communityId, praiseBeans);
    }

    @Override
    public void showPraiseHeader(CommunityBaseBean baseBean) {
        // A missing or empty total shows as 0, and a null bean also clears the ranking list and
        // hides its views.
        String totalPraiseNum = "0";
        if (baseBean != null) {
            if (baseBean.praiseList != null && !baseBean.praiseList.isEmpty()) {
                binding.praiseLayout.setVisibility(View.VISIBLE);
                binding.ivPraiseTitle.setVisibility(View.VISIBLE);
                praiseAdapter.notifyDataChanged(true, baseBean.praiseList);
            } else {
                binding.praiseLayout.setVisibility(View.GONE);
                binding.ivPraiseTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(baseBean.totalPraiseNum)) {
                totalPraiseNum = baseBean.totalPraiseNum;
            }
            String formatNum = String.format(getString(R.string.M0), totalPraiseNum);
            // The colored span runs from the first occurrence of the number inside the formatted
            // text to its end.
            binding.tvTotalPraise.setSpanText(formatNum.indexOf(totalPraiseNum), formatNum.length(),
                    getResColor(R.color.P2), formatNum);
        } else {
            binding.praiseLayout.setVisibility(View.GONE);
            binding.ivPraiseTitle.setVisibility(View.GONE);
            praiseAdapter.notifyDataChanged(true, null);
            String formatNum = String.format(getString(R.string.M0), "0");
            binding.tvTotalPraise.setSpanText(formatNum.indexOf("0"), formatNum.length(),
                    getResColor(R.color.P2), formatNum);
        }
    }

    @Override
    public void showTipDialog(String communityId, boolean showTipDialog) {
        // Marks the post praised in the adapter; the flag only decides whether the DeleteDialog
        // held in loadingDialog is shown too.
        communityAdapter.addPraise(communityId);
        if (showTipDialog) {
            showLoadingDialog();
        }
    }

    private void showBannerAd() {
        // The VISIBLE check keeps repeated refreshData calls from starting a second banner load.
        if (!AdManager.getInstance().isBannerAvailable() || binding.adContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.adContainer.setVisibility(View.VISIBLE);
        AdManager.getInstance().loadBannerAd(true, activity, binding.adContainer, new BaseAd.AdListener() {
            @Override
            public void onStateChanged(BaseAd baseAd, BaseAd.AD_STATE ad_state) {
                // Callbacks may arrive off the main thread, so view changes are posted to it.
                // Hiding the container lets the next refreshData try again.
                if (BaseAd.AD_STATE.CLOSE == ad_state) {
                    // On CLOSE the banner is closed through AdManager; every other state reported
                    // here hides the container.
                    if (activity != null) {
                        activity.runOnUiThread(() -> AdManager.getInstance().closeBannerAd(true));
                    }
                } else {
                    if (activity != null) {
                        activity.runOnUiThread(this::hideBannerOnEvent);
                    }
                }
            }

            @Override
            public void onStateUpdated(BaseAd baseAd, BaseAd.AD_STATE ad_state) {
                // Any result other than SUCCESS hides the container, so a later refreshData can
                // retry.
                if (BaseAd.AD_STATE.SUCCESS != ad_state) {
                    if (activity != null) {
                        activity.runOnUiThread(this::hideBannerOnFailure);
                    }
                }
            }

            private void hideBannerOnFailure() {
                // binding is null after onDestroyView, so a late callback does nothing.
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                }
            }

            private void hideBannerOnEvent() {
                if (binding != null) {
                    binding.adContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void applyTheme() {
        // Color style 1 gets one set of colors and drawables, and any other value gets the second
        // set; initViews calls this before any data loads.
        if (App.getConfig().getColorStyle() == 1) {
            binding.tvTitle.setTextColorRes(R.color.J3);
            binding.tvTotalPraise.setTextColorRes(R.color.J3);
            binding.tvMarquee.setBackgroundColor(getResColor(R.color.I));
            binding.tvMarquee.setTextColorRes(R.color.J3);
            binding.praiseLayout.setBackgroundResource(R.drawable.Vd);
            binding.headerLayout.setBackgroundColor(getResColor(R.color.C3));
            binding.tvPraiseTitle.setTextColorRes(R.color.J3);
            binding.tvPraiseDesc.setTextColorRes(R.color.n2);
            binding.rvCommunity.setBackgroundResource(R.drawable.ee);
        } else {
            binding.tvTitle.setTextColorRes(R.color.e);
            binding.tvTotalPraise.setTextColorRes(R.color.e);
            binding.tvMarquee.setBackgroundColor(getResColor(R.color.l2));
            binding.tvMarquee.setTextColorRes(R.color.e);
            binding.praiseLayout.setBackgroundResource(R.drawable.de);
            binding.headerLayout.setBackgroundColor(getResColor(R.color.P2));
            binding.tvPraiseTitle.setTextColorRes(R.color.e);
            binding.tvPraiseDesc.setTextColorRes(R.color.e);
            binding.rvCommunity.setBackgroundResource(R.drawable.je);
        }
    }

    public synchronized void showInputDialog(String communityId, String userId) {
        // One ConfirmDialog is reused for comment input and submits through submitComment; a call
        // while it is showing is ignored.
        if (inputDialog == null) {
            inputDialog = new ConfirmDialog(activity, this::submitComment);
        }
        if (!inputDialog.isShowing()) {
            inputDialog.showConfirm(communityId, userId);
        }
    }

    public synchronized void showLoadingDialog() {
        // One DeleteDialog is reused, and a call while it is showing is ignored.
        if (loadingDialog == null) {
            loadingDialog = new DeleteDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDialog();
        }
    }

    public synchronized void showTip(String message) {
        // The dialog is created even for an empty message, but only a non-empty message is shown.
        if (tipDialog == null) {
            tipDialog = new MessageDialog(activity);
        }
        if (!TextUtils.isEmpty(message)) {
            tipDialog.showMessage(message);
        }
    }
}
