/*
 * On each down or move, takes the touch offset from the centre with y pointing up. It clamps the
 * knob, computes the angle, and chooses a direction through the overridable directionOf. The
 * listener hears only when the direction changes and on release, and onDraw draws the base and the
 * knob from the stored offset.
 */
package com.selrivel.mwbox.widget.rockerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

/**
 * A four-way joystick: a knob dragged inside a round base. Each time the pushed direction changes
 * the listener gets the new direction, the one before (NO when starting from rest), the angle in
 * degrees (0 right, counterclockwise) and state 1; on release it gets NO with state -1.
 */
public class JoystickView extends View {

    public interface AngleUpdateListener {
        void onAngleUpdate(Direction direction, Direction previous, double angle, int state);
    }

    public static final int STATE_MOVE = 1;
    public static final int STATE_RELEASE = -1;
    /** Share of the radius around the middle that counts as rest. */
    public static final float DEAD_ZONE = 0.25f;

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AngleUpdateListener listener;
    private Direction direction = Direction.NO;
    private double angle;
    private float knobX;
    private float knobY;

    public JoystickView(Context context) {
        this(context, null);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(ContextCompat.getColor(context, R.color.gamewidgets_joystick_base));
        knobPaint.setColor(ContextCompat.getColor(context, R.color.gamewidgets_joystick_knob));
    }

    public void setAngleUpdateListener(AngleUpdateListener listener) {
        this.listener = listener;
    }

    /** The direction of an angle: four sectors of 90 degrees here. */
    protected Direction directionOf(double angle) {
        // Lower bounds are inclusive: 45 is UP, 135 is LEFT and 225 is DOWN. Angles of 315 up to
        // 360 and 0 up to 45 fall through to RIGHT.
        if (angle >= 45 && angle < 135) {
            return Direction.UP;
        } else if (angle >= 135 && angle < 225) {
            return Direction.LEFT;
        } else if (angle >= 225 && angle < 315) {
            return Direction.DOWN;
        }
        return Direction.RIGHT;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled joystick does not consume the touch.
        if (!isEnabled()) {
            return false;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The base radius is half the smaller side.
        float radius = Math.min(cx, cy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - cx;
                // y is flipped so that up is positive and angles run counterclockwise.
                float dy = cy - event.getY();
                double distance = Math.hypot(dx, dy);
                // The knob centre stays within half the radius of the middle. For example, radius
                // 100 and a touch 200 px away give reach 0.25, which is a 50 px offset. The knob's
                // own radius is also half, so it can reach the base's edge.
                float reach = distance > radius / 2 ? (float) (radius / 2 / distance) : 1f;
                knobX = dx * reach;
                knobY = dy * reach;
                // atan2 gives -180 to 180, which shifts to 0 to 360. Straight down is -90, which
                // becomes 270: DOWN.
                angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
                // Within a quarter of the radius, 25 px at radius 100, the direction is NO, though
                // the angle is still updated.
                Direction now = distance < radius * DEAD_ZONE ? Direction.NO : directionOf(angle);
                // Moving within the same direction sends no callback, so the angle alone is never
                // reported.
                if (now != direction) {
                    Direction previous = direction;
                    direction = now;
                    if (listener != null) {
                        listener.onAngleUpdate(now, previous, angle, STATE_MOVE);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release always notifies the listener with the last computed angle, even if the
                // direction was already NO.
                Direction previous = direction;
                direction = Direction.NO;
                knobX = 0;
                knobY = 0;
                invalidate();
                if (listener != null) {
                    listener.onAngleUpdate(Direction.NO, previous, angle, STATE_RELEASE);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed but change nothing.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, basePaint);
        // The knob's y is flipped back to screen coordinates.
        canvas.drawCircle(cx + knobX, cy - knobY, radius / 2, knobPaint);
    }
}
