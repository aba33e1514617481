/*
 * Binds each BannerBean of a group list to a row showing its activityName and tracks one chosen
 * row by index. convert highlights the row at selectedPosition with its own background, and
 * getSelectedType returns the chosen item's type as an int.
 */
package com.selrivel.mwbox.ui.team.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserGroupAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    /**
     * 当前选中的项
     */
    public int selectedPosition;

    public UserGroupAdapter() {
        super(R.layout.M4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BannerBean data) {
        if (data == null) {
            return;
        }
        helper.addTextNull(R.id.Gn, data.activityName);
        // Only rows bound after setSelectedPosition pick up the new highlight, because the setter
        // itself redraws nothing.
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

    public int getSelectedType() {
        // When no item exists at selectedPosition the result is 0, so a stored type of 0 and a
        // missing selection look the same to callers.
        BannerBean groupChoose = getItem(selectedPosition);
        if (groupChoose != null) {
            return groupChoose.type;
        }
        return 0;
    }
}
