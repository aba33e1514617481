/*
 * Sends the edited nickname through the shared HTTP API and reports back to the view. Loading is
 * shown when the request starts and hidden on both error and success. Errors appear as a toast,
 * and success passes the returned name to the view.
 */
package com.selrivel.mwbox.ui.user.setting.name;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

public class SettingNamePresenter extends BasePresenter<SettingNameContract.View2> implements SettingNameContract.Presenter {

    @Override
    public void saveNickname(String name) {
        // addSubscribe registers the request with the base presenter. The callbacks below run
        // according to the subscriber's lifecycle.
        addSubscribe(HttpManager.getApi().updateHeadName("", name), new HttpSubscriber<String>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(String nickname) {
                super._onNext(nickname);
                view.hideLoading();
                // An empty server reply is replaced with "***", so the calling screen never
                // receives an empty nickname.
                view.onNameSaved(TextUtils.isEmpty(nickname) ? "***" : nickname);
            }
        });
    }

}
