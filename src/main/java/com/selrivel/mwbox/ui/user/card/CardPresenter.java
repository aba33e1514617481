/*
 * Fetches prop cards for one card type and page, ten per page, reshapes the response and hands the
 * resulting list to the view. Types 2, 4 and 5 are counters, so the response's cardNum becomes a
 * single named card. Type 3 keeps the server's card list and rewrites each expiry time for
 * display. Every callback passes back the requested type and page along with the list.
 */
package com.selrivel.mwbox.ui.user.card;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.selrivel.mwbox.bean.card.PagCardBaseBean;
import com.selrivel.mwbox.bean.card.PagCardBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import utils.TimeFormatter;

public class CardPresenter extends BasePresenter<CardContract.CardView> implements CardContract.CardLoader {

    @Override
    public void loadCards(int cardType, int page) {
        // Only types 2 to 5 send a request; any other cardType returns without calling the view.
        if (cardType == 2) {
            addSubscribe(HttpManager.getApi().getPagCards(cardType, page, 10), new HttpSubscriber<PagCardBaseBean>() {
                @Override
                public void _onNext(PagCardBaseBean bean) {
                    super._onNext(bean);
                    if (bean != null) {
                        List<PagCardBean> cards = new ArrayList<>();
                        PagCardBean card = new PagCardBean();
                        card.cardName = "挑战卡";
                        // An empty or null cardNum becomes "0", so a response with no count still
                        // shows one card reading 0. The list always holds exactly this one card
                        // and replaces any cardList the server sent.
                        card.cardNum = TextUtils.isEmpty(bean.cardNum) ? "0" : bean.cardNum;
                        cards.add(card);
                        bean.cardList = cards;
                    }
                    // A null response still reaches the view, with a null list rather than an
                    // empty one.
                    view.onCardsLoaded(2, page, bean != null ? bean.cardList : null);
                }
            });
        } else if (cardType == 3) {
            // 时间卡
            addSubscribe(HttpManager.getApi().getPagCards(cardType, page, 10), new HttpSubscriber<PagCardBaseBean>() {
                @Override
                public void _onNext(PagCardBaseBean bean) {
                    super._onNext(bean);
                    if (bean != null) {
                        List<PagCardBean> cards = bean.cardList;
                        if (cards != null && !cards.isEmpty()) {
                            for (PagCardBean card : bean.cardList) {
                                // Cards with an empty cardTime keep it unchanged. The others are
                                // rewritten in place into the 有效期至 display text, which
                                // PropCardAdapter then shows as it is.
                                if (!TextUtils.isEmpty(card.cardTime)) {
                                    // yyyy-MM-dd HH:mm:ss -> yyyy年MM月dd日
                                    card.cardTime = String.format("有效期至%s", TimeFormatter.formatTime(card.cardTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
                                }
                            }
                        }
                    }
                    view.onCardsLoaded(3, page, bean != null ? bean.cardList : null);
                }
            });
        } else if (cardType == 4) {
            addSubscribe(HttpManager.getApi().getPagCards(cardType, page, 10), new HttpSubscriber<PagCardBaseBean>() {
                @Override
                public void _onNext(PagCardBaseBean bean) {
                    super._onNext(bean);
                    if (bean != null) {
                        List<PagCardBean> cards = new ArrayList<>();
                        PagCardBean card = new PagCardBean();
                        card.cardName = "组队卡";
                        // Same single-card shape as type 2, named 组队卡.
                        card.cardNum = TextUtils.isEmpty(bean.cardNum) ? "0" : bean.cardNum;
                        cards.add(card);
                        bean.cardList = cards;
                    }
                    view.onCardsLoaded(4, page, bean != null ? bean.cardList : null);
                }
            });
        } else if (cardType == 5) {
            addSubscribe(HttpManager.getApi().getPagCards(cardType, page, 10), new HttpSubscriber<PagCardBaseBean>() {
                @Override
                public void _onNext(PagCardBaseBean bean) {
                    super._onNext(bean);
                    if (bean != null) {
                        List<PagCardBean> cards = new ArrayList<>();
                        PagCardBean card = new PagCardBean();
                        // Same shape again for 独享卡; the count is the string taken straight from
                        // the response.
                        card.cardName = "独享卡";
                        card.cardNum = TextUtils.isEmpty(bean.cardNum) ? "0" : bean.cardNum;
                        cards.add(card);
                        bean.cardList = cards;
                    }
                    view.onCardsLoaded(5, page, bean != null ? bean.cardList : null);
                }
            });
        }
    }
}
