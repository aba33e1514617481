/*
 * Confirms an admin action on a post and then carries it out. showDialog records the type and ids,
 * opens the dialog so onCreate binds the text view, and picks the question. A confirm click closes
 * the dialog and then either asks CommunityPostPresenter to hide the post or calls the operate API
 * directly to award coins. Results are posted on the EventBus as ItemSelection events, and the
 * presenter's callbacks forward theirs unchanged.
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

import com.google.gson.JsonNull;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.message.ItemSelection;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import utils.UserUtils;

/**
 * Admin operations on a published post: type 1 hides it (operation 7), type 2 awards the author
 * coins (operation 3). The result reaches the lists through the bus with the same code.
 */
public class OperationDialog extends BaseDialog<CommunityPostPresenter> implements CommunityContract.CommunityView, View.OnClickListener {
    public TextView contentText;
    /**
     * 1 means hide; any other value is treated as the coin award, both in the question text and in
     * onClick.
     */
    public int type;
    public String communityId, userId;

    public OperationDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.community_dialog);
    }

    @Override
    public void initPresenter() {
        presenter = new CommunityPostPresenter();
        presenter.attachView(this);
    }

    public void showDialog(int type, String communityId, String userId) {
        this.type = type;
        this.communityId = communityId;
        this.userId = userId;
        show();
        contentText.setText(type == 1 ? R.string.community_confirm_hide : R.string.community_confirm_coin);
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
        if (UserUtils.isFastClick()) {
            return;
        }
        // The dialog is dismissed before the request starts, so outcomes are reported by loading,
        // toast and bus rather than in this dialog.
        dismiss();
        if (v.getId() != R.id.community_confirm_ok) {
            return;
        }
        if (type == 1) {
            presenter.hidePost(communityId, userId);
        } else {
            awardCoin();
        }
    }

    private void awardCoin() {
        // Sends operation code 3 with empty strings in the last three arguments; the subscription
        // is held by the presenter created in initPresenter.
        presenter.addSubscribe(HttpManager.getApi().getCommunityOperate(communityId, 3, userId, "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                showLoading();
            }

            @Override
            public void _onError(String message, int status) {
                super._onError(message, status);
                hideLoading();
                showToast(message);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                hideLoading();
                String tip = getResString(R.string.community_coin_awarded);
                showToast(tip);
                // The toast text is sent as the event's content, alongside code 3 and the post id.
                EventBus.getDefault().post(new ItemSelection(3, communityId, tip));
            }
        });
    }

    /**
     * This dialog offers no reasons, so the list callback is left empty.
     */
    @Override
    public void showMsg(List<String> msgList) {
    }

    /**
     * No dismiss here, unlike in the reject dialog, since onClick has already closed this one.
     */
    @Override
    public void onOperateSuccess(int code, String postId) {
        EventBus.getDefault().post(new ItemSelection(code, postId));
    }

    @Override
    public void onReportSuccess(int code, String postId, String content) {
        EventBus.getDefault().post(new ItemSelection(code, postId, content));
    }
}
