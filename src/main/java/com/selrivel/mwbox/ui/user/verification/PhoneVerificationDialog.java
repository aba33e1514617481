/*
 * Bottom-anchored dialog form of the phone binding flow, using the same presenter as the activity.
 * onCreate inflates the binding, sizes the window and wires the listeners. The phone watcher
 * enables send-code only for a valid number, and both watchers update the selected state of the
 * bind button. Clicks pass fast-click guards before reaching the presenter. A successful bind
 * stores the number, dismisses the dialog and shows a toast.
 */
package com.selrivel.mwbox.ui.user.verification;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.DialogPhoneVerificationBinding;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ChannelUtils;
import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.SpUtils;
import utils.UserUtils;

/**
 * 绑定手机号弹窗
 */
public final class PhoneVerificationDialog extends BaseDialog<PhoneVerificationPresenter>
        implements PhoneVerificationContract.View2, View.OnClickListener {

    /**
     * Null before onCreate and after onDestroy; code that needs it non-null goes through
     * getBinding.
     */
    public @Nullable
    DialogPhoneVerificationBinding binding;

    public PhoneVerificationDialog(@NotNull BaseActivity<?> mContext) {
        super(mContext, R.style.q);
    }

    @Override
    public void initPresenter() {
        presenter = new PhoneVerificationPresenter();
        presenter.attachView(this);
    }

    /**
     * Throws NullPointerException outside that window instead of returning null.
     */
    public final DialogPhoneVerificationBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    /** 显示弹窗 */
    public final void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onBindSuccess(@Nullable String phone) {
        // A null or empty phone is stored as an empty string, so the preference never receives
        // null.
        if (phone == null || phone.length() == 0) {
            phone = "";
        }
        SpUtils.putString("user_key_phone", phone);
        dismiss();
        showToastRes(R.string.ge);
    }

    @Override
    public void onSmsSent() {
        // 发送短信成功，不做额外 UI 处理
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The local copy lets cleanup run only if onCreate has set the binding. onDestroy then
        // nulls it, so getBinding throws after a dismiss.
        DialogPhoneVerificationBinding binding = this.binding;
        if (binding != null) {
            binding.tvSendCode.resetCountdown();
            binding.etPhone.release();
            binding.etCode.release();
        }
        onDestroy();
    }

    /**
     * 发送验证码
     */
    private void doSendSms() {
        String phoneStr = getBinding().etPhone.getTextString();
        if (!ChannelUtils.isPhone(phoneStr)) {
            showToastRes(R.string.s8);
            return;
        }
        // A rapid repeat tap is dropped silently; otherwise the countdown starts before the
        // request is sent.
        if (!UserUtils.isFastClick()) {
            getBinding().tvSendCode.startCountdown();
            presenter.sendSms(phoneStr);
        }
    }

    private void doBindPhone() {
        String phoneStr = getBinding().etPhone.getTextString();
        String smsCode = getBinding().etCode.getTextString();
        // Unlike the activity, the phone is checked first, so an invalid phone hides any code
        // message.
        if (!ChannelUtils.isPhone(phoneStr)) {
            showToastRes(R.string.s8);
            return;
        }
        if (!ChannelUtils.isCode(smsCode)) {
            showToastRes(R.string.t8);
            return;
        }
        if (!UserUtils.isFastClick()) {
            presenter.bindPhone2(phoneStr, smsCode);
        }
    }

    private void refreshSubmitState() {
        String phone = getBinding().etPhone.getTextString();
        String smsCode = getBinding().etCode.getTextString();
        boolean enabled = ChannelUtils.isPhone(phone) && ChannelUtils.isCode(smsCode);
        getBinding().tvBind.setSelected(enabled);
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view gives a null id and matches nothing. The clipboard copy has its own
        // fast-click guard, and the other two ids rely on guards inside doSendSms and doBindPhone.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        if (id != null && id.intValue() == R.id.bl) {
            if (!UserUtils.isFastClick()) {
                ClipboardHelper.copy(activity, 1);
            }
        } else if (id != null && id.intValue() == R.id.Ej) {
            doSendSms();
        } else if (id != null && id.intValue() == R.id.rl) {
            doBindPhone();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and before every getBinding call below.
        binding = DialogPhoneVerificationBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());

        Window window = getWindow();
        if (window == null) {
            throw new IllegalStateException("Required value was null.");
        }
        ConstraintLayout root = getBinding().getRoot();
        int padding = R.dimen.d;
        applyPadding(root, padding, padding, padding);
        WindowManager.LayoutParams params = window.getAttributes();
        // -2 is WRAP_CONTENT, -1 is MATCH_PARENT and 80 is Gravity.BOTTOM, giving a full-width,
        // content-high panel at the bottom of the screen.
        params.height = -2;
        params.width = -1;
        params.gravity = 80;
        window.setAttributes(params);

        // Neither back nor an outside touch closes it, so it stays until dismiss is called, as
        // onBindSuccess does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageLoader.loadResource(getBinding().ivTop, R.drawable.bi);
        // Send-code starts disabled, and refreshSubmitState runs once so the bind button matches
        // the empty fields before any typing.
        getBinding().tvSendCode.setEnable(false);
        refreshSubmitState();
        getBinding().tvSendCode.setOnClickListener(this);
        getBinding().tvBind.setOnClickListener(this);
        getBinding().tvContact.setOnClickListener(this);

        getBinding().etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                refreshSubmitState();
                if (ChannelUtils.isPhone(getBinding().etPhone.getTextString())) {
                    getBinding().tvSendCode.setEnable(true);
                } else {
                    getBinding().tvSendCode.setEnable(false);
                }
            }
        });

        getBinding().etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                refreshSubmitState();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
