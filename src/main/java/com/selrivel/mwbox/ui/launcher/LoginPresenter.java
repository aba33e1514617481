/*
 * Runs the launcher's startup and login flow and reports each outcome to the view held by
 * BasePresenter. Startup loads stored config on a worker thread, then fetches the ad settings, and
 * every path of that fetch ends by signalling the splash screen. Login has three entry points: a
 * Wx code (traded for a token, then union data, then a login call), a one-tap phone token, or an
 * existing session. setLoggedIn chains real-name info, VIP info and game state, storing results in
 * SpUtils and the shared App.getConfig() object, and ends with onLaunchStep. Error code 888 on
 * several calls asks for a URL config, which is only fetched while no base URL is set.
 */
package com.selrivel.mwbox.ui.launcher;

import android.text.TextUtils;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.UrlConfigBean;
import com.selrivel.mwbox.bean.base.WxUnionBean;
import com.selrivel.mwbox.bean.game.GameDisplayBean;
import com.selrivel.mwbox.bean.me.AdConfigBean;
import com.selrivel.mwbox.bean.me.AdsConfig;
import com.selrivel.mwbox.bean.me.LoginUserBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;
import com.selrivel.mwbox.utils.ad.AdManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.AppInfoUtils;
import utils.SpUtils;
import utils.UserUtils;

public class LoginPresenter extends BasePresenter<LauncherContract.View2> implements LauncherContract.Presenter {

    /**
     * Called from onNextStep on a worker thread. Whatever the loaders do, getAdConfig runs
     * afterwards, so the splash signal is still sent.
     */
    public final void initAppData() {
        // A failure here is swallowed, so startup goes on. If loadAppParam throws, loadLoginInfo
        // is skipped for this launch.
        try {
            App.getConfig().loadAppParam();
            App.getConfig().loadLoginInfo();
        } catch (Exception ignored) {
        }
        getAdConfig();
    }

    /**
     * Sets the default game list when the server gives no list. The value is comma-separated with
     * a comma at each end, the same form that getGameState builds from showShield. In audit mode
     * it is ",19,14,", otherwise ",2,".
     */
    public final void updateGameShow() {
        if (App.getConfig().isAuditMode()) {
            App.getConfig().gameShow = ",19,14,";
        } else {
            App.getConfig().gameShow = ",2,";
        }
        // Stores the in-memory value under user_game_show.
        SpUtils.putString("user_game_show", App.getConfig().gameShow);
    }

