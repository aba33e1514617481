package com.selrivel.mwbox.ui.game.ttq;

import com.selrivel.mwbox.bean.game.GameScoreCoinBean;

import mvp.BaseView;

/**
 * The TTQ room and its presenter: taking the seat starts with the score for the start, the round's
 * frame is uploaded, and the balance is read again.
 */
public final class TeamAwardContract {

    public interface CompetitionView extends BaseView {
        /** The balance at the seat request; the room then takes the seat. */
        void onScoreCoinRequest(GameScoreCoinBean bean);

        void onGameScoreCoin(GameScoreCoinBean bean);

        /** The round's frame is uploaded (or the upload failed): its files may go. */
        void compressAndSaveImages();
    }
}
