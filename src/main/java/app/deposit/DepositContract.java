/*
 * Declares the contract between the deposit dialog and its presenter. The presenter API starts
 * requests for the score, the score exchange, pay channels, deposit lists by type and VIP info.
 * The view receives each result through the matching callback.
 */
package app.deposit;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;

import java.util.List;

public class DepositContract {
    public interface DepositView extends BaseView {
        void showPayChannels(List<PayChannelBean> list);

        void onExchangeSuccess(String score);

        void onDepositsLoaded(int type, List<GameDepositBean> list);

        void showScore(String coinName, GameScoreCoinBean bean);

        void showDeposits(int type, List<GameDepositBean> list);
    }

    public interface DepositPresenterApi {
        void exchangeScore(String score);

        void loadPayChannels();

        void loadScore(String coinName);

        void getGameDepositList(int type);

        void getVipInfo();

        void loadDeposits(int type);
    }
}
