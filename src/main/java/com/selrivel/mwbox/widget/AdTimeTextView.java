package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import listener.OnTimerStopListener;

/**
 * The time left until an end time, as HH:mm:ss, counting down each second. The server's current
 * time is given with the end time, so the device clock does not matter. At zero the stop listener
 * is told.
 */
public class AdTimeTextView extends AppCompatTextView {
    public static final long STEP_MILLIS = 1000;

    private long endAt;
    private OnTimerStopListener stopListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endAt - SystemClock.elapsedRealtime());
            long seconds = (left + 999) / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (left <= 0) {
                if (stopListener != null) {
                    stopListener.onTimerStop();
                }
            } else {
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public AdTimeTextView(Context context) {
        super(context);
    }

    public AdTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStopTimerListener(OnTimerStopListener listener) {
        this.stopListener = listener;
    }

    /** Both times in milliseconds since the epoch. */
    public void startTimer(long endTime, long nowTime) {
        removeCallbacks(step);
        endAt = SystemClock.elapsedRealtime() + endTime - nowTime;
        step.run();
    }

    public void stopTimer() {
        removeCallbacks(step);
    }

    /** Stops the countdown for good: the stop listener is no longer told. */
    public void release() {
        removeCallbacks(step);
        stopListener = null;
    }
}
