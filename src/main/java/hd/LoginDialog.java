/*
 * Logs a user in with a phone number and an SMS code, and hands the result to the caller's
 * callback. sendCode checks the number, disables the send button and requests a login-type code.
 * On success it starts a one-second countdown on that button. login checks number and code, sends
 * them with a device identifier and app details, and on success closes the dialog before passing
 * the user on. Both requests go through the presenter attached in initPresenter, so they depend on
 * it being set before either button is tapped.
 */
package hd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import mvp.BaseDialog;
import mvp.BasePresenter;
import mvp.BaseView;
import utils.AppInfoUtils;
import utils.ChannelUtils;
import utils.SpUtils;

/**
 * The other login method: a phone number and the SMS code sent to it.
 */
public class LoginDialog extends BaseDialog<BasePresenter<BaseView>> {
    /** sendSmsType's type for a login code (2 is the binding code). */
    public static final int SMS_TYPE_LOGIN = 1;
    /**
     * The countdown shows whole seconds, truncated: 42_700 ms left shows 42.
     */
    public static final long CODE_INTERVAL_MILLIS = 60_000L;

    /** Gets the logged-in user. */
    public interface LoginCallback {
        void onLogin(LoginUserBean user);
    }

    /**
     * Called only after a successful login, once the dialog has already been dismissed.
     */
    public final LoginCallback callback;
    public EditText phoneEdit, codeEdit;
    public TextView sendCodeView;
    public CountDownTimer codeTimer;

    public LoginDialog(BaseActivity<?> activity, LoginCallback callback) {
        super(activity, 0);
        this.callback = callback;
    }

    @Override
    public void initPresenter() {
        presenter = new BasePresenter<>();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        phoneEdit = findViewById(R.id.login_phone);
        codeEdit = findViewById(R.id.login_code);
        sendCodeView = findViewById(R.id.login_send_code);
        sendCodeView.setOnClickListener(v -> sendCode());
        findViewById(R.id.login_submit).setOnClickListener(v -> login());
    }

    public void showPopup() {
        show();
    }

    public void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (!ChannelUtils.isPhone(phone)) {
            showToastRes(R.string.login_phone_invalid);
            return;
        }
        // Disabled before the request so repeated taps send nothing more. It is enabled again by a
        // failed request or by the timer's onFinish, never directly on success.
        sendCodeView.setEnabled(false);
        presenter.addSubscribe(HttpManager.getApi().sendSmsType(phone, SMS_TYPE_LOGIN), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull data) {
                showToastRes(R.string.login_code_sent);
                startCodeTimer();
            }

            @Override
            public void _onError(String message, int code) {
                sendCodeView.setEnabled(true);
                showToast(message);
            }
        });
    }

    public void startCodeTimer() {
        codeTimer = new CountDownTimer(CODE_INTERVAL_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 drops the fraction, e.g. 9_300 ms becomes 9 in the
                // label.
                sendCodeView.setText(getContext().getString(R.string.login_code_wait, millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                // Restores the original label and lets the user ask for a new code.
                sendCodeView.setText(R.string.login_send_code);
                sendCodeView.setEnabled(true);
            }
        }.start();
    }

    public void login() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (!ChannelUtils.isPhone(phone)) {
            showToastRes(R.string.login_phone_invalid);
            return;
        }
        // The code is checked only once the phone passed; the first failing check shows its toast
        // and stops.
        if (!ChannelUtils.isCode(code)) {
            showToastRes(R.string.login_code_invalid);
            return;
        }
        // Uses the stored oaid when there is one and falls back to the device id when it is empty
        // or missing.
        String oaid = SpUtils.getString("user_key_oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = AppInfoUtils.getDeviceId();
        }
        presenter.addSubscribe(HttpManager.getApi().getLoginOnePhone("", phone, code, oaid, "", AppInfoUtils.getChannel(),
                AppInfoUtils.getVersionName(), AppInfoUtils.getDeviceModel(), SpUtils.getString("user_key_market_hume")),
                new HttpSubscriber<LoginUserBean>() {
                    @Override
                    public void _onStart() {
                        showLoading();
                    }

                    @Override
                    public void _onNext(LoginUserBean user) {
                        // Closes before calling back, so the callback sees the dialog already
                        // gone.
                        hideLoading();
                        dismiss();
                        callback.onLogin(user);
                    }

                    @Override
                    public void _onError(String message, int code) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever sent successfully. Cancelling stops ticks from
        // updating the button after destroy.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
