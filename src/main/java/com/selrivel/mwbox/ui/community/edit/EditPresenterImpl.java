/*
 * Runs the editor's three network calls through addSubscribe with HttpSubscriber callbacks that
 * drive the attached view. Publish and edit show loading when they start. When they finish they
 * hide it and either report a result type or toast the server message. Upload wraps the file as a
 * multipart part and passes a non-empty returned URL to the view.
 */
package com.selrivel.mwbox.ui.community.edit;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditPresenterImpl extends BasePresenter<EditContract.EditView> implements EditContract.EditPresenter {

    @Override
    public void getPublishPost(String content, String image) {
        addSubscribe(HttpManager.getApi().getPublishPost(content, image), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull communityBean) {
                super._onNext(communityBean);
                view.hideLoading();
                // A new post reports type 0 with an empty id.
                view.onPublishResult(0, "");
            }

            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                view.hideLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void editCommunityPost(String id, String userId, String content, String image) {
        // The edit callback reports type 1 with the edited post's id, which the activity
        // broadcasts with the new content.
        addSubscribe(HttpManager.getApi().getCommunityOperate(id, 1, userId, content, image, ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull aBoolean) {
                super._onNext(aBoolean);
                view.hideLoading();
                view.onPublishResult(1, id);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                view.hideLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void uploadImage(File file) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Builds a one-part form with the field name "file" and the file's own name, then
            // takes that part out of the body to pass to the upload call.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), body);
            MultipartBody.Part filePart = builder.build().part(0);
            addSubscribe(HttpManager.getApi().uploadFileCommunity(filePart), new HttpSubscriber<String>() {
                @Override
                public void _onNext(String url) {
                    super._onNext(url);
                    view.hideLoading();
                    // An empty URL only hides the loading and adds nothing to the grid.
                    if (!TextUtils.isEmpty(url)) {
                        view.onImageUploaded(url);
                    }
                }

                @Override
                public void _onError(String message, int errorCode) {
                    super._onError(message, errorCode);
                    view.hideLoading();
                    view.showToast(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.hideLoading();
        }
    }
}
