/*
 * Shows a full-width, centred countdown dialog. showWithTimer calls show(), which on the first
 * showing runs onCreate to bind timerView, and then starts the timer. A tap and an expiry both end
 * in onCloseClick. closeIfShowing drops expiries that arrive once the dialog is already hidden.
 */
package app.dialog.tip;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.MyTimeTextView;

/**
 * The dialog cannot be cancelled. Tapping the timer or letting it run out closes it and hands over
 * to the listener, or finishes the activity when there is none.
 */
public class TimerDialog extends BaseDialog
{

    public MyTimeTextView timerView;

    public TimerDialog.TimerListener listener;

    public interface TimerListener
    {
        void onConfirm();
    }

    public TimerDialog(@NonNull BaseActivity context, TimerListener listener)
    {
        super(context, R.style.u);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.A0);
        final Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        timerView = findViewById(R.id.sj);

        timerView.setOnClickListener(this::onCloseClick);
        timerView.setStopTimerListener(this::closeIfShowing);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (null != timerView)
        {
            timerView.release();
        }
        // After this the listener is null, so any later onCloseClick falls through to finishing
        // the activity.
        listener = null;
    }

    @Override
    public void initPresenter() {}

    private void onCloseClick(View view)
    {
        // Dismissing first stops the timer and makes isShowing() false before the listener runs,
        // so a later expiry is dropped by closeIfShowing.
        dismiss();
        if (null != listener)
        {
            listener.onConfirm();
        }
        else if (null != activity && !activity.isFinishing())
        {
            activity.finish();
        }
    }

    public void showWithTimer()
    {
        show();
        timerView.startTimer();
    }

    public final void closeIfShowing()
    {
        if (isShowing())
        {
            onCloseClick(timerView);
        }
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        if (null != timerView)
        {
            timerView.stopTimer();
        }
    }
}
