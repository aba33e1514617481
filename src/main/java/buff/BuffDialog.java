/*
 * Shows a fixed-width, centred message dialog with a single visible OK button that dismisses it.
 * showBuff opens it and sets the message to the fixed rooms2_buff_tip string.
 */
package buff;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.competition.BuffBean;

import mvp.BaseDialog;

/**
 * A room buff's details, opened by a tap on the buff; OK closes it.
 */
public class BuffDialog extends BaseDialog {

    public BuffDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_message);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // Hiding cancel leaves OK as the only button.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> dismiss());
    }

    public void showBuff(BuffBean bean) {
        // The message is set after show, because the view only exists once onCreate has run.
        show();
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.rooms2_buff_tip);
    }
}
