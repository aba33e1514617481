/*
 * Binds each TeamInviteUserBean to an invite row: avatar, nickname, rank icon and rank name, an
 * invite label, and an online badge whose background, text colour and text depend on userStatus.
 * The avatar and the R.id.Wk view are registered as clickable child views on every bind.
 * updateInviteStatus copies a new inviteStatus onto the item with the same userId and redraws that
 * row, so the label changes without reloading the list.
 */
package com.selrivel.mwbox.ui.team.main;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

public final class UserListAdapter extends BaseQuickAdapter<TeamInviteUserBean, BaseViewHolder> {

    /**
     * Set from the constructor argument and read or changed only through the accessors here;
     * convert does not use it.
     */
    public int selectedPosition;

    public UserListAdapter(int selectedType) {
        super(R.layout.Q4);
        selectedPosition = selectedType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable TeamInviteUserBean data) {
        if (data == null) {
            return;
        }
        // 头像
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.Z1), data.userImage, R.drawable.Oh, R.drawable.Oh);
        // 名称
        helper.addTextNull(R.id.Dl, data.userNick);
        // 等级
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.I9), data.rankUrl, R.drawable.G3, R.drawable.G3);
        // 等级名称
        helper.addTextNull(R.id.Bm, data.rankName);
        RefreshView viewInvite = helper.getView(R.id.Yk);
        // Status 0 clears the label, 1 shows "已邀请", and every other value, negative ones included,
        // shows "已拒绝".
        if (data.inviteStatus == 0) {
            viewInvite.setTextValue("");
        } else if (data.inviteStatus == 1) {
            viewInvite.setTextValue("已邀请");
        } else {
            viewInvite.setTextValue("已拒绝");
        }
        RefreshView viewStatus = helper.getView(R.id.an);
        // 在线状态：0-在线，1-组队中，2/4-游戏中，其他-离线
        switch (data.userStatus) {
            case 0:
                viewStatus.setBackgroundResource(R.drawable.xf);
                viewStatus.setTextColorRes(R.color.J3);
                viewStatus.setTextValue("在线");
                break;
            case 1:
                viewStatus.setBackgroundResource(R.drawable.yf);
                viewStatus.setTextColorRes(R.color.Z2);
                viewStatus.setTextValue("组队中");
                break;
            // Cases 2 and 4 show the same text, but 2 uses the yf background and Z2 colour like
            // case 1, while 4 uses the xf background and J3 colour like case 0.
            case 2:
                viewStatus.setBackgroundResource(R.drawable.yf);
                viewStatus.setTextColorRes(R.color.Z2);
                viewStatus.setTextValue("游戏中");
                break;
            case 4:
                viewStatus.setBackgroundResource(R.drawable.xf);
                viewStatus.setTextColorRes(R.color.J3);
                viewStatus.setTextValue("游戏中");
                break;
            default:
                viewStatus.setBackgroundResource(R.drawable.ne);
                viewStatus.setTextColorRes(R.color.J3);
                viewStatus.setTextValue("离线");
                break;
        }
        // Avatar and R.id.Wk clicks are registered again on each bind, so rows rebound from
        // recycled holders stay clickable.
        helper.addOnClickListener(R.id.Z1, R.id.Wk);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void updateInviteStatus(@NotNull TeamInviteUserBean inviteUserBean) {
        // position stays -1 unless a match is found; every item is checked, so with duplicate
        // userIds each match takes the new status and position ends at the last match.
        int position = -1;
        if (getDataSize() > 0) {
            int itemCount = getDataSize();
            for (int i = 0; i < itemCount; i++) {
                TeamInviteUserBean userBean = getItem(i);
                // Items with a null or empty userId are skipped, so an update whose userId is
                // empty never matches any row.
                if (userBean != null && !TextUtils.isEmpty(userBean.userId)) {
                    if (TextUtils.equals(userBean.userId, inviteUserBean.userId)) {
                        userBean.inviteStatus = inviteUserBean.inviteStatus;
                        position = i;
                    }
                }
            }
        }
        // With no match nothing is redrawn and no item changes.
        if (position != -1) {
            notifyItemChanged(position);
        }
    }
}
