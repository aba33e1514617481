/*
 * Shows a user's game records in five pager tabs, each backed by its own RecyclerView,
 * GameRecordAdapter and next-page counter. refreshRecords turns the current tab, the year picked
 * in radioGroup2 and, on tab 4, the type picked in radioGroup1 into one presenter load call. The
 * presenter answers through a View2 callback that stores the page, hands the list to that tab's
 * adapter with a flag for page 1, and allows load-more only after a full page. Tab 2 uses a
 * SlideRecyclerView whose swipe-delete is switched by long press and takes turns with the pager's
 * scrolling. Deletes go through a lazily built InviteDialog to presenter.delGameRecord and come
 * back via onRecordDeleted.
 */
package com.selrivel.mwbox.ui.user.record;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bc.InviteDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.databinding.ActivityGameRecordBinding;
import com.selrivel.mwbox.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.TimeFormatter;
import utils.UserUtils;

import ef.OnTabSelectListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class GameRecordActivity extends BaseActivity<GameRecordPresenter> implements GameRecordContract.View2, OnTabSelectListener, OnRefreshLoadMoreListener {
    public ActivityGameRecordBinding binding;
    /**
     * The number in each adapter name matches its pager position and the type passed to its
     * constructor.
     */
    public GameRecordAdapter tab0Adapter;
    public GameRecordAdapter tab1Adapter;
    public GameRecordAdapter tab2Adapter;
    public GameRecordAdapter tab3Adapter;
    public GameRecordAdapter tab4Adapter;
    public SlideRecyclerView slideList;
    /**
     * Page counters hold the next page to request on load-more; each is set from the response's
     * page and advanced by one only after a full page.
     */
    public int tab1Page = 1;
    public int tab4Page = 1;
    public int tab0Page = 1;
    public int tab2Page = 1;
    public int tab3Page = 1;
    /**
     * Four-digit year strings set in initViews, used both as radio button labels and as the year
     * argument of every load.
     */
    public String currentYear;
    public String previousYear;
    /**
     * Created on first use by getDeleteDialog and released in onDestroy.
     */
    public InviteDialog deleteDialog;

    @Override
    public View inflateView() {
        // The binding is cleared in onDestroy, so it is valid only between these two points.
        binding = ActivityGameRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new GameRecordPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.coordinatorLayout);
        ArrayList<View> viewList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Tabs 0, 1, 3 and 4 share layout b5, while tab 2 inflates c5 as a SlideRecyclerView. Each
        // adapter inflates its own empty view because a View can have only one parent.
        RecyclerView recyclerView0 = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerView0.setLayoutManager(new LinearLayoutManager(this));
        tab0Adapter = new GameRecordAdapter(0);
        recyclerView0.setAdapter(tab0Adapter);
        View empty0 = inflater.inflate(R.layout.Z4, null);
        tab0Adapter.setEmptyView(empty0);
        RecyclerView recyclerView1 = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        tab1Adapter = new GameRecordAdapter(1);
        recyclerView1.setAdapter(tab1Adapter);
        View empty1 = inflater.inflate(R.layout.Z4, null);
        tab1Adapter.setEmptyView(empty1);
        slideList = (SlideRecyclerView) inflater.inflate(R.layout.c5, null);
        // Swipe-delete starts off, so horizontal drags go to the pager until a long press turns it
        // on.
        slideList.setCanScroll(false);
        slideList.setLayoutManager(new LinearLayoutManager(this));
        tab2Adapter = new GameRecordAdapter(2);
        slideList.setAdapter(tab2Adapter);
        View empty2 = inflater.inflate(R.layout.Z4, null);
        tab2Adapter.setEmptyView(empty2);
        // A long press on a tab 2 row flips swipe-delete: it turns on when slideList.isOpened() is
        // false and off otherwise, with a toast either way.
        tab2Adapter.setOnItemLongClickListener((adapter, view, position) -> {
            setSlideDeleteEnabled(false, !slideList.isOpened());
            return false;
        });
        tab2Adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GameRecordBean recordBean = tab2Adapter.getItem(position);
            // Ignores rapid repeat clicks, missing items and any child but jk; the record id
            // passed to show comes back as the value argument of deleteRecord.
            if (!UserUtils.isFastClick() && null != recordBean && view.getId() == R.id.jk) {// 删除游戏记录
                getDeleteDialog().show(4, recordBean.id);
            }
        });
        RecyclerView recyclerView3 = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        tab3Adapter = new GameRecordAdapter(3);
        recyclerView3.setAdapter(tab3Adapter);
        View empty3 = inflater.inflate(R.layout.Z4, null);
        tab3Adapter.setEmptyView(empty3);
        RecyclerView recyclerView4 = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        tab4Adapter = new GameRecordAdapter(4);
        recyclerView4.setAdapter(tab4Adapter);
        View empty4 = inflater.inflate(R.layout.Z4, null);
        tab4Adapter.setEmptyView(empty4);
        // The order here must match the title array below, and index 2 must stay slideList,
        // because onTabSelect and the tab 2 callbacks rely on that position.
        viewList.add(recyclerView0);
        viewList.add(recyclerView1);
        viewList.add(slideList);
        viewList.add(recyclerView3);
        viewList.add(recyclerView4);
        if (App.getConfig().getColorStyle() == 1) {
            // 顶部背景
            binding.coordinatorLayout.setBackgroundResource(R.drawable.qg);
            // 返回键
            ImageLoader.loadResource(binding.imageView, R.drawable.e);
            binding.secondRefreshView.setTextColorRes(R.color.J3);
            // 顶部tabLayout
            binding.slidingPageLayout.setTabColors(getResColor(R.color.Z2),
                    getResColor(R.color.J3), getResColor(R.color.O1));
            binding.linearLayout2.setBackgroundColor(getResColor(R.color.H1));
            binding.refreshView.setTextColorRes(R.color.O1);
            // 时间选择tab
            binding.radioButton2.setBackgroundResource(R.drawable.hg);
            binding.radioButton2.setTextColor(getResColorStateList(R.color.S3));
            binding.radioButton3.setBackgroundResource(R.drawable.hg);
            binding.radioButton3.setTextColor(getResColorStateList(R.color.S3));
            binding.radioButton4.setBackgroundResource(R.drawable.hg);
            binding.radioButton4.setTextColor(getResColorStateList(R.color.S3));
            binding.radioButton1.setBackgroundResource(R.drawable.hg);
            binding.radioButton1.setTextColor(getResColorStateList(R.color.S3));
        } else {
            // 顶部背景
            binding.coordinatorLayout.setBackgroundResource(R.drawable.rg);
            // 返回键
            ImageLoader.loadResource(binding.imageView, R.drawable.d);
            binding.secondRefreshView.setTextColorRes(R.color.e);
            // 顶部tabLayout
            binding.slidingPageLayout.setTabColors(getResColor(R.color.P2),
                    getResColor(R.color.e), getResColor(R.color.d2));
            binding.linearLayout2.setBackgroundColor(getResColor(R.color.F2));
            binding.refreshView.setTextColorRes(R.color.K1);
            // 时间选择tab
            binding.radioButton2.setBackgroundResource(R.drawable.ig);
            binding.radioButton2.setTextColor(getResColorStateList(R.color.N3));
            binding.radioButton3.setBackgroundResource(R.drawable.ig);
            binding.radioButton3.setTextColor(getResColorStateList(R.color.N3));
            binding.radioButton4.setBackgroundResource(R.drawable.ig);
            binding.radioButton4.setTextColor(getResColorStateList(R.color.N3));
            binding.radioButton1.setBackgroundResource(R.drawable.ig);
            binding.radioButton1.setTextColor(getResColorStateList(R.color.N3));
        }
        binding.slidingPageLayout.setup(binding.viewPager, new String[]{getString(R.string.B3),
                        getString(R.string.a3), getString(R.string.j2), getString(R.string.od),
                        getString(R.string.y3)}, viewList);
        binding.imageView.setOnClickListener(this::onBackClicked);
        // The "page" extra picks the starting tab, with 0 as the default.
        int type = getIntent().getIntExtra("page", 0);
        binding.radioGroup1.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        // Only 1 to 4 switch tabs; 0 or any out-of-range value leaves the pager on its initial
        // tab.
        if (type > 0 && type <= 4) {
            binding.slidingPageLayout.setCurrentTab(type);
        }
        currentYear = TimeFormatter.format(System.currentTimeMillis(), "yyyy");
        previousYear = TimeFormatter.formatWithOffset(System.currentTimeMillis(), 1, "yyyy");
        if (!TextUtils.isEmpty(currentYear)) {
            binding.radioButton2.setText(String.format("%s年", currentYear));
        }
        if (!TextUtils.isEmpty(previousYear)) {
            binding.radioButton3.setText(String.format("%s年", previousYear));
        }
        // Both radio groups share one listener, so switching the year or the tab 4 type reloads
        // the current tab from page 1.
        binding.radioGroup2.setOnCheckedChangeListener(this::onYearChanged);
        binding.radioGroup1.setOnCheckedChangeListener(this::onYearChanged);
        binding.slidingPageLayout.setOnTabSelectListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public final InviteDialog getDeleteDialog() {
        if (null == deleteDialog) {
            deleteDialog = new InviteDialog(this, (dialog, position, value) ->
                    deleteRecord(dialog, position, value));
        }
        return deleteDialog;
    }

    /**
     * The dialog's value is the record id. The dialog closes as soon as deletion is requested, and
     * the row is removed only later, in onRecordDeleted.
     */
    private void deleteRecord(InviteDialog dialog, int position, String id) {
        presenter.delGameRecord(id);
        deleteDialog.dismiss();
    }

    @Override
    public void onTabSelect(int position) {
        // A pager that cannot scroll means swipe-delete is on, so leaving tab 2 quietly hands
        // scrolling back to the pager without a toast.
        if (position != 2 && !binding.viewPager.canScroll()) {
            setSlideDeleteEnabled(true, false);
        }
        binding.radioGroup1.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
        refreshRecords(true);
    }

    @Override
    public void onRecords(int page, List<GameRecordBean> recordList) {
        tab0Page = page;
        // Fewer than 10 items marks the last page. Example: page 1 with 10 items enables load-more
        // and makes tab0Page 2; page 2 with 3 items leaves it at 2 and disables load-more.
        boolean isLoadMore = null != recordList && recordList.size() >= 10;
        tab0Adapter.notifyDataChanged(tab0Page == 1, recordList);
        // Only the current tab's response may change the footer, so a late answer for another tab
        // cannot switch load-more on or off.
        if (binding.slidingPageLayout.getCurrentTabX() == 0) {
            binding.refreshLayout.setEnableLoadMore(isLoadMore);
        }
        if (isLoadMore) {
            tab0Page++;
        }
    }

    @Override
    public void onConsumeRecords(int page, List<GameRecordBean> recordList) {
        // Fills tab 1, which refreshRecords requests through loadWinRecords.
        tab1Page = page;
        boolean isLoadMore = null != recordList && recordList.size() >= 10;
        tab1Adapter.notifyDataChanged(tab1Page == 1, recordList);
        if (binding.slidingPageLayout.getCurrentTabX() == 1) {
            binding.refreshLayout.setEnableLoadMore(isLoadMore);
        }
        if (isLoadMore) {
            tab1Page++;
        }
    }

    @Override
    public void onAmountRecords(int page, List<GameRecordBean> recordList) {
        // Fills tab 2, the swipe-delete list, requested through loadAmountRecords.
        tab2Page = page;
        boolean isLoadMore = null != recordList && recordList.size() >= 10;
        tab2Adapter.notifyDataChanged(tab2Page == 1, recordList);
        if (binding.slidingPageLayout.getCurrentTabX() == 2) {
            binding.refreshLayout.setEnableLoadMore(isLoadMore);
        }
        if (isLoadMore) {
            tab2Page++;
        }
    }

    @Override
    public void onRecentRecords(int page, List<GameRecordBean> recordList) {
        // Fills tab 3, requested through loadRecentRecords.
        tab3Page = page;
        boolean isLoadMore = null != recordList && recordList.size() >= 10;
        tab3Adapter.notifyDataChanged(tab3Page == 1, recordList);
        if (binding.slidingPageLayout.getCurrentTabX() == 3) {
            binding.refreshLayout.setEnableLoadMore(isLoadMore);
        }
        if (isLoadMore) {
            tab3Page++;
        }
    }

    @Override
    public void onOtherRecords(int page, int requestType, List<GameRecordBean> recordList) {
        // Keeps a response only if its requestType still matches the checked button (Df for 1, vf
        // for 2), so an answer for a type the user has since switched away from is dropped.
        if ((binding.radioGroup1.getCheckedRadioButtonId() == R.id.Df && requestType == 1)
                || (binding.radioGroup1.getCheckedRadioButtonId() == R.id.vf && requestType == 2)) {
            tab4Page = page;
            boolean isLoadMore = null != recordList && recordList.size() >= 10;
            // Unlike the other tabs, this adapter also receives requestType, since tab 4 shows two
            // kinds of records.
            tab4Adapter.setRecords(requestType, tab4Page == 1, recordList);
            if (binding.slidingPageLayout.getCurrentTabX() == 4) {
                binding.refreshLayout.setEnableLoadMore(isLoadMore);
            }
            if (isLoadMore) {
                tab4Page++;
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // finishLoadMore runs right after the request is sent, not when its data arrives.
        refreshRecords(false);
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshRecords(true);
        binding.refreshLayout.finishRefresh();
    }

    // firstPage: reload the current tab from page 1, otherwise request its next page
    private void refreshRecords(boolean firstPage) {
        // Any tab value outside 0 to 4 sends no request.
        int tab = binding.slidingPageLayout.getCurrentTabX();
        if (firstPage) {
            if (tab == 0) {
                presenter.loadGameRecords(1, getSelectedYear());
            } else if (tab == 1) {
                presenter.loadWinRecords(1, getSelectedYear());
            } else if (tab == 2) {
                presenter.loadAmountRecords(1, getSelectedYear());
            } else if (tab == 3) {
                presenter.loadRecentRecords(1, getSelectedYear());
            } else if (tab == 4) {
                // Df maps to type 1, and every other state of radioGroup1, including no selection,
                // maps to 2.
                presenter.loadOtherRecords(1, getSelectedYear(), binding.radioGroup1.getCheckedRadioButtonId() == R.id.Df ? 1 : 2);
            }
        } else {
            if (tab == 0) {
                // Load-more uses the stored counter, which the callbacks have already advanced
                // past the last full page.
                presenter.loadGameRecords(tab0Page, getSelectedYear());
            } else if (tab == 1) {
                presenter.loadWinRecords(tab1Page, getSelectedYear());
            } else if (tab == 2) {
                presenter.loadAmountRecords(tab2Page, getSelectedYear());
            } else if (tab == 3) {
                presenter.loadRecentRecords(tab3Page, getSelectedYear());
            } else if (tab == 4) {
                presenter.loadOtherRecords(tab4Page, getSelectedYear(), binding.radioGroup1.getCheckedRadioButtonId() == R.id.Df ? 1 : 2);
            }
        }
    }

    /**
     * Matches the RadioGroup listener signature and ignores both arguments.
     */
    public void onYearChanged(RadioGroup group, int checkedId) {
        refreshRecords(true);
    }

    /**
     * The pager and slideList always get opposite scroll flags, so a horizontal drag goes either
     * to a row or to the pager; silent only suppresses the toast.
     */
    public final void setSlideDeleteEnabled(boolean silent, boolean enabled) {
        if (enabled) {
            binding.viewPager.setCanScroll(false);
            slideList.setCanScroll(true);
            if (!silent) {
                showToast("侧滑删除已开启");
            }
        } else {
            binding.viewPager.setCanScroll(true);
            slideList.setCanScroll(false);
            if (!silent) {
                showToast("侧滑删除已关闭");
            }
        }
    }

    public final String getSelectedYear() {
        // xf selects the current year; any other state, including no checked button (-1), selects
        // previousYear.
        if (binding.radioGroup2.getCheckedRadioButtonId() == R.id.xf) {
            return currentYear;
        } else {
            return previousYear;
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // The binding is cleared before the base class runs its teardown, and the dialog is
        // released afterwards.
        binding = null;
        super.onDestroy();
        if (null != deleteDialog) {
            deleteDialog.onDestroy();
            deleteDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews sends no request, so this reload is also the first load, and returning to the
        // screen always starts again from page 1.
        refreshRecords(true);
    }

    @Override
    public void onRecordDeleted(String id) {
        // Only tab 2 offers deletion, so only its adapter is updated.
        tab2Adapter.removeRecord(id);
    }
}
