/*
 * Pairs the game dialog view with its presenter: fetchScore leads to fetchSfuConfig, which ends in
 * GameView.startGame, and a successful stopGame2 ends in GameView.close.
 */
package app.game;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;

public class GameDialogContract {
    public interface GameView extends BaseView {
        void startGame(GameScoreCoinBean bean, SFUConfigBean sfuConfig);

        void close();
    }

    public interface ScorePresenter {
        void fetchScore(String sfuAppId, String sfuRoomId);

        void fetchSfuConfig(GameScoreCoinBean bean, String sfuAppId, String sfuRoomId);

        void stopGame2(String gameId, boolean isShowTips);
    }
}
