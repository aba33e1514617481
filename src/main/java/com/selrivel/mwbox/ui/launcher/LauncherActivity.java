/*
 * Runs the app's launch screen, from the first-run privacy agreement through the splash ad to
 * login. After the agreement, whether just given or stored from an earlier run, startLaunchFlow
 * sets up the WeChat API, sets up the phone-number auth SDK when a secret is configured, and posts
 * an OffsetHolder event. It then asks the presenter for the next step, and the presenter answers
 * through onSplashReady or onLaunchStep. Login can come from WeChat authorization, a one-key token
 * or LoginDialog, and each goes through the presenter. onLoginUserReady posts a UserSession that
 * onLoginEvent receives to mark the presenter as logged in.
 */
package com.selrivel.mwbox.ui.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.databinding.ActivityLauncherBinding;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.user.verification.PhoneVerificationDialog;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.utils.ad.BaseAd;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.message.NamePair;
import app.message.OffsetHolder;
import app.message.SplashReadyEvent;
import app.message.UserSession;

import org.greenrobot.eventbus.EventBus;

import hd.LoginDialog;
import gd.AuthTokenManager;
import storage.StorageManager;
import analytics.PaymentReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import utils.ActivityUtils;
import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.Logger;
import utils.SpUtils;
import utils.UserUtils;

/**
 * Acts as the presenter's view: the presenter drives the launch sequence through onSplashReady and
 * onLaunchStep and hands finished logins to onLoginUserReady, while every clickable bound view
 * routes into onClick.
 */
public class LauncherActivity extends BaseActivity<LoginPresenter> implements LauncherContract.View2, View.OnClickListener {
    public ActivityLauncherBinding binding;
    public String logTag = "LAUNCHER_TAG";

