package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.util.Locale;

import listener.OnTimerStopListener;

/**
 * The live gift's countdown: the time left until a start time plus a duration, the server's
 * current time given with them, shown as minutes and seconds in the format set (zero text at the
 * end). At zero the stop listener is told.
 */
public class LiveTimerView extends RefreshView {
    public static final long STEP_MILLIS = 1000;

    private long endAt;
    private String zeroText = "";
    private String format = "%1$s:%2$s";
    private OnTimerStopListener stopListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                setTextValue(zeroText);
                if (stopListener != null) {
                    stopListener.onTimerStop();
                }
                return;
            }
            long seconds = (left + 999) / 1000;
            setTextValue(String.format(format, String.format(Locale.US, "%02d", seconds / 60),
                    String.format(Locale.US, "%02d", seconds % 60)));
            postDelayed(this, STEP_MILLIS);
        }
    };

    public LiveTimerView(Context context) {
        super(context);
    }

    public LiveTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text at zero, and the format of the minutes and seconds (two strings). */
    public void setFormat(String zeroText, String format) {
        this.zeroText = zeroText;
        this.format = format;
    }

    /** All in milliseconds: the count ends at startTime + duration, nowTime being the server's time. */
    public void setTime(long startTime, long nowTime, long duration) {
        endAt = SystemClock.elapsedRealtime() + startTime + duration - nowTime;
    }

    public void setStopTimerListener(OnTimerStopListener listener) {
        this.stopListener = listener;
    }

    public void startTimer() {
        removeCallbacks(step);
        step.run();
    }

    public void stopTimer() {
        removeCallbacks(step);
    }
}
