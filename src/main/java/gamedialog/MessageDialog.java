package gamedialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * A message of the home screen with a confirm button; with a confirm action it also has a cancel button,
 * and confirm runs the action (the action closes the dialog when it wants to).
 */
public class MessageDialog extends BaseDialog<BasePresenter<?>> {
    public final View.OnClickListener onConfirm;
    public TextView messageView;

    public MessageDialog(@NonNull BaseActivity<?> activity, View.OnClickListener onConfirm) {
        super(activity, R.style.HomeDialog);
        this.onConfirm = onConfirm;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_tip);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(getResDimen(R.dimen.home_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        messageView = findViewById(R.id.tv_tip_message);
        View cancel = findViewById(R.id.tv_tip_cancel);
        cancel.setVisibility(onConfirm != null ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_tip_confirm).setOnClickListener(v -> {
            if (onConfirm != null) {
                onConfirm.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void showTip(String message) {
        show();
        messageView.setText(message);
    }
}
