/*
 * Lists coin tasks. Each row shows either a done label or progress as coins over target. A single
 * footer button stays visible only while some task has its coins in but is not yet marked done.
 * setRecyclerView adds that footer once, and every notifyDataChanged recomputes its visibility
 * through getReceivableType.
 */
package com.selrivel.mwbox.ui.game.tbj.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.TBJTaskBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

/**
 * 推币机房间的投币任务：每行是任务进度（已投币/所需币数），完成的任务标“已领取”；列表下方的
 * 领取按钮在有可领取的任务时显示。
 */
public class TbTaskAdapter extends BaseQuickAdapter<TBJTaskBean, BaseViewHolder> {

    public BaseActivity<?> activity;
    /** The footer button that takes the first task ready to be received. */
    public View receiveView;

    public TbTaskAdapter() {
        super(R.layout.rooms1_task_item);
    }

    public void setActivity(BaseActivity<?> activity) {
        this.activity = activity;
    }

    /** Attaches the list and puts the receive button under it. */
    public void setRecyclerView(RecyclerView recyclerView) {
        // The null check keeps a second call from adding a second footer.
        if (receiveView == null) {
            receiveView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.rooms1_task_receive, recyclerView, false);
            // Hidden until a data change finds a task ready to be received.
            receiveView.setVisibility(View.GONE);
            addFooterView(receiveView);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TBJTaskBean item) {
        helper.addTextNull(R.id.Dl, mContext.getString(R.string.rooms1_task_name, item.taskType));
        // Progress is capped at the target: coin 15 of coinTask 10 shows 10/10, and coin 3 shows
        // 3/10.
        helper.addTextNull(R.id.Sl, item.taskFlag ? mContext.getString(R.string.rooms1_task_done)
                : Math.min(item.coin, item.coinTask) + "/" + item.coinTask);
    }

    @Override
    public void notifyDataChanged(boolean refresh, List<TBJTaskBean> list) {
        super.notifyDataChanged(refresh, list);
        // Before setRecyclerView there is no footer, and this step is skipped.
        if (receiveView != null) {
            receiveView.setVisibility(getReceivableType() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** The type of the first task whose coins are in and that was not received yet; 0 when none. */
    public int getReceivableType() {
        // The first match in list order wins. With task 1 done, task 2 at 5/10 and task 3 at
        // 12/10, type 3 is returned.
        for (TBJTaskBean bean : getData()) {
            if (!bean.taskFlag && bean.coin >= bean.coinTask) {
                return bean.taskType;
            }
        }
        return 0;
    }
}
