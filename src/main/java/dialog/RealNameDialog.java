/*
 * Real-name verification dialog. The show methods set the mode flags (real, tip, cancelable) and
 * the listener before calling show(). onCreate reads those flags to pick the message, hide the
 * form for a verified user and wire the buttons. Submit checks the name and ID card locally before
 * sending them. A true answer stores the verified flag and closes with ok. Closing through cancel
 * or through finish reports to the listener.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import mvp.BaseDialog;
import mvp.BasePresenter;

import utils.SpUtils;

/**
 * Real-name verification: the user's name and ID card number go to the server; a verified user
 * sees that instead of the form. Shown at the bottom or in the middle, cancelable or not.
 */
public class RealNameDialog extends BaseDialog<BasePresenter<RealNameDialog>> {

    /** Told when the dialog closes: {@code ok} when the user is verified. */
    public interface OnRealNameListener {
        void onRealName(Dialog dialog, boolean ok);
    }

    private final boolean bottom;
    /**
     * Not final, because showTip can clear it.
     */
    private boolean cancelable;
    private boolean real;
    private boolean tip;
    private OnRealNameListener listener;

    public RealNameDialog(BaseActivity<?> activity, boolean bottom, boolean cancelable) {
        super(activity, R.style.me_dialog);
        this.bottom = bottom;
        this.cancelable = cancelable;
    }

    @Override
    public void initPresenter() {
        // A plain presenter is enough here; it only carries the realName request for this dialog.
        presenter = new BasePresenter<>();
        presenter.attachView(this);
    }

    /** The form. */
    public void showDialog() {
        show(false, null);
    }

    /** The form, or the verified state when {@code real}; the listener hears how it ended. */
    public void show(boolean real, OnRealNameListener listener) {
        this.real = real;
        this.listener = listener;
        show();
    }

    /** The form under the notice that play needs verification first ({@code forced}: it cannot be put off). */
    public void showTip(boolean forced) {
        tip = true;
        // A forced tip turns cancelling off, and nothing turns it back on. A dialog built
        // cancelable stays cancelable after showTip(false) but not after showTip(true).
        cancelable = cancelable && !forced;
        show(false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_name);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = bottom ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(params);
        }
        TextView message = findViewById(R.id.real_name_message);
        // When real is set it wins over tip, so a verified user never sees the tip text.
        message.setText(real ? R.string.me_real_name_done : tip ? R.string.me_real_name_tip : R.string.me_real_name_form);
        findViewById(R.id.real_name_form).setVisibility(real ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.real_name_submit)).setText(real ? R.string.me_ok : R.string.me_submit);
        // The verified state can always be closed with back or a touch outside, even when the form
        // cannot.
        setCancelable(cancelable || real);
        // The cancel button only appears while the form is shown and cancelling is allowed.
        findViewById(R.id.real_name_cancel).setVisibility(cancelable && !real ? View.VISIBLE : View.GONE);
        findViewById(R.id.real_name_cancel).setOnClickListener(v -> finish(false));
        findViewById(R.id.real_name_submit).setOnClickListener(v -> {
            if (real) {
                finish(true);
            } else if (canProceed()) {
                submit();
            }
        });
    }

    private void submit() {
        String name = ((EditText) findViewById(R.id.real_name_name)).getText().toString().trim();
        String idCard = ((EditText) findViewById(R.id.real_name_id_card)).getText().toString().trim();
        // The name is trimmed, then must have 2 to 15 characters, each one a CJK ideograph in
        // U+4E00 to U+9FA5 or the middle dot.
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            showToastRes(R.string.me_real_name_bad_name);
            return;
        }
        // The ID must be 18 characters long: 17 digits, then a digit or X or x. Only its shape is
        // checked here.
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            showToastRes(R.string.me_real_name_bad_id);
            return;
        }
        presenter.addSubscribe(HttpManager.getApi().realName(name, idCard), new HttpSubscriber<Boolean>() {
            @Override
            public void _onStart() {
                super._onStart();
                // The loading state starts here and is cleared on both the error path and the
                // answer path.
                showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                hideLoading();
                showToast(msg);
            }

            @Override
            public void _onNext(Boolean ok) {
                super._onNext(ok);
                hideLoading();
                // A null or false answer only shows the refused toast and keeps the dialog open,
                // so the user can edit and submit again.
                if (ok != null && ok) {
                    // The verified state is kept locally under the key "user_key_real".
                    SpUtils.putBoolean("user_key_real", true);
                    showToastRes(R.string.me_real_name_ok);
                    finish(true);
                } else {
                    showToastRes(R.string.me_real_name_refused);
                }
            }
        });
    }

    /** Back or a touch outside: not verified here. */
    @Override
    public void cancel() {
        // Runs for back, for a touch outside and for any other cancel call, and always reports not
        // verified.
        super.cancel();
        onDestroy();
        if (listener != null) {
            listener.onRealName(this, false);
        }
    }

    private void finish(boolean ok) {
        // dismiss() does not go through the overridden cancel(), so the listener is told only
        // once, with the given ok.
        dismiss();
        onDestroy();
        if (listener != null) {
            listener.onRealName(this, ok);
        }
    }
}
