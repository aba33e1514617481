/*
 * Stores and reads the app's settings as typed key-value pairs in one private SharedPreferences
 * file. The file is looked up through the application instance on every call, so the App must
 * exist before any call. Every write goes through apply(), which updates the in-memory values at
 * once and saves to disk in the background, so a read right after a write in the same process sees
 * the new value.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrivel.mwbox.app.App;

/**
 * The app's settings, in one SharedPreferences file.
 */
public final class SpUtils {
    public static final String FILE_NAME = "mw_box_settings";

    private SpUtils() {
    }

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
