/*
 * A two-button message dialog with fixed text in the gamecore_message layout. The caller sets the
 * action with createBuyCardTip and opens the dialog with showTip; OK dismisses and then runs the
 * action if one is set, cancel only dismisses. onDestroy clears the action.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 购买独享卡提示：确定后交给调用方打开购买页（充值弹窗的卡片页），取消只关闭。
 */
public class BuyCardTipDialog extends BaseDialog {

    /**
     * May be null, in which case OK only closes the dialog.
     */
    public Runnable buyListener;

    public BuyCardTipDialog(@NonNull BaseActivity activity) {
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
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.rooms1_buy_card_tip);
        ((TextView) findViewById(R.id.dialog_ok)).setText(R.string.rooms1_buy_card);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            // The tip closes before the action runs, so whatever the action opens comes up with
            // this dialog already dismissed.
            dismiss();
            if (buyListener != null) {
                buyListener.run();
            }
        });
    }

    /** What the buy button opens. */
    public void createBuyCardTip(Runnable buyListener) {
        // The click reads the field when tapped, so the action can be set before or after the
        // dialog is first shown.
        this.buyListener = buyListener;
    }

    public void showTip() {
        show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, OK runs nothing until createBuyCardTip is called again.
        buyListener = null;
    }
}
