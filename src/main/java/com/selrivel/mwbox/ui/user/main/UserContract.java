/*
 * Declares the view and presenter pair for the user page. UserFragment implements UserView and
 * calls the presenter methods from its refresh, click and dialog handlers.
 */
package com.selrivel.mwbox.ui.user.main;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.GameScoreCoinV3Bean;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;

import java.util.List;

/**
 * <pre>
 *     desc   : 我的-相关接口
 * </pre>
 */
public class UserContract {

    /**
     * Implemented by UserFragment, whose callbacks write into its view binding, so they only work
     * while that binding exists.
     */
    public interface UserView extends BaseView {

        /**
         * 游戏中心的分数
         */
        void showGameScore(GameScoreCoinV3Bean ben);

        /**
         * 设置列表数据
         */
        void showTabList(List<MeTabBean> dataList);

        /**
         * 跳转手机认证
         */
        void navigateToPhoneVerification(UserRzInfoBen ben);

        /**
         * 设置青少年模式
         */
        void setTeenagerMode(boolean isOpen);

        /**
         * 更新实名认证提示
         */
        void updateRealNameTip(UserRzInfoBen ben);

        /**
         * 消息数量
         */
        void showMessageCount(int msgCount);

        /**
         * 实名认证提示
         */
        void showRealNameDialog(UserRzInfoBen ben);
    }
    
    public interface UserPresenter {

        /**
         * 加载用户信息
         */
        void loadUserInfo();

        /**
         * Called from refreshData, from pull-to-refresh and again after the real-name dialog is
         * confirmed.
         */
        void loadRealName();

        /**
         * 跳转手机绑定
         */
        void gotoPhoneVerify();

        /**
         * 跳转游戏实名认证
         */
        void gotoGameVerify();

        /**
         * 青少年模式
         */
        void gotoTeenagers();

        /**
         * 加载列表
         */
        void loadTabList();

        /**
         * Called only from refreshData, not from pull-to-refresh.
         */
        void getPagCardNum();
    }
}
