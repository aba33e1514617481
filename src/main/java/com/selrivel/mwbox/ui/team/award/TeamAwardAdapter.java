/*
 * Binds each team reward box to a row: texts, a state button whose look depends on the team
 * status, the box icon and up to four member avatars. After a box is opened, updateBoxOpened finds
 * its row by box id and switches it to the opened state. It redraws only that row and returns the
 * bean so the activity can show the gift dialog.
 */
package com.selrivel.mwbox.ui.team.award;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.bean.game.TeamAwardUserBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;
import utils.UserUtils;

final public class TeamAwardAdapter extends BaseQuickAdapter<TeamAwardBean, BaseViewHolder> {

    public TeamAwardAdapter() {
        super(R.layout.E4);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable TeamAwardBean item) {
        if (item == null) return;
        helper.addTextNull(R.id.Dl, "组队获得" + item.getScoreName());
        helper.addTextNull(R.id.Nk, item.getTeamNumber() + "人组");
        helper.addTextNull(R.id.Jj, item.getTeamCoin() + "币房");
        helper.addTextNull(R.id.sn, "组队时间：" + item.getTeamTime());

        RefreshView tv_state = (RefreshView) helper.getView(R.id.an);
        // Status 1 gives an enabled "开启" button. Any other value gives a disabled "已开启" button, so
        // an opened box can't be clicked again.
        if (item.getTeamStatus() == 1) {
            tv_state.setEnabled(true);
            tv_state.setBackgroundResource(R.drawable.Xc);
            tv_state.setTextColor(getMrColor(R.color.e));
            tv_state.setText("开启");
        } else {
            tv_state.setEnabled(false);
            tv_state.setBackgroundResource(R.drawable.gb);
            tv_state.setTextColor(getMrColor(R.color.j1));
            tv_state.setText("已开启");
        }
        ImageLoader.loadResource(((ImageView) helper.getView(R.id.t8)), item.getMBoxIcon());
        // Four fixed slots, indexed 0 to 3; a slot without a member is hidden.
        bindUserHead(item.getUserBean(0), helper.getView(R.id.b2));
        bindUserHead(item.getUserBean(1), helper.getView(R.id.c2));
        bindUserHead(item.getUserBean(2), helper.getView(R.id.d2));
        bindUserHead(item.getUserBean(3), helper.getView(R.id.e2));
        // Clicks on the state button are routed to the activity's onItemChildClick, which handles
        // only this id.
        helper.addOnClickListener(R.id.an);
    }

    @Nullable
    public final TeamAwardBean updateBoxOpened(@NotNull String boxId, @NotNull String score) {
        int dataSize = getDataSize();
        TeamAwardBean dataBean = null;
        int index = -1;
        if (dataSize > 0) {
            for (int i = 0; i < dataSize; i++) {
                TeamAwardBean bean = getData().get(i);
                if (TextUtils.equals(boxId, bean.getBoxId())) {
                    bean.setTeamStatus(2);
                    bean.setScore(score);
                    // This is the same icon key the presenter builds for any status other than 1;
                    // score type 3 gives "team_v3o". An opened row therefore looks like one loaded
                    // as already opened.
                    String iconKey = "team_v" + bean.getScoreType() + "o";
                    bean.setMBoxIcon(UserUtils.getResourceId(App.getInstance(), iconKey));
                    dataBean = bean;
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
        return dataBean;
    }

    public final void bindUserHead(TeamAwardUserBean userData, CircleImageView civHead) {
        if (userData == null) {
            // INVISIBLE rather than GONE keeps the slot's space, so the remaining avatars stay in
            // their fixed positions.
            civHead.setVisibility(View.INVISIBLE);
        } else {
            civHead.setVisibility(View.VISIBLE);
            // The same drawable serves as both placeholder and error image.
            ImageLoader.loadUrl(civHead, userData.getUserPic(), R.drawable.Oh, R.drawable.Oh);
        }
    }
}
