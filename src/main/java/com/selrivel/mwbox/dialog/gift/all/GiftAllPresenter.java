/*
 * Issues HTTP requests and reports their results to the view. loadNewUserInfo, loadTodayDeposits
 * and loadDepositList run as a chain, each starting the next from its callbacks. A failure in
 * either of the first two still continues the chain with null data, so the view always gets one
 * onDepositListLoaded call per chain. receiveGift and loadPayChannels are standalone requests that
 * show loading, then hide it and either toast the error or report success.
 */
package com.selrivel.mwbox.dialog.gift.all;

import mvp.BasePresenter;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.task.GiftSignReceiveBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

public class GiftAllPresenter extends BasePresenter<GiftAllContract.View2> implements GiftAllContract.Presenter {

    @Override
    public void receiveGift(final int giftType, final int token, final int id) {
        addSubscribe(HttpManager.getApi().getNewUserReceive(token, id), new HttpSubscriber<GiftSignReceiveBean>() {

            @Override
            public void _onStart() {
                super._onStart();
                GiftAllPresenter.this.view.showLoading();
            }

            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                GiftAllPresenter.this.view.hideLoading();
                GiftAllPresenter.this.view.showToast(message);
            }

            @Override
            public void _onNext(GiftSignReceiveBean jsonObject) {
                super._onNext(jsonObject);
                
                GiftAllPresenter.this.view.hideLoading();
                GiftAllPresenter.this.view.showToast("领取成功");
                GiftAllPresenter.this.view.onGiftReceived(giftType, id);
            }
        });
    }

    @Override
    public void loadPayChannels(final GameDepositBean gameDepositBean) {
        addSubscribe(HttpManager.getApi().getPayChannel(App.getInstance().getAppType()), new HttpSubscriber<List<PayChannelBean>>() {

            @Override
            public void _onStart() {
                super._onStart();
                GiftAllPresenter.this.view.showLoading();
            }

            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                GiftAllPresenter.this.view.hideLoading();
                GiftAllPresenter.this.view.showToast(message);
            }

            @Override
            public void _onNext(List<PayChannelBean> payChannelBeanList) {
                super._onNext(payChannelBeanList);
                
                GiftAllPresenter.this.view.hideLoading();
                GiftAllPresenter.this.view.onPayChannelsLoaded(gameDepositBean, payChannelBeanList);
            }
        });
    }

    @Override
    public void loadDepositList(final boolean pop, final int giftStatus, final NewUserBirthdayBase newUserBirthdayBase, final List<GameDepositBean> giftTodayTodayList, final int giftTodayTodayIndex) {
        // Fetches the list of type 4 and always ends the chain. On error it still reports to the
        // view, with a null list.
        addSubscribe(HttpManager.getApi().getGameDepositList(4), new HttpSubscriber<List<GameDepositBean>>() {

            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                GiftAllPresenter.this.view.hideLoading();
                GiftAllPresenter.this.view.onDepositListLoaded(pop, giftStatus, newUserBirthdayBase, giftTodayTodayList, giftTodayTodayIndex, null);
            }

            @Override
            public void _onNext(List<GameDepositBean> list) {
                super._onNext(list);
                
                GiftAllPresenter.this.view.hideLoading();
                GiftAllPresenter.this.view.onDepositListLoaded(pop, giftStatus, newUserBirthdayBase, giftTodayTodayList, giftTodayTodayIndex, list);
            }
        });
    }

    @Override
    public void loadTodayDeposits(final boolean pop, final int giftStatus, final NewUserBirthdayBase newUserBirthdayBase) {
        // Fetches the list of type 17. On error it falls through to loadDepositList with no today
        // list and index 0.
        addSubscribe(HttpManager.getApi().getGameDepositList(17), new HttpSubscriber<List<GameDepositBean>>() {

            @Override
            public void _onError(String message, int errorCode) {
                super._onError(message, errorCode);
                GiftAllPresenter.this.loadDepositList(pop, giftStatus, newUserBirthdayBase, null, 0);
            }

            @Override
            public void _onNext(List<GameDepositBean> list) {
                super._onNext(list);
                
                // Finds the index of the first entry with todayFlag and marks mToday only on
                // entries before it. For flags [false, false, true, false], index is 2 and mToday
                // is [true, true, false, false]. With no flagged entry, every entry gets mToday
                // and the index falls back to 0.
                boolean todayFound = false;
                int index = -1;

                if (list != null) {
                    if (!list.isEmpty()) {
                        int j = 0;

                        for (j = 0; j < list.size(); j++) {
                            GameDepositBean gameDepositBean = list.get(j);

                            if (index == -1 && gameDepositBean.todayFlag) {
                                index = j;
                            }

                            if (!todayFound && gameDepositBean.todayFlag) {
                                todayFound = true;
                            }

                            // only items ahead of the first one flagged for today are marked
                            if (!todayFound) {
                                gameDepositBean.mToday = true;
                            } else {
                                gameDepositBean.mToday = false;
                            }
                        }
                    }
                }

                // The list is passed on even when it is null or empty, in which case the index is
                // 0.
                GiftAllPresenter.this.loadDepositList(pop, giftStatus, newUserBirthdayBase, list, index == -1 ? 0 : index);
            }
        });
    }

    @Override
    public void loadNewUserInfo(final boolean pop, final int giftStatus) {
        addSubscribe(HttpManager.getApi().getNewUserInfo(0, 0), new HttpSubscriber<NewUserBirthdayBase>() {

            @Override
            public void _onStart() {
                super._onStart();
                // The loading indicator appears only for a pop request, though loadDepositList
                // hides it at the end of every chain.
                if (pop) {
                    GiftAllPresenter.this.view.showLoading();
                }
            }

            @Override
            public void _onError(String message, int errorCode) {
                // Errors skip the new-user data and continue the chain with null.
                super._onError(message, errorCode);
                GiftAllPresenter.this.loadTodayDeposits(pop, giftStatus, null);
            }

            @Override
            public void _onNext(NewUserBirthdayBase newUserBirthdayBase) {
                super._onNext(newUserBirthdayBase);
                
                // Builds a summary entry from the first new-user item, stamped with the current
                // device time, and attaches the whole new-user list as its chargeList. It is
                // stored on the base as mTimeNew. When the list is missing or empty, mTimeNew is
                // left unset.
                if (newUserBirthdayBase != null && newUserBirthdayBase.newUser != null && !newUserBirthdayBase.newUser.isEmpty()) {
                    GiftNewUserBean giftNewUserBean = newUserBirthdayBase.newUser.get(0);
                    GiftNewUserBean giftNewUserBean1 = new GiftNewUserBean();
                    giftNewUserBean1.imageShowUrl = giftNewUserBean.imageShowUrl;
                    giftNewUserBean1.imageUrl = giftNewUserBean.imageUrl;
                    giftNewUserBean1.sysTime = giftNewUserBean.sysTime;
                    giftNewUserBean1.endTime = giftNewUserBean.endTime;
                    giftNewUserBean1.mSystemTimeApp = System.currentTimeMillis();
                    giftNewUserBean1.setEndTime(System.currentTimeMillis());
                    giftNewUserBean1.chargeList = newUserBirthdayBase.newUser;
                    newUserBirthdayBase.mTimeNew = giftNewUserBean1;
                }

                GiftAllPresenter.this.loadTodayDeposits(pop, giftStatus, newUserBirthdayBase);
            }
        });
    }
}
