package utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selrivel.mwbox.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cache.CacheDirUtils;

/**
 * Small helpers the screens share: tap debounce, login and network state, screen size, clipboard,
 * resources looked up by name, captured frames and the keyboard.
 */
public final class UserUtils {
    /** Taps closer together than this (ms) count as one. */
    public static final long CLICK_INTERVAL = 500L;
    /** Longest side (px) of a WeChat share thumbnail. */
    private static final int THUMB_SIZE = 150;

    private static long lastClickTime;

    private UserUtils() {
    }

    /** True when this tap follows the last accepted one within {@link #CLICK_INTERVAL}. */
    public static boolean isFastClick() {
        return isFastClick(CLICK_INTERVAL);
    }

    /** True when this tap follows the last accepted one within {@code interval} ms. */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isLogin() {
        return App.getConfig().isLoggedIn();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the user has agreed to the privacy policy on the launcher. */
    public static boolean isPrivacyAgreed() {
        return SpUtils.getBoolean("novice_kye_privacy");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** A JPEG thumbnail of at most {@code maxKb} KB, as WeChat wants for a share's thumbData. */
    public static byte[] compressToThumb(Bitmap bitmap, int maxKb) {
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxKb * 1024 && quality > 0);
        return out.toByteArray();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /** The drawable named {@code name}, e.g. "cp_v3"; 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Saves a video frame as {@code name}.jpg in {@link CacheDirUtils#getCacheDir}, scaled down to the
     * width of the view that shows it, and returns the file's path; "" when nothing was written.
     */
    public static String saveBitmap(Context context, String name, Bitmap bitmap, View view) {
        if (bitmap == null) {
            return "";
        }
        Bitmap image = bitmap;
        if (view != null && view.getWidth() > 0 && view.getWidth() < bitmap.getWidth()) {
            image = Bitmap.createScaledBitmap(bitmap, view.getWidth(),
                    Math.max(1, bitmap.getHeight() * view.getWidth() / bitmap.getWidth()), true);
        }
        File file = new File(CacheDirUtils.getCacheDir(context), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Focuses {@code view} and opens the keyboard for it once the view is laid out. */
    public static void showSoftInput(View view, boolean forced) {
        view.requestFocus();
        view.postDelayed(() -> {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
        }, 200L);
    }

    /** Closes the keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Records when the update dialog was last shown. */
    public static void markUpdateShown(Activity activity) {
        SpUtils.putLong("user_update_time", System.currentTimeMillis());
    }
}
