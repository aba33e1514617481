/*
 * Lets the user pay for a pack. A show method fills title, price and description, opens the dialog
 * and lists the channels that were passed in or loaded by GamePlayPresenter. Tapping pay sends the
 * checked channel with chargeId, amount, depositType, payKind, sourceTag and channelCode to
 * createOrder. The order comes back through payOrder, which saves its number and starts the SDK.
 * While shown, the dialog listens on EventBus; a success event only triggers a server check, and
 * the dialog closes when checkPay reports the order paid.
 */
package com.selrivel.mwbox.dialog.deposit;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.pay.PayOrderBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.config.AppConstants;
import app.message.SizePair;
import mvp.BaseDialog;
import utils.SpUtils;
import utils.UserUtils;

/**
 * 支付弹窗: what is bought, its price and the pay channels. Paying makes an order on the app server and hands it to
 * the fused-pay SDK, whose result activity posts SizePair(status, 3): 0 paid (the order is then checked with the
 * server), -2 cancelled, -1 not paid.
 */
public class GamePlayDialog extends BaseDialog<GamePlayPresenter> implements View.OnClickListener {

    /**
     * Read in onCreate to choose the layout, so it must be set before the first show.
     */
    public boolean isPortrait;
    // tab type of the pack (-1 none) and what is bought (0 deposit pack, 1 VIP level pack, 2 daily pack, 3 first deposit)
    public int depositType, payKind;
    /**
     * sourceTag is also shown as the title; channelCode stays empty unless the constructor taking
     * a channelCode sets it.
     */
    public String sourceTag, channelCode = "";
    public String amount, chargeId, content;
    /**
     * Kept so the checked button's index maps back to its channel.
     */
    public List<PayChannelBean> channels;
    /**
     * Set by payOrder; while null, pay result events are ignored.
     */
    public String orderNo;
    public TextView titleView, amountView, contentView;
    public RadioGroup channelGroup;

    public GamePlayDialog(@NonNull BaseActivity<?> activity, boolean isPortrait, int depositType, String sourceTag) {
        // payKind 0 is the deposit pack.
        this(activity, isPortrait, depositType, 0, sourceTag);
    }

    public GamePlayDialog(@NonNull BaseActivity<?> activity, int payKind, String title) {
        // Any orientation but landscape, undefined included, counts as portrait; depositType -1
        // means no tab, and title becomes sourceTag.
        this(activity, activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE,
                -1, payKind, title);
    }

    public GamePlayDialog(@NonNull BaseActivity<?> activity, boolean isPortrait, int depositType, String sourceTag,
                          String channelCode) {
        this(activity, isPortrait, depositType, 0, sourceTag);
        // Set after delegation, replacing the empty default.
        this.channelCode = channelCode;
    }

    public GamePlayDialog(@NonNull BaseActivity<?> activity, boolean isPortrait, int depositType, int payKind,
                          String sourceTag) {
        super(activity, R.style.u);
        this.isPortrait = isPortrait;
        this.depositType = depositType;
        this.payKind = payKind;
        this.sourceTag = sourceTag;
    }

    @Override
    public void initPresenter() {
        presenter = new GamePlayPresenter();
        presenter.attachView(this);
    }

    /**
     * A pack of the deposit lists: amountShow coins, amountScore given on top, crystal if any.
     */
    public void showPay(List<PayChannelBean> channels, String amount, String amountShow, String crystal,
                        String amountScore, String id, int amountType) {
        // For example, amountShow 100, amountScore 20 and crystal 5 give "100电玩币 + 赠送20 + 5水晶"; a
        // part that is empty or "0" is left out.
        StringBuilder text = new StringBuilder(amountShow + "电玩币");
        if (!TextUtils.isEmpty(amountScore) && !"0".equals(amountScore)) {
            text.append(" + 赠送").append(amountScore);
        }
        if (!TextUtils.isEmpty(crystal) && !"0".equals(crystal)) {
            text.append(" + ").append(crystal).append("水晶");
        }
        open(channels, amount, id, text.toString());
    }

