/*
 * Turns each main-screen request into an HTTP call registered through addSubscribe and reports the
 * results back to the attached view. Update results go to onAppUpdateResult, where the view calls
 * needsUpdate to compare the server version with the configured app version. The other calls store
 * a timestamp, report a completed payment, or pass the community flag and device record to the
 * view.
 */
package com.selrivel.mwbox.ui.main;

import android.text.TextUtils;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.community.CommunityFlagBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.pay.PlayPurchaseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import analytics.PaymentReporter;

import utils.AppInfoUtils;
import utils.NumberUtils;
import utils.SpUtils;

public class MainPresenterImpl extends BasePresenter<MainContract.MainView>
        implements MainContract.MainPresenter {

    /**
     * Versions are compared as decimal numbers, so "1.5" against "1.6" gives true. A string that
     * does not parse, such as "1.2.3", throws and counts as lower, which lets needsUpdate allow
     * the update.
     */
    private boolean isVersionLower(String currentVersion, String targetVersion) {
        try {
            double currentVal = Double.parseDouble(currentVersion);
            double targetVal = Double.parseDouble(targetVersion);
            // 比较数值大小
            return currentVal < targetVal;
        } catch (Exception e) {
            // 解析异常时视为当前版本低
            return true;
        }
    }

    @Override
    public void checkGameMac() {
        addSubscribe(HttpManager.getApi().gameKp(AppConstants.MW_TECH_URL + "game/user/v1/mac/continue"),
                new HttpSubscriber<DeviceLitBean>() {
                    @Override
                    public void _onNext(DeviceLitBean result) {
                        super._onNext(result);
                        // Any response without a gameMac, including a null one, is passed on as
                        // null, so the view shows nothing.
                        if (null != result && !TextUtils.isEmpty(result.gameMac)) {
                            view.showDeviceMac(result);
                        } else {
                            view.showDeviceMac(null);
                        }
                    }
                });
    }

    @Override
    public void reportVipTaskLogin() {
        addSubscribe(HttpManager.getApi().getVipTaskLogin(), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull result) {
                super._onNext(result);
                // The time is stored only when the report succeeds.
                SpUtils.putLong("user_task_loin", System.currentTimeMillis());
            }
        });
    }

    @Override
    public void reportStatistics() {
        // The stored ids and the device id are read at call time and sent along with the fixed
        // values shown. The response is not used.
        String oaid = SpUtils.getString("user_key_oaid");
        String androidId = AppInfoUtils.getDeviceId();
        String hume = SpUtils.getString("user_key_market_hume");
        addSubscribe(HttpManager.getApi().getStatistics(3, oaid,
                "", androidId, AppInfoUtils.getAppChannel(), hume), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onNext(JsonNull result) {
                super._onNext(result);
            }
        });
    }

    public boolean needsUpdate(UpdateAppBean bean) {
        // Returns true only when every check passes. For example, appVersion "1.5", versionNum
        // "1.6", isUpdate 0 and a non-empty url give true. The same input with isUpdate 2, an
        // equal versionNum or a blank url gives false.
        if (bean == null
                || TextUtils.isEmpty(App.getConfig().appVersion)
                || TextUtils.isEmpty(bean.versionNum)
                || TextUtils.equals(bean.versionNum, App.getConfig().appVersion)
                || bean.isUpdate == null
                || !(bean.isUpdate == 1
                || bean.isUpdate.intValue() == 0)
                || TextUtils.isEmpty(bean.url)
                || !isVersionLower(App.getConfig().appVersion, bean.versionNum))
            return false;
        return true;
    }

    @Override
    public void getCommunityFlag() {
        addSubscribe(HttpManager.getApi().getCommunityFlag(), new HttpSubscriber<CommunityFlagBean>() {
            @Override
            public void _onNext(CommunityFlagBean result) {
                super._onNext(result);
                // A null response clears the red dot.
                view.setCommunityRedDot(null != result && result.communityFlag);
            }
        });
    }

    @Override
    public void checkAppUpdate() {
        addSubscribe(HttpManager.getApi().update(App.getInstance().getAppType()), new HttpSubscriber<UpdateAppBean>() {
            @Override
            public void _onNext(UpdateAppBean result) {
                super._onNext(result);
                view.onAppUpdateResult(result);
            }

            @Override
            public void _onError(String message, int code) {
                super._onError(message, code);
                // A failed request reports null, so the view treats it as no update.
                view.onAppUpdateResult(null);
            }
        });
    }

    @Override
    public void checkPayOrder(String orderNo) {
        // The stored order is cleared before the request is sent, whatever the request's outcome.
        SpUtils.putString("user_key_pay_order", "");
        addSubscribe(HttpManager.getApi().getPayCheck(orderNo), new HttpSubscriber<PlayPurchaseBean>() {
            @Override
            public void _onNext(PlayPurchaseBean result) {
                super._onNext(result);
                if (result != null) {
                    // Only paid orders are reported; a null or unpaid result does nothing.
                    if (result.payStatus) {
                        // The amount string is converted with 0 as the fallback, and the value is
                        // kept in mAmount as well as sent to the reporter.
                        int amount = NumberUtils.parseInt(result.amount, 0);
                        result.mAmount = amount;
                        PaymentReporter.report(
                                result.contentType,
                                result.contentName,
                                result.contentId,
                                result.contentNumber,
                                result.paymentChannel,
                                result.currency,
                                result.payStatus,
                                amount
                        );
                    }
                }
            }
        });
    }
}
