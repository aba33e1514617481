/*
 * Turns view requests into HTTP calls through HttpManager.getApi() and hands the parsed results to
 * the attached DepositView. getVipInfo chains into loadScore and passes the VIP bean's rankConvert
 * as the coin name, so one VIP response can start a second request whose result reaches showScore.
 * Deposit lists come from the same getGameDepositList endpoint by two paths. getGameDepositList
 * feeds showDeposits when a tab is switched, while loadDeposits feeds onDepositsLoaded with
 * loading feedback. Callbacks call view without a null check.
 */
package app.deposit;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import app.config.AppConstants;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

/**
 * Every request goes through addSubscribe and reports to view. Only exchangeScore and
 * loadDeposits show loading and error toasts here.
 */
public class DepositPresenter extends BasePresenter<DepositContract.DepositView> implements DepositContract.DepositPresenterApi {

    @Override
    public void loadScore(String coinName) {

        // Requests the score from the score path under MW_TECH_URL. A null body is ignored;
        // otherwise initScoreCoinBean runs on the bean before it reaches showScore together with
        // the caller's coinName.
        addSubscribe(HttpManager.getApi().getGameScore(
                        AppConstants.MW_TECH_URL + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean data) {
                        super._onNext(data);
                        if (data != null) {
                            data.initScoreCoinBean();
                            view.showScore(coinName, data);
                        }
                    }
                });
    }

    @Override
    public void exchangeScore(String amount) {
        // Sends the amount with a fixed second argument of 2. The body is typed JsonNull and never
        // read, so success is signalled only by reaching _onNext.
        addSubscribe(HttpManager.getApi().getExGame(
                        AppConstants.MW_TECH_URL + "game/user/v1/score/exchange",
                        amount, 2), new HttpSubscriber<JsonNull>() {
                    @Override
                    public void _onError(String exceptionMsg, int errorCode) {
                        super._onError(exceptionMsg, errorCode);
                        // Hides the loading shown in _onStart before the server's message is
                        // toasted, so a failed exchange leaves the form usable.
                        view.hideLoading();
                        view.showToast(exceptionMsg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(JsonNull data) {
                        super._onNext(data);
                        // Hides the loading before onExchangeSuccess, because in GameDepositDialog
                        // that callback dismisses the dialog.
                        view.hideLoading();
                        view.showToast("兑换成功");
                        view.onExchangeSuccess(amount);
                    }
                });
    }

    @Override
    public void loadPayChannels() {
        // Requests channels for the app type from App.getInstance(). The list is passed on as
        // received, with no null or empty check.
        addSubscribe(HttpManager.getApi().getPayChannel(App.getInstance().getAppType()),
                new HttpSubscriber<List<PayChannelBean>>() {
                    @Override
                    public void _onNext(List<PayChannelBean> list) {
                        super._onNext(list);
                        view.showPayChannels(list);
                    }
                });
    }

    @Override
    public void getGameDepositList(int tabType) {
        // Each branch from 1 to 5 sends tabType unchanged and echoes it back. For example, 3
        // requests list 3 and then calls showDeposits(3, list). Any other value, such as 0 or 6,
        // sends no request and produces no callback.
        if (tabType == 1) {
            addSubscribe(HttpManager.getApi().getGameDepositList(tabType),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> list) {
                            super._onNext(list);
                            view.showDeposits(1, list);
                        }
                    });
        } else if (tabType == 2) {
            addSubscribe(HttpManager.getApi().getGameDepositList(tabType),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> list) {
                            super._onNext(list);
                            view.showDeposits(2, list);
                        }
                    });
        } else if (tabType == 3) {
            addSubscribe(HttpManager.getApi().getGameDepositList(tabType),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> list) {
                            super._onNext(list);
                            view.showDeposits(3, list);
                        }
                    });
        } else if (tabType == 4) {
            addSubscribe(HttpManager.getApi().getGameDepositList(tabType),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> list) {
                            super._onNext(list);
                            view.showDeposits(4, list);
                        }
                    });
        } else if (tabType == 5) {
            addSubscribe(HttpManager.getApi().getGameDepositList(tabType),
                    new HttpSubscriber<List<GameDepositBean>>() {
                        @Override
                        public void _onNext(List<GameDepositBean> list) {
                            super._onNext(list);
                            view.showDeposits(5, list);
                        }
                    });
        }
    }

    @Override
    public void getVipInfo() {
        addSubscribe(HttpManager.getApi().getVipInfo(),
                new HttpSubscriber<VipInfoBean>() {
                    @Override
                    public void _onNext(VipInfoBean bean) {
                        super._onNext(bean);
                        // When the bean is null or rankCharge is empty, nothing is saved and no
                        // score request follows, so showScore does not run for this response.
                        if (bean != null && !TextUtils.isEmpty(bean.rankCharge)) {
                            bean.saveLevelData();
                            // rankConvert becomes the coinName that showScore uses as the divisor
                            // argument and in its ":1" label.
                            loadScore(bean.rankConvert);
                        }
                    }
                });
    }

    @Override
    public void loadDeposits(int type) {
        // Unlike getGameDepositList, any type is sent, and the result goes to onDepositsLoaded. In
        // GameDepositDialog, that callback also shows the dialog and starts the channel and VIP
        // requests.
        addSubscribe(HttpManager.getApi().getGameDepositList(type),
                new HttpSubscriber<List<GameDepositBean>>() {
                    @Override
                    public void _onError(String exceptionMsg, int errorCode) {
                        super._onError(exceptionMsg, errorCode);
                        view.hideLoading();
                        view.showToast(exceptionMsg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(List<GameDepositBean> list) {
                        super._onNext(list);
                        view.hideLoading();
                        // The type passed in is echoed back so the view can route the list to the
                        // matching grid.
                        view.onDepositsLoaded(type, list);
                    }
                });
    }
}
