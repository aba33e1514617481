/*
 * Defines the link between the verification screens and PhoneVerificationPresenter: views receive
 * the SMS and bind results, and the presenter issues both requests.
 */
package com.selrivel.mwbox.ui.user.verification;

import mvp.BaseView;

/**
 * 手机认证契约类
 */
public class PhoneVerificationContract {

    public interface View2 extends BaseView {

        /** 发送短信成功 */
        void onSmsSent();

        /** 绑定手机号成功，phone 为新绑定的手机号 */
        void onBindSuccess(String phone);
    }

    public interface Presenter {

        /** 发送短信验证码 */
        void sendSms(String phone);

        /** 绑定手机号 */
        void bindPhone2(String phone, String smsCode);
    }
}
