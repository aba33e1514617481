/*
 * Shows a first-deposit gift image in a dialog and starts a purchase from it. showFirstDeposit
 * stores the bean, shows the dialog and loads its image. Tapping the image opens a GamePlayDialog
 * with the bean's amount, charge id and coin fields, and the close view dismisses. The dialog
 * registers with EventBus in onCreate, unregisters on dismiss, and closes on a SizePair event with
 * width 0.
 */
package app.welfare;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.FirstDepositBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

import app.message.SizePair;

import mvp.BaseDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ImageLoader;
import utils.UserUtils;

public class FirstDepositDialog extends BaseDialog implements View.OnClickListener {
   public AppCompatImageView imageView;
   public FirstDepositBean firstDeposit;

   public FirstDepositDialog(@NonNull BaseActivity activity) {
      super(activity, R.style.u);
   }

   @Override
   public void initPresenter() {
   }

   public void showFirstDeposit(FirstDepositBean deposit) {
      this.firstDeposit = deposit;
      // show() runs before the image load because imageView is only looked up in onCreate, which
      // the first show() triggers.
      this.show();
      ImageLoader.loadUrl(this.imageView, this.firstDeposit.imageUrl, R.drawable.o7, R.drawable.o7);
   }

   @Override
   public void dismiss() {
      super.dismiss();
      EventBus.getDefault().unregister(this);
      this.onDestroy();
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.B8) {
         this.dismiss();
      } else if (id == R.id.g9) {
         // The checks run in order: with no network, string k9 is shown and nothing else happens.
         // A missing bean or a false canProceed() also stops, but without a message.
         if (!UserUtils.isNetworkAvailable()) {
            this.showToast(this.getResString(R.string.k9));
            return;
         }

         if (this.firstDeposit == null || !this.canProceed()) {
            return;
         }

         GamePlayDialog dialog = new GamePlayDialog(super.activity, 3, "首充礼包");
         FirstDepositBean deposit = this.firstDeposit;
         dialog.showDeposit(deposit.amount, deposit.chargeId, deposit.coin, deposit.coinDesc);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.t0);
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
      attributes.gravity = Gravity.CENTER;
      window.setAttributes(attributes);
      this.setCanceledOnTouchOutside(true);
      EventBus.getDefault().unregister(this);
      EventBus.getDefault().register(this);
      this.imageView = this.findViewById(R.id.g9);
      this.findViewById(R.id.B8).setOnClickListener(this);
      this.imageView.setOnClickListener(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Dropping the bean makes any later tap on the image return early at the null check.
      this.firstDeposit = null;
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onPayWxEvent(SizePair event) {
      if (event.width == 0 && this.isShowing()) {
         this.dismiss();
      }

   }
}
