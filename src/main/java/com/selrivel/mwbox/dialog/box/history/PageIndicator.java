/*
 * Draws one dot per page and dims all but the selected one. setCount rebuilds the dots and selects
 * the first; selectIndex only changes alpha.
 */
package com.selrivel.mwbox.dialog.box.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrivel.mwbox.R;

/**
 * A row of dots, one per page; the selected page's dot is opaque.
 */
public class PageIndicator extends LinearLayout {

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.indicator_dot);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.indicator_dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on both sides puts neighbours one dot apart: a 12 px dot gets 6
            // px each side and 12 px between dots.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // A count of zero leaves no children, so nothing is selected.
        selectIndex(0);
    }

    public void selectIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside 0 to count-1 leaves every dot dimmed at 0.35.
            getChildAt(i).setAlpha(i == index ? 1f : 0.35f);
        }
    }
}
