/*
 * Wraps one page of a GiftNewUserBean banner, caching the root view and its banner image so
 * callers need not look them up again.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public final class ViewHolder extends BaseViewHolder<GiftNewUserBean> {
    @NotNull
    public View rootView;
    @NotNull
    public AppCompatImageView bannerImage;

    public ViewHolder(@NotNull View view) {
        super(view);
        this.rootView = view;
        // The layout must contain iv_gift_banner as an AppCompatImageView, or the cast on the next
        // line throws ClassCastException.
        View imageView = this.rootView.findViewById(R.id.iv_gift_banner);
        this.bannerImage = (AppCompatImageView) imageView;
    }

    @NotNull
    public final AppCompatImageView getBannerImage() {
        return this.bannerImage;
    }

    @NotNull
    public final View getRootView() {
        return this.rootView;
    }

    public final void setBannerImage(@NotNull AppCompatImageView bannerImage) {
        this.bannerImage = bannerImage;
    }

    public final void setRootView(@NotNull View rootView) {
        this.rootView = rootView;
    }
}
