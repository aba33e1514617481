/*
 * Defines the calls between the competition history screen and its presenter: the view receives
 * season topics and per-time rankings, and the presenter loads them by time.
 */
package com.selrivel.mwbox.ui.competition.history;

import mvp.BaseView;

import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;

import java.util.List;

public class CompetitionHistoryContract {

    public interface View extends BaseView {

        void showRankList(String time, List<CompetitionHistoryListBean> data);

        void showTopics(List<CompetitionHistoryBean> topics);
    }

    public interface Presenter {

        void loadRankList(String time);

        void loadTopics();
    }
}
