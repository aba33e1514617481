package app.listener;

import android.app.Dialog;

/**
 * A button of a dialog was tapped; the dialog is handed over so the listener can close it.
 */
public interface OnDialogClickListener {
    void onClick(Dialog dialog);
}
