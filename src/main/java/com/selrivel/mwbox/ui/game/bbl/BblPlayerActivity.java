/*
 * Runs the BBL room screen on top of BblPlayerBaseActivity. TeamAwardPresenter makes the server
 * calls and answers through the RoomView callbacks, while UserManager holds the room connection
 * and sends GameCommand messages over it. initData reads the device from the intent, connects and
 * registers for EventBus; onResume reloads the score and gift packs; onDestroy unregisters and
 * disconnects. MessageBean events are handled on the main thread and dispatched by their what
 * code.
 */
package com.selrivel.mwbox.ui.game.bbl;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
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
 * The BBL room (爆爆乐, game type 5): one seat, coins added ten at a time (held down they repeat), auto
 * coins, the round's frame uploaded.
 */
public class BblPlayerActivity extends BblPlayerBaseActivity<TeamAwardPresenter> implements TeamAwardContract.RoomView {

    @Override
    public void initPresenter() {
        presenter = new TeamAwardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        super.initData();
        spectatorFlag = new AudioController(this, R.raw.b, R.raw.d, R.raw.c);
        // Without a device there is nothing to connect to, so the screen closes, and the return
        // skips the connection and EventBus registration below.
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        if (device == null) {
            finish();
            return;
        }
        // "quick" set: the seat is taken as soon as it is seen empty
        pendingState = getIntent().getIntExtra("quick", 0);
        // gameP -1 means no seat was chosen: roomId becomes device.seat, room-level lookups use
        // index 1 and the machine address is device.gameMac. For example, gameP 2 gives roomId 2,
        // getRoomId(2), getSfuType(2) and getPGameMac(2).
        int seat = getIntent().getIntExtra("gameP", -1);
        int room = seat == -1 ? 1 : seat;
        roomId = seat == -1 ? device.seat : seat;
        roomTitle = device.score;
        sfuRoomId = device.getRoomId(room);
        // The same index room feeds sfuRoomId, getRoomId and getSfuType here, so the connection
        // and the SFU join below point at one room.
        UserManager.getInstance().connect(seat == -1 ? device.gameMac : device.getPGameMac(seat), device.gameType, roomId,
                device.roomGroup, device.teamNo, device.teamGroup, device.teamMange, device.getRoomId(room),
                device.getSfuType(room), device.roomUserNum);
        joinSfu(device);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each return to the screen, so the balance and gift packs are fetched again
        // every time.
        UserManager.getInstance().refreshData();
        presenter.getScore();
        presenter.getGifts();
    }

    @Override
    public void onDestroy() {
        // Unregistering before the disconnect keeps events sent while the connection closes out of
        // onMessageEvent.
        EventBus.getDefault().unregister(this);
        UserManager.getInstance().disconnect();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean bean) {
        if (bean == null || isPageClosed()) {
            return;
        }
        switch (bean.what) {
            // Codes 0 and 1020 both leave the room: disconnect first, then close the screen.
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
            // Codes 1001 and 1004 carry a DeviceUserBaseBean that updates both the seat view for
            // roomId and the player info.
            case 1001:
            case 1004:
                updateSeatUser((DeviceUserBaseBean) bean.obj, roomId);
                updatePlayerInfo((DeviceUserBaseBean) bean.obj);
                break;
            case 1002:
                onSeatUpdate((DeviceUserBaseBean) bean.obj, roomId);
                break;
            case 1003:
                onSeatResult((DeviceUserBaseBean) bean.obj, roomId);
                break;
            // Codes 1005 and 1006 both update the balance first and differ only in what they show
            // after: a recovery tip or the dare dialog.
            case 1005:
                updateScoreCoin((ScoreCoinBean) bean.obj);
                showRecoveryTip((ScoreCoinBean) bean.obj);
                break;
            case 1006:
                updateScoreCoin((ScoreCoinBean) bean.obj);
                showDareDialog((ScoreCoinBean) bean.obj);
                break;
            case 1007:
                updatePlayerInfo((DeviceUserBaseBean) bean.obj);
                break;
            case 1010:
                nofFrameLayout.show((GameNofBean) bean.obj);
                break;
            case 1014:
                // The cast assumes code 1014 carries a CardRetBean; its cardIdOther is what the
                // exit layout gets.
                showExitLayout(((CardRetBean) bean.obj).cardIdOther);
                break;
            case 1015:
                gxGameLayout.show((GameGxBean) bean.obj);
                break;
            default:
                break;
        }
    }

    /** Takes the seat: the balance first, then the seat command. */
    @Override
    public void onNumberClick() {
        if (isOpen()) {
            presenter.getStartScore();
        }
    }

    @Override
    public void onStartScore(GameScoreCoinBean bean) {
        // The balance is shown before the seat command goes out; roomId picks the seat addressed.
        updateTotalScore(bean.gameScore, bean.gameCoin);
        UserManager.getInstance().send(GameCommand.scoreCoinCommand(roomId));
    }

    @Override
    public void onScore(GameScoreCoinBean bean) {
        updateTotalScore(bean.gameScore, bean.gameCoin);
        // The clock is set from the server's currentTime, not from the device's.
        dateTextView.setTime(bean.currentTime);
    }

    /** The coin button adds ten coins when pressed and at each repeat while held; so does auto play. */
    @Override
    public void onCoinRefresh() {
        sendGameCommand();
    }

    @Override
    public void onAutoStart() {
        // This shares sendGameCommand with onCoinRefresh, so a change there alters auto play too.
        sendGameCommand();
    }

    /** Leaves the seat (1) or ends the round when time is up (2), under the round's capture name. */
    @Override
    public void onCountdownStart(int type) {
        // snapshotName ties this command to the frame that onImageCompressed uploads under the
        // same name, so both must use the round's current value.
        UserManager.getInstance().send(GameCommand.stateChangeCommand(roomId, snapshotName, type));
    }

    @Override
    public void onImageCompressed(File targetPath) {
        // The game type is read from UserManager rather than from the intent's device.
        presenter.uploadFrame(targetPath, snapshotName, UserManager.getInstance().getGameType());
    }

    /** The card button (seated): the cards held, or the buy-card tip when none is left. */
    @Override
    public void onSeatChanged(boolean upload) {
        // upload is not used; every call asks for the cards with true.
        presenter.getCards(true);
    }

    @Override
    public void onCardTip(String cardNum) {
        if (cardNum != null) {
            getLoadingDialog().showCard(null, cardNum);
        } else {
            showBuyCardTip();
        }
    }

    @Override
    public void onGiftList(List<GiftNewUserBean> list) {
        showNewUserGifts(list);
    }

    @Override
    public void onDepositClosed() {
        // The balance is reloaded after the deposit dialog closes, since a purchase there can
        // change it.
        presenter.getScore();
    }

    @Override
    public void sendSeatQuery() {
        // Asks about seat roomId through the room connection.
        UserManager.getInstance().send(GameCommand.querySeat(roomId));
    }

    // BBL has no streamer's show, lottery on the machine or refuel packs: these stay as they are.

    @Override
    public void loadLotteryNum(boolean checked) {
    }

    @Override
    public void loadLiveInfo() {
    }

    @Override
    public void loadLiveStatus() {
    }

    @Override
    public void loadActivityInfo() {
    }

    @Override
    public void sendLotteryCommand(int mrc, boolean isLotStartUp, int isPlay) {
    }

    @Override
    public void loadRefuelGifts() {
    }
}
