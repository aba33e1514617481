/*
 * Shows a fixed-width, centred, non-cancelable message dialog that asks whether to keep the team
 * going. showTimer shows it and starts a ten-step CountDownTimer that rewrites the message each
 * second. Either button, or the timer running out while the dialog is still showing, closes the
 * dialog and then reports to the listener. The overridden dismiss cancels the timer on every path,
 * so no tick or finish can fire for a dialog that has already closed.
 */
package app.dialog.team;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 组队时间到：玩家在 SECONDS 秒内选择继续组队（onTeamStart），否则或选择下机时 onTeamTimeout。
 */
public class TeamTimerDialog extends BaseDialog {
    private static final int SECONDS = 10;

    public interface TeamTimerListener {
        void onTeamStart();

        void onTeamTimeout();
    }

    private final TeamTimerListener listener;
    private CountDownTimer timer;
    private TextView messageView;

    public TeamTimerDialog(@NonNull BaseActivity activity, TeamTimerListener listener) {
        super(activity, R.style.v);
        this.listener = listener;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_message);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // The back key and outside taps cannot close it, so it is closed by the two buttons or the
        // timer, each of which tells the listener.
        setCancelable(false);
        messageView = findViewById(R.id.dialog_message);
        ((TextView) findViewById(R.id.dialog_ok)).setText(R.string.rooms1_team_go_on);
        ((TextView) findViewById(R.id.dialog_cancel)).setText(R.string.rooms1_team_leave);
        // Dismissing first cancels the timer, so its onFinish cannot also report a timeout after
        // the user has chosen.
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dismiss();
            listener.onTeamStart();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onTeamTimeout();
        });
    }

    public void showTimer() {
        // A second call while the dialog is open returns here, so at most one timer runs at a
        // time.
        if (isShowing()) {
            return;
        }
        show();
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 9,998 ms left gives (9998 + 999) / 1000 = 10, and
                // 1,002 ms gives 2, so the count never shows 0 while time remains.
                messageView.setText(activity.getString(R.string.rooms1_team_timer, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // The check keeps a timer that outlives an outside dismiss from reporting a
                // timeout for a dialog that is no longer shown.
                if (isShowing()) {
                    dismiss();
                    listener.onTeamTimeout();
                }
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // Cancelling and clearing the timer first also covers closes from outside this class; a
        // later showTimer then creates a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }
}
