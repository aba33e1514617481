/*
 * Holds the view binding for one sign row and forwards clicks on the row's root view to the
 * adapter's item-click listener with the row's current adapter position.
 */
package com.selrivel.mwbox.dialog.gift.all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemGiftAllSignBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftAllSignViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public ItemGiftAllSignBinding binding;

    /**
     * Ignores clicks when the holder has no adapter position, as while the row is being removed,
     * or when no listener was captured.
     */
    public static final void dispatchItemClick(GiftAllSignViewHolder holder, GiftAllSignAdapter.OnItemClickListener callback, GiftAllSignAdapter targetAdapter, View v) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(targetAdapter, "$adapter");
        int viewAdapterPosition = holder.getAdapterPosition();
        if (viewAdapterPosition != RecyclerView.NO_POSITION) {
            if (v != null) {
                if (callback != null) {
                    callback.onItemClick(targetAdapter, v, viewAdapterPosition);
                }
            }
        }
    }

    public GiftAllSignViewHolder(@NotNull GiftAllSignAdapter adapter, @Nullable GiftAllSignAdapter.OnItemClickListener callback, @NotNull ItemGiftAllSignBinding itemBinding) {
        super(itemBinding.getRoot());
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(itemBinding, "mBind");
        this.binding = itemBinding;
        // Uses the listener captured at construction, not the adapter's current one.
        itemBinding.getRoot().setOnClickListener((view) -> dispatchItemClick(this, callback, adapter, view));
    }

    @NotNull
    public final ItemGiftAllSignBinding getBinding() {
        return this.binding;
    }

    /**
     * Replaces only the stored binding. The click handler stays on the original root view set up
     * in the constructor.
     */
    public final void setBinding(@NotNull ItemGiftAllSignBinding itemGiftAllSignBinding) {
        Intrinsics.checkNotNullParameter(itemGiftAllSignBinding, "<set-?>");
        this.binding = itemGiftAllSignBinding;
    }
}
