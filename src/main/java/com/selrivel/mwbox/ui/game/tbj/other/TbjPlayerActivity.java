/*
 * Runs one seat of a coin-pusher machine. initData needs a device extra. It resolves the seat and
 * the room used for the connection and media ids, connects UserManager, joins voice and registers
 * with EventBus. onDestroy undoes the registration and the connection. onMessageEvent turns socket
 * messages into UI updates on the main thread, while the presenter supplies score, gifts and cards
 * on every resume. Taking the seat requests the start score first and sends scoreCoinCommand once
 * it arrives. Ending a round sets a capture name, and uploadCapture later sends the frame under
 * that same name.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;

import com.selrivel.mwbox.bean.game.GiftNewUserBean;

import java.io.File;
import java.util.List;

import manager.GameCommand;
import manager.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AudioController;

/**
 * The coin-pusher room of game types 3 (马戏团) and 8 (魔方): one seat, bets of 1 and 10, auto play.
 */
public class TbjPlayerActivity extends TbjPlayerBaseActivity<TeamAwardPresenter> implements TeamAwardContract.RoomView {

    /** The seat this room plays, 1P and up. */
    public int seat;

    @Override
    public void initPresenter() {
        presenter = new TeamAwardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        audioController = new AudioController(this, R.raw.b, R.raw.d, R.raw.c);
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        // Without a device extra the screen closes before any connection or registration.
        if (device == null) {
            finish();
            return;
        }
        // "quick" set: the seat is taken as soon as it is seen empty
        pendingState = getIntent().getIntExtra("quick", 0);
        seat = getIntent().getIntExtra("gameP", -1);
        // Example: gameP -1 with device.seat 2 connects with device.gameMac, the ids of room 1 and
        // seat 2. gameP 3 uses getPGameMac(3), room 3 and seat 3.
        int room = seat == -1 ? 1 : seat;
        String mac = seat == -1 ? device.gameMac : device.getPGameMac(seat);
        // seat is replaced only after room and mac were chosen from the raw extra.
        if (seat == -1) {
            seat = device.seat;
        }
        roomId = device.score;
        gameMac = device.getRoomId(room);
        gameMode = seat;
        deviceName = device.gameName;
        deviceCode = mac;
        sfuToken = device.getRoomId(room);
        UserManager.getInstance().connect(mac, device.gameType, seat, device.roomGroup, device.teamNo,
                device.teamGroup, device.teamMange, device.getRoomId(room), device.getSfuType(room), device.roomUserNum);
        joinVoice(device);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance().refreshData();
        // Score, gifts and cards are reloaded on each resume. getCards(false) is the same call
        // that onCardBackClick makes with its flag.
        presenter.getScore();
        presenter.getGifts();
        presenter.getCards(false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The connection is closed after unregistering and before the base teardown.
        UserManager.getInstance().disconnect();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean bean) {
        // Null beans and messages that arrive after the page is closed are ignored.
        if (bean == null || isPageClosed()) {
            return;
        }
        switch (bean.what) {
            case 0:
            // 1020 is handled exactly like 0: disconnect and close.
            case 1020:
                UserManager.getInstance().disconnect();
                finish();
                break;
            case 1:
                showGameDialog(0);
                break;
            case 2:
                showToast((String) bean.obj);
                break;
            case 1001:
            case 1004:
                // 1001 and 1004 update both the user info and the avatar, passing on the message
                // code.
                updateUserInfo((DeviceUserBaseBean) bean.obj, bean.what);
                updateUserAvatar((DeviceUserBaseBean) bean.obj);
                break;
            case 1002:
                handleEnterResult((DeviceUserBaseBean) bean.obj, bean.what);
                break;
            case 1003:
                handleLeaveResult((DeviceUserBaseBean) bean.obj, bean.what);
                break;
            case 1005:
            case 1006:
                // 1005 and 1006 are handled alike.
                updateScoreCoin(false, (ScoreCoinBean) bean.obj);
                showRecoveryTip((ScoreCoinBean) bean.obj);
                break;
            case 1007:
                updateUserAvatar((DeviceUserBaseBean) bean.obj);
                break;
            case 1010:
                nofLayout.show((GameNofBean) bean.obj);
                break;
            case 1014:
                headView.setCardId(((CardRetBean) bean.obj).cardIdOther);
                break;
            case 1015:
                gxLayout.show((GameGxBean) bean.obj);
                break;
            default:
                break;
        }
    }

    /** Takes the seat: the balance first, then the seat command. */
    @Override
    public synchronized void clearState() {
        // Synchronized on the activity, like updateStatus, and nothing is requested while isOpen()
        // is false.
        if (isOpen()) {
            presenter.getStartScore();
        }
    }

    @Override
    public void onStartScore(GameScoreCoinBean bean) {
        // updateTotals takes score first, then coin.
        updateTotals(bean.gameScore, bean.gameCoin);
        UserManager.getInstance().send(GameCommand.scoreCoinCommand(seat));
    }

    @Override
    public void onScore(GameScoreCoinBean bean) {
        updateTotals(bean.gameScore, bean.gameCoin);
        dateText.setTime(bean.currentTime);
    }

    @Override
    public void onBet(int count) {
        // The count is sent as text, so a bet of 10 goes out as "10".
        UserManager.getInstance().send(GameCommand.insertCoin(seat, String.valueOf(count)));
    }

    /** Ends the round (1 leave, 2 time is up) under a new capture name for its frame. */
    @Override
    public synchronized void updateStatus(int status) {
        // Example: userId 42 gives 42_ followed by the current time in milliseconds, so each round
        // gets its own capture name.
        deviceMac = App.getConfig().userId + "_" + System.currentTimeMillis();
        UserManager.getInstance().send(GameCommand.stateChangeCommand(seat, deviceMac, status));
    }

    @Override
    public void uploadCapture(File file) {
        // Uses the name from the latest updateStatus, so the frame is filed under that round.
        presenter.uploadFrame(file, deviceMac, UserManager.getInstance().getGameType());
    }

    /** Auto play from level 6, or for an admin. */
    @Override
    public void onStartGame() {
        // A level 5 user who is not an admin only gets the toast.
        if (App.getConfig().userLevel >= 6 || App.getConfig().admin) {
            showBetDialog(1);
        } else {
            showToastRes(R.string.rooms1_auto_level);
        }
    }

    @Override
    public void onEnterFail() {
        showGameDialog(0);
    }

    @Override
    public void onBuyClick() {
        showBuyCardTip();
    }

    @Override
    public void onGiftList(List<GiftNewUserBean> list) {
        showGiftBanner(list);
    }

    @Override
    public void onCardBackClick(boolean light) {
        presenter.getCards(light);
    }

    @Override
    public void onCards(String cardNum) {
        // A cardNum of 3 shows 独享卡x3.
        cardCountView.setTextValue(String.format("独享卡x%s", cardNum));
    }

    @Override
    public void onCardTip(String cardNum) {
        // A null cardNum shows the buy tip instead of the card dialog.
        if (cardNum == null) {
            showBuyCardTip();
        } else {
            getGiftDialog().showCard(null, cardNum);
        }
    }

    @Override
    public void onExitClicked() {
        presenter.getScore();
    }
}
