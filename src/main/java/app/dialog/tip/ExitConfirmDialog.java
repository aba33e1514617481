/*
 * Builds a centred, non-cancelable message dialog that asks before leaving. Both buttons go
 * through click(), which hands the dialog to the matching listener or simply dismisses it when
 * that listener is null. Callers open it with showConfirm, and onDestroy clears both listeners.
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
 * Asks before leaving the seat, which settles the round. Each button goes to its listener, or just closes
 * the dialog without one.
 */
public class ExitConfirmDialog extends BaseDialog {

    public OnDialogClickListener okListener;

    public OnDialogClickListener cancelListener;

    public ExitConfirmDialog(@NonNull BaseActivity context, OnDialogClickListener okListener, OnDialogClickListener cancelListener) {
        super(context, R.style.v);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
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
        // With cancel off, the back key and outside taps do nothing; only the two buttons act.
        setCancelable(false);
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.gamecore_exit_confirm);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> click(okListener));
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> click(cancelListener));
    }

    /**
     * The listener is read when the button is tapped, so listeners swapped through the public
     * fields take effect. A listener that is set gets the dialog but does not close it here, so it
     * must call dismiss itself.
     */
    private void click(OnDialogClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public void showConfirm() {
        show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, any tap falls through click() to a plain dismiss.
        okListener = null;
        cancelListener = null;
    }
}
