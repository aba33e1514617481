/*
 * setAdapter makes one centre-cropped cell per URL, up to MAX_COUNT, and each tap passes its index
 * to the adapter. showImages runs the loader only once both the adapter and the loader are set, so
 * they can be set in either order. onMeasure and onLayout place square cells three to a row,
 * separated by the gap dimension and inside the padding.
 */
package com.selrivel.mwbox.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;

/**
 * Up to nine images of an adapter in square cells, three to a row; the loader draws each URL into
 * its cell.
 */
public class NineGridView extends ViewGroup {
    public static final int MAX_COUNT = 9;
    public static final int COLUMNS = 3;

    private NineGridViewClickAdapter adapter;
    private ImageLoader imageLoader;

    public interface ImageLoader {
        void onDisplayImage(Context context, AppCompatImageView imageView, String url);
    }

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // A null list gives no cells. A longer list is cut, so 12 URLs give 9 cells.
        int count = adapter.imageUrls == null ? 0 : Math.min(adapter.imageUrls.size(), MAX_COUNT);
        for (int index = 0; index < count; index++) {
            AppCompatImageView imageView = new AppCompatImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cell index is captured for its click lambda.
            final int position = index;
            imageView.setOnClickListener(view -> this.adapter.onImageItemClick(position));
            addView(imageView);
        }
        showImages();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        showImages();
    }

    private void showImages() {
        if (adapter == null || imageLoader == null) {
            return;
        }
        for (int index = 0; index < getChildCount(); index++) {
            // Child index equals list index, because the children were built from the same list.
            imageLoader.onDisplayImage(getContext(), (AppCompatImageView) getChildAt(index), adapter.imageUrls.get(index));
        }
    }

    private int cellSize(int width) {
        int gap = getResources().getDimensionPixelSize(R.dimen.widgets_grid_gap);
        // Three cells and two gaps fill the width between the paddings. For example, width 320,
        // padding 10 on each side and gap 5 give (320 - 20 - 10) / 3 = 96.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 4 images take 2 rows, and none take 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int gap = getResources().getDimensionPixelSize(R.dimen.widgets_grid_gap);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).measure(spec, spec);
        }
        // Width is taken from the spec whatever its mode. Height with 2 rows of 96 and gap 5 is
        // 197 plus the padding. An empty grid is 0 tall.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int gap = getResources().getDimensionPixelSize(R.dimen.widgets_grid_gap);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Cell 4 lands in column 1, row 1, at left = padding + 101 with the numbers above.
            int left = getPaddingLeft() + index % COLUMNS * (cell + gap);
            int top = getPaddingTop() + index / COLUMNS * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
