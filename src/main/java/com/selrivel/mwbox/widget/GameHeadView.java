package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import java.util.List;

/**
 * The room's header: the spectators' avatars and their number, and the sign (a view of the room
 * given by setCardView) that the seated player uses an exclusive card.
 */
public class GameHeadView extends LinearLayout {
    private final LinearLayout heads;
    private final RefreshView numView;
    private View cardView;

    public GameHeadView(Context context) {
        this(context, null);
    }

    public GameHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        heads = new LinearLayout(context);
        addView(heads);
        numView = new RefreshView(context);
        addView(numView);
    }

    public void setCardView(View view) {
        this.cardView = view;
    }

    /** Card id 0: no card in use, the sign hides. */
    public void setCardId(int cardId) {
        if (cardView != null) {
            cardView.setVisibility(cardId != 0 ? VISIBLE : INVISIBLE);
        }
    }

    public void setRoomInfo(List<DeviceUserBean> viewers, String roomNum) {
        GamePlayerAvatarView.showHeads(heads, viewers, VisitorLayout.MAX_HEADS, false);
        numView.setTextValue(TextUtils.isEmpty(roomNum) ? "" : getContext().getString(R.string.gamewidgets_viewer_num, roomNum));
    }
}
