/*
 * Shows the reward from a one-draw result. onCreate inflates the layout and caches the reward text
 * and image views, and showReward fills them. The bean's type picks one of two images.
 */
package app.dialog.seat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.widget.RefreshView;

import utils.ImageLoader;

/**
 * 抽奖结果显示，抽奖次数等于1则显示该弹窗
 */
public class SingleResultDialog extends BaseDialog {

    public RefreshView rewardView;
    public AppCompatImageView rewardImage;

    public SingleResultDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 抽奖过程中，调用该方法进行展示
     */
    public void showReward(LotteryNumBean bean) {
        // show() first, so onCreate has assigned rewardView and rewardImage before they are used.
        show();
        // Only 0 is tested; every other type value gets the second image.
        if (bean.type == 0) {
            ImageLoader.loadResource(rewardImage, R.drawable.R6);
        } else {
            ImageLoader.loadResource(rewardImage, R.drawable.y6);
        }
        // The two values join with no separator: "10" and "x" give "10x"; a null prints "null".
        rewardView.setTextValue(String.format("%1$s%2$s", bean.rewardNum, bean.rewardInfo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m1);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Wraps content on both axes, unlike the grid dialog, whose width comes from a resource.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        rewardView = findViewById(R.id.Rm);
        rewardImage = findViewById(R.id.X8);
        AppCompatImageView closeImageView = findViewById(R.id.u8);
        ImageLoader.loadResource((ImageView) findViewById(R.id.g9), R.drawable.N8);
        ImageLoader.loadResource(closeImageView, R.drawable.Q8);
        closeImageView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
