/*
 * Binds one daily-task row per TaskInfoBaseBean: score, count, type badge, remote icon, title, and
 * a state button whose look depends on the task and taskFlag fields and on the color style.
 * TaskActivity reads the same two fields in its child click handler. markTaskFinished sets
 * taskFlag after a claim so the row redraws in place.
 */
package com.selrivel.mwbox.ui.task.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class TaskAdapter extends BaseQuickAdapter<TaskInfoBaseBean, BaseViewHolder> {
    /**
     * Set in the constructor. When true, it forces the palette used for color style 1 regardless
     * of the app config.
     */
    public boolean isVipStyle;

    public TaskAdapter(boolean isVipStyle) {
        super(R.layout.x4);
        this.isVipStyle = isVipStyle;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskInfoBaseBean item) {
        RefreshView tvTaskState = helper.getView(R.id.an);
        RefreshView tvTaskTitle = helper.getView(R.id.Dl);
        RefreshView tvTaskAmount = helper.getView(R.id.Jj);
        RefreshView tvTaskOrder = helper.getView(R.id.qm);
        View vLine = helper.getView(R.id.Go);
        // The divider is hidden on the last data row and shown on every other row.
        vLine.setVisibility(helper.getAdapterPosition() == getDataSize() - 1 ? View.INVISIBLE : View.VISIBLE);
        // For example, taskScore 5 shows "+5", and taskTotal 2 with taskTotalNum 3 shows "2/3".
        String taskScoreId = String.format("+%s", item.taskScore);
        tvTaskAmount.setTextValue(taskScoreId);
        String taskOrder = String.format("%1$s/%2$s", item.taskTotal, item.taskTotalNum);
        tvTaskOrder.setTextValue(taskOrder);
        // Types 25 and 15 each get their own badge drawable; every other type shares the default
        // one.
        if (item.taskType == 25) {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.F8), R.drawable.J9);
        } else if (item.taskType == 15) {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.F8), R.drawable.uh);
        } else {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.F8), R.drawable.R6);
        }
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.g9), item.mIcon);
        tvTaskTitle.setTextValue(item.taskTitle);
        // 状态 背景 文字
        if (App.getConfig().getColorStyle() == 1 || isVipStyle) {
            if (item.task) {
                if (item.taskFlag) {
                    tvTaskState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pc));
                    tvTaskState.setTextColor(getColorById(R.color.J3));
                    String done = getStringById(R.string.Pa);
                    tvTaskState.setTextValue(done);
                } else {
                    tvTaskState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Ac));
                    tvTaskState.setTextColor(getColorById(R.color.J3));
                    String todo = getStringById(R.string.xe);
                    tvTaskState.setTextValue(todo);
                }
            } else {
                tvTaskState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mc));
                tvTaskState.setTextColor(getColorById(R.color.e));
                String doing = getStringById(R.string.cb);
                tvTaskState.setTextValue(doing);
            }
            vLine.setBackgroundColor(getMrColor(R.color.n0));
            tvTaskTitle.setTextColorRes(R.color.J3);
            tvTaskAmount.setBackgroundResource(R.drawable.ye);
            tvTaskAmount.setTextColorRes(R.color.d3);
            tvTaskOrder.setTextColorRes(R.color.J3);
        } else {
            if (item.task) {
                if (item.taskFlag) {
                    tvTaskState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.Bc));
                    tvTaskState.setTextColor(getColorById(R.color.Z0));
                    String done = getStringById(R.string.Pa);
                    tvTaskState.setTextValue(done);
                } else {
                    tvTaskState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vc));
                    tvTaskState.setTextColor(getColorById(R.color.J3));
                    String todo = getStringById(R.string.xe);
                    tvTaskState.setTextValue(todo);
                }
            } else {
                tvTaskState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.mc));
                tvTaskState.setTextColor(getColorById(R.color.e));
                String doing = getStringById(R.string.cb);
                tvTaskState.setTextValue(doing);
            }
            vLine.setBackgroundColor(getMrColor(R.color.N));
            tvTaskTitle.setTextColorRes(R.color.e);
            tvTaskAmount.setBackgroundResource(R.drawable.ze);
            tvTaskAmount.setTextColorRes(R.color.e);
            tvTaskOrder.setTextColorRes(R.color.e);
        }
        // Registers the state button as the child click target that
        // TaskActivity.onTaskItemChildClick checks by id.
        helper.addOnClickListener(R.id.an);
    }

    /**
     * 每日任务领取成功
     *
     * @param taskType taskType
     */
    public void markTaskFinished(int taskType) {
        // Linear search for the first row with the given type. Only that row is flagged, so a
        // duplicate type keeps its old state.
        if (getDataSize() > 0) {
            int i = 0;
            for (; i < getDataSize(); i++) {
                TaskInfoBaseBean taskInfoBaseBean = getData().get(i);
                if (taskType == taskInfoBaseBean.taskType) {
                    taskInfoBaseBean.taskFlag = true;
                    break;
                }
            }
            // If nothing matched, i equals the size and no row is refreshed. Otherwise header rows
            // are added to get the adapter position, e.g. a match at index 1 with one header
            // refreshes position 2.
            if (i < getDataSize())
                notifyItemChanged(i + getHeaderLayoutCount());
        }
    }


    private int getColorById(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    private String getStringById(int resId) {
        return mContext.getString(resId);
    }
}
