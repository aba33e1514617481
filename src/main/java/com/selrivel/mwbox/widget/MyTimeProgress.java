package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

import listener.OnTimerStopListener;

/**
 * A seat's play time as a bar that shrinks second by second from the maximum. It holds while
 * paused or blocked; at zero it tells the stop listener, which stops or pauses it.
 */
public class MyTimeProgress extends View {
    public static final long STEP_MILLIS = 1000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 60;
    private int left = 60;
    private boolean paused;
    private boolean blocked;
    private OnTimerStopListener stopListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            postDelayed(this, STEP_MILLIS);
            if (paused || blocked) {
                return;
            }
            // Going on after the end (the listener only paused it) starts a full bar again.
            left = left == 0 ? max : left - 1;
            invalidate();
            if (left == 0 && stopListener != null) {
                stopListener.onTimerStop();
            }
        }
    };

    public MyTimeProgress(Context context) {
        this(context, null);
    }

    public MyTimeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gamewidgets_progress_track));
        barPaint.setColor(ContextCompat.getColor(context, R.color.gamewidgets_progress_bar));
    }

    /** The seconds of a full bar, used from the next start. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
    }

    /** Counts down from the full bar. */
    public void start() {
        removeCallbacks(step);
        left = max;
        invalidate();
        postDelayed(step, STEP_MILLIS);
    }

    public void stop() {
        removeCallbacks(step);
    }

    /** While paused the seconds hold; resuming goes on where it held. */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** While blocked (e.g. during auto play) the seconds hold too. */
    public void setBlock(boolean block) {
        this.blocked = block;
    }

    /** Gives back seconds, up to the full bar. */
    public void addDelay(int seconds) {
        left = Math.min(max, left + seconds);
        invalidate();
    }

    public void setStopTimerListener(OnTimerStopListener listener) {
        this.stopListener = listener;
    }

    public void release() {
        removeCallbacks(step);
        stopListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        canvas.drawRoundRect(0, 0, getWidth() * left / (float) max, getHeight(), radius, radius, barPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
