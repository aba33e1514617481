/*
 * Shows a limited-time sign-in gift with its remaining time as hours, minutes and seconds.
 * showGift stamps the bean with the current time through setEndTime, opens the dialog and draws
 * the time once. updateGift can then be called again to redraw it.
 */
package app.dialog.gift;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;
import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.SignGiftBean;

/**
 * 签到礼包：显示限时礼包的剩余时间。倒计时由任务页的定时器推进，每秒经 updateGift 刷新。
 */
public class SignGiftDialog extends BaseDialog<BasePresenter> {

    public SignGiftDialog(@NonNull BaseActivity<?> activity) {
        super(activity, R.style.SocialDialog);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_gift);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResDimen(R.dimen.social_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViewById(R.id.B8).setOnClickListener(v -> dismiss());
    }

    public void showGift(SignGiftBean bean) {
        bean.setEndTime(System.currentTimeMillis());
        show();
        updateGift(bean);
    }

    /**
     * Reads mHH, mMM and mSS straight from the bean and formats them into sign_gift_time. It looks
     * the view up on each call and needs the dialog to have been shown.
     */
    public void updateGift(SignGiftBean bean) {
        ((TextView) findViewById(R.id.sn)).setText(activity.getString(R.string.sign_gift_time, bean.mHH, bean.mMM, bean.mSS));
    }
}
