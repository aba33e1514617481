/*
 * Binds VIP task rows, each with an optional title block, a task card and a claim area whose state
 * comes from taskFinish and taskReceive. The nested ViewHolder looks up its views once, and
 * convert fills and recolours them on every bind, choosing the palette from the colour style or
 * forceThemeSwitch. markTaskReceived edits a bound item in place and refreshes just its row,
 * counting the header views.
 */
package com.selrivel.mwbox.ui.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;
import utils.SpUtils;

public class VipAdapter extends BaseQuickAdapter<VipTaskItemBean, VipAdapter.ViewHolder> {

    /**
     * Loaded from the stored user_key_deposit flag with a default of true; VipActivity also reads
     * it to show or hide a view.
     */
    public boolean disDeposit = true;

    // 为 true 时始终使用主题切换后的配色
    public boolean forceThemeSwitch;

    public VipAdapter(boolean forceThemeSwitch) {
        super(R.layout.V4);
        this.forceThemeSwitch = forceThemeSwitch;
        disDeposit = SpUtils.getBoolean("user_key_deposit", true);
    }

    @Override
    public void convert(@NonNull ViewHolder viewHolder, VipTaskItemBean e) {
        // The R.id.Go view, which the holder also keeps as bottomDivider, gets its visibility from
        // !mEnd.
        viewHolder.setVisibility(R.id.Go, !e.mEnd);
        // A row without mTitle hides the top divider and sets no title, tip or number text.
        if (TextUtils.isEmpty(e.mTitle)) {
            viewHolder.topDivider.setVisibility(View.GONE);
        } else {
            // With the deposit flag off, the row at adapter position 0 keeps the divider's space
            // but hides it.
            if(!disDeposit && viewHolder.getAdapterPosition() == 0){
                viewHolder.topDivider.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.topDivider.setVisibility(View.VISIBLE);
            }
            viewHolder.addTextNull(R.id.wn, e.mTitle);
            viewHolder.addTextNull(R.id.tn, e.mTip);
            viewHolder.addTextNull(R.id.An, e.mNum);
        }
        ImageLoader.loadUrl((ImageView)viewHolder.getView(R.id.g9), e.mIcon);

        viewHolder.addTextNull(R.id.jl, e.taskName);
        viewHolder.addTextNull(R.id.Jj, e.taskCoin);
        ImageLoader.loadResource(viewHolder.arrowIcon,R.drawable.j6);

        RefreshView rangeText = viewHolder.getView(R.id.qm);
        RefreshView receiveText = viewHolder.getView(R.id.Fm);
        rangeText.setTextValue(e.taskRange + "/" + e.taskRangeEnd);
        // taskFinish 2 is checked first and wins: such a row shows taskRange/taskRangeEnd and
        // hides the claim view even if taskReceive is 2. Otherwise taskReceive 2 shows the claim
        // style with R.string.xe, and any other value shows R.drawable.pc with R.string.Pa; for
        // example, taskFinish 1 with taskReceive 2 gives the claim button.
        if (e.taskFinish == 2) {
            // 显示进度，隐藏领取按钮
            rangeText.setVisibility(View.VISIBLE);
            receiveText.setVisibility(View.INVISIBLE);
        } else if (e.taskReceive == 2) {
            // 显示可领取
            receiveText.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.vc));
            receiveText.setTextValue(mContext.getString(R.string.xe));

