/*
 * Shows each GiftNewUserBean as one banner page by loading its imageShowUrl into the banner image
 * of a ViewHolder built on the inflated R.layout.w2 view.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

public final class BannerGameGiftKAdapter extends BaseBannerAdapter<GiftNewUserBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.w2;
    }

    @Override
    @NotNull
    public BaseViewHolder<GiftNewUserBean> createViewHolder(@NotNull ViewGroup parent, @NotNull View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@Nullable BaseViewHolder<GiftNewUserBean> baseViewHolder, @Nullable GiftNewUserBean info, int position, int pageSize) {
        if (baseViewHolder instanceof ViewHolder && info != null) {
            ImageLoader.loadUrl(((ViewHolder) baseViewHolder).getBannerImage(), info.imageShowUrl, R.drawable.G3, R.drawable.G3);
        }
    }
}