    public IWXAPI wxApi = null;
    /**
     * Registers the app id with the WeChat API again whenever the refresh broadcast arrives;
     * initWxApi registers this receiver and onDestroy unregisters it.
     */
    public BroadcastReceiver wxRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wxApi != null) {
                wxApi.registerApp(App.getInstance().getWechatAppId());
            }
        }
    };

    public PhoneNumberAuthHelper authHelper;
    /**
     * Set only by registerListener in initAuthHelper; while false, the one-key entry in onClick
     * opens the login dialog instead of requesting a token.
     */
    public Boolean preLoginSuccess = false;
    /**
     * Makes startOneKeyLogin install its listener only when no listener is set; clearAuthListener
     * resets it once a token has been obtained.
     */
    public Boolean authListenerSet = false;
    /**
     * registerListener is handed to the SDK when the helper instance is obtained, while
     * loginListener is rebuilt on every startOneKeyLogin call.
     */
    public TokenResultListener registerListener, loginListener;
    public LoginDialog loginDialog;

    /**
     * Created in initAuthHelper only when the helper exists, so it stays null when no secret is
     * configured and every use checks for null.
     */
    public AuthTokenManager authTokenManager;
    @Override
    public View inflateView() {
        binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        // 避免从桌面启动程序后，会重新实例化入口类的activity
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        // EventBus throws when the same subscriber registers twice, so unregistering first lets
        // initViews run again without failing.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        ActivityUtils.fitStatusBar(this, binding.d);
        // Picks the launch image by the build package name; any package not listed gets the
        // default drawable.
        if (TextUtils.equals("com.mwdk.mwdk", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.B8);
        } else if (TextUtils.equals("com.mwsj.mwsj", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.I8);
        } else if (TextUtils.equals("com.ltzy.ltzy", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.E8);
        } else if (TextUtils.equals("com.whmiwan.mwdkly", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.H8);
        } else if (TextUtils.equals("com.emhz.emhz", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.D8);
        } else if (TextUtils.equals("com.hhmiwan.mwdyhh", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.C8);
        } else if (TextUtils.equals("com.mwshuke.mwly", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.F8);
        } else if (TextUtils.equals("com.selrivel.mwsymxt", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.J8);
        } else if (TextUtils.equals("com.selrivel.mwwskhy", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.K8);
        } else if (TextUtils.equals("com.selrivel.mwqwlm", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.G8);
        } else if (TextUtils.equals("com.selrivel.mwdddwj", App.getInstance().getBuildPackage())) {
            ImageLoader.loadResource(binding.d, R.drawable.A8);
        } else {
            ImageLoader.loadResource(binding.d, R.drawable.z8);
        }
        binding.v.startAnim(7, 0, getResColor(R.color.B3), getString(R.string.v8));//加载动画
        binding.e.setPrivacyAgreement(getString(R.string.a7));
        binding.u.setContentAgreement(getString(R.string.g7));
        //注册点击事件
        binding.s.setOnClickListener(this);
        binding.r.setOnClickListener(this);
        binding.g.setOnClickListener(this);
        binding.w.setOnClickListener(this);
        binding.m.setOnClickListener(this);
        binding.k.setOnClickListener(this);
        binding.i.setOnClickListener(this);
        setPrivacyChecked(false);//默认不同意协议
        // The encrypted secret decides whether the one-key login path exists at all;
        // startLaunchFlow makes the same check before setting up the auth SDK.
        if (!TextUtils.isEmpty(App.getInstance().getEncryptedSecret())) {//一键登录的SDK密钥
            binding.m.setVisibility(App.getInstance().isWxLoginVisible() ? View.VISIBLE : View.GONE);
            binding.i.setVisibility(View.VISIBLE);
            binding.j.setVisibility(View.VISIBLE);
        } else {
            binding.m.setVisibility(View.VISIBLE);
            binding.i.setVisibility(View.GONE);
            binding.j.setVisibility(View.GONE);
        }
        //如果还没同意过新手隐私协议
        if (!SpUtils.getBoolean("novice_kye_privacy", false)) {
            binding.t.setVisibility(View.VISIBLE);//新手隐私协议显示
            binding.h.setVisibility(App.getConfig().isPrivacyCheckHidden() ? View.INVISIBLE : View.VISIBLE);
            binding.p.setVisibility(View.VISIBLE);
            binding.b.setVisibility(View.GONE);
            binding.q.setVisibility(View.GONE);
        } else {
            //新手隐私协议不显示
            binding.t.setVisibility(View.GONE);
            binding.p.setVisibility(View.INVISIBLE);
            binding.b.setVisibility(View.GONE);
            binding.q.setVisibility(View.GONE);
            startLaunchFlow(1);//同意过协议后直接开始启动流程
        }
    }
    /**
     * 检查是否已勾选同意协议，未勾选时给出提示
     */
    public final Boolean isPrivacyAgreed() {
        // The selected state of view g is the agreement state; setPrivacyChecked keeps it in step
        // with its image.
        if (binding.g.isSelected()) {
            return true;
        }
        showToast(getString(R.string.b7));
        return false;
    }

    @Override
    public void onLaunchStep(int offsetHolder) {
        // Step 1 shows the loading area and an interstitial. Any other step opens MainActivity
        // unless StorageManager already contains it, in which case this screen simply closes.
        if (offsetHolder == 1) {
            binding.p.setVisibility(View.VISIBLE);
            loadInterstitialAd();
            return;
        }

        if (!StorageManager.getInstance().contains(MainActivity.class.getName())) {
            // Keeps repeated step callbacks from starting MainActivity twice.
            if (!mainStarted) {
                mainStarted = true;
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            finish();
        }
    }



    /**
     * 本机号码一键登录
     */
    public final void startOneKeyLogin() {
        // Earlier auth page state is released and the page set up again before a new listener is
        // built, so each attempt starts fresh.
        showLoading();
        releaseAuthManager();
        if (authTokenManager != null) {
            authTokenManager.configAuthPage();
        }
        /**
         * 一键登录回调
         */
        loginListener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(final String ret) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if (tokenRet == null) {
                        hideLoading();
                        return;
                    }
                    //唤起授权页成功
                    if (TextUtils.equals("600001", tokenRet.getCode())) {
                        hideLoading();
                        Logger.log(logTag, "getLoginToken==唤起授权页成功：" + ret);
                    }
                    if (TextUtils.equals("600000", tokenRet.getCode())) {
                        String mOneToken = tokenRet.getToken();
                        Logger.log(logTag, "getLoginToken==唤起授权页成功：mOneToken:" + (TextUtils.isEmpty(mOneToken) ? "empty" : "***"));
                        // Once a token arrives, the listener is cleared and the auth page released
                        // before the presenter exchanges the token, so later SDK callbacks no
                        // longer drive this attempt.
                        if (!TextUtils.isEmpty(mOneToken)) {
                            clearAuthListener();
                            releaseAuthManager();
                            presenter.loginWithToken(mOneToken);

                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onTokenFailed(final String ret) {
                hideLoading();
                Logger.log(logTag, "onTokenFailed==获取token失败：" + ret);
                try {
                    if (authHelper != null) {
                        authHelper.hideLoginLoading();
                    }
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if (tokenRet != null) {
                        // Any failure code other than 700000 releases the page, shows a toast and
                        // falls back to the login dialog; 700000 leaves the screen unchanged.
                        if (!TextUtils.equals("700000", tokenRet.getCode())) {
                            releaseAuthManager();
                            showToastRes(R.string.d7);
                            showLoginDialog();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        /**
         * 只设置一次登录listener
         */
        if (!authListenerSet) {
            // When the flag is already set, the listener built above is not installed, and the
            // helper keeps reporting to the earlier one until clearAuthListener resets the flag.
            authListenerSet = true;
            if (authHelper != null) {
                authHelper.setAuthListener(loginListener);
            }
        }
        /**
         * 唤起授权页
         */
        if (authHelper != null) {
            authHelper.getLoginToken(this, 5000);
        }
    }
    /**
     * 开始启动流程
     * @param offset
     */
    public final void startLaunchFlow(int offset) {
        // The WeChat API is prepared before any login click can need it. The offset goes out in
        // the OffsetHolder event (0 after a fresh agreement, 1 when it was stored earlier), and
        // 400 ms later the presenter is asked for the next step.
        initWxApi();
        if (!TextUtils.isEmpty(App.getInstance().getEncryptedSecret())) {
            initAuthHelper();
        }
        EventBus.getDefault().post(new OffsetHolder(offset));
        binding.g.postDelayed(() -> onDelayedNext(), 400);
    }
    /**
     * 显示启动页广告
     */
    public final void showSplashAd() {
        // binding is null after onDestroy, so delayed calls that arrive late stop here.
        if (binding == null) return;
        hideLoading();
        if (AdManager.getInstance().isSplashAvailable()) {
            // With no splash ad available, the fallback runs at once, as if the ad had failed.
            loadSplashAd();
        } else {
            onAdFailed();
        }
    }

    public boolean mainStarted = false;

    public final void onDelayedNext() {
        // Same late-callback check as showSplashAd, because this runs from a 400 ms delayed post.
        if (binding == null) {
            return;
        }
        presenter.onNextStep();
    }

    @Override
    public void onSplashReady() {
        // Notifies other subscribers first, then waits 500 ms before trying the splash ad.
        EventBus.getDefault().post(new SplashReadyEvent());
        binding.e.postDelayed(() -> {
            showSplashAd();
        }, 500);
    }

    /**
     * 广告结束后更新界面
     */
    public final void updateLoginState() {
        binding.b.setVisibility(View.GONE);
        binding.q.setVisibility(View.GONE);
        // Both ad containers are hidden first. A logged-in user goes on through
        // presenter.setLoggedIn(false); otherwise the loading area stays and an interstitial is
        // tried.
        if (App.getConfig().isLoggedIn()) {
            // 如果已经登录
            binding.p.setVisibility(View.INVISIBLE);
            presenter.setLoggedIn(false);
        } else {
            binding.p.setVisibility(View.VISIBLE);
            loadInterstitialAd();
        }
    }

    /**
     * 同意隐私协议后开始启动流程
     */
    public final void onPrivacyAccepted() {
        // The agreement starts selected unless the config asks for it unchecked by default; the
        // flow then starts with offset 0 rather than the stored-agreement value 1.
        setPrivacyChecked(!App.getConfig().isPrivacyUncheckedByDefault());
        startLaunchFlow(0);
    }

    /**
     * 开屏广告结束或失败后，只更新一次界面
     */
    public boolean adFallbackPending = false;
    /**
     * synchronized together with the flag makes the fallback run only once, although both splash
     * callbacks can report failure several times; the UI update is posted through runOnUiThread.
     */
    public synchronized void onAdFailed() {
        if (adFallbackPending) {
            return;
        }
        adFallbackPending = true;
        runOnUiThread(() -> updateLoginState());
    }

    public final void loadInterstitialAd() {
        // With no message ad the container stays hidden. Otherwise it is shown while loading and
        // hidden again on any state change, or on any update other than SUCCESS, unless the
        // activity is finishing.
        if (!AdManager.getInstance().isMsgAvailable()) {
            binding.q.setVisibility(View.GONE);
            return;
        }
        binding.q.setVisibility(View.VISIBLE);
        AdManager.getInstance().loadMsgAd(false, this, binding.q, new BaseAd.AdListener() {
            @Override
            public void onStateChanged(BaseAd ad, BaseAd.AD_STATE ad_state) {
                if (!isFinishing()) {
                    runOnUiThread(() -> hideAdOnShow());
                }
            }

            @Override
            public void onStateUpdated(BaseAd ad, BaseAd.AD_STATE ad_state) {
                if (BaseAd.AD_STATE.SUCCESS != ad_state) {
                    if (!isFinishing()) {
                        runOnUiThread(() -> hideAdOnFail());
                    }
                }
            }

            private void hideAdOnShow() {
                binding.q.setVisibility(View.GONE);
            }

            private void hideAdOnFail() {
                binding.q.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd() {
        // An ERROR state change or any state update leads to the single fallback in onAdFailed;
        // every other state change swaps the loading area for the ad container.
        AdManager.getInstance().loadSplashAd(this, binding.b, new BaseAd.AdListener() {
            @Override
            public void onStateChanged(BaseAd ad, BaseAd.AD_STATE ad_state) {
                if (ad_state == BaseAd.AD_STATE.ERROR) {
                    onAdFailed();
                } else {
                    runOnUiThread(() -> showSplashAdView());
                }
            }

            @Override
            public void onStateUpdated(BaseAd ad, BaseAd.AD_STATE ad_state) {
                onAdFailed();
            }

            private void showSplashAdView() {
                binding.p.setVisibility(View.GONE);
                binding.b.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Da) {//勾选同意协议按钮
            setPrivacyChecked(!binding.g.isSelected());
        } else if (id == R.id.jf) {//【不同意协议】
            // Declining ends the process at once without saving anything, so the agreement panel
            // appears again on the next launch.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (id == R.id.if__3) {//【同意】
            // The agreement check is skipped when view h is not visible, and required otherwise.
            // The flag is stored before the 20 ms delay, so a restart during it skips the panel.
            if (binding.h.getVisibility() != View.VISIBLE || isPrivacyAgreed()) {
                showLoading();
                // 已经同意
                SpUtils.putBoolean("novice_kye_privacy", true);
                binding.t.setVisibility(View.GONE);
                binding.h.setVisibility(View.VISIBLE);
                binding.t.postDelayed(() -> onPrivacyAccepted(), 20);
            }
        } else if (id == R.id.bl) {
            // Like the other login entries, this needs the agreement selected and passes the
            // fast-click filter; while panel t is still visible it only shows a toast.
            if (isPrivacyAgreed() && !UserUtils.isFastClick()) {
                if (binding.t.getVisibility() == View.VISIBLE) {
                    showToastRes(R.string.c7);
                } else {
                    ClipboardHelper.open(this, 1);
                }
            }
        } else if (id == R.id.Ja) {//微信登陆按钮
            if (isPrivacyAgreed() && !UserUtils.isFastClick()) {
                showLoading();
                sendWxAuth();
            }
        }

        else if (id == R.id.Ha) {//其他登陆方式
            if (isPrivacyAgreed() && !UserUtils.isFastClick()) {
                showLoginDialog();
            }
        } else if (id == R.id.Fa) {//本机号码一键登陆
            if (isPrivacyAgreed() && !UserUtils.isFastClick()) {
                // Without a successful pre-login from initAuthHelper, the one-key entry falls back
                // to the login dialog.
                if (!preLoginSuccess) {
                    showLoginDialog();
                    return;
                }
                startOneKeyLogin();
            }
        }
    }

    @Override
    public void onDestroy() {
        // binding is cleared first so that pending delayed callbacks hit their null checks; auth
        // resources and the listener are released before super.onDestroy, and any exception there
        // is ignored.
        binding = null;
        try {
            releaseAuthManager();
            if (authHelper != null) {
                authHelper.setAuthListener(null);
                authHelper = null;
            }
        } catch (Exception ignore) {
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loginDialog != null) {
            loginDialog.onDestroy();
        }
        // unregisterReceiver throws if initWxApi never registered the receiver, and the catch
        // swallows that along with any error from releasing ads.
        try {
            //反注册操作
            unregisterReceiver(wxRefreshReceiver);
            getWindow().setBackgroundDrawable(null);
            AdManager.getInstance().release(false);
        } catch (Exception ex) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession userSession) throws JSONException {
        // Only loginState 1 counts as a login; a report is sent only when accountFlag is 1 and
        // both report switches are on.
        if (userSession.loginState == 1) {
            presenter.setLoggedIn(true);
            if (userSession.accountFlag == 1 && App.getConfig().isReportEnabled() && App.getConfig().isLoginReportEnabled()) {
                PaymentReporter.reportLogin("wechat", true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    /**
     * 微信授权结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuthEvent(NamePair userInfo) {
        // An empty firstName means authorization failed, and lastName holds the message to show;
        // otherwise firstName is passed to the presenter as the code.
        if (TextUtils.isEmpty(userInfo.firstName)) {
            hideLoading();
            showToast(userInfo.lastName);
        } else {
            presenter.loginWithWxCode(userInfo.firstName);
        }
    }

    public final void releaseAuthManager() {
        if (authTokenManager != null) {
            authTokenManager.release();
        }
    }

    public final void initWxApi() {
        // Runs on every startLaunchFlow call, creating a new API object and registering the
        // receiver again.
        wxApi = WXAPIFactory.createWXAPI(this, App.getInstance().getWechatAppId(), true);
        registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 初始化一键登陆
     */
    public final void initAuthHelper() {
        registerListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                // Any success marks pre-login as available; only a 600024 result also asks the SDK
                // to prepare the auth page ahead of time.
                preLoginSuccess = true;
                Logger.log(logTag, "register==onTokenSuccess" + ret);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if (tokenRet != null && TextUtils.equals("600024", tokenRet.getCode())) {
                        if (authHelper != null) {
                            //2000表示超时时间
                            authHelper.accelerateLoginPage(2000, new PreLoginResultListener() {
                                @Override
                                public void onTokenSuccess(String vendor) {
                                    Logger.log(logTag, "预取号成功onTokenSuccessPage：" + vendor);
                                }

                                @Override
                                public void onTokenFailed(String vendor, String ret) {
                                    Logger.log(logTag, "预取号成功onTokenFailedPage：" + vendor);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                // A failure turns the one-key entry back into the login-dialog fallback.
                preLoginSuccess = false;
                Logger.log(logTag, "register==onTokenFailed：" + ret);
            }
        };
        // The environment check below reports through registerListener, which is how
        // preLoginSuccess gets its value.
        authHelper = PhoneNumberAuthHelper.getInstance(this, registerListener);
        if (authHelper != null) {
            // 关闭SDK日志
            authHelper.getReporter().setLoggerEnable(false);
            // 设置SDK密钥
            authHelper.setAuthSDKInfo(App.getInstance().getEncryptedSecret());
            // 检查当前设备环境是否可用
            authHelper.checkEnvAvailable(2);

            authTokenManager = AuthTokenManager.create(this, authHelper);
        }
    }

    /**
     * 设置隐私政策勾选状态
     *
     * @param checked
     */
    public final void setPrivacyChecked(Boolean checked) {
        // The selected state and the image are always set together, so isPrivacyAgreed reads the
        // same state the user sees.
        binding.g.setSelected(checked);
        if (checked) {
            ImageLoader.loadResource(binding.g, R.drawable.W1);//选中
        } else {
            ImageLoader.loadResource(binding.g, R.drawable.V1);//未选中
        }
    }

    public final void clearAuthListener() {
        // Resetting the flag lets the next startOneKeyLogin install its fresh listener.
        authListenerSet = false;
        if (authHelper != null) {
            authHelper.setAuthListener(null);
        }
    }

    /**
     * 显示登录弹窗
     */
    public void showLoginDialog() {
        // The dialog is created once and reused; onPause dismisses it, onDestroy destroys it, and
        // its result goes to onLoginUserReady.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, this::onLoginUserReady);
        }
        loginDialog.showPopup();
    }

    public final void sendWxAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_miwan";
        // wxApi stays null until initWxApi runs, and in that case no request is sent.
        if (wxApi != null) {
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onLoginUserReady(LoginUserBean user) {
        UserSession session = new UserSession(user);
        // A user with neither mobile nor phone is asked to verify a number first, and the session
        // is posted only when that dialog is dismissed; either way onLoginEvent receives it.
        if (TextUtils.isEmpty(user.mobile) && TextUtils.isEmpty(user.phone)) {
            hideLoading();
            PhoneVerificationDialog dialog = new PhoneVerificationDialog(this);
            dialog.setOnDismissListener(dialogInterface -> {
                EventBus.getDefault().post(session);
            });
            dialog.showDialog();
        } else {
            EventBus.getDefault().post(session);
        }
    }
}
