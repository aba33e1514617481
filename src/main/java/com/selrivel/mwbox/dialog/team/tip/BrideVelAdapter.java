/*
 * Binds each BrideVelBean to an item_bride_vel row, putting rankName and rankDesc into its two
 * text views through addTextNull, one level per row.
 */
package com.selrivel.mwbox.dialog.team.tip;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

/**
 * Rows of the team level tips: a level's name and what it needs.
 */
public class BrideVelAdapter extends BaseQuickAdapter<BrideVelBean, BaseViewHolder> {

    public BrideVelAdapter() {
        super(R.layout.item_bride_vel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BrideVelBean item) {
        holder.addTextNull(R.id.bride_vel_name, item.rankName);
        holder.addTextNull(R.id.bride_vel_desc, item.rankDesc);
    }
}
