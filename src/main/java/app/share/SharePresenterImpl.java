package app.share;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

/**
 * Reports a finished WeChat share to the server (the share task) and tells the dialog how it went.
 */
public class SharePresenterImpl extends BasePresenter<ShareContract.ShareView> implements ShareContract.SharePresenter {

    @Override
    public void requestShare() {
        addSubscribe(HttpManager.getApi().getShare(AppConstants.MW_TECH_URL + "game/task/v1/user/share"), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.onShareResult(false);
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.onShareResult(true);
            }
        });
    }
}
