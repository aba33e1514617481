/*
 * Shows a paged list of team reward boxes and lets the user open one. The activity requests pages
 * from TeamAwardPresenter and receives them in showAwardList, which tracks mPageIndex and turns
 * load-more on or off. Tapping a row's state button calls openAward. The presenter answers with
 * onAwardOpened, which marks the row opened through TeamAwardAdapter and shows a CoinGiftDialog.
 */
package com.selrivel.mwbox.ui.team.award;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.gift.CoinGiftDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.databinding.ActivityTeamAwardBinding;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ActivityUtils;
import utils.UserUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import yd.TitleBar;

public final class TeamAwardActivity extends BaseActivity<TeamAwardPresenter> implements TeamAwardContract.CompetitionView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    public ActivityTeamAwardBinding mBind;

    public TeamAwardAdapter mTeamAwardAdapter;

    /**
     * Page to request on the next load-more. It is set from each response and moves forward only
     * when that page came back full.
     */
    public int mPageIndex = 1; // 页数

    /**
     * Built lazily by getPresenter and released in onDestroy; it stays null until a box has been
     * opened.
     */
    @Nullable
    public CoinGiftDialog giftDialog;

    @NotNull
    @Override
    public View inflateView() {
        mBind = ActivityTeamAwardBinding.inflate(getLayoutInflater());
        return mBind.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new TeamAwardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        TitleBar titleBar = mBind.titleBar;
        titleBar.clear();
        titleBar.setBackButton(R.drawable.a, getString(R.string.ob));
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTeamAwardAdapter = new TeamAwardAdapter();
        mBind.recyclerView.setAdapter(mTeamAwardAdapter);
        mTeamAwardAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.Z4, null));
        mTeamAwardAdapter.setOnItemChildClickListener(this);
        mBind.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Despite its name, this returns the gift dialog, creating it on first use and reusing that
     * instance afterwards.
     */
    public final CoinGiftDialog getPresenter(){
        if(giftDialog == null)
            giftDialog = new CoinGiftDialog(this);
        return giftDialog;
    }

    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        requestAwards(true);
        // The indicator is finished right after the request is issued, not in showAwardList.
        mBind.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        requestAwards(false);
        mBind.refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the foreground.
        requestAwards(false);
    }

    /**
     * A refresh always restarts at page 1. Load-more uses mPageIndex, which showAwardList has
     * already moved past the last full page.
     */
    private final void requestAwards(boolean isLoadMore) {
        if (!isLoadMore) {
            presenter.loadAwards(1);
        } else {
            presenter.loadAwards(mPageIndex);
        }
    }

    @Override
    public void showAwardList(int pageIndex, @Nullable List<TeamAwardBean> data) {
        this.mPageIndex = pageIndex;
        // Ten is the page size the presenter asks for, so a shorter or null page means there are
        // no more pages. Example: page 1 returns 10 items, so mPageIndex becomes 2 and load-more
        // stays on. Page 2 then returns 4, so mPageIndex stays 2 and load-more is disabled.
        boolean isHasNextPage = data != null && data.size() >= 10; // 判断是否还有下一页
        // Page 1 replaces the rows; later pages are appended.
        mTeamAwardAdapter.notifyDataChanged(this.mPageIndex == 1, data);
        mBind.refreshLayout.setEnableLoadMore(isHasNextPage);
        if (isHasNextPage) mPageIndex++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(giftDialog != null){
            giftDialog.onDestroy();
        }
    }

    @Override
    public void onItemChildClick(@Nullable BaseQuickAdapter<?, ?> adapter, @Nullable View view, int position) {
        TeamAwardBean teamAwardBean = mTeamAwardAdapter.getItem(position);
        if (teamAwardBean != null && !UserUtils.isFastClick()) {
            Integer viewId = view == null ? null : view.getId();
            if (viewId != null && viewId == R.id.an) {
                // A null or empty extra score is sent on as "0". Rows without a box id are
                // ignored.
                String extraScore = teamAwardBean.getExtraScore() == null || teamAwardBean.getExtraScore().length() == 0 ? "0" : teamAwardBean.getExtraScore();
                if (teamAwardBean.getBoxId() != null) presenter.openAward(teamAwardBean.getBoxId(), extraScore);
            }
        }
    }

    @Override
    public void onAwardOpened(@NotNull String boxId, @NotNull String score, @NotNull String extraScore) {
        // The result is null when the box is no longer in the list, for example after a reload,
        // and then no dialog is shown.
        TeamAwardBean bean = mTeamAwardAdapter.updateBoxOpened(boxId, score);
        if(bean != null)
            getPresenter().showGiftDialog(bean, score, extraScore);
    }
}
