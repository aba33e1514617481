package com.selrivel.mwbox.widget.rockerview;

/**
 * Where a joystick is pushed; NO while it rests in the middle.
 */
public enum Direction {
    NO, UP, DOWN, LEFT, RIGHT, UP_AND_LEFT, UP_AND_RIGHT, DOWN_AND_LEFT, DOWN_AND_RIGHT
}
