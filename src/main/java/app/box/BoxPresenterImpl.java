/*
 * Runs the two box requests through addSubscribe and routes their outcome to the attached view.
 * Each request shows loading on start and hides it on success or error. A failed box load reaches
 * the view as null, while a failed open only shows the server message.
 */
package app.box;

import mvp.BasePresenter;

import com.selrivel.mwbox.bean.task.BoxBaseBean;
import com.selrivel.mwbox.bean.task.BoxBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import utils.SpUtils;

public class BoxPresenterImpl extends BasePresenter<BoxContract.BoxView> implements BoxContract.BoxPresenter {

    @Override
    public void loadBox() {
        // An error passes null to showBoxInfo, which the dialog treats as a cue to tear itself
        // down.
        addSubscribe(HttpManager.getApi().getBox(), new HttpSubscriber<BoxBaseBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showBoxInfo(null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(BoxBaseBean bean) {
                super._onNext(bean);
                view.hideLoading();
                view.showBoxInfo(bean);
            }
        });
    }

    @Override
    public void openBox2(int position) {
        // The stored user picture and nickname are sent with the chosen box position; a null
        // success body is ignored.
        addSubscribe(HttpManager.getApi().openBox(SpUtils.getString("user_key_userpic"), SpUtils.getString("user_key_nickname"), position), new HttpSubscriber<BoxBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(BoxBean bean) {
                super._onNext(bean);
                view.hideLoading();
                if (bean != null) {
                    view.showBox(bean);
                }
            }
        });
    }
}
