/*
 * Declares the feedback screen's callbacks and the presenter actions the screen calls: upload one
 * image file, and submit the phone, the content and the joined images.
 */
package com.selrivel.mwbox.ui.user.feedback;

import mvp.BaseView;

import java.io.File;
import java.util.List;

public class FeedbackContract {

    public interface FeedbackView extends BaseView {

        void closePage();

        void showImages(List<String> images);
    }

    public interface FeedbackActions {

        void uploadFile2(File file);

        void feedback(String phone, String content, String images);
    }
}
