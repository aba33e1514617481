/*
 * Links the share screen to its presenter: the presenter renders the QR code and reports shares,
 * and the view receives the finished bitmap.
 */
package com.selrivel.mwbox.ui.user.share;

import android.graphics.Bitmap;

import mvp.BaseView;

public class ShareContract {

    public interface View2 extends BaseView {
        void onShareImageReady(Bitmap bitmap);
    }

    public interface Presenter {
        void reportShare();

        void createShareImage(String url, int size, int syncColor, Bitmap logoBitmap);
    }

}
