/*
 * Lets a row be dragged left by up to the width of its last child, then snaps it fully open or
 * shut on release. onInterceptTouchEvent records the touched row and start point on down, and
 * claims the gesture once a move is mostly horizontal. After that, onTouchEvent scrolls that row's
 * content. A down on another row closes the open one. setCanScroll(false) closes it and leaves
 * every touch to the normal list handling.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to show a menu (e.g. a delete button): each row is a horizontal
 * layout whose last child is the menu, placed past the row's right edge. While sliding is turned
 * off, horizontal swipes are left to the parent. One row at a time is open.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * Pixels a finger must travel before a move can count as a slide.
     */
    private final int touchSlop;
    private boolean canScroll = true;
    private ViewGroup touchedRow;
    private ViewGroup openRow;
    private float downX;
    private float downY;
    /**
     * The row's offset at touch down, so dragging an already open row continues from its open
     * position.
     */
    private int downScroll;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        if (!canScroll) {
            closeOpenRow();
        }
    }

    /** Whether a row shows its menu. */
    public boolean isOpened() {
        return openRow != null && openRow.getScrollX() != 0;
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    private static int menuWidth(ViewGroup row) {
        // A row with fewer than two children has no menu, so its slide is clamped to 0.
        return row.getChildCount() < 2 ? 0 : row.getChildAt(row.getChildCount() - 1).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!canScroll) {
            return super.onInterceptTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View child = findChildViewUnder(e.getX(), e.getY());
                touchedRow = child instanceof ViewGroup ? (ViewGroup) child : null;
                if (openRow != null && openRow != touchedRow) {
                    closeOpenRow();
                }
                downX = e.getX();
                downY = e.getY();
                downScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                // A slide needs a row under the finger and a horizontal distance larger than both
                // the slop and the vertical distance. With a slop of 16, a move of 20 across and 5
                // down is claimed, while 20 across and 30 down stays a list scroll.
                if (touchedRow != null && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || touchedRow == null) {
            return super.onTouchEvent(e);
        }
        int menu = menuWidth(touchedRow);
        // The offset is the scroll at down plus the distance moved left, clamped to 0..menu. With
        // a 200 px menu, a 250 px drag left from closed gives 200, and any drag right gives 0.
        int scroll = Math.max(0, Math.min(menu, downScroll + (int) (downX - e.getX())));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchedRow.scrollTo(scroll, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // More than half the menu width snaps the row open and records it as the open row;
                // otherwise it snaps shut. With a 200 px menu, 101 opens and 100 closes.
                boolean open = scroll > menu / 2;
                touchedRow.scrollTo(open ? menu : 0, 0);
                openRow = open ? touchedRow : null;
                sliding = false;
                break;
            default:
                break;
        }
        return true;
    }
}
