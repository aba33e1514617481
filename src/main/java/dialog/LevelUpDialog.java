/*
 * Shows the new level after a competition level-up. It has no presenter. onCreate sizes its window
 * to a fixed width and centres it, and a tap on its close view dismisses it.
 */
package dialog;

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
 * 等级竞赛升级提示：显示新的等级。
 */
public class LevelUpDialog extends BaseDialog<BasePresenter> {

    public LevelUpDialog(@NonNull BaseActivity<?> activity) {
        super(activity, R.style.SocialDialog);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_level_up);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from a dimension resource, while the height wraps the content.
        lp.width = getResDimen(R.dimen.social_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViewById(R.id.B8).setOnClickListener(v -> dismiss());
    }

    public void showLevelUp(String level) {
        // show() has to come first: a Dialog runs onCreate on its first show, and only after that
        // is the content view set, so findViewById can find the level text.
        show();
        ((TextView) findViewById(R.id.ul)).setText(activity.getString(R.string.level_up_text, level));
    }
}
