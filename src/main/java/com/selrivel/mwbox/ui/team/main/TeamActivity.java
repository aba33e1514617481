/*
 * Shows the team screen and turns its clicks into TeamPresenter calls. The presenter answers
 * through showTeamInfo, showTeamBase, showTeamList and the other view methods. These switch
 * between the team layout and the create layout and fill the member, user, team, coin, group and
 * rule lists. Each click handler first checks UserUtils.isFastClick, then builds its request from
 * teamBase and the adapters' current selections. teamBase is the one piece of shared state:
 * showTeamBase sets it, showTeamInfo clears it when there is no team, and the save-notice and kick
 * actions read it. Data is reloaded on every resume and on every pull-to-refresh.
 */
package com.selrivel.mwbox.ui.team.main;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.TeamBaseBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.bean.game.TeamUserBean;
import com.selrivel.mwbox.databinding.ActivityTeamBinding;

import java.util.ArrayList;
import java.util.List;

import utils.ActivityUtils;
import utils.UserUtils;

/**
 * 组队页：有队伍时显示队员、公告和可邀请的用户（队长可移出队员、改公告）；没有队伍时选择币房和人数创建
 * 队伍，或加入公开的队伍。Extras: type (0 我的队伍), gameType.
 */
public class TeamActivity extends BaseActivity<TeamPresenter> implements TeamContract.TeamContractView, View.OnClickListener {

    public ActivityTeamBinding binding;
    public UserTeamAdapter memberAdapter;
    public UserListAdapter userAdapter;
    public UserTeamListAdapter teamListAdapter;
    public CoinAdapter coinAdapter;
    public UserGroupAdapter groupAdapter;
    /**
     * Holds the latest team details. It is null before they load or when there is no team, and
     * readers then send a null team number and a size of 0.
     */
    public TeamBaseBean teamBase;

