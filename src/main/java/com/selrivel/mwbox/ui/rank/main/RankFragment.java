/*
 * Shows a leaderboard screen with two modes, chosen by a radio group, and three game tabs, each
 * tab backed by its own RecyclerView and RankAdapter. A tab change, a mode change, pull-to-refresh
 * and refreshData all go through loadCurrentRank, which asks the presenter for the current tab's
 * type in the checked mode. The presenter answers through showRankListFirst or showRankListSecond.
 * Each applies the list only if the same mode is still checked, and updateRankAdapter then routes
 * it by type to the matching adapter. The binding exists from createView until onDestroyView, so
 * view work belongs between those calls.
 */
package com.selrivel.mwbox.ui.rank.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.databinding.FragmentRankMainBinding;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ImageLoader;
import utils.UserUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Rank
 */
public class RankFragment extends BaseMainFragment<RankPresenter> implements RankContract.View2, RadioGroup.OnCheckedChangeListener, ef.OnTabSelectListener, OnRefreshListener {

    /**
     * Shared by all callers of getInstance. The fragment is created once and reused, with a double
     * null check inside the class lock around creation.
     */
    public static RankFragment instance;
    public FragmentRankMainBinding binding;
    public RankAdapter firstRankAdapter;
    public RankAdapter secondRankAdapter, thirdRankAdapter, fourthRankAdapter;

