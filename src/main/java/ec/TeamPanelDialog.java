/*
 * Runs a full-width panel pinned to the bottom of the screen that lists team invite users, and
 * keeps it in step with team-socket messages the caller passes to handleTeamMessage. A tap on a
 * row's button sends an invite-status change over the team socket. The list changes only when a
 * later 1003 reply is passed back in.
 */
package ec;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.BaseDialog;
import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.MessageTeamBean;
import com.selrivel.mwbox.bean.game.TeamInviteBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.bean.game.TeamOtherBean;
import com.selrivel.mwbox.ui.team.user.TeamUserAdapter;

import manager.ConnectionManager;
import manager.GameCommand;

import utils.UserUtils;

/**
 * 房间里的组队面板：组队查询（teamQuery）的回复在这里显示，1003 为邀请列表，1002 为失败提示。
 * 列表行可拒绝邀请。teamType、teamState 由邀请弹窗设置。
 */
public class TeamPanelDialog extends BaseDialog<BasePresenter> {

    public boolean showLeader;
    public int teamType;
    public int teamState;
    public TeamUserAdapter adapter;

    public TeamPanelDialog(@NonNull BaseActivity<?> activity, boolean showLeader) {
        super(activity, R.style.SocialDialog);
        this.showLeader = showLeader;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_panel);
        // Full width, height following the content, anchored to the bottom edge, so the panel
        // rises from the screen's lower border.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        RecyclerView list = findViewById(R.id.m);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TeamUserAdapter(1);
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(view, position));
        findViewById(R.id.B8).setOnClickListener(v -> dismiss());
    }

    private void onItemChildClick(View view, int position) {
        TeamInviteUserBean user = adapter.getItem(position);
        // Returns early on a rapid repeated tap, a missing row item, or a tap on any child view
        // other than Jm.
        if (UserUtils.isFastClick() || user == null || view.getId() != R.id.Jm) return;
        // Sends value 2 for this row's inviteUserId and leaves the rows as they are; the list is
        // refreshed only when the server's next 1003 arrives through handleTeamMessage.
        ConnectionManager.getInstance().send(GameCommand.changeInviteStatus(user.inviteUserId, 2));
    }

    public void handleTeamMessage(MessageTeamBean messageTeamBean) {
        if (messageTeamBean.what == 1003) {
            TeamInviteBean inviteBean = (TeamInviteBean) messageTeamBean.obj;
            // Showing first matters: the adapter is created in onCreate, which runs on the first
            // show(), so without this the adapter would still be null below.
            if (!isShowing()) {
                show();
            }
            adapter.notifyDataChanged(true, inviteBean.resultList);
        } else if (messageTeamBean.what == 1002) {
            TeamOtherBean otherBean = (TeamOtherBean) messageTeamBean.obj;
            // Any other ret on a 1002 is ignored without feedback.
            if (otherBean.ret == 2) {
                showToast(otherBean.msg);
            }
        }
    }
}
