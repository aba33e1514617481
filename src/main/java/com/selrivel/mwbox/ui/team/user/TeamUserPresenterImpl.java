/*
 * Issues the team hall HTTP requests through addSubscribe and hands the results to the view.
 * loadTeamHall reformats hall strings for display before showing them. exitTeam,
 * checkRealNameAndJoin and joinTeam2 form one chain: an exit that returns a team goes straight to
 * handleTeamEntry with the invite flag set. An empty reply checks real-name status and, when that
 * is satisfied, joins and passes the joined team on. Each request shows loading on start and hides
 * it with a toast on error.
 */
package com.selrivel.mwbox.ui.team.user;

import android.text.TextUtils;

import app.config.AppConstants;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamHallBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import mvp.BasePresenter;

import utils.NumberUtils;
import utils.SpUtils;

public class TeamUserPresenterImpl extends BasePresenter<TeamUserContract.TeamUserView>
        implements TeamUserContract.TeamUserPresenter {

    @Override
    public void loadTeamHall() {
        // Formatting below runs only when a bean arrives with a non-empty gameScore, yet
        // showTeamHall is called with the bean in every case.
        addSubscribe(HttpManager.getApi().getTeamHall(AppConstants.MW_TECH_URL + "team/user/v1/hall"),

                new HttpSubscriber<TeamHallBean>() {
                    @Override
                    public void _onNext(TeamHallBean bean) {
                        super._onNext(bean);
                        if (bean != null
                                && !TextUtils.isEmpty(bean.gameScore)) {
                            // The grade gets a two-digit Lv prefix, so 7 becomes Lv07 and 12
                            // becomes Lv12. A grade that does not parse counts as 0 and gets Lv0.
                            bean.rankIndex = NumberUtils.formatNumber(bean.rankIndex);
                            bean.grade = NumberUtils.parseInt(bean.grade, 0) >= 10 ?
                                    String.format("Lv%s", bean.grade) :
                                    String.format("Lv0%s", bean.grade);
                            // An empty card count is replaced with 0 so that the styled string
                            // always has a value.
                            bean.teamCardNum = TextUtils.isEmpty(
                                    bean.teamCardNum) ? "0" : bean.teamCardNum;
                            // 超过一万以上显示万
                            if (NumberUtils.isGreater(bean.gameScore, "10000")) {
                                // Scores above 10000 are divided by 10000 (third argument 1),
                                // formatted and suffixed with W, so they read in units of ten
                                // thousand.
                                bean.gameScore = String.format("%sW",
                                        NumberUtils.formatNumber(NumberUtils.divide(bean.gameScore,
                                                "10000", 1)));
                            }
                        }
                        view.showTeamHall(bean);
                    }
                });
    }

    @Override
    public void joinTeam2(String loginUserNo, int type, String gameCode, int teamPublicM, String teamNo, boolean needInvite, boolean isLogin) {
        // Only teamPublicM and teamNo go to the join endpoint; loginUserNo, needInvite and isLogin
        // are just passed through to handleTeamEntry.
        addSubscribe(HttpManager.getApi().joinTeam(
                        AppConstants.MW_TECH_URL + "game/user/v1/join/team", teamPublicM, teamNo),
                new HttpSubscriber<TeamBean>() {
                    @Override
                    public void _onError(String msg, int errorCode) {
                        super._onError(msg, errorCode);
                        view.hideLoading();
                        view.showToast(msg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(TeamBean bean) {
                        super._onNext(bean);
                        view.hideLoading();
                        // A null team shows a fixed failure toast instead of calling
                        // handleTeamEntry.
                        if (bean == null) {
                            view.showToast("加入队伍失败");
                        } else {
                            view.handleTeamEntry(
                                    bean, loginUserNo, needInvite, isLogin);
                        }
                    }
                });
    }


    @Override
    public void exitTeam(String loginUserNo, final int type, final String gameCode, int teamPublicM, String teamNo) {
        // Only the URL is sent; every argument is kept for the follow-up join or for
        // handleTeamEntry.
        addSubscribe(HttpManager.getApi().queryTeam(AppConstants.MW_TECH_URL + "team/user/v1/exit"),
                new HttpSubscriber<TeamBean>() {
                    @Override
                    public void _onError(String msg, int errorCode) {
                        super._onError(msg, errorCode);
                        view.hideLoading();
                        view.showToast(msg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(TeamBean bean) {
                        super._onNext(bean);
                        // A returned team takes the invite dialog path (needInvite true). An empty
                        // reply falls through to the real-name check with needInvite false, and
                        // loading is left visible there because the next request continues it.
                        if (bean != null) {
                            view.hideLoading();
                            view.handleTeamEntry(
                                    bean, loginUserNo, true, false);
                        } else {
                            checkRealNameAndJoin(loginUserNo, type,
                                    gameCode, teamPublicM, teamNo, false);
                        }
                    }
                });
    }

    /**
     * 检查是否需要强制实名
     */
    @Override
    public void checkRealNameAndJoin(final String loginUserNo, final int type, final String gameCode, int teamPublicM, String teamNo, boolean needInvite) {
        // The server check is skipped when the cached real-name flag is set or game type 2 is not
        // open in the config; otherwise gameRz("0") decides.
        if (SpUtils.getBoolean("user_key_real")
                || !App.getConfig().isGameTypeOpen(2)) {
            // 已实名或无需实名，直接加入
            joinTeam2(loginUserNo,
                    type, gameCode, teamPublicM, teamNo, needInvite, true);
        } else {
            // 实名认证
            addSubscribe(HttpManager.getApi().gameRz("0"),
                    new HttpSubscriber<Boolean>() {
                        @Override
                        public void _onError(String msg, int errorCode) {
                            super._onError(msg, errorCode);
                            view.hideLoading();
                            view.showToast(msg);
                        }

                        @Override
                        public void _onStart() {
                            super._onStart();
                            view.showLoading();
                        }

                        @Override
                        public void _onNext(Boolean aBoolean) {
                            super._onNext(aBoolean);
                            // A null or false answer passes a null team with isLogin false, which
                            // the activity turns into the real-name dialog without touching the
                            // team.
                            if (aBoolean != null && aBoolean) {
                                joinTeam2(loginUserNo,
                                        type, gameCode, teamPublicM, teamNo, needInvite, true);
                            } else {
                                view.hideLoading();
                                view.handleTeamEntry(null,
                                        loginUserNo, needInvite, false);
                            }
                        }
                    });
        }
    }
}