    public static RankFragment getInstance() {
        if (instance == null) {
            synchronized (RankFragment.class) {
                if (instance == null) {
                    instance = new RankFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public View createView() {
        binding = FragmentRankMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // The presenter is attached here because its response callbacks call back into this view.
        presenter = new RankPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onTabSelect(int position) {
        loadCurrentRank();
    }

    @Override
    public void initViews() {
        // Colour style 1 uses one palette and clears imageView2. Any other value loads images into
        // both header views and uses the second set of tab colours.
        if (App.getConfig().getColorStyle() == 1) {
            ImageLoader.loadResource(binding.imageView1, R.drawable.l1);
            binding.imageView2.setImageResource(0);
            binding.viewPager.setBackgroundResource(R.drawable.Pb);
            binding.slidingTabLayout.setTabColors(getResColor(R.color.E3), getResColor(R.color.J3), getResColor(R.color.j2));
        } else {
            ImageLoader.loadResource(binding.imageView1, R.drawable.m1);
            ImageLoader.loadResource(binding.imageView2, R.drawable.d3);
            binding.viewPager.setBackgroundResource(R.drawable.Qb);
            binding.slidingTabLayout.setTabColors(getResColor(R.color.c3), getResColor(R.color.e), getResColor(R.color.d2));
        }
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.slidingTabLayout.setOnTabSelectListener(this);
        binding.refreshLayout2.setOnRefreshListener(this);
        // The tabs and adapters are built last. updateRankAdapter depends on the three adapters
        // that setupTabs creates.
        setupTabs();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        loadCurrentRank();
    }

    private void loadCurrentRank() {
        // R.id.Ff selects mode one. Any other checked id, including none, falls through to mode
        // two.
        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.Ff) {
            presenter.loadRankByModeOne(binding.slidingTabLayout.getCurrentType());
        } else {
            presenter.loadRankByModeTwo(binding.slidingTabLayout.getCurrentType());
        }
    }

    /**
     * Types "2", "3" and "4" replace the rows of the matching tab's adapter through
     * notifyDataChanged(true, ...). Any other type leaves all three lists unchanged.
     */
    public final void updateRankAdapter(String type, List<ChallengeRankBean> rankList) {
        if (TextUtils.equals("1", type)) {
        } else if (TextUtils.equals("2", type)) {
            secondRankAdapter.notifyDataChanged(true, rankList);
        } else if (TextUtils.equals("3", type)) {
            thirdRankAdapter.notifyDataChanged(true, rankList);
        } else if (TextUtils.equals("4", type)) {
            fourthRankAdapter.notifyDataChanged(true, rankList);
        } else if (TextUtils.equals("5", type)) {
        } else if (TextUtils.equals("6", type)) {
        }
    }

    @Override
    public void showRankListFirst(String type, List<ChallengeRankBean> rankList) {
        // A response that arrives after the user has switched modes is dropped here, so a slow
        // mode-one reply cannot overwrite the mode-two rows.
        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.Ff) {
            updateRankAdapter(type, rankList);
        }
    }

    @Override
    public void showRankListSecond(String type, List<ChallengeRankBean> rankList) {
        if (binding.radioGroup.getCheckedRadioButtonId() == R.id.Bf) {
            updateRankAdapter(type, rankList);
        }
    }

    /**
     * Each call inflates a fresh RecyclerView and empty-state view, appends the list to views and
     * returns its adapter. The order of the calls sets the order of the tab pages.
     */
    public final RankAdapter createRankAdapter(LayoutInflater inflater, ArrayList<View> views, int rankType) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.u4, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RankAdapter rankAdapter = new RankAdapter(rankType);
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setEmptyView(inflater.inflate(R.layout.Z4, null));
        views.add(recyclerView);
        return rankAdapter;
    }

    public void setupTabs() {
        // Returns early when called before createView or after onDestroyView.
        if (binding == null) {
            return;
        }
        ArrayList<View> views = new ArrayList<>();
        List<TitleBean> titleList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(activity);
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.appBarLayout.setVisibility(View.VISIBLE);
        binding.appBarLayout.setExpanded(true);
        ViewGroup.LayoutParams layoutParams = binding.appBarLayout.getLayoutParams();
        // The header height is derived from the screen width. A 1080-pixel-wide screen gives 1080
        // × 0.912 = 984.96, which the cast cuts to 984.
        layoutParams.height = (int) (UserUtils.getScreenWidth(activity) * 0.912);
        binding.appBarLayout.setLayoutParams(layoutParams);

        // The tab type strings "2", "3" and "4" match the types that updateRankAdapter routes.
        // Their order matches the order of the views built below.
        titleList.add(new TitleBean(String.valueOf(2), "马戏团排名"));
        titleList.add(new TitleBean(String.valueOf(3), "疯狂魔鬼城"));
        titleList.add(new TitleBean(String.valueOf(4), "宝石爆爆乐"));

        //Rank2
        secondRankAdapter = createRankAdapter(inflater, views, 2);
        //Rank3
        thirdRankAdapter = createRankAdapter(inflater, views, 3);
        //Rank4
        fourthRankAdapter = createRankAdapter(inflater, views, 4);

        // One handler serves all three lists and reads the row from whichever adapter fired.
        secondRankAdapter.setOnItemClickListener(this::onRankItemClick);
        thirdRankAdapter.setOnItemClickListener(this::onRankItemClick);
        fourthRankAdapter.setOnItemClickListener(this::onRankItemClick);

        binding.slidingTabLayout.setViewPager(binding.viewPager, titleList, views);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadCurrentRank();
        // The refresh indicator is finished right after the request is sent, not when the response
        // arrives.
        binding.refreshLayout2.finishRefresh();
    }

    /**
     * Opens the report dialog for another player's row. Nothing happens when the tap comes too
     * fast, the item is missing or has no userId, or the row is the current user.
     */
    public void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (UserUtils.isFastClick())
            return;
        RankAdapter rankApt = (RankAdapter) adapter;
        ChallengeRankBean item = rankApt.getItem(position);
        if (item != null && !TextUtils.isEmpty(item.userId) && !TextUtils.equals(item.userId, App.getConfig().userId)) {
            new ReportDialog(activity).showReport(item.userId, item.nickName, item.userPic);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both ids reload through loadCurrentRank, which reads the checked id again to pick the
        // mode.
        if (checkedId == R.id.Ff) {
            loadCurrentRank();
        } else if (checkedId == R.id.Bf) {
            loadCurrentRank();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the binding to null releases the view tree. setupTabs returns early when it
        // finds it null.
        binding = null;
    }
}
