/*
 * Holds its own list of GiftSignBean rows in a RecyclerView adapter and binds each row to a day
 * label, a coin value, and a style chosen by mode and receiveFlag. markReceived changes one row's
 * flag and redraws only that row. replaceItems swaps in a new list and redraws everything. Clicks
 * reach the listener through GiftAllSignViewHolder, which captures the listener when the holder is
 * created.
 */
package com.selrivel.mwbox.dialog.gift.all;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.GiftSignBean;
import com.selrivel.mwbox.databinding.ItemGiftAllSignBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

public final class GiftAllSignAdapter extends RecyclerView.Adapter<GiftAllSignViewHolder> {

    public int mode;
    @Nullable
    public OnItemClickListener listener;
    @NotNull
    public final ArrayList<GiftSignBean> items;

    public final void setOnItemClickListener(@NotNull OnItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(itemClickListener, "listener");
        this.listener = itemClickListener;
    }

    public GiftAllSignAdapter(int mode) {
        this.mode = mode;
        this.items = new ArrayList<>();
    }

    @Nullable
    public final GiftSignBean getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return this.items.size() > position ? this.items.get(position) : null;
    }


    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NotNull
    public GiftAllSignViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Captured now, so the listener must be set before the first rows are created.
        OnItemClickListener itemClickListener = listener;
        ItemGiftAllSignBinding binding = ItemGiftAllSignBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026nt.context),parent,false)");
        return new GiftAllSignViewHolder(this, itemClickListener, binding);
    }

    @Override
    public void onBindViewHolder(@NotNull GiftAllSignViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        GiftSignBean gameDepositBean = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(gameDepositBean, "mList[position]");
        GiftSignBean giftSignBean = gameDepositBean;
        // A key of 3 yields the label "第3天".
        holder.getBinding().f.setTextValue("第" + giftSignBean.key + "天");
        holder.getBinding().e.setTextValue(giftSignBean.coin);
        ImageLoader.loadResource(holder.getBinding().b, R.drawable.e6);
        // Mode 1 has four styles: receiveFlag 1, 2, 3 and any other value. Each branch sets every
        // styled property and returns, because a recycled holder would otherwise keep the previous
        // row's look.
        if (this.mode == 1) {
            int receiveFlag = giftSignBean.receiveFlag;
            if (receiveFlag != 1) {
                if (receiveFlag != 2) {
                    if (receiveFlag == 3) {
                        holder.getBinding().f.setBackgroundResource(R.drawable.M0);
                        ImageLoader.loadResource(holder.getBinding().c, R.drawable.G0);
                        holder.getBinding().f.setTextColorRes(R.color.p1);
                        // Flags 3 and other values in mode 1 share the dimmed image alpha of 128
                        // and differ only in their status string.
                        holder.getBinding().b.setImageAlpha(128);
                        holder.getBinding().e.setTextColorRes(R.color.s1);
                        holder.getBinding().d.setImageResource(0);
                        holder.getBinding().g.setTextRes(R.string.Ta);
                        holder.getBinding().g.setTextColorRes(R.color.A1);
                        return;
                    }
                    holder.getBinding().f.setBackgroundResource(R.drawable.M0);
                    ImageLoader.loadResource(holder.getBinding().c, R.drawable.G0);
                    holder.getBinding().f.setTextColorRes(R.color.p1);
                    holder.getBinding().b.setImageAlpha(128);
                    holder.getBinding().e.setTextColorRes(R.color.s1);
                    holder.getBinding().d.setImageResource(0);
                    holder.getBinding().g.setTextRes(R.string.db);
                    holder.getBinding().g.setTextColorRes(R.color.A1);
                    return;
                }
                holder.getBinding().f.setBackgroundResource(R.drawable.Q0);
                ImageLoader.loadResource(holder.getBinding().c, R.drawable.l3);
                holder.getBinding().f.setTextColorRes(R.color.L2);
                holder.getBinding().b.setImageAlpha(255);
                holder.getBinding().e.setTextColorRes(R.color.L2);
                // Only flag 2 loads an image into d. The other branches clear it with resource 0.
                ImageLoader.loadResource(holder.getBinding().d, R.drawable.l4);
                holder.getBinding().g.setTextRes(R.string.Va);
                holder.getBinding().g.setTextColorRes(R.color.A2);
                return;
            }
            holder.getBinding().f.setBackgroundResource(R.drawable.P0);
            ImageLoader.loadResource(holder.getBinding().c, R.drawable.m3);
            holder.getBinding().f.setTextColorRes(R.color.J3);
            holder.getBinding().b.setImageAlpha(255);
            holder.getBinding().e.setTextColorRes(R.color.L2);
            holder.getBinding().d.setImageResource(0);
            holder.getBinding().g.setTextRes(R.string.db);
            holder.getBinding().g.setTextColorRes(R.color.A2);
            return;
        }
        // All modes other than 1 have three styles: flag 1, flag 2, and a dimmed style for
        // everything else, including 3.
        int receiveFlag = giftSignBean.receiveFlag;
        if (receiveFlag != 1) {
            if (receiveFlag != 2) {
                holder.getBinding().f.setBackgroundResource(R.drawable.M0);
                ImageLoader.loadResource(holder.getBinding().c, R.drawable.G0);
                holder.getBinding().f.setTextColorRes(R.color.p1);
                holder.getBinding().b.setImageAlpha(128);
                holder.getBinding().e.setTextColorRes(R.color.s1);
                holder.getBinding().d.setImageResource(0);
                holder.getBinding().g.setTextRes(R.string.db);
                holder.getBinding().g.setTextColorRes(R.color.A1);
                return;
            }
            holder.getBinding().f.setBackgroundResource(R.drawable.N0);
            ImageLoader.loadResource(holder.getBinding().c, R.drawable.H0);
            holder.getBinding().f.setTextColorRes(R.color.L2);
            holder.getBinding().b.setImageAlpha(255);
            holder.getBinding().e.setTextColorRes(R.color.L2);
            ImageLoader.loadResource(holder.getBinding().d, R.drawable.l4);
            holder.getBinding().g.setTextRes(R.string.Va);
            holder.getBinding().g.setTextColorRes(R.color.A2);
            return;
        }
        holder.getBinding().f.setBackgroundResource(R.drawable.O0);
        ImageLoader.loadResource(holder.getBinding().c, R.drawable.K0);
        holder.getBinding().f.setTextColorRes(R.color.J3);
        holder.getBinding().b.setImageAlpha(255);
        holder.getBinding().e.setTextColorRes(R.color.L2);
        holder.getBinding().d.setImageResource(0);
        holder.getBinding().g.setTextRes(R.string.db);
        holder.getBinding().g.setTextColorRes(R.color.A2);
    }

    /**
     * Bounds-checked like getItem. Setting flag 2 makes the next bind pick the flag 2 branch, and
     * notifyItemChanged rebinds just that row.
     */
    public final void markReceived(int position) {
        GiftSignBean gameDepositBean = this.items.size() > position ? this.items.get(position) : null;
        if (gameDepositBean != null) {
            gameDepositBean.receiveFlag = 2;
            notifyItemChanged(position);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void replaceItems(@Nullable List<? extends GiftSignBean> list) {
        this.items.clear();
        if (!(list == null || list.isEmpty())) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(@NotNull GiftAllSignAdapter adapter, @NotNull View view, int position);
    }
}
