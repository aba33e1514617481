package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The fire button of the other shooting rooms. A press tells the listener onLongStart and fires
 * once (onLongFire); in switch mode (setQh true) it fires again every interval while held. Letting
 * go tells onLongEnd. While locked (auto fire) fingers are ignored and it fires every interval on
 * its own.
 */
public class MgcLongImageKzlnView extends AppCompatImageView {

    public interface OnGameLongEventListener {
        void onLongStart();

        void onLongEnd();

        void onLongFire();
    }

    public static final long FIRE_MILLIS = 300;

    private OnGameLongEventListener listener;
    private boolean qh;
    private boolean locked;

    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLongFire();
            }
            postDelayed(this, FIRE_MILLIS);
        }
    };

    public MgcLongImageKzlnView(Context context) {
        super(context);
    }

    public MgcLongImageKzlnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGameLongEventListener(OnGameLongEventListener listener) {
        this.listener = listener;
    }

    /** True: switch (continuous) fire while held; false: one shot per press. */
    public void setQh(boolean qh) {
        this.qh = qh;
    }

    public void lock() {
        locked = true;
        removeCallbacks(fire);
        fire.run();
    }

    public void unlock() {
        locked = false;
        removeCallbacks(fire);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || locked || listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                listener.onLongStart();
                if (qh) {
                    fire.run();
                } else {
                    listener.onLongFire();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                removeCallbacks(fire);
                listener.onLongEnd();
                return true;
            default:
                return true;
        }
    }

    public void release() {
        removeCallbacks(fire);
        listener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(fire);
        super.onDetachedFromWindow();
    }
}
