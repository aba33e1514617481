package com.selrivel.mwbox.ui.game.mgc.other;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.util.List;

import mvp.BaseView;

/**
 * The live-streamer rooms (game types 9, 10, 16, 17) and their server calls.
 */
public final class TeamAwardContract {

    public interface CompetitionView extends BaseView {
        void showCoins(GameScoreCoinBean bean);

        /** The start check passed: the seat is asked for on the game socket. */
        void onGameStarted(GameScoreCoinBean bean);

        /** The score exchanged: the machine is told to load it (giftId: how it was asked for). */
        void onGiftUsed(GameScoreCoinBean bean, int giftId);

        /** isNum: the card tip is wanted; card 1: the user holds exclusive cards. */
        void showCardState(boolean isNum, int card);

        /** isTicket: the card dialog is open; status names the card, num how many are held. */
        void showCardCount(boolean isTicket, String status, String num);

        void onBuff(BuffBean bean);

        void showSdp(String serviceStreamUrl, SdpBean bean);

        /** The show's details; null when the streamer is not on air. */
        void onLiveInfo(LiveInfoBean bean);

        void showLiveInfo(LiveInfoBean bean);

        /** The streamer is on air (true) or not. */
        void setSingleMode(boolean isSingle);

        void showGiftNewUsers(boolean isRefresh, List<GiftNewUserBean> list);

        /** The first gift pack to buy, null when there is none. */
        void showGiftNewUser(GiftNewUserBean bean);

        void showLotteryNum(boolean isRefresh, LotteryNumBean bean);

        /** The server freed the seat: the room leaves it on the game socket. */
        void leaveSeat();

        /** The round's frame is uploaded. */
        void clearImageCache();
    }
}
