/*
 * Links the post editor screen to its presenter, which publishes or edits posts and uploads images
 * and answers with a result type or an uploaded image URL.
 */
package com.selrivel.mwbox.ui.community.edit;

import mvp.BaseView;

import java.io.File;

public class EditContract {

    public interface EditView extends BaseView {

        void onPublishResult(int type, String id);

        void onImageUploaded(String url);
    }

    public interface EditPresenter {

        void getPublishPost(String content, String image);

        void editCommunityPost(String id, String userId, String content, String image);

        void uploadImage(File file);
    }
}
