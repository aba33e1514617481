/*
 * Lays out rows of ranked game images in one of two layouts fixed at construction. viewType 1
 * shows one image per row, and any other value shows two side by side. The constructor derives
 * every size from the screen width once. Each created holder gets those sizes, the current click
 * listener and this adapter. Holders report taps with their adapter position, and getBean lets the
 * listener resolve the bean that was tapped.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBaseBean;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemHomeGameRankBinding;
import com.selrivel.mwbox.databinding.ItemHomeGameRankOneBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;
import utils.UserUtils;

public final class GameRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnGameClickListener {

        /**
         * Receives the tapped row's adapter position, the tapped view and this adapter, enough to
         * look up the bean with getBean.
         */
        void onItemClick(int position, @NotNull View view, @NotNull GameRankAdapter adapter);
    }

    @NotNull
    public ArrayList<BannerBaseBean> items = new ArrayList();

    @Nullable
    public OnGameClickListener gameClickListener;
    /**
     * Pixel sizes are read in onCreateViewHolder, so changing them later affects only holders
     * created afterwards.
     */
    public int height;
    public int oneHeight;
    public int oneWidth;
    public int twoWidth;
    public final int viewType;


    public GameRankAdapter(@NotNull Context mContext, int viewType) {
        this.viewType = viewType;
        // Example with a 1080 px screen and a 60 px N0: content 1020, oneWidth 717, twoWidth 303,
        // height 200, oneHeight 148. The two widths always sum to the content width because
        // twoWidth takes the remainder.
        int screenWidth = UserUtils.getScreenWidth(mContext);
        int paddingSize = mContext.getResources().getDimensionPixelSize(R.dimen.N0);
        int contentWidth = screenWidth - paddingSize;
        this.oneWidth = (int) (contentWidth * 0.7031);
        this.twoWidth = contentWidth - this.oneWidth;
        this.height = (int) (this.oneWidth * 0.28);
        // oneHeight is taken from the full content width, not from oneWidth.
        this.oneHeight = Double.valueOf((screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen.N0)) * 0.1455).intValue();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Nullable
    public final BannerBean getBean(int position, int id) {
        if (items.size() > position) {
            BannerBaseBean data = items.get(position);
            return id == R.id.U7 ? data.mOne : data.mTwo;
        }
        return null;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public final void replaceData(@Nullable List<? extends BannerBaseBean> data) {
        // Null and empty input both leave the list empty, and the full refresh runs either way.
        this.items.clear();
        if (!(data == null || data.isEmpty())) {
            this.items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        BannerBaseBean itemData = this.items.get(position);
        BannerBaseBean data = itemData;
        // A null bean skips its loadUrl call and leaves that image view as it was.
        if (holder instanceof GameRankOneViewHolder) {
            BannerBean bean = data.mOne;
            if (bean != null) {
                ImageLoader.loadUrl(((GameRankOneViewHolder) holder).getBinding().imageOne, bean.imageUrl, 0, 0);
            }
        } else if (holder instanceof GameRankViewHolder) {
            BannerBean bean2 = data.mOne;
            if (bean2 != null) {
                ImageLoader.loadUrl(((GameRankViewHolder) holder).getBinding().imageOne, bean2.imageUrl, 0,0);
            }
            BannerBean bean3 = data.mTwo;
            if (bean3 != null) {
                ImageLoader.loadUrl(((GameRankViewHolder) holder).getBinding().imageTwo, bean3.imageUrl, 0,0);
            }
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder;
        // Branches on the constructor's viewType, not the type argument. The listener is read
        // here, so holders created before setOnGameClickListener keep the earlier one.
        if (this.viewType == 1) {
            int itemHeight = this.oneHeight;
            OnGameClickListener listener = this.gameClickListener;
            ItemHomeGameRankOneBinding binding = ItemHomeGameRankOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new GameRankOneViewHolder(itemHeight, listener, this, binding);
        } else {
            int firstWidth = this.oneWidth;
            int secondWidth = this.twoWidth;
            int itemHeight = this.height;
            OnGameClickListener listener = this.gameClickListener;
            ItemHomeGameRankBinding binding = ItemHomeGameRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new GameRankViewHolder(firstWidth, secondWidth, itemHeight, listener, this, binding);
        }
        return viewHolder;
    }

    public final void setOnGameClickListener(@Nullable OnGameClickListener onClickListener) {
        this.gameClickListener = onClickListener;
    }
}
