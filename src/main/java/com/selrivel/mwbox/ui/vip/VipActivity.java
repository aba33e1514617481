/*
 * Drives the VIP screen: rank details, a collapsible list of deposit gifts and a task list with a
 * progress header. initViews builds both adapters and applies one of two colour palettes. onResume
 * and pull-to-refresh ask VipPresenter for info, tasks and gifts, which come back through the
 * View2 callbacks. Whether the gift list is expanded lives only in the selected flag of the view
 * that updateMoreButton toggles.
 */
package com.selrivel.mwbox.ui.vip;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.databinding.ActivityVipBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.SpUtils;
import utils.UserUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * vip系列
 */
public class VipActivity extends BaseActivity<VipPresenter> implements
        VipContract.View2, View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    public ActivityVipBinding binding;
    public ProgressBar progressBar;
    public RefreshView progressText;
    public VipAdapter taskAdapter;
    public VIpTpAdapter depositAdapter;

    @Override
    public View inflateView() {
        binding = ActivityVipBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new VipPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this,binding.m);

        //充值赠送礼包
        binding.i.setLayoutManager(new LinearLayoutManager(this));
        depositAdapter = new VIpTpAdapter();
        binding.i.setAdapter(depositAdapter);
        // Gift row child clicks go to onDepositClick, separate from the task list's listener set
        // further down.
        depositAdapter.setOnItemChildClickListener(this::onDepositClick);
        // The gift section stays hidden until showDepositGifts gets a non-empty list.
        binding.h.setVisibility(View.GONE);
        // Starts collapsed, so the first gift data shows at most three entries.
        updateMoreButton(true);
        binding.d.setOnClickListener(this);

        // 任务列表
        binding.j.setLayoutManager(new LinearLayoutManager(this));
        // false lets the task rows follow the configured colour style.
        taskAdapter = new VipAdapter(false);
        binding.j.setAdapter(taskAdapter);
        // The header holding the task progress text and bar is inflated separately and added to
        // the adapter, which shifts task rows by one position; markTaskReceived makes up for this
        // with getHeaderLayoutCount.
        View headView = LayoutInflater.from(this).inflate(R.layout.Y3,null);
        progressText = headView.findViewById(R.id.C7);
        progressBar = headView.findViewById(R.id.k7);
        taskAdapter.addHeaderView(headView);

        // Colour style 1 selects the first palette and every other value selects the second; both
        // branches style the same set of views, including the task header's text and bar.
        if(App.getConfig().getColorStyle() == 1) {
            ImageLoader.loadResource(binding.c, R.drawable.qg);
            binding.l.setTextColorRes(R.color.J3);
            ImageLoader.loadResource(binding.b, R.drawable.e);

            binding.g.setBackgroundResource(R.drawable.cc);
            binding.j.setBackgroundResource(R.drawable.cc);

            binding.o.setTextColorRes(R.color.s3);
            binding.p.setTextColorRes(R.color.r2);
            binding.v.setTextColorRes(R.color.s3);
            binding.w.setTextColorRes(R.color.r2);
            binding.y.setTextColorRes(R.color.r2);

            binding.e.setBackgroundColor(getResColor(R.color.r1));
            binding.f.setBackgroundColor(getResColor(R.color.r1));
            binding.d.setTextColorRes(R.color.t1);
            binding.d.setDrawableRight(R.drawable.Rf);

            progressText.setTextColorRes(R.color.J3);
            progressBar.setBackgroundResource(R.drawable.Wa);
            progressBar.setProgressDrawable(getCompatDrawable(R.drawable.Ua));
        } else {
            ImageLoader.loadResource(binding.c, R.drawable.pg);
            binding.l.setTextColorRes(R.color.e);
            ImageLoader.loadResource(binding.b, R.drawable.d);

            binding.g.setBackgroundResource(R.drawable.hc);
            binding.j.setBackgroundResource(R.drawable.hc);

            binding.o.setTextColorRes(R.color.P2);
            binding.p.setTextColorRes(R.color.M);
            binding.v.setTextColorRes(R.color.P2);
            binding.w.setTextColorRes(R.color.M);
            binding.y.setTextColorRes(R.color.M);

            binding.e.setBackgroundColor(getResColor(R.color.B0));
            binding.f.setBackgroundColor(getResColor(R.color.B0));
            binding.d.setTextColorRes(R.color.d2);
            binding.d.setDrawableRight(R.drawable.Sf);

            progressText.setTextColorRes(R.color.e);
            progressBar.setBackgroundResource(R.drawable.o0);
            progressBar.setProgressDrawable(getCompatDrawable(R.drawable.Sa));
        }

        taskAdapter.setOnItemChildClickListener(this);
        binding.n.setOnClickListener(this);
        // 下拉刷新监听
        binding.k.setOnRefreshListener(this);
        binding.b.setOnClickListener(this);
        // The view is made invisible rather than gone when taskAdapter.disDeposit is false, so the
        // layout keeps its space.
        binding.z.setVisibility(!taskAdapter.disDeposit ? View.INVISIBLE : View.VISIBLE);

        binding.t.setTextValue(SpUtils.getString("user_key_nickname"));
        ImageLoader.loadUrl(binding.q,SpUtils.getString("user_key_userpic"),R.drawable.Oh,R.drawable.Oh);
    }

    /**
     * Looks up the gift by position and, for a click on the amount view outside the fast-click
     * window, opens GamePlayDialog with the gift's amount, chargeId and tabTypeDesc.
     */
    public void onDepositClick(BaseQuickAdapter adapter, View view, int position) {
        VipDepositBean bean = depositAdapter.getItem(position);
        if(bean == null) {
            return;
        }
        if (view.getId() == R.id.sj) {
            if (!UserUtils.isFastClick()) {
                GamePlayDialog dialog = new GamePlayDialog(this, 1, "等级充值礼包");
                dialog.showDeposit(bean.amount,bean.chargeId,"等级充值礼包",bean.tabTypeDesc);
            }
        }
    }

    /**
     * true forces the collapsed state; false flips it, so a selected toggle becomes unselected
     * with the see-more text and an unselected one becomes selected with the collapse text.
     */
    public final void updateMoreButton(boolean history) {
        if (binding.d.isSelected() || history) {
            binding.d.setSelected(false);
            binding.d.setTextValue("查看更多");
        } else {
            binding.d.setSelected(true);
            binding.d.setTextValue("收起更多");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same three requests as onResume; the refresh indicator is finished right after they are
        // issued, not when their responses arrive.
        presenter.getVipInfo();
        presenter.getVipTask();
        presenter.getVipDepositGift();
        binding.k.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.o8) {
            finish();
        } else if (id == R.id.nf) {
            if(!UserUtils.isFastClick()){
                // Flip first, then read the new selected flag: selected passes true and shows
                // every gift, while unselected passes false and cuts the list back to three.
                updateMoreButton(false);
                depositAdapter.refreshData(binding.d.isSelected());
            }
        } else if (id == R.id.rp) {
            if (checkLogin()) {
                startActivity(new Intent(this, DepositActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VipTaskItemBean taskItemBean = taskAdapter.getItem(position);
        if (taskItemBean == null) {
            return;
        }
        if (view.getId() == R.id.Fm) {
            // Only a claimable task, taskReceive 2, sends a receive request; the adapter labels
            // that state with R.string.xe unless taskFinish is 2.
            if (taskItemBean.taskReceive == 2) {
                presenter.getVipReceive(taskItemBean.id);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches info, tasks and gifts, so returning from DepositActivity shows
        // updated values.
        presenter.getVipInfo();
        presenter.getVipTask();
        presenter.getVipDepositGift();
    }

    @Override
    public void showVipInfo(VipInfoBean bean) {
        ImageLoader.loadUrl(binding.s,bean.rankUrl,R.drawable.ti,R.drawable.ti);
        ImageLoader.loadUrl(binding.x,bean.rankUrl,R.drawable.ti,R.drawable.ti);
        binding.r.setTextValue(bean.rankName);
        binding.u.setMax(100);
        binding.u.setProgress(bean.getAmountProgress());
        binding.o.setTextValue(bean.rankCharge + "%");
        binding.v.setTextValue(bean.rankConvert);
        // Any exception while building the spans, such as a null next rank name reaching indexOf,
        // falls back to the unstyled tip.
        try {
            // 高亮金额和下一等级名称
            String moneyText = bean.getNextAmountText();
            String tip = String.format(getString(R.string.Ae),moneyText,bean.nextRankName);
            // Both substrings are found in the formatted tip with indexOf so each can get its own
            // colour and text size; for example, a moneyText of 5 characters at index 4 spans 4 to
            // 9.
            int moneyIndex = tip.indexOf(moneyText);
            int rankIndex = tip.indexOf(bean.nextRankName);
            binding.z.setSpanText(moneyIndex, moneyIndex + moneyText.length(),
                    getResColor(R.color.b3), getResDimen(R.dimen.p),
                    rankIndex, rankIndex + bean.nextRankName.length(),
                    getResColor(R.color.b3),getResDimen(R.dimen.j),
                    tip);
        } catch (Exception e) {
            // 高亮失败时显示纯文本
            binding.z.setTextValue(String.format(getString(R.string.Ae),bean.getNextAmountText(),bean.nextRankName));
        }
    }

    @Override
    public void showTaskProgress(int num, List<VipTaskItemBean> items) {
        // The header shows num against the task count, and the bar uses the count as its max; for
        // example, num 3 with 8 tasks gives a bar at 3 of 8.
        progressText.setTextValue(String.format(getString(R.string.ye),num,items.size()));
        progressBar.setMax(items.size());
        progressBar.setProgress(num);
        taskAdapter.notifyDataChanged(true,items);
    }

    @Override
    public void showReceiveSuccess(String id) {
        showToast("领取成功");
        taskAdapter.markTaskReceived(id);
    }

    @Override
    public void showDepositGifts(List<VipDepositBean> list) {
        // A null list, which the presenter sends on a request error, or an empty one hides the
        // whole gift section.
        if(list == null || list.isEmpty()) {
            binding.h.setVisibility(View.GONE);
        } else {
            binding.h.setVisibility(View.VISIBLE);
            // The current selected flag is passed so that new data keeps the user's expanded or
            // collapsed choice.
            depositAdapter.setDataList(binding.d.isSelected(),list);
        }
    }
}
