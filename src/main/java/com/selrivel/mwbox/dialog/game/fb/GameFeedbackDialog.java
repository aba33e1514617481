/*
 * Collects a problem description for one machine and hands it to FeedbackPresenter. showFeedback
 * builds a device label from the machine's fields and opens the dialog; the OK button trims the
 * typed text and, when it is not empty, sends it with that label in brackets in front. The
 * presenter calls back onFeedbackSent, which toasts and closes the dialog; cancel only closes.
 */
package com.selrivel.mwbox.dialog.game.fb;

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
 * A problem report about the machine of the room: the text typed in goes out with the machine's game type,
 * name, mac, room and seat in front of it.
 */
public class GameFeedbackDialog extends BaseDialog<FeedbackPresenter> implements FeedbackPresenter.View {
    /**
     * Set by showFeedback; until then it is empty, so a report sent without it goes out prefixed
     * with "[] ".
     */
    private String device = "";

    public GameFeedbackDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_feedback);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.gamecore_panel_width);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        ((TextView) findViewById(R.id.dialog_ok)).setText(R.string.gamecore_feedback_submit);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            String text = ((EditText) findViewById(R.id.feedback_content)).getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty and only
            // shows the toast.
            if (TextUtils.isEmpty(text)) {
                showToastRes(R.string.gamecore_feedback_empty);
            } else {
                presenter.sendFeedback("[" + device + "] " + text);
            }
        });
    }

    public void showFeedback(int gameType, String mac, String deviceName, String roomId, String seat) {
        // Example: gameType 3, deviceName "A", mac "m1", roomId "12", seat "2" gives "3 A m1 12
        // 2P".
        device = gameType + " " + deviceName + " " + mac + " " + roomId + " " + seat + "P";
        // show() runs before the lookup because the first show runs onCreate, which sets the
        // layout that holds feedback_device.
        show();
        ((TextView) findViewById(R.id.feedback_device)).setText(device);
    }

    @Override
    public void onFeedbackSent() {
        showToastRes(R.string.gamecore_feedback_done);
        // Closing only on success leaves the typed text in place after a failed send, so it can be
        // sent again.
        dismiss();
    }
}
