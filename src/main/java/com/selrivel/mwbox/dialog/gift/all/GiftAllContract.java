/*
 * Pairs the gift dialog's presenter and view. The presenter's load methods form a chain whose
 * final result reaches the view through onDepositListLoaded. Separate calls receive a gift or
 * fetch pay channels.
 */
package com.selrivel.mwbox.dialog.gift.all;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.NewUserBirthdayBase;
import com.selrivel.mwbox.bean.pay.PayChannelBean;

import java.util.List;

public class GiftAllContract {

    public interface Presenter {

        void receiveGift(int giftType, int token, int id);

        void loadPayChannels(GameDepositBean gameDepositBean);

        /**
         * Receives the results of the earlier steps so all of them arrive at the view together.
         */
        void loadDepositList(boolean pop, int giftStatus, NewUserBirthdayBase newUserBirthdayBase, List<GameDepositBean> giftTodayTodayList, int giftTodayTodayIndex);

        void loadTodayDeposits(boolean pop, int giftStatus, NewUserBirthdayBase newUserBirthdayBase);

        /**
         * Starts the chain: new-user info, then today's deposits, then the deposit list.
         */
        void loadNewUserInfo(boolean pop, int giftStatus);
    }

    public interface View2 extends BaseView {

        /**
         * gameDepositBeanList is null when the final request fails. The earlier arguments are
         * passed through unchanged.
         */
        void onDepositListLoaded(boolean pop, int giftStatus, NewUserBirthdayBase newUserBirthdayBase, List<GameDepositBean> giftTodayTodayList, int giftTodayTodayIndex, List<GameDepositBean> gameDepositBeanList);

        void onPayChannelsLoaded(GameDepositBean gameDepositBean, List<PayChannelBean> payChannelBeanList);

        void onGiftReceived(int giftType, int token);
    }
}
