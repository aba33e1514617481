/*
 * Wraps a full-size ViewPager2 whose pages come from a BaseBannerAdapter. create fills the adapter
 * and jumps to a start page. A single callback on the inner pager turns raw pager positions into
 * data positions through BannerPositionUtil.getRealPosition and passes them to the indicator and
 * to every registered callback. startLoop queues loopTask on the main-thread handler to advance
 * one page each INTERVAL, and stopLoop or detaching cancels it. Settings made before setAdapter
 * are kept in fields and pushed to the adapter once it is set.
 */
package com.selrivel.mwbox.widget.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.selrivel.mwbox.widget.bannerview.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.List;

import banner.BannerPositionUtil;

/**
 * Looping banner on a {@link ViewPager2}: pages come from a {@link BaseBannerAdapter}, the
 * banner turns a page every few seconds while it loops, and page callbacks, clicks and
 * {@link #getCurrentItem()} use positions in the data list.
 */
public class BannerViewPager<T> extends RelativeLayout {
    /** Time each page stays before the next, in ms. */
    public static final int INTERVAL = 3000;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private DrawableIndicator indicatorView;
    private OnPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean autoPlay = true;
    private boolean looping;
    private int pageStyle;
    private int indicatorStyle;
    private int indicatorMode;
    private int scrollDuration;

    /**
     * Turns one page and queues itself again. The chain ends as soon as there is no adapter or at
     * most one item.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1) {
                // Moves by raw position. While looping, the item count is huge, so one more page
                // stays in range.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The only callback on the inner pager. Outside callbacks never see raw positions.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int real = BannerPositionUtil.getRealPosition(position, getListSize());
                if (indicatorView != null) {
                    indicatorView.onPageSelected(real);
                }
                // Iterates a copy so a callback can register another one during delivery without a
                // ConcurrentModificationException.
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll states are passed through unchanged. onPageScrolled is not forwarded.
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        // The adapter must be non-null. It receives the loop flag and click listener set earlier.
        adapter.setCanLoop(canLoop);
        adapter.setPageClickListener(pageClickListener);
        return this;
    }

    public List<T> getData() {
        // With no adapter, returns a fresh empty list.
        return adapter != null ? adapter.getData() : new ArrayList<>();
    }

    private int getListSize() {
        return adapter != null ? adapter.getListSize() : 0;
    }

    /** Shows {@code list} from its first page. */
    public void create(List<? extends T> list) {
        // Does nothing until setAdapter has been called.
        if (adapter == null) {
            return;
        }
        adapter.setData(list);
        // The pager's adapter is attached only once. Later calls change only the data.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        // A looping start is MAX_VALUE/2 rounded down to a multiple of the list size, so the user
        // can scroll far either way. For 3 items, 250,000,000 % 3 = 1, giving 249,999,999.
        // isCanLoop needs more than one item, so the modulo never divides by zero.
        int start = adapter.isCanLoop() ? BaseBannerAdapter.MAX_VALUE / 2 - (BaseBannerAdapter.MAX_VALUE / 2) % getListSize() : 0;
        viewPager.setCurrentItem(start, false);
        if (indicatorView != null) {
            indicatorView.setPageSize(getListSize());
            // The first dot is set explicitly, matching the start page.
            indicatorView.onPageSelected(0);
        }
    }

    /** Replaces the pages and starts again from the first. */
    public void refreshData(List<? extends T> list) {
        // Same as create, so paging starts again from the first data item.
        create(list);
    }

    public void refresh() {
        if (adapter != null) {
            // Rebinds the pages in place without moving the current position.
            adapter.notifyDataSetChanged();
        }
    }

    public void startLoop() {
        // Stopping first means repeated calls never queue two loop tasks.
        stopLoop();
        if (adapter != null) {
            adapter.startTimer();
        }
        // With autoPlay off, the adapter timer still starts but pages do not turn.
        if (autoPlay && getListSize() > 1) {
            looping = true;
            handler.postDelayed(loopTask, INTERVAL);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
        if (adapter != null) {
            adapter.stopTimer();
        }
    }

    public boolean isLooping() {
        return looping;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        // The pager's page count follows only after the adapter is notified, for example by create
        // or refresh.
        this.canLoop = canLoop;
        if (adapter != null) {
            adapter.setCanLoop(canLoop);
        }
        return this;
    }

    /** Data position of the page shown. */
    public int getCurrentItem() {
        // Maps the raw pager position to its data position.
        return BannerPositionUtil.getRealPosition(viewPager.getCurrentItem(), getListSize());
    }

    /** Moves to data position {@code item} the short way from the page shown. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = viewPager.getCurrentItem();
        // While looping, a jump of more than half the list goes the other way round. For example,
        // with 5 items, moving from 4 to 0 gives diff -4, which is below -2, so it becomes +1: one
        // page forward. Without looping, diff is used as is.
        int diff = item - getCurrentItem();
        int size = getListSize();
        if (adapter != null && adapter.isCanLoop() && size > 0) {
            if (diff > size / 2) {
                diff -= size;
            } else if (diff < -size / 2) {
                diff += size;
            }
        }
        viewPager.setCurrentItem(current + diff, smoothScroll);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        // Callbacks get data positions in onPageSelected.
        callbacks.add(callback);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        // Kept, so an adapter set later still receives it.
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
    }

    /** {@code clickable} true also turns to the page tapped before the listener hears of it. */
    public void setOnPageClickListener(OnPageClickListener listener, boolean clickable) {
        // When clickable is true the listener must be non-null. The position is the data position
        // from the adapter.
        setOnPageClickListener(!clickable ? listener : (view, position) -> {
            setCurrentItem(position, true);
            listener.onPageClick(view, position);
        });
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        // Replaces any transformer set before, including one from setPageTransformer, because the
        // pager holds only one.
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    /** Lets the neighbouring pages show {@code left} and {@code right} px at the sides. */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        // The pager's first child is its internal RecyclerView. Padding it with clipToPadding off
        // lets the neighbouring pages draw into the side gaps.
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setPadding(left, 0, right, 0);
            ((RecyclerView) child).setClipToPadding(false);
        }
        return this;
    }

    public void setPageTransformer(@NonNull ViewPager2.PageTransformer transformer) {
        viewPager.setPageTransformer(transformer);
    }

    public void setIndicatorView(DrawableIndicator indicator) {
        // Only stored. The caller places the indicator in a layout, and it gets its size and
        // selection from the next create and from page changes.
        this.indicatorView = indicator;
    }

    public void setIndicatorVisibility(int visibility) {
        if (indicatorView != null) {
            indicatorView.setVisibility(visibility);
        }
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setIndicatorMode(int indicatorMode) {
        this.indicatorMode = indicatorMode;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending page turns and the adapter timer once the view leaves the window.
        stopLoop();
        super.onDetachedFromWindow();
    }
}
