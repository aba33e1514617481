package com.selrivel.mwbox.dialog.lottery;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

/**
 * Rewards of a multi-draw: each one's picture (type 0 coins, otherwise a prop, as in the single
 * result) and its amount and name; icons are smaller in landscape.
 */
public class LotteryReceiveAdapter extends BaseQuickAdapter<LotteryNumBean, BaseViewHolder> {
    public final boolean portrait;

    public LotteryReceiveAdapter(boolean portrait) {
        super(R.layout.item_lottery_receive);
        this.portrait = portrait;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LotteryNumBean item) {
        AppCompatImageView image = helper.getView(R.id.X8);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = params.height = getMrDPS(portrait ? R.dimen.lottery_reward_icon : R.dimen.lottery_reward_icon_land);
        image.setLayoutParams(params);
        ImageLoader.loadResource(image, item.type == 0 ? R.drawable.R6 : R.drawable.y6);
        ((RefreshView) helper.getView(R.id.Rm)).setTextValue(String.format("%1$s%2$s", item.rewardNum, item.rewardInfo));
    }
}
