package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The coin button of the bubble room: a press tells the listener onBegin and refreshes (onRefresh)
 * at once, then once per interval while held; let go within the interval it is a tap (onTap).
 */
public class CoinBblRefreshView extends RefreshView {

    public interface OnPressListener {
        void onBegin();

        void onRefresh();

        void onTap();
    }

    private OnPressListener listener;
    private long intervalMillis = 500;
    private boolean repeated;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            repeated = true;
            if (listener != null) {
                listener.onRefresh();
            }
            postDelayed(this, intervalMillis);
        }
    };

    public CoinBblRefreshView(Context context) {
        super(context);
    }

    public CoinBblRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPressListener(long intervalMillis, OnPressListener listener) {
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                repeated = false;
                setPressed(true);
                listener.onBegin();
                listener.onRefresh();
                postDelayed(repeat, intervalMillis);
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = !repeated;
                pause();
                if (tap) {
                    listener.onTap();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pause();
                return true;
            default:
                return true;
        }
    }

    /** Ends a press in progress without a tap, e.g. when the room goes to the background. */
    public void pause() {
        removeCallbacks(repeat);
        setPressed(false);
        repeated = true;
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
