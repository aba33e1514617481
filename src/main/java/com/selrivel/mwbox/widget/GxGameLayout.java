package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selrivel.mwbox.bean.game.GameGxBean;

/**
 * Plays the contribution ("gx") notice pushed by the game server: the layout fades in, stays a
 * moment and hides again; a notice arriving meanwhile starts the stay over.
 */
public class GxGameLayout extends FrameLayout {
    public static final long SHOW_MILLIS = 3000;
    public static final long FADE_MILLIS = 300;

    private final Runnable hide = () -> animate().alpha(0f).setDuration(FADE_MILLIS)
            .withEndAction(() -> setVisibility(GONE)).start();

    public GxGameLayout(Context context) {
        super(context);
    }

    public GxGameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(GameGxBean bean) {
        removeCallbacks(hide);
        animate().cancel();
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(FADE_MILLIS).start();
        postDelayed(hide, SHOW_MILLIS);
    }

    public void release() {
        removeCallbacks(hide);
        animate().cancel();
    }
}
