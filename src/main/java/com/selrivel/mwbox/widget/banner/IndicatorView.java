/*
 * Draws one dot per page, centred as a row across the view's width, with each dot's diameter equal
 * to the view's height. setPageCount and select only store their values and invalidate, and onDraw
 * reads them on the next draw.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per page, the selected one filled white and the others grey.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int selected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // A selection past the new last page falls back to the first dot.
        if (selected >= pageCount) {
            selected = 0;
        }
        // With zero or one page the row is hidden and takes no space.
        setVisibility(pageCount > 1 ? VISIBLE : GONE);
        invalidate();
    }

    public void select(int position) {
        this.selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        float step = radius * 4;
        // Dots are 4 radii apart and the row is centred. For example, height 10 gives radius 5 and
        // step 20, and 3 pages in width 100 give start 30 and centres 30, 50 and 70.
        float start = (getWidth() - step * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            // The selected dot is opaque white and the others are half-transparent white.
            paint.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(start + step * i, radius, radius, paint);
        }
    }
}
