/*
 * Shows one image per GameDepositBean in a RecyclerView, dims those flagged mToday to half
 * opacity, and passes the position of each tapped row to a DayGiftClickListener. replaceItems
 * swaps the whole list and redraws every row. getItem lets callers turn a clicked position back
 * into its bean, giving null for any position outside the list.
 */
package com.selrivel.mwbox.dialog.gift.all;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameDepositBean;

import java.util.ArrayList;
import java.util.List;

import listener.DayGiftClickListener;

import utils.ImageLoader;

/**
 * 每日礼包列表：每天一张礼包图，已过去的天（mToday）半透明。点击把位置交给监听。
 */
public final class DayGiftVAdapter extends RecyclerView.Adapter<DayGiftVAdapter.ViewHolder> {

    public final DayGiftClickListener listener;
    /**
     * The adapter owns this list; replaceItems copies entries into it, so later changes to the
     * caller's list are not seen until the next replaceItems.
     */
    public final ArrayList<GameDepositBean> items = new ArrayList<>();

    public DayGiftVAdapter(DayGiftClickListener listener) {
        this.listener = listener;
    }

    public GameDepositBean getItem(int position) {
        // Out-of-range positions, such as -1 or a stale position after the list shrank, give null
        // instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceItems(List<? extends GameDepositBean> list) {
        items.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            items.addAll(list);
        }
        // The whole set is redrawn because the new list can differ in size and content at any
        // position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameDepositBean bean = items.get(position);
        ImageLoader.loadUrl(holder.image, bean.imageUrl, R.drawable.image_placeholder, R.drawable.image_placeholder);
        // 128 of 255 is about half opacity; the 255 branch is needed because holders are recycled
        // and could still carry 128 from an earlier row.
        holder.image.setImageAlpha(bean.mToday ? 128 : 255);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.g9);
            view.setOnClickListener(v -> {
                // getAdapterPosition gives NO_POSITION while the row is being removed or not yet
                // laid out, and that value is never passed to the listener.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
