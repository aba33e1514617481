/*
 * Activity screen for binding a phone number with an SMS code. It first themes its views, then
 * shows either an entry form or a bound-number panel, depending on the intent extra "phone".
 * Typing in either field re-checks both inputs with ChannelUtils. Clicks go to
 * PhoneVerificationPresenter, which calls back onSmsSent or onBindSuccess. A successful bind
 * stores the number under "user_key_phone" and switches to the bound panel with an animated
 * success icon.
 */
package com.selrivel.mwbox.ui.user.verification;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.ActivityPhoneVerificationBinding;

import utils.ChannelUtils;
import utils.ImageLoader;
import utils.SpUtils;
import utils.ActivityUtils;
import utils.UserUtils;

public class PhoneVerificationActivity extends BaseActivity<PhoneVerificationPresenter>
        implements PhoneVerificationContract.View2, View.OnClickListener {

    /**
     * Set in inflateView and nulled in onDestroy, so view access is valid only between those two
     * calls.
     */
    public ActivityPhoneVerificationBinding binding;

    @Override
    public View inflateView() {
        binding = ActivityPhoneVerificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new PhoneVerificationPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.viewTop);

        // 按当前主题切换图片与文字颜色
        if (App.getConfig().getColorStyle() == 1) {
            ImageLoader.loadResource(binding.ivBackground, R.drawable.qg);
            ImageLoader.loadResource(binding.ivBack, R.drawable.e);
            binding.tvTitle.setTextColorRes(R.color.J3);
            binding.tvBindDesc.setTextColorRes(R.color.Z2);
            binding.tvBindTitle.setTextColorRes(R.color.J3);
            binding.tvPhoneLabel.setTextColorRes(R.color.O1);
            binding.etPhone.setTextColorRes(R.color.x);
            binding.tvCodeLabel.setTextColorRes(R.color.O1);
            binding.etCode.setTextColorRes(R.color.x);
            binding.tvSendCode.setTextColorRes(R.color.x);
            binding.tvSubmit.setBackgroundResource(R.drawable.dg);
            binding.tvSubmit.setTextColorRes(R.color.e);
            binding.tvBindTip.setTextColorRes(R.color.Z2);
            binding.tvBoundPhone.setTextColorRes(R.color.O1);
            binding.tvBoundTitle.setTextColorRes(R.color.J3);
            binding.tvBoundDesc.setTextColorRes(R.color.O1);
            binding.tvDone.setBackgroundResource(R.drawable.dg);
            binding.tvDone.setTextColorRes(R.color.e);
        } else {
            ImageLoader.loadResource(binding.ivBackground, R.drawable.rg);
            ImageLoader.loadResource(binding.ivBack, R.drawable.d);
            binding.tvTitle.setTextColorRes(R.color.e);
            binding.tvBindDesc.setTextColorRes(R.color.q0);
            binding.tvBindTitle.setTextColorRes(R.color.P2);
            binding.tvPhoneLabel.setTextColorRes(R.color.U1);
            binding.etPhone.setTextColorRes(R.color.e);
            binding.tvCodeLabel.setTextColorRes(R.color.U1);
            binding.etCode.setTextColorRes(R.color.e);
            binding.tvSendCode.setTextColorRes(R.color.P2);
            binding.tvSubmit.setBackgroundResource(R.drawable.cg);
            binding.tvSubmit.setTextColorRes(R.color.J3);
            binding.tvBindTip.setTextColorRes(R.color.P2);
            binding.tvBoundPhone.setTextColorRes(R.color.U1);
            binding.tvBoundTitle.setTextColorRes(R.color.P2);
            binding.tvBoundDesc.setTextColorRes(R.color.U1);
            binding.tvDone.setBackgroundResource(R.drawable.cg);
            binding.tvDone.setTextColorRes(R.color.J3);
        }
        // The selected state of tvSubmit only shows whether the inputs are valid; onClick checks
        // both fields again on its own.
        binding.tvSubmit.setSelected(false);
        binding.tvDone.setSelected(true);

        // A null or empty extra shows the bind form; any other value shows the bound panel with
        // that text as given, without animation.
        String phone = getIntent().getStringExtra("phone");
        showMaskedPhone(phone, false);

        binding.tvDone.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
    }

    /**
     * No UI change here; the countdown on tvSendCode starts at click time, not on this callback.
     */
    @Override
    public void onSmsSent() {
    }

    @Override
    public void onBindSuccess(String phone) {
        // The raw number is stored and a masked copy is shown, with the success icon animated.
        SpUtils.putString("user_key_phone", phone);
        showMaskedPhone(maskPhone(phone), true);
    }

    /**
     * Keeps the first three and last four characters around four asterisks; for 13812345678 that
     * gives 138 + **** + 5678. Null, empty or input of up to four characters comes back unchanged.
     */
    public String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() <= 4 ) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public final void refreshSubmitState() {
        String phone = binding.etPhone.getTextString();
        String code = binding.etCode.getTextString();
        boolean enabled = ChannelUtils.isPhone(phone) && ChannelUtils.isCode(code);
        binding.tvSubmit.setSelected(enabled);
    }

    /**
     * layoutBind is visible only for an empty phone. Otherwise layoutBound shows string de
     * formatted with phone, and animate either plays anim b on ivSuccess or leaves the icon
     * invisible while keeping its space.
     */
    public final void showMaskedPhone(String phone, boolean animate) {
        if (TextUtils.isEmpty(phone)) {
            binding.layoutBind.setVisibility(View.VISIBLE);
            binding.layoutBound.setVisibility(View.GONE);
            return;
        }
        binding.layoutBind.setVisibility(View.GONE);
        binding.layoutBound.setVisibility(View.VISIBLE);
        binding.tvBoundPhone.setTextValue(String.format(getString(R.string.de), phone));
        if (animate) {
            binding.ivSuccess.setVisibility(View.VISIBLE);
            binding.ivSuccess.startAnimation(AnimationUtils.loadAnimation(this, R.anim.b));
        } else {
            binding.ivSuccess.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Two ids just finish the activity. The send-code id needs a network and a valid phone,
        // and the countdown starts as soon as the request is issued, not when it succeeds. The
        // last id checks the code before the phone, so if both are invalid only the code message
        // appears.
        int viewId = v.getId();
        if (viewId == R.id.o8) {
            finish();
        } else if (viewId == R.id.nh) {
            finish();
        } else if (viewId == R.id.a4) {
            if (!UserUtils.isNetworkAvailable()) {
                showToast(getString(R.string.k9));
                return;
            }
            String phone = binding.etPhone.getTextString();
            if (!ChannelUtils.isPhone(phone)) {
                showToast(getString(R.string.s8));
                return;
            }
            presenter.sendSms(phone);
            binding.tvSendCode.startCountdown();
        } else if (viewId == R.id.Xj) {
            String phone = binding.etPhone.getTextString();
            String sms = binding.etCode.getTextString();
            if (!ChannelUtils.isCode(sms)) {
                showToast(getString(R.string.t8));
                return;
            }
            if (!ChannelUtils.isPhone(phone)) {
                showToast(getString(R.string.s8));
                return;
            }
            presenter.bindPhone2(phone, sms);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The countdown and the animation are stopped while binding is still set, since both are
        // reached through it.
        binding.tvSendCode.cancelCountdown();
        binding.ivSuccess.clearAnimation();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the success animation when the screen leaves the foreground.
        binding.ivSuccess.clearAnimation();
    }
}
