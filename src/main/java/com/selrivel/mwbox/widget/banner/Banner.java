/*
 * Wraps a horizontal RecyclerView with a pager snap so that one image settles per swipe. Autoplay
 * is a handler runnable that scrolls to the item after the first visible one, wrapping to 0, and
 * then reposts itself. startPlay schedules it only while playing is enabled; disabling, stopPlay
 * or detaching removes it. An optional ratio fixes the height from the screen width.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Top banner of the home screen: a horizontal strip of images that snaps page by page and, while
 * playing, turns to the next image every few seconds (after the last it starts again).
 */
public class Banner extends FrameLayout {
    public static final int INTERVAL = 3000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    /**
     * Bound to the main looper so the task touches the list on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playerEnabled;
    private float heightRatio;
    private int marginRes;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            // With zero or one item the task neither scrolls nor reposts, so playing stops until
            // startPlay is called again.
            if (adapter != null && adapter.getItemCount() > 1) {
                // With 4 items and item 3 first visible, (3 + 1) % 4 = 0, so it returns to the
                // first image.
                int next = (layoutManager.findFirstVisibleItemPosition() + 1) % adapter.getItemCount();
                recyclerView.smoothScrollToPosition(next);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Height = (screen width - dimen {@code marginRes}) * {@code ratio}. */
    public void setHeightRatio(float ratio, int marginRes) {
        this.heightRatio = ratio;
        this.marginRes = marginRes;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            // Uses the full screen width, not the measured width. A 1080 px screen with a 40 px
            // margin and ratio 0.5 gives an exact height of 520 px.
            int width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(marginRes);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * heightRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(BannerFlingAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setPlayerEnabled(boolean enabled) {
        this.playerEnabled = enabled;
        if (!enabled) {
            stopPlay();
        }
    }

    public void startPlay() {
        // Removing first stops repeated calls from stacking several loops.
        handler.removeCallbacks(playTask);
        if (playerEnabled) {
            handler.postDelayed(playTask, INTERVAL);
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }
}
