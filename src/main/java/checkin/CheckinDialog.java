/*
 * Shows a fixed-width, centred check-in message. Cancel dismisses it, and OK sends the sign-in
 * request through a plain BasePresenter attached to this dialog. On success the dialog shows a
 * toast and closes. On failure it shows the server message and stays open, so OK can be tapped
 * again.
 */
package checkin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.TaskSignSucBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.config.AppConstants;
import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * The daily check-in from a game room: OK signs in for today and closes.
 */
public class CheckinDialog extends BaseDialog<BasePresenter<CheckinDialog>> {

    public CheckinDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {
        // A bare BasePresenter is enough here, because the dialog only needs it for addSubscribe
        // to run the sign-in call.
        presenter = new BasePresenter<>();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_message);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.rooms2_checkin_tip);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_ok).setOnClickListener(v -> checkin());
    }

    public void showDialog() {
        show();
    }

    private void checkin() {
        // The sign-in address is built from MW_TECH_URL plus a fixed path.
        presenter.addSubscribe(HttpManager.getApi().getTaskSign(AppConstants.MW_TECH_URL + "game/user/v1/user/h5/sign"),
                new HttpSubscriber<TaskSignSucBean>() {
                    @Override
                    public void _onNext(TaskSignSucBean bean) {
                        showToastRes(R.string.rooms2_checkin_done);
                        // The dialog closes only on success; the error path below leaves it open.
                        dismiss();
                    }

                    @Override
                    public void _onError(String message, int code) {
                        showToast(message);
                    }
                });
    }
}
