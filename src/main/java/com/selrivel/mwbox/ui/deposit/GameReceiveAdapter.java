/*
 * Binds claimable charge-card rows, each showing a status label, an end-time label and a score. It
 * also repaints the colour palette on every bind. The labels come already formatted by
 * DepositPresenter.getCardInfo. After a successful receive, markReceivedCards rewrites them in
 * place to the claimed form and redraws the whole list.
 */
package com.selrivel.mwbox.ui.deposit;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

public class GameReceiveAdapter extends BaseQuickAdapter<GameCardBean, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, GameCardBean item) {
        // All three fields are RefreshView casts, so the item layout must define these ids with
        // that type.
        RefreshView refreshBeginTime = (RefreshView) helper.getView(R.id.refresh_begin_time);
        RefreshView refreshEndTime = (RefreshView) helper.getView(R.id.refresh_end_time);
        RefreshView refreshRecharge = (RefreshView) helper.getView(R.id.refresh_recharge);
        View viewLine = helper.getView(R.id.view_line);

        // chargeBeginTime holds the status label written by the presenter, not a start time.
        refreshBeginTime.setTextValue(item.chargeBeginTime);
        refreshEndTime.setTextValue(item.chargeEndTime);
        refreshRecharge.setTextValue(item.chargeScore);

        // Hides the divider only on the last row: with 3 items, position 2 equals 3 - 1 and gets
        // INVISIBLE, which keeps the row height.
        viewLine.setVisibility(helper.getAdapterPosition() == getDataSize() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Colour style 1 picks the alternate palette and every other value picks the default. Both
        // branches set all four views because a recycled holder would otherwise keep its old
        // colours.
        if (App.getConfig().getColorStyle() == 1) {
            refreshBeginTime.setTextColorRes(R.color.text_primary_alt);
            refreshEndTime.setTextColorRes(R.color.text_secondary_alt);
            refreshRecharge.setTextColorRes(R.color.text_primary_alt);
            viewLine.setBackgroundColor(getMrColor(R.color.divider_alt));
        } else {
            refreshBeginTime.setTextColorRes(R.color.text_primary);
            refreshEndTime.setTextColorRes(R.color.text_secondary);
            refreshRecharge.setTextColorRes(R.color.text_highlight);
            viewLine.setBackgroundColor(getMrColor(R.color.divider));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void markReceivedCards() {
        if (getDataSize() == 0) {
            return;
        }
        for (GameCardBean bean : getData()) {
            if (bean.chargeCardType == 2) {
                bean.chargeBeginTime = "超级周卡今日已领取电玩币";
            } else if (bean.chargeCardType == 4) {
                bean.chargeBeginTime = "周卡今日已领取电玩币";
            } else if (bean.chargeCardType == 3) {
                bean.chargeBeginTime = "超级月卡今日已领取电玩币";
            } else if (bean.chargeCardType == 5) {
                bean.chargeBeginTime = "月卡今日已领取电玩币";
            }
        }
        // A full redraw is used because every row's label may have changed.
        notifyDataSetChanged();
    }

    public GameReceiveAdapter() {
        // Ties the adapter to the item_game_receive row layout that convert reads its views from.
        super(R.layout.item_game_receive);
    }
}
