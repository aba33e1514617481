package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import listener.OnTimerStopListener;

/**
 * A countdown in whole seconds from a maximum: the text it had when the countdown started, followed
 * by the seconds left ("15s" with no text). At zero the countdown stops and the stop listener is
 * told. While not counting, it holds its value.
 */
public class MyTimeTextView extends AppCompatTextView {
    public static final long STEP_MILLIS = 1000;

    private int max = 15;
    private int left;
    private boolean counting = true;
    private CharSequence label;
    private OnTimerStopListener stopListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (counting) {
                left--;
            }
            showLeft();
            if (left <= 0) {
                if (stopListener != null) {
                    stopListener.onTimerStop();
                }
            } else {
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public MyTimeTextView(Context context) {
        super(context);
    }

    public MyTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The seconds the countdown starts from. */
    public void setMax(int max) {
        this.max = max;
    }

    /** Whether the seconds go down; while false the countdown holds. */
    public void setCounting(boolean counting) {
        this.counting = counting;
    }

    public void setStopTimerListener(OnTimerStopListener listener) {
        this.stopListener = listener;
    }

    /** Starts the countdown over from the maximum. */
    public void startTimer() {
        resetTimer(true);
    }

    /** Back to the maximum; with start the countdown (re)starts from there, otherwise it runs on or stays still as it was. */
    public void resetTimer(boolean start) {
        if (label == null) {
            label = getText();
        }
        left = max;
        showLeft();
        if (start) {
            removeCallbacks(step);
            postDelayed(step, STEP_MILLIS);
        }
    }

    public void stopTimer() {
        removeCallbacks(step);
    }

    /** Stops the countdown for good: the stop listener is no longer told. */
    public void release() {
        removeCallbacks(step);
        stopListener = null;
    }

    private void showLeft() {
        setText(label + String.valueOf(left) + "s");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
