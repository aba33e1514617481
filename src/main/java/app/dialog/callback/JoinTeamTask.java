/*
 * Holds the join parameters captured when the presenter schedules a join. When run, it sends the
 * join-team request and subscribes a JoinTeamSubscriber that reads these fields back.
 */
package app.dialog.callback;

import app.config.AppConstants;

import com.selrivel.mwbox.http.HttpManager;

public class JoinTeamTask implements Runnable {
    public final TeamInvitePresenter presenter;
    public final int publicM;
    public final String teamNo;
    public final String userId;
    public final boolean selectTeam;
    public final boolean realNameDone;

    public JoinTeamTask(TeamInvitePresenter presenter, int publicM, String teamNo, String userId, boolean selectTeam, boolean realNameDone) {
        this.presenter = presenter;
        this.publicM = publicM;
        this.teamNo = teamNo;
        this.userId = userId;
        this.selectTeam = selectTeam;
        this.realNameDone = realNameDone;
    }

    @Override
    public void run() {
        // Only publicM and teamNo go into the request. userId, selectTeam and realNameDone are
        // kept only so the subscriber can pass them on to handleTeamResult.
        this.presenter.addSubscribe(
                HttpManager.getApi().joinTeam(AppConstants.MW_TECH_URL + "game/user/v1/join/team", this.publicM, this.teamNo),
                new JoinTeamSubscriber(this));
    }
}
