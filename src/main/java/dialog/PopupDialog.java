package dialog;

import android.os.Bundle;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * Settings' account notice: how an account is closed (through customer service) and what is lost.
 */
public class PopupDialog extends BaseDialog<BasePresenter> {

    public PopupDialog(BaseActivity<?> activity) {
        super(activity, R.style.me_dialog);
    }

    @Override
    public void initPresenter() {
    }

    public void showDialog() {
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_popup);
        findViewById(R.id.popup_ok).setOnClickListener(v -> dismiss());
    }
}
