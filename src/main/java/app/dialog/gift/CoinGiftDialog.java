/*
 * One dialog layout serves two uses. showGift fills it with a paid coin pack and makes the B8
 * button buy it through a GamePlayDialog deposit. showGiftDialog fills it with a team reward's
 * icon, tier name, score and an optional extra score. Only showGift sets gift, so a B8 click buys
 * when a pack was shown and simply dismisses otherwise. The views come from onCreate, so each show
 * method opens the dialog before touching them.
 */
package app.dialog.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;
import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;

import utils.ImageLoader;
import utils.NumberUtils;

/**
 * 组队宝箱开启结果：宝箱图标、档次名称、获得的分值，额外奖励大于 0 时另起一行。
 * 游戏房间里（landscape 构造）是电玩币礼包（chargeFlag 1）：买下时交给支付弹窗。
 */
public class CoinGiftDialog extends BaseDialog<BasePresenter> {

    /**
     * Stays false with the one-argument constructor, which also uses SocialDialog instead of style
     * v.
     */
    public boolean landscape;
    public GiftNewUserBean gift;

    public CoinGiftDialog(@NonNull BaseActivity<?> activity) {
        super(activity, R.style.SocialDialog);
    }

    public CoinGiftDialog(@NonNull BaseActivity<?> activity, boolean landscape) {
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
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResDimen(R.dimen.social_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViewById(R.id.B8).setOnClickListener(v -> {
            // gift is null on an instance used only for a team reward.
            if (gift == null) {
                dismiss();
            } else if (canProceed()) {
                // The purchase dialog opens on top, and this dialog stays open.
                new GamePlayDialog(activity, !landscape, -1, gift.chargeDesc)
                        .showDeposit(gift.amount, gift.chargeId, gift.chargeDesc, gift.tabTypeDesc);
            }
        });
    }

    public void showGift(GiftNewUserBean bean) {
        gift = bean;
        show();
        ImageLoader.loadUrl((ImageView) findViewById(R.id.t8), bean.imageShowUrl);
        ((TextView) findViewById(R.id.Dl)).setText(bean.chargeDesc);
        ((TextView) findViewById(R.id.Jj)).setText(bean.tabTypeDesc);
        ((TextView) findViewById(R.id.Sl)).setText(bean.discounts);
        ((TextView) findViewById(R.id.B8)).setText(activity.getString(R.string.rooms1_gift_buy, bean.amount));
    }

    public void showGiftDialog(TeamAwardBean bean, String score, String extraScore) {
        show();
        ImageLoader.loadResource((ImageView) findViewById(R.id.t8), bean.getMBoxIcon());
        ((TextView) findViewById(R.id.Dl)).setText(bean.getScoreName());
        ((TextView) findViewById(R.id.Jj)).setText(activity.getString(R.string.coin_gift_score, score));
        TextView extraView = findViewById(R.id.Sl);
        // For example, "5" shows the extra line with coin_gift_extra, while "0" or an empty string
        // hides it.
        if (!TextUtils.isEmpty(extraScore) && NumberUtils.isGreater(extraScore, "0")) {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(activity.getString(R.string.coin_gift_extra, extraScore));
        } else {
            // Hidden explicitly, since the view may still be visible from an earlier opening.
            extraView.setVisibility(View.GONE);
        }
    }
}
