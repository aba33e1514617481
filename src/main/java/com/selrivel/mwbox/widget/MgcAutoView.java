package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The auto-play switch of a game room: startAuto turns auto play on (the view shows selected),
 * stopAuto turns it off; the listener is told of each real change.
 */
public class MgcAutoView extends AppCompatImageView {

    public interface AutoTimerListener {
        void onAutoStart();

        void onAutoStop();
    }

    private AutoTimerListener listener;
    private boolean auto;

    public MgcAutoView(Context context) {
        super(context);
    }

    public MgcAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoTimerListener(AutoTimerListener listener) {
        this.listener = listener;
    }

    public void startAuto() {
        if (auto) {
            return;
        }
        auto = true;
        setSelected(true);
        if (listener != null) {
            listener.onAutoStart();
        }
    }

    public void stopAuto() {
        if (!auto) {
            return;
        }
        auto = false;
        setSelected(false);
        if (listener != null) {
            listener.onAutoStop();
        }
    }

    public boolean isAuto() {
        return auto;
    }

    /** Ends auto play without telling the listener any more. */
    public void release() {
        listener = null;
        auto = false;
    }
}
