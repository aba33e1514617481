package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.selrivel.mwbox.R;

import listener.OnTimerStopListener;

/**
 * Shown to a spectator whose seat is taken or empty: the seconds left before the room is left,
 * and, when the seated player uses an exclusive card, a tip saying so. At zero the stop listener
 * is told.
 */
public class ExitGameLayout extends LinearLayout {
    /** A spectator's seconds in the room. */
    public static final int EXIT_SECONDS = 60;

    private final MyTimeTextView timeView;
    private final RefreshView cardTipView;

    public ExitGameLayout(Context context) {
        this(context, null);
    }

    public ExitGameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        timeView = new MyTimeTextView(context);
        timeView.setText(R.string.gamewidgets_exit_countdown);
        timeView.setMax(EXIT_SECONDS);
        addView(timeView);
        cardTipView = new RefreshView(context);
        cardTipView.setTextRes(R.string.gamewidgets_exit_card_tip);
        cardTipView.setVisibility(GONE);
        addView(cardTipView);
    }

    public void setStopTimerListener(OnTimerStopListener listener) {
        timeView.setStopTimerListener(listener);
    }

    /** Counts down from the full time. */
    public void startTimer() {
        timeView.startTimer();
    }

    /** Back to the full time, still counting; a visible tip stays. */
    public void resetTimer() {
        timeView.startTimer();
    }

    public void stopTimer() {
        timeView.stopTimer();
        cardTipView.setVisibility(GONE);
    }

    public void showCardTip() {
        cardTipView.setVisibility(VISIBLE);
    }

    public void release() {
        timeView.release();
    }
}
