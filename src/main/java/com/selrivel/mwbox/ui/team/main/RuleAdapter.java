/*
 * Shows a list of BannerBean rows, each with its numeric type as text beside its activityName, and
 * keeps no selection state.
 */
package com.selrivel.mwbox.ui.team.main;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RuleAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public RuleAdapter() {
        super(R.layout.J4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BannerBean data) {
        if (data == null) {
            return;
        }
        // The type is always written as text, so a type of 0 or -1 is shown as "0" or "-1".
        helper.addTextNull(R.id.Sl, String.valueOf(data.type));
        helper.addTextNull(R.id.Yj, data.activityName);
    }
}
