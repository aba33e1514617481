/*
 * Declares the two sides of the team hall MVP pair: the view shows hall data and handles team
 * entry, and the presenter loads the hall and runs the exit, real-name and join requests.
 */
package com.selrivel.mwbox.ui.team.user;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamHallBean;

public class TeamUserContract {

    public interface TeamUserView extends BaseView {

        void showTeamHall(TeamHallBean bean);

        /**
         * The last flag is false when the real-name check fails or after an exit returns a team,
         * and true after a successful join.
         */
        void handleTeamEntry(TeamBean bean, String loginUserNo,
                boolean needInvite, boolean isLogin);
    }

    public interface TeamUserPresenter {

        void loadTeamHall();

        void joinTeam2(String loginUserNo, int type, String gameCode,
                int teamPublicM, String teamNo, boolean needInvite, boolean isLogin);

        void exitTeam(String loginUserNo, final int type, final String gameCode,
                int teamPublicM, String teamNo);

        void checkRealNameAndJoin(final String loginUserNo, final int type, final String gameCode,
                int teamPublicM, String teamNo, boolean needInvite);
    }
}
