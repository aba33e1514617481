/*
 * Loads each deposit offer's image into a grid cell: the plain imageUrl, unless the offer has an
 * imageHideUrl and limitFlag is false, in which case the hide image is shown. The one-argument
 * constructor picks the layout by type and leaves itemWidth at 0. The context constructor uses a
 * third layout and computes a fixed image width, which each ViewHolder applies to its image view.
 */
package com.selrivel.mwbox.ui.deposit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;
import utils.UserUtils;

public class GameDepositNewAdapter extends BaseQuickAdapter<GameDepositBean, GameDepositNewAdapter.ViewHolder> {

    /**
     * DepositActivity's click handler reads this and passes it on to GamePlayDialog.
     */
    public int depositType;
    public int itemWidth;
    public int layoutMode = 0;

    public GameDepositNewAdapter(int depositType) {
        super(depositType == 4 ? R.layout.f3 : R.layout.e3);
        this.depositType = depositType;
        this.itemWidth = 0;
    }

    public GameDepositNewAdapter(Context context, int depositType) {
        super(R.layout.W2);
        layoutMode = 1;
        this.depositType = depositType;
        // The width is half of (screen width minus dimen l), scaled by 0.965625 for type 4 and
        // 0.8696 otherwise. Example: a 1080 px screen with 40 px of dimen gives 520 × 0.965625 =
        // 502.125, which becomes 502; other types give 520 × 0.8696 = 452.19, which becomes 452.
        if (depositType == 4) {
            itemWidth = (int) ((UserUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.l))
                    / 2.0f * 0.965625);
        } else {
            itemWidth = (int) ((UserUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.l))
                    / 2.0f * 0.8696);
        }
    }

    @Override
    public void convert(@NonNull ViewHolder holder, GameDepositBean item) {
        // Every branch uses o7 as both placeholder and error image.
        if (TextUtils.isEmpty(item.imageHideUrl)) {
            ImageLoader.loadUrl(holder.imageView, item.imageUrl, R.drawable.o7, R.drawable.o7);
        } else {
            if (item.limitFlag) {
                ImageLoader.loadUrl(holder.imageView, item.imageUrl, R.drawable.o7, R.drawable.o7);
            } else {
                ImageLoader.loadUrl(holder.imageView, item.imageHideUrl, R.drawable.o7, R.drawable.o7);
            }
        }
    }

    public class ViewHolder extends BaseViewHolder {

        public AppCompatImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.g9);
            // The width is applied only when one was computed (greater than 0) and it differs, so
            // adapters built with one argument keep the layout's own width.
            if (itemWidth > 0 && imageView != null) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                if (params != null && params.width != itemWidth) {
                    params.width = itemWidth;
                    imageView.setLayoutParams(params);
                }
            }
        }
    }

}
