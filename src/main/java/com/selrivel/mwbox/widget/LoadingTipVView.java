/*
 * Cycles the room's loading tips: start reads the tip array, resets the index and runs one step at
 * once. Each step shows a tip, moves the index on, slides the text up from one view height below
 * and reposts itself, until detaching drops the pending step.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;

/**
 * The loading tips of a room, one after the other: every few seconds the next tip slides in from
 * below.
 */
public class LoadingTipVView extends RefreshView {
    public static final long TIP_MILLIS = 3000;
    public static final long SLIDE_MILLIS = 300;

    private String[] tips;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setTextValue(tips[index]);
            // Wraps around: with three tips the order is 0, 1, 2, 0, and so on.
            index = (index + 1) % tips.length;
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(SLIDE_MILLIS).start();
            postDelayed(this, TIP_MILLIS);
        }
    };

    public LoadingTipVView(Context context) {
        super(context);
    }

    public LoadingTipVView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        tips = getResources().getStringArray(R.array.gamewidgets_loading_tips);
        // Removing any pending step first keeps a single chain running when start is called again.
        removeCallbacks(next);
        index = 0;
        next.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
