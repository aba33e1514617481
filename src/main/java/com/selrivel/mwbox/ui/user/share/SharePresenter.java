/*
 * Renders the share QR code on a new background thread and hands the bitmap straight to the view.
 * It also tells the server about a completed share through an HTTP request with a loading
 * indicator; the empty response body is ignored.
 */
package com.selrivel.mwbox.ui.user.share;

import android.graphics.Bitmap;

import app.config.AppConstants;

import mvp.BasePresenter;

import qrcode.QrCodeUtils;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

public class SharePresenter extends BasePresenter<ShareContract.View2> implements ShareContract.Presenter {

    @Override
    public void reportShare() {
        // The full URL is a base constant plus the share path. The reply carries no data, so
        // success only hides the loading indicator, and errors hide it without showing a message.
        addSubscribe(HttpManager.getApi().getShare(AppConstants.MW_TECH_URL + "game/task/v1/user/share"), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
            }
        });
    }

    @Override
    public void createShareImage(String url, int size, int syncColor, Bitmap logoBitmap) {
        // The QR code is generated off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = QrCodeUtils.createQrCode(url, size, syncColor, logoBitmap);
                view.onShareImageReady(bitmap);
            }
        }).start();
    }
}
