/*
 * Sends a game room's requests to the server and hands each result to the attached RoomView. Each
 * public method builds one request from the app's base URL and the user's data in UserManager,
 * subscribes it through addSubscribe, and passes the parsed bean to one view callback. The
 * callbacks write to the inherited view field, so attachView must run before any request is made,
 * as the room's initPresenter does. getStartScore is the first half of taking a seat; the room
 * sends the seat command only after its result reaches onStartScore.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

import app.config.AppConstants;

import com.selrivel.mwbox.bean.card.PagCardBaseBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;
import java.util.List;

import manager.UserManager;
import mvp.BasePresenter;
import utils.NumberUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A game room's server calls: the balance, the balance for taking the seat, the round's frame, the
 * user's cards and the room's gift packs.
 */
public class TeamAwardPresenter extends BasePresenter<TeamAwardContract.RoomView> {

    /**
     * Reads the plain balance for display. A null body is dropped, so onScore only ever sees a
     * prepared bean. There is no loading indicator and no error override, so a failure is left to
     * HttpSubscriber's own handling.
     */
    public void getScore() {
        addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean bean) {
                        if (bean != null) {
                            // Both preparation calls run before the view sees the bean.
                            // getStartScore runs only initScoreCoinBean and skips setSpLevel.
                            bean.initScoreCoinBean();
                            bean.setSpLevel();
                            view.onScore(bean);
                        }
                    }
                });
    }

    /** Asks for the balance to take the seat with (1 while this user holds a seat, else 2). */
    public void getStartScore() {
        addSubscribe(HttpManager.getApi().getGameScoreStart(AppConstants.MW_TECH_URL + "game/user/v2/score",
                UserManager.getInstance().getUserId(), UserManager.getInstance().isGameBound() ? 1 : 2,
                UserManager.getInstance().getDeviceId()), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onStart() {
                // The indicator opens at the start and is closed in both _onNext and _onError, so
                // it closes whichever way the request ends.
                view.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean bean) {
                view.hideLoading();
                // A null bean closes the indicator but calls nothing else, so the seat request
                // stops without a message.
                if (bean != null) {
                    bean.initScoreCoinBean();
                    view.onStartScore(bean);
                }
            }

            @Override
            public void _onError(String message, int code) {
                view.hideLoading();
                // On failure the server's message is shown and onStartScore is not called, so no
                // seat command follows.
                view.showMessage(message);
            }
        });
    }

    public void getGifts() {
        // The user's current game type picks which packs come back. The list goes to onGiftList
        // unchecked, so that callback has to cope with an empty or null list.
        addSubscribe(HttpManager.getApi().getGiftNewUser(AppConstants.MW_TECH_URL + "game/user/v1/gift/list",
                UserManager.getInstance().getGameType()), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onNext(List<GiftNewUserBean> list) {
                view.onGiftList(list);
            }
        });
    }

    public void getCards(boolean shown) {
        addSubscribe(HttpManager.getApi().getPagCardNum(), new HttpSubscriber<PagCardBaseBean>() {
            @Override
            public void _onNext(PagCardBaseBean bean) {
                // A missing bean or total counts as "0", so onCards always gets text and always
                // runs before any tip.
                String cardNum = bean == null || bean.cardNumTotal == null ? "0" : bean.cardNumTotal;
                view.onCards(cardNum);
                if (shown) {
                    // The tip appears only when the caller passed shown. For example, "3" parses
                    // to 3, which is greater than 0, so the tip gets "3". "0" gives null, which
                    // means the buy-card tip. The 0 passed to parseInt is its fallback value.
                    view.onCardTip(NumberUtils.parseInt(cardNum, 0) > 0 ? cardNum : null);
                }
            }
        });
    }

    /** Uploads the round's frame under the round's name, for the game type mode. */
    public void uploadFrame(File file, String name, int mode) {
        // With no file, nothing is sent.
        if (file == null) {
            return;
        }
        // The form field is named "file" and carries the file's own name. The body is typed
        // multipart/form-data.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // The subscriber overrides nothing, so neither the returned text nor an error reaches the
        // view. The TTQ presenter's saveImage reports back either way.
        addSubscribe(HttpManager.getApi().uploadGameFile(part, name, mode, UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken()), new HttpSubscriber<String>() {
        });
    }
}
