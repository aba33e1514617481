/*
 * Binds each TeamUserBean to a member slot of a team. A bean whose userId is null or empty is
 * drawn as an empty slot: a placeholder image, with only the R.id.Wk view visible. Otherwise the
 * nickname, rank image, rank name and avatar are shown, the avatar coming from userPic or a
 * default drawable. The close icon appears only while editMode is on and the member's
 * isRoomMange() returns false. Clicks on R.id.Wk and the close icon are registered for every row.
 */
package com.selrivel.mwbox.ui.team.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.TeamUserBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

public final class UserTeamAdapter extends BaseQuickAdapter<TeamUserBean, BaseViewHolder> {

    /**
     * 可编辑房间成员
     */
    public boolean editMode;

    public UserTeamAdapter() {
        super(R.layout.R4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable TeamUserBean data) {
        if (data == null) {
            return;
        }
        AppCompatImageView closeView = helper.getView(R.id.M8);
        RefreshView nameView = helper.getView(R.id.Dl);
        RefreshView tvUserListInfo = helper.getView(R.id.Wk);
        RefreshView grade_name = helper.getView(R.id.Bm);
        AppCompatImageView grade = helper.getView(R.id.I9);
        // Each branch sets every view's visibility both ways, because recycled holders still carry
        // whatever the previous member row showed.
        if (data.userId == null || data.userId.length() == 0) {
            closeView.setVisibility(View.INVISIBLE);
            // Removing the image as well as hiding the icon keeps a recycled close view from
            // holding an old drawable.
            closeView.setImageResource(0);
            nameView.setVisibility(View.INVISIBLE);
            tvUserListInfo.setVisibility(View.VISIBLE);

            grade.setVisibility(View.INVISIBLE);
            grade_name.setVisibility(View.INVISIBLE);
            ImageLoader.loadResource(((ImageView) helper.getView(R.id.Z1)), R.drawable.ih);
        } else {
            // editMode is read only while binding, so after setEditMode the close icons change
            // only once rows are bound again.
            if (editMode && !data.isRoomMange()) {
                closeView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(closeView, R.drawable.Pg);
            } else {
                closeView.setVisibility(View.INVISIBLE);
                closeView.setImageResource(0);
            }
            nameView.setVisibility(View.VISIBLE);
            tvUserListInfo.setVisibility(View.INVISIBLE);
            grade_name.setVisibility(View.VISIBLE);
            grade.setVisibility(View.VISIBLE);

            nameView.setTextValue(data.nickName);

            ImageLoader.loadUrl(grade, data.rankUserImage, R.drawable.G3, R.drawable.G3);
            grade_name.setTextValue(data.rankUserName);

            // An empty userPic loads the default drawable directly instead of passing an empty URL
            // to loadUrl.
            if (TextUtils.isEmpty(data.userPic)) {
                ImageLoader.loadResource(((ImageView) helper.getView(R.id.Z1)), R.drawable.Oh);
            } else {
                ImageLoader.loadUrl(((ImageView) helper.getView(R.id.Z1)), data.userPic, R.drawable.Oh, R.drawable.Oh);
            }
        }
        helper.addOnClickListener(R.id.Wk, R.id.M8);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
