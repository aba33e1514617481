/*
 * Binds each LiveRankBean to an item_live_rank row: place, round avatar, nickname and crystal
 * amount.
 */
package com.selrivel.mwbox.dialog.live.rank;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

/**
 * Rows of a live show's rank: place, avatar, nickname and crystals given.
 */
public class LiveRankAdapter extends BaseQuickAdapter<LiveRankBean, BaseViewHolder> {

    public LiveRankAdapter() {
        super(R.layout.item_live_rank);
    }

    /**
     * The place is the item's index in the data plus one, so the first entry shows 1; indexOf
     * finds the first equal item, so equal entries all show the earlier one's place.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveRankBean item) {
        ((RefreshView) helper.getView(R.id.tv_rank_index)).setTextValue(String.valueOf(getData().indexOf(item) + 1));
        // The same placeholder is passed for both image slots of the loader.
        ImageLoader.loadUrl((CircleImageView) helper.getView(R.id.iv_rank_avatar), item.userPic, R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder);
        ((RefreshView) helper.getView(R.id.tv_rank_name)).setTextValue(item.nickName);
        ((RefreshView) helper.getView(R.id.tv_rank_crystal)).setTextValue(item.crystal);
    }
}
