/*
 * Shows pages of banners, each page a horizontal LinearLayout built in code rather than inflated.
 * Binding clears a page and rebuilds one ImageView per banner, with equal widths and a fixed gap
 * between them. Each image is loaded from its URL and reports a tap on its own banner. `setPages`
 * replaces all pages and redraws.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;

import java.util.ArrayList;
import java.util.List;

import utils.ImageLoader;

/**
 * Pages of activity banners: each page shows its banners side by side, and a tap hands that
 * banner to the listener.
 */
public class GameTabV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnBannerClickListener {
        void onBannerClick(@NonNull BannerBean banner);
    }

    private final OnBannerClickListener listener;
    /**
     * Each inner list is one page; a null inner list binds as an empty page.
     */
    private final List<List<BannerBean>> pages = new ArrayList<>();

    public GameTabV2Adapter(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the pages; null leaves none.
     */
    public void setPages(List<List<BannerBean>> list) {
        pages.clear();
        if (list != null) {
            pages.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        // The page fills its parent in both directions.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setOrientation(LinearLayout.HORIZONTAL);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout page = (LinearLayout) holder.itemView;
        // Views are rebuilt on every bind, so a recycled page must first drop the banners of the
        // page it showed before.
        page.removeAllViews();
        List<BannerBean> banners = pages.get(position);
        if (banners == null) {
            return;
        }
        int gap = page.getResources().getDimensionPixelSize(R.dimen.home_banner_gap);
        for (BannerBean banner : banners) {
            ImageView imageView = new ImageView(page.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Width 0 with weight 1 splits the row evenly: three banners each get a third of the
            // width left after the two gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            // The child count is read before `addView`, so the first banner gets no margin and
            // each later one gets the gap. n banners have n - 1 gaps and none at the edges.
            params.leftMargin = page.getChildCount() == 0 ? 0 : gap;
            page.addView(imageView, params);
            ImageLoader.loadUrl(imageView, banner.imageUrl, R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder);
            // The lambda captures this page's banner; with a null listener taps are ignored.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(banner);
                }
            });
        }
    }
}
