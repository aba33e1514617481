/*
 * Declares the two interfaces that the main screen and its presenter agree on. The presenter sends
 * requests and reports each result back through one MainView callback.
 */
package com.selrivel.mwbox.ui.main;

import mvp.BaseView;

import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;

public class MainContract {

    /**
     * Callbacks may receive null: a failed update check and a device record without gameMac both
     * arrive as null.
     */
    public interface MainView extends BaseView {

        /**
         * 更新检查结果
         *
         * @param result 更新结果
         */
        void onAppUpdateResult(UpdateAppBean result);

        /**
         * 设置社区红点
         */
        void setCommunityRedDot(boolean needRedDot);

        /**
         * 显示设备
         */
        void showDeviceMac(DeviceLitBean result);

    }

    public interface MainPresenter {

        /**
         * 检查更新
         */
        void checkAppUpdate();

        /**
         * 检查支付订单
         */
        void checkPayOrder(String orderId);

        /**
         * 获取社区标记
         */
        void getCommunityFlag();

        /**
         * 统计上报
         */
        void reportStatistics();

        /**
         * vip任务登录上报
         */
        void reportVipTaskLogin();

        /**
         * 查询游戏mac地址
         */
        void checkGameMac();

    }

}
