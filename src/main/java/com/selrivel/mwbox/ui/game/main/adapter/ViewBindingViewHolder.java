/*
 * Binds one banner page: bindBanner shows the countdown fields when the bean has a day value and
 * loads the banner image unless only an update is asked for.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemBannerViewPageBinding;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import utils.ImageLoader;

public final class ViewBindingViewHolder extends BaseViewHolder<BannerBean> {
    @NotNull
    public ItemBannerViewPageBinding binding;

    public ViewBindingViewHolder(@NotNull ItemBannerViewPageBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }

    @NotNull
    public final ItemBannerViewPageBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NotNull ItemBannerViewPageBinding binding) {
        this.binding = binding;
    }

    /**
     * Writes to the viewHolder argument, not to this holder's own binding.
     */
    public final void bindBanner(@NotNull ViewBindingViewHolder viewHolder, @NotNull BannerBean bean, boolean updateBanner) {
        // An empty mDay hides the whole countdown with INVISIBLE, keeping its space; hour, minute
        // and second are written only when a day is present.
        if (TextUtils.isEmpty(bean.mDay)) {
            viewHolder.binding.llCountdown.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.binding.llCountdown.setVisibility(View.VISIBLE);
            viewHolder.binding.tvDay.setTextValue( bean.mDay);
            viewHolder.binding.tvHour.setTextValue(bean.mHH);
            viewHolder.binding.tvMinute.setTextValue(bean.mMM);
            viewHolder.binding.tvSecond.setTextValue(bean.mSS);
        }
        // Passing true refreshes the countdown text alone and skips reloading the image.
        if (!updateBanner) {
             ImageLoader.loadUrl(viewHolder.binding.ivBanner, bean.imageUrl,R.drawable.ic_image_placeholder,R.drawable.ic_image_placeholder);
        }
    }
}