            rangeText.setVisibility(View.INVISIBLE);
            receiveText.setVisibility(View.VISIBLE);
        } else {
            receiveText.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.pc));
            receiveText.setTextValue(mContext.getString(R.string.Pa));

            rangeText.setVisibility(View.INVISIBLE);
            receiveText.setVisibility(View.VISIBLE);
        }
        
        // forceThemeSwitch true always takes the first palette; colours are set in both branches
        // on every bind because recycled holders would otherwise keep the previous row's palette.
        if(App.getConfig().getColorStyle() == 1 || forceThemeSwitch) {
            viewHolder.topDivider.setBackgroundColor(ContextCompat.getColor(viewHolder.topDivider.getContext(),
                    R.color.d1));
            viewHolder.bottomDivider.setBackgroundColor(ContextCompat.getColor(viewHolder.bottomDivider.getContext(),
                    R.color.n0));

            viewHolder.titleText.setTextColorRes(R.color.J3);
            viewHolder.tipText.setTextColorRes(R.color.O1);
            viewHolder.numText.setTextColorRes(R.color.z3);

            viewHolder.taskNameText.setTextColorRes(R.color.J3);
            viewHolder.cardBackground.setBackgroundResource(R.drawable.ye);
            viewHolder.taskCoinText.setTextColorRes(R.color.d3);
            viewHolder.taskRangeText.setTextColorRes(R.color.J3);
        }else {
            viewHolder.topDivider.setBackgroundColor(ContextCompat.getColor(viewHolder.topDivider.getContext(),
                    R.color.B2));
            viewHolder.bottomDivider.setBackgroundColor(ContextCompat.getColor(viewHolder.bottomDivider.getContext(),
                    R.color.N));

            viewHolder.titleText.setTextColorRes(R.color.e);
            viewHolder.tipText.setTextColorRes(R.color.K1);
            viewHolder.numText.setTextColorRes(R.color.P2);

            viewHolder.taskNameText.setTextColorRes(R.color.e);
            viewHolder.cardBackground.setBackgroundResource(R.drawable.ze);
            viewHolder.taskCoinText.setTextColorRes(R.color.e);
            viewHolder.taskRangeText.setTextColorRes(R.color.e);
        }
        // Child clicks on the claim view reach the host's listener, which VipActivity filters on
        // taskReceive 2.
        viewHolder.addOnClickListener(R.id.Fm);
    }

    /**
     * 根据id 来显示领取状态
     *
     * @param id 任务id
     */
    public void markTaskReceived(String id) {
        // An empty or null id changes nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int position = -1;
        // Linear search that stops at the first bean with a matching id; setting taskReceive to 1
        // makes the next bind take the non-claimable branch unless taskFinish is 2.
        for (int i = 0; i < getDataSize(); i++) {
            VipTaskItemBean bean = getData().get(i);
            if (TextUtils.equals(id, bean.id)) {
                bean.taskReceive = 1;
                position = i;
                break;
            }
        }
        if (position != -1) {
            // Data indexes exclude header views, so the header count is added; for example, a
            // match at index 2 with one header refreshes adapter position 3.
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    /**
     * Caches each row's views at creation so convert can restyle them without repeated lookups.
     */
    public class ViewHolder extends BaseViewHolder {

        public View topDivider, cardBackground, bottomDivider;
        public RefreshView titleText, tipText, numText, taskNameText,
                taskCoinText, taskRangeText, receiveButton;
        public AppCompatImageView icon,arrowIcon;

        public ViewHolder(View base) {
            super(base);
            View linearlayout = base;
            // 标题部分
            topDivider = linearlayout.findViewById(R.id.Mc);
            titleText = linearlayout.findViewById(R.id.wn);
            tipText = linearlayout.findViewById(R.id.tn);
            numText = linearlayout.findViewById(R.id.An);

            // 任务部分
            taskNameText = linearlayout.findViewById(R.id.jl);
            cardBackground = linearlayout.findViewById(R.id.Qb);
            taskCoinText = linearlayout.findViewById(R.id.Jj);
            taskRangeText = linearlayout.findViewById(R.id.qm);
            receiveButton = linearlayout.findViewById(R.id.Fm);
            icon = linearlayout.findViewById(R.id.g9);
            arrowIcon = linearlayout.findViewById(R.id.F8);
            // 底部
            bottomDivider = linearlayout.findViewById(R.id.Go);
        }
    }
}
