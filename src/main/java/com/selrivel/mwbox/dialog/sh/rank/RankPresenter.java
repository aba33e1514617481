/*
 * Fetches the rank list of one game group and hands it to the view; an error only toasts and
 * leaves the shown rows as they are. No loading indicator is shown for this call.
 */
package com.selrivel.mwbox.dialog.sh.rank;

import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * The rank list of one game group (the home screen's tab key: 5, 999, 1000, 1002).
 */
public class RankPresenter extends BasePresenter<RankPresenter.View> {

    public interface View extends BaseView {
        void showRank(List<ChallengeRankBean> list);
    }

    public void loadRank(int type) {
        // The first argument is fixed at 1 and the type goes as text, so 999 is sent as "999".
        addSubscribe(HttpManager.getApi().getRankList(1, String.valueOf(type)), new HttpSubscriber<List<ChallengeRankBean>>() {
            @Override
            public void _onNext(List<ChallengeRankBean> list) {
                view.showRank(list);
            }

            @Override
            public void _onError(String message, int code) {
                view.showToast(message);
            }
        });
    }
}
