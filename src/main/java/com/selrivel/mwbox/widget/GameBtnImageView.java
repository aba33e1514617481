/*
 * Turns raw touches into press and release calls. A down marks the image pressed and calls
 * onPress, an up or cancel clears it and calls onRelease, and other events are consumed with no
 * effect.
 */
package com.selrivel.mwbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A hold button of a game room's controls (a move key): the listener is told when a finger
 * presses it and when it lets go.
 */
public class GameBtnImageView extends AppCompatImageView {

    public interface GameBtnEventListener {
        void onPress();

        void onRelease();
    }

    private GameBtnEventListener listener;

    public GameBtnImageView(Context context) {
        super(context);
    }

    public GameBtnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGameBtnEventListener(GameBtnEventListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false on the down means no later events of that gesture arrive, so a
            // disabled key sends no release without a press.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (listener != null) {
                    listener.onPress();
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel counts as a release so that a gesture taken over by a parent does not leave
            // the key held.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onRelease();
                }
                return true;
            default:
                return true;
        }
    }
}
