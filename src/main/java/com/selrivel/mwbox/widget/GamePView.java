package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

/**
 * The seat avatars of a room, with a second view (the bottom heads' holder) that shows only while
 * at least one seat is taken.
 */
public class GamePView extends GamePlayerAvatarView {
    private View bottomHead;

    public GamePView(Context context) {
        super(context);
    }

    public GamePView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomHead(View view) {
        this.bottomHead = view;
    }

    @Override
    public void setAvatar(List<DeviceUserBean> playInfo) {
        super.setAvatar(playInfo);
        if (bottomHead == null) {
            return;
        }
        boolean seated = false;
        for (int i = 0; playInfo != null && i < playInfo.size(); i++) {
            seated |= getPlayer(i) != null && !TextUtils.isEmpty(getPlayer(i).userId);
        }
        bottomHead.setVisibility(seated ? VISIBLE : GONE);
    }
}
