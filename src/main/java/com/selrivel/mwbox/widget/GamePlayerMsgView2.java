package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The seated player's line of the sf rooms, laid out in their panel; as {@link GamePlayerMsgView}.
 */
public class GamePlayerMsgView2 extends GamePlayerMsgView {
    public GamePlayerMsgView2(Context context) {
        super(context);
    }

    public GamePlayerMsgView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
