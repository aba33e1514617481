/*
 * A follow and unfollow prompt built on GameTipDialog's layout. onCreate shows the cancel button
 * and relabels both buttons, and showUser stores the user id, shows the dialog and fills in the
 * message according to live status. Either button dismisses the dialog and passes its type and the
 * stored id to the listener.
 */
package user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.game.GameTipDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 直播间聊天用户：显示用户及是否在直播，可关注（type "0"）或取消关注（type "1"），交给监听者发送。
 */
public class UserInfoDialog extends GameTipDialog {

    public interface FollowListener {
        void onFollow(String type, String userId);
    }

    private final FollowListener listener;
    private String userId;

    public UserInfoDialog(@NonNull BaseActivity activity, FollowListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made visible here so it can act as the unfollow button.
        findViewById(R.id.dialog_cancel).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_ok)).setText(R.string.modlgb_follow);
        ((TextView) findViewById(R.id.dialog_cancel)).setText(R.string.modlgb_unfollow);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> follow("0"));
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> follow("1"));
    }

    private void follow(String type) {
        dismiss();
        if (listener != null) {
            listener.onFollow(type, userId);
        }
    }

    /** liveStatus 1: the user is live. */
    public void showUser(String userId, int liveStatus) {
        // Stored before show() so that a later click reports the user currently shown. The message
        // is filled in after show() because the layout is only set during onCreate.
        this.userId = userId;
        show();
        ((TextView) findViewById(R.id.dialog_message)).setText(activity.getString(
                liveStatus == 1 ? R.string.modlgb_user_live : R.string.modlgb_user, userId));
    }
}
