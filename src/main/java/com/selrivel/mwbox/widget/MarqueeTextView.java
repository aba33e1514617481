/*
 * Sets up a single-line text whose overflow scrolls as a marquee repeating without end. Scrolling
 * is switched through the view's selected state, and stopScroll just clears that state.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * One-line notice that scrolls sideways while marquee is enabled.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 is the platform's value for repeating forever.
        setMarqueeRepeatLimit(-1);
    }

    /** The marquee runs only while the view is selected. */
    public void setMarqueeEnable(boolean enable) {
        setSelected(enable);
    }

    public void stopScroll() {
        setMarqueeEnable(false);
    }

    public void setTextColorRes(int colorRes) {
        // Turns the resource id into a colour value first, since setTextColor takes a colour.
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
