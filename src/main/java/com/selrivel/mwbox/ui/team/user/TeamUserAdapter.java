/*
 * Binds each invitation row: avatar, nickname, rank image and name, invite time, room info, and
 * two buttons whose look depends on inviteStatus. Button taps are routed to the activity's
 * onItemChildClick. indexOfUser and updateInviteStatus let a socket reply change one row's status
 * by inviter id.
 */
package com.selrivel.mwbox.ui.team.user;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class TeamUserAdapter extends BaseQuickAdapter<TeamInviteUserBean, BaseViewHolder> {

    /**
     * Type 0 uses layout O4 and any other value uses P4; the activity only passes 0.
     */
    public TeamUserAdapter(int adapterType) {
        super(adapterType == 0 ?
                R.layout.O4 : R.layout.P4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TeamInviteUserBean item) {
        // When an image is missing or fails to load, drawable Oh is shown instead.
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.Z1),
                item.userImage, R.drawable.Oh, R.drawable.Oh);
        helper.addTextNull(R.id.Dl, item.userNick);

        ImageLoader.loadUrl((ImageView) helper.getView(R.id.I9),
                item.userScoreRankImg, R.drawable.Oh, R.drawable.Oh);
        helper.addTextNull(R.id.Bm, item.userScoreRankName);

        helper.addTextNull(R.id.sn, item.mInviteTime);

        ((RefreshView) helper.getView(R.id.tn)).setStyledText(getMrDPS(
                R.dimen.p), R.color.C3,
                R.string.Lb, item.roomInfo);

        // Status 0 is the only state where the first button shows and the second is enabled.
        // Statuses 1, 2 and any other value hide the first button with INVISIBLE, so the row keeps
        // its layout, and disable the second, which then differs only in its text (mb, gc or Hb).
        final RefreshView refreshViewFirst =
                (RefreshView) helper.getView(R.id.Jm);
        final RefreshView refreshViewSecond =
                (RefreshView) helper.getView(R.id.kj);
        if (item.inviteStatus == 0) {
            refreshViewFirst.setVisibility(View.VISIBLE);
            refreshViewSecond.setVisibility(View.VISIBLE);
            refreshViewSecond.setTextValue(getMrString(R.string.lb));
            refreshViewSecond.setTextColor(getMrColor(R.color.y));
            refreshViewSecond.setBackgroundResource(R.drawable.jc);
            refreshViewSecond.setEnabled(true);
        } else if (item.inviteStatus == 1) {
            refreshViewFirst.setVisibility(View.INVISIBLE);
            refreshViewSecond.setVisibility(View.VISIBLE);
            refreshViewSecond.setTextValue(getMrString(R.string.mb));
            refreshViewSecond.setTextColor(getMrColor(R.color.G0));
            refreshViewSecond.setBackgroundResource(R.drawable.dc);
            refreshViewSecond.setEnabled(false);
        } else if (item.inviteStatus == 2) {
            refreshViewFirst.setVisibility(View.INVISIBLE);
            refreshViewSecond.setVisibility(View.VISIBLE);
            refreshViewSecond.setTextValue(getMrString(R.string.gc));
            refreshViewSecond.setTextColor(getMrColor(R.color.G0));
            refreshViewSecond.setBackgroundResource(R.drawable.dc);
            refreshViewSecond.setEnabled(false);
        } else {
            refreshViewFirst.setVisibility(View.INVISIBLE);
            refreshViewSecond.setVisibility(View.VISIBLE);
            refreshViewSecond.setTextValue(getMrString(R.string.Hb));
            refreshViewSecond.setTextColor(getMrColor(R.color.G0));
            refreshViewSecond.setBackgroundResource(R.drawable.dc);
            refreshViewSecond.setEnabled(false);
        }
        // Both buttons are registered on every bind, so recycled holders still route taps to
        // onItemChildClick.
        helper.addOnClickListener(R.id.Jm, R.id.kj);
    }

    /**
     * 根据ID查找index
     */
    public final int indexOfUser(String userID) {
        // Returns -1 for an empty list or an empty id. Otherwise it returns the data index of the
        // first row whose inviteUserId equals userID, compared with TextUtils.equals so that a
        // null id does not throw.
        if (getDataSize() == 0
                || TextUtils.isEmpty(userID)) {
            // 非法参数
            return -1;
        }
        for (int index = 0; index < getDataSize(); index++) {
            TeamInviteUserBean bean = getItem(index);
            if (TextUtils.equals(userID, bean.inviteUserId)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 更新战队邀请
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateInviteStatus(String userID, int inviteStatus) {
        // The bean is edited in place and followed by a full refresh. That needs no mapping from
        // the data index to the adapter position, which the header view offsets.
        int index = indexOfUser(userID);
        if (index != -1) {
            TeamInviteUserBean bean = getItem(index);
            if (bean != null) {
                bean.inviteStatus = inviteStatus;
                notifyDataSetChanged();
            }
        }
    }
}
