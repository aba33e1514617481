/*
 * Defines the contract between the launch screen and its presenter: login, configuration and step
 * requests go one way, launch steps and finished logins the other.
 */
package com.selrivel.mwbox.ui.launcher;

import mvp.BaseView;

import com.selrivel.mwbox.bean.me.LoginUserBean;

/**
 * 启动页
 */
public class LauncherContract {

    public interface Presenter {

        void loginWithWxCode(String code);
        void loginWithPhone(String phone, String imei, String code, String pushToken);
        void loginWithToken(String token);
        void getUnionID(String appSecret, String code);

        void getAdConfig();
        void getUrlConfig();
        void getVipInfo();
        void getGameState();
        void setLoggedIn(boolean loggedIn);
        void onNextStep();
    }

    /**
     * The view receives the launch sequence through onSplashReady and onLaunchStep and a finished
     * login through onLoginUserReady.
     */
    public interface View2 extends BaseView {

        void onSplashReady();
        void onLaunchStep(int step);
        void onLoginUserReady(LoginUserBean userInfo);
    }
}
