/*
 * Sends the settings screen's network requests and reports the results to the attached view.
 * Logout is a single request that ends in onLogoutSuccess. An avatar change is two chained
 * requests: uploadAvatar posts the file, then updateHeadUrl sends the returned URL and ends in
 * onAvatarUpdated. On every error the presenter hides loading and shows the server message.
 */
package com.selrivel.mwbox.ui.user.setting.main;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 设置
 */
public class SettingPresenterImpl extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingPresenter {

    @Override
    public void outLogin() {
        addSubscribe(HttpManager.getApi().outLogin(), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                // Logout shows its own loading indicator, while the avatar flow relies on the
                // activity showing it before compression.
                view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onNext(JsonNull aVoid) {
                super._onNext(aVoid);
                view.hideLoading();
                view.onLogoutSuccess();
            }
        });
    }

    @Override
    public void uploadAvatar(File file) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            final String formKey = "file";
            builder.addFormDataPart(formKey, file.getName(), body);
            // Building the whole form and taking part(0) yields the single part named "file" that
            // uploadFile expects.
            MultipartBody.Part part = builder.build().part(0);
            addSubscribe(HttpManager.getApi().uploadFile(part, 1), new HttpSubscriber<String>() {
                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);
                    view.hideLoading();
                    view.showToast(message);
                }

                @Override
                public void _onNext(String headUrl) {
                    // A non-empty URL chains to updateHeadUrl, and loading stays up until that
                    // second request ends. An empty URL stops the flow without a toast.
                    if (!TextUtils.isEmpty(headUrl)) {
                        // 图片上传接口调用成功，则调用修改用户信息接口
                        updateHeadUrl(headUrl);
                    } else {
                        view.hideLoading();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If building the request throws, the flow ends with only the loading indicator
            // hidden.
            view.hideLoading();
        }
    }

    @Override
    public void updateHeadUrl(String headUrl) {
        addSubscribe(HttpManager.getApi().updateHeadName(headUrl, ""), new HttpSubscriber<String>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onNext(String headUrl) {
                super._onNext(headUrl);
                view.hideLoading();
                // The view receives the URL returned by updateHeadName, not the uploaded one. A
                // null or empty reply becomes "", and the activity then stores that as the avatar.
                view.onAvatarUpdated(TextUtils.isEmpty(headUrl) ? "" : headUrl);
            }
        });
    }
}
