/*
 * Claims a live-stream welfare by sending a command on the shared channel and shows the answer in
 * the tip dialog it inherits. A score is formatted into a string resource and then goes through
 * the same showMessage path as any other text.
 */
package welfare;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.game.GameTipDialog;
import manager.ChannelManager;
import manager.GameCommand;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 直播福利领取：在直播长连接上领取福利，应答（10004）的分值或提示以同样的提示框显示，确定后关闭。
 */
public class ReceiveDialog extends GameTipDialog {

    public ReceiveDialog(@NonNull BaseActivity activity) {
        super(activity);
    }

    /** Claims the welfare; the live socket answers with 10004. */
    public void receive(String welfareId) {
        ChannelManager.getInstance().send(GameCommand.receive(welfareId));
    }

    public void showScore(String score) {
        showMessage(activity.getString(R.string.modlgb_receive_score, score));
    }

    @Override
    public void showMessage(String message) {
        // The dialog is shown before its text is set, and a dialog that is already showing just
        // gets the new message.
        show();
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
    }
}
