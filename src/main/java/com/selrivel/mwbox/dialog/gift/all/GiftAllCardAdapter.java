/*
 * Binds each GameDepositBean card in a quick adapter to a single image loaded from a URL. The same
 * drawable serves as both the placeholder and the error image.
 */
package com.selrivel.mwbox.dialog.gift.all;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

public final class GiftAllCardAdapter extends BaseQuickAdapter<GameDepositBean, BaseViewHolder> {

    public int mode;

    public GiftAllCardAdapter(int mode) {
        super(R.layout.V3);
        this.mode = mode;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable GameDepositBean gameDepositBean) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        if (gameDepositBean != null) {
            // The plain imageUrl is used when there is no hide URL or when limitFlag is set.
            // imageHideUrl is used only when it is present and limitFlag is false.
            if (TextUtils.isEmpty(gameDepositBean.imageHideUrl)) {
                ImageLoader.loadUrl((ImageView) baseViewHolder.getView(R.id.g9), gameDepositBean.imageUrl, R.drawable.o7, R.drawable.o7);
            } else if (gameDepositBean.limitFlag) {
                ImageLoader.loadUrl((ImageView) baseViewHolder.getView(R.id.g9), gameDepositBean.imageUrl, R.drawable.o7, R.drawable.o7);
            } else {
                ImageLoader.loadUrl((ImageView) baseViewHolder.getView(R.id.g9), gameDepositBean.imageHideUrl, R.drawable.o7, R.drawable.o7);
            }
        }
    }
}
