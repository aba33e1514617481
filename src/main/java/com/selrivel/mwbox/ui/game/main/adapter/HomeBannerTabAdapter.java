/*
 * Backs a strip of banner tabs. setBanners keeps every banner in banners and builds tabs, the rows
 * actually shown; with two or more banners, tabs starts with a toggle entry whose mTabType is -1.
 * loopEnabled decides whether tabs holds all banners or only the first, and toggleLoopMode flips
 * it and rebuilds tabs. Clicks reach OnItemClickListener through HomeBannerTabViewHolder.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.ItemHomeBannerTabBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

@SuppressLint("NotifyDataSetChanged")
public final class HomeBannerTabAdapter extends RecyclerView.Adapter<HomeBannerTabViewHolder> {
    @NotNull
    public final ArrayList<BannerBean> banners = new ArrayList<>();
    @NotNull
    public final ArrayList<BannerBean> tabs = new ArrayList<>();

    public boolean loopEnabled = true;

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Nullable
    public final BannerBean getBanner(int p) {
        // A position at or past the end returns null instead of throwing.
        return tabs.size() > p ? tabs.get(p) : null;
    }

    public final boolean isLoopEnabled() {
        return loopEnabled;
    }

    public final void setBanners(@Nullable List<? extends BannerBean> list, int type) {
        banners.clear();
        tabs.clear();
        if (list != null && !list.isEmpty()) {
            banners.addAll(list);
            // Example: three banners with loopEnabled true give [toggle, b0, b1, b2], four rows;
            // with it false, [toggle, b0]. One banner gets no toggle entry, and a null or empty
            // list leaves tabs empty.
            if(banners.size() > 1) {
                if (loopEnabled) {
                    tabs.addAll(banners);
                    BannerBean banne = new BannerBean();
                    banne.mTabType = -1;
                    tabs.add(0, banne);
                } else {
                    tabs.addAll(banners.subList(0, 1));
                    BannerBean banne = new BannerBean();
                    banne.mTabType = -1;
                    tabs.add(0, banne);
                }
            }else{
                tabs.addAll(banners);
            }
        }
        notifyDataSetChanged();
    }

    public final void toggleLoopMode() {
        // With fewer than two banners there is no toggle entry, so nothing changes and nothing is
        // refreshed.
        if (banners.size() > 1) {
            if (loopEnabled) {
                loopEnabled = false;
                tabs.clear();
                tabs.addAll(banners.subList(0, 1));
                BannerBean banne = new BannerBean();
                banne.mTabType = -1;
                tabs.add(0, banne);
            } else {
                loopEnabled = true;
                tabs.clear();
                tabs.addAll(banners);
                BannerBean banne = new BannerBean();
                banne.mTabType = -1;
                tabs.add(0, banne);
            }
            // The full refresh also rebinds the arrow, whose drawable follows the new loopEnabled.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NotNull HomeBannerTabViewHolder bannerViewHolder, int postion) {
        BannerBean bannerBean = tabs.get(postion);
        if (bannerBean.mTabType == -1) {
            bannerViewHolder.getBinding().tvNum.setVisibility(View.GONE);
            bannerViewHolder.getBinding().ivIcon.setVisibility(View.GONE);
            bannerViewHolder.getBinding().ivArrow.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(bannerViewHolder.getBinding().ivArrow, loopEnabled ? R.drawable.ic_banner_tab_fold : R.drawable.ic_banner_tab_unfold);
        } else {
            bannerViewHolder.getBinding().ivIcon.setVisibility(View.VISIBLE);
            bannerViewHolder.getBinding().ivArrow.setVisibility(View.GONE);
            // An empty or "0" count uses INVISIBLE, so the number keeps its space in the row.
            if (TextUtils.isEmpty(bannerBean.mLotteryNum) || TextUtils.equals("0", bannerBean.mLotteryNum)) {
                bannerViewHolder.getBinding().tvNum.setVisibility(View.INVISIBLE);
            } else {
                bannerViewHolder.getBinding().tvNum.setVisibility(View.VISIBLE);
                bannerViewHolder.getBinding().tvNum.setTextValue(bannerBean.mLotteryNum);
            }
            ImageLoader.loadUrl(bannerViewHolder.getBinding().ivIcon, bannerBean.smallImageUrl,R.drawable.ic_image_placeholder,R.drawable.ic_image_placeholder);
        }
    }

    @Nullable
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(@NotNull HomeBannerTabAdapter adapter, @NotNull View view, int position);
    }

    @NotNull
    @Override
    public HomeBannerTabViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        HomeBannerTabViewHolder bannerViewHolder = new HomeBannerTabViewHolder(
                this, listener, ItemHomeBannerTabBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false)
        );
        return bannerViewHolder;
    }

    public final void updateLotteryNum(@Nullable String content) {
        if (tabs.size() > 0) {
            int idx = -1;
            for (int i = 0, len = tabs.size(); i < len; i++) {
                // Only the first tab with mTabType 1 is updated; with none, nothing happens. The
                // bean is the same object held in banners, so the number survives a later
                // toggleLoopMode.
                if (tabs.get(i).mTabType == 1) {
                    idx = i;
                    break;
                }
            }
            if (idx != -1) {
                BannerBean bean = getBanner(idx);
                if (bean != null) {
                    bean.mLotteryNum = content;
                    notifyItemChanged(idx);
                }
            }
        }
    }

    public final void setLoopEnabled(boolean value) {
        // Only stores the flag; tabs and the arrow stay as they are until the next setBanners.
        loopEnabled = value;
    }

    public final void setOnItemClickListener(@NotNull OnItemClickListener listener) {
        this.listener = listener;
    }
}
