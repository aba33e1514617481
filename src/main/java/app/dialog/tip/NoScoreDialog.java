/*
 * Shows a centred, non-cancelable message saying that the round ended without score, with two
 * buttons. Each button calls its listener when one is set. Without a listener, "again" only
 * dismisses, while "leave" dismisses and also finishes the activity unless it is already
 * finishing. showDialog shows nothing once the activity is gone or finishing, and onDestroy clears
 * both listeners.
 */
package app.dialog.tip;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;
import app.listener.OnDialogClickListener;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * The round ended without score. "Play again" goes to againListener (a plain dismiss without one); "leave"
 * goes to leaveListener, and without one closes the dialog and the room.
 */
public class NoScoreDialog extends BaseDialog {

    public OnDialogClickListener leaveListener;

    public OnDialogClickListener againListener;

    public NoScoreDialog(@NonNull BaseActivity context, OnDialogClickListener leaveListener, OnDialogClickListener againListener) {
        super(context, R.style.v);
        this.leaveListener = leaveListener;
        this.againListener = againListener;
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
        setCancelable(false);
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.gamecore_no_score);
        // The labels are crossed with the ids: "again" sits on dialog_cancel and "leave" on
        // dialog_ok, so code that looks up a button by id must follow this mapping.
        TextView again = findViewById(R.id.dialog_cancel);
        TextView leave = findViewById(R.id.dialog_ok);
        again.setText(R.string.gamecore_again);
        leave.setText(R.string.gamecore_leave);
        again.setOnClickListener(v -> {
            // Listeners are read when the button is tapped. A listener that is set gets the dialog
            // and must close it itself.
            if (againListener != null) {
                againListener.onClick(this);
            } else {
                dismiss();
            }
        });
        leave.setOnClickListener(v -> {
            if (leaveListener != null) {
                leaveListener.onClick(this);
            } else {
                dismiss();
                // The check on isFinishing keeps finish from running again on an activity that is
                // already closing.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }

    public void showDialog() {
        // When the activity is null or finishing, the call does nothing and no dialog appears.
        if (activity != null && !activity.isFinishing()) {
            show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        leaveListener = null;
        againListener = null;
    }
}
