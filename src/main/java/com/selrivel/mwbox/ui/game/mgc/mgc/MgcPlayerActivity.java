/*
 * Controls a player's seat on a game device. initData reads the device from the launching intent,
 * fills the cost and seat views, connects UserManager to the chosen seat and starts the live
 * stream; it also sets seatIndex, tzCoin and cost, which later commands read. Player actions
 * become GameCommand messages sent through UserManager, data requests go to TeamAwardPresenter and
 * return through the view callbacks, and pushed updates arrive as EventBus MessageBean events
 * routed by their what code. onResume and onPause switch audio between the conference and voice
 * managers.
 */
package com.selrivel.mwbox.ui.game.mgc.mgc;

import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import buff.BuffListener;

import buff.BuffDialog;

import manager.GameCommand;
import manager.UserManager;
import manager.VoiceManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import owt.conference.ConferenceManager;

import utils.AudioController;
import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

public class MgcPlayerActivity extends MgcPlayerBaseActivity<TeamAwardPresenter>
        implements TeamAwardContract.CompetitionView, BuffListener {

    @Override
    public void initPresenter() {
        // attachView gives the presenter this activity as the target of its result callbacks, such
        // as onLiveInfo and onSdp.
        this.presenter = new TeamAwardPresenter();
        this.presenter.attachView(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Unregistering first lets initData run again without EventBus rejecting a second
        // registration of the same subscriber.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        audioController = new AudioController(this, R.raw.sound_main, 0, R.raw.sound_alt);

        // The launching intent must carry the device; without it the next line throws
        // NullPointerException.
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        serviceStreamUrl = device.serviceStreamUrl;
        streamUrl = device.streamUrl;
        roomId = device.roomId;
        // -1 means no gameP extra was given; the branch below then takes the seat from the device
        // itself.
        seatIndex = getIntent().getIntExtra("gameP", -1);
        quickMode = getIntent().getIntExtra("quick", 1);
        gameName = device.gameName;
        tzTime = getIntent().getIntExtra("tzTime", 0);
        tzCoin = getIntent().getStringExtra("tzCoin");
        cost = device.score;
        roomType = device.roomType;
        // The same value fills both placeholders of game_cost_format; it comes from the device
        // score through NumberUtils.multiply with "10".
        String gCost = NumberUtils.multiply(cost, "10", 0);
        costView.setTextValue(String.format(getString(R.string.game_cost_format), gCost, gCost));
        gameInfoView.setTextValue(String.format(getString(R.string.game_name_score_format), device.gameName, device.score));
        // The charge toggle only appears in rooms of type 0; elsewhere INVISIBLE keeps its space.
        chargeView.setVisibility(roomType == 0 ? View.VISIBLE : View.INVISIBLE);
        buffLayout.bind(this, this);
        // Without a requested seat, the device's own seat is used with room and SFU data for seat
        // 1; otherwise the MAC, room and SFU values belong to the chosen seat.
        if (seatIndex == -1) {
            seatIndex = device.seat;
            seatEmptyView.setTextValue(String.format("%sP上机", String.valueOf(seatIndex)));
            UserManager.getInstance().connect(device.gameMac, device.gameType, seatIndex, device.roomGroup, device.teamNo,
                    device.teamGroup, device.teamMange, device.getRoomId(1), device.getSfuType(1), device.roomUserNum);
        } else {
            seatEmptyView.setTextValue(String.format("%sP上机", String.valueOf(seatIndex)));
            UserManager.getInstance().connect(device.getPGameMac(seatIndex), device.gameType, seatIndex, device.roomGroup, device.teamNo,
                    device.teamGroup, device.teamMange, device.getRoomId(seatIndex), device.getSfuType(seatIndex), device.roomUserNum);
        }
        rtcUrl = roomId;
        startLive(device);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance().refreshData();
        // Audio resumes through the conference manager when RTC is on and through VoiceManager
        // otherwise; onPause undoes the same choice.
        if (isRtcEnabled()) {
            ConferenceManager.getInstance().resume();
        } else {
            VoiceManager.getInstance().setActive(true, App.getConfig().allBgOpen);
        }
        // Each resume requests score, new-user gift, exclusive card, live info, task state,
        // lottery number and, when depositType is 1, auto state.
        onShareClosed();
        presenter.getNewUserGift(false);
        onLockedAction(false);
        loadLiveInfo();
        onTaskStateChanged(false);
        loadLotteryNum(false);
        onAutoStateChanged(false);
    }


    @Override
    public void onTimerTick(int times) {
        // The monitor on this activity keeps clearing the pending flag and sending the capture
        // command as one step against any other block synchronized on it.
        synchronized (this) {
            clearPendingFlag();
            // The capture is tagged with screenshotName; onImageCompressed later uploads only
            // while that name is non-empty.
            UserManager.getInstance().send(GameCommand.capture(seatIndex, screenshotName, times));
        }
    }

    @Override
    public void onVideoFrame(String sdp) {
        presenter.getSdp(sdp, streamUrl, serviceStreamUrl);
    }

    @Override
    public void onLockedAction(boolean locked) {
        presenter.getExclusiveCard(locked);
    }

    @Override
    public void loadLotteryNum(boolean checked) {
        presenter.getLotteryNum(checked);
    }

    @Override
    public void loadLiveInfo() {
        presenter.getLiveInfo();
    }

    @Override
    public void loadLiveStatus() {
        presenter.getLiveStatus();
    }

    @Override
    public void loadActivityInfo() {
        presenter.getActivityInfo();
    }

    @Override
    public void onShareClosed() {
        presenter.getScore();
    }

    @Override
    public void onGameStageEnd() {
        if (isOpen()) {
            presenter.getGameState();
        }
    }

    @Override
    public void sendLotteryCommand(int mrc, boolean isLotStartUp, int isPlay) {
        // mrc -1 sends only the start command. Otherwise, for example mrc 3 with isLotStartUp true
        // and no wait dialog showing, two commands go out: start, then lottery(3); while the wait
        // dialog is showing, the lottery command is held back.
        if (mrc == -1) {
            UserManager.getInstance().send(GameCommand.lotteryStart(isPlay));
        } else {
            if (isLotStartUp) {
                UserManager.getInstance().send(GameCommand.lotteryStart(isPlay));
            }
            if (waitDialog == null || !waitDialog.isShowing()) {
                UserManager.getInstance().send(GameCommand.lottery(mrc, isPlay));
            }
        }
    }

    @Override
    public void sendSeatQuery() {
        if (seatIndex != -1) {
            UserManager.getInstance().send(GameCommand.querySeat(seatIndex));
        }
    }

    @Override
    public void onPlayStart() {
        hideExitLayout();
        if (isOpen()) {
            // The seat is left only while isOpen is true; the exit layout is hidden either way.
            presenter.exitSeat(seatIndex);
        }
    }

    @Override
    public void onImageCompressed(File file) {
        if(!TextUtils.isEmpty(screenshotName)){
            presenter.uploadScreenshot(file, screenshotName, playMode);
        }
    }

    @Override
    public void onLongImageEvent(int old, int isPlay) {
        if (challengeMode == 0) {
            countdownView.setCounting(false);
        }
        // isPlay 0 plays, 1 plays with charge level 2 when the charge toggle is selected and 1
        // when not, 2 stops; any other value sends nothing. The countdown is halted first only in
        // challengeMode 0.
        if (isPlay == 0) {
            UserManager.getInstance().send(GameCommand.play(old));
        } else if (isPlay == 1) {
            UserManager.getInstance().send(GameCommand.playCharge(old, chargeView.isSelected() ? 2 : 1));
        } else if (isPlay == 2) {
            UserManager.getInstance().send(GameCommand.stop(old));
        }
    }

    @Override
    public void onUploadSuccess() {
        // Caches are cleared after an upload only when playMode is 0; a failed delete is printed
        // and otherwise ignored.
        if (playMode == 0) {
            try {
                UserUtils.deleteDir(top.zibin.luban.Luban.getImageCacheDir(this));
                UserUtils.deleteDir(cache.CacheDirUtils.getCacheDir(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefuelResult(GameScoreCoinBean r) {
        onScoreCoin(r);
        // The refuel amount is the tzCoin extra read in initData; the score display is updated
        // before the command goes out.
        UserManager.getInstance().send(GameCommand.refuel(seatIndex, tzCoin));
    }

    @Override
    public void onExchangeResult(GameScoreCoinBean r, int user) {
        onScoreCoin(r);
        UserManager.getInstance().send(GameCommand.exchange(user));
    }

    @Override
    public void onScoreCoin(GameScoreCoinBean r) {
        dateView.setTime(r.currentTime);
        showCoin(r.gameScore, r.gameCoin);
    }

    @Override
    public void onNoticeDismiss() {
        // Example: outside challenge mode 1, a coin text of 3 against a cost of 5 opens the invite
        // dialog, while 5 or more loads the refuel gift list; the countdown stops in both cases.
        if (challengeMode == 1) {
            showToast("挑战模式下禁止添加火药");
        } else {
            countdownView.setCounting(false);
            if (NumberUtils.lessThan(coinView.getTextNull(), cost)) {
                showInviteDialog();
            } else {
                loadRefuelGifts();
            }
        }
    }

    /**
     * -1 releases the joystick; a new direction while moving stops the old one first.
     */
    @Override
    public void onMoveCommand(int action, boolean cancel, int seatIndex) {
        // The stop goes out before the new move, so the device receives them in that order; the
        // seatIndex parameter, not the field, picks the seat.
        if (cancel) {
            UserManager.getInstance().send(GameCommand.stopMove(seatIndex));
        }
        if (action != -1) {
            UserManager.getInstance().send(GameCommand.move(action, seatIndex));
        }
    }

    @Override
    public void onBuffMallClick(BuffBean bean) {
        ClipboardHelper.open(this, "ddbox://mall/mall/welfareGiftDay?login=true");
    }

    @Override
    public void onTaskStateChanged(boolean checked) {
        presenter.getTaskState(checked);
    }

    @Override
    public void loadRefuelGifts() {
        presenter.getRefuelGiftList();
    }

    @Override
    public void onBuff(BuffBean bean) {
        buffLayout.setBuff(bean);
    }

    @Override
    public void onBuffClick(BuffBean bean) {
        new BuffDialog(this).showBuff(bean);
    }

    // ---------------------------通知观察者---------------------------------
    @Override
    public void onNewUserGift(GiftNewUserBean bean) {
        // A null gift resets the new-user gift state to 0 instead of showing the dialog.
        if (bean == null) {
            setNewUserGiftState(0);
        } else {
            getNewUserGiftDialog().showCardGift(bean);
        }
    }

    @Override
    public void onCardState(boolean has, int gift) {
        // gift 1 picks the on icon and anything else the off icon; the buy-card tip depends only
        // on has.
        if (gift == 1) {
            ImageLoader.loadResource(cardIconView, R.drawable.ic_card_on);
            if (has) {
                showBuyCardTip();
            }
        } else {
            ImageLoader.loadResource(cardIconView, R.drawable.ic_card_off);
            if (has) {
                showBuyCardTip();
            }
        }
    }

    @Override
    public void onExclusiveCard(boolean has, String gift, String cardNum) {
        // A logged-out user always sees a count of zero, whatever cardNum says.
        cardSlotView.setTextValue(App.getConfig().isLoggedIn() ? String.format("独享卡x%s", cardNum) : "独享卡x0");
        if (has) {
            getChatDialog().showCard(gift, cardNum);
        }
    }

    @Override
    public void onSdp(String iPv6, SdpBean sdpBean) {
        if (sdpBean != null && !TextUtils.isEmpty(sdpBean.sdp)) {
            VoiceManager.getInstance().setRemoteSdp(sdpBean.sdp);
        }
    }

    @Override
    public void onPause() {
        // Audio is paused before super.onPause, mirroring onResume. Unlike onUploadSuccess, the
        // image caches are cleared on every pause whatever playMode is.
        if (isRtcEnabled()) ConferenceManager.getInstance().pause();
        else VoiceManager.getInstance().setActive(false, App.getConfig().allBgOpen);
        super.onPause();
        try {
            UserUtils.deleteDir(top.zibin.luban.Luban.getImageCacheDir(this));
            UserUtils.deleteDir(cache.CacheDirUtils.getCacheDir(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (audioController != null) {
            audioController.release();
            audioController = null;
        }
    }

    @Override
    public void onAutoStateChanged(boolean flag) {
        // The auto state is only requested when the side tab is the lottery (depositType 1).
        if (App.getConfig().depositType == 1) {
            presenter.getAutoState(flag);
        }
    }

    @Override
    public void onLiveInfo(LiveInfoBean bean) {
        // No live info resets the live state to 0 and clears the live view; otherwise the URL and
        // gift status are kept and the state becomes 3.
        if (bean == null) {
            setLiveState(0);
            updateLiveView(null);
        } else {
            liveUrl = bean.liveUrl;
            setGiftStatus(bean.giftStatus);
            setLiveState(3);
            updateLiveView(bean);
        }
    }

    @Override
    public void onLiveInfoRefresh(LiveInfoBean bean) {
        updateLiveView(bean);
    }

    @Override
    public void onLiveStatus(boolean status) {
        setLiveState(status ? 1 : 0);
        refreshLiveView();
    }

    @Override
    public void onNewUserGiftList(boolean dialog, List<GiftNewUserBean> list) {
        showNewUserGifts(list);
    }

    @Override
    public void onLotteryNum(boolean isDraw, LotteryNumBean bean) {
        // Same rule as the tab numbers: an empty or "0" user count hides the badge with INVISIBLE.
        // The lottery dialog opens only when isDraw is true.
        if (TextUtils.isEmpty(bean.userNum) || TextUtils.equals("0", bean.userNum)) {
            rankLayout2.setVisibility(View.INVISIBLE);
        } else {
            rankLayout2.setVisibility(View.VISIBLE);
            rankLayout2.setTextValue(bean.userNum);
        }
        if (isDraw) getFeedbackDialog().showLottery(bean);
    }

    /**
     * MAIN thread mode delivers these events on the Android main thread, so the handlers can touch
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLiveBean bean) {
        handleLiveMessage(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean msg) {
        // msg.what selects the case and msg.obj is cast to the type that case expects; an object
        // of another type throws ClassCastException, and unknown codes are ignored.
        switch (msg.what) {
            case 0:
                // Disconnects before finishing; the isFinishing check avoids a second finish call.
                UserManager.getInstance().disconnect();
                if (!isFinishing()) {
                    finish();
                }
                break;
            case 1:
                loadRefuelGifts();
                break;
            case 2:
                showToast((String) msg.obj);
                break;
            case 1003:
                handleUserChange((DeviceUserBaseBean) msg.obj, 1003);
                break;
            case 1005:
                updateScoreCoin((ScoreCoinBean) msg.obj);
                break;
            case 1004:
                updateSeatView((DeviceUserBaseBean) msg.obj, 1004);
                break;
            case 1001:
                DeviceUserBaseBean user = (DeviceUserBaseBean) msg.obj;
                updateSeatView(user, 1001);
                // The team layout is only updated for a seated player and when both sysTime and
                // teamEndTime are non-zero.
                if (isSeated()) {
                    if (user.sysTime != 0 && user.teamEndTime != 0) {
                        teamLayout.setTeam(user);
                    }
                }
                break;
            case 1002:
                handleDeviceUser((DeviceUserBaseBean) msg.obj, 1002);
                break;
            case 1006:
                ScoreCoinBean coin = (ScoreCoinBean) msg.obj;
                // ret 7 starts the countdown instead of updating coins: if the wait dialog is up
                // it is flagged as started, challenge mode 1 sets the countdown maximum to 90, and
                // after the toast the break skips both score updates.
                if (coin.ret == 7) {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.countdownStarted = true;
                        if (challengeMode == 1) {
                            countdownView.setMax(90);
                        }
                        countdownView.setCounting(true);
                    }
                    showToast(coin.msg);
                    break;
                }
                handleScoreResult(coin);
                updateScoreCoin(coin);
                break;
            case 1007:
                updateRoomInfo((DeviceUserBaseBean) msg.obj);
                break;
            case 1010:
                // Shown only to logged-in users, as are the 1012 danmu and the 1015 panel.
                if (App.getConfig().isLoggedIn()) {
                    nofLayout.get().show((GameNofBean) msg.obj);
                }
                break;
            case 1012:
                if (App.getConfig().isLoggedIn()) {
                    showDanmu((ShMsgBean) msg.obj);
                }
                break;
            case 1014:
                CardRetBean retBean = (CardRetBean) msg.obj;
                headView.setCardId(retBean.cardIdOther);
                // cardIdOther goes to the head view; an unseated viewer then sees the exit layout,
                // while a seated player reloads the exclusive-card state.
                if (!isSeated()) {
                    showExitLayout(retBean.cardIdOther);
                } else {
                    onLockedAction(false);
                }
                break;
            case 1015:
                if (msg.obj != null) {
                    if (App.getConfig().isLoggedIn()) {
                        gxGameLayout.show((GameGxBean) msg.obj);
                    }
                }
                break;
            case 1016:
                String stopGame = (String) msg.obj;
                if (!TextUtils.isEmpty(stopGame)) {
                    closeView.setTextValue(stopGame);
                    closeView.setVisibility(View.VISIBLE);
                }
                break;
            case 1017:
                ShMsgBean sh = (ShMsgBean) msg.obj;
                // Same non-zero time guard as case 1001, but applied whether or not the player is
                // seated.
                if (sh.sysTime != 0 && sh.teamEndTime != 0) {
                    teamLayout.setTeam(sh);
                }
                break;
        }
    }

}
