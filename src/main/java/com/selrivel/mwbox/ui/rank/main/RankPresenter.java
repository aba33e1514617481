/*
 * Fetches leaderboard lists for the rank screen. loadRankByModeOne and loadRankByModeTwo each send
 * getRankList with mode 1 or 2 and the tab type, and register the subscription through
 * addSubscribe. In _onNext they call setChallengeRank on each returned item, then hand the list to
 * the view's showRankListFirst or showRankListSecond respectively. Only the type strings "1" to
 * "6" start a request. Any other type, including null, sends nothing and produces no callback, so
 * the shown list stays as it was. A view must be attached before a load, because every callback
 * uses it.
 */
package com.selrivel.mwbox.ui.rank.main;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

public class RankPresenter extends BasePresenter<RankContract.View2> implements RankContract.Presenter {

    @Override
    public void loadRankByModeTwo(String type) {
        if (TextUtils.equals("1", type)) {
            // Mode 2 is the first argument, and the type string is passed to the API unchanged.
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    // Null and empty lists skip the per-item pass but still reach the view. The
                    // view, not this class, decides what an empty result does to the shown rows.
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    // showRankListSecond discards the list if mode one has been selected in the
                    // meantime.
                    view.showRankListSecond("1", rankList);
                }
            });
        } else if (TextUtils.equals("2", type)) {
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListSecond("2", rankList);
                }
            });
        } else if (TextUtils.equals("3", type)) {
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListSecond("3", rankList);
                }
            });
        } else if (TextUtils.equals("4", type)) {
            // Type "4" is the last type that the fragment's tabs use. Responses for the remaining
            // branches reach the view but are not routed to any adapter.
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListSecond("4", rankList);
                }
            });
        } else if (TextUtils.equals("5", type)) {
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListSecond("5", rankList);
                }
            });
        } else if (TextUtils.equals("6", type)) {
            // This is the last branch. A type outside "1" to "6" falls through with no request and
            // no callback.
            addSubscribe(HttpManager.getApi().getRankList(2, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListSecond("6", rankList);
                }
            });
        }
    }

    /**
     * Same shape as the mode-two loader, but it sends mode 1 and answers through
     * showRankListFirst.
     */
    @Override
    public void loadRankByModeOne(String type) {
        if (TextUtils.equals("1", type)) {
            // Mode 1 is the first argument here. It is the only difference in the request compared
            // with the mode-two loader.
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    // Each item is prepared before the view sees the list, so every row the
                    // adapter binds has been passed through setChallengeRank.
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    // showRankListFirst applies the list only while R.id.Ff is still checked.
                    view.showRankListFirst("1", rankList);
                }
            });
        } else if (TextUtils.equals("2", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListFirst("2", rankList);
                }
            });
        } else if (TextUtils.equals("3", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListFirst("3", rankList);
                }
            });
        } else if (TextUtils.equals("4", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListFirst("4", rankList);
                }
            });
        } else if (TextUtils.equals("5", type)) {
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    view.showRankListFirst("5", rankList);
                }
            });
        } else if (TextUtils.equals("6", type)) {
            // Type "6" starts a request in mode one as well. A type outside "1" to "6" leaves the
            // current list untouched.
            addSubscribe(HttpManager.getApi().getRankList(1, type), new HttpSubscriber<List<ChallengeRankBean>>() {
                @Override
                public void _onNext(List<ChallengeRankBean> rankList) {
                    super._onNext(rankList);
                    if (rankList != null && rankList.size() > 0) {
                        for (ChallengeRankBean challengeRank : rankList) {
                            challengeRank.setChallengeRank();
                        }
                    }
                    // The callback runs whenever _onNext fires for this subscription, so the view
                    // must still be attached at that point.
                    view.showRankListFirst("6", rankList);
                }
            });
        }
    }
}
