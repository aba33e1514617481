package com.selrivel.mwbox.ui.user.verification;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * The "send code" button of the phone binding: after a send it counts the seconds until a new
 * code may be asked for ("60s后重发"), then offers the send again. It takes taps only while
 * enabled and not counting.
 */
public class CodeTextView extends RefreshView {
    public static final int SECONDS = 60;

    private int left;
    private boolean enable = true;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                resetCountdown();
            } else {
                setTextValue(getContext().getString(R.string.me_code_again, left));
                postDelayed(this, 1000);
            }
        }
    };

    public CodeTextView(Context context) {
        super(context);
    }

    public CodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether a send may be asked for (e.g. a valid number is typed). */
    public void setEnable(boolean enable) {
        this.enable = enable;
        setEnabled(enable && left <= 0);
    }

    public void startCountdown() {
        removeCallbacks(step);
        left = SECONDS;
        setEnabled(false);
        setTextValue(getContext().getString(R.string.me_code_again, left));
        postDelayed(step, 1000);
    }

    /** Stops counting and offers the send again. */
    public void resetCountdown() {
        cancelCountdown();
        setTextRes(R.string.me_phone_send_code);
        setEnabled(enable);
    }

    public void cancelCountdown() {
        removeCallbacks(step);
        left = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
