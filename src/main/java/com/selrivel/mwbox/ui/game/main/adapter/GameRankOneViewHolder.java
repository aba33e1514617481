/*
 * Holds the single-image rank row. At creation it fixes the image height to the value
 * GameRankAdapter computed and wires taps on the image to the adapter's click listener.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemHomeGameRankOneBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameRankOneViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public ItemHomeGameRankOneBinding binding;
    public int height;

    public GameRankOneViewHolder(int height, @Nullable GameRankAdapter.OnGameClickListener listener, @NotNull GameRankAdapter adapter, @NotNull ItemHomeGameRankOneBinding bind) {
        super(bind.getRoot());
        this.height = height;
        this.binding = bind;
        // Existing layout params keep their width and get only the new height. Without params, the
        // image gets MATCH_PARENT (-1) width.
        ViewGroup.LayoutParams layoutParams = this.binding.imageOne.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, this.height);
        } else {
            layoutParams.height = this.height;
        }
        this.binding.imageOne.setLayoutParams(layoutParams);
        this.binding.imageOne.setOnClickListener(view -> dispatchClick(this, listener, adapter, view));
    }

    /**
     * Drops the tap when the holder has no adapter position (-1) or when the view or listener is
     * null.
     */
    public static final void dispatchClick(GameRankOneViewHolder holder, GameRankAdapter.OnGameClickListener listener, GameRankAdapter adapter, View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1 && view != null && listener != null) {
            listener.onItemClick(adapterPosition, view, adapter);
        }
    }

    @NotNull
    public final ItemHomeGameRankOneBinding getBinding() {
        return this.binding;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setBinding(@NotNull ItemHomeGameRankOneBinding itemHomeGameRankOneBinding) {
        this.binding = itemHomeGameRankOneBinding;
    }

    /**
     * Only stores the value; the image is resized in the constructor and nowhere else.
     */
    public final void setHeight(int height) {
        this.height = height;
    }
}
