/*
 * Asks the user to confirm an action on a post in a fixed-width centered dialog. showConfirm and
 * showAdminConfirm store the post and user ids and route to showDialog with type 0 or 1.
 * showDialog records the type, opens the dialog so onCreate binds the content view, then fills in
 * the text. The type and ids stay in fields until a button click, when onClick decides what
 * confirming does.
 */
package app.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import utils.UserUtils;

/**
 * Asks before an action on a post: type 0 deletes one's own post, 1 approves a post (admin), 2
 * leaves the post editor. Confirming types 0 and 1 hands the post to the listener; type 2 closes
 * the activity when no listener is given.
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm(String communityId, String userId);
    }

    public OnConfirmListener listener;
    public TextView contentText;
    /**
     * Any value other than 0 or 1 picks the exit question in showDialog.
     */
    public int type;
    /**
     * Set only by showConfirm and showAdminConfirm; a direct showDialog call keeps the values from
     * the previous one.
     */
    public String communityId, userId;

    public ConfirmDialog(@NonNull BaseActivity activity) {
        this(activity, null);
    }

    public ConfirmDialog(@NonNull BaseActivity activity, OnConfirmListener listener) {
        super(activity, R.style.community_dialog);
        this.listener = listener;
    }

    @Override
    public void initPresenter() {
    }

    public void showConfirm(String communityId, String userId) {
        this.communityId = communityId;
        this.userId = userId;
        showDialog(0, "");
    }

    public void showAdminConfirm(String communityId, String userId) {
        this.communityId = communityId;
        this.userId = userId;
        showDialog(1, "");
    }

    /**
     * An empty `content` shows the type's own question.
     */
    public void showDialog(int type, String content) {
        this.type = type;
        show();
        // For example showDialog(2, "") shows community_confirm_exit, while showDialog(2,
        // "Leave?") shows the given text.
        if (TextUtils.isEmpty(content)) {
            content = getResString(type == 0 ? R.string.community_confirm_delete
                    : type == 1 ? R.string.community_confirm_pass : R.string.community_confirm_exit);
        }
        contentText.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResDimen(R.dimen.community_dialog_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        contentText = findViewById(R.id.community_confirm_content);
        findViewById(R.id.community_confirm_cancel).setOnClickListener(this);
        findViewById(R.id.community_confirm_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that isFastClick flags returns before dismiss, so the dialog stays open.
        if (UserUtils.isFastClick()) {
            return;
        }
        dismiss();
        if (v.getId() == R.id.community_confirm_ok) {
            // A listener takes precedence for every type, including 2; without one, types 0 and 1
            // only close the dialog.
            if (listener != null) {
                listener.onConfirm(communityId, userId);
            } else if (type == 2) {
                activity.finish();
            }
        }
    }
}
