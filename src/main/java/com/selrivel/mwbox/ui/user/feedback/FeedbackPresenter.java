/*
 * Uploads feedback images and submits feedback through HttpManager's API, reporting back to the
 * attached view. A successful upload hands a one-element address list to showImages, and a
 * successful submit shows a toast and closes the page. Errors hide the loading indicator and show
 * the server's message.
 */
package com.selrivel.mwbox.ui.user.feedback;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackActions {

    @Override
    public void uploadFile2(File file) {
        try {
            // 上传图片
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The file is wrapped in a multipart form field named file, carrying its own name, and
            // the form's single part is taken out and passed to the API.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
            MultipartBody.Part part = builder.build().part(0);
            addSubscribe(HttpManager.getApi().uploadFile(part, 2), new HttpSubscriber<String>() {
                @Override
                public void _onError(String message, int code) {
                    super._onError(message, code);
                    view.hideLoading();
                    view.showToast(message);
                }

                @Override
                public void _onNext(String avatar) {
                    super._onNext(avatar);
                    view.hideLoading();
                    // An empty address hides loading but adds nothing to the list.
                    if (!TextUtils.isEmpty(avatar)) {
                        List<String> images = new ArrayList<>();
                        images.add(avatar);
                        view.showImages(images);
                    }
                }
            });
        } catch (Exception e) {
            // If building the request throws, the loading that the activity started is hidden so
            // the page isn't left showing it.
            e.printStackTrace();
            view.hideLoading();
        }
    }

    @Override
    public void feedback(String phone, String content, String images) {
        // The API takes content, images and phone in that order, unlike this method's phone-first
        // parameters.
        addSubscribe(HttpManager.getApi().feedback(content, images, phone), new HttpSubscriber<JsonNull>() {
            // Unlike uploads, where the activity shows loading when compression starts, submission
            // shows it here.
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onNext(JsonNull object) {
                super._onNext(object);
                view.hideLoading();
                view.showToast("介绍内容已发送成功");
                view.closePage();
            }
        });
    }
}
