/*
 * Shows a centered dialog with a text box under the given title, and passes what was typed to
 * OnSendListener. The constructor only stores the title, type and listener. onCreate sets the
 * layout, width and title, and wires cancel to dismiss. OK trims the input and rejects empty text
 * with a toast; otherwise it calls the listener, clears the box and closes.
 */
package message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;

/**
 * A message to the room: the text typed under the room's title goes to the listener, which sends it.
 */
public class InviteDialog extends BaseDialog {

    public interface OnSendListener {
        void onSend(String text);
    }

    /** 1: a message to the players of a game room. */
    public final int type;
    public final String title;
    public final OnSendListener listener;

    /**
     * BaseDialog's constructor calls initPresenter before these fields are assigned, so
     * initPresenter must not read them.
     */
    public InviteDialog(@NonNull BaseActivity activity, int type, String title, OnSendListener listener) {
        super(activity, R.style.v);
        this.type = type;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rooms2_message);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        ((TextView) findViewById(R.id.rooms2_message_title)).setText(title);
        EditText input = findViewById(R.id.rooms2_message_input);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            // Trimming means text of only spaces becomes empty, gets the toast, and leaves the
            // dialog open.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                showToastRes(R.string.rooms2_message_empty);
                return;
            }
            // The listener must not be null, because it is called here without a check.
            listener.onSend(text);
            // Clearing the box before dismiss means a later show of the same dialog starts with an
            // empty field.
            input.setText("");
            dismiss();
        });
    }
}
