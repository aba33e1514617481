package com.selrivel.mwbox.widget.appbar;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar of the home screen (the header that scrolls away above the game lists).
 */
public class MyAppBarLayout extends AppBarLayout {

    public MyAppBarLayout(Context context) {
        super(context);
    }

    public MyAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
