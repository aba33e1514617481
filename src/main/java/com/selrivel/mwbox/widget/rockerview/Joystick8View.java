package com.selrivel.mwbox.widget.rockerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An eight-way joystick: as {@link JoystickView}, with the diagonals as directions of their own.
 */
public class Joystick8View extends JoystickView {

    public interface AngleUpdateListener extends JoystickView.AngleUpdateListener {
    }

    private static final Direction[] SECTORS = {
            Direction.RIGHT, Direction.UP_AND_RIGHT, Direction.UP, Direction.UP_AND_LEFT,
            Direction.LEFT, Direction.DOWN_AND_LEFT, Direction.DOWN, Direction.DOWN_AND_RIGHT
    };

    public Joystick8View(Context context) {
        super(context);
    }

    public Joystick8View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Eight sectors of 45 degrees, each centred on its direction. */
    @Override
    protected Direction directionOf(double angle) {
        return SECTORS[(int) (((angle + 22.5) % 360) / 45)];
    }
}
