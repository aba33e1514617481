package app.dialog.tip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import utils.NumberUtils;

/**
 * Shown while the round is being settled, until the room closes it with the result. When the machine
 * answers that the countdown goes on instead (the room sets countdownStarted), it closes itself at its
 * next check, made every given number of milliseconds (1000 by default).
 */
public class GameLoadingDialog extends BaseDialog {

    /** Set by the room when the server says the round's countdown continues. */
    public boolean countdownStarted;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1000L;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!isShowing()) {
                return;
            }
            if (countdownStarted) {
                dismiss();
            } else {
                handler.postDelayed(this, interval);
            }
        }
    };

    public GameLoadingDialog(@NonNull BaseActivity context) {
        super(context, R.style.v);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        showLoading("1000");
    }

    /** Shows the dialog; millis is how often it checks countdownStarted. */
    public void showLoading(String millis) {
        interval = Math.max(10, NumberUtils.parseInt(millis, 1000));
        countdownStarted = false;
        show();
        handler.removeCallbacks(check);
        handler.postDelayed(check, interval);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(check);
    }
}
