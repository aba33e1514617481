package dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * Minors' protection notice: what teenager mode means for play, shown with the mode on or off.
 */
public class TeenagerDialog extends BaseDialog<BasePresenter> {

    public TeenagerDialog(BaseActivity<?> activity) {
        super(activity, R.style.me_dialog);
    }

    @Override
    public void initPresenter() {
    }

    /** Shows the notice for teenager mode on ({@code open} true) or off. */
    public void showDialog(boolean open) {
        show();
        ((TextView) findViewById(R.id.teenager_state)).setText(open ? R.string.me_teenager_on : R.string.me_teenager_off);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teenager);
        findViewById(R.id.teenager_ok).setOnClickListener(v -> dismiss());
    }
}
