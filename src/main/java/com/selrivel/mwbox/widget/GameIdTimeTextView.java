package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The game server's clock line of the video and sf rooms, as {@link DateTextView}.
 */
public class GameIdTimeTextView extends DateTextView {
    public GameIdTimeTextView(Context context) {
        super(context);
    }

    public GameIdTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
