/*
 * Runs the three requests of GamePlayDialog and reports each answer back to it. loadPayChannels
 * fills the channel list, and createOrder produces the order that payOrder hands to the SDK.
 * checkPay turns the server's pay status into showPayResult.
 */
package com.selrivel.mwbox.dialog.deposit;

import mvp.BasePresenter;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.pay.PayOrderBean;
import com.selrivel.mwbox.bean.pay.PlayPurchaseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

/**
 * Requests of the pay dialog: the channels, the order, and the order's state after the SDK answered.
 */
public class GamePlayPresenter extends BasePresenter<GamePlayDialog> {

    public void loadPayChannels() {
        // The channel list depends on the app type from App; a null list clears the dialog's
        // buttons.
        addSubscribe(HttpManager.getApi().getPayChannel(App.getInstance().getAppType()), new HttpSubscriber<List<PayChannelBean>>() {
            @Override
            public void _onNext(List<PayChannelBean> list) {
                super._onNext(list);
                view.showPayChannels(list);
            }
        });
    }

    public void createOrder(String id, String amount, String payType, int type, int kind, String source, String channelCode) {
        addSubscribe(HttpManager.getApi().getPayOrder(id, amount, payType, type, kind, source, channelCode), new HttpSubscriber<PayOrderBean>() {
            @Override
            public void _onStart() {
                super._onStart();
                // The loading indicator stays from the start of the request until either answer
                // arrives.
                view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onNext(PayOrderBean order) {
                super._onNext(order);
                view.hideLoading();
                // A null order only hides the loading indicator and starts no payment.
                if (order != null) {
                    view.payOrder(order);
                }
            }
        });
    }

    public void checkPay(String orderNo) {
        addSubscribe(HttpManager.getApi().getPayCheck(orderNo), new HttpSubscriber<PlayPurchaseBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // On an error only the message is shown and the dialog stays open.
                view.showToast(message);
            }

            @Override
            public void _onNext(PlayPurchaseBean result) {
                super._onNext(result);
                // A null result counts as not paid.
                view.showPayResult(result != null && result.payStatus);
            }
        });
    }
}
