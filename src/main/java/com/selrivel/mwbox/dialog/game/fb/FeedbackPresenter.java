/*
 * Sends a free-text report to the feedback endpoint with an empty second argument and the
 * configured phone, and drives the view through the request. The view shows loading when the
 * request starts, and hides it on both success and error, before onFeedbackSent or a toast of the
 * server message.
 */
package com.selrivel.mwbox.dialog.game.fb;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Sends a room's problem report through the app's feedback call.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackPresenter.View> {

    /**
     * Only the success callback is declared here, so showLoading, hideLoading and showToast must
     * come from BaseView.
     */
    public interface View extends BaseView {
        void onFeedbackSent();
    }

    public void sendFeedback(String content) {
        // The phone is read from App.getConfig() each time a report is sent, not stored in the
        // presenter.
        addSubscribe(HttpManager.getApi().feedback(content, "", App.getConfig().phone), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull data) {
                view.hideLoading();
                view.onFeedbackSent();
            }

            @Override
            public void _onError(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }
        });
    }
}
