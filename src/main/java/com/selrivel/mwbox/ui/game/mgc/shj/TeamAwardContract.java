package com.selrivel.mwbox.ui.game.mgc.shj;

import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.util.List;

import live.ILiveView;
import mvp.BaseView;

/**
 * The SHJ room (game type 15) and its server calls.
 */
public final class TeamAwardContract {

    public interface CompetitionView extends BaseView, ILiveView {
        void onScoreCoin(GameScoreCoinBean bean);

        /** The start check passed: the seat is asked for on the game socket. */
        void sendSeatQuery();

        /** The balance read for a refuel: the machine is told to load it. */
        void onScoreCoinRefresh(GameScoreCoinBean bean);

        /** The team time ran out: the machine pauses the team round (teamState 0). */
        void onScoreCoinPause(GameScoreCoinBean bean, int teamState);

        void onUploadDone();

        void onBuff(BuffBean bean);

        /** The first gift pack to buy, null when there is none. */
        void onNewUserGift(GiftNewUserBean bean);

        void onNewUserGifts(boolean enabled, List<GiftNewUserBean> list);

        /** enabled: the card dialog is open; cardId names the card, cardNum how many are held. */
        void onCardNum(boolean enabled, String cardId, String cardNum);

        /** shzt 1: the room's gift packs are on offer. */
        void onShztState(boolean enabled, int shzt);

        void onSdp(String serviceStreamUrl, SdpBean bean);

        void onLiveInfo(LiveInfoBean bean);

        void onLotteryNum(boolean enabled, LotteryNumBean bean);
    }
}
