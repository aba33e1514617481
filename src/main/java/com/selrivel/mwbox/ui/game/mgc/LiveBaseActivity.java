package com.selrivel.mwbox.ui.game.mgc;

import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.widget.RefreshView;

import java.util.List;

import app.dialog.callback.InviteListener;
import app.dialog.callback.TeamInviteDialog;
import app.dialog.gift.CardGiftDialog;
import manager.ChannelManager;
import mvp.BasePresenter;
import utils.UserUtils;

/**
 * Base of the game rooms that sit beside a streamer's live show: the room's texts and the charge
 * toggle, the show's state (0 off air, 1 on air, 3 its details loaded) from the server and the live
 * socket, the room's gift packs, the lottery badge and the team-invite panel. The room fills the
 * hooks with its server calls.
 */
public abstract class LiveBaseActivity<P extends BasePresenter> extends BaseActivity<P> {
    public RefreshView costView, gameInfoView, rankLayout2, liveView;
    /** The charge toggle: selected plays with the stronger charge. */
    public View chargeView;
    /** The view that shows the machine's video: a captured frame is scaled to its width. */
    public View captureDir;
    /** The room's gift packs: shown while one is left, a tap offers the first. */
    public RefreshView giftView;
    public List<GiftNewUserBean> newUserGifts;
    public TeamInviteDialog teamInviteDialog;
    public CardGiftDialog newUserGiftDialog;

    /** The machine's room id, sent with feedback and purchases. */
    public String gameId, serviceStreamUrl, streamUrl, roomId, gameName, tzCoin, cost, liveUrl;
    public int quickMode, tzTime, roomType;
    /** 1 while the room plays a challenge (set by the machine), which blocks refuelling. */
    public int challengeMode;
    public int liveState, giftStatus, newUserGiftState;

    @Override
    public void initViews() {
        costView = findViewById(R.id.live_cost);
        gameInfoView = findViewById(R.id.live_game_info);
        rankLayout2 = findViewById(R.id.live_lottery_num);
        liveView = findViewById(R.id.live_state);
        chargeView = findViewById(R.id.live_charge);
        captureDir = findViewById(R.id.live_video);
        giftView = findViewById(R.id.live_gift);
        rankLayout2.setVisibility(View.INVISIBLE);
        liveView.setVisibility(View.GONE);
        giftView.setVisibility(View.GONE);
        chargeView.setOnClickListener(v -> chargeView.setSelected(!chargeView.isSelected()));
        rankLayout2.setOnClickListener(v -> {
            if (!UserUtils.isFastClick() && checkLogin()) {
                loadLotteryNum(true);
            }
        });
        liveView.setOnClickListener(v -> {
            if (!UserUtils.isFastClick()) {
                loadLiveStatus();
            }
        });
        giftView.setOnClickListener(v -> {
            if (!UserUtils.isFastClick() && checkLogin() && newUserGifts != null && !newUserGifts.isEmpty()) {
                getNewUserGiftDialog().showCardGift(newUserGifts.get(0));
            }
        });
    }

    @Override
    public void initData() {
        DeviceLitBean device = (DeviceLitBean) getIntent().getSerializableExtra("device");
        if (device != null) {
            gameId = device.roomId;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkInvite(0);
    }

    @Override
    protected void onDestroy() {
        if (teamInviteDialog != null) {
            teamInviteDialog.onDestroy();
        }
        if (newUserGiftDialog != null) {
            newUserGiftDialog.onDestroy();
        }
        ChannelManager.getInstance().disconnect();
        super.onDestroy();
    }

    /** On every return to the room: a room that shows the team-invite badge asks here. */
    public void checkInvite(int scene) {
    }

    /** The team panel of game roomId; the listener hears when an invite shows and when it closes. */
    public void requestInvite(int roomId, InviteListener listener) {
        if (teamInviteDialog == null) {
            teamInviteDialog = new TeamInviteDialog(this, R.style.v, false, true, roomId, listener);
        }
    }

    /** The deposit panel: 0 the coin packs, otherwise the exclusive cards. */
    public void showDepositDialog(int usePoint) {
    }

    /** The seat was refused for want of coins (1001): the deposit panel opens. */
    public void onLoginExpired() {
        showDepositDialog(0);
    }

    public void showLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** The round is over for this user: the room no longer counts as played. */
    public void endPlay(int state) {
        setPlayState(state);
    }

    // ---------------------------直播---------------------------

    /** 0 off air, 1 on air, 3 the show's details are loaded; on air the live socket is joined. */
    public void setLiveState(int state) {
        liveState = state;
        if (state != 0) {
            ChannelManager.getInstance().reconnect();
        }
    }

    public void setGiftStatus(int status) {
        giftStatus = status;
    }

    /** The live badge shows while the show is on air; null clears it. */
    public void updateLiveView(LiveInfoBean bean) {
        if (bean == null) {
            liveView.setVisibility(View.GONE);
            return;
        }
        liveView.setTextValue(getString(bean.giftStatus == 1 ? R.string.rooms2_live_gift : R.string.rooms2_live_on_air));
        refreshLiveView();
    }

    public void refreshLiveView() {
        liveView.setVisibility(liveState == 0 ? View.GONE : View.VISIBLE);
    }

    /** The live socket: a gift or welfare change reloads the show, an ended show (10007, 2) clears it. */
    public void handleLiveMessage(MessageLiveBean bean) {
        if (bean.what == 10001 && bean.obj instanceof LiveMsgBean) {
            setGiftStatus(((LiveMsgBean) bean.obj).giftStatus);
            loadActivityInfo();
        } else if (bean.what == 10007 && bean.obj instanceof Integer && (Integer) bean.obj == 2) {
            setLiveState(0);
            refreshLiveView();
        }
    }

    // ---------------------------礼包---------------------------

    /** The room's gift packs; an empty list hides their entry. */
    public void showNewUserGifts(List<GiftNewUserBean> list) {
        newUserGifts = list;
        setNewUserGiftState(list == null || list.isEmpty() ? 0 : 1);
    }

    /** 0: no pack left to buy, the entry goes. */
    public void setNewUserGiftState(int state) {
        newUserGiftState = state;
        giftView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }

    public CardGiftDialog getNewUserGiftDialog() {
        if (newUserGiftDialog == null) {
            newUserGiftDialog = new CardGiftDialog(this, false);
        }
        return newUserGiftDialog;
    }

    // ---------------------------房间的服务器调用---------------------------

    public abstract void loadLotteryNum(boolean checked);

    public abstract void loadLiveInfo();

    public abstract void loadLiveStatus();

    public abstract void loadActivityInfo();

    public abstract void sendLotteryCommand(int mrc, boolean isLotStartUp, int isPlay);

    public abstract void sendSeatQuery();

    public abstract void loadRefuelGifts();
}
