package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.ArrayList;
import java.util.List;

import utils.ImageLoader;

/**
 * A row with one avatar per seat of a game room (1P first); an empty seat keeps its place with the
 * placeholder image.
 */
public class GamePlayerAvatarView extends LinearLayout {
    private final List<DeviceUserBean> players = new ArrayList<>();
    /** Seats shown at most. */
    protected int maxColumns = Integer.MAX_VALUE;

    public GamePlayerAvatarView(Context context) {
        this(context, null);
    }

    public GamePlayerAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The players by seat, from the room message; null clears the row. */
    public void setAvatar(List<DeviceUserBean> playInfo) {
        players.clear();
        if (playInfo != null) {
            players.addAll(playInfo);
        }
        showHeads(this, players, maxColumns, true);
    }

    /** The player of seat index (0 for 1P), null for an empty or unknown seat. */
    protected DeviceUserBean getPlayer(int index) {
        return index >= 0 && index < players.size() ? players.get(index) : null;
    }

    /**
     * Fills row with up to max avatars of users; with keepEmpty an empty seat shows the
     * placeholder, otherwise it is left out.
     */
    static void showHeads(LinearLayout row, List<DeviceUserBean> users, int max, boolean keepEmpty) {
        row.removeAllViews();
        if (users == null) {
            return;
        }
        int size = row.getResources().getDimensionPixelSize(R.dimen.gamewidgets_avatar_size);
        int gap = row.getResources().getDimensionPixelSize(R.dimen.gamewidgets_avatar_gap);
        for (int i = 0; i < users.size() && row.getChildCount() < max; i++) {
            DeviceUserBean user = users.get(i);
            boolean empty = user == null || TextUtils.isEmpty(user.userId);
            if (empty && !keepEmpty) {
                continue;
            }
            CircleImageView head = new CircleImageView(row.getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(gap, 0, gap, 0);
            row.addView(head, params);
            if (empty) {
                head.setImageResource(R.drawable.gamewidgets_avatar);
            } else {
                ImageLoader.loadUrl(head, user.userImage, R.drawable.gamewidgets_avatar, R.drawable.gamewidgets_avatar);
            }
        }
    }
}
