package com.selrivel.mwbox.widget.ninegrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * The image URLs of a {@link NineGridView}; a tapped image is opened for viewing.
 */
public class NineGridViewClickAdapter {
    final Context context;
    final List<String> imageUrls;

    public NineGridViewClickAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    void onImageItemClick(int index) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imageUrls.get(index))));
    }
}
