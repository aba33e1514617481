/*
 * Shows the competition ranking history as one tab per season, each tab holding its own
 * RecyclerView list. On every resume, tab change or pull-to-refresh, loadCurrentTab either asks
 * the presenter for the season topics, while no tabs exist yet, or for the ranking of the selected
 * tab's time. showTopics builds the tabs and adapters once and then requests the first ranking.
 * showRankList fills the selected tab's adapter only when the reply's time still matches the
 * selected tab, so late replies for other tabs are dropped.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.databinding.ActivityCompetitionHistoryBinding;

import java.util.ArrayList;
import java.util.List;

import ef.OnTabSelectListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.TimeFormatter;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CompetitionHistoryActivity extends BaseActivity<CompetitionHistoryPresenter> implements
        CompetitionHistoryContract.View, OnRefreshListener,
        OnTabSelectListener {

    public ActivityCompetitionHistoryBinding binding;
    /**
     * Holds one adapter per tab, in the same order as the tabs built in showTopics. The current
     * tab index is used directly as an index into this list.
     */
    public ArrayList<CompetitionHistoryNewAdapter> adapters;

    @Override
    public View inflateView() {
        binding = ActivityCompetitionHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new CompetitionHistoryPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onTabSelect(int position) {
        loadCurrentTab();
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.titleBar);

        ImageLoader.loadResource(binding.backgroundImage, R.drawable.W2);
        // Colour style 1 picks one set of icons, title background, text colour and tab colours;
        // every other value picks the second set.
        if (App.getConfig().getColorStyle() == 1) {
            ImageLoader.loadResource(binding.titleIcon, R.drawable.qg);
            ImageLoader.loadResource(binding.backButton, R.drawable.e);
            binding.titleText.setBackgroundResource(R.drawable.Wd);
            binding.titleText.setTextColorRes(R.color.C2);
            binding.tabLayout.setTabColors(
                    getCompatDrawable(R.drawable.he),
                    getCompatDrawable(R.drawable.ge),
                    getResColor(R.color.o),
                    getResColor(R.color.J1));
        } else {
            ImageLoader.loadResource(binding.titleIcon, R.drawable.pg);
            ImageLoader.loadResource(binding.backButton, R.drawable.d);
            binding.titleText.setBackgroundResource(R.drawable.ae);
            binding.titleText.setTextColorRes(R.color.I0);
            binding.tabLayout.setTabColors(
                    getCompatDrawable(R.drawable.ie),
                    getCompatDrawable(R.drawable.fe),
                    getResColor(R.color.o),
                    getResColor(R.color.e));
        }

        binding.titleText.setText("仅展示每赛季前100名");
        // The list starts empty. showTopics only builds tabs while it is still empty.
        adapters = new ArrayList<>();

        binding.refreshLayout.setOnRefreshListener(this);
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Inflates a fresh RecyclerView with an empty view for one season and adds it to views, which
     * the caller passes on to setupTabs. The returned adapter is tagged with that season's time.
     */
    public final CompetitionHistoryNewAdapter createTabAdapter(String time, ArrayList<View> views) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        RecyclerView recyclerView = (RecyclerView) layoutInflater.inflate(R.layout.b5, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        CompetitionHistoryNewAdapter adapter = new CompetitionHistoryNewAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = layoutInflater.inflate(R.layout.Z4, null);
        adapter.setEmptyView(emptyView);
        adapter.tabTime = time;
        views.add(recyclerView);
        return adapter;
    }

    /**
     * Returns null instead of throwing when the index is at or past the end of the list, for
     * example before the tabs are built.
     */
    public CompetitionHistoryNewAdapter getTabAdapter(int index) {
        if (adapters != null && adapters.size() > index) {
            return adapters.get(index);
        }
        return null;
    }

    /**
     * A tab count of zero means the topics have not arrived yet, so the topics are requested
     * instead of a ranking.
     */
    public final void loadCurrentTab() {
        if (binding.tabLayout.getTabCount() == 0) {
            presenter.loadTopics();
        } else {
            presenter.loadRankList(binding.tabLayout.getCurrentTime());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCurrentTab();
        // The refresh indicator is closed right away. It does not wait for the request to finish.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void showRankList(String time, List<CompetitionHistoryListBean> data) {
        // Replies for a time other than the selected tab are ignored. Example: if the user
        // switches tabs before the earlier tab's reply arrives, that reply no longer matches
        // getCurrentTime() and is dropped.
        if (!TextUtils.isEmpty(time) && TextUtils.equals(time, binding.tabLayout.getCurrentTime())) {
            CompetitionHistoryNewAdapter adapter = getTabAdapter(binding.tabLayout.getCurrentTabX());
            if (adapter != null) {
                adapter.notifyDataChanged(true, data);
            }
        }
    }

    @Override
    public synchronized void showTopics(List<CompetitionHistoryBean> topics) {
        // Runs only while no tabs and no adapters exist, so repeated topic replies from later
        // resumes or refreshes cannot build the tabs twice.
        if (binding.tabLayout.getTabCount() == 0
                && adapters != null && adapters.size() == 0) {
            ArrayList<View> views = new ArrayList<>();

            for (CompetitionHistoryBean bean : topics) {
                // Turns each season's end time from yyyy-MM-dd into the dotted form with the
                // deadline suffix, for the tab label.
                bean.mTime = TimeFormatter.formatTime(bean.lastQuarterTime, "yyyy-MM-dd", "yyyy.MM.dd截止");
                adapters.add(createTabAdapter(bean.lastQuarterTime, views));
            }

            // The views were added in the same order as the adapters, so tab index i shows
            // adapters.get(i).
            binding.tabLayout.setupTabs(binding.contentContainer, topics, views);
            binding.tabLayout.setOnTabSelectListener(this);
            // Requests the ranking for the tab selected after setup, because the original load
            // only fetched topics.
            presenter.loadRankList(binding.tabLayout.getCurrentTime());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume no tabs exist, so this starts the topics load. Later resumes reload
        // the selected tab's ranking.
        loadCurrentTab();
    }
}
