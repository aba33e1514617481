/*
 * Requests pages of game records from the HTTP API and forwards them to the view. Each loader
 * subscribes through addSubscribe with a category code. In _onNext it rewrites every record's
 * score in place as a formatted number signed by direction, then hands the list and the request
 * page to one view callback. Null or empty responses skip the rewrite but are still delivered.
 * Deletion drives the view's loading indicator and toast, and reports the id back only when the
 * request succeeds.
 */
package com.selrivel.mwbox.ui.user.record;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import utils.NumberUtils;

public class GameRecordPresenter extends BasePresenter<GameRecordContract.View2> implements GameRecordContract.Presenter {

    @Override
    public void loadGameRecords(final int page, String tab) {
        // The second argument is the only difference between the four getGameRecord loaders: 1
        // here, 4 for recent, 2 for win and 3 for amount records.
        addSubscribe(HttpManager.getApi().getGameRecord(tab, 1, 10, page), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onNext(List<GameRecordBean> data) {
                super._onNext(data);
                // Because the rewrite is only guarded and not a return, a null or empty list still
                // reaches onRecords, so the view must accept both.
                if (data != null && data.size() > 0) {
                    for (GameRecordBean bean : data) {
                        bean.score = NumberUtils.formatNumber(bean.score);
                        // Direction 1 yields a leading "-" and every other value "+"; a formatted
                        // "12" becomes "-12" or "+12".
                        if (bean.direction == 1) {
                            bean.score = "-" + bean.score;
                        } else {
                            bean.score = "+" + bean.score;
                        }
                    }
                }
                // The page is echoed from the request unchanged.
                view.onRecords(page, data);
            }
        });
    }

    @Override
    public void loadRecentRecords(int page, String tab) {
        addSubscribe(HttpManager.getApi().getGameRecord(tab, 4, 10, page), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onNext(List<GameRecordBean> data) {
                super._onNext(data);
                if (data != null && data.size() > 0) {
                    for (GameRecordBean bean : data) {
                        bean.score = NumberUtils.formatNumber(bean.score);
                        if (bean.direction == 1) {
                            bean.score = "-" + bean.score;
                        } else {
                            bean.score = "+" + bean.score;
                        }
                    }
                }
                view.onRecentRecords(page, data);
            }
        });
    }

    @Override
    public void loadWinRecords(int page, String tab) {
        addSubscribe(HttpManager.getApi().getGameRecord(tab, 2, 10, page), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onNext(List<GameRecordBean> data) {
                super._onNext(data);
                if (data != null && data.size() > 0) {
                    for (GameRecordBean bean : data) {
                        bean.score = NumberUtils.formatNumber(bean.score);
                        if (bean.direction == 1) {
                            bean.score = "-" + bean.score;
                        } else {
                            bean.score = "+" + bean.score;
                        }
                    }
                }
                // Win records are delivered through onConsumeRecords.
                view.onConsumeRecords(page, data);
            }
        });
    }

    @Override
    public void delGameRecord(String id) {
        addSubscribe(HttpManager.getApi().delGameRecord(id), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                // The server's error message becomes the toast, and onRecordDeleted is not called.
                view.showToast(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                // Loading is shown when the request starts and hidden in both _onNext and
                // _onError.
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.hideLoading();
                view.showToast("删除成功");
                // The id comes from the method parameter, since the JsonNull response carries no
                // data.
                view.onRecordDeleted(id);
            }
        });
    }

    @Override
    public void loadOtherRecords(int page, String tab, int state) {
        // Both branches send the raw state to the server but report a fixed tag to the view: 1 for
        // state 1 and 2 for any other value, so state 0 or 3 both arrive as 2.
        if (state == 1) {
            addSubscribe(HttpManager.getApi().getGameRecordOther(tab, 5, 10, page, state), new HttpSubscriber<List<GameRecordBean>>() {
                @Override
                public void _onNext(List<GameRecordBean> data) {
                    super._onNext(data);
                    if (data != null && data.size() > 0) {
                        for (GameRecordBean bean : data) {
                            bean.score = NumberUtils.formatNumber(bean.score);
                            if (bean.direction == 1) {
                                bean.score = "-" + bean.score;
                            } else {
                                bean.score = "+" + bean.score;
                            }
                        }
                    }
                    view.onOtherRecords(page, 1, data);
                }
            });
        } else {
            addSubscribe(HttpManager.getApi().getGameRecordOther(tab, 5, 10, page, state), new HttpSubscriber<List<GameRecordBean>>() {
                @Override
                public void _onNext(List<GameRecordBean> data) {
                    super._onNext(data);
                    if (data != null && data.size() > 0) {
                        for (GameRecordBean bean : data) {
                            bean.score = NumberUtils.formatNumber(bean.score);
                            if (bean.direction == 1) {
                                bean.score = "-" + bean.score;
                            } else {
                                bean.score = "+" + bean.score;
                            }
                        }
                    }
                    view.onOtherRecords(page, 2, data);
                }
            });
        }
    }

    @Override
    public void loadAmountRecords(int page, String tab) {
        addSubscribe(HttpManager.getApi().getGameRecord(tab, 3, 10, page), new HttpSubscriber<List<GameRecordBean>>() {
            @Override
            public void _onNext(List<GameRecordBean> data) {
                super._onNext(data);
                if (data != null && data.size() > 0) {
                    for (GameRecordBean bean : data) {
                        bean.score = NumberUtils.formatNumber(bean.score);
                        if (bean.direction == 1) {
                            bean.score = "-" + bean.score;
                        } else {
                            bean.score = "+" + bean.score;
                        }
                        // Amount records also get "RMB" appended with no space, so an amount of 50
                        // is shown as "50RMB".
                        bean.amount = bean.amount + "RMB";
                    }
                }
                view.onAmountRecords(page, data);
            }
        });
    }
}
