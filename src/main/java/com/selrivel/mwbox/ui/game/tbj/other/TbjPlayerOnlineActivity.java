/*
 * Runs one seat of a shared coin-pusher machine. initData needs a device extra. It picks the seat,
 * and the room whose ids serve the connection and conference, then connects UserManager, joins the
 * conference and registers with EventBus. onDestroy undoes the registration and then the
 * connection. onMessageEvent applies socket messages on the main thread, and each resume reloads
 * score, gifts and cards from the presenter. Taking the seat asks for the start score first and
 * then sends scoreCoinCommand. A seat state change stores a capture name that onImageReady reuses
 * for the frame upload.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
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
 * The online coin-pusher room of game type 11 (魔方联机): one seat of a shared machine, bets of 1 and
 * 10, auto play and team play.
 */
public class TbjPlayerOnlineActivity extends TbjPlayerOnlineBaseActivity<TeamAwardPresenter> implements TeamAwardContract.RoomView {

    @Override
    public void initPresenter() {
        presenter = new TeamAwardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        soundController = new AudioController(this, R.raw.b, R.raw.d, R.raw.c);
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        // Without a device extra the screen closes before anything is connected or registered.
        if (device == null) {
            finish();
            return;
        }
        // "quick" set: the seat is taken as soon as it is seen empty
        refreshFlag = getIntent().getIntExtra("quick", 0);
        currentSeat = getIntent().getIntExtra("gameP", -1);
        // Example: gameP -1 with device.seat 4 connects with device.gameMac, room 1 ids and seat
        // 4. gameP 2 uses getPGameMac(2), room 2 and seat 2.
        int room = currentSeat == -1 ? 1 : currentSeat;
        String mac = currentSeat == -1 ? device.gameMac : device.getPGameMac(currentSeat);
        // currentSeat is replaced only after room and mac were chosen from the raw extra.
        if (currentSeat == -1) {
            currentSeat = device.seat;
        }
        deviceNumber = device.score;
        roomIdText = device.getRoomId(room);
        playMode = device.getRoomId(room);
        UserManager.getInstance().connect(mac, device.gameType, currentSeat, device.roomGroup, device.teamNo,
                device.teamGroup, device.teamMange, device.getRoomId(room), device.getSfuType(room), device.roomUserNum);
        joinConference(device);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance().refreshData();
        presenter.getScore();
        presenter.getGifts();
        // getCards(false) on resume matches the call that onCardAction makes with its flag.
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
        // Null beans and messages after the page is closed are ignored.
        if (bean == null || isPageClosed()) {
            return;
        }
        switch (bean.what) {
            case 0:
            // 1020 is handled exactly like 0.
            case 1020:
                UserManager.getInstance().disconnect();
                finish();
                break;
            case 1:
                showPlayDialog(0);
                break;
            case 2:
                showToast((String) bean.obj);
                break;
            case 1001:
            case 1004:
                // 1001 and 1004 pass the current seat to updatePlayer and also refresh the avatar.
                updatePlayer((DeviceUserBaseBean) bean.obj, currentSeat);
                updateAvatar((DeviceUserBaseBean) bean.obj);
                break;
            case 1002:
                handleDeviceResult((DeviceUserBaseBean) bean.obj, currentSeat);
                break;
            case 1003:
                handleScoreResult((DeviceUserBaseBean) bean.obj, currentSeat);
                break;
            case 1005:
            // 1005 and 1006 are handled alike: the totals are updated and the recovery tip is
            // checked.
            case 1006:
                updateScoreCoin(false, (ScoreCoinBean) bean.obj);
                showRecoveryTip((ScoreCoinBean) bean.obj);
                break;
            case 1007:
                updateAvatar((DeviceUserBaseBean) bean.obj);
                break;
            case 1010:
                nofLayout.show((GameNofBean) bean.obj);
                break;
            case 1014:
                // The other card id goes to showExitGame for any value, including 0.
                showExitGame(((CardRetBean) bean.obj).cardIdOther);
                break;
            default:
                break;
        }
    }

    /** Takes the seat: the balance first, then the seat command. */
    @Override
    public synchronized void onTimerStop() {
        // Synchronized like onSeatStateChanged, and nothing is requested while isOpen() is false.
        if (isOpen()) {
            presenter.getStartScore();
        }
    }

    @Override
    public void onStartScore(GameScoreCoinBean bean) {
        // updateScore takes score first, then coin.
        updateScore(bean.gameScore, bean.gameCoin);
        UserManager.getInstance().send(GameCommand.scoreCoinCommand(currentSeat));
    }

    @Override
    public void onScore(GameScoreCoinBean bean) {
        updateScore(bean.gameScore, bean.gameCoin);
        dateTextView.setTime(bean.currentTime);
    }

    @Override
    public void onCoinRequest(int times) {
        // times is sent as text, so 10 goes out as "10".
        UserManager.getInstance().send(GameCommand.insertCoin(currentSeat, String.valueOf(times)));
    }

    /** Leaves the seat (1) or ends the round when time is up (2), under a new capture name for its frame. */
    @Override
    public synchronized void onSeatStateChanged(int state) {
        // Example: userId 42 gives 42_ followed by the current milliseconds, a new name for each
        // state change.
        snapshotName = App.getConfig().userId + "_" + System.currentTimeMillis();
        UserManager.getInstance().send(GameCommand.stateChangeCommand(currentSeat, snapshotName, state));
    }

    @Override
    public void onImageReady(File uploadFile) {
        // Uses the name from the latest onSeatStateChanged, so the frame is filed under that
        // change.
        presenter.uploadFrame(uploadFile, snapshotName, UserManager.getInstance().getGameType());
    }

    /** Auto play from level 6, or for an admin. */
    @Override
    public void onAutoCoinStart() {
        // A level 5 user who is not an admin only sees the toast.
        if (App.getConfig().userLevel >= 6 || App.getConfig().admin) {
            showAmountDialog(1);
        } else {
            showToastRes(R.string.rooms1_auto_level);
        }
    }

    @Override
    public void onDeviceFull() {
        showPlayDialog(0);
    }

    @Override
    public void onDepositDismissed() {
        // Closing the deposit view reloads the score.
        presenter.getScore();
    }

    @Override
    public void onGiftList(List<GiftNewUserBean> list) {
        updateBanner(list);
    }

    @Override
    public void onCardAction(boolean hasFinished) {
        presenter.getCards(hasFinished);
    }

    @Override
    public void onCards(String cardNum) {
        // A cardNum of 3 shows 独享卡x3.
        cardTextView.setTextValue(String.format("独享卡x%s", cardNum));
    }

    @Override
    public void onCardTip(String cardNum) {
        // A null cardNum shows the buy prompt instead of the card dialog.
        if (cardNum == null) {
            showBuyCard();
        } else {
            getTipDialog().showCard(null, cardNum);
        }
    }
}
