package com.selrivel.mwbox.ui.team.award;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.TeamAwardBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class TeamAwardContract {

    /**
     * pageIndex is the page the data came from. data may be null, empty, or shorter than the page
     * size of 10 on the last page.
     */
    public interface CompetitionView extends BaseView {

        /**
         * 显示Award列表数据
         */
        void showAwardList(int pageIndex, @Nullable List<TeamAwardBean> data);

        /**
         * 打开组队宝箱回调
         *
         * @param boxId      宝箱id
         * @param score      宝箱获得的分数
         * @param extraScore 宝箱额外奖励
         */
        void onAwardOpened(@NotNull String boxId, @NotNull String score, @NotNull String extraScore);
    }

    /**
     * Pages start at 1. openAward hands extraScore through unchanged to onAwardOpened.
     */
    public interface Presenter {

        /**
         * 加载组队奖励列表
         *
         * @param pageIndex 页数
         */
        void loadAwards(int pageIndex);

        /**
         * 打开组队宝箱
         *
         * @param boxId      宝箱id
         * @param extraScore 宝箱额外奖励
         */
        void openAward(@NotNull String boxId, @NotNull String extraScore);
    }
}
