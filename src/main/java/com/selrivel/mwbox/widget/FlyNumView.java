/*
 * Each showNum adds a new text child, moves it up by a dimension resource while fading it out over
 * FLY_MILLIS, and removes it when the animation ends, so several numbers can fly at once. release
 * cancels the animations and drops every child.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

/**
 * Lets a number ("+25") float up from its place and fade out, one text per call, so gains show
 * beside the score.
 */
public class FlyNumView extends FrameLayout {
    public static final long FLY_MILLIS = 1200;

    public FlyNumView(Context context) {
        super(context);
    }

    public FlyNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNum(String num) {
        RefreshView text = new RefreshView(getContext());
        text.setTextValue(num);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.gamewidgets_fly_num));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text.animate()
                .translationY(-getResources().getDimension(R.dimen.gamewidgets_fly_distance))
                .alpha(0f)
                .setDuration(FLY_MILLIS)
                .withEndAction(() -> removeView(text))
                .start();
    }

    public void release() {
        // Cancelled animations skip their end action, so removeAllViews below does the removal
        // instead.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }
}
