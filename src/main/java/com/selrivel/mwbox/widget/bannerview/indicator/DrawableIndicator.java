/*
 * Shows one ImageView per page in a horizontal row. setPageSize rebuilds the row, and
 * onPageSelected sets the checked drawable on one child and the normal drawable on all the others.
 * The gap and drawables are read only when those two run, so they must be set before them to take
 * effect.
 */
package com.selrivel.mwbox.widget.bannerview.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Page indicator of a banner: one image per page, the checked drawable on the page shown.
 */
public class DrawableIndicator extends LinearLayout {
    private int normalDrawable;
    private int checkedDrawable;
    private int gap;
    private int checkedPosition;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIndicatorGap(int gap) {
        this.gap = gap;
    }

    public void setIndicatorDrawable(int normalDrawable, int checkedDrawable) {
        this.normalDrawable = normalDrawable;
        this.checkedDrawable = checkedDrawable;
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has parent layout params that support margins, this does nothing.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).setMargins(left, top, right, bottom);
            setLayoutParams(params);
        }
    }

    public void setPageSize(int size) {
        removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The gap goes only between dots, so the first dot has no left margin.
            params.leftMargin = i == 0 ? 0 : gap;
            addView(dot, params);
        }
        // Keeps the old selection if it still fits. For example, checked 3 with a new size of 2
        // falls back to 0.
        onPageSelected(checkedPosition < size ? checkedPosition : 0);
    }

    public void onPageSelected(int position) {
        // A position outside the row is still stored, and every dot shows the normal drawable.
        checkedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? checkedDrawable : normalDrawable);
        }
    }
}