    /**
     * A gift pack named by title and desc; the channels are loaded here.
     */
    public void showDeposit(String amount, String chargeId, String title, String desc) {
        // null channels make open load them; with an empty desc the content is the title alone,
        // otherwise title and desc on two lines.
        open(null, amount, chargeId, TextUtils.isEmpty(desc) ? title : title + "\n" + desc);
    }

    /**
     * A pack of total coins, desc saying how they come ("一次性获得").
     */
    public void showChannels(List<PayChannelBean> channels, String amount, String total, String id, String desc) {
        // For example, desc "一次性获得" and total 600 give "一次性获得600电玩币".
        open(channels, amount, id, desc + total + "电玩币");
    }

    private void open(List<PayChannelBean> channels, String amount, String id, String content) {
        this.amount = amount;
        this.chargeId = id;
        this.content = content;
        // show() comes first because the views are found in onCreate, which the first show runs;
        // before that titleView and the others are null.
        show();
        titleView.setText(sourceTag);
        amountView.setText("¥" + amount);
        contentView.setText(content);
        // Channels passed in are used as they are; missing or empty ones are fetched and arrive
        // later through showPayChannels.
        if (channels == null || channels.isEmpty()) {
            presenter.loadPayChannels();
        } else {
            showPayChannels(channels);
        }
    }

    public void showPayChannels(List<PayChannelBean> list) {
        channels = list;
        // Cleared so that reopening or reloading does not stack buttons.
        channelGroup.removeAllViews();
        // With null, channels is null too, and tapping pay asks the user to pick a method.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // A generated id lets the RadioGroup check the button by id.
            button.setId(View.generateViewId());
            button.setText(list.get(i).payName);
            channelGroup.addView(button);
            if (i == 0) {
                channelGroup.check(button.getId());
            }
        }
    }

    public void payOrder(PayOrderBean order) {
        orderNo = order.orderNo;
        // MainPresenterImpl.checkPayOrder reports the stored order later.
        SpUtils.putString(AppConstants.KEY_PAY_ORDER, orderNo);
        // The SDK's answer comes back as a SizePair event handled in onPayResult.
        FusedPayApiFactory.createPayApi(activity).pay(new FusedPayRequest(order.orderNo, order.notifyUrl));
    }

    public void showPayResult(boolean paid) {
        if (paid) {
            showToast("支付成功");
            dismiss();
        } else {
            showToast("支付未完成");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(SizePair event) {
        // Height 3 tags pay results; events that come before this dialog made an order are
        // skipped.
        if (event.height != 3 || orderNo == null) {
            return;
        }
        if (event.width == 0) {
            // The SDK's success is only checked here; the server's answer goes to showPayResult.
            presenter.checkPay(orderNo);
        } else {
            showToast(event.width == -2 ? "已取消支付" : "支付失败，未支付");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.B8) {
            dismiss();
        } else if (v.getId() == R.id.play_pay && !UserUtils.isFastClick()) {
            // With no button checked, the id is -1, findViewById gives null and indexOfChild gives
            // -1. Otherwise the index equals the channel's list position, since buttons were added
            // in list order.
            int checked = channelGroup.indexOfChild(channelGroup.findViewById(channelGroup.getCheckedRadioButtonId()));
            if (channels == null || checked < 0) {
                showToast("请选择支付方式");
                return;
            }
            presenter.createOrder(chargeId, amount, channels.get(checked).payType, depositType, payKind, sourceTag,
                    channelCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_play);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // portrait: a sheet at the bottom; landscape: a panel in the middle
        params.width = isPortrait ? WindowManager.LayoutParams.MATCH_PARENT : getResDimen(R.dimen.play_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = isPortrait ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(params);
        titleView = findViewById(R.id.play_title);
        amountView = findViewById(R.id.play_amount);
        contentView = findViewById(R.id.play_content);
        channelGroup = findViewById(R.id.play_channels);
        findViewById(R.id.B8).setOnClickListener(this);
        findViewById(R.id.play_pay).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws on a second registration of the same object, so it is checked first;
        // events arrive only between onStart and onStop, while the dialog is shown.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
