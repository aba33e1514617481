/*
 * Holds one tab row's binding and forwards its clicks to the listener given at construction,
 * passing the adapter and the row's current adapter position.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemHomeBannerTabBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeBannerTabViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public ItemHomeBannerTabBinding binding;

    public HomeBannerTabViewHolder(@NotNull final HomeBannerTabAdapter adapter, @Nullable HomeBannerTabAdapter.OnItemClickListener listener, @NotNull ItemHomeBannerTabBinding mBind) {
        super(mBind.getRoot());
        this.binding = mBind;
        this.binding.getRoot().setOnClickListener((View view) -> {
            // Returns -1 while the row has no adapter position; such clicks are dropped, as are
            // all clicks when no listener was given.
            int adapterPosition = getAdapterPosition();
            if ((adapterPosition != -1) && (view != null) && (listener != null)) {
                listener.onItemClick(adapter, view, adapterPosition);
            }
        });

    }

    @NotNull
    public final ItemHomeBannerTabBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NotNull ItemHomeBannerTabBinding binding) {
        this.binding = binding;
    }
}
