/*
 * Drives a self-reposting runnable from touches. A down calls onStart and runs the repeat at once,
 * which calls onRepeat and schedules itself intervalMillis later; an up or cancel removes it and
 * calls onStop. release and detaching also stop the repeats, and release also forgets the
 * listener.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A button that repeats its action while held: on press the listener gets onStart, then onRepeat
 * every interval as long as the finger stays, and onStop when it lets go.
 */
public class GameStopLongImageView extends AppCompatImageView {

    public interface LongPressListener {
        void onStart();

        void onRepeat();

        void onStop();
    }

    private LongPressListener listener;
    /**
     * Stays at 100 ms until setLongPressListener gives another value; with it, a one-second hold
     * yields about ten onRepeat calls, the first at the press.
     */
    private long intervalMillis = 100;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRepeat();
            }
            // Reposts even when there is no listener, so the chain lasts until removeCallbacks.
            postDelayed(this, intervalMillis);
        }
    };

    public GameStopLongImageView(Context context) {
        super(context);
    }

    public GameStopLongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLongPressListener(long intervalMillis, LongPressListener listener) {
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStart();
                }
                // Run directly, so the first onRepeat comes with the press rather than one
                // interval later.
                repeat.run();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(repeat);
                if (listener != null) {
                    listener.onStop();
                }
                return true;
            default:
                return true;
        }
    }

    public void release() {
        removeCallbacks(repeat);
        listener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(repeat);
        super.onDetachedFromWindow();
    }
}
