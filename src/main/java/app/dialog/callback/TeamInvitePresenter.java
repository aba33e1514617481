/*
 * Runs the team-invite join flow in three steps. queryTeamThenJoin asks the server for the current
 * team, verifyAndJoin checks real-name status when needed, and joinTeam schedules the join
 * request. Outcomes reach the attached view through handleTeamResult, either here or in
 * JoinTeamSubscriber via getInviteView. Every request is registered through addSubscribe. The
 * callbacks use the view field directly, so a view must be attached when they fire.
 */
package app.dialog.callback;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import manager.UserManager;

import utils.SpUtils;

public class TeamInvitePresenter extends BasePresenter<TeamInviteContract.TeamInviteView> implements TeamInviteContract.TeamJoinCallback {
    @Override
    public void joinTeam(int teamType, String inviteUserId, int inviteStatus, String extra, int teamPublicM, String teamNo, boolean showInviteDialog, boolean verified) {
        // A nonzero teamType first disconnects and releases the UserManager instance, if one
        // exists, before the join is scheduled.
        if (teamType != 0 && UserManager.instance != null) {
            UserManager.getInstance().disconnect();
            UserManager.getInstance().release();
        }
        // The join runs 200 ms later on the root view's message queue. The task captures every
        // parameter the subscriber later reports.
        this.view.getRootView().postDelayed(new JoinTeamTask(this, teamPublicM, teamNo, inviteUserId, showInviteDialog, verified), 200L);
    }

    @Override
    public void queryTeamThenJoin(int teamType, String inviteUserId, int inviteStatus, String extra, int teamPublicM, String teamNo) {
        addSubscribe(HttpManager.getApi().queryTeam(AppConstants.MW_TECH_URL + "team/user/v1/exit"), new HttpSubscriber<TeamBean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onNext(TeamBean teamBean) {
                super._onNext(teamBean);
                // An existing team goes straight to the view with the dialog flag true and
                // unverified. Only when none comes back does the flow go on to verification, with
                // the dialog flag false.
                if (teamBean != null) {
                    view.hideLoading();
                    view.handleTeamResult(teamBean, inviteUserId, true, false);
                } else {
                    verifyAndJoin(teamType, inviteUserId, inviteStatus, extra, teamPublicM, teamNo, false);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }
        });
    }

    @Override
    public void verifyAndJoin(int teamType, String inviteUserId, int inviteStatus, String extra, int teamPublicM, String teamNo, boolean showInviteDialog) {
        // The verification request is sent only when the stored "user_key_real" flag is false and
        // isGameTypeOpen(2) holds. Otherwise the join proceeds at once as verified.
        if (!SpUtils.getBoolean("user_key_real") && App.getConfig().isGameTypeOpen(2)) {
            addSubscribe(HttpManager.getApi().gameRz("0"), new HttpSubscriber<Boolean>() {
                @Override
                public void _onError(String msg, int code) {
                    super._onError(msg, code);
                    view.hideLoading();
                    view.showToast(msg);
                }

                @Override
                public void _onNext(Boolean bool) {
                    super._onNext(bool);
                    // A null or false answer ends the flow with a null team and unverified. True
                    // continues to joinTeam with verified set.
                    if (bool == null || !bool) {
                        view.hideLoading();
                        view.handleTeamResult(null, inviteUserId, showInviteDialog, false);
                    } else {
                        joinTeam(teamType, inviteUserId, inviteStatus, extra, teamPublicM, teamNo, showInviteDialog, true);
                    }
                }

                @Override
                public void _onStart() {
                    super._onStart();
                    view.showLoading();
                }
            });
        } else {
            joinTeam(teamType, inviteUserId, inviteStatus, extra, teamPublicM, teamNo, showInviteDialog, true);
        }
    }

    // Lets the join task's subscriber reach the attached view.
    TeamInviteContract.TeamInviteView getInviteView() {
        return view;
    }
}
