/*
 * Declares the deposit screen's two sides as a pair of interfaces. Presenter methods each start
 * one server request, and View2 methods are the callbacks that deliver its result or success
 * signal. Most View2 callbacks match one Presenter method, but getVipInfo has no callback of its
 * own and reaches the view only through showGameScore.
 */
package com.selrivel.mwbox.ui.deposit;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.util.List;

public class DepositContract {
    /**
     * Requests the deposit screen can make; each method returns at once and its outcome arrives
     * later through a View2 callback.
     */
    public interface Presenter {
        void exchangeScore(String score);

        void obtainNum(String lotteryId);

        void loadPayChannels();

        void getCardInfo();

        void getGameDepositList(int gameCode);

        void getLotteryNum();

        void getReceive();

        void getVipInfo();

        void loadGameScore(String rankConvert);
    }

    /**
     * Result callbacks for the deposit screen; loading and toast calls come from BaseView.
     */
    public interface View2 extends BaseView {
        void showPayChannels(List<PayChannelBean> list);

        void onObtainNumSuccess();

        void showGameScore(String rankConvert, GameScoreCoinBean gameScoreCoinBean);

        void showGameDepositList(int gameCode, List<GameDepositBean> list);

        void onExchangeSuccess(String score);

        void onReceiveSuccess();

        void showLotteryNum(LotteryNumBean lotteryNumBean);

        void showCardInfo(int count, List<GameCardBean> list);
    }
}
