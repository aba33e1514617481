package cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's image cache directory, pictures of views, and saving pictures to the gallery.
 */
public final class CacheDirUtils {
    private CacheDirUtils() {
    }

    /** The directory for captured and generated images; the screens empty it when they close. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** What {@code view} shows, as a bitmap; null while it has no size. */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves {@code bitmap} to the gallery's Pictures as {@code name}; throws when it cannot. */
    public static void saveBitmap(Context context, Bitmap bitmap, String name, Bitmap.CompressFormat format) throws IOException {
        String extension = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + "." + extension);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (format == Bitmap.CompressFormat.JPEG ? "jpeg" : extension));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("The gallery did not take " + name);
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(format, 100, out)) {
                throw new IOException("Could not write " + name);
            }
        }
    }
}
