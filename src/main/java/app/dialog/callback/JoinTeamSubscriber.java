/*
 * Handles the join-team response for a JoinTeamTask. It shows the loading indicator on start and
 * hides it on every outcome. It then passes the team to the view's handleTeamResult, or null on
 * error or an empty body, together with the task's userId, selectTeam and realNameDone flags.
 */
package app.dialog.callback;

import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.http.HttpSubscriber;

public class JoinTeamSubscriber extends HttpSubscriber<TeamBean> {
    public final JoinTeamTask task;

    public JoinTeamSubscriber(JoinTeamTask task) {
        this.task = task;
    }

    @Override
    public void _onError(String msg, int code) {
        super._onError(msg, code);
        this.task.presenter.getInviteView().hideLoading();
        this.task.presenter.getInviteView().showToast(msg);
        this.task.presenter.getInviteView().handleTeamResult(null, this.task.userId, this.task.selectTeam, this.task.realNameDone);
    }

    @Override
    public void _onNext(TeamBean teamBean) {
        super._onNext(teamBean);
        this.task.presenter.getInviteView().hideLoading();
        // A null body counts as failure, so a fixed toast is shown and handleTeamResult still
        // receives null, the same as on the error path.
        if (teamBean == null) {
            this.task.presenter.getInviteView().showToast("加入队伍失败");
            this.task.presenter.getInviteView().handleTeamResult(null, this.task.userId, this.task.selectTeam, this.task.realNameDone);
        } else {
            this.task.presenter.getInviteView().handleTeamResult(teamBean, this.task.userId, this.task.selectTeam, this.task.realNameDone);
        }
    }

    @Override
    public void _onStart() {
        super._onStart();
        this.task.presenter.getInviteView().showLoading();
    }
}
