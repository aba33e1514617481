package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The fire button of the shooting rooms. A finger's press tells the listener onPressDown and
 * onLongPressStart, holding it past the long-press time onLongPressTimeout, letting go
 * onLongPressEnd (and a click if let go before the long-press time); the flag passed is false for
 * a finger. Auto press does the same on its own,
 * a short press every interval, with the flag true.
 */
public class MgcLongImageView extends AppCompatImageView {

    public interface GameLongEventListener {
        void onPressDown();

        void onLongPressStart(boolean auto);

        void onLongPressEnd(boolean auto);

        void onLongPressTimeout(boolean auto);
    }

    public static final long AUTO_PRESS_MILLIS = 500;
    public static final long AUTO_HOLD_MILLIS = 250;

    private GameLongEventListener listener;
    private boolean autoPressed;

    private boolean timedOut;

    private final Runnable timeout = () -> {
        timedOut = true;
        if (listener != null) {
            listener.onLongPressTimeout(false);
        }
    };

    private final Runnable autoRelease = () -> {
        autoPressed = false;
        if (listener != null) {
            listener.onLongPressEnd(true);
        }
    };

    private final Runnable autoPress = new Runnable() {
        @Override
        public void run() {
            autoPressed = true;
            if (listener != null) {
                listener.onLongPressStart(true);
            }
            postDelayed(autoRelease, AUTO_HOLD_MILLIS);
            postDelayed(this, AUTO_PRESS_MILLIS);
        }
    };

    public MgcLongImageView(Context context) {
        super(context);
    }

    public MgcLongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGameLongEventListener(GameLongEventListener listener) {
        this.listener = listener;
    }

    public void startAutoPress() {
        stopAutoPress();
        autoPress.run();
    }

    public void stopAutoPress() {
        removeCallbacks(autoPress);
        removeCallbacks(autoRelease);
        if (autoPressed) {
            autoRelease.run();
        }
    }

    /** Forgets a finger's press in progress: no timeout is told for it. */
    public void resetPress() {
        removeCallbacks(timeout);
        setPressed(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                timedOut = false;
                listener.onPressDown();
                listener.onLongPressStart(false);
                postDelayed(timeout, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(timeout);
                setPressed(false);
                listener.onLongPressEnd(false);
                // A press let go before the long-press time is also a tap.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !timedOut) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    public void release() {
        removeCallbacks(timeout);
        removeCallbacks(autoPress);
        removeCallbacks(autoRelease);
        listener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(timeout);
        removeCallbacks(autoPress);
        removeCallbacks(autoRelease);
        super.onDetachedFromWindow();
    }
}
