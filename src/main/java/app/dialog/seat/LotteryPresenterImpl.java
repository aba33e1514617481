/*
 * Connects the lottery dialog to two HTTP requests and reports each result through LotteryView.
 * obtainNum claims extra draws and calls onNumObtained on success. getLotteryReceive requests type
 * draws and passes the results to showLotteryNums. Both show loading on start and hide it on every
 * outcome.
 */
package app.dialog.seat;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

public class LotteryPresenterImpl extends BasePresenter<LotteryContract.LotteryView> implements LotteryContract.LotteryPresenter {

    @Override
    public void obtainNum(String num) {
        // The first argument is always 1; num is the string count, which the dialog fills from its
        // receiveTime.
        addSubscribe(HttpManager.getApi().getObtainNum(1, num), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int status) {
                super._onError(message, status);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onNext(JsonNull result) {
                super._onNext(result);
                view.hideLoading();
                view.onNumObtained();
            }
        });
    }

    @Override
    public void getLotteryReceive(int type) {
        addSubscribe(HttpManager.getApi().getLotteryReceive(type), new HttpSubscriber<List<LotteryNumBean>>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int status) {
                super._onError(message, status);
                view.hideLoading();
                view.showToast(message);
                // On error it still calls showLotteryNums(null), so the view drops older results
                // and does not spin.
                view.showLotteryNums(null);
            }

            @Override
            public void _onNext(List<LotteryNumBean> result) {
                super._onNext(result);
                view.hideLoading();
                // An empty list becomes null, so the view only ever receives null or a non-empty
                // list.
                if (result != null && result.size() > 0) {
                    view.showLotteryNums(result);
                } else {
                    view.showLotteryNums(null);
                }
            }
        });
    }
}
