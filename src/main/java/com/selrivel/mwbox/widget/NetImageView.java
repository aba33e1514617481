package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image of the game rooms whose picture comes from the net (loaded through ImageLoader).
 */
public class NetImageView extends AppCompatImageView {
    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An animated picture (a GIF or animation drawable) stops while its room is in the background. */
    public void pause() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }

    public void resume() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }

    /** Drops the picture when the room closes. */
    public void release() {
        pause();
        setImageDrawable(null);
    }
}
