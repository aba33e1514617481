package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text followed by dots that grow one at a time up to a maximum, then start over.
 */
public class LoadingTextView extends AppCompatTextView {
    public static final long STEP_MILLIS = 300;

    private String baseText = "";
    private int maxDots;
    private int dots;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            dots = dots >= maxDots ? 0 : dots + 1;
            showDots();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public LoadingTextView(Context context) {
        super(context);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param maxDots  how many dots the text grows to
     * @param startDot how many dots it starts with
     * @param color    text colour
     * @param text     the text before the dots
     */
    public void startAnim(int maxDots, int startDot, int color, String text) {
        this.maxDots = maxDots;
        this.dots = startDot;
        this.baseText = text;
        setTextColor(color);
        showDots();
        removeCallbacks(step);
        postDelayed(step, STEP_MILLIS);
    }

    private void showDots() {
        StringBuilder builder = new StringBuilder(baseText);
        for (int index = 0; index < dots; index++) {
            builder.append('.');
        }
        setText(builder);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
