/*
 * Shows a fixed-width centered message dialog whose text is the community_praise_done string, set
 * once in onCreate. showDialog only opens it, and its OK button only dismisses it.
 */
package app.community;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * Tells the user that a praise went through.
 */
public class DeleteDialog extends BaseDialog {

    public DeleteDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.community_dialog);
    }

    @Override
    public void initPresenter() {
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_message);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from the community_dialog_width dimension, the same one the other community
        // dialogs use, and the height wraps the message.
        params.width = getResDimen(R.dimen.community_dialog_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        ((TextView) findViewById(R.id.community_message_text)).setText(R.string.community_praise_done);
        findViewById(R.id.community_message_ok).setOnClickListener(this::onOkClick);
    }

    /**
     * Target of a method reference for the OK button; it takes the View only to match the listener
     * signature.
     */
    private void onOkClick(View view) {
        dismiss();
    }
}
