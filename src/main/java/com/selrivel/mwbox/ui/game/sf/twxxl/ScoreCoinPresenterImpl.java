/*
 * Sends score-coin requests and hands the results to the view field inherited from BasePresenter.
 * uploadFile wraps one file as a multipart part and posts it with the order number, game code,
 * user id and token. loadStartScore and getScore fetch a GameScoreCoinBean from the v2 and v1
 * score paths under AppConstants.MW_TECH_URL. Requests are registered through addSubscribe.
 */
package com.selrivel.mwbox.ui.game.sf.twxxl;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import manager.UserManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScoreCoinPresenterImpl extends BasePresenter<ScoreCoinContract.ScoreCoinView> implements ScoreCoinContract.ScoreCoinPresenter {

    @Override
    public void uploadFile(@Nullable File file, @Nullable String orderNo, int gameCode) {
        // Any exception while building or subscribing is printed, and then onUploadFinished
        // is called.
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file != null ? file.getName() : null, body);
            // The form is built only to pull out its first part, which is the single "file" part
            // added just above.
            MultipartBody.Part part = builder.build().part(0);
            addSubscribe(HttpManager.getApi().uploadGameFile(part, orderNo, gameCode, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken()), new HttpSubscriber<String>() {
                // Failure and success both end in onUploadFinished, so the view learns the upload
                // ended either way; the response string is not inspected.
                @Override
                public void _onError(@NotNull String message, int code) {
                    super._onError(message, code);
                    view.onUploadFinished();
                }

                @Override
                public void _onNext(@Nullable String s) {
                    super._onNext(s);
                    view.onUploadFinished();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            view.onUploadFinished();
        }
    }

    @Override
    public void loadStartScore() {
        // The bound flag goes out as 1 when UserManager reports the game bound and 2 otherwise,
        // beside the user id and device id.
        addSubscribe(HttpManager.getApi().getGameScoreStart(AppConstants.MW_TECH_URL + "game/user/v2/score", UserManager.getInstance().getUserId(),
                UserManager.getInstance().isGameBound() ? 1 : 2, UserManager.getInstance().getDeviceId()), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(@NotNull String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showMessage(message);
            }

            // Loading shown at start is hidden in both _onError and _onNext, so a failure clears
            // it too.
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            // A null bean still hides the loading but reaches no view method; a non-null one is
            // run through initScoreCoinBean before display.
            @Override
            public void _onNext(@Nullable GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                view.hideLoading();
                if (gameScoreCoinBean != null){
                    gameScoreCoinBean.initScoreCoinBean();
                    view.showStartScore(gameScoreCoinBean);
                }
            }
        });
    }

    @Override
    public void getScore() {
        // This call sends no user values, shows no loading and overrides no error handler, so no
        // view method here runs on failure.
        addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {

            @Override
            public void _onNext(@Nullable GameScoreCoinBean gameScoreCoinBean) {
                super._onNext(gameScoreCoinBean);
                if (gameScoreCoinBean != null){
                    gameScoreCoinBean.initScoreCoinBean();
                    view.showScore(gameScoreCoinBean);
                }
            }
        });
    }
}
