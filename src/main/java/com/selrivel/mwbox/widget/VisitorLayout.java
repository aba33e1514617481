package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

/**
 * The avatars of the latest visitors of a game room, at most three.
 */
public class VisitorLayout extends LinearLayout {
    public static final int MAX_HEADS = 3;

    public VisitorLayout(Context context) {
        this(context, null);
    }

    public VisitorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRoomInfo(List<DeviceUserBean> visitors) {
        GamePlayerAvatarView.showHeads(this, visitors, MAX_HEADS, false);
    }

    /** Drops the avatars when the room closes. */
    public void release() {
        removeAllViews();
    }
}
