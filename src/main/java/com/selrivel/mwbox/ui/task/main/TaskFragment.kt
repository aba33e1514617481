/*
 * Drives a sign-in and task screen: a sign-in button with gift countdown, a card task with a claim
 * or deposit button, and three tabbed task lists. User actions go to TaskPresenter, and results
 * return through the TaskContract.View2 callbacks below. A full refresh reloads sign info, the
 * card task and the current tab, while a tab switch reloads only that tab. Sign state runs from
 * showSignInfo through onSignStateChanged and onDataLoaded to showSignGiftResult. The progress
 * bar's max and progress hold the daily counts, so claims update it locally without a reload.
 */
package com.selrivel.mwbox.ui.task.main

import android.content.Intent
import android.view.View
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.bean.card.CardTaskBean
import com.selrivel.mwbox.bean.task.SignGiftBean
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean
import com.selrivel.mwbox.bean.task.TaskSignBaseBean
import com.selrivel.mwbox.bean.task.VipTaskItemBean
import com.selrivel.mwbox.ui.deposit.DepositActivity
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import utils.ClipboardHelper
import utils.NumberUtils
import utils.UserUtils

/**
 * @des 签到任务主界面
 */
class TaskFragment : TaskBaseFragment<TaskPresenter>(), TaskContract.View2 {

