package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The machine's game id and time line of the video and sf rooms, a text set by the room.
 */
public class GameIdTimeTextView extends RefreshView {
    public GameIdTimeTextView(Context context) {
        super(context);
    }

    public GameIdTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
