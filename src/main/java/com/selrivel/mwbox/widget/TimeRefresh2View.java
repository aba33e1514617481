package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import listener.OnTimerStopListener;

/**
 * A short count in seconds (e.g. "3, 2, 1" before a start), each second shown through a format;
 * at the end it shows the end text and tells the stop listener.
 */
public class TimeRefresh2View extends RefreshView {
    public static final long STEP_MILLIS = 1000;

    private boolean countDown = true;
    private int max = 3;
    private int passed;
    private String format = "%s";
    private String endText = "";
    private OnTimerStopListener stopListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            passed++;
            if (passed >= max) {
                setTextValue(endText);
                if (stopListener != null) {
                    stopListener.onTimerStop();
                }
            } else {
                show();
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public TimeRefresh2View(Context context) {
        super(context);
    }

    public TimeRefresh2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** countDown shows the seconds left (else those passed), max the length, format one second. */
    public void configure(boolean countDown, int max, String format, String endText) {
        this.countDown = countDown;
        this.max = max;
        this.format = format;
        this.endText = endText;
    }

    public void setStopTimerListener(OnTimerStopListener listener) {
        this.stopListener = listener;
    }

    public void startTimer() {
        removeCallbacks(step);
        passed = 0;
        show();
        postDelayed(step, STEP_MILLIS);
    }

    private void show() {
        setTextValue(String.format(format, countDown ? max - passed : passed));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