    @Override
    public View inflateView() {
        binding = ActivityTeamBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new TeamPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.titleBar);
        binding.backView.setOnClickListener(this);
        binding.editView.setOnClickListener(this);
        binding.exitView.setOnClickListener(this);
        binding.inviteView.setOnClickListener(this);
        binding.saveNoticeView.setOnClickListener(this);
        binding.createView.setOnClickListener(this);
        // finishRefresh runs right after the data is asked for, so the spinner closes without
        // waiting for the answer.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
            binding.refreshLayout.finishRefresh();
        });

        // A grid of four cells, padded with blank members by showTeamBase. Child clicks go to
        // onMemberClick.
        memberAdapter = new UserTeamAdapter();
        binding.memberList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.memberList.setAdapter(memberAdapter);
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> onMemberClick(view, position));

        userAdapter = new UserListAdapter(0);
        binding.userList.setLayoutManager(new LinearLayoutManager(this));
        binding.userList.setAdapter(userAdapter);
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> onUserClick(view, position));

        teamListAdapter = new UserTeamListAdapter();
        binding.teamList.setLayoutManager(new LinearLayoutManager(this));
        binding.teamList.setAdapter(teamListAdapter);
        teamListAdapter.setOnItemChildClickListener((adapter, view, position) -> onTeamClick(view, position));

        coinAdapter = new CoinAdapter();
        binding.coinList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.coinList.setAdapter(coinAdapter);
        // One coin position is selected at a time. Every item is redrawn so the old highlight
        // clears.
        coinAdapter.setOnItemClickListener((adapter, view, position) -> {
            coinAdapter.setSelectedPosition(position);
            coinAdapter.notifyDataSetChanged();
        });

        groupAdapter = new UserGroupAdapter();
        binding.groupList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.groupList.setAdapter(groupAdapter);
        // The group selection works like the coin one, and its type is later read by createTeam
        // and inviteUser.
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            groupAdapter.setSelectedPosition(position);
            groupAdapter.notifyDataSetChanged();
        });

        // The presenter must already exist here. Banner list 2 fills the rules, 0 fills the coin
        // choices through showBannerList, and 1 fills the group choices through showActivityList.
        RuleAdapter ruleAdapter = new RuleAdapter();
        binding.ruleList.setLayoutManager(new LinearLayoutManager(this));
        binding.ruleList.setAdapter(ruleAdapter);
        ruleAdapter.notifyDataChanged(true, presenter.getBannerList(2));
        showBannerList(presenter.getBannerList(0));
        showActivityList(presenter.getBannerList(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded whenever the screen returns to the front.
        refreshData();
    }

    /**
     * 已在队伍中时直接显示该队伍（来自组队邀请）
     */
    public void openTeam(TeamBean teamBean, boolean isInvite) {
        // The team is shown first, then the users who can be invited are loaded.
        showTeamInfo(teamBean, isInvite);
        presenter.loadUsers();
    }

    @Override
    public void onClick(View v) {
        // Every button waits out the fast-click guard before its id is checked.
        if (UserUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.o8) {
            finish();
        } else if (id == R.id.team_edit) {
            // Edit mode flips, and the whole grid is redrawn so each cell can show or hide its
            // kick control.
            memberAdapter.setEditMode(!memberAdapter.isEditMode());
            memberAdapter.notifyDataSetChanged();
        } else if (id == R.id.team_exit) {
            presenter.exitTeam();
        } else if (id == R.id.team_invite) {
            // A visible list leads to cancelInvite. Hiding the list is left to dismissDialog, and
            // a hidden list is simply shown.
            if (binding.userList.getVisibility() == View.VISIBLE) {
                presenter.cancelInvite();
            } else {
                binding.userList.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.team_save_notice) {
            // Without teamBase, the notice is sent with a null team number and a size of 0.
            presenter.updateTeamNotice(teamBase != null ? teamBase.teamNo : null, 0, null,
                    teamBase != null ? teamBase.teamNumber : 0, binding.noticeEdit.getText().toString(), null);
        } else if (id == R.id.team_create) {
            // With no coin selected, coin type 0 is sent. The last argument is true exactly when
            // no password was typed, so an empty password is sent as "" with true.
            BannerBean coin = coinAdapter.getItem(coinAdapter.getSelectedPosition());
            presenter.createTeam(null, coin != null ? coin.type : 0, binding.passwordEdit.getText().toString(),
                    groupAdapter.getSelectedType(), null, null, TextUtils.isEmpty(binding.passwordEdit.getText()));
        }
    }

    private void onMemberClick(View view, int position) {
        TeamUserBean member = memberAdapter.getItem(position);
        // The item is read before the guard, and a missing item stops the click.
        if (UserUtils.isFastClick() || member == null) return;
        // The kick control sends the member's id, name and the team size. An invite cell instead
        // opens the user list.
        if (view.getId() == R.id.M8) {
            presenter.kickUser(member.userId, member.nickName, null, teamBase != null ? teamBase.teamNumber : 0);
        } else if (view.getId() == R.id.Wk) {
            binding.userList.setVisibility(View.VISIBLE);
        }
    }

    private void onUserClick(View view, int position) {
        TeamInviteUserBean user = userAdapter.getItem(position);
        // Only the invite control acts. It uses the selected group type together with the user's
        // id, nickname and image.
        if (UserUtils.isFastClick() || user == null || view.getId() != R.id.Wk) return;
        presenter.inviteUser(groupAdapter.getSelectedType(), null, user.userId, user.userNick, user.userImage, false);
    }

    private void onTeamClick(View view, int position) {
        TeamPublicBean team = teamListAdapter.getItem(position);
        // Only the join control acts, sending the team's id and size.
        if (UserUtils.isFastClick() || team == null || view.getId() != R.id.al) return;
        presenter.joinTeam(team.teamId, null, team.teamNumber, null, null);
    }

    @Override
    public void dismissDialog() {
        binding.userList.setVisibility(View.GONE);
    }

    @Override
    public void showDeviceInfo(DeviceLitBean deviceLitBean) {
        binding.deviceText.setVisibility(View.VISIBLE);
        binding.deviceText.setText(deviceLitBean.gameName);
    }

    @Override
    public void showTeamInfo(TeamBean teamBean, boolean isInvite) {
        // Exactly one of the team layout and the create layout is visible.
        binding.teamLayout.setVisibility(teamBean != null ? View.VISIBLE : View.GONE);
        binding.createLayout.setVisibility(teamBean != null ? View.GONE : View.VISIBLE);
        if (teamBean != null) {
            binding.teamInfoText.setText(getString(R.string.team_info, teamBean.teamNo));
        } else {
            // Leaving a team clears teamBase, so later notice and kick requests fall back to null
            // and 0.
            teamBase = null;
        }
    }

    @Override
    public void showTeamList(List<? extends TeamPublicBean> teamList) {
        teamListAdapter.notifyDataChanged(true, (List<TeamPublicBean>) teamList);
    }

    @Override
    public void showBannerList(List<? extends BannerBean> bannerList) {
        coinAdapter.notifyDataChanged(true, (List<BannerBean>) bannerList);
    }

    @Override
    public void showActivityList(List<? extends BannerBean> activityList) {
        groupAdapter.notifyDataChanged(true, (List<BannerBean>) activityList);
    }

    /**
     * 队员按人数补满空位，空位点击可邀请
     */
    @Override
    public void showTeamBase(TeamBaseBean teamBaseBean) {
        // The members are padded with blank entries up to the team size. For example, 2 users with
        // teamNumber 4 add 2 blanks, making 4 cells. A null userList gives 4 blanks. More users
        // than teamNumber are neither padded nor trimmed.
        teamBase = teamBaseBean;
        List<TeamUserBean> members = new ArrayList<>();
        if (teamBaseBean.userList != null) {
            members.addAll(teamBaseBean.userList);
        }
        while (members.size() < teamBaseBean.teamNumber) {
            members.add(new TeamUserBean());
        }
        memberAdapter.notifyDataChanged(true, members);
        userAdapter.notifyDataChanged(true, teamBaseBean.inviteList);
        // No team bean is passed. Only the notice and the manager flag are used.
        showTeamDetail(null, teamBaseBean.teamNotice, teamBaseBean.isManager());
    }

    @Override
    public void showTeamDetail(TeamBean teamBean, String teamNoticeInfo, boolean isManager) {
        binding.noticeText.setText(teamNoticeInfo);
        // Only a manager sees the notice editor, the save button and the edit toggle. A
        // non-manager left in edit mode is switched out of it.
        binding.noticeEdit.setVisibility(isManager ? View.VISIBLE : View.GONE);
        binding.saveNoticeView.setVisibility(isManager ? View.VISIBLE : View.GONE);
        binding.editView.setVisibility(isManager ? View.VISIBLE : View.GONE);
        if (!isManager && memberAdapter.isEditMode()) {
            memberAdapter.setEditMode(false);
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The presenter's loading flag maps straight onto showLoading and hideLoading.
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public boolean isOpen() {
        // With no network, a toast is shown and false is returned, so callers that check isOpen go
        // no further.
        if (!UserUtils.isNetworkAvailable()) {
            showToast(getString(R.string.k9));
            return false;
        }
        return true;
    }

    @Override
    public void refreshData() {
        // Both resume and pull-to-refresh end here, in the presenter's loadData.
        presenter.loadData();
    }
}
