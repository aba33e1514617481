/*
 * Shows a result message with a countdown button and an optional cancel button, in a mode fixed
 * when the dialog is built. onCreate binds the views and then, by simpleMode, either shows the
 * cancel button and relabels the timer, or hides the cancel button and links the timer's expiry to
 * closeIfShowing. showMessage fills in the message and starts the countdown only in simple mode.
 * dismiss stops the timer, and onDestroy clears both listeners and releases the timer.
 */
package app.dialog.tip;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import mvp.BaseDialog;
import app.listener.OnDialogClickListener;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * In simple mode there is no cancel button, and tapping the timer or letting it run out finishes
 * the activity. Otherwise the cancel button is shown, the timer text is replaced, and the tap goes
 * to okListener, or without one leaves the room.
 */
public class ResultDialog extends BaseDialog
{
    /**
     * The three-argument constructor keeps this true unless it gets a cancel ("play again") listener.
     */
    public boolean simpleMode = true;

    public MyTimeTextView timerView;

    public RefreshView messageView;

    public RefreshView cancelView;

    public RefreshView hintView;

    public OnDialogClickListener okListener;

    public OnDialogClickListener cancelListener;

    public ResultDialog(@NonNull BaseActivity context, OnDialogClickListener okListener, OnDialogClickListener cancelListener)
    {
        super(context, R.style.u);
        // Example: new ResultDialog(activity, ok, null) gives simpleMode true, a hidden cancel
        // button and a running countdown. Any non-null cancel listener switches to the two-button
        // mode.
        this.simpleMode = cancelListener == null;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    /**
     * Lets the caller choose the mode apart from the listeners. With simpleMode false and a null
     * cancelListener, the cancel button is shown but only dismisses.
     */
    public ResultDialog(@NonNull BaseActivity context, boolean simpleMode, OnDialogClickListener okListener, OnDialogClickListener cancelListener)
    {
        super(context, R.style.u);
        this.simpleMode = simpleMode;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z0);
        final Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // Blocks the back key. Because Dialog cancels on an outside touch only when it is
        // cancelable, outside touches are ignored too.
        setCancelable(false);
        messageView = findViewById(R.id.Qm);
        timerView = findViewById(R.id.il);
        cancelView = findViewById(R.id.Nm);
        hintView = findViewById(R.id.tn);

        if (!simpleMode)
        {
            cancelView.setVisibility(View.VISIBLE);
            // In this mode no stop-timer listener is set and showMessage never starts the timer,
            // so the timer view acts only as the OK button.
            timerView.setText(getResString(R.string.r6));
        }
        else
        {
            cancelView.setVisibility(View.GONE);
            timerView.setStopTimerListener(this::closeIfShowing);
        }
        timerView.setOnClickListener(this::onOkClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        cancelListener = null;
        okListener = null;
        if (null != timerView)
        {
            timerView.release();
        }
    }

    @Override
    public void initPresenter() {}

    private void onOkClick(View view)
    {
        if (simpleMode)
        {
            dismiss();
            if (null != activity && !activity.isFinishing())
            {
                activity.finish();
            }
        }
        else
        {
            // With no listener, OK ("离开") leaves as the room's back does: its exit while seated, else it closes.
            if (null != okListener)
            {
                okListener.onClick(this);
            }
            else
            {
                dismiss();
                if (null != activity && !activity.isFinishing())
                {
                    activity.onBackPressed();
                }
            }
        }
    }

    private void onCancelClick(View view)
    {
        if (null != cancelListener)
        {
            cancelListener.onClick(this);
        }
        else
        {
            dismiss();
        }
    }

    public final void closeIfShowing()
    {
        if (isShowing())
        {
            dismiss();
            if (null != activity && !activity.isFinishing())
            {
                activity.finish();
            }
        }
    }

    public void showMessage(String message)
    {
        if (null != activity && !activity.isFinishing())
        {
            show();
            messageView.setTextValue(message);
            // INVISIBLE rather than GONE keeps the hint's space in the layout, so the dialog's
            // height does not change.
            hintView.setVisibility(View.INVISIBLE);
            if (simpleMode)
            {
                timerView.startTimer();
            }
        }
        else
        {
            // With no live activity the dialog is never shown. onDestroy instead releases the
            // timer if one was bound and drops both listeners.
            onDestroy();
        }
    }

    @Override
    public void dismiss()
    {
        // stopTimer is skipped while timerView is still null, that is before onCreate. Its
        // exceptions are printed and swallowed after the window is already dismissed.
        super.dismiss();
        try
        {
            if (null != timerView)
            {
                timerView.stopTimer();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
