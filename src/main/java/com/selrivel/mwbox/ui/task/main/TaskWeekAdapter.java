/*
 * Renders weekly task rows: a type badge, an icon loaded from a URL, the score, progress, name and
 * a status button. The dark or light palette comes from the global colour style or the constructor
 * flag. The status button has three states: not finished, finished but unclaimed, and claimed. Its
 * click is forwarded to the host, which is expected to request the reward. After the reward is
 * received, markTaskReceived flags the matching row by taskType and redraws it.
 */
package com.selrivel.mwbox.ui.task.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class TaskWeekAdapter extends BaseQuickAdapter<TaskInfoWeekBean, BaseViewHolder> {
    /**
     * Forces the dark palette even when the global colour style is not 1.
     */
    public boolean isDark;

    public TaskWeekAdapter(boolean isDark) {
        super(R.layout.x4);
        this.isDark = isDark;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskInfoWeekBean item) {
        // Type 1 and type 11 each get their own badge image; every other type shares R6.
        if (item.taskType == 1) {
            ImageLoader.loadResource(helper.getView(R.id.F8), R.drawable.uh);
        } else if (item.taskType == 11) {
            ImageLoader.loadResource(helper.getView(R.id.F8), R.drawable.J9);
        } else {
            ImageLoader.loadResource(helper.getView(R.id.F8), R.drawable.R6);
        }
        ImageLoader.loadUrl(helper.getView(R.id.g9), item.mIcon);
        RefreshView status = helper.getView(R.id.an);
        RefreshView amount = helper.getView(R.id.Jj);
        RefreshView progress = helper.getView(R.id.qm);
        RefreshView name = helper.getView(R.id.Dl);
        View line = helper.getView(R.id.Go);
        // Hides the divider on the last data row; with 5 items, position 4 is invisible.
        line.setVisibility(helper.getAdapterPosition() == getDataSize() - 1 ? View.INVISIBLE : View.VISIBLE);
        // For example, a score of 20 shows as "+20", and finishNum 3 with finishQuota 5 shows as
        // "3/5".
        amount.setTextValue(String.format("+%s", item.score));
        progress.setTextValue(String.format("%1$s/%2$s", item.finishNum, item.finishQuota));
        name.setTextValue(item.name);
        // Either condition switches to the dark palette for the status button, divider, name,
        // amount and progress.
        if (App.getConfig().getColorStyle() == 1 || isDark) {
            // finish decides between "not done" and "done". Among done tasks, finishReceive
            // separates already claimed from still claimable, and each state has its own
            // background, text colour and label.
            if (item.finish) {
                if (item.finishReceive) {
                    status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pc));
                    status.setTextColor(getColorCompat(R.color.J3));
                    status.setTextValue(getStringRes(R.string.Pa));
                } else {
                    status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Ac));
                    status.setTextColor(getColorCompat(R.color.J3));
                    status.setTextValue(getStringRes(R.string.xe));
                }
            } else {
                status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mc));
                status.setTextColor(getColorCompat(R.color.e));
                status.setTextValue(getStringRes(R.string.cb));
            }
            line.setBackgroundColor(getMrColor(R.color.n0));
            name.setTextColorRes(R.color.J3);
            amount.setBackgroundResource(R.drawable.ye);
            amount.setTextColorRes(R.color.d3);
            progress.setTextColorRes(R.color.J3);
        } else {
            if (item.finish) {
                if (item.finishReceive) {
                    status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Bc));
                    status.setTextColor(getColorCompat(R.color.Z0));
                    status.setTextValue(getStringRes(R.string.Pa));
                } else {
                    status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vc));
                    status.setTextColor(getColorCompat(R.color.J3));
                    status.setTextValue(getStringRes(R.string.xe));
                }
            } else {
                status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mc));
                status.setTextColor(getColorCompat(R.color.e));
                status.setTextValue(getStringRes(R.string.cb));
            }
            line.setBackgroundColor(getMrColor(R.color.N));
            name.setTextColorRes(R.color.e);
            amount.setBackgroundResource(R.drawable.ze);
            amount.setTextColorRes(R.color.e);
            progress.setTextColorRes(R.color.e);
        }
        // Registers the status button for the adapter's child-click callback so the host can start
        // receiveWeeklyTask.
        helper.addOnClickListener(R.id.an);
    }

    private int getColorCompat(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    private String getStringRes(int id) {
        return mContext.getString(id);
    }

    /**
     * 标记任务类型为已经领取状态
     */
    public void markTaskReceived(int taskType) {
        // Stops at the first row with the given taskType, sets finishReceive, and adds the header
        // count to turn the data index into an adapter position before refreshing.
        if (getDataSize() <= 0) return;
        int changePosition = -1;
        for (int i = 0; i < getDataSize(); i++) {
            TaskInfoWeekBean item = getData().get(i);
            if (taskType == item.taskType) {
                item.finishReceive = true;
                changePosition = i;
                break;
            }
        }
        if (changePosition != -1) {
            //更新Item
            notifyItemChanged(changePosition + getHeaderLayoutCount());
        }
    }
}
