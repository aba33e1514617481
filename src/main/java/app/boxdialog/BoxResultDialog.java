/*
 * Shows the prize of an opened box in a centered dialog. showResult takes a BoxBean and opens the
 * dialog so onCreate can bind the image and text views. It then loads the reward image from the
 * bean's URL and formats the reward name into the box_result string. A click on B8 dismisses it.
 */
package app.boxdialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.BoxBean;

import utils.ImageLoader;

/**
 * 开盒结果：the prize of the opened box.
 */
public class BoxResultDialog extends BaseDialog {

    /**
     * Both views are null until onCreate runs on the first show().
     */
    public ImageView rewardImage;
    public TextView rewardText;

    public BoxResultDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void initPresenter() {
    }

    public void showResult(BoxBean bean) {
        // show() first: onCreate binds the views.
        show();
        // R.drawable.box_open fills both of loadUrl's drawable arguments.
        ImageLoader.loadUrl(rewardImage, bean.rewardImg, R.drawable.box_open, R.drawable.box_open);
        rewardText.setText(String.format(getResString(R.string.box_result), bean.rewardName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box_result);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        rewardImage = findViewById(R.id.box_image);
        rewardText = findViewById(R.id.box_reward);
        findViewById(R.id.B8).setOnClickListener(v -> dismiss());
    }
}
