/*
 * Shows the box rules in a centered dialog that reuses the layout of the openings-help dialog.
 * Both its title and its body come from fixed string resources when onCreate runs. showRule only
 * opens it, since the text needs no data. A click on B8 dismisses it.
 */
package app.boxdialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 盲盒规则
 */
public class BoxRuleDialog extends BaseDialog {

    public BoxRuleDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void initPresenter() {
    }

    public void showRule() {
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box_text);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        ((TextView) findViewById(R.id.box_title)).setText(R.string.box_rule_title);
        ((TextView) findViewById(R.id.box_text)).setText(R.string.box_rule);
        findViewById(R.id.B8).setOnClickListener(v -> dismiss());
    }
}
