/*
 * Runs one seat of a remote machine described by a DeviceLitBean from the intent. initData
 * connects UserManager to that seat's machine, starts the stream and registers for EventBus
 * messages, which onMessageEvent turns into the base activity's player, score, notice and exit
 * updates. The seat is taken through onStartGame or a timeout. Either way the presenter fetches
 * the balance first, and onStartScore sends the seat command once the balance is shown. The
 * button, settle and frame callbacks each send one GameCommand keyed by roomId, or upload through
 * the presenter. onDestroy unregisters and disconnects before the base tears down.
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
 * The NMW room (金币大战牛魔王, game type 7): one seat, coins added ten at a time, the machine's left and
 * right buttons and the stop button, the round's frame uploaded.
 */
public class NmwPlayerActivity extends NmwPlayerBaseActivity<TeamAwardPresenter> implements TeamAwardContract.RoomView {

    @Override
    public void initPresenter() {
        // The presenter's answers come back through the RoomView methods below, which needs
        // attachView first.
        presenter = new TeamAwardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // the base's click sound plays through flyNumView
        flyNumView = new AudioController(this, R.raw.b, R.raw.d, R.raw.c);
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        // Without a device the activity closes before anything is connected, streamed or
        // registered.
        if (device == null) {
            finish();
            return;
        }
        // "quick" set: the seat is taken as soon as it is seen empty
        pendingFlag = getIntent().getIntExtra("quick", 0);
        // The challenge's time is kept in maxTime, and is 0 when the intent has no tzTime.
        maxTime = getIntent().getIntExtra("tzTime", 0);
        // gameP -1 means no seat was picked, so room 1 supplies the room id and SFU type and
        // roomId comes from device.seat; with gameP 3, room and roomId are both 3 and the mac
        // comes from getPGameMac(3).
        int seat = getIntent().getIntExtra("gameP", -1);
        int room = seat == -1 ? 1 : seat;
        roomId = seat == -1 ? device.seat : seat;
        guideTier = device.score;
        gxGameId = device.getRoomId(room);
        levelTitle = device.getRoomId(room);
        UserManager.getInstance().connect(seat == -1 ? device.gameMac : device.getPGameMac(seat), device.gameType, roomId,
                device.roomGroup, device.teamNo, device.teamGroup, device.teamMange, device.getRoomId(room),
                device.getSfuType(room), device.roomUserNum);
        startStream(device);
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
                showDepositDialog(0);
                break;
            case 2:
                showToast((String) bean.obj);
                break;
            case 1001:
            case 1004:
                // Both codes update this roomId's player and then the room info from the same
                // bean.
                updatePlayer((DeviceUserBaseBean) bean.obj, roomId);
                updateRoomInfo((DeviceUserBaseBean) bean.obj);
                break;
            case 1002:
                onStartResult((DeviceUserBaseBean) bean.obj, roomId);
                break;
            case 1003:
                onSeatResult((DeviceUserBaseBean) bean.obj, roomId);
                break;
            case 1005:
                updateScore((ScoreCoinBean) bean.obj);
                break;
            case 1006:
                // 1006 updates the balance like 1005 and then shows the settle result.
                updateScore((ScoreCoinBean) bean.obj);
                showSettleResult((ScoreCoinBean) bean.obj);
                break;
            case 1007:
                updateRoomInfo((DeviceUserBaseBean) bean.obj);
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
    public void onStartGame() {
        // When isOpen is false nothing is requested; otherwise the seat command waits for
        // onStartScore.
        if (isOpen()) {
            presenter.getStartScore();
        }
    }

    /** A challenge's seat ("quick" with its time) is taken the same way. */
    @Override
    public synchronized void onTimeOut() {
        // Being synchronized, it never runs alongside another synchronized method of this
        // activity.
        onStartGame();
    }

    @Override
    public void onStartScore(GameScoreCoinBean bean) {
        setScoreCoin(bean.gameScore, bean.gameCoin);
        // The seat command is sent only after the balance answer has arrived and been shown.
        UserManager.getInstance().send(GameCommand.scoreCoinCommand(roomId));
    }

    @Override
    public void onScore(GameScoreCoinBean bean) {
        setScoreCoin(bean.gameScore, bean.gameCoin);
        // Unlike onStartScore this sends no command; it also passes the server's current time to
        // gameId.
        gameId.setTime(bean.currentTime);
    }

    @Override
    public void onCoinAdd() {
        // The coin button and auto start both add coins through the base's addCoin.
        addCoin();
    }

    @Override
    public void onAutoStart() {
        addCoin();
    }

    /** The left (2) and right (3) buttons while held; released, the move stops. */
    @Override
    public void onDirection(int type, boolean cancel) {
        // cancel true sends stopMove whatever the type; otherwise move carries the type, for
        // example 3 for right.
        UserManager.getInstance().send(cancel ? GameCommand.stopMove(roomId) : GameCommand.move(type, roomId));
    }

    @Override
    public void onStopPress() {
        // The stop button sends its own command rather than a move.
        UserManager.getInstance().send(GameCommand.stop(roomId));
    }

    /** Leaves the seat (1) or ends the round when time is up (2), under the round's capture name. */
    @Override
    public void onGameSettle(int roomType) {
        // roomNumber is the round's capture name, also used when the frame is uploaded.
        UserManager.getInstance().send(GameCommand.stateChangeCommand(roomId, roomNumber, roomType));
    }

    @Override
    public void onFrameSaved(File file) {
        // The frame is filed under the same roomNumber as the settle command, with the game type
        // read from the connection.
        presenter.uploadFrame(file, roomNumber, UserManager.getInstance().getGameType());
    }

    @Override
    public void onBalanceLow() {
        showDepositDialog(0);
    }

    /** The card button (seated): the cards held, or the deposit's card page when none is left. */
    @Override
    public void onCardClick(boolean isHide) {
        // The answer comes back through onCardTip.
        presenter.getCards(true);
    }

    @Override
    public void onCardTip(String cardNum) {
        // A card number opens the tip dialog's card; null opens the deposit dialog on page 1,
        // whereas low balance and code 1 open page 0.
        if (cardNum != null) {
            getGameTipDialog().showCard(null, cardNum);
        } else {
            showDepositDialog(1);
        }
    }

    @Override
    public void onGiftList(List<GiftNewUserBean> list) {
        setGiftBanner(list);
    }

    @Override
    public void onDepositDismiss() {
        // Closing the deposit dialog reads the score again, so a deposit made in it shows up.
        presenter.getScore();
    }
}
