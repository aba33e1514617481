/*
 * Lets an admin pick a reason for rejecting a post and submits it through CommunityPostPresenter.
 * showDialog stores the post and user ids, opens the dialog so onCreate binds the radio group, and
 * asks the presenter for the reason list; showMsg then fills the group. Confirming sends the
 * checked reason. The dialog closes only when the presenter calls back with a result, which is
 * forwarded on the EventBus as an ItemSelection.
 */
package app.community;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.message.ItemSelection;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import utils.UserUtils;

/**
 * Admin: rejects a post with one of the preset reasons. The result reaches the lists through the
 * bus (code 4 with the reason, code 7 for a hidden post).
 */
public class ManageDialog extends BaseDialog<CommunityPostPresenter> implements CommunityContract.CommunityView, View.OnClickListener {
    public RadioGroup reasonGroup;
    public String communityId, userId;

    public ManageDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.community_dialog);
    }

    @Override
    public void initPresenter() {
        // The dialog is attached as the presenter's view, so getMsg and reportPost answer through
        // showMsg and the success callbacks.
        presenter = new CommunityPostPresenter();
        presenter.attachView(this);
    }

    public void showDialog(String communityId, String userId) {
        this.communityId = communityId;
        this.userId = userId;
        show();
        presenter.getMsg();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_manage);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResDimen(R.dimen.community_dialog_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        reasonGroup = findViewById(R.id.community_manage_reasons);
        findViewById(R.id.community_manage_cancel).setOnClickListener(this);
        findViewById(R.id.community_manage_ok).setOnClickListener(this);
    }

    @Override
    public void showMsg(List<String> msgList) {
        // Clears the buttons from an earlier opening so reasons do not pile up.
        reasonGroup.removeAllViews();
        for (String msg : msgList) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup tracks its checked child by view id, so each new button needs a unique
            // one.
            button.setId(View.generateViewId());
            button.setText(msg);
            reasonGroup.addView(button);
        }
        // Pre-selects the first reason, so confirming right away sends it.
        reasonGroup.check(reasonGroup.getChildAt(0).getId());
    }

    @Override
    public void onClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // Confirm leaves the dialog open while the request runs; any other click, the cancel
        // button included, dismisses it.
        if (v.getId() == R.id.community_manage_ok) {
            RadioButton checked = reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId());
            if (checked != null) {
                presenter.reportPost(communityId, userId, checked.getText().toString());
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onOperateSuccess(int code, String postId) {
        dismiss();
        EventBus.getDefault().post(new ItemSelection(code, postId));
    }

    @Override
    public void onReportSuccess(int code, String postId, String content) {
        dismiss();
        EventBus.getDefault().post(new ItemSelection(code, postId, content));
    }
}
