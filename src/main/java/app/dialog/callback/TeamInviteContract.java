/*
 * Groups the two MVP interfaces for team invites. One declares the presenter's join steps. The
 * other is the view, which supplies a root view for delayed posting and receives each join
 * outcome.
 */
package app.dialog.callback;

import android.view.View;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.TeamBean;

public class TeamInviteContract {

    public interface TeamJoinCallback {
        void joinTeam(int teamType, String inviteUserId, int inviteStatus, String extra, int teamPublicM, String teamNo, boolean showInviteDialog, boolean verified);

        void queryTeamThenJoin(int teamType, String inviteUserId, int inviteStatus, String extra, int teamPublicM, String teamNo);

        void verifyAndJoin(int teamType, String inviteUserId, int inviteStatus, String extra, int teamPublicM, String teamNo, boolean showInviteDialog);
    }

    public interface TeamInviteView extends BaseView {
        View getRootView();

        /**
         * teamBean is null when the join failed or real-name verification was refused; the view
         * decides what to show from it and the two flags.
         */
        void handleTeamResult(TeamBean teamBean, String inviteUserId, boolean showInviteDialog, boolean verified);
    }
}
