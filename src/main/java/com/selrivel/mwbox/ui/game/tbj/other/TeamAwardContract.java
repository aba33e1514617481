package com.selrivel.mwbox.ui.game.tbj.other;

import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;

import java.util.List;

import mvp.BaseView;

/**
 * A game room and its presenter (the coin-pusher, BBL, JBCS, NMW and ZWW rooms): the balance, the
 * balance for taking the seat, and the round's frame.
 */
public final class TeamAwardContract {

    public interface RoomView extends BaseView {
        void onScore(GameScoreCoinBean bean);

        /** The balance at the seat request; the room then takes the seat. */
        void onStartScore(GameScoreCoinBean bean);

        /** The new-user gift packs for the room's banner. */
        default void onGiftList(List<GiftNewUserBean> list) {
        }

        /** The number of cards the user holds. */
        default void onCards(String cardNum) {
        }

        /** Asked for the cards: their tip (cardNum held), or with none the buy-card tip (null). */
        default void onCardTip(String cardNum) {
        }
    }
}
