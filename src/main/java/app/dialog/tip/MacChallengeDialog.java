/*
 * Checks with the server whether the player may start a challenge on the current machine, while a
 * countdown runs in a dialog that cannot be cancelled. showWithTimer shows the dialog, which binds
 * the timer in onCreate, then sends the request through ChallengePresenter and starts the
 * countdown. onChallengeState reacts to the returned macType. A tap on the timer, or its expiry
 * while the dialog is showing, dismisses the dialog and finishes the host activity.
 */
package app.dialog.tip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.ChallengeStateBean;
import com.selrivel.mwbox.widget.MyTimeTextView;

import app.dialog.challenge.ChallengeDialog;
import manager.UserManager;

public class MacChallengeDialog extends BaseDialog<ChallengePresenter> implements ChallengeContract.View {

    public MyTimeTextView timer;

    public MacChallengeDialog(@NonNull BaseActivity context) {
        super(context, R.style.u);
    }

    @Override
    public void initPresenter() {
        presenter = new ChallengePresenter();
        presenter.attachView(this);
    }

    public void showWithTimer() {
        show();
        // Must follow show(), since timer is bound in onCreate. The device id from UserManager is
        // sent as the room id.
        presenter.requestChallengeState(UserManager.getInstance().getDeviceId());
        timer.startTimer();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // timer is null if dismiss runs before onCreate, and any exception from stopTimer is
        // printed and swallowed after the window has already been dismissed.
        try {
            if (null != timer) {
                timer.stopTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChallengeState(ChallengeStateBean bean) {
        // Only macType 1, 2 and 3 are handled, and any other value leaves the dialog and its
        // countdown running. For 3, a ChallengeDialog opens only when both cardAmount and chargeId
        // are non-empty, and this dialog then stays open.
        if (bean.macType == 1) {
            showToast("当前机器维护中,请选择其他机器吧!");
            dismiss();
        } else if (bean.macType == 2) {
            showToast("有玩家热玩中,请选择其他机器吧!");
            dismiss();
        } else if (bean.macType == 3) {
            showToast("挑战卡不足,请购买挑战卡后在继续");
            if (TextUtils.isEmpty(bean.cardAmount) || TextUtils.isEmpty(bean.chargeId)) {
                dismiss();
            } else {
                ChallengeDialog challengeDialog = new ChallengeDialog(activity);
                challengeDialog.showAmount(bean.cardAmount, bean.chargeId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.P0);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        timer = findViewById(R.id.il);

        timer.setOnClickListener(this::closeAndFinish);
        timer.setStopTimerListener(this::closeIfShowing);
    }

    private void closeAndFinish(View view) {
        dismiss();
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * The isShowing guard means an expiry after the dialog was already dismissed, for example by
     * onChallengeState, does not finish the activity.
     */
    private void closeIfShowing() {
        if (isShowing()) {
            dismiss();
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            timer.release();
        }
    }
}
