/*
 * Drives the task screen on top of the views built by TaskBaseActivity. It asks TaskPresenter for
 * sign-in, card, daily, weekly and VIP data and renders each result the presenter hands back
 * through the TaskContract.View2 callbacks. Resume, pull-to-refresh and tab changes all go through
 * loadTasks. Claim clicks call the presenter, whose success callbacks update the adapters and the
 * shared progress bar in place rather than reloading. The sign row works as a small state machine
 * spread over updateSignButton, showSignGiftResult and the base countdown, all sharing the
 * signGift field. initPresenter must run before any load, because every path goes through
 * presenter.
 */
package com.selrivel.mwbox.ui.task.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ClipboardHelper;
import utils.NumberUtils;
import utils.UserUtils;

public class TaskActivity extends TaskBaseActivity<TaskPresenter> implements TaskContract.View2 {

    /**
     * The selected state is set only by showCardTask, and only when cardTaskInfo.mReceive was
     * true. A selected button claims the card reward; an unselected one opens DepositActivity
     * instead. isFastClick drops rapid repeat taps.
     */
    private void onCardTaskClick(View v) {
        if (UserUtils.isFastClick()) return;
        if (binding.tvCardReceive.isSelected()) {
            presenter.getCardReceive();
        } else {
            startActivity(new Intent(this, DepositActivity.class));
        }
    }


    /**
     * 加载当前tab的任务
     */
    private void loadTasks(boolean reload) {
        // A full reload, from onResume or pull-to-refresh, also refetches sign info and the card
        // task. A tab switch passes false and fetches only the list for the visible tab.
        if (reload) {
            presenter.loadSignInfo();
            presenter.getCardTask();
        }
        // Tab indexes follow the page order built in TaskBaseActivity.initViews: 0 is daily, 1 is
        // weekly and 2 is VIP. Any other index loads nothing.
        if (binding.tabLayout.getCurrentTabX() == 0) {
            presenter.loadTaskList();
        } else if (binding.tabLayout.getCurrentTabX() == 1) {
            presenter.loadWeekTasks();
        } else if (binding.tabLayout.getCurrentTabX() == 2) {
            presenter.getVipTask();
        }
    }

    /**
     * 每日任务领取成功
     *
     * @param taskType taskType
     */
    @Override
    public void onDailyReceived(int taskType) {
        // Marks the row locally and advances the overall progress by one instead of refetching the
        // list.
        taskAdapter.markTaskFinished(taskType);
        int max = binding.progressTask.getMax();
        int progress = binding.progressTask.getProgress() + 1;
        // When the new step passes the current max, the max is raised with it. For example, max 10
        // and progress 10 gives 11, so the text reads 11/11 and setProgressText widens the bar to
        // 11.
        if (max < progress) {
            setProgressText(String.valueOf(progress), String.valueOf(progress));
        } else {
            setProgressText(String.valueOf(progress), String.valueOf(max));
        }
    }


