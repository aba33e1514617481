/*
 * Runs the two welfare HTTP requests for the view: one fetches the pay channel list for the app
 * type, and the other fetches the gift package list with request argument 17. Each request shows
 * loading on start and hides it on a result or an error, then reports back through the view. On an
 * error it also toasts the message and passes null data.
 */
package app.welfare;

import mvp.BasePresenter;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

public class WelfarePresenterImpl extends BasePresenter<WelfareContracts.WelfareView> implements WelfareContracts.WelfarePresenter {

    /**
     * 加载支付渠道
     * @param gameDeposit
     */
    @Override
    public void loadPayChannels(GameDepositBean gameDeposit) {
        addSubscribe(HttpManager.getApi().getPayChannel(App.getInstance().getAppType()), new HttpSubscriber<List<PayChannelBean>>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToast(message);
                // A failed channel request still calls showPayChannels with null channels, so the
                // pay dialog opens anyway.
                view.showPayChannels(gameDeposit, null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(List<PayChannelBean> channels) {
                super._onNext(channels);
                view.hideLoading();
                view.showPayChannels(gameDeposit, channels);
            }
        });
    }

    /**
     * 加载游戏礼包
     */
    @Override
    public void getGameWelfareGif() {
        addSubscribe(HttpManager.getApi().getGameDepositList(17),
                new HttpSubscriber<List<GameDepositBean>>() {
            //失败
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showToast(message);
                // Passing null makes DailyGiftDialog.showGameDeposits tear the dialog down instead
                // of showing it.
                view.showGameDeposits(null, 0);
            }

                    //开始请求
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

                    //有结果
            @Override
            public void _onNext(List<GameDepositBean> deposits) {
                super._onNext(deposits);
                view.hideLoading();
                // beforeToday stays true until the first package with todayFlag, so mToday is true
                // only for the packages ahead of it. For example, flags false, false, true, false
                // give mToday true, true, false, false and todayIndex 2.
                boolean beforeToday = true;
                int index = 0;
                int todayIndex = -1;
                int foundIndex;

                // 标记今天之前的礼包，并找到第一个今天可买的位置
                if (deposits != null && !deposits.isEmpty()) {
                    while (true) {
                        // foundIndex is refreshed at the top of each pass, so it holds the final
                        // todayIndex when the loop breaks.
                        foundIndex = todayIndex;
                        if (index >= deposits.size()) {
                            break;
                        }

                        GameDepositBean deposit = deposits.get(index);
                        if (todayIndex == -1 && deposit.todayFlag) {
                            todayIndex = index;
                        }

                        if (beforeToday && deposit.todayFlag) {
                            beforeToday = false;
                        }

                        deposit.mToday = beforeToday;

                        ++index;
                    }
                } else {
                    foundIndex = -1;
                }

                // An empty list, or one with no todayFlag package, falls back to position 0, so
                // the -1 marker never reaches the view and the list scrolls to the top.
                int position = 0;
                if (foundIndex != -1) {
                    position = foundIndex;
                }

                view.showGameDeposits(deposits, position);
            }
        });
    }
}
