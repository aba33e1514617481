/*
 * Shows the team hall screen: the user's header card, hall statistics loaded over HTTP by the
 * presenter, and a paged list of team invitations fed by socket messages. On resume it releases
 * the user, channel, conference and voice managers, makes sure the socket connection is up, and
 * asks for user state and invite info. The replies arrive as MessageTeamBean events on the main
 * thread and drive the invite switch and the list. Taps on a list row either change that invite's
 * status over the socket or start the presenter's exit, real-name and join chain, which ends in
 * handleTeamEntry opening the team screen or a dialog. Destroying the screen unregisters it from
 * EventBus and disconnects the socket.
 */
package com.selrivel.mwbox.ui.team.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import bc.InviteDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.MessageTeamBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamHallBean;
import com.selrivel.mwbox.bean.game.TeamInviteBean;
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.bean.game.TeamOtherBean;
import com.selrivel.mwbox.databinding.ActivityTeamUserBinding;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.team.award.TeamAwardActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import app.bridevel.BrideVelDialog;

import manager.ChannelManager;
import manager.ConnectionManager;
import manager.GameCommand;
import manager.UserManager;
import manager.VoiceManager;

import app.message.LabeledValue;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ActivityUtils;
import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.SpUtils;
import utils.UserUtils;

import dialog.RealNameDialog;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class TeamUserActivity extends BaseActivity<TeamUserPresenterImpl>
        implements View.OnClickListener, TeamUserContract.TeamUserView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    public ActivityTeamUserBinding binding;
    public TeamUserAdapter adapter;
    /**
     * Header toggle whose selected flag is the inverse of the server's invite switch: state 0
     * selects it, and any other value clears it (see updateSwitchState).
     */
    public AppCompatImageView switchView;
    /**
     * Footer row, shown only when the latest invite page is null or empty.
     */
    public View footerView;
    /**
     * Next page to request on load-more. It is reset to 1 when a 1001 invite info reply arrives,
     * and advanced only when a page comes back full.
     */
    public int pageIndex = 1;
    public Animation animFirst, animSecond, animThird;

    /**
     * 请求战队数据
     */
    public static void requestTeamInfo() {
        // Static so the delayed Runnable in onResume can call it. Unlike refreshTeamState, it
        // sends both queries without checking isConnected.
        ConnectionManager.getInstance().send(GameCommand.queryUserState());
        ConnectionManager.getInstance().send(GameCommand.queryInviteInfo());
    }

    /**
     * 刷新战队状态
     */
    private void refreshTeamState() {
        // The invite query goes over the socket and is skipped when offline. The hall is loaded
        // over HTTP by the presenter in every case, so pull-to-refresh still updates the
        // statistics.
        if (ConnectionManager.getInstance().isConnected()) {
            ConnectionManager.getInstance().send(GameCommand.queryInviteInfo());
        }
        presenter.loadTeamHall();
    }

    @Override
    public View inflateView() {
        binding = ActivityTeamUserBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new TeamUserPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        // Unregistering first means a repeated initViews does not hit EventBus's error for
        // registering the same subscriber twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.c);

        // 计算两张卡片的宽高
        int width = (UserUtils.getScreenWidth(this)
                - getResDimen(R.dimen.N0)) / 2 + getResDimen(R.dimen.d);
        // Both cards share one size: half of the screen width minus N0, plus d, with height at a
        // fixed ratio. For example, if the screen width minus N0 is 1000 and d is 20, the width is
        // 520 and the height is (int) 227.32, which is 227.
        int height = (int) (width * 0.43715847);
        ViewGroup.LayoutParams layoutParams = binding.o.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        binding.o.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = binding.q.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = height;
        binding.q.setLayoutParams(layoutParams2);

        // 设置战队邀请列表
        binding.m.setLayoutManager(new LinearLayoutManager(this));
        // Type 0 selects the invite row layout. The header holding the switch and the empty-state
        // footer are attached right after.
        adapter = new TeamUserAdapter(0);
        binding.m.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View headView = mLayoutInflater.inflate(R.layout.N4, null);
        switchView = headView.findViewById(R.id.f7);
        switchView.setOnClickListener(this);
        footerView = mLayoutInflater.inflate(R.layout.L4, null);

        adapter.addHeaderView(headView);
        adapter.addFooterView(footerView);

        // Clearing the selection first makes updateSwitchState(0) take its change branch, so the
        // selected drawable is actually loaded on the first bind.
        switchView.setSelected(false);
        updateSwitchState(0);

        binding.t.setOnClickListener(this);
        binding.s.setOnClickListener(this);
        binding.n.setOnRefreshLoadMoreListener(this);
        binding.y.setOnClickListener(this);
        binding.k.setOnClickListener(this);
        binding.l.setOnClickListener(this);
        binding.w.setOnClickListener(this);
        binding.h.setOnClickListener(this);
        binding.B.setOnClickListener(this);
        binding.j.setOnClickListener(this);

        ImageLoader.loadResource(binding.f, R.drawable.Rg);
        ImageLoader.loadResource(binding.p, R.drawable.dh);
        ImageLoader.loadResource(binding.r, R.drawable.eh);

        // Three entry animations with an overshoot interpolator. They are started on each onResume
        // and cancelled in onDestroy.
        animFirst = AnimationUtils.loadAnimation(this, R.anim.h);
        animFirst.setInterpolator(new OvershootInterpolator());
        animSecond = AnimationUtils.loadAnimation(this, R.anim.i);
        animSecond.setInterpolator(new OvershootInterpolator());
        animThird = AnimationUtils.loadAnimation(this, R.anim.l);
        animThird.setInterpolator(new OvershootInterpolator());

        refreshHeadInfo();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap is dropped when it follows too quickly after another, or when no row maps to the
        // position.
        TeamInviteUserBean userBean = this.adapter.getItem(position);
        if (UserUtils.isFastClick() || userBean == null) return;
        final int id = view.getId();
        // The first button asks the server to set this invite to status 2; it is visible only
        // while inviteStatus is 0. The row is redrawn only when the 1004 reply comes back.
        if (id == R.id.Jm) {
            if (isOpen()) {
                ConnectionManager.getInstance().send(GameCommand.changeInviteStatus(
                        userBean.inviteUserId, 2));
            }
        }
        else if (id == R.id.kj) {
            // The second button starts the presenter chain exitTeam, then checkRealNameAndJoin,
            // then joinTeam2. It passes the inviter's id as the login user number, along with the
            // row's team data.
            presenter.exitTeam(userBean.inviteUserId, 1, "",
                    userBean.getTeamPublicM(), userBean.teamNo);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests page pageIndex over the socket and closes the spinner at once. The rows arrive
        // later as a 1003 event and go through updateInviteList.
        ConnectionManager.getInstance().send(GameCommand.queryInviteList(pageIndex));
        binding.n.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is closed right away; the new hall data and invite info reach the screen
        // later through showTeamHall and socket events.
        refreshTeamState();
        binding.n.finishRefresh();
    }

    /**
     * 邀请列表
     */
    public final void updateInviteList(List<TeamInviteUserBean> list) {
        // A page counts as full at 10 rows. For example, after 1001 resets pageIndex to 1, a
        // 10-row list is passed with the first-page flag true, enables load-more and moves
        // pageIndex to 2. A later 1003 reply with 4 rows is passed with the flag false, disables
        // load-more and leaves pageIndex at 2.
        footerView.setVisibility(list == null
                || list.size() == 0 ? View.VISIBLE : View.GONE);
        boolean canLoadMore = list != null
                && list.size() >= 10;
        adapter.notifyDataChanged(pageIndex <= 1, list);
        binding.n.setEnableLoadMore(canLoadMore);
        pageIndex = canLoadMore ? pageIndex + 1 : pageIndex;
    }

    /**
     * 更新头像与昵称
     */
    public void refreshHeadInfo() {
        // The avatar and nickname come from values cached in SpUtils rather than from the server,
        // so they show whatever was last stored.
        ImageLoader.loadUrl(binding.b, SpUtils.getString("user_key_userpic"),
                R.drawable.Oh, R.drawable.Oh);
        binding.z.setTextValue(SpUtils.getString("user_key_nickname"));
    }

    /**
     * State 0 gives a selected view with drawable S1; any other value gives an unselected view
     * with R1. The image is reloaded only when the selection actually changes.
     */
    public final void updateSwitchState(int switchState) {
        if (switchState == 0) {
            if (!switchView.isSelected()) {
                switchView.setSelected(true);
                ImageLoader.loadResource(switchView, R.drawable.S1);
            }
        } else {
            if (switchView.isSelected()) {
                switchView.setSelected(false);
                ImageLoader.loadResource(switchView, R.drawable.R1);
            }
        }
    }

    /**
     * Checks the network first, then the socket login, and shows a toast for the first failing
     * condition. Only socket sends are guarded by it; HTTP calls are not.
     */
    public boolean isOpen() {
        boolean isOpen = true;
        if (!UserUtils.isNetworkAvailable()) {
            isOpen = false;
            showToast(getString(R.string.k9));
        } else if (!ConnectionManager.getInstance().isLoggedIn()) {
            isOpen = false;
            showToast(getString(R.string.x3));
        }
        return isOpen;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (UserUtils.isFastClick()) return;
        // 关闭
        if (id == R.id.o8) {
            finish();
        }
        // 等级奖励
        else if (id == R.id.on) {
            if (checkLogin()) {
                startActivity(new Intent(
                        this, TeamAwardActivity.class));
            }
        }
        // 队邀列表开关
        else if (id == R.id.f7) {
            // Sends the opposite of the current state: a selected view (server state 0) sends 1,
            // and an unselected one sends 0. The view itself changes only when the 1002 reply
            // arrives.
            if (isOpen()) {
                ConnectionManager.getInstance().send(GameCommand.switchInvite(
                        switchView.isSelected() ? 1 : 0));
            }
        }
        else if (id == R.id.gi) {
            // Both entries hand a deep link string to ClipboardHelper.open and differ only in the
            // type query parameter.
            ClipboardHelper.open(this, "ddBox://mall/mall/teamMain?login=true&type=0");
        }
        else if (id == R.id.fi) {
            ClipboardHelper.open(this, "ddBox://mall/mall/teamMain?login=true&type=1");
        }
        else if (id == R.id.Jj || id == R.id.F8
                || id == R.id.G8) {
            if (checkLogin()) {
                startActivity(new Intent(
                        this, DepositActivity.class));
            }
        }
        else if (id == R.id.li
                || id == R.id.S7) {
            new BrideVelDialog(this)
                    .requestTips();
        }
    }

    @Override
    public void onDestroy() {
        // The animation cancels sit in their own try, so an exception there cannot stop the
        // EventBus unregister and socket disconnect that follow.
        super.onDestroy();
        try {
            animFirst.cancel();
            animSecond.cancel();
            animThird.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        // 关闭socket
        if (ConnectionManager.instance != null) {
            ConnectionManager.getInstance().disconnect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadNameEvent(LabeledValue lv) {
        // 更新昵称和头像
        if (lv.code == 1
                || lv.code == 2) {
           refreshHeadInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.i.startAnimation(animFirst);
        binding.o.startAnimation(animSecond);
        binding.q.startAnimation(animThird);

        try {
            // Each manager is touched only if its static instance already exists. The whole
            // teardown shares one try, so an exception from one manager skips the ones after it
            // but not the socket check below.
            if (UserManager.instance != null) {
                UserManager.getInstance().disconnect();
                UserManager.getInstance().release();
            }
            if (ChannelManager.instance != null) {
                ChannelManager.getInstance().release();
            }
            if (owt.conference.ConferenceManager.instance != null) {
                owt.conference.ConferenceManager.getInstance().leave();
            }
            if (VoiceManager.instance != null) {
                VoiceManager.getInstance().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 检查socket是否连接
        if (!ConnectionManager.getInstance().isConnected()) {
            ConnectionManager.getInstance().connect();
            new Handler().postDelayed(
                    () -> requestTeamInfo(), 1500L);
        } else {
            ConnectionManager.getInstance()
                    .send(GameCommand.queryUserState());
        }
        refreshTeamState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTeamEvent(MessageTeamBean mtEvent) {
        // Events that arrive after the page has closed are dropped before any cast or view access.
        if (isPageClosed()) return;
        // The what code decides which bean type obj holds: 1001 and 1003 carry a TeamInviteBean,
        // 1002 and 1004 a TeamOtherBean, and 1008 a TeamInviteInfoBean.
        if (mtEvent.what == 1001) {
            TeamInviteBean inviteBean = (TeamInviteBean)
                    mtEvent.obj;
            // 更新开关状态
            updateSwitchState(inviteBean.inviteSwitch);
            // 更新邀请列表
            pageIndex = 1;
            updateInviteList(inviteBean.inviteUserInfo);
        }
        // 设置邀请开关
        else if (mtEvent.what == 1002) {
            TeamOtherBean otherBean = (TeamOtherBean)
                    mtEvent.obj;
            // A ret of 2 shows the server's msg and leaves the switch as is; any other ret applies
            // the returned switch state.
            if (otherBean.ret == 2) {
                showToast(otherBean.msg);
            } else {
                updateSwitchState(otherBean.inviteSwitch);
            }
        }
        // 刷新邀请列表
        else if (mtEvent.what == 1003) {
            TeamInviteBean inviteBean = (TeamInviteBean)
                    mtEvent.obj;
            // This is the load-more reply, so pageIndex is not reset and updateInviteList treats
            // the rows as a later page.
            updateInviteList(inviteBean.resultList);
        }
        // 设置用户邀请状态
        else if (mtEvent.what == 1004) {
            TeamOtherBean otherBean = (TeamOtherBean)
                    mtEvent.obj;
            if (otherBean.ret == 2) {
                showToast(otherBean.msg);
            } else {
                // Only the row whose inviteUserId matches changes; ids that are not in the list
                // are ignored by the adapter.
                adapter.updateInviteStatus(
                        otherBean.changeUserId,
                        otherBean.changeInviteStatus);
            }
        }
        else if (mtEvent.what == 1008) {
            TeamInviteInfoBean infoInfoBean = (TeamInviteInfoBean)
                    mtEvent.obj;
            // Invite info is queried again when the reply has no inviteUser but does carry
            // userInviteInfo.
            if (infoInfoBean.inviteUser == null
                    && infoInfoBean.userInviteInfo != null
                    && !isPageClosed()) {
                ConnectionManager.getInstance().send(GameCommand.queryInviteInfo());
            }
        }
    }

    /*
     * 显示战队大厅数据
     */
    @Override
    public void showTeamHall(TeamHallBean bean) {
        // These values arrive as display strings already formatted by the presenter, for example a
        // grade of Lv07 and large scores with a W suffix.
        binding.y.setTextValue(bean.gameCoin);
        binding.A.setTextValue(bean.gameScore);
        binding.d.setTextValue(bean.grade);
        binding.e.setTextValue(bean.rankIndex);
        binding.v.setTextValue(bean.rankName);
        binding.h.setTextValue(bean.rankName);
        binding.u.setTextValue(bean.coinRankIndex);
        // The team card count is inserted into string sb with color C3 at size x; the presenter
        // has already replaced an empty count with 0.
        binding.C.setStyledText(getResDimen(R.dimen.x),
                R.color.C3, R.string.sb,
                bean.teamCardNum);
        ImageLoader.loadUrl(binding.g, bean.rankImageBig,
                R.drawable.G3, R.drawable.G3);
    }

    /**
     * 处理战队入口
     */
    @Override
    public void handleTeamEntry(TeamBean teamBean, final String loginUserNo, boolean needInvite, boolean isError) {
        // There are three outcomes. If needInvite is set, the invite dialog opens and its callback
        // opens the team screen. Otherwise, isError false (sent when the real-name check fails)
        // opens the real-name dialog and never reads teamBean, which may then be null. Finally,
        // isError true (sent after a successful join) sends enterTeam when online and opens the
        // team screen either way.
        if (needInvite) {
            new InviteDialog(this, (dialog, type, data) ->
                    startTeamActivity(dialog, teamBean)).show(6, null);
        } else {
            // 未实名认证
            if (!isError) {
                new RealNameDialog(this,
                        true, true)
                        .showDialog();
            } else {
                if (isOpen()) {
                    ConnectionManager.getInstance().send(GameCommand.enterTeam(
                            teamBean.teamNo, loginUserNo));
                }
                startTeamActivity(null, teamBean);
            }
        }
    }

    /**
     * Opens TeamActivity with type 0 and the team's gameType, dismisses the dialog if one launched
     * it, and finishes this screen so that back does not return here.
     */
    public final void startTeamActivity(Dialog dialog, TeamBean teamBean) {
        Intent intent = new Intent(this, TeamActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("gameType", teamBean.gameType);
        startActivity(intent);
        if (dialog != null) dialog.dismiss();
        finish();
    }
}
