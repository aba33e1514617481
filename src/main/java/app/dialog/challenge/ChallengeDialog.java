/*
 * Shows a purchase dialog where the user picks a card count with minus and plus buttons, kept
 * between 1 and 999, and sees the total price. showAmount stores the unit price and card type,
 * registers on the EventBus and shows the dialog. The first show runs onCreate, which binds the
 * views and starts the count at 3. Each count change recomputes the price text through
 * updateAmountText. The confirm button checks price, login and rapid taps before opening a
 * GamePlayDialog with the amount, while a StringHolder event with non-empty text closes the dialog
 * and dismiss drops the EventBus registration.
 */
package app.dialog.challenge;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.widget.RefreshView;

import app.message.StringHolder;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.NumberUtils;
import utils.UserUtils;

public class ChallengeDialog extends BaseDialog implements View.OnClickListener {
    public RefreshView minusButton,plusButton,countView,amountView;
    /**
     * Both are set by showAmount before the dialog is shown; updateAmountText and the confirm path
     * treat an empty unitPrice as no price at all.
     */
    public String unitPrice, cardType;

    public ChallengeDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void initPresenter() {
        
    }
    public void showAmount(String amountPrice,String type){
        this.unitPrice=amountPrice;
        this.cardType=type;
        // The guard is needed because dismiss unregisters and a later showAmount must register
        // again, while EventBus rejects a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        show();
        // This runs after show() because the first show creates the views in onCreate; before that
        // countView is null.
        updateAmountText(countView.getTextNull());
    }
    /**
     * The text is blank when either the count or the unit price is empty; otherwise it is ¥
     * followed by NumberUtils.multiply of the two, with 2 as the last argument.
     */
    public final void updateAmountText(String cardCount){
        if(TextUtils.isEmpty(cardCount)||TextUtils.isEmpty(unitPrice)){
            amountView.setTextValue("");
        }else{
            String price=String.format("¥%s",NumberUtils.multiply(unitPrice,cardCount,2));
            amountView.setTextValue( price);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId== R.id.B8){
            dismiss();
        }else if(vId==R.id.jk){
            // An unparsable count becomes 0. From 3 a tap gives 2 and leaves minus enabled; from 2
            // it gives 1 and disables minus, so the shown count never drops below 1.
            int count=NumberUtils.parseInt(countView.getTextNull(),0)-1;
            minusButton.setEnabled(count>1);
            plusButton.setEnabled(true);
            if(count>=1){
                countView.setTextValue(String.valueOf(count));
                updateAmountText(String.valueOf(count));
            }
        }else if(vId==R.id.lj){
            // From 998 a tap shows 999 and disables plus; any result above 999 is not shown.
            int count=NumberUtils.parseInt(countView.getTextNull(),0)+1;
            minusButton.setEnabled(true);
            plusButton.setEnabled(count<999);
            if(count<=999){
                countView.setTextValue(String.valueOf(count));
                updateAmountText(String.valueOf(count));
            }
        }else if(vId==R.id.wj){
            String cardCount=countView.getTextNull();
            String priceAmount="";
            if(!TextUtils.isEmpty(unitPrice)&&!TextUtils.isEmpty(cardCount)){
                priceAmount=NumberUtils.multiply(unitPrice,cardCount,2);
            }
            // This stops when no price could be computed, so no order opens for an empty count or
            // an unset unit price.
            if(TextUtils.isEmpty(priceAmount)) return;
            if(!UserUtils.isLogin()){
                showToast(getResString(R.string.k9));
                return;
            }
            if(!UserUtils.isFastClick()){
                // The description appends the count, so a count of 3 yields "挑战卡x3".
                new GamePlayDialog(activity,6,"挑战_卡").showDeposit(priceAmount,cardType,"挑战卡x"+cardCount,null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e0);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int ori=activity.getResources().getConfiguration().orientation;
        if (ori== Configuration.ORIENTATION_PORTRAIT) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }else{
            // In landscape the width takes the value of UserUtils.getScreenHeight instead of
            // filling the window.
            lp.width= UserUtils.getScreenHeight(activity);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // showAmount has already registered this dialog, so it is removed first to avoid a double
        // registration when it registers again here.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        
        minusButton = findViewById(R.id.jk);
        plusButton = findViewById(R.id.lj);
        countView = findViewById(R.id.yj);
        amountView = findViewById(R.id.om);
        findViewById(R.id.B8).setOnClickListener(this);
        findViewById(R.id.wj).setOnClickListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        // Every newly created dialog starts at 3 cards, and both buttons are enabled because 3
        // lies inside 1 to 999.
        countView.setTextValue(String.valueOf(3));
        minusButton.setEnabled(true);
        plusButton.setEnabled(true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayDismissEvent(StringHolder msg){
        if(!TextUtils.isEmpty(msg.text)&&isShowing()){
            dismiss();
        }
    }
}
