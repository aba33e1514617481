/*
 * Sends the TTQ room's requests and hands each result to the attached CompetitionView. release
 * fetches the seat balance for onScoreCoinRequest, showing a loading indicator and any error
 * message. getScore reads the balance for onGameScoreCoin. saveImage uploads a frame file. The
 * view field is written in every callback, so attachView must have run first. Unlike the other
 * room presenter, the upload reports back to the view on both success and error.
 */
package com.selrivel.mwbox.ui.game.ttq;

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
 * The TTQ room's server calls: the balance when taking the seat, the balance, and the round's frame.
 */
public class TeamAwardPresenter extends BasePresenter<TeamAwardContract.CompetitionView> {

    /** Asks for the balance to take the seat with (1 while this user holds a seat, else 2). */
    public void release() {
        addSubscribe(HttpManager.getApi().getGameScoreStart(AppConstants.MW_TECH_URL + "game/user/v2/score",
                UserManager.getInstance().getUserId(), UserManager.getInstance().isGameBound() ? 1 : 2,
                UserManager.getInstance().getDeviceId()), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onStart() {
                // The indicator opens here and is closed in both _onNext and _onError.
                view.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean bean) {
                view.hideLoading();
                // A null bean closes the indicator and stops there, so no seat follows.
                if (bean != null) {
                    bean.initScoreCoinBean();
                    view.onScoreCoinRequest(bean);
                }
            }

            @Override
            public void _onError(String message, int code) {
                view.hideLoading();
                // On failure only the server's message is shown, and onScoreCoinRequest is not
                // called.
                view.showMessage(message);
            }
        });
    }

    public void getScore() {
        // Unlike the coin-pusher presenter, the bean is not passed through setSpLevel here. A null
        // bean is dropped, and errors are left to HttpSubscriber.
        addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean bean) {
                        if (bean != null) {
                            bean.initScoreCoinBean();
                            view.onGameScoreCoin(bean);
                        }
                    }
                });
    }

    /** Uploads the round's frame under the round's name (play) and capture mode. */
    public void saveImage(File file, String play, int mode) {
        // With no file, nothing is sent and compressAndSaveImages is not called.
        if (file == null) {
            return;
        }
        // The form field is named "file" and carries the file's own name. The body is typed
        // multipart/form-data.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        addSubscribe(HttpManager.getApi().uploadGameFile(part, play, mode, UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken()), new HttpSubscriber<String>() {
            @Override
            public void _onNext(String url) {
                // The returned url is not used. The view is told the upload is finished on success
                // and on error alike, so its files can be handled either way.
                view.compressAndSaveImages();
            }

            @Override
            public void _onError(String message, int code) {
                view.compressAndSaveImages();
            }
        });
    }
}
