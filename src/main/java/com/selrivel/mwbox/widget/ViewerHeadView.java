package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spectators' avatars of a video room, shown as the visitor row is.
 */
public class ViewerHeadView extends VisitorLayout {
    public ViewerHeadView(Context context) {
        super(context);
    }

    public ViewerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
