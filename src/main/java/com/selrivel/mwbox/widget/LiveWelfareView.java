package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.bean.game.LiveMsgBean;

/**
 * The welfare a streamer hands out in the live room: shown bobbing up and down until it is tapped
 * or stopped; a tap reads the welfare it holds.
 */
public class LiveWelfareView extends AppCompatImageView {
    public static final long BOB_MILLIS = 600;

    private LiveMsgBean bean;

    public LiveWelfareView(Context context) {
        super(context);
    }

    public LiveWelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(LiveMsgBean bean) {
        this.bean = bean;
        setVisibility(VISIBLE);
        TranslateAnimation bob = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.2f);
        bob.setDuration(BOB_MILLIS);
        bob.setRepeatMode(Animation.REVERSE);
        bob.setRepeatCount(Animation.INFINITE);
        startAnimation(bob);
    }

    /** The welfare shown, or null once stopped. */
    public LiveMsgBean getBean() {
        return bean;
    }

    public void stop() {
        clearAnimation();
        bean = null;
    }
}
