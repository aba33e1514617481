/*
 * Runs one seat of a remote machine described by a DeviceLitBean from the intent. initData
 * connects UserManager to that seat's machine and registers for EventBus messages, which
 * onMessageEvent turns into the base activity's player, score, notice and exit updates. Taking the
 * seat has two steps: onSessionEnd asks the presenter for the balance, and onStartScore shows it
 * and only then sends the seat command. The button, timer and frame callbacks each send one
 * GameCommand keyed by gameId, or upload through the presenter. onDestroy unregisters and
 * disconnects before the base tears down.
 */
package com.selrivel.mwbox.ui.game.jbcs;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.ui.game.tbj.other.TeamAwardContract;
import com.selrivel.mwbox.ui.game.tbj.other.TeamAwardPresenter;

import java.io.File;
import java.util.List;

import manager.GameCommand;
import manager.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AudioController;

/**
 * The JBCS room (金币传说, game type 6): one seat, coins added ten at a time, the machine's left and
 * right buttons and the push button, the round's frame uploaded.
 */
public class JbcsPlayerActivity extends JbcsPlayerBaseActivity<TeamAwardPresenter> implements TeamAwardContract.RoomView {

    @Override
    public void initPresenter() {
        // The presenter's answers come back through the RoomView methods below, which needs
        // attachView first.
        presenter = new TeamAwardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // the base's click sound plays through pendingTask
        pendingTask = new AudioController(this, R.raw.b, R.raw.d, R.raw.c);
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        // Without a device the activity closes before anything is connected or registered.
        if (device == null) {
            finish();
            return;
        }
        // "quick" set: the seat is taken as soon as it is seen empty
        playState = getIntent().getIntExtra("quick", 0);
        // gameP -1 means no seat was picked, so room 1 supplies the room id and SFU type and
        // gameId comes from device.seat; with gameP 2, room and gameId are both 2 and the mac
        // comes from getPGameMac(2).
        int seat = getIntent().getIntExtra("gameP", -1);
        int room = seat == -1 ? 1 : seat;
        gameId = seat == -1 ? device.seat : seat;
        sessionId = device.score;
        titleText = device.getRoomId(room);
        sfuToken = device.getRoomId(room);
        UserManager.getInstance().connect(seat == -1 ? device.gameMac : device.getPGameMac(seat), device.gameType, gameId,
                device.roomGroup, device.teamNo, device.teamGroup, device.teamMange, device.getRoomId(room),
                device.getSfuType(room), device.roomUserNum);
        onSfuConfigReceived(device);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the connection's data and asks again for the score and gifts, whose
        // answers arrive in onScore and onGiftList.
        UserManager.getInstance().refreshData();
        presenter.getScore();
        presenter.getGifts();
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no message is handled while the connection closes; the base's
        // teardown runs last.
        EventBus.getDefault().unregister(this);
        UserManager.getInstance().disconnect();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean bean) {
        // Null messages and those arriving after the page is closed are dropped before any cast
        // below runs.
        if (bean == null || isPageClosed()) {
            return;
        }
        switch (bean.what) {
            // Codes 0 and 1020 both end the room, closing the connection before finishing.
            case 0:
            case 1020:
                UserManager.getInstance().disconnect();
                finish();
                break;
            case 1:
                showCoinDialog(0);
                break;
            case 2:
                showToast((String) bean.obj);
                break;
            case 1001:
            case 1004:
                // Both codes update this gameId's player and then the avatar and room line from
                // the same bean.
                updatePlayerInfo((DeviceUserBaseBean) bean.obj, gameId);
                updateAvatarAndRoom((DeviceUserBaseBean) bean.obj);
                break;
            case 1002:
                handleRoomResult((DeviceUserBaseBean) bean.obj, gameId);
                break;
            case 1003:
                handleSwitchResult((DeviceUserBaseBean) bean.obj, gameId);
                break;
            case 1005:
                updateScoreCoin((ScoreCoinBean) bean.obj);
                break;
            case 1006:
                // 1006 updates the balance like 1005 and then shows the round's score result.
                updateScoreCoin((ScoreCoinBean) bean.obj);
                showScoreResult((ScoreCoinBean) bean.obj);
                break;
            case 1007:
                updateAvatarAndRoom((DeviceUserBaseBean) bean.obj);
                break;
            case 1010:
                nofLayout.show((GameNofBean) bean.obj);
                break;
            case 1014:
                showExitLayout(((CardRetBean) bean.obj).cardIdOther);
                break;
            default:
                break;
        }
    }

    /** Takes the seat: the balance first, then the seat command. */
    @Override
    public void onSessionEnd() {
        // When isOpen is false nothing is requested; otherwise the seat command waits for
        // onStartScore.
        if (isOpen()) {
            presenter.getStartScore();
        }
    }

    @Override
    public void onStartScore(GameScoreCoinBean bean) {
        updateScoreViews(bean.gameScore, bean.gameCoin);
        // The seat command is sent only after the balance answer has arrived and been shown.
        UserManager.getInstance().send(GameCommand.scoreCoinCommand(gameId));
    }

    @Override
    public void onScore(GameScoreCoinBean bean) {
        updateScoreViews(bean.gameScore, bean.gameCoin);
        // Unlike onStartScore this sends no command; it also passes the server's current time to
        // dateView.
        dateView.setTime(bean.currentTime);
    }

    @Override
    public void onCoinRefreshClick() {
        insertCoins();
    }

    @Override
    public void onAutoPlayStart() {
        insertCoins();
    }

    /** The left (2) and right (3) buttons while held; released, the move stops. */
    @Override
    public void onGameBtnEvent(int event, boolean end) {
        // end true sends stopMove whatever the event; otherwise move carries the event, for
        // example 2 for left.
        UserManager.getInstance().send(end ? GameCommand.stopMove(gameId) : GameCommand.move(event, gameId));
    }

    @Override
    public void onHoldComplete() {
        UserManager.getInstance().send(GameCommand.play(gameId));
    }

    /** Leaves the seat (1) or ends the round when time is up (2), under the round's capture name. */
    @Override
    public void onDelayedAction(int id) {
        UserManager.getInstance().send(GameCommand.stateChangeCommand(gameId, captureName, id));
    }

    @Override
    public void onImageReady(File file) {
        // The frame is filed under the same captureName that the state-change command uses, with
        // the game type read from the connection.
        presenter.uploadFrame(file, captureName, UserManager.getInstance().getGameType());
    }

    @Override
    public void onSessionExpired() {
        showCoinDialog(0);
    }

    /** The card button (seated): the cards held, or the deposit's card page when none is left. */
    @Override
    public void onCardRequest(boolean current) {
        // The answer comes back through onCardTip.
        presenter.getCards(true);
    }

    @Override
    public void onCardTip(String cardNum) {
        // A card number opens the card dialog; null opens the coin dialog on page 1, whereas
        // expiry and code 1 open page 0.
        if (cardNum != null) {
            getCardDialog().showCard(null, cardNum);
        } else {
            showCoinDialog(1);
        }
    }

    @Override
    public void onGiftList(List<GiftNewUserBean> list) {
        updateGiftBanner(list);
    }

    @Override
    public void onCoinDialogDismiss() {
        // Closing the coin dialog reads the score again, so a deposit made in it shows up.
        presenter.getScore();
    }
}
