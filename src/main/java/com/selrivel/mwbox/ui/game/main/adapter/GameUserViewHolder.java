/*
 * Holds one user row. The constructor finds the avatar, avatar frame, state icon and name views by
 * id and sets a fixed background. It sends taps anywhere on the row to a DayGiftClickListener with
 * the row's adapter position. The class exposes these views through getters and setters and puts
 * no data into them itself.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

import listener.DayGiftClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameUserViewHolder extends RecyclerView.ViewHolder {
    // 头像
    @NotNull
    public CircleImageView avatar;
    // 头像框
    @NotNull
    public CircleImageView wearAvatar;
    @NotNull
    public AppCompatImageView stateView;
    // 名称
    @NotNull
    public RefreshView nameView;

    /**
     * Read at tap time, so a listener set later through setMListener applies to the next tap.
     */
    @Nullable
    public DayGiftClickListener listener;
    /**
     * Click handling and background stay on the view given to the constructor, even if setRootView
     * replaces this reference.
     */
    @NotNull
    public View rootView;

    public GameUserViewHolder(@Nullable DayGiftClickListener listener, @NotNull View view) {
        super(view);
        this.listener = listener;
        this.rootView = view;
        // The avatar is looked up on the constructor's view and the rest on rootView, which is the
        // same view at this point.
        View headView = view.findViewById(R.id.Z1);
        this.avatar = (CircleImageView) headView;
        View nameFound = rootView.findViewById(R.id.Dl);
        this.nameView = (RefreshView) nameFound;
        View stateFound = rootView.findViewById(R.id.V9);
        this.stateView = (AppCompatImageView) stateFound;
        View headWearView = rootView.findViewById(R.id.f2);
        this.wearAvatar = (CircleImageView) headWearView;
        View background = rootView;
        App.getConfig().getColorStyle();
        background.setBackgroundResource(R.drawable.Cc);
        rootView.setOnClickListener(clicked -> dispatchClick(this, clicked));
    }

    /**
     * Checks only that a listener is set and passes getAdapterPosition() through as it is,
     * including -1 when the holder has no adapter position.
     */
    public static final void dispatchClick(GameUserViewHolder holder, View view) {
        DayGiftClickListener clickListener = holder.listener;
        if (clickListener != null) {
            clickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    @NotNull
    public final CircleImageView getAvatar() {
        return this.avatar;
    }

    @NotNull
    public final CircleImageView getWearAvatar() {
        return this.wearAvatar;
    }

    @NotNull
    public final AppCompatImageView getStateView() {
        return this.stateView;
    }

    @Nullable
    public final DayGiftClickListener getListener() {
        return this.listener;
    }

    @NotNull
    public final RefreshView getNameView() {
        return this.nameView;
    }

    @NotNull
    public final View getRootView() {
        return this.rootView;
    }

    /**
     * These setters replace stored references only; they neither repeat the lookups nor move the
     * click listener.
     */
    public final void setAvatar(@NotNull CircleImageView circleImageView) {
        this.avatar = circleImageView;
    }

    public final void setWearAvatar(@NotNull CircleImageView circleImageView) {
        this.wearAvatar = circleImageView;
    }

    public final void setStateView(@NotNull AppCompatImageView appCompatImageView) {
        this.stateView = appCompatImageView;
    }

    public final void setNameView(@NotNull RefreshView refreshView) {
        this.nameView = refreshView;
    }

    public final void setRootView(@NotNull View view) {
        this.rootView = view;
    }

    public final void setMListener(@Nullable DayGiftClickListener clickListener) {
        this.listener = clickListener;
    }
}
