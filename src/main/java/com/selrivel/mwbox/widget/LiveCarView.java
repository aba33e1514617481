package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The small floating window of the live video: the finger drags it, and when a sideways drag ends it
 * tells whether it stopped on the start half of its parent, so the room can dock it to that side.
 */
public class LiveCarView extends DragConstraintLayout {

    public interface OnChangeStopListener {
        void onChangeStop(boolean isStart);
    }

    private OnChangeStopListener changeStopListener;

    public LiveCarView(Context context) {
        this(context, null);
    }

    public LiveCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollEnable(true);
    }

    public void setChangeStopListener(OnChangeStopListener listener) {
        this.changeStopListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        View parent = (View) getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getTranslationX() != 0 && parent != null) {
            boolean isStart = getX() + getWidth() / 2f < parent.getWidth() / 2f;
            setTranslationX(0);
            if (changeStopListener != null) {
                changeStopListener.onChangeStop(isStart);
            }
        }
        return handled;
    }
}
