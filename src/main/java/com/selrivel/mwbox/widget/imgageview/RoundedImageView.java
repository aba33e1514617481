/*
 * Clips all of the image view's drawing to a rounded rectangle the size of the view. The corner
 * radius comes from a dimension resource.
 */
package com.selrivel.mwbox.widget.imgageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;

/**
 * An image view that shows its image with rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius and bounds are recomputed on every draw, so a size change needs no extra
        // handling.
        float radius = getResources().getDimension(R.dimen.widgets_rounded_radius);
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Save and restore keep the clip from affecting anything drawn on the canvas after the
        // image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
