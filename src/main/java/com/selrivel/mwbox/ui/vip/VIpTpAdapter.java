/*
 * Renders VIP deposit gift rows, each with tabTypeDesc and the amount prefixed with ￥, coloured by
 * the configured colour style. The full list is kept in items so that refreshData can switch
 * between all entries and only the first three without refetching.
 */
package com.selrivel.mwbox.ui.vip;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

import utils.ImageLoader;

public class VIpTpAdapter  extends BaseQuickAdapter<VipDepositBean, BaseViewHolder> {

    public List<VipDepositBean> items;

    public VIpTpAdapter() {
        super(R.layout.W4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, VipDepositBean item) {
        RefreshView titleTv = viewHolder.getView(R.id.tn);
        RefreshView moneyTv = viewHolder.getView(R.id.sj);
        if(App.getConfig().getColorStyle() == 1) {
            titleTv.setTextColorRes(R.color.J3);
        }else {
            titleTv.setTextColorRes(R.color.e);
        }
        ImageView imageView = viewHolder.getView(R.id.F9);
        ImageLoader.loadResource(imageView,R.drawable.wi);

        titleTv.setTextValue(item.tabTypeDesc);
        moneyTv.setTextValue("￥"+ item.amount);

        // Only the amount view gets child clicks, and VipActivity handles them in onDepositClick.
        viewHolder.addOnClickListener(R.id.sj);
    }

    /**
     * @param history 是否显示更多
     * @param items   最新信息
     */
    public void setDataList(boolean history, List<VipDepositBean> items) {
        // Kept so that later refreshData calls can re-slice the same list.
        this.items = items;
        refreshData(history);
    }

    /**
     * @param history 是否显示更多
     */
    public void refreshData(boolean history) {
        // Collapsed mode: with 5 items only subList(0, 3), a view of items 0 to 2, is shown, while
        // 3 or fewer items are shown whole.
        if (!history && items != null && items.size() > 3) {
            // 不显示更多且数据超过三条时，只显示前三条
            notifyDataChanged(true, items.subList(0, 3));
        } else {
            // 显示全部
            notifyDataChanged(true, items);
        }
    }
}
