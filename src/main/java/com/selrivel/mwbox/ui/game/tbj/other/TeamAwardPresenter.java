package com.selrivel.mwbox.ui.game.tbj.other;

import app.config.AppConstants;

import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;

import manager.UserManager;
import mvp.BasePresenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A game room's server calls: the balance, the balance for taking the seat, the round's frame.
 */
public class TeamAwardPresenter extends BasePresenter<TeamAwardContract.RoomView> {

    public void getScore() {
        addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean bean) {
                        if (bean != null) {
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
                view.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean bean) {
                view.hideLoading();
                if (bean != null) {
                    bean.initScoreCoinBean();
                    view.onStartScore(bean);
                }
            }

            @Override
            public void _onError(String message, int code) {
                view.hideLoading();
                view.showMessage(message);
            }
        });
    }

    /** Uploads the round's frame under the round's name, for the game type mode. */
    public void uploadFrame(File file, String name, int mode) {
        if (file == null) {
            return;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        addSubscribe(HttpManager.getApi().uploadGameFile(part, name, mode, UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken()), new HttpSubscriber<String>() {
        });
    }
}
