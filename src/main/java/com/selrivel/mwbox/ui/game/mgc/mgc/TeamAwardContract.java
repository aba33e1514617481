package com.selrivel.mwbox.ui.game.mgc.mgc;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.io.File;
import java.util.List;

import mvp.BaseView;

/**
 * The Halloween room (game type 1) and its server calls.
 */
public final class TeamAwardContract {

    public interface CompetitionView extends BaseView {
        void onScoreCoin(GameScoreCoinBean bean);

        /** The start check passed: the seat is asked for on the game socket. */
        void sendSeatQuery();

        void onUploadSuccess();

        void onRefuelResult(GameScoreCoinBean bean);

        void onExchangeResult(GameScoreCoinBean bean, int user);

        void onBuff(BuffBean bean);

        /** The first gift pack to buy, null when there is none. */
        void onNewUserGift(GiftNewUserBean bean);

        void onNewUserGiftList(boolean dialog, List<GiftNewUserBean> list);

        /** has: the buy-card tip is wanted; gift 1: the user holds exclusive cards. */
        void onCardState(boolean has, int gift);

        void onExclusiveCard(boolean has, String gift, String cardNum);

        void onSdp(String serviceStreamUrl, SdpBean bean);

        /** null when the streamer is not on air. */
        void onLiveInfo(LiveInfoBean bean);

        void onLiveInfoRefresh(LiveInfoBean bean);

        void onLiveStatus(boolean status);

        void onLotteryNum(boolean isDraw, LotteryNumBean bean);
    }

    public interface Presenter {
        void getScore();

        void getGameState();

        void getNewUserGift(boolean dialog);

        void getExclusiveCard(boolean show);

        void getLiveInfo();

        void getLiveStatus();

        void getActivityInfo();

        void getTaskState(boolean show);

        void getLotteryNum(boolean show);

        void getAutoState(boolean show);

        void getSdp(String sdp, String streamUrl, String serviceStreamUrl);

        void getRefuelGiftList();

        void exitSeat(int seat);

        void uploadScreenshot(File file, String name, int playMode);
    }
}
