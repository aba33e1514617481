/*
 * Drives the team screen by sending HttpManager requests and handing their results to the view.
 * loadData asks for the user's team. When a team comes back, loadUsers reads its members; when the
 * answer is null, searchTeam lists public teams instead. Create and join show the returned team
 * and then read the members. Exit clears the team and falls back to the public list. Each kick,
 * invite and settings change goes through changed(), and the five settings variants all funnel
 * into update(). Actions the user starts use TeamSubscriber; the reads in loadData, loadUsers and
 * searchTeam use a plain HttpSubscriber, so they show no loading state here.
 */
package com.selrivel.mwbox.ui.team.main;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.TeamBaseBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;
import com.selrivel.mwbox.http.BaseResponse;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Team page: the user's team (members, notice, invitable users), public teams to join, and the
 * create, join, exit, kick, invite and settings requests. After a change the team is read again.
 */
public class TeamPresenter extends BasePresenter<TeamContract.TeamContractView>
        implements TeamContract.TeamContractPresenter {

    /**
     * Path prefix shared by the team endpoints. joinTeam alone builds its address under a
     * different prefix.
     */
    private static final String TEAM_URL = "team/user/v1/";

    /**
     * Concatenates with no separator, so path must not start with a slash; url("info") gives
     * MW_TECH_URL + "team/user/v1/info".
     */
    private static String url(String path) {
        return AppConstants.MW_TECH_URL + TEAM_URL + path;
    }

    @Override
    public void loadData() {
        addSubscribe(HttpManager.getApi().queryTeam(url("exit")), new HttpSubscriber<TeamBean>() {
            @Override
            public void _onNext(TeamBean teamBean) {
                super._onNext(teamBean);
                // The view receives the answer even when it is null, before any follow-up request
                // starts.
                view.showTeamInfo(teamBean, false);
                // Null means the user is in no team, so public teams are listed in place of
                // members.
                if (teamBean != null) {
                    loadUsers();
                } else {
                    searchTeam();
                }
            }
        });
    }

    @Override
    public void loadUsers() {
        addSubscribe(HttpManager.getApi().getTeamBase(url("info")), new HttpSubscriber<TeamBaseBean>() {
            @Override
            public void _onNext(TeamBaseBean base) {
                super._onNext(base);
                // A null body is ignored, so the view keeps the members it last showed.
                if (base != null) {
                    view.showTeamBase(base);
                }
            }
        });
    }

    /**
     * 0 币房，1 组队人数，2 组队规则
     */
    @Override
    public List<BannerBean> getBannerList(int type) {
        // Builds a new list on each call, and any type other than 0, 1 or 2 gives an empty list.
        // Type 0 yields four entries whose first value is the coin count 1, 2, 5, 10 (text such as
        // "5币房"). Type 1 yields the sizes 2, 3 and 4. Type 2 yields the three rule lines numbered
        // 1 to 3.
        List<BannerBean> list = new ArrayList<>();
        if (type == 0) {
            for (int coin : new int[]{1, 2, 5, 10}) {
                list.add(new BannerBean(coin, 0, coin + "币房"));
            }
        } else if (type == 1) {
            for (int number = 2; number <= 4; number++) {
                list.add(new BannerBean(number, 0, number + "人组"));
            }
        } else if (type == 2) {
            list.add(new BannerBean(1, 0, "选择币房和人数后创建队伍，或加入公开的队伍"));
            list.add(new BannerBean(2, 0, "队长可以邀请在线好友，也可以移出队员"));
            list.add(new BannerBean(3, 0, "满员后由队长选择机台开始组队游戏"));
        }
        return list;
    }

    @Override
    public void selectDevice(DeviceLitBean deviceInfo) {
        view.showDeviceInfo(deviceInfo);
    }

    @Override
    public void bindDevice(DeviceLitBean deviceInfo, String userId, String userNick) {
        // Like selectDevice, this only passes the device to the view and sends no request.
        view.showDeviceInfo(deviceInfo);
    }

    @Override
    public void createTeam(String teamDesc, int teamCoin, String teamPassword, int teamNumber, String teamNotice,
                           String imgUrlList, boolean isAllowedApply) {
        // The apply flag goes to the server as 1 for true and 0 for false.
        addSubscribe(HttpManager.getApi().createTeam(url("create"), teamCoin, teamNumber, teamPassword, teamNotice,
                isAllowedApply ? 1 : 0), new TeamSubscriber<TeamBean>() {
            @Override
            public void _onNext(TeamBean teamBean) {
                super._onNext(teamBean);
                // Same steps as after a join: show the returned team, then read its members.
                view.showTeamInfo(teamBean, false);
                loadUsers();
            }
        });
    }

    @Override
    public void updateTeam(String teamId, String teamDesc, String teamPassword, String deviceId, String userId,
                           String userNick, int teamNumber) {
        // teamDesc goes as the name; the notice is null, so the server keeps it.
        update(teamDesc, null, teamPassword, teamNumber);
    }

    @Override
    public void updateTeamNotice(String teamId, int teamCoin, String teamPassword, int teamNumber, String teamNotice,
                                 String imgUrlList) {
        // The name is null here, so only notice, password and size are sent.
        update(null, teamNotice, teamPassword, teamNumber);
    }

    @Override
    public void updateTeamName(String teamId, String teamName, String userId, int teamNumber, String imgUrlList) {
        // Password and notice are null, so they keep their values.
        update(teamName, null, null, teamNumber);
    }

    @Override
    public void saveTeamSettings(String teamId, String teamName, String userId, String userNick, String imgUrlList) {
        // Size 0 and the null fields leave only the name to change.
        update(teamName, null, null, 0);
    }

    @Override
    public void updateTeamInfo(String teamId, String teamName, String teamPassword, int teamNumber, String teamNotice) {
        update(teamName, teamNotice, teamPassword, teamNumber);
    }

    /**
     * Fields left null keep their value on the server; teamNumber 0 keeps the size.
     */
    private void update(String teamName, String teamNotice, String teamPassword, int teamNumber) {
        // Every settings variant ends here, so each gets the same success message and member
        // reload.
        changed(HttpManager.getApi().updateTeam(url("update"), teamName, teamNotice, teamPassword, teamNumber), "修改成功");
    }

    @Override
    public void kickUser(String userId, String userNick, String teamNotice, int teamNumber) {
        // The message is built when the request is made; a nick "Ann" gives "已移出Ann".
        changed(HttpManager.getApi().kickTeamUser(url("kick"), userId), "已移出" + userNick);
    }

    @Override
    public void searchTeam() {
        addSubscribe(HttpManager.getApi().getTeamList(url("list")), new HttpSubscriber<List<TeamPublicBean>>() {
            @Override
            public void _onNext(List<TeamPublicBean> list) {
                super._onNext(list);
                // The list reaches the view as received, null included.
                view.showTeamList(list);
            }
        });
    }

    @Override
    public void joinTeam(int teamId, String teamPassword, int teamNumber, String deviceId, String userId) {
        // Sends a fixed 1 and the team id as text to an address outside TEAM_URL.
        addSubscribe(HttpManager.getApi().joinTeam(AppConstants.MW_TECH_URL + "game/user/v1/join/team", 1,
                String.valueOf(teamId)), new TeamSubscriber<TeamBean>() {
            @Override
            public void _onNext(TeamBean teamBean) {
                super._onNext(teamBean);
                view.showTeamInfo(teamBean, false);
                loadUsers();
            }
        });
    }

    @Override
    public void exitTeam() {
        addSubscribe(HttpManager.getApi().quitTeam(url("quit")), new TeamSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull response) {
                super._onNext(response);
                // Null clears the team on the view, the same state loadData reaches when there is
                // no team.
                view.showTeamInfo(null, false);
                searchTeam();
            }
        });
    }

    /**
     * 结束邀请：收起可邀请用户列表
     */
    @Override
    public void cancelInvite() {
        // Only closes the dialog; no request is sent.
        view.dismissDialog();
    }

    @Override
    public void inviteUser(int groupType, String deviceId, String userId, String userNick, String imgUrlList,
                           boolean isTag) {
        // groupType is passed through with the user id.
        changed(HttpManager.getApi().inviteTeamUser(url("invite"), userId, groupType), "已邀请" + userNick);
    }

    /**
     * Shared tail for requests that answer with no body. On success it shows the given message and
     * reads the members again, so the view follows the server after the change.
     */
    private void changed(Observable<BaseResponse<JsonNull>> call, String message) {
        addSubscribe(call, new TeamSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull response) {
                super._onNext(response);
                view.showMessage(message);
                loadUsers();
            }
        });
    }

    /**
     * Requests the user starts: loading while they run, the server's message when they fail.
     */
    private class TeamSubscriber<T> extends HttpSubscriber<T> {
        /**
         * An inner class so it can reach the presenter's view; every user-started request in this
         * class goes through it.
         */
        @Override
        public void _onStart() {
            super._onStart();
            view.setLoading(true);
        }

        @Override
        public void _onNext(T response) {
            super._onNext(response);
            // Each override calls super first, so loading ends before the caller's own steps run.
            view.setLoading(false);
        }

        @Override
        public void _onError(String message, int code) {
            super._onError(message, code);
            view.setLoading(false);
            // A failure ends the loading state and shows the server's message.
            view.showError(message);
        }
    }
}
