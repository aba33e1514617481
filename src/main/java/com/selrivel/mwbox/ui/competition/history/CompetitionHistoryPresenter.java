/*
 * Fetches competition history from one endpoint, used in two ways: an empty time returns the
 * season topics, and a season time returns that season's ranking. loadRankList fills each row's
 * level label, level icon and address line before it hands the list and its time to the view.
 * loadTopics forwards the topics only when there is at least one.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBase;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import utils.UserUtils;

public class CompetitionHistoryPresenter extends BasePresenter<CompetitionHistoryContract.View> implements CompetitionHistoryContract.Presenter {

    @Override
    public void loadRankList(final String time) {
        addSubscribe(HttpManager.getApi().getCompetitionHistory(time), new HttpSubscriber<CompetitionHistoryBase>() {

            @Override
            public void _onNext(CompetitionHistoryBase data) {
                super._onNext(data);
                if (data != null && data.rankList != null && data.rankList.size() > 0) {
                    for (CompetitionHistoryListBean bean : data.rankList) {
                        // Level formatting matches the community list: grade 7 gives "Lv07" and
                        // icon name "cp_v7".
                        bean.mLvIcon = UserUtils.getResourceId(App.getInstance(), "cp_v" + bean.grade);
                        bean.mLv = bean.grade >= 10 ? "Lv" + bean.grade : "Lv0" + bean.grade;
                        // The address is rewritten in place through string S1 from user id,
                        // platform label and location. Channel 1 gets one platform label and any
                        // other channel the other. An empty address is replaced by the unknown
                        // label.
                        if (TextUtils.isEmpty(bean.address)) {
                            if (bean.channel == 1) {
                                bean.address = String.format(App.getInstance().getString(R.string.S1), bean.userId, "苹果", "未知");
                            } else {
                                bean.address = String.format(App.getInstance().getString(R.string.S1), bean.userId, "安卓", "未知");
                            }
                        } else {
                            if (bean.channel == 1) {
                                bean.address = String.format(App.getInstance().getString(R.string.S1), bean.userId, "苹果", bean.address);
                            } else {
                                bean.address = String.format(App.getInstance().getString(R.string.S1), bean.userId, "安卓", bean.address);
                            }
                        }
                    }
                }
                // The requested time goes back with the list so the activity can drop replies for
                // a tab that is no longer selected. A null response passes a null list.
                view.showRankList(time, data != null ? data.rankList : null);
            }
        });
    }

    @Override
    public void loadTopics() {
        // Calls the same endpoint with an empty time, and only the topic part of the reply is
        // used.
        addSubscribe(HttpManager.getApi().getCompetitionHistory(""), new HttpSubscriber<CompetitionHistoryBase>() {

            @Override
            public void _onNext(CompetitionHistoryBase data) {
                super._onNext(data);
                // With no topics the view is not called and no tabs get built, so the activity's
                // next load asks for topics again.
                if (data != null && data.topic != null && data.topic.size() > 0) {
                    view.showTopics(data.topic);
                }
            }
        });
    }
}
