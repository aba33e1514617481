/*
 * Feeds BannerBean pages to a BannerViewPager and refreshes the visible pages once a second.
 * Ordinary binding calls ViewBindingViewHolder.bindBanner with false. startTimer runs a
 * java.util.Timer task on a background thread. The task stamps the current time into every bean,
 * finds the attached holders of the visible pages in the pager's RecyclerView, and posts one
 * Message per holder to handler. handleMessage then rebinds that holder with true on the handler's
 * looper. The timer field is shared by startTimer and stopTimer.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import banner.BannerPositionUtil;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemBannerViewPageBinding;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerViewPageAdapter extends BaseBannerAdapter<BannerBean> {

    /**
     * Held so the timer task can reach the pager's inner view pager and the RecyclerView inside
     * it.
     */
    @NotNull
    public final BannerViewPager<BannerBean> bannerViewPager;

    /**
     * Non-null only while a schedule is running: startTimer creates it only when null, and
     * stopTimer cancels it and resets it to null.
     */
    @Nullable
    public Timer timer;

    /**
     * Bound to the looper of the thread that constructs the adapter, so rebinds requested from the
     * timer thread run there. arg1 carries an index into getData() and obj carries the holder to
     * rebind.
     */
    @NotNull
    public final Handler handler =
        new Handler(Looper.myLooper() != null ? Looper.myLooper() : null) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void handleMessage(@NotNull Message msg) {
                super.handleMessage(msg);
                try {
                    int position = msg.arg1;
                    Object obj = msg.obj;

                    ViewBindingViewHolder holder = null;
                    if (obj instanceof ViewBindingViewHolder) {
                        holder = (ViewBindingViewHolder) obj;
                    }

                    // The index is checked again because the data can change between posting and
                    // delivery; an obj of any other type also skips the rebind.
                    if (position < getListSize() && holder != null) {
                        BannerBean hotBean = getData().get(position);
                        holder.bindBanner(holder, hotBean, true);
                    }
                } catch (Exception e) {
                    // A failure during one rebind is printed and dropped, so later messages are
                    // still handled.
                    e.printStackTrace();
                }
            }
        };

    public BannerViewPageAdapter(@NotNull BannerViewPager<BannerBean> viewPage) {
        bannerViewPager = viewPage;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.x2;
    }

    @Override
    @NotNull
    public BaseViewHolder<BannerBean> createViewHolder(@NotNull ViewGroup parent, @NotNull View view, int viewType) {
        ItemBannerViewPageBinding binding = ItemBannerViewPageBinding.bind(view);
        return new ViewBindingViewHolder(binding);
    }

    @Override
    public synchronized void startTimer() {
        // The synchronized check-then-create keeps repeated calls from starting a second timer
        // while one is running.
        if (this.timer == null) {
            // The task runs first with no delay and then every 1000 ms on the Timer's own thread
            // until stopTimer cancels it.
            Timer newTimer = new Timer();
            this.timer = newTimer;
            // Every second, refresh the banner time and rebind the visible pages
            newTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    try {
                        // While there is no data, a tick writes no timestamps and posts no
                        // messages.
                        if (getData() != null && getData().size() > 0) {
                            stampBannerTime();
                            RecyclerView recyclerView = null;
                            // The pager's first child is expected to be the RecyclerView of pages.
                            // If it is not, or it has no LinearLayoutManager, the tick ends after
                            // stamping the time.
                            View child = ViewGroupKt.get(getBannerViewPager().getViewPager(), 0);
                            if (child instanceof RecyclerView) {
                                recyclerView = (RecyclerView) child;
                            }
                            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
                            LinearLayoutManager linearLayoutManager = null;
                            if (layoutManager instanceof LinearLayoutManager) {
                                linearLayoutManager = (LinearLayoutManager) layoutManager;
                            }
                            if (linearLayoutManager != null) {
                                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                                // Walks adapter positions from the first visible to one past the
                                // last visible, inclusive; for example, first 4 and last 5 visits
                                // 4, 5 and 6.
                                if (findFirstVisibleItemPosition <= findLastVisibleItemPosition + 1) {
                                    while (true) {
                                        // Positions with no attached ViewBindingViewHolder give
                                        // null here and are skipped.
                                        RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(findFirstVisibleItemPosition);
                                        ViewBindingViewHolder viewBindingHolder = findViewHolderForAdapterPosition instanceof ViewBindingViewHolder ? (ViewBindingViewHolder) findViewHolderForAdapterPosition : null;
                                        if (viewBindingHolder != null) {
                                            // Converts the pager's adapter position into an index
                                            // for getData() using the list size; only indexes
                                            // below that size are posted.
                                            int realPosition = BannerPositionUtil.getRealPosition(findFirstVisibleItemPosition, getListSize());
                                            if (realPosition < getListSize()) {
                                                Message message = new Message();
                                                message.arg1 = realPosition;
                                                message.obj = viewBindingHolder;
                                                handler.sendMessage(message);
                                            }
                                        }
                                        if (findFirstVisibleItemPosition == findLastVisibleItemPosition + 1) {
                                            break;
                                        }
                                        findFirstVisibleItemPosition++;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, 0, 1000);
        }
    }

    @Override
    public void stopTimer() {
        try {
            // Cancelling stops future runs, and clearing the field is what lets startTimer
            // schedule again.
            Timer current = this.timer;
            if (current != null) {
                current.cancel();
                this.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(@NotNull BaseViewHolder<BannerBean> holder, @NotNull BannerBean data, int position, int pageSize) {
        // Ordinary binding passes false, while rebinds triggered by the timer pass true.
        if (holder instanceof ViewBindingViewHolder) {
            ViewBindingViewHolder bindingHolder = (ViewBindingViewHolder) holder;
            bindingHolder.bindBanner(bindingHolder, data, false);
        }
    }

    @NotNull
    public final BannerViewPager<BannerBean> getBannerViewPager() {
        return this.bannerViewPager;
    }

    /**
     * Writes one currentTimeMillis value into every bean, so all pages share a timestamp per tick.
     * It runs on the timer thread before the rebind messages are posted. Exceptions are printed
     * and swallowed.
     */
    public final void stampBannerTime() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            List<BannerBean> data = getData();
            if (data != null) {
                for (BannerBean bean : data) {
                    bean.setBannerTime(currentTimeMillis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
