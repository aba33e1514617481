package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selrivel.mwbox.bean.game.GameGxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Area of the home screen that plays the contribution ("gx") animations pushed by the game
 * server; it keeps the current list so a reload can hand it back.
 */
public class FlyGxView extends FrameLayout {
    private final List<GameGxBean> gxList = new ArrayList<>();

    public FlyGxView(Context context) {
        this(context, null);
    }

    public FlyGxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<GameGxBean> list) {
        gxList.clear();
        if (list != null) {
            gxList.addAll(list);
        }
    }

    public List<GameGxBean> getGxList() {
        return gxList;
    }

    /** Ends the running animations. */
    public void stop() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
    }
}
