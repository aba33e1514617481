/*
 * Pairs the welfare presenter interface with its view interface: the presenter loads gift packages
 * and pay channels, and the view receives them through showGameDeposits and showPayChannels.
 */
package app.welfare;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;

import java.util.List;

public class WelfareContracts {
   public interface WelfarePresenter {
      void loadPayChannels(GameDepositBean deposit);

      void getGameWelfareGif();
   }

   public interface WelfareView extends BaseView {
      void showPayChannels(GameDepositBean deposit, List<PayChannelBean> channels);

      void showGameDeposits(List<GameDepositBean> deposits, int position);
   }
}
