/*
 * Pairs a view that receives a machine's challenge state with a presenter that requests it for a
 * room id.
 */
package app.dialog.tip;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.ChallengeStateBean;

/**
 * 机台挑战状态
 */
public class ChallengeContract {

    public interface View extends BaseView {
        void onChallengeState(ChallengeStateBean bean);
    }

    public interface Presenter {
        void requestChallengeState(String roomId);
    }
}
