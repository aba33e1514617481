package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for the images a user picks: a picked content:// image is copied into the picker's cache
 * directory so that it can be compressed and uploaded as a file.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /** The directory picked images are copied into; the screens empty it when they close. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A file path for {@code uri}; null when its content cannot be read. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(context), System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
