package com.selrivel.mwbox.widget.ninegrid;

import android.content.Context;

import com.selrivel.mwbox.base.BaseActivity;

import java.util.List;

import app.imagedialog.ImagePreviewDialog;

/**
 * The image URLs of a {@link NineGridView}; a tapped image opens in the app's image preview.
 */
public class NineGridViewClickAdapter {
    final Context context;
    final List<String> imageUrls;

    public NineGridViewClickAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    void onImageItemClick(int index) {
        String url = imageUrls.get(index);
        new ImagePreviewDialog((BaseActivity) context).showImage(url, url);
    }
}
