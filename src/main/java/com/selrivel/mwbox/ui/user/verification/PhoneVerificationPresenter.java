/*
 * Sends the two phone-verification requests through HttpManager and reports each result to the
 * view set by attachView. sendSms passes the constant 2 along with the phone and shows any error
 * as a toast. bindPhone2 shows loading when the request starts and hides it on success or error.
 */
package com.selrivel.mwbox.ui.user.verification;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

/**
 * 手机认证 Presenter
 */
public class PhoneVerificationPresenter extends BasePresenter<PhoneVerificationContract.View2>
        implements PhoneVerificationContract.Presenter {

    @Override
    public void sendSms(String phone) {
        addSubscribe(HttpManager.getApi().sendSmsType(phone, 2), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.showToast(msg);
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.onSmsSent();
            }
        });
    }

    @Override
    public void bindPhone2(String phone, String smsCode) {
        addSubscribe(HttpManager.getApi().bindPhone(phone, smsCode), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.hideLoading();
                // The response body is JsonNull, so the view gets back the phone this method was
                // called with.
                view.onBindSuccess(phone);
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }
}
