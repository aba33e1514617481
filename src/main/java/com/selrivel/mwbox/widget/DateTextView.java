/*
 * Shows a server-supplied time that keeps advancing locally. setTime stores the server
 * milliseconds together with the device's elapsed-realtime reading, and a runnable that reposts
 * itself every second prints their sum in the fixed pattern. release or detaching from the window
 * stops it.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A clock of the game server's time: set once from the server (milliseconds), it goes on by the
 * device's clock, shown to the second.
 */
public class DateTextView extends RefreshView {
    public static final long STEP_MILLIS = 1000;

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private long serverTime;
    private long setAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed realtime ignores changes to the device clock; set at 12:00:00, a tick 2500
            // ms later prints 12:00:02.
            setTextValue(format.format(new Date(serverTime + SystemClock.elapsedRealtime() - setAt)));
            postDelayed(this, STEP_MILLIS);
        }
    };

    public DateTextView(Context context) {
        super(context);
    }

    public DateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long currentTime) {
        serverTime = currentTime;
        setAt = SystemClock.elapsedRealtime();
        // Cleared first so that a repeated setTime leaves one tick chain, not two.
        removeCallbacks(tick);
        tick.run();
    }

    public void release() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
