/*
 * A centred, content-sized dialog that asks before a reward video. showTip displays it and fills
 * in the tip text, the confirm button runs the listener given to the constructor, and the other
 * button only dismisses.
 */
package tipdialog;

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
 * Asks before a reward video: the tip text, a confirm button that runs the caller's click, and a close button.
 */
public class TipDialog extends BaseDialog {

    public View.OnClickListener confirmListener;
    public TextView tipView;

    public TipDialog(@NonNull BaseActivity activity, View.OnClickListener confirmListener) {
        super(activity, R.style.u);
        this.confirmListener = confirmListener;
    }

    @Override
    public void initPresenter() {
    }

    public void showTip(String tip) {
        // show() first: onCreate binds tipView.
        show();
        // tipView is still null if onCreate has not yet run, so this line must stay after show().
        tipView.setText(tip);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_tip);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        tipView = findViewById(R.id.reward_tip);
        // The confirm listener is attached as given, and the dialog does not dismiss itself on
        // confirm, so the caller's click decides whether it closes.
        findViewById(R.id.reward_confirm).setOnClickListener(confirmListener);
        // This button closes the dialog without calling the confirm listener.
        findViewById(R.id.B8).setOnClickListener(v -> dismiss());
    }
}
