package com.selrivel.mwbox.widget.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import banner.BannerPositionUtil;

/**
 * Pages of a {@link BannerViewPager}. A looping banner with more than one page reports a very
 * large count, so it can be scrolled either way without end; positions map onto the data with
 * {@link BannerPositionUtil#getRealPosition}. Subclasses give the layout, the holder and the bind.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public static final int MAX_VALUE = 500_000_000;

    protected final List<T> mList = new ArrayList<>();
    private boolean canLoop;
    private BannerViewPager.OnPageClickListener pageClickListener;

    public List<T> getData() {
        return mList;
    }

    public int getListSize() {
        return mList.size();
    }

    public void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public boolean isCanLoop() {
        return canLoop && mList.size() > 1;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return isCanLoop() ? MAX_VALUE : mList.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int realPosition = BannerPositionUtil.getRealPosition(position, mList.size());
        bindData(holder, mList.get(realPosition), realPosition, mList.size());
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, realPosition);
            }
        });
    }

    public abstract int getLayoutId(int viewType);

    @NonNull
    public abstract BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, @NonNull View itemView, int viewType);

    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** Called when the banner starts looping; for pages that refresh themselves. */
    public void startTimer() {
    }

    /** Called when the banner stops looping. */
    public void stopTimer() {
    }
}
