/*
 * Binds selectable tabs, one per BannerBean, and tracks one selected index. convert picks
 * background and text color from the app's color style and from whether the row is selected. It
 * also shows activityName and shows or hides a badge driven by isLogin. setSelectedPosition
 * redraws every row between the old and new selection. setSelectedPositionWithoutNotify only
 * stores the index and leaves any redraw to the caller.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

public final class GameTbjTabAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    /**
     * Starts at 0 and is not checked against the data size when set.
     */
    public int selectedPosition;

    public GameTbjTabAdapter() {
        super(R.layout.N3);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BannerBean bean) {
        if (bean != null) {
            RefreshView view = (RefreshView) helper.getView(R.id.Dl);
            // Style 1 uses distinct backgrounds and text colors for selected and unselected tabs.
            // Any other style changes only the background, since both of its branches use
            // R.color.e.
            boolean isBlue = App.getConfig().getColorStyle() == 1;
            if (isBlue) {
                if (selectedPosition == helper.getAdapterPosition()) {
                    helper.itemView.setBackgroundResource(R.drawable.J0);
                    view.setTextColorRes(R.color.e);
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.B0);
                    view.setTextColorRes(R.color.J3);
                }
            } else {
                if (selectedPosition == helper.getAdapterPosition()) {
                    helper.itemView.setBackgroundResource(R.drawable.D0);
                    view.setTextColorRes(R.color.e);
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.L0);
                    view.setTextColorRes(R.color.e);
                }
            }
            view.setTextValue(bean.activityName);
            AppCompatImageView appCompatImageView = (AppCompatImageView) helper.getView(R.id.g9);
            // isLogin 0 hides the badge; any other value is passed to ImageLoader.loadResource as
            // the image to show.
            if (bean.isLogin == 0) {
                appCompatImageView.setVisibility(View.GONE);
            } else {
                appCompatImageView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(appCompatImageView, bean.isLogin);
            }
        }
    }

    public final int getSelectedItemType() {
        // Stays -1 when the selection is past the end of the data or the item there is null.
        int type = -1;
        if (getDataSize() > selectedPosition) {
            BannerBean item = getItem(selectedPosition);
            if (item != null) {
                type = item.type;
            }
        }
        return type;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        int beforePosition = selectedPosition;
        if (position != beforePosition) {
            selectedPosition = position;
            // The range spans both positions so the old and new tabs redraw; moving from 5 to 2
            // refreshes positions 2 through 5, a count of 4.
            if (beforePosition > position) {
                notifyItemRangeChanged(position, (beforePosition - position) + 1);
            } else {
                notifyItemRangeChanged(beforePosition, (position - beforePosition) + 1);
            }
        }
    }

    public final void setSelectedPositionWithoutNotify(int position) {
        selectedPosition = position;
    }
}
