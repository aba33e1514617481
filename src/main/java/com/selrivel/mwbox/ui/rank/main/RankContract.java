/*
 * Pairs the rank screen's loading calls, one per mode, with the view callbacks that receive each
 * mode's list tagged by its type string.
 */
package com.selrivel.mwbox.ui.rank.main;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.ChallengeRankBean;

import java.util.List;

public class RankContract {

    public interface Presenter {
        void loadRankByModeOne(String type);

        void loadRankByModeTwo(String type);
    }

    public interface View2 extends BaseView {

        void showRankListFirst(String type, List<ChallengeRankBean> rankList);

        void showRankListSecond(String type, List<ChallengeRankBean> rankList);
    }
}
