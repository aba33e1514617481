/*
 * Shows a fixed rules layout, centred, with its width taken from a dimension resource and a height
 * that wraps the content. Its only behaviour is that one view in the layout dismisses it.
 */
package app.dialog.seat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 抽奖规则
 */
public class RuleDialog extends BaseDialog {

    public RuleDialog(@NonNull BaseActivity activity) {
        // LotteryDialog builds a new instance for each rule click instead of reusing one.
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n1);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Because the listener is attached in onCreate, the layout must contain this view or the
        // lookup returns null.
        findViewById(R.id.B8).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
