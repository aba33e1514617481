package com.selrivel.mwbox.widget.gmhead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.widget.GamePlayerAvatarView;

import listener.OnTimerStopListener;

/**
 * The seat avatars of a video or sf room (as many columns as the room has seats) together with the
 * seat's countdown: started, it counts the seconds left down to zero, shown in the bound time
 * view, and tells the stop listener at zero; it keeps running until stopped, so the listener may
 * set new seconds. The state is the room's mode (0 normal, others a challenge or team) as the
 * room sets it.
 */
public class ExpandableAvatarGroup extends GamePlayerAvatarView {
    public static final long STEP_MILLIS = 1000;

    private View exitView = this;
    private TextView timeView;
    private OnTimerStopListener stopListener;
    private int state;
    private int max = 360;
    private int current = 360;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            postDelayed(this, STEP_MILLIS);
            if (current <= 0) {
                return;
            }
            current--;
            showCurrent();
            if (current == 0 && stopListener != null) {
                stopListener.onTimerStop();
            }
        }
    };

    public ExpandableAvatarGroup(Context context) {
        super(context);
    }

    public ExpandableAvatarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the start: stopped, state 0, full time. */
    public void setup() {
        stop();
        state = 0;
        current = max;
        setExitSelected(false);
        showCurrent();
    }

    /** exitView (this view when null) shows the exit state; timeView the seconds left. */
    public void bindViews(View exitView, View timeView) {
        this.exitView = exitView != null ? exitView : this;
        this.timeView = timeView instanceof TextView ? (TextView) timeView : null;
        showCurrent();
    }

    public void setMaxColumns(int columns) {
        maxColumns = Math.max(1, columns);
    }

    /** The player of seat index (0 for 1P), null when empty. */
    public DeviceUserBean getSeatUser(int index) {
        return getPlayer(index);
    }

    public void setExitSelected(boolean selected) {
        exitView.setSelected(selected);
    }

    public void setStopTimerListener(OnTimerStopListener listener) {
        this.stopListener = listener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMax() {
        return max;
    }

    /** The seconds of a full countdown, used from the next refresh. */
    public void setMax(int max) {
        this.max = max;
    }

    /** Sets the seconds left. */
    public void setCurrent(int current) {
        this.current = current;
        showCurrent();
    }

    /** The seconds left back to the full time. */
    public void refresh() {
        setCurrent(max);
    }

    public void start() {
        removeCallbacks(step);
        running = true;
        postDelayed(step, STEP_MILLIS);
    }

    public void stop() {
        removeCallbacks(step);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    private void showCurrent() {
        if (timeView != null) {
            timeView.setText(current + "s");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
