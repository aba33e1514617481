/*
 * Shows a sign-in calendar in which the first six day entries are list rows and the seventh is
 * drawn in a separate footer. setSignData splits the server list: index 6 becomes giftBean and is
 * rendered by updateFooter, and the rest go to the adapter. markTodaySigned then flips today's
 * entry to signed, in a row if one is marked as today and otherwise in the footer. initFooterView
 * must run before setSignData gets seven or more entries, because updateFooter writes to the
 * footer fields it fills in.
 */
package com.selrivel.mwbox.ui.task.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.task.TaskSignBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskSignAdapter extends BaseQuickAdapter<TaskSignBean, BaseViewHolder> {
    /**
     * Footer views cached by initFooterView; they stay null until it runs.
     */
    public View footerView;
    public RefreshView dayTitleView;
    public RefreshView scoreView;
    public RefreshView rewardIconView;
    public RefreshView signStatusView;
    /**
     * Seventh-day entry shown in the footer, or null when the list had six or fewer entries.
     */
    public TaskSignBean giftBean;

    public TaskSignAdapter() {
        super(R.layout.y4);
    }

    public void initFooterView(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.z4, null);
        dayTitleView = footerView.findViewById(R.id.Z5);
        scoreView = footerView.findViewById(R.id.Y5);
        rewardIconView = footerView.findViewById(R.id.b6);
        signStatusView = footerView.findViewById(R.id.a6);
        // Background follows the global colour style (1 picks v3, anything else w3), the same
        // choice convert makes for rows.
        footerView.findViewById(R.id.W5).setBackgroundResource(App.getConfig().getColorStyle() == 1 ? R.drawable.v3 : R.drawable.w3);
        addFooterView(footerView);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskSignBean item) {
        // The day label comes from the row position, so position 0 reads as day 1; the footer is
        // always labelled day 7.
        helper.addTextNull(R.id.ik, String.format(getStringRes(R.string.Qa), helper.getAdapterPosition() + 1));
        View content = helper.getView(R.id.w2);
        RefreshView signStatusView = helper.getView(R.id.Im);
        if (App.getConfig().getColorStyle() == 1) {
            content.setBackgroundResource(R.drawable.v3);
        } else {
            content.setBackgroundResource(R.drawable.w3);
        }
        // A signed day shows its score, with no icon. An unsigned day shows the score only if it
        // is today (isToday == 1); other days show "?" instead.
        if (item.isSign) {
            content.setSelected(true);
            signStatusView.setSelected(true);
            signStatusView.setTextValue(getStringRes(R.string.Va));
            signStatusView.setDrawableLeft(0);
            helper.addTextNull(R.id.Jj, item.signScore);
        } else {
            signStatusView.setSelected(false);
            signStatusView.setTextValue(getStringRes(R.string.db));
            signStatusView.setDrawableLeft(R.drawable.xg);
            if (item.isToday == 1) { //当天
                content.setSelected(true);
                helper.addTextNull(R.id.Jj, item.signScore);
            } else {
                content.setSelected(false);
                helper.addTextNull(R.id.Jj, "?");
            }
        }
    }

    private String getStringRes(int id) {
        return mContext.getString(id);
    }

    public void setSignData(List<TaskSignBean> signList) {
        // Index 6 is the seventh entry. With seven entries, the rows keep indices 0–5; with eight,
        // the rows keep 0–5 and 7.
        giftBean = (signList != null && signList.size() > 6) ? signList.get(6) : null;
        if (giftBean == null) {
            notifyDataChanged(true, signList);
        } else {
            updateFooter(giftBean);
            // Removes from a copy so the caller's list still holds the seventh entry.
            List<TaskSignBean> rows = new ArrayList<>(signList);
            rows.remove(6);
            notifyDataChanged(true, rows);
        }
    }

    /**
     * 标记签到成功
     */
    public void markTodaySigned() {
        // Marks only the first row whose isToday is 1, then refreshes that single row.
        if (getDataSize() <= 0) return;
        int changePosition = -1;
        for (int i = 0; i < getDataSize(); i++) {
            TaskSignBean item = getData().get(i);
            if (item.isToday == 1) {
                item.isSign = true;
                changePosition = i;
                break;
            }
        }
        if (changePosition != -1) {
            //更新Item
            notifyItemChanged(changePosition);
        } else {
            // If no row is today, the footer entry is marked signed whatever its isToday value,
            // then redrawn.
            if (giftBean != null) {
                giftBean.isSign = true;
                updateFooter(giftBean);
            }
        }
    }

    /**
     * Applies the same three-state logic as convert to the footer views, adding a reward icon: wg
     * when signed or today, vg otherwise.
     */
    public final void updateFooter(TaskSignBean signBean) {
        dayTitleView.setTextValue(String.format(getStringRes(R.string.Qa), 7));
        if (signBean.isSign) {
            footerView.setSelected(true);
            signStatusView.setSelected(true);
            signStatusView.setTextValue(getStringRes(R.string.Va));
            signStatusView.setDrawableLeft(0);
            rewardIconView.setDrawableLeft(R.drawable.wg);
            scoreView.setTextValue(signBean.signScore);
        } else {
            signStatusView.setSelected(false);
            signStatusView.setTextValue(getStringRes(R.string.db));
            signStatusView.setDrawableLeft(R.drawable.xg);
            if (signBean.isToday == 1) { //当天
                footerView.setSelected(true);
                rewardIconView.setDrawableLeft(R.drawable.wg);
                scoreView.setTextValue(signBean.signScore);
            } else {
                footerView.setSelected(false);
                rewardIconView.setDrawableLeft(R.drawable.vg);
                scoreView.setTextValue("?");
            }
        }
    }
}
