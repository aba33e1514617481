/*
 * Pairs a card list view callback with the loader that drives it: loadCards(cardType, page)
 * answers later through onCardsLoaded with that type and page.
 */
package com.selrivel.mwbox.ui.user.card;

import mvp.BaseView;

import com.selrivel.mwbox.bean.card.PagCardBean;

import java.util.List;

public class CardContract {

    public interface CardView extends BaseView {

        void onCardsLoaded(int cardType, int page, List<PagCardBean> cards);
    }

    public interface CardLoader {

        void loadCards(int cardType, int page);
    }
}
