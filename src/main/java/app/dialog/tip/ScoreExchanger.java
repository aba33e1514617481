/*
 * Shows a centred dialog sized to its content that reports the coins an exchange gave. showResult
 * opens it and writes the count into the exchange_result format string, and the OK button only
 * dismisses.
 */
package app.dialog.tip;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 积分兑换成功：shows how many coins the exchange gave.
 */
public class ScoreExchanger extends BaseDialog {

    /**
     * Stays null until onCreate runs on the first show, so it must not be touched before
     * showResult.
     */
    public TextView resultView;

    public ScoreExchanger(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void initPresenter() {
    }

    public void showResult(String coins) {
        // show() first: onCreate binds resultView.
        show();
        // coins is passed into the resource format string as it is, and the resource decides where
        // it appears.
        resultView.setText(String.format(getResString(R.string.exchange_result), coins));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_exchange);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both sizes are wrap-content, so the window takes the size of the layout, unlike the
        // fixed-width message dialogs.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        resultView = findViewById(R.id.exchange_result);
        findViewById(R.id.exchange_ok).setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View view) {
        dismiss();
    }
}
