package com.selrivel.mwbox.ui.game.mgc.other;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.card.PagCardBaseBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;
import java.util.List;

import app.config.AppConstants;
import io.reactivex.functions.Consumer;
import manager.UserManager;
import mvp.BasePresenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import utils.NumberUtils;

import static com.selrivel.mwbox.ui.game.mgc.shj.TeamAwardPresenter.live;
import static com.selrivel.mwbox.ui.game.mgc.shj.TeamAwardPresenter.packs;
import static com.selrivel.mwbox.ui.game.mgc.shj.TeamAwardPresenter.score;
import static com.selrivel.mwbox.ui.game.mgc.shj.TeamAwardPresenter.sdp;

/**
 * Server calls of the live-streamer rooms; every answer goes to the room through its view.
 */
public class TeamAwardPresenter extends BasePresenter<TeamAwardContract.CompetitionView> {

    public void getScore() {
        call(score(), false, view::showCoins);
    }

    /** Leaving: the server frees the seat, then the room leaves it on the game socket. */
    public void getSeatInfo(int seat) {
        call(HttpManager.getApi().exitSeat(AppConstants.MW_TECH_URL + "game/user/v1/mac/exit",
                UserManager.getInstance().getMac(), seat), true, data -> view.leaveSeat());
    }

    /** Exchanges orderNo coins' worth of score (type 1), then the room hands mode on as the gift it uses (key: what asked). */
    public void submitResult(String orderNo, String key, int mode) {
        addSubscribe(HttpManager.getApi().getExGame(AppConstants.MW_TECH_URL + "game/user/v1/score/exchange",
                String.valueOf(NumberUtils.parseInt(orderNo, 0)), 1), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                view.showMessage(message);
            }

            @Override
            public void _onNext(JsonNull data) {
                call(score(), false, bean -> view.onGiftUsed(bean, mode));
            }
        });
    }

    /** The room's gift packs: dialog offers the first for buying, otherwise they fill the room's banner. */
    public void getUserInfo(boolean dialog) {
        call(packs(), false, list -> {
            if (dialog) {
                view.showGiftNewUser(first(list));
            } else {
                view.showGiftNewUsers(false, list);
            }
        });
    }

    /** Fuel runs short: the first pack is offered for buying (null: none). */
    public void getRefuelGiftList() {
        call(packs(), false, list -> view.showGiftNewUser(first(list)));
    }

    private static GiftNewUserBean first(List<GiftNewUserBean> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The user's exclusive cards ("0" when none). */
    private void cards(Consumer<String> answer) {
        call(HttpManager.getApi().getPagCardNum(), false,
                (PagCardBaseBean bean) -> answer.accept(bean.cardNumTotal == null ? "0" : bean.cardNumTotal));
    }

    public void switchAudio(boolean show) {
        cards(num -> view.showCardCount(show, "独享卡", num));
    }

    public void getVirtualNum(boolean show) {
        cards(num -> view.showCardState(show, NumberUtils.parseInt(num, 0) > 0 ? 1 : 0));
    }

    /** A card may have been bought: the count and the card state again. */
    public void getCardInfo() {
        switchAudio(false);
        getVirtualNum(false);
    }

    public void changeVoice(boolean show) {
        call(HttpManager.getApi().getGameBuff(AppConstants.MW_TECH_URL + "game/user/v1/buff",
                UserManager.getInstance().getGameType()), false, (BuffBean bean) -> view.onBuff(bean));
    }

    public void changeTeam(boolean show) {
        call(HttpManager.getApi().getLotteryNum(1), false, (LotteryNumBean bean) -> view.showLotteryNum(show, bean));
    }

    /** The live show on resume: its details when on air, else null. */
    public void getInvitation() {
        call(live(), false, bean -> view.onLiveInfo(bean.liveStatus == 1 ? bean : null));
    }

    /** The show's details, and whether the streamer is on air. */
    public void getLiveInfo() {
        call(live(), false, bean -> {
            view.showLiveInfo(bean);
            view.setSingleMode(bean.liveStatus == 1);
        });
    }

    /** The start check: with the balance confirmed, the room asks for the seat. */
    public void getOpenInfo() {
        UserManager manager = UserManager.getInstance();
        call(HttpManager.getApi().getGameScoreStart(AppConstants.MW_TECH_URL + "game/user/v2/score",
                manager.getUserId(), manager.isGameBound() ? 1 : 2, manager.getDeviceId()), true, bean -> {
            bean.initScoreCoinBean();
            view.onGameStarted(bean);
        });
    }

    /** The video's offer answered by the server. */
    public void getSdp(String sdp, String streamUrl, String serviceStreamUrl) {
        call(sdp(sdp, streamUrl, serviceStreamUrl), false, (SdpBean bean) -> view.showSdp(serviceStreamUrl, bean));
    }

    public void uploadImage(File file, String name, int type) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        call(HttpManager.getApi().uploadGameFile(part, name, UserManager.getInstance().getGameType(),
                UserManager.getInstance().getUserId(), UserManager.getInstance().getToken()), false,
                url -> view.clearImageCache());
    }
}
