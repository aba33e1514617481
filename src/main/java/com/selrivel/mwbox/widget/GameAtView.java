package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;

/**
 * Auto coins of the coin rooms: started with a number of rounds, it asks the listener for one coin
 * each second (onAutoCoin), tells the rounds left (onAutoTick) and, after the last,
 * onAutoFinish. It shows its tip, the amount and the rounds left.
 */
public class GameAtView extends RefreshView {

    public interface GameAtListener {
        void onAutoFinish(int times);

        void onAutoTick(int times);

        void onAutoCoin();
    }

    public static final long STEP_MILLIS = 1000;

    private GameAtListener listener;
    private String tip = "";
    private boolean auto;
    private int times;
    private int amount;
    private int left;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            left--;
            if (listener != null) {
                listener.onAutoCoin();
                listener.onAutoTick(left);
            }
            if (left > 0) {
                showLeft();
                postDelayed(this, STEP_MILLIS);
            } else {
                auto = false;
                setTextValue(tip);
                if (listener != null) {
                    listener.onAutoFinish(times);
                }
            }
        }
    };

    public GameAtView(Context context) {
        super(context);
    }

    public GameAtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGameAtListener(GameAtListener listener) {
        this.listener = listener;
    }

    public void setTip(String tip) {
        this.tip = tip;
        setTextValue(tip);
    }

    /** Runs times rounds, one a second; amount is shown with them. */
    public void startAuto(int times, int amount) {
        removeCallbacks(step);
        this.times = times;
        this.amount = amount;
        left = times;
        auto = times > 0;
        if (auto) {
            showLeft();
            postDelayed(step, STEP_MILLIS);
        }
    }

    public void stopAuto() {
        removeCallbacks(step);
        auto = false;
        setTextValue(tip);
    }

    public boolean isAuto() {
        return auto;
    }

    public void release() {
        removeCallbacks(step);
        listener = null;
    }

    private void showLeft() {
        setTextValue(getContext().getString(R.string.gamewidgets_auto_left, tip, amount, left));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
