package deposit;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

/**
 * The live show's deposit pack (LiveInfoBean.mGameDepositBean) in the pay dialog: its coins, the score
 * given on top and the pay channels; the order goes out under the room's channel code.
 */
public class DepositDialog extends GamePlayDialog {

    public DepositDialog(@NonNull BaseActivity<?> activity, boolean landscape, String channelCode) {
        super(activity, !landscape, -1, activity.getString(R.string.live_deposit_title), channelCode);
    }

    public void showDeposit(GameDepositBean bean) {
        showPay(null, bean.amount, bean.amountShow, bean.crystal, bean.amountScore, bean.id, bean.amountType);
    }
}
