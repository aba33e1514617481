/*
 * Declares the two sides of the team screen's view and presenter split. The presenter interface
 * takes user actions such as loading data, choosing and binding a device, creating, editing,
 * searching, joining and leaving teams, and inviting or removing users. The view interface takes
 * the results back as show callbacks, messages, errors and a loading flag. Only nested interfaces
 * are declared here, with no shared state and no required order of calls.
 */
package com.selrivel.mwbox.ui.team.main;

import mvp.BaseView;

import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.TeamBaseBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamPublicBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeamContract {

    //要显示的界面的接口
    public interface TeamContractView extends BaseView {
        void dismissDialog();

        void showError(@Nullable String message);

        /**
         * Device info, banner list, activity list, team base and message are marked non-null, so
         * implementations need no null checks for them.
         */
        void showDeviceInfo(@NotNull DeviceLitBean deviceLitBean);

        /**
         * Team info and the team list may arrive as null, so each view implementation has to
         * handle a null team.
         */
        void showTeamInfo(@Nullable TeamBean teamBean, boolean isInvite);

        void showTeamList(@Nullable List<? extends TeamPublicBean> teamList);

        void showBannerList(@NotNull List<? extends BannerBean> bannerList);

        void showActivityList(@NotNull List<? extends BannerBean> activityList);

        void showTeamBase(@NotNull TeamBaseBean teamBaseBean);

        void showMessage(@NotNull String message);

        /**
         * Both the team and its notice text may be null, while isManager is always a plain
         * boolean.
         */
        void showTeamDetail(@Nullable TeamBean teamBean, @Nullable String teamNoticeInfo, boolean isManager);

        void setLoading(boolean isLoading);

        boolean isOpen();

        void refreshData();
    }

    public interface TeamContractPresenter {
        void loadUsers();

        void loadData();

        /**
         * The result is marked non-null, so callers can iterate it directly even when no banners
         * match the type.
         */
        @NotNull
        List<BannerBean> getBannerList(int type);

        void selectDevice(@NotNull DeviceLitBean deviceInfo);

        void bindDevice(@NotNull DeviceLitBean deviceInfo, @Nullable String userId, @Nullable String userNick);

        /**
         * Coin amount and team size are plain ints, while every text argument, including the
         * password and image list, may be null.
         */
        void createTeam(@Nullable String teamDesc, int teamCoin, @Nullable String teamPassword,
                        int teamNumber, @Nullable String teamNotice, @Nullable String imgUrlList, boolean isAllowedApply);

        void updateTeam(@Nullable String teamId, @Nullable String teamDesc, @Nullable String teamPassword,
                        @Nullable String deviceId, @Nullable String userId, @Nullable String userNick,
                        int teamNumber);

        void updateTeamNotice(@Nullable String teamId, int teamCoin, @Nullable String teamPassword,
                              int teamNumber, @Nullable String teamNotice, @Nullable String imgUrlList);

        void kickUser(@Nullable String userId, @Nullable String userNick, @Nullable String teamNotice, int teamNumber);

        void searchTeam();

        /**
         * Unlike updateTeam, where teamId is a nullable String, joinTeam takes teamId as an int.
         */
        void joinTeam(int teamId, @Nullable String teamPassword, int teamNumber, @Nullable String deviceId,
                      @Nullable String userId);

        void exitTeam();

        void cancelInvite();

        void inviteUser(int groupType, @Nullable String deviceId, @Nullable String userId, @Nullable String userNick,
                        @Nullable String imgUrlList, boolean isTag);

        void updateTeamName(@Nullable String teamId,@Nullable String teamName,@Nullable String userId,int teamNumber,@Nullable String imgUrlList);

        void saveTeamSettings(@Nullable String teamId,@Nullable String teamName,@Nullable String userId,@Nullable String userNick,@Nullable String imgUrlList);

        void updateTeamInfo(@Nullable String teamId,@Nullable String teamName,@Nullable String teamPassword,int teamNumber,@Nullable String teamNotice);
    }
}
