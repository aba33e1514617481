/*
 * Fetches the state of a machine challenge round from the MW_TECH_URL backend for the given room
 * id and passes it to the attached ChallengeContract.View; MacChallengeDialog calls it with the
 * device id. The loading indicator appears when the request starts and is hidden on both the error
 * and the success path.
 */
package app.dialog.tip;

import mvp.BasePresenter;
import app.config.AppConstants;

import com.selrivel.mwbox.bean.game.ChallengeStateBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

public class ChallengePresenter extends BasePresenter<ChallengeContract.View> implements ChallengeContract.Presenter {
    @Override
    public void requestChallengeState(String roomId) {
        addSubscribe(HttpManager.getApi().getChallengeState(AppConstants.MW_TECH_URL + "game/user/v1/dare/mac/round", roomId), new HttpSubscriber<ChallengeStateBean>() {
            @Override
            public void _onError(String message, int ErrorCode) {
                super._onError(message, ErrorCode);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(ChallengeStateBean bean) {
                super._onNext(bean);
                view.hideLoading();
                // A null body counts as failure: a fixed toast is shown and onChallengeState is
                // not called, so the view never receives null.
                if (null == bean) {
                    view.showToast("失败");
                } else {
                    view.onChallengeState(bean);
                }
            }
        });
    }
}
