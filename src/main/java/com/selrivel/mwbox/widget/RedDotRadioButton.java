/*
 * Draws a small filled dot over the normal radio button whenever the flag from setNeedRedDot is
 * set. The setter invalidates the view, so the next onDraw adds or drops the dot.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Tab of the main screen's tab bar that can show a red dot at its top right (e.g. new posts).
 */
public class RedDotRadioButton extends AppCompatRadioButton {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean needRedDot;

    public RedDotRadioButton(Context context) {
        this(context, null);
    }

    public RedDotRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xFFFF3B30);
    }

    public void setNeedRedDot(boolean needRedDot) {
        this.needRedDot = needRedDot;
        // Forces a redraw so the dot appears or disappears at once instead of waiting for some
        // unrelated redraw.
        invalidate();
    }

    public boolean isNeedRedDot() {
        return needRedDot;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needRedDot) {
            // The radius is 4 dp in pixels. At density 2 it is 8 px, so the centre sits 32 px
            // right of the middle and 16 px below the top.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f + radius * 4, radius * 2, radius, dotPaint);
        }
    }
}
