/*
 * Writes debug-level logcat lines, and a null message is logged as the text "null".
 */
package utils;

import android.util.Log;

/**
 * Debug logging.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
