package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout (SmartRefreshLayout), the root or refreshing part of the list
 * screens.
 */
public class FixRefreshLayout extends SmartRefreshLayout {

    public FixRefreshLayout(Context context) {
        super(context);
    }

    public FixRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
