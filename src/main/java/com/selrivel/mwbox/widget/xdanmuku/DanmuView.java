package com.selrivel.mwbox.widget.xdanmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.selrivel.mwbox.bean.game.LiveMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's danmaku: each chat line added runs from the right edge to the left on one of the
 * lanes the gravity allows (top 1, center 2, bottom 4), a few pixels a frame; a tap on a line tells
 * the item listener whose chat it was. Hidden, it drops its lines; resumed, the lines run on.
 */
public class DanmuView extends FrameLayout {
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 4;
    public static final long FRAME_MILLIS = 16;

    public interface OnItemClickListener {
        void onItemClick(LiveMsgBean chat);
    }

    private final List<View> recycled = new ArrayList<>();
    private DanmuAdapter adapter;
    private OnItemClickListener itemClickListener;
    private int speed = 1;
    private int gravity = GRAVITY_TOP | GRAVITY_CENTER | GRAVITY_BOTTOM;
    private int nextLane;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (int index = getChildCount() - 1; index >= 0; index--) {
                View line = getChildAt(index);
                line.setTranslationX(line.getTranslationX() - speed);
                if (line.getTranslationX() + line.getMeasuredWidth() < 0) {
                    removeViewAt(index);
                    recycled.add(line);
                }
            }
            if (getChildCount() > 0) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public DanmuView(Context context) {
        super(context);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pixels a line moves each frame. */
    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    /** The lanes lines may run on: GRAVITY_TOP, GRAVITY_CENTER and GRAVITY_BOTTOM or-ed. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setAdapter(DanmuAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** A chat's line (its userRoom text) starts at the right edge on the next allowed lane. */
    public void addDanmu(LiveMsgBean chat) {
        if (adapter == null || chat == null) {
            return;
        }
        View line = adapter.getView(chat.userRoom, recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1));
        line.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(chat);
            }
        });
        line.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int lane = nextLane();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                lane == GRAVITY_TOP ? Gravity.TOP : lane == GRAVITY_CENTER ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM);
        line.setTranslationX(getWidth());
        addView(line, params);
        resume();
    }

    /** The lines run on from where they are. */
    public void resume() {
        removeCallbacks(tick);
        if (getChildCount() > 0) {
            postDelayed(tick, FRAME_MILLIS);
        }
    }

    /** Stops and drops every line. */
    public void hide() {
        removeCallbacks(tick);
        for (int index = 0; index < getChildCount(); index++) {
            recycled.add(getChildAt(index));
        }
        removeAllViews();
    }

    private int nextLane() {
        for (int tries = 0; tries < 3; tries++) {
            int lane = 1 << (nextLane++ % 3);
            if ((gravity & lane) != 0) {
                return lane;
            }
        }
        return GRAVITY_TOP;
    }
}
