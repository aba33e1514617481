/*
 * Fetches the tip list from a fixed path under AppConstants.MW_TECH_URL and hands it to the
 * attached view. Loading is shown when the request starts and hidden on success or error. On error
 * the message is shown, then showTips(null) is sent so the dialog closes.
 */
package app.bridevel;

import mvp.BasePresenter;

import app.config.AppConstants;

import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

public class BrideVelPresenter extends BasePresenter<BrideVelContracts.View2> implements BrideVelContracts.Presenter {

    @Override
    public void load() {
        addSubscribe(HttpManager.getApi().getBrideVel(AppConstants.MW_TECH_URL + "team/user/v1/rank/desc"),
                new HttpSubscriber<List<BrideVelBean>>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(List<BrideVelBean> tips) {
                        super._onNext(tips);
                        view.hideLoading();
                        view.showTips(tips);
                    }

                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading();
                        view.showError(message);
                        // Null tells the view to close itself instead of showing an empty list.
                        view.showTips(null);
                    }
                });
    }
}
