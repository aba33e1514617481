package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Auto betting of the video rooms: started with a number of rounds and the bet picked, each
 * second it tells the listener to bet that amount (onGameAtSelected) or, while the view is
 * disabled, that the round was skipped (onGameAtIdle with the rounds left); after the last round
 * onGameAtCleared. getSt() says whether the latest round was a bet.
 */
public class GameAt2View extends RefreshView {

    public interface OnGameAtListener {
        void onGameAtCleared(int type);

        void onGameAtSelected(int amount);

        void onGameAtIdle(int type);
    }

    public static final long STEP_MILLIS = 1000;

    private OnGameAtListener listener;
    private boolean running;
    private boolean st;
    private int left;
    private int amount;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            left--;
            st = isEnabled();
            if (listener != null) {
                if (st) {
                    listener.onGameAtSelected(amount);
                } else {
                    listener.onGameAtIdle(left);
                }
            }
            if (left > 0) {
                postDelayed(this, STEP_MILLIS);
            } else {
                running = false;
                if (listener != null) {
                    listener.onGameAtCleared(0);
                }
            }
        }
    };

    public GameAt2View(Context context) {
        super(context);
    }

    public GameAt2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGameAtListener(OnGameAtListener listener) {
        this.listener = listener;
    }

    public void setButtonText(String text) {
        setTextValue(text);
    }

    public void startAuto(int rounds, int amount) {
        removeCallbacks(step);
        this.left = rounds;
        this.amount = amount;
        running = rounds > 0;
        if (running) {
            postDelayed(step, STEP_MILLIS);
        }
    }

    public void stopAuto() {
        removeCallbacks(step);
        running = false;
        st = false;
    }

    public boolean isAutoRunning() {
        return running;
    }

    public boolean getSt() {
        return st;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
