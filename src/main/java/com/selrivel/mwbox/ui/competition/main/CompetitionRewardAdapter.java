/*
 * Binds CompetitionRewardBean rows showing a rank label, a tip, a coin amount and a fixed icon.
 * Colour style 1 from config stripes the list, giving odd positions a coloured background and
 * clearing it on even ones; other styles clear the background on every row. The optional
 * highlightText set on the adapter appears only on the first eight rows.
 */
package com.selrivel.mwbox.ui.competition.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class CompetitionRewardAdapter extends BaseQuickAdapter<CompetitionRewardBean, BaseViewHolder> {
    /**
     * Read on each bind. A null or empty value hides the highlight label on every row.
     */
    public String highlightText;

    public CompetitionRewardAdapter(int rankType) {
        super(R.layout.P2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CompetitionRewardBean bean) {
        int position = holder.getAdapterPosition();
        RefreshView rankName = holder.getView(R.id.xm);
        RefreshView tips = holder.getView(R.id.tn);
        RefreshView highlightName = holder.getView(R.id.Rn);
        RefreshView rankCoin = holder.getView(R.id.Jj);
        if (App.getConfig().getColorStyle() == 1) {
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(0);
            } else {
                holder.itemView.setBackgroundColor(getMrColor(R.color.Y));
            }
            rankName.setTextColorRes(R.color.J3);
            tips.setTextColorRes(R.color.Z2);
            highlightName.setTextColorRes(R.color.J3);
            rankCoin.setTextColorRes(R.color.J3);
        } else {
            holder.itemView.setBackgroundResource(0);
            rankName.setTextColorRes(R.color.e);
            tips.setTextColorRes(R.color.P2);
            highlightName.setTextColorRes(R.color.e);
            rankCoin.setTextColorRes(R.color.e);
        }

        // Positions 0 to 7 qualify, so with a non-empty highlightText the ninth row and later have
        // the label removed from layout.
        if (TextUtils.isEmpty(highlightText) || position > 7) {
            highlightName.setVisibility(View.GONE);
        } else {
            highlightName.setVisibility(View.VISIBLE);
            highlightName.setText(highlightText);
        }
        // Wraps the rank in the ordinal pattern, so rank "3" reads "第3名".
        rankName.setText(String.format("第%s名", bean.rank));
        tips.setText(bean.mTip);
        rankCoin.setText(bean.rankCoin);
        ImageLoader.loadResource((ImageView) holder.getView(R.id.F8), R.drawable.k6);
    }
}
