/*
 * Shows a centered dialog telling the user how to get more box openings: the title comes from
 * resources and the body is whatever description showProp is given. Android builds the view on the
 * first show(), which runs onCreate and binds textView, so showProp sets the text only after
 * showing. A click on B8 closes it.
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
 * 没有开盒次数时，告诉用户如何获得（propDesc 来自服务器）
 */
public class BoxPropDialog extends BaseDialog {

    /**
     * Bound in onCreate, so it is null until the first show().
     */
    public TextView textView;

    public BoxPropDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void initPresenter() {
    }

    public void showProp(String propDesc) {
        // show() first: onCreate binds textView.
        show();
        textView.setText(propDesc);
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
        ((TextView) findViewById(R.id.box_title)).setText(R.string.box_prop_title);
        textView = findViewById(R.id.box_text);
        findViewById(R.id.B8).setOnClickListener(v -> dismiss());
    }
}