    @Override
    public void initPresenter() {
        presenter = new TaskPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onTabSelected(int position) {
        loadTasks(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.tvCardReceive.setOnClickListener(v -> onCardTaskClick(v));
    }

    /**
     * 每周任务领取成功
     *
     * @param taskType taskType
     */
    @Override
    public void onWeeklyReceived(int taskType) {
        weekAdapter.markTaskReceived(taskType);
    }

    @Override
    public void showWeekTasks(List<TaskInfoWeekBean> taskInfoWeekBeans) {
        weekAdapter.notifyDataChanged(true, taskInfoWeekBeans);
    }

    /**
     * Reached from updateSignButton(false, true), for example after a successful sign-in or when
     * sign info reports isCheckSign, to fetch the sign gift state from the presenter.
     */
    @Override
    public void requestSign() {
        presenter.loadSignGift();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh is called right after the load calls return, not from their result
        // callbacks.
        loadTasks(true);
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void showSignGift(SignGiftBean signGift) {
        getSignGiftDialog().showGift(signGift);
    }

    @Override
    public void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoBaseBean item = taskAdapter.getItem(position);
        // Null items and fast repeat taps are ignored before any id check.
        if (UserUtils.isFastClick() || item == null) {
            return;
        }
        // Only the state button, which TaskAdapter registers as the child click view, acts here. A
        // row with task true but taskFlag false is claimed by its taskType, a row that already has
        // taskFlag does nothing, and a row with task false opens its taskUrl through
        // ClipboardHelper.
        if (view.getId() == R.id.an) {
            if (item.task) {
                // 一键领取
                if (item.taskFlag) return;
                presenter.receiveDailyTask(item.taskType);
            } else {
                // 去完成
                ClipboardHelper.open(this, item.taskUrl);
            }
        }

    }

    @Override
    public void onVipItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VipTaskItemBean item = vipAdapter.getItem(position);
        if (UserUtils.isFastClick() || item == null) {
            return;
        }
        if (view.getId() == R.id.Fm) {
            // Only rows whose taskReceive equals 2 send a claim; any other value makes the tap a
            // no-op. The claim is keyed by the row's string id, the same kind of key onVipReceived
            // hands to vipAdapter.markTaskReceived.
            if (item.taskReceive == 2) {
                presenter.getVipReceive(item.id);
            }
        }
    }

    /**
     * 每周任务
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    @Override
    public void onWeekItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoWeekBean item = weekAdapter.getItem(position);
        if (UserUtils.isFastClick() || item == null) {
            return;
        }
        // Mirrors the daily handler using finish and finishReceive. A finished, unclaimed week
        // task is claimed by taskType, and an unfinished one opens its taskUrl.
        if (view.getId() == R.id.an) {
            if (item.finish) {
                // 一键领取
                if (item.finishReceive) return;
                presenter.receiveWeeklyTask(item.taskType);
            } else {
                // 去完成
                ClipboardHelper.open(this, item.taskUrl);
            }
        }
    }

    /**
     * 签到成功
     */
    @Override
    public void onSignSuccess() {
        // Local update after sign-in: today's cell is marked, and updateSignButton(false, true)
        // leads to requestSign, so the gift state is fetched next.
        signAdapter.markTodaySigned();
        updateSignButton(false, true);
        // Same progress rule as onDailyReceived: one step, with the max raised if the step passes
        // it.
        int max = binding.progressTask.getMax();
        int progress = binding.progressTask.getProgress() + 1;
        if (max < progress) {
            setProgressText(String.valueOf(progress), String.valueOf(progress));
        } else {
            setProgressText(String.valueOf(progress), String.valueOf(max));
        }
        // 更新签到信息
        int signCount = (binding.tvSignDays.getTag() != null ? (int) binding.tvSignDays.getTag() : 0) + 1;
        // signCount is the Integer tag stored by showSignInfo plus one. For example, tag 4 shows
        // 5, and a missing tag shows 1. The tag itself is left unchanged.
        binding.tvSignDays.setStyledText(getResDimen(R.dimen.Z), R.color.P2, R.string.ab, String.valueOf(signCount));
    }

    @Override
    public void updateSignButton(boolean isError, boolean canSign) {
        // There are three outcomes. canSign false shows the enabled sign button. canSign true with
        // isError true shows the disabled signed label. canSign true with isError false changes no
        // view here and calls requestSign. The base initViews calls (true, true), so the screen
        // starts on the disabled label until showSignInfo arrives.
        if (canSign) {
            if (isError) {
                // 已签到
                binding.tvSign.setVisibility(View.VISIBLE);
                binding.layoutSignGift.setVisibility(View.GONE);
                binding.tvSign.setEnabled(false);
                binding.tvSign.setTextValue("已签到");
                // In the signed state both color styles use the same background and differ only in
                // text color.
                if (App.getConfig().getColorStyle() == 1) {
                    binding.tvSign.setBackground(getCompatDrawable(R.drawable.cb));
                    binding.tvSign.setTextColor(getResColor(R.color.t1));
                } else {
                    binding.tvSign.setBackground(getCompatDrawable(R.drawable.cb));
                    binding.tvSign.setTextColor(getResColor(R.color.J3));
                }
            } else {
                // 请求签到获取礼券
                requestSign();
            }
        } else {
            binding.tvSign.setVisibility(View.VISIBLE);
            binding.layoutSignGift.setVisibility(View.GONE);
            binding.tvSign.setEnabled(true);
            binding.tvSign.setTextValue("签到领取");
            if (App.getConfig().getColorStyle() == 1) {
                binding.tvSign.setBackground(getCompatDrawable(R.drawable.t3));
                binding.tvSign.setTextColor(getResColor(R.color.x));
            } else {
                binding.tvSign.setBackground(getCompatDrawable(R.drawable.W));
                binding.tvSign.setTextColor(getResColor(R.color.J3));
            }
        }
    }

    public final void setAmountText(CardTaskBean cardTaskInfo, int color) {
        // 格式化
        String amount = (cardTaskInfo.amount + "元");
        String sureTip = String.format(getString(R.string.u0), amount);
        // For example, amount 100 builds "100元", the formatted tip is searched for that text, and
        // only that span is colored. If the tip does not contain the amount, indexOf returns -1
        // and the span starts at -1. If the text holds the same substring earlier, the first
        // occurrence is the one colored.
        int indexOf = sureTip.indexOf(amount);
        binding.tvCardAmount.setSpanText(indexOf, amount.length() + indexOf, getResColor(color), sureTip);
    }

    public final void setProgressText(String progress, String max) {
        // The label gets the raw strings, while the bar gets numbers converted through
        // NumberUtils. Max is set before progress because ProgressBar clamps progress to the
        // current max, so a progress above the old max would otherwise be cut down.
        binding.tvTaskProgress.setStyledText(getResDimen(R.dimen.Z), R.color.P2, R.string.Ua, progress, max);
        binding.progressTask.setMax(NumberUtils.parseInt(NumberUtils.toNumberString(max), 11));
        binding.progressTask.setProgress(NumberUtils.parseInt(NumberUtils.toNumberString(progress), 0));
    }


    @Override
    public void showSignInfo(TaskSignBaseBean taskSignBase) {
        // Stores the day count as an Integer tag so onSignSuccess can increment it without
        // reparsing the styled text.
        binding.tvSignDays.setTag(NumberUtils.parseInt(taskSignBase.signDay, 0));
        binding.tvSignDays.setStyledText(getResDimen(R.dimen.Z), R.color.P2, R.string.ab, taskSignBase.signDay);
        // isCheckSign feeds canSign: true goes on to requestSign, and false shows the enabled sign
        // button.
        updateSignButton(false, taskSignBase.isCheckSign());
        signAdapter.setSignData(taskSignBase.score);
    }

    @Override
    public void showSignGiftResult(SignGiftBean signGift) {
        // Stored in the base field that the countdown timer and handler read, so it must be set
        // before startCountdown, which returns early when signGift is null.
        this.signGift = signGift;
        // When the gift is null or stopped, stopCountdown also clears signGift if a timer was
        // running, and the disabled signed label is shown. Otherwise the countdown layout replaces
        // the sign button, and startCountdown does nothing if a timer already runs.
        if (signGift == null || signGift.isStop()) {
            // 签到完成
            stopCountdown();
            updateSignButton(true, true);
        } else {
            // 开启定时器
            startCountdown();
            // 签到领取礼券/计时
            binding.tvSign.setVisibility(View.GONE);
            binding.layoutSignGift.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads everything, including the first display after
        // creation.
        loadTasks(true);
    }

    @Override
    public void signClick(View v) {
        presenter.signIn();
    }

    @Override
    public void signClickSignGift(View v) {
        if (UserUtils.isFastClick()) return;
        presenter.getSignGift();
    }

    @Override
    public void showCardTask(CardTaskBean cardTaskInfo) {
        String taskInfoTime = String.format("任务起始时间：%s", cardTaskInfo.endTime);
        binding.tvCardTime.setTextValue(taskInfoTime);
        // mReceive sets the selected state that onCardTaskClick reads. The button is enabled in
        // both branches; initViews leaves it disabled until the first result arrives.
        if (cardTaskInfo.mReceive) {
            binding.tvCardReceive.setEnabled(true);
            binding.tvCardReceive.setSelected(true);
            binding.tvCardReceive.setTextValue(String.format("领取x%s", cardTaskInfo.number));
            binding.tvCardReceive.setTextColor(getResColor(R.color.J3));
            binding.tvCardProgress.setVisibility(View.GONE);
            if (App.getConfig().getColorStyle() == 1) {
                binding.tvCardReceive.setBackground(getCompatDrawable(R.drawable.Ac));
                setAmountText(cardTaskInfo, R.color.Z2);
            } else {
                binding.tvCardReceive.setBackground(getCompatDrawable(R.drawable.vc));
                setAmountText(cardTaskInfo, R.color.P2);
            }
        } else {
            binding.tvCardReceive.setEnabled(true);
            binding.tvCardReceive.setSelected(false);
            binding.tvCardReceive.setBackground(getCompatDrawable(R.drawable.mc));
            binding.tvCardReceive.setTextColor(getResColor(R.color.e));
            binding.tvCardReceive.setTextValue(getString(R.string.cb));
            binding.tvCardProgress.setVisibility(View.VISIBLE);
            // The non-claimable state shows remainder over amount, for example remainder 30 and
            // amount 100 read 30/100. It keeps the same amount highlight as the claimable state.
            String accumulatedAmount = String.format("%1$s/%2$s", cardTaskInfo.remainder, cardTaskInfo.amount);
            binding.tvCardProgress.setTextValue(accumulatedAmount);
            if (App.getConfig().getColorStyle() == 1) {
                setAmountText(cardTaskInfo, R.color.Z2);
            } else {
                setAmountText(cardTaskInfo, R.color.P2);
            }
        }
    }

    /**
     * @param taskInfoBase taskInfoBase
     */
    @Override
    public void showTaskList(List<TaskInfoBaseBean> taskInfoBase, String progress, String max) {
        // Progress comes from the list response as strings and replaces any local increments made
        // by onDailyReceived or onSignSuccess.
        setProgressText(progress, max);
        taskAdapter.notifyDataChanged(true, taskInfoBase);
    }

    @Override
    public void onVipReceived(String id) {
        showToast("领取成功");
        vipAdapter.markTaskReceived(id);
    }

    @Override
    public void onVipTasks(int vipLevel, List<VipTaskItemBean> taskList) {
        vipAdapter.notifyDataChanged(true, taskList);
    }
}
