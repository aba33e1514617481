/*
 * Defines the contract between the task screen and its presenter. Each Presenter request has a
 * matching View2 callback: for example, receiveDailyTask(type) ends in onDailyReceived(type), and
 * getVipReceive(code) ends in onVipReceived(code). Because the request's own key comes back in the
 * callback, the view can update just the affected row. View2 also inherits from BaseView the
 * showLoading, hideLoading, showToast and showToastRes calls that the presenter uses around
 * requests.
 */
package com.selrivel.mwbox.ui.task.main;

import mvp.BaseView;

import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;

import java.util.List;

public class TaskContract {
    /**
     * Callbacks the presenter calls on the view after a request settles; several of them can
     * receive null to signal that there is nothing to show.
     */
    public interface View2 extends BaseView {
        /**
         * 任务列表
         *
         * @param info 基础任务
         */
        void showTaskList(List<TaskInfoBaseBean> info, String finishNum, String finishTotalNum);

        /**
         * 签到结果
         */
        void onSignSuccess();

        /**
         * 签到信息
         *
         * @param base {@link TaskSignBaseBean}
         */
        void showSignInfo(TaskSignBaseBean base);

        /**
         * @param base {@link SignGiftBean}
         */
        void showSignGiftResult(SignGiftBean base);

        /**
         * @param base {@link CardTaskBean}
         */
        void showCardTask(CardTaskBean base);

        /**
         * 每日任务领取成功
         */
        void onDailyReceived(int dailyTaskType);

        /**
         * 每周任务领取成功
         */
        void onWeeklyReceived(int weeklyTaskType);

        /**
         * Vip任务列表
         */
        void onVipTasks(int dataCount, List<VipTaskItemBean> list);

        /**
         * Vip任务领取成功
         */
        void onVipReceived(String vipCode);

        /**
         * 周任务列表
         */
        void showWeekTasks(List<TaskInfoWeekBean> infoWeekBeans);

        /**
         * 签到礼包
         *
         * @param base {@link SignGiftBean}
         */
        void showSignGift(SignGiftBean base);
    }

    /**
     * Request entry points the view calls; each one starts a single asynchronous request whose
     * outcome comes back only through View2.
     */
    public interface Presenter {
        /**
         * 读取任务列表
         */
        void loadTaskList();

        /**
         * 签到
         */
        void signIn();

        /**
         * 加载签到信息列表
         */
        void loadSignInfo();

        /**
         * 卡集锦领取
         */
        void getCardReceive();

        /**
         * 加载签到礼包
         */
        void loadSignGift();

        /**
         * 通用单类型每日任务领取
         *
         * @param taskType 类型
         */
        void receiveDailyTask(int taskType);

        /**
         * 每周任务领取
         *
         * @param taskType {@link TaskInfoWeekBean#taskType}
         */
        void receiveWeeklyTask(int taskType);

        /**
         * 周领取任务列表
         */
        void loadWeekTasks();

        /**
         * 签到礼物
         */
        void getSignGift();

        /**
         * vip任务列表
         */
        void getVipTask();

        /**
         * 卡集锦数据
         */
        void getCardTask();

        /**
         * vip任务领取
         */
        void getVipReceive(String code);
    }
}
