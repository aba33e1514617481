package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;
import com.selrivel.mwbox.widget.bannerview.BaseViewHolder;

/**
 * Game tab strip of the home screen: one page per tab, drawn with its selected icon while its
 * type is the selected one.
 */
public class TabViewPageAdapter extends BaseBannerAdapter<BannerBean> {
    public final BannerViewPager<BannerBean> bannerViewPager;
    public int selectedType = -1;

    public TabViewPageAdapter(BannerViewPager<BannerBean> bannerViewPager) {
        this.bannerViewPager = bannerViewPager;
    }

    /**
     * @param isInit true while the pages are about to be replaced, so nothing is redrawn here
     */
    public void setSelectedType(boolean isInit, int type) {
        selectedType = type;
        if (!isInit) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_game_tab_page;
    }

    @NonNull
    @Override
    public BaseViewHolder<BannerBean> createViewHolder(@NonNull ViewGroup parent, @NonNull View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {
        ImageView icon = holder.itemView.findViewById(R.id.iv_tab_icon);
        TextView title = holder.itemView.findViewById(R.id.tv_tab_title);
        boolean selected = data.type == selectedType;
        icon.setImageResource(selected ? data.selectedIcon : data.normalIcon);
        title.setText(data.activityName);
        title.setSelected(selected);
    }
}
