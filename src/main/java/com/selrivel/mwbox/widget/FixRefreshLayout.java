package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout (SmartRefreshLayout), the root or refreshing part of the list
 * screens.
 */
public class FixRefreshLayout extends SmartRefreshLayout {

    static {
        // the kernel ends a refresh or a load through its header and footer, and has none of its own
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public FixRefreshLayout(Context context) {
        super(context);
    }

    public FixRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
