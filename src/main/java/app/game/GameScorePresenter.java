/*
 * Runs the network requests behind the game dialog through HttpManager and reports the results to
 * the attached GameView. Starting play is a chain: fetchScore loads and prepares the score bean,
 * then passes it to fetchSfuConfig, which either skips or loads the SFU config and finally calls
 * startGame. stopGame2 ends a session and calls close. Every failure hides loading and shows the
 * server message, and the next step is never called.
 */
package app.game;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.config.AppConstants;

public class GameScorePresenter extends BasePresenter<GameDialogContract.GameView> implements GameDialogContract.ScorePresenter {
    @Override
    public void fetchScore(final String sfuType, final String roomId) {
        addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onError(String s, int errorCode) {
                super._onError(s, errorCode);
                view.hideLoading();
                view.showToast(s);
            }

            @Override
            public void _onStart() {
                super._onStart();
                // Loading is shown here but hidden only in fetchSfuConfig, so it stays on screen
                // across both requests of the chain.
                view.showLoading();
            }

            @Override
            public void _onNext(GameScoreCoinBean item) {
                super._onNext(item);
                // Both preparation calls run before the chain continues, so the bean that reaches
                // startGame already has them applied.
                item.initScoreCoinBean();
                item.setSpLevel();
                fetchSfuConfig(item, sfuType, roomId);
            }
        });
    }

    @Override
    public void fetchSfuConfig(final GameScoreCoinBean scoreBean, String sfuType, final String roomId) {
        // A null or empty roomId skips the config request and starts play with a null config. This
        // path must also hide the loading that fetchScore showed.
        if (TextUtils.isEmpty(roomId)) {
            view.hideLoading();
            view.startGame(scoreBean, null);
        } else {
            // This subscriber has no _onStart, because the loading from fetchScore is still
            // showing.
            addSubscribe(HttpManager.getApi().getSFUConfig(AppConstants.MW_TECH_URL + "game/user/v1/sfu/config", sfuType),
                    new HttpSubscriber<SFUConfigBean>() {
                @Override
                public void _onError(String s, int errorCode) {
                    super._onError(s, errorCode);
                    view.hideLoading();
                    view.showToast(s);
                }

                @Override
                public void _onNext(SFUConfigBean item) {
                    super._onNext(item);
                    view.hideLoading();
                    view.startGame(scoreBean, item);
                }
            });
        }
    }

    @Override
    public void stopGame2(String gameId, final boolean isShowTips) {
        addSubscribe(HttpManager.getApi().stopGame(AppConstants.MW_TECH_URL + "game/user/v1/mac/end", gameId), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String s, int errorCode) {
                super._onError(s, errorCode);
                view.hideLoading();
                view.showToast(s);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull item) {
                super._onNext(item);
                view.hideLoading();
                // The toast appears only when the caller asks for it. The dialog's end button
                // passes false.
                if (isShowTips) {
                    view.showToast("挑战时间时间已结束");
                }
                // close() runs only after a successful end request. On error the view stays open
                // with a toast.
                view.close();
            }
        });
    }
}
