package com.selrivel.mwbox.ui.game.mgc.shj;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.card.PagCardBaseBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.BaseResponse;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;
import java.util.List;

import app.config.AppConstants;
import io.reactivex.Observable;
import manager.UserManager;
import mvp.BasePresenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import utils.NumberUtils;

/**
 * Server calls of the SHJ room (the Halloween room's endpoints); every answer goes to the room through its view.
 */
public class TeamAwardPresenter extends BasePresenter<TeamAwardContract.CompetitionView> {

    /** The balance; with packs() and live() below, calls the live-streamer rooms' presenter shares. */
    public static Observable<BaseResponse<GameScoreCoinBean>> score() {
        return HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score").map(r -> {
            if (r.data != null) {
                r.data.initScoreCoinBean();
                r.data.setSpLevel();
            }
            return r;
        });
    }

    public void getScore() {
        call(score(), false, view::onScoreCoin);
    }

    /** The start check: with the balance confirmed, the seat is asked for. */
    public void loadPanelData() {
        UserManager manager = UserManager.getInstance();
        call(HttpManager.getApi().getGameScoreStart(AppConstants.MW_TECH_URL + "game/user/v2/score",
                manager.getUserId(), manager.isGameBound() ? 1 : 2, manager.getDeviceId()), true, bean -> {
            bean.initScoreCoinBean();
            view.onScoreCoin(bean);
            view.sendSeatQuery();
        });
    }

    public void getRefuelGiftList() {
        call(score(), false, view::onScoreCoinRefresh);
    }

    public void loadTeamInfo() {
        call(score(), false, bean -> view.onScoreCoinPause(bean, 0));
    }

    /** The room's gift packs: enabled offers the first for buying, otherwise they fill the room's entry. */
    public void loadNewUserGift(boolean enabled) {
        call(packs(), false, list -> {
            if (enabled) {
                view.onNewUserGift(list.isEmpty() ? null : list.get(0));
            } else {
                view.onNewUserGifts(false, list);
            }
        });
    }

    public void loadGiftList(boolean enabled) {
        call(packs(), false, list -> view.onShztState(enabled, list.isEmpty() ? 0 : 1));
    }

    public static Observable<BaseResponse<List<GiftNewUserBean>>> packs() {
        return HttpManager.getApi().getGiftNewUser(AppConstants.MW_TECH_URL + "game/user/v1/gift/list",
                UserManager.getInstance().getGameType());
    }

    public void loadBuffInfo(boolean enabled) {
        call(HttpManager.getApi().getGameBuff(AppConstants.MW_TECH_URL + "game/user/v1/buff",
                UserManager.getInstance().getGameType()), false, (BuffBean bean) -> view.onBuff(bean));
    }

    public void loadCardInfo(boolean enabled) {
        call(HttpManager.getApi().getPagCardNum(), false, (PagCardBaseBean bean) -> {
            String cardNum = bean.cardNumTotal == null ? "0" : bean.cardNumTotal;
            view.onCardNum(enabled, "独享卡", cardNum);
        });
    }

    public void loadLotteryNum(boolean enabled) {
        call(HttpManager.getApi().getLotteryNum(1), false, (LotteryNumBean bean) -> view.onLotteryNum(enabled, bean));
    }

    /** The live show on resume: its details when on air, else null. */
    public void loadGameStatus() {
        call(live(), false, bean -> view.onLiveStart(bean.liveStatus == 1 ? bean : null));
    }

    public void loadLiveInfo() {
        call(live(), false, view::onLiveInfo);
    }

    public static Observable<BaseResponse<LiveInfoBean>> live() {
        return HttpManager.getApi().getLiveInfo(AppConstants.MW_TECH_URL + "game/user/v1/live/info",
                UserManager.getInstance().getMac());
    }

    public static Observable<BaseResponse<SdpBean>> sdp(String sdp, String streamUrl, String serviceStreamUrl) {
        return HttpManager.getApi().getSdp(AppConstants.MW_TECH_URL + "game/user/v1/sdp", sdp, streamUrl,
                serviceStreamUrl);
    }

    public void getSdp(String sdp, String streamUrl, String serviceStreamUrl) {
        call(sdp(sdp, streamUrl, serviceStreamUrl), false, (SdpBean bean) -> view.onSdp(serviceStreamUrl, bean));
    }

    /** The game socket reports the free seat (1003) once the server has let the user go. */
    public void exitSeat(int seat) {
        call(HttpManager.getApi().exitSeat(AppConstants.MW_TECH_URL + "game/user/v1/mac/exit",
                UserManager.getInstance().getMac(), seat), true, (JsonNull data) -> { });
    }

    /** The round's frame, named as the machine was told (name), with the round's state. */
    public void uploadImage(File file, String name, int teamState) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        call(HttpManager.getApi().uploadGameFile(part, name, UserManager.getInstance().getGameType(),
                UserManager.getInstance().getUserId(), UserManager.getInstance().getToken()), false,
                url -> view.onUploadDone());
    }

    /** Exchanges plat coins' worth of score (type 1), then refuels with them; the exchange takes no ownerId or key. */
    public void submitCoin(String plat, String ownerId, String key) {
        addSubscribe(HttpManager.getApi().getExGame(AppConstants.MW_TECH_URL + "game/user/v1/score/exchange",
                String.valueOf(NumberUtils.parseInt(plat, 0)), 1), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                view.showMessage(message);
            }

            @Override
            public void _onNext(JsonNull data) {
                getRefuelGiftList();
            }
        });
    }
}
