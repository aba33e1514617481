/*
 * Binds each public team (TeamPublicBean) to a card with its game name, coin amount, team size,
 * fill count and optional rank label, plus four fixed member slots. Each slot is filled by
 * bindUserSlot from data.getUserBean(0) to getUserBean(3), with a one-based slot number. That
 * number is compared with teamNumber to choose between showing a member, a pending placeholder or
 * a hidden slot. Only R.id.al is registered for clicks.
 */
package com.selrivel.mwbox.ui.team.main;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.game.TeamUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

public final class UserTeamListAdapter extends BaseQuickAdapter<TeamPublicBean, BaseViewHolder> {

    public UserTeamListAdapter() {
        super(R.layout.S4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable TeamPublicBean data) {
        if (data == null) {
            return;
        }
        helper.addTextNull(R.id.Dl, data.gameName);
        // For example, teamCoin 10 and teamNumber 4, with getUserSize() returning 3, give "10币房",
        // "4人组" and "3/4".
        helper.addTextNull(R.id.Jj, data.teamCoin + "币房");
        helper.addTextNull(R.id.An, data.teamNumber + "人组");
        helper.addTextNull(R.id.Sl, data.getUserSize() + "/" + data.teamNumber);

        View viewRank = helper.getView(R.id.Ho);
        RefreshView tvRank = helper.getView(R.id.Bm);
        // The rank text and its companion view are shown or removed together, and GONE, unlike
        // INVISIBLE, frees the space they take.
        if (!TextUtils.isEmpty(data.rankName)) {
            tvRank.setVisibility(View.VISIBLE);
            viewRank.setVisibility(View.VISIBLE);
            tvRank.setTextValue(data.rankName);
        } else {
            tvRank.setVisibility(View.GONE);
            viewRank.setVisibility(View.GONE);
        }

        // Slot numbers are one-based, so an empty slot N shows as pending only while teamNumber is
        // at least N.
        bindUserSlot(helper.getView(R.id.V1), helper.getView(R.id.Zi), helper.getView(R.id.Y7), helper.getView(R.id.aj), data, data.getUserBean(0), 1);
        bindUserSlot(helper.getView(R.id.W1), helper.getView(R.id.bj), helper.getView(R.id.Z7), helper.getView(R.id.cj), data, data.getUserBean(1), 2);
        bindUserSlot(helper.getView(R.id.X1), helper.getView(R.id.dj), helper.getView(R.id.a8), helper.getView(R.id.ej), data, data.getUserBean(2), 3);
        bindUserSlot(helper.getView(R.id.Y1), helper.getView(R.id.fj), helper.getView(R.id.b8), helper.getView(R.id.gj), data, data.getUserBean(3), 4);
        helper.addOnClickListener(R.id.al);
    }

    /**
     * 更新用户位置信息
     */
    public void bindUserSlot(@NotNull CircleImageView imgUserPic,
                             @NotNull RefreshView tvUserName,
                             @NotNull AppCompatImageView gradePic,
                             @NotNull RefreshView gradeName,
                             @NotNull TeamPublicBean teamPublicBean,
                             @Nullable TeamUserBean bean, int groupNum) {
        // An occupied slot shows all four views whatever teamNumber is, because the bean check
        // comes first.
        if (bean != null) {
            imgUserPic.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            gradePic.setVisibility(View.VISIBLE);
            gradeName.setVisibility(View.VISIBLE);
            //用户头像
            if (bean.userPic == null || bean.userPic.length() == 0) {
                ImageLoader.loadResource(imgUserPic, R.drawable.Oh);
            } else {
                ImageLoader.loadUrl(imgUserPic, bean.userPic, R.drawable.Oh, R.drawable.Oh);
            }

            // 用户昵称
            tvUserName.setTextValue(bean.nickName);
            // The colour is set on every bind because the pending branch changes it on the same
            // recycled view.
            tvUserName.setTextColor(getMrColor(R.color.C3));
            // 用户等级
            ImageLoader.loadUrl(gradePic, bean.rankImageSmall, R.drawable.G3, R.drawable.G3);
            gradeName.setTextValue(bean.rankName);
        } else {
            // For example, a 3-person team with two members: slot 3 gets the placeholder image and
            // "待定" in colour j2, while slot 4, with groupNum 4 above teamNumber 3, is hidden.
            if (teamPublicBean.teamNumber >= groupNum) {
                imgUserPic.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.VISIBLE);
                gradePic.setVisibility(View.INVISIBLE);
                gradeName.setVisibility(View.INVISIBLE);
                ImageLoader.loadResource(imgUserPic, R.drawable.ih);
                tvUserName.setTextValue("待定");
                tvUserName.setTextColor(getMrColor(R.color.j2));
            } else {
                // INVISIBLE keeps the space the slot takes in the layout while hiding all four of
                // its views.
                imgUserPic.setVisibility(View.INVISIBLE);
                tvUserName.setVisibility(View.INVISIBLE);
                gradePic.setVisibility(View.INVISIBLE);
                gradeName.setVisibility(View.INVISIBLE);
            }
        }
    }
}
