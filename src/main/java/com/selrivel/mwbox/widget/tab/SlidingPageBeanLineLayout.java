package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link SlidingPageBeanLayout} whose tabs share one line equally, without scrolling.
 */
public class SlidingPageBeanLineLayout extends SlidingPageBeanLayout {

    public SlidingPageBeanLineLayout(Context context) {
        this(context, null);
    }

    public SlidingPageBeanLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        equalTabs = true;
    }
}