    /**
     * Process-wide single instance. It stays null until get() or setInstance() sets it, and
     * setInstance(null) clears it.
     */
    companion object provider {

        private var instance: TaskFragment? = null

        fun current(): TaskFragment? {
            return instance;
        }

        fun setInstance(fragment: TaskFragment?) {
            instance = fragment
        }

        /**
         * Synchronized on the companion, so concurrent get() calls create at most one fragment
         * between them.
         */
        @Synchronized
        fun get(): TaskFragment {
            var fragment = current()
            if (fragment == null) {
                fragment = TaskFragment()
                setInstance(fragment)
            }
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        // refreshView3 is a two-state button whose selection is set by showCardTask: selected
        // claims the card reward through the presenter, unselected opens DepositActivity.
        binding.refreshView3.setOnClickListener {
            // Repeated taps within the fast-click window are dropped.
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (!binding.refreshView3.isSelected) {
                startActivity(Intent(activity, DepositActivity::class.java))
            } else {
                presenter.getCardReceive()
            }
        }
    }

    /**
     * Always a full reload, so sign info and the card task are fetched along with the current tab.
     */
    override fun refreshData() {
        super.refreshData()
        loadData(true)
    }

    /**
     * Stops the gift countdown that showSignGiftResult starts, so it does not keep running while
     * the fragment is hidden.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        stopTimer()
    }

    /**
     * With refresh true, sign info and the card task are also requested. The tab index picks the
     * list: 0 daily, 1 weekly, 2 vip. Any other index loads no list.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            presenter.loadSignInfo()
            presenter.getCardTask()
        }
        when (binding.slidingTabLayout.currentTabX) {
            0 -> {
                presenter.loadTaskList()
            }
            1 -> {
                presenter.loadWeekTasks()
            }
            2 -> {
                presenter.getVipTask()
            }
        }
    }

    /**
     * Attaching this view lets the presenter's results come back through the View2 callbacks here.
     */
    override fun initPresenter() {
        presenter = TaskPresenter()
        presenter.attachView(this)
    }

    override fun onRefreshData(refreshLayout: RefreshLayout?) {
        loadData(true)
        // The refresh indicator is closed right after the requests are issued, not when their
        // results arrive.
        refreshLayout?.finishRefresh()
    }

    /**
     * Only the list for the newly selected tab is reloaded; sign info and the card task are left
     * as they are.
     */
    override fun onTabPositionChanged(position: Int) {
        loadData(false)
    }

    override fun onSignViewClick(view: View?) {
        presenter.signIn()
    }

    override fun onGiftViewClick(view: View?) {
        if (!UserUtils.isFastClick()) {
            presenter.getSignGift()
        }
    }

    override fun showSignInfo(bean: TaskSignBaseBean) {
        // The parsed day count, or 0 if signDay does not parse, is kept in the tag so
        // onSignSuccess can add one without reading the text back.
        binding.refreshView8.tag = NumberUtils.parseInt(bean.signDay, 0)
        binding.refreshView8.setStyledText(getResDimen(R.dimen.Z), R.color.P2, R.string.ab, bean.signDay)
        // If today is already signed, this leads through onDataLoaded to a sign gift request.
        this.onSignStateChanged(false, bean.isCheckSign)
        signAdapter?.setSignData(bean.score)
    }

    /**
     * A null gift or one with isStop set stops the countdown and shows the disabled signed button.
     * Otherwise the countdown starts and linearLayout3 replaces refreshView7.
     */
    override fun showSignGiftResult(bean: SignGiftBean?) {
        this.signGift = bean
        if (signGift == null || signGift!!.isStop) {
            this.stopTimer()
            this.onSignStateChanged(true, true)
        } else {
            this.startTimer()
            binding.refreshView7.visibility = View.GONE
            binding.linearLayout3.visibility = View.VISIBLE
        }
    }

    override fun showSignGift(bean: SignGiftBean?) {
        requireSignDialog().showGift(bean)
    }

    /**
     * When mReceive is set, refreshView3 is selected and labelled with the claim count, and the
     * remainder/amount counter is hidden. Otherwise it is unselected and the counter shows, for
     * example "3/10". The button is enabled in both cases.
     */
    override fun showCardTask(taskBean: CardTaskBean) {
        binding.refreshView4.setTextValue(String.format("任务起始时间：%s", taskBean.endTime))
        if (taskBean.mReceive) {
            binding.refreshView3.isEnabled = true
            binding.refreshView3.isSelected = true
            binding.refreshView3.setTextValue(String.format("领取x%s", taskBean.number))
            binding.refreshView3.setTextColor(getResColor(R.color.J3))
            binding.refreshView2.visibility = View.GONE
            if (App.getConfig().colorStyle == 1) {
                binding.refreshView3.background = getCompatDrawable(R.drawable.Ac)
                bindRewardText(taskBean, R.color.Z2)
            } else {
                binding.refreshView3.background = getCompatDrawable(R.drawable.vc)
                bindRewardText(taskBean, R.color.P2)
            }
        } else {
            binding.refreshView3.isEnabled = true
            binding.refreshView3.isSelected = false
            binding.refreshView3.background = getCompatDrawable(R.drawable.mc)
            binding.refreshView3.setTextColor(getResColor(R.color.e))
            binding.refreshView3.setTextValue(getString(R.string.cb))
            binding.refreshView2.visibility = View.VISIBLE
            binding.refreshView2.setTextValue(String.format("%1\$s/%2\$s", taskBean.remainder, taskBean.amount))
            if (App.getConfig().colorStyle == 1) {
                bindRewardText(taskBean, R.color.Z2)
            } else {
                bindRewardText(taskBean, R.color.P2)
            }
        }
    }

    /**
     * Formats the amount plus "元" into the u0 template and colors the first place where that text
     * appears. For example, amount "5" gives "5元", and if it lands at index 4 the span covers 4 to
     * 6.
     */
    private fun bindRewardText(bean: CardTaskBean, colorId: Int) {
        val rewardPr = bean.amount + "元"
        val reward = getString(R.string.u0)
        val rewardText = String.format(reward, rewardPr)
        val index = rewardText.indexOf(rewardPr)
        binding.refreshView1.setSpanText(index, index + rewardPr.length, getResColor(colorId), rewardText)
    }

    /**
     * The progress bar is updated before the list so it shows the counts that came with this list.
     */
    override fun showTaskList(taskList: List<TaskInfoBaseBean>?, userFinish: String, everyDayNum: String) {
        updateProgress(userFinish, everyDayNum)
        taskAdapter?.notifyDataChanged(true, taskList)
    }

    override fun showWeekTasks(taskListWeek: List<TaskInfoWeekBean>?) {
        weekAdapter?.notifyDataChanged(true, taskListWeek)
    }

    override fun onVipTasks(index: Int, list: List<VipTaskItemBean>?) {
        vipAdapter?.notifyDataChanged(true, list)
    }

    /**
     * The result of this request arrives in showSignGiftResult.
     */
    override fun onDataLoaded() {
        presenter.loadSignGift()
    }

    /**
     * Three outcomes. Not signed shows an enabled "签到领取" button. Signed with listVisible shows a
     * disabled "已签到" button in place of linearLayout3. Signed without listVisible changes nothing
     * here and requests the gift state, which then picks the final view.
     */
    override fun onSignStateChanged(listVisible: Boolean, signState: Boolean) {
        if (signState) {
            if (listVisible) {
                binding.refreshView7.visibility = View.VISIBLE
                binding.linearLayout3.visibility = View.GONE

                binding.refreshView7.isEnabled = false
                binding.refreshView7.setTextValue("已签到")
                if (App.getConfig().colorStyle == 1) {
                    binding.refreshView7.background = getCompatDrawable(R.drawable.cb)
                    binding.refreshView7.setTextColor(getResColor(R.color.t1))
                } else {
                    binding.refreshView7.background = getCompatDrawable(R.drawable.cb)
                    binding.refreshView7.setTextColor(getResColor(R.color.J3))
                }
            } else {
                onDataLoaded()
            }
        } else {
            binding.refreshView7.visibility = View.VISIBLE
            binding.linearLayout3.visibility = View.GONE
            binding.refreshView7.isEnabled = true
            binding.refreshView7.setTextValue("签到领取")
            if (App.getConfig().colorStyle == 1) {
                binding.refreshView7.background = getCompatDrawable(R.drawable.t3)
                binding.refreshView7.setTextColor(getResColor(R.color.x))
            } else {
                binding.refreshView7.background = getCompatDrawable(R.drawable.W)
                binding.refreshView7.setTextColor(getResColor(R.color.J3))
            }
        }
    }

    /**
     * Routing through onSignStateChanged(false, true) requests the gift state rather than drawing
     * the signed button directly.
     */
    override fun onSignSuccess() {
        signAdapter!!.markTodaySigned()
        onSignStateChanged(false, true)
        //更新任务的完成数量
        val everyDayNum = binding.progressBar.max
        // Signing counts as one finished task. With max 5 and progress 5, userFinish is 6, which
        // exceeds max, so both become 6 and the bar reads 6/6.
        val userFinish = binding.progressBar.progress + 1
        if (everyDayNum < userFinish) {
            updateProgress(userFinish.toString(), userFinish.toString())
        } else {
            updateProgress(userFinish.toString(), everyDayNum.toString())
        }
        //更新已签到天数
        val signedDays = if (binding.refreshView8.tag != null) binding.refreshView8.tag as Int else 0
        // If showSignInfo never set the tag, the count starts from 0 and the text shows 1.
        binding.refreshView8.setStyledText(getResDimen(R.dimen.Z), R.color.P2, R.string.ab, (signedDays + 1).toString())
    }

    private fun updateProgress(userFinish: String, everyDayNum: String) {
        // The text gets the raw strings, while the bar gets the parsed values.
        binding.refreshView14.setStyledText(getResDimen(R.dimen.Z), R.color.P2, R.string.Ua, userFinish, everyDayNum)
        // Both values go through toNumberString before parsing. If the text still does not parse, max
        // falls back to 11 and progress falls back to 0.
        binding.progressBar.max = NumberUtils.parseInt(NumberUtils.toNumberString(everyDayNum), 11)
        binding.progressBar.progress = NumberUtils.parseInt(NumberUtils.toNumberString(userFinish), 0)
    }

    /**
     * Marks the item and adds one to progress, raising max to match when progress would exceed it,
     * in the same way as onSignSuccess.
     */
    override fun onDailyReceived(index: Int) {
        taskAdapter?.markTaskFinished(index)
        val userFinish = binding.progressBar.progress + 1
        val everyDayNum = binding.progressBar.max
        if (everyDayNum < userFinish) {
            updateProgress(userFinish.toString(), userFinish.toString())
        } else {
            updateProgress(userFinish.toString(), everyDayNum.toString())
        }
    }

    override fun onWeeklyReceived(index: Int) {
        weekAdapter?.markTaskReceived(index)
    }

    /**
     * The VIP item is found by task id, while daily and weekly items are found by list index.
     */
    override fun onVipReceived(taskId: String?) {
        showToast("领取成功")
        vipAdapter?.markTaskReceived(taskId)
    }

    override fun onItemChildClickTaskItem(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only a click on the an child view acts. A finished task whose reward is not yet taken is
        // claimed. An unfinished one opens its taskUrl.
        val bean = taskAdapter?.getItem(position)
        if (!UserUtils.isFastClick() && bean != null && view?.id == R.id.an) {
            if (bean.task) {
                // A finished task whose reward is already taken does nothing.
                if (!bean.taskFlag) {
                    presenter.receiveDailyTask(bean.taskType)
                }
            } else {
                ClipboardHelper.open(activity, bean.taskUrl)
            }
        }
    }

    /**
     * Same rule as the daily list, using finish and finishReceive: a finished, unclaimed task is
     * claimed, an unfinished one opens its taskUrl, and a finished, claimed one does nothing.
     */
    override fun onItemChildClickWeekItem(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = weekAdapter?.getItem(position)
        if (!UserUtils.isFastClick() && bean != null && view?.id == R.id.an) {
            if (bean.finish) {
                if (!bean.finishReceive) {
                    presenter.receiveWeeklyTask(bean.taskType)
                }
            } else {
                ClipboardHelper.open(activity, bean.taskUrl)
            }
        }
    }

    /**
     * Only a click on the Fm child acts, and only when taskReceive is 2; any other value does
     * nothing.
     */
    override fun onItemChildClickVipItem(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = vipAdapter?.getItem(position)
        if (!UserUtils.isFastClick() && bean != null && view?.id == R.id.Fm) {
            if (bean.taskReceive == 2) {
                presenter.getVipReceive(bean.id)
            }
        }
    }

}