    @Override
    public void loginWithPhone(String openId, String unionId, String nickname, String headImgUrl) {
        // Uses the stored oaid when there is one; if it is empty, the device id is sent in its
        // place.
        String oaid = SpUtils.getString("user_key_oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = AppInfoUtils.getDeviceId();
        }
        String market = AppInfoUtils.getChannel();
        String marketHume = SpUtils.getString("user_key_market_hume");
        addSubscribe(HttpManager.getApi().getWxLogin(openId, unionId, nickname, headImgUrl, oaid, "",
                        market, AppInfoUtils.getVersionName(), AppInfoUtils.getDeviceModel(), marketHume),
                new HttpSubscriber<LoginUserBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading();
                        view.showToast(message);
                        // Besides the toast, code 888 starts getUrlConfig. That call does nothing
                        // when a base URL is already set or privacy has not been agreed.
                        if (code == 888) {
                            getUrlConfig();
                        }
                    }

                    @Override
                    public void _onNext(LoginUserBean bean) {
                        super._onNext(bean);
                        // Loading is only hidden on the null path. On success, onLoginUserReady
                        // hands control to the view, which must hide it.
                        if (bean == null) {
                            view.hideLoading();
                            view.showToast("登录数据返回为空");
                        } else {
                            view.onLoginUserReady(bean);
                        }
                    }
                });
    }

    @Override
    public void loginWithToken(String token) {
        String oaId = SpUtils.getString("user_key_oaid");
        if (TextUtils.isEmpty(oaId)) {
            oaId = AppInfoUtils.getDeviceId();
        }
        String market = AppInfoUtils.getChannel();
        String marketHume = SpUtils.getString("user_key_market_hume");
        addSubscribe(HttpManager.getApi().getLoginOnePhone(token, "", "", oaId, "",
                        market, AppInfoUtils.getVersionName(), AppInfoUtils.getDeviceModel(), marketHume),
                new HttpSubscriber<LoginUserBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading();
                        view.showToast(message);
                        if (code == 888) {
                            getUrlConfig();
                        }
                    }

                    @Override
                    public void _onNext(LoginUserBean bean) {
                        super._onNext(bean);
                        if (bean == null) {
                            view.hideLoading();
                            view.showToast("登录数据返回为空");
                        } else {
                            view.onLoginUserReady(bean);
                        }
                    }
                });
    }

    @Override
    public void getAdConfig() {
        // Skips the request when the ad SDK is already up or privacy is not agreed, but still
        // calls onSplashReady so launch never waits on ads.
        if (AdManager.getInstance().isSdkInitialized() || !UserUtils.isPrivacyAgreed()) {
            view.onSplashReady();
            return;
        }
        addSubscribe(HttpManager.getApi().getAdConfig(),
                new HttpSubscriber<List<AdConfigBean>>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.onSplashReady();
                    }

                    @Override
                    public void _onNext(List<AdConfigBean> bean) {
                        super._onNext(bean);
                        // A null or empty list clears both the stored JSON and AdManager's config,
                        // so no old ad ids carry over.
                        if (bean == null || bean.isEmpty()) {
                            SpUtils.putString("user_ad_config", "");
                            AdManager.getInstance().config = null;
                        } else {
                            AdsConfig config = new AdsConfig();
                            for (AdConfigBean item : bean) {
                                // Platform, app id and ad time come from the first item whose
                                // appId is not empty. Until one is found, each item overwrites
                                // them. Example: items [appId "", seat 3] then [appId "a", seat 4]
                                // give mAppId "a" and the second item's platform.
                                if (TextUtils.isEmpty(config.mAppId)) {
                                    config.mAdType = item.adsPlatform;
                                    config.mAppId = item.appId;
                                    config.mAdTime = item.adsTime;
                                }
                                // Maps seats to slots: 1 full screen, 2 message, 3 banner, 4
                                // splash, 5 reward. Other seat values are ignored. If two items
                                // share a seat, the later one wins.
                                int adSeat = item.adsSeat;
                                if (adSeat == 3) {
                                    config.mBannerId = item.adsId;
                                }
                                if (adSeat == 4) {
                                    config.mSplashId = item.adsId;
                                }
                                if (adSeat == 5) {
                                    config.mRewardId = item.adsId;
                                }
                                if (adSeat == 1) {
                                    config.mFullScreenId = item.adsId;
                                }
                                if (adSeat == 2) {
                                    config.mMsgId = item.adsId;
                                }
                            }
                            // The merged config is stored as JSON and also set live on AdManager.
                            SpUtils.putString("user_ad_config", new Gson().toJson(config));
                            AdManager.getInstance().config = config;
                        }
                        // Runs after both branches, so the splash always gets its signal once the
                        // list arrives.
                        view.onSplashReady();
                    }
                });
    }

    @Override
    public void getGameState() {
        addSubscribe(HttpManager.getApi().getGameState(), new HttpSubscriber<GameDisplayBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // Code 100 sends the view to step 1 with a toast. Any other error resets the box,
                // flags and texts to defaults and carries on to step 0.
                if (code == 100) {
                    view.hideLoading();
                    view.showToast("登录失效,请重新登录...");
                    view.onLaunchStep(1);
                } else {
                    SpUtils.putBoolean("user_game_display", false);
                    SpUtils.putBoolean("user_game_real", false);
                    SpUtils.putBoolean("user_game_other", false);
                    SpUtils.putInt("user_key_box_open", 1);
                    App.getConfig().keyBoxOpen = 1;
                    App.getConfig().promulgate = "";
                    App.getConfig().chargeFlag = false;
                    App.getConfig().tabDesc = "";
                    updateGameShow();
                    // Saves the reset fields before the view moves on.
                    App.getConfig().saveGameState();
                    //通知跳转页面
                    view.onLaunchStep(0);
                }
            }

            @Override
            public void _onNext(GameDisplayBean bean) {
                super._onNext(bean);
                // Fallback for promulgate when the server leaves it blank.
                String desc = "";
                // A null body gets the same defaults as the error path, but giftSwitch keeps
                // whatever value it had before.
                if (bean == null) {
                    SpUtils.putBoolean("user_game_display", false);
                    SpUtils.putBoolean("user_game_real", false);
                    SpUtils.putBoolean("user_game_other", false);
                    SpUtils.putInt("user_key_box_open", 1);
                    App.getConfig().keyBoxOpen = 1;
                    updateGameShow();
                    App.getConfig().promulgate = "";
                    App.getConfig().chargeFlag = false;
                    App.getConfig().tabDesc = "";
                } else {
                    SpUtils.putInt("user_key_box_open", bean.turntable);
                    App.getConfig().keyBoxOpen = bean.turntable;
                    SpUtils.putBoolean("user_game_display", bean.gameFlag);
                    SpUtils.putBoolean("user_game_real", bean.realFlag);
                    SpUtils.putBoolean("user_game_other", bean.otherFlag);
                    // teamShare only overwrites the stored URL when it is non-empty, so an earlier
                    // value stays in place.
                    if (!TextUtils.isEmpty(bean.teamShare)) {
                        SpUtils.putString("h5_url_team_share", bean.teamShare);
                    }
                    // With gameFlag off, the audit/default list applies. With it on, showShield is
                    // wrapped in commas, e.g. "3,7" becomes ",3,7,". A blank showShield gives
                    // "OPEN_EMPTY".
                    if (!bean.gameFlag) {
                        updateGameShow();
                    } else {
                        if (TextUtils.isEmpty(bean.showShield)) {
                            App.getConfig().gameShow = "OPEN_EMPTY";
                            SpUtils.putString("user_game_show", App.getConfig().gameShow);
                        } else {
                            App.getConfig().gameShow = "," + bean.showShield + ",";
                            SpUtils.putString("user_game_show", App.getConfig().gameShow);
                        }
                    }
                    App.getConfig().promulgate = TextUtils.isEmpty(bean.promulgate) ? desc : bean.promulgate;
                    App.getConfig().chargeFlag = bean.chargeFlag;
                    App.getConfig().tabDesc = bean.tabDesc;
                    App.getConfig().giftSwitch = bean.giftSwitch;
                }
                // Saves the config fields before onLaunchStep(0) lets the view navigate.
                App.getConfig().saveGameState();
                //通知跳转页面
                view.onLaunchStep(0);
            }
        });
    }

    @Override
    public void getUnionID(String uions, String appid) {
        addWxSubscribe(HttpManager.getApi().getUnionID(uions, appid),
                new HttpSubscriber<WxUnionBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading();
                        view.showToast(message);
                    }

                    @Override
                    public void _onNext(WxUnionBean bean) {
                        super._onNext(bean);
                        // Without an openid there is nothing to log in with, so the flow stops
                        // here with a toast.
                        if (bean == null || TextUtils.isEmpty(bean.openid)) {
                            view.hideLoading();
                            view.showToast("获取授权openid失败");
                            return;
                        }
                        // Copies the bean through a JSON round trip into a new WxUnionBean, then
                        // passes its openid, unionid, nickname and avatar URL to loginWithPhone.
                        Gson g = new Gson();
                        String jsonInfo = g.toJson(bean);
                        Type beanType = new TypeToken<WxUnionBean>() {
                        }.getType();
                        WxUnionBean ub = g.fromJson(jsonInfo, beanType);
                        loginWithPhone(ub.openid, ub.unionid, ub.nickname, ub.headimgurl);
                    }
                });
    }

    @Override
    public void getUrlConfig() {
        // Returns early when a base URL is set or privacy is not agreed.
        if (!TextUtils.isEmpty(AppConstants.MW_BASE_URL) || !UserUtils.isPrivacyAgreed()) {
            return;
        }
        // Setting the default first makes any further 888 error during this request see a
        // non-empty URL and return at the check above.
        AppConstants.MW_BASE_URL = AppConstants.DEFAULT_BASE_URL;
        addSubscribe(HttpManager.getApi().getUrlConfig(), new HttpSubscriber<UrlConfigBean>() {
            @Override
            public void _onNext(UrlConfigBean bean) {
                super._onNext(bean);
                if (bean != null) {
                    // Only a non-null body applies its URLs. Errors use the default handling, and
                    // the default base URL stays.
                    bean.setUrlConfig();
                }
            }
        });
    }

    @Override
    public void getVipInfo() {
        // VIP info never blocks launch: both success and error go on to getGameState.
        addSubscribe(HttpManager.getApi().getVipInfo(), new HttpSubscriber<VipInfoBean>() {
            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                getGameState();
            }

            @Override
            public void _onNext(VipInfoBean bean) {
                super._onNext(bean);
                if (bean != null) {
                    // Level data is only saved when rankCharge is non-empty. A missing body or
                    // blank rank leaves earlier data as it was.
                    if (!TextUtils.isEmpty(bean.rankCharge)) {
                        bean.saveLevelData();
                    }
                }
                getGameState();
            }
        });
    }

    @Override
    public void loginWithWxCode(String code) {
        // Trades the OAuth authorization code, with the app id and secret, for a token. On
        // success, access_token and openid go to getUnionID, which then logs in.
        addWxSubscribe(HttpManager.getApi().getAccessToken(App.getInstance().getWechatAppId(), App.getInstance().getWechatAppSecret(), code,
                        "authorization_code"),
                new HttpSubscriber<WxUnionBean>() {
                    @Override
                    public void _onStart() {
                        super._onStart();
                        // Loading starts here for the whole Wx chain. Each failing step hides it;
                        // on success the view hides it after onLoginUserReady.
                        view.showLoading();
                    }

                    @Override
                    public void _onError(String message, int code) {
                        super._onError(message, code);
                        view.hideLoading();
                        view.showToast(message);
                    }

                    @Override
                    public void _onNext(WxUnionBean bean) {
                        super._onNext(bean);
                        if (bean == null) {
                            view.hideLoading();
                            view.showToast("获取授权UnionID失败");
                        } else {
                            getUnionID(bean.access_token, bean.openid);
                        }
                    }
                });
    }

    @Override
    public void setLoggedIn(boolean async) {
        addSubscribe(HttpManager.getApi().getUserRzInfo("0"), new HttpSubscriber<UserRzInfoBen>() {
            @Override
            public void _onStart() {
                super._onStart();
                if (async) {
                    view.showLoading();
                }
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // 100 and 888 both send the view back to step 1, and 888 also asks for a URL
                // config. Any other error still goes on to the VIP and game-state steps.
                if (code == 100) {
                    view.hideLoading();
                    view.showToast("登录失效,请重新登录...");
                    view.onLaunchStep(1);
                } else if (code == 888) {
                    getUrlConfig();
                    view.hideLoading();
                    view.showToast(message);
                    view.onLaunchStep(1);
                } else {
                    getVipInfo();
                }
            }

            @Override
            public void _onNext(UserRzInfoBen bean) {
                super._onNext(bean);
                // The real flag is stored as false when the body is null.
                SpUtils.putBoolean("user_key_real", bean != null && bean.real);
                getVipInfo();
            }
        });
    }

    @Override
    public void onNextStep() {
        // Creates a new single-thread executor on each call. shutdown lets the queued initAppData
        // finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::initAppData);
        executor.shutdown();
    }
}
