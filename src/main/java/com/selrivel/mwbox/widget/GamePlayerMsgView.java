/*
 * Builds its three children in code: the avatar, a level icon at half the avatar size, and the
 * nickname. It fills them from one user on each setPlayUser call, and the constructor starts in
 * the empty-seat state.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import utils.ImageLoader;

/**
 * The player on the room's seat: avatar, level icon and nickname, or the empty-seat text.
 */
public class GamePlayerMsgView extends LinearLayout {
    private final CircleImageView avatarView;
    private final CircleImageView levelView;
    private final RefreshView nickView;

    public GamePlayerMsgView(Context context) {
        this(context, null);
    }

    public GamePlayerMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = getResources().getDimensionPixelSize(R.dimen.gamewidgets_avatar_size);
        avatarView = new CircleImageView(context);
        addView(avatarView, new LayoutParams(size, size));
        levelView = new CircleImageView(context);
        // Integer half, so an avatar size of 41 px gives a 20 px icon.
        addView(levelView, new LayoutParams(size / 2, size / 2));
        nickView = new RefreshView(context);
        addView(nickView);
        // Without this call a new view would show blank children until the first user arrives.
        setPlayUser(null);
    }

    /** Null or a user without id: the seat is empty. */
    public void setPlayUser(DeviceUserBean user) {
        if (user == null || TextUtils.isEmpty(user.userId)) {
            avatarView.setImageResource(R.drawable.gamewidgets_avatar);
            levelView.setVisibility(GONE);
            nickView.setTextRes(R.string.gamewidgets_seat_empty);
            return;
        }
        ImageLoader.loadUrl(avatarView, user.userImage, R.drawable.gamewidgets_avatar, R.drawable.gamewidgets_avatar);
        // A level icon of 0 means there is no icon resource, so the view hides; otherwise the
        // given drawable is shown.
        levelView.setVisibility(user.mLvIcon != 0 ? VISIBLE : GONE);
        if (user.mLvIcon != 0) {
            levelView.setImageResource(user.mLvIcon);
        }
        // The nickname is shown exactly as the user bean holds it.
        nickView.setTextValue(user.userNick);
    }
}
