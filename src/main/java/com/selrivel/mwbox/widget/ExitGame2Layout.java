package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spectator's exit countdown of the video and sf rooms, the same as {@link ExitGameLayout}.
 */
public class ExitGame2Layout extends ExitGameLayout {
    public ExitGame2Layout(Context context) {
        super(context);
    }

    public ExitGame2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
