/*
 * Binds DeviceUserBean rows into layout p4 with the nickname, the rank name and two images.
 */
package com.selrivel.mwbox.ui.game.tbj.adapter;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

import utils.ImageLoader;

public class NoticeUserAdapter extends BaseQuickAdapter<DeviceUserBean, BaseViewHolder> {

    public NoticeUserAdapter() {
        super(R.layout.p4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeviceUserBean item) {
        helper.addTextNull(R.id.Dl, item.userNick);
        helper.addTextNull(R.id.jl, item.rankName);
        // Each image load passes one drawable for both of its extra arguments: Oh for the user
        // image and ti for the rank image.
        ImageLoader.loadUrl(helper.getView(R.id.Z1), item.userImage, R.drawable.Oh, R.drawable.Oh);
        ImageLoader.loadUrl(helper.getView(R.id.t9), item.rankUrl, R.drawable.ti, R.drawable.ti);
    }

    @Override
    public void notifyDataChanged(boolean isRefresh, List<DeviceUserBean> data) {
        super.notifyDataChanged(isRefresh, data);
        // keep the newest entry in view once the list grows past a few rows
        if (getRecyclerView() != null && getDataSize() > 3){
            getRecyclerView().scrollToPosition(getDataSize() - 1);
        }
    }
}
