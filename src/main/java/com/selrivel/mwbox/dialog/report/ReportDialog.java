/*
 * Lets the user report another user. showReport stores the target, shows the dialog and fills in
 * avatar, nickname and id; onCreate adds one RadioButton per string in report_reasons and checks
 * the first child. Submit formats nickname, id and the chosen reason into report_content and posts
 * it through the feedback endpoint, with a bare BasePresenter only holding the subscription.
 * Success toasts and closes; failure toasts the message and keeps the dialog open for another try.
 */
package com.selrivel.mwbox.dialog.report;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import manager.UserManager;
import mvp.BaseDialog;
import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import utils.ImageLoader;
import utils.UserUtils;

/**
 * Reports another user: shows the user's avatar, nickname and id with a choice of reasons, and
 * sends the report to the operators through the feedback call.
 */
public class ReportDialog extends BaseDialog<BasePresenter<?>> implements View.OnClickListener {
    /**
     * These views are found in onCreate and stay null until the dialog is first shown.
     */
    public ImageView avatarView;
    public TextView nameText, idText;
    public RadioGroup reasonGroup;
    /**
     * Kept for submit, which puts them into the report text.
     */
    public String userId, nickName;

    public ReportDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.community_dialog);
    }

    @Override
    public void initPresenter() {
        presenter = new BasePresenter<>();
    }

    public void showReport(String userId, String nickName, String userPic) {
        this.userId = userId;
        this.nickName = nickName;
        // show() comes first so that onCreate has found the views.
        show();
        ImageLoader.loadUrl(avatarView, userPic, R.drawable.Oh, R.drawable.Oh);
        nameText.setText(nickName);
        idText.setText(String.format(getResString(R.string.report_user_id), userId));
    }

    /** Reports the player on the seat of the game room now joined. */
    public void showReport() {
        // Takes the target from the player fields of UserManager instead of from the caller.
        UserManager manager = UserManager.getInstance();
        showReport(manager.playerId, manager.playerNick, manager.playerImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResDimen(R.dimen.community_dialog_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        avatarView = findViewById(R.id.report_avatar);
        nameText = findViewById(R.id.report_name);
        idText = findViewById(R.id.report_id);
        reasonGroup = findViewById(R.id.report_reasons);
        // Each reason gets a generated id because RadioGroup tracks the checked button by id, and
        // buttons added in code have none of their own.
        for (String reason : getContext().getResources().getStringArray(R.array.report_reasons)) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(reason);
            reasonGroup.addView(button);
        }
        // Checking the first child up front means submit finds a checked button even if the user
        // never picks a reason.
        reasonGroup.check(reasonGroup.getChildAt(0).getId());
        findViewById(R.id.report_cancel).setOnClickListener(this);
        findViewById(R.id.report_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When UserUtils.isFastClick() returns true the tap is dropped, for both cancel and
        // submit.
        if (UserUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.report_submit) {
            // The checked id is -1 when nothing is checked; the lookup then gives null and nothing
            // is sent.
            RadioButton checked = reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId());
            if (checked != null) {
                // The format receives, in order, the nickname, the user id and the reason's label.
                submit(String.format(getResString(R.string.report_content), nickName, userId, checked.getText()));
            }
        } else {
            // The only other view with this listener is the cancel button, so any other id closes
            // the dialog.
            dismiss();
        }
    }

    private void submit(String content) {
        // Both extra arguments are empty strings here, unlike FeedbackPresenter, which sends the
        // configured phone.
        presenter.addSubscribe(HttpManager.getApi().feedback(content, "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                // Each override calls super first, so the base subscriber's handling still runs
                // before the dialog's own.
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
                showToastRes(R.string.report_done);
                // Closing only on success leaves the reporter's choice in place after a failure.
                dismiss();
            }
        });
    }
}
