/*
 * Shows a free gift pack and claims it. showGift stores the pack, opens the dialog and fills the
 * image and texts. A click on B8, when canProceed allows it, sends a receive request for the
 * pack's chargeId through the presenter. Success shows a toast and closes the dialog, while
 * failure shows the server's message and leaves the dialog open for another try.
 */
package app.dialog.gift;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonNull;

import mvp.BaseDialog;
import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import utils.ImageLoader;

/**
 * 游戏房间的新人免费礼包（chargeFlag 0）：礼包图和说明，领取后关闭。
 */
public class GameSettingHolderDialog extends BaseDialog<BasePresenter> {

    public final boolean landscape;
    public GiftNewUserBean gift;

    public GameSettingHolderDialog(@NonNull BaseActivity<?> activity, boolean landscape) {
        super(activity, R.style.v);
        this.landscape = landscape;
    }

    @Override
    public void initPresenter() {
        // Needed because receive subscribes through presenter.addSubscribe.
        presenter = new BasePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin_gift);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        ((TextView) findViewById(R.id.B8)).setText(R.string.rooms1_gift_receive);
        findViewById(R.id.B8).setOnClickListener(v -> {
            if (canProceed()) {
                receive();
            }
        });
    }

    public void showGift(GiftNewUserBean bean) {
        gift = bean;
        // show() comes first so onCreate has set the layout that findViewById searches.
        show();
        ImageLoader.loadUrl((ImageView) findViewById(R.id.t8), bean.imageShowUrl);
        ((TextView) findViewById(R.id.Dl)).setText(bean.chargeDesc);
        ((TextView) findViewById(R.id.Jj)).setText(bean.tabTypeDesc);
        ((TextView) findViewById(R.id.Sl)).setText(bean.discounts);
    }

    private void receive() {
        presenter.addSubscribe(HttpManager.getApi().getGiftReceive(gift.chargeId), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull data) {
                showToastRes(R.string.rooms1_gift_received);
                dismiss();
            }

            @Override
            public void _onError(String message, int code) {
                // The dialog is not dismissed here, so the user can tap again.
                showToast(message);
            }
        });
    }
}
