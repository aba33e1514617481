/*
 * Binds each GameRankBean to a ranking row in layout H2, showing the nickname, the score and an
 * avatar loaded from userPic.
 */
package com.selrivel.mwbox.ui.game.tbj.adapter;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameRankBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class ComboAdapter extends BaseQuickAdapter<GameRankBean, BaseViewHolder> {

    public ComboAdapter() {
        super(R.layout.H2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GameRankBean item) {
        // The rank shown is the adapter position plus one, so the first row reads "1" and the
        // tenth reads "10".
        helper.addTextNull(R.id.jl, String.valueOf(helper.getAdapterPosition() + 1));
        helper.addTextNull(R.id.Dl, item.nickName);
        helper.addTextNull(R.id.Sl, item.score);
        ImageLoader.loadUrl(helper.getView(R.id.Z1), item.userPic);
    }
}
