/*
 * Holds the two-image rank row. The constructor applies the widths and shared height from
 * GameRankAdapter to imageOne and imageTwo and routes taps on either image to the adapter's
 * listener.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.databinding.ItemHomeGameRankBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameRankViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public ItemHomeGameRankBinding binding;
    public int height;
    public int oneWidth;
    public int twoWidth;

    public GameRankViewHolder(int oneWidth, int twoWidth, int height, @Nullable GameRankAdapter.OnGameClickListener listener, @NotNull GameRankAdapter adapter, @NotNull ItemHomeGameRankBinding bind) {
        super(bind.getRoot());
        this.oneWidth = oneWidth;
        this.twoWidth = twoWidth;
        this.height = height;
        this.binding = bind;
        // Existing layout params keep their own width and get only the height. The passed widths
        // are used only when an image had no layout params.
        ViewGroup.LayoutParams layoutParams = this.binding.imageOne.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(this.oneWidth, this.height);
        } else {
            layoutParams.height = this.height;
        }
        this.binding.imageOne.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = this.binding.imageTwo.getLayoutParams();
        if (layoutParams2 == null) {
            layoutParams2 = new ViewGroup.LayoutParams(this.twoWidth, this.height);
        } else {
            layoutParams2.height = this.height;
        }
        this.binding.imageTwo.setLayoutParams(layoutParams2);
        // Both images report the same adapter position, so a listener tells them apart by the view
        // it receives.
        this.binding.imageOne.setOnClickListener(view -> dispatchOneClick(this, listener, adapter, view));
        this.binding.imageTwo.setOnClickListener(view -> dispatchTwoClick(this, listener, adapter, view));
    }

    /**
     * Drops the tap when the holder has no adapter position (-1) or when the view or listener is
     * null.
     */
    public static final void dispatchOneClick(GameRankViewHolder holder, GameRankAdapter.OnGameClickListener listener, GameRankAdapter adapter, View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1 && view != null && listener != null) {
            listener.onItemClick(adapterPosition, view, adapter);
        }
    }

    /**
     * Same checks as dispatchOneClick; only the image passed as the view differs.
     */
    public static final void dispatchTwoClick(GameRankViewHolder holder, GameRankAdapter.OnGameClickListener listener, GameRankAdapter adapter, View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1 && view != null && listener != null) {
            listener.onItemClick(adapterPosition, view, adapter);
        }
    }

    @NotNull
    public final ItemHomeGameRankBinding getBinding() {
        return this.binding;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getOneWidth() {
        return this.oneWidth;
    }

    public final int getTwoWidth() {
        return this.twoWidth;
    }

    public final void setBinding(@NotNull ItemHomeGameRankBinding itemHomeGameRankBinding) {
        this.binding = itemHomeGameRankBinding;
    }

    /**
     * These setters only store values and do not change sizes already applied to the images.
     */
    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setOneWidth(int width) {
        this.oneWidth = width;
    }

    public final void setTwoWidth(int width) {
        this.twoWidth = width;
    }
}
