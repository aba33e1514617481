/*
 * Shows a centred notice dialog with one button, kj, that only dismisses it. showType opens it
 * and, for type 3 only, replaces the message with the in-team text.
 */
package bc;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;
import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 组队提示：type 3 表示正在队伍中，不能接受别的邀请。只有一个确定按钮。
 */
public class TeamActionDialog extends BaseDialog<BasePresenter> {

    public TeamActionDialog(@NonNull BaseActivity<?> activity) {
        super(activity, R.style.SocialDialog);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_action);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResDimen(R.dimen.social_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViewById(R.id.kj).setOnClickListener(v -> dismiss());
    }

    public void showType(int type) {
        // The dialog is shown before tn is looked up, because the layout is only set when onCreate
        // runs on the first show.
        show();
        // Any type other than 3 leaves the message the layout already holds.
        if (type == 3) {
            ((TextView) findViewById(R.id.tn)).setText(R.string.team_action_in_team);
        }
    }
}
