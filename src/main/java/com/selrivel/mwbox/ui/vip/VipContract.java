/*
 * Pairs the callbacks VipActivity receives (View2) with the requests VipPresenter serves
 * (Presenter): each get method answers through the matching show method, and getVipReceive answers
 * through showReceiveSuccess with the same task id.
 */
package com.selrivel.mwbox.ui.vip;

import mvp.BaseView;

import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;

import java.util.List;

public class VipContract {
    public interface View2 extends BaseView {
        // 显示VIP数据
        void showVipInfo(VipInfoBean item);

        // 显示VIP任务进度等
        void showTaskProgress(int taskReceiveNumber, List<VipTaskItemBean> list);

        // 展示领取奖励成功
        void showReceiveSuccess(String taskId);

        /**
         * 显示充值礼包
         *
         * @param list 礼包数据
         */
        void showDepositGifts(List<VipDepositBean> list);
    }

    /**
     * Results come back through View2 callbacks, not return values.
     */
    public interface Presenter {
        void getVipInfo();

        void getVipTask();

        void getVipDepositGift();

        /**
         * 领取任务奖励
         *
         * @param taskId 任务id
         */
        void getVipReceive(String taskId);
    }
}
