/*
 * Talks to the server for the team reward screen and reports back to the view. loadAwards fetches
 * a ten-item page, picks each box's icon from its status and score type, and hands the page and
 * its index to showAwardList. openAward asks the server to open one box. It shows the view's
 * loading indicator during the call and passes the returned score to onAwardOpened.
 */
package com.selrivel.mwbox.ui.team.award;

import mvp.BasePresenter;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.UserUtils;

public class TeamAwardPresenter extends BasePresenter<TeamAwardContract.CompetitionView> implements TeamAwardContract.Presenter {

    /**
     * 加载组队奖励列表
     *
     * @param pageIndex 页数
     */
    @Override
    public void loadAwards(int pageIndex) {
        // A page size of 10 is what the activity checks against when deciding whether another page
        // exists.
        addSubscribe(HttpManager.getApi().getTeamAward(pageIndex, 10),
                new HttpSubscriber<List<TeamAwardBean>>() {
                    @Override
                    public void _onNext(@Nullable List<TeamAwardBean> teamAwardBeans) {
                        super._onNext(teamAwardBeans);
                        if(teamAwardBeans != null && !teamAwardBeans.isEmpty()){
                            for (TeamAwardBean bean : teamAwardBeans) {
                                // Status 1 takes the "n" icon variant and every other status takes
                                // the "o" variant. For example, score type 2 gives "team_v2n" or
                                // "team_v2o".
                                if (bean.getTeamStatus() == 1) {
                                    String iconKey = "team_v" + bean.getScoreType() + "n";
                                    bean.setMBoxIcon(UserUtils.getResourceId(App.getInstance(), iconKey));
                                } else {
                                    String iconKey = "team_v" + bean.getScoreType() + "o";
                                    bean.setMBoxIcon(UserUtils.getResourceId(App.getInstance(), iconKey));
                                }
                            }
                        }
                        // This is called even for a null or empty list, so the view still updates
                        // its page index and load-more state.
                        view.showAwardList(pageIndex, teamAwardBeans);
                    }
                });
    }

    /**
     * 打开组队宝箱
     *
     * @param boxId      宝箱id
     * @param extraScore 宝箱额外奖励
     */
    @Override
    public void openAward(@NotNull String boxId, @NotNull String extraScore) {
        addSubscribe(HttpManager.getApi().openTeamAward(boxId),
                new HttpSubscriber<String>() {
                    @Override
                    public void _onError(@Nullable String errorMessage, int code) {
                        super._onError(errorMessage, code);
                        // _onStart showed the loading indicator, so it must be hidden on both the
                        // error path and the success path.
                        view.hideLoading();
                        view.showMessage(errorMessage);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(@Nullable String score) {
                        super._onNext(score);
                        view.hideLoading();
                        // A null or empty score becomes "0". extraScore is never sent to the
                        // server; it is only passed through from the click to the callback.
                        view.onAwardOpened(boxId, (score == null || score.length() == 0) ? "0" : score, extraScore);
                    }
                });
    }
}
