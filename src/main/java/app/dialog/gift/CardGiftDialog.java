/*
 * Offers a paid card pack in a centered dialog and tracks whether an order was placed.
 * showCardGift stores the pack, clears payState and fills the views. A click on B8, when
 * canProceed allows it, opens a GamePlayDialog deposit for the pack. When that payment dialog
 * closes with an order number, payState becomes 1 and this dialog closes; callers read the result
 * through needsRecharge.
 */
package app.dialog.gift;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

import utils.ImageLoader;

/**
 * 游戏房间的卡片礼包（chargeFlag 2）：买下时交给支付弹窗；下了支付单后本弹窗关闭并记下
 * payState 1，房间据此打开充值弹窗看到新卡。
 */
public class CardGiftDialog extends BaseDialog {

    /**
     * Fixed at construction; its negation is passed to GamePlayDialog.
     */
    public final boolean landscape;
    public GiftNewUserBean gift;
    /** 1 after an order for the pack was placed, 0 otherwise. */
    public int payState;

    public CardGiftDialog(@NonNull BaseActivity<?> activity, boolean landscape) {
        super(activity, R.style.v);
        this.landscape = landscape;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin_gift);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        findViewById(R.id.B8).setOnClickListener(v -> {
            if (canProceed()) {
                buy();
            }
        });
    }

    public void showCardGift(GiftNewUserBean bean) {
        gift = bean;
        // Reset on each opening so a previous purchase does not carry over.
        payState = 0;
        show();
        ImageLoader.loadUrl((ImageView) findViewById(R.id.t8), bean.imageShowUrl);
        ((TextView) findViewById(R.id.Dl)).setText(bean.chargeDesc);
        ((TextView) findViewById(R.id.Jj)).setText(bean.tabTypeDesc);
        ((TextView) findViewById(R.id.Sl)).setText(bean.discounts);
        ((TextView) findViewById(R.id.B8)).setText(activity.getString(R.string.rooms1_gift_buy, bean.amount));
    }

    private void buy() {
        GamePlayDialog play = new GamePlayDialog(activity, !landscape, -1, gift.chargeDesc);
        // Registered before showDeposit so the closing of the payment dialog is seen; with no
        // orderNo, the pack stays on screen.
        play.setOnDismissListener(d -> {
            if (play.orderNo != null) {
                payState = 1;
                dismiss();
            }
        });
        play.showDeposit(gift.amount, gift.chargeId, gift.chargeDesc, gift.tabTypeDesc);
    }

    public boolean needsRecharge() {
        return payState == 1;
    }

    /**
     * Lets the caller overwrite the flag that needsRecharge reads.
     */
    public void setPayState(int payState) {
        this.payState = payState;
    }
}
