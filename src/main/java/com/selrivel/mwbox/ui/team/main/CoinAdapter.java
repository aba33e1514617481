/*
 * Binds each BannerBean of a coin list to a row showing its activityName, and tracks one chosen
 * row by index in selectedPosition. convert gives the row at that index one background and every
 * other row another, and getSelectedTypeText turns the chosen item's type into text for callers.
 */
package com.selrivel.mwbox.ui.team.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoinAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    /**
     * 当前选中的项
     */
    public int selectedPosition;

    public CoinAdapter() {
        super(R.layout.F4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BannerBean data) {
        if (data == null) {
            return;
        }
        helper.addTextNull(R.id.Gn, data.activityName);
        // The highlight is decided only when a row is bound, and setSelectedPosition does not
        // redraw anything, so the caller must refresh rows for the highlight to move.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.Rc).setBackgroundResource(R.drawable.qf);
        } else {
            helper.getView(R.id.Rc).setBackgroundResource(R.drawable.rf);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NotNull
    public String getSelectedTypeText() {
        BannerBean coin = getItem(selectedPosition);
        // A missing item or a type of -1 both give an empty string; type 5 gives "5".
        if (coin != null && coin.type != -1) {
            return String.valueOf(coin.type);
        }
        return "";
    }
}
