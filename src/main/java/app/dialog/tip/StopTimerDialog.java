/*
 * Runs a countdown dialog that cannot be cancelled and reports its two buttons and its expiry to a
 * StopTimerListener. Views come from DialogStopTimerBinding, which is created in onCreate and
 * cleared in onDestroy. showCountdown calls show() before touching it, so the binding exists by
 * then. Left taps reach onLeftClick. Both timer taps and the timer running out while the dialog is
 * showing reach onRightClick, so the listener cannot tell them apart.
 */
package app.dialog.tip;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import mvp.BaseDialog;
import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.DialogStopTimerBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.UserUtils;

public final class StopTimerDialog extends BaseDialog<BasePresenter<?>> {

    @Nullable
    public StopTimerListener listener;
    @Nullable
    public DialogStopTimerBinding binding;

    public StopTimerDialog(@NotNull BaseActivity<?> mContext, @Nullable StopTimerListener mListener) {
        super(mContext, R.style.u);
        this.listener = mListener;
    }

    /**
     * Intrinsics.checkNotNull throws NullPointerException when binding is null, which is the case
     * before onCreate and after onDestroy.
     */
    public final DialogStopTimerBinding getBinding() {
        DialogStopTimerBinding dialogStopTimerBinding = this.binding;
        Intrinsics.checkNotNull(dialogStopTimerBinding);
        return dialogStopTimerBinding;
    }

    @Nullable
    public final StopTimerListener getListener() {
        return this.listener;
    }

    public final void setMListener(@Nullable StopTimerListener stopTimerListener) {
        this.listener = stopTimerListener;
    }

    public static final void handleLeftClick(StopTimerDialog dialog, View view) {
        if (!UserUtils.isFastClick()) {
            StopTimerListener stopTimerListener = dialog.listener;
            if (stopTimerListener != null) {
                stopTimerListener.onLeftClick(dialog);
            }
        }
    }

    public static final void handleRightClick(StopTimerDialog dialog, View view) {
        if (!UserUtils.isFastClick()) {
            StopTimerListener stopTimerListener = dialog.listener;
            if (stopTimerListener != null) {
                stopTimerListener.onRightClick(dialog);
            }
        }
    }

    /**
     * Not gated by isFastClick. The isShowing check instead stops an expiry that comes after
     * dismissal from reaching the listener.
     */
    public static final void handleTimerStop(StopTimerDialog dialog) {
        if (dialog.isShowing()) {
            StopTimerListener stopTimerListener = dialog.listener;
            if (stopTimerListener != null) {
                stopTimerListener.onRightClick(dialog);
            }
        }
    }

    public final void startCountdown() {
        showCountdown(15);
    }

    public final void showCountdown(int countdownTime) {
        // When already showing, it skips show() but still resets the text and maximum and calls
        // startTimer again.
        if (!isShowing()) {
            show();
        }
        getBinding().timerView.setText("结束");
        getBinding().timerView.setMax(countdownTime);
        getBinding().timerView.startTimer();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void dismiss() {
        // There is no null guard here, so this must not run before onCreate or after onDestroy,
        // while getBinding would throw.
        super.dismiss();
        getBinding().timerView.stopTimer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DialogStopTimerBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        Window window = getWindow();
        // getWindow() is typed as nullable, so the null case becomes an IllegalStateException
        // before the layout params are read.
        if (window == null) {
            throw new IllegalStateException("Required value was null.");
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResDimen(R.dimen.E0);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The lambdas pass this reference into the static handlers, which read the listener at
        // event time, so a later setMListener call applies to later taps and expiries.
        StopTimerDialog dialog = this;
        getBinding().leftView.setOnClickListener(view -> handleLeftClick(dialog, view));
        getBinding().timerView.setOnClickListener(view -> handleRightClick(dialog, view));
        getBinding().timerView.setStopTimerListener(() -> handleTimerStop(dialog));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    public interface StopTimerListener {
        void onLeftClick(@NotNull StopTimerDialog mDialog);

        void onRightClick(@NotNull StopTimerDialog mDialog);
    }
}
