package utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views with Glide: drawable resources, URLs (with placeholder and error
 * drawables where the caller gives them) and bitmaps.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadResource(ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }

    public static void loadUrl(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** {@code placeholder} shows while loading, {@code error} when the load fails; 0 means none. */
    public static void loadUrl(ImageView view, String url, int placeholder, int error) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view);
    }

    public static void loadBitmap(ImageView view, Bitmap bitmap) {
        Glide.with(view).load(bitmap).into(view);
    }
}
