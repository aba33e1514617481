/*
 * Issues three network requests for a web screen and turns each result into view calls: fetching a
 * WxKFBean, checking for an app update, and a precheck before starting an invite. Each request
 * builds an HttpSubscriber whose _onStart shows loading and whose _onNext and _onError hide it
 * again, then hands the API observable and the subscriber to addSubscribe. The update path runs
 * the response through isNeedUpdate, which relies on isVersionOlder to compare dotted version
 * strings with the app's configured version.
 */
package com.selrivel.mwbox.ui.web;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.me.WxKFBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

public class WebPresenter extends BasePresenter<WebContract.View> implements WebContract.Presenter {

    @Override
    public void getWxKFInfo() {

        HttpSubscriber<WxKFBean> subscriber = new HttpSubscriber<WxKFBean>() {
            @Override
            public void _onNext(WxKFBean kfBeanBase) {
                super._onNext(kfBeanBase);
                view.hideLoading();
                // A null body is reported as a toast instead of being passed on, so onWxKFInfo can
                // assume a non-null bean.
                if (kfBeanBase == null) {
                    view.showToast("获取客服参数为空");
                } else {
                    view.onWxKFInfo(kfBeanBase);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading();
                // errorMsg goes straight to the toast; errorCode is only passed on to the
                // superclass.
                view.showToast(errorMsg);
            }
        };

        addSubscribe(HttpManager.getApi().getWxKFInfo(), subscriber);
    }

    /**
     * Returns true only when every check passes: a response exists, the local and remote versions
     * are non-empty and differ as strings, isUpdate is 0 or 1, url is non-empty, and the remote
     * version is numerically newer. Example: local "1.2.0", remote "1.3", isUpdate 0 and a url
     * give true. Remote "1.2" gives false, because it equals 1.2.0 part by part even though the
     * strings differ.
     */
    public boolean isNeedUpdate(UpdateAppBean updateAppBean) {
        if (updateAppBean == null || TextUtils.isEmpty(App.getConfig().appVersion)
                || TextUtils.isEmpty(updateAppBean.versionNum)
                || TextUtils.equals(updateAppBean.versionNum, App.getConfig().appVersion)
                || updateAppBean.isUpdate == null) {
            return false;
        }

        // isUpdate was null-checked above, so unboxing here cannot throw. Any value other than 0
        // or 1 falls to the else branch and yields false.
        if (updateAppBean.isUpdate == 1 || updateAppBean.isUpdate == 0) {
            if (TextUtils.isEmpty(updateAppBean.url)
                    || !isVersionOlder(App.getConfig().appVersion, updateAppBean.versionNum)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Compares versions part by part as numbers; an unparsable version counts as older.
     */
    public final boolean isVersionOlder(String currentVersion, String newVersion) {

        try {
            // For example, "1.9.3" against "1.10.0": 9 < 10, so it is older. A missing part counts
            // as 0, so "1.2" equals "1.2.0".
            String[] current = currentVersion.split("\\.");
            String[] version = newVersion.split("\\.");
            // The loop runs to the length of the longer array. The first differing part decides
            // the result, and equal parts move on to the next index.
            for (int i = 0; i < Math.max(current.length, version.length); i++) {
                int current0 = i < current.length ? Integer.parseInt(current[i]) : 0;
                int version0 = i < version.length ? Integer.parseInt(version[i]) : 0;
                if (current0 != version0) {
                    return current0 < version0;
                }
            }
            return false;
        } catch (Exception e) {
            // Catching Exception also covers a null argument, whose split throws, so null is
            // treated like an unparsable version and yields true.
            return true;
        }
    }

    @Override
    public void checkUpdate() {
        HttpSubscriber<UpdateAppBean> subscriber = new HttpSubscriber<UpdateAppBean>() {
            @Override
            public void _onNext(UpdateAppBean mUpdateAppBean) {
                super._onNext(mUpdateAppBean);
                view.hideLoading();
                // When no update applies, including a null response, the view gets the string
                // resource l9 instead of a dialog.
                if (isNeedUpdate(mUpdateAppBean)) {
                    view.showUpdateDialog(mUpdateAppBean);
                } else {
                    view.showToastRes(R.string.l9);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading();
                view.showToast(errorMsg);
            }
        };
        // The request is parameterized by the app type taken from the App instance.
        addSubscribe(HttpManager.getApi().update(App.getInstance().getAppType()), subscriber);
    }

    @Override
    public void invite(final String inviteId, final String inviteName, final String inviteIcon) {
        HttpSubscriber<Boolean> subscriber = new HttpSubscriber<Boolean>() {
            @Override
            public void _onNext(Boolean bound) {
                super._onNext(bound);
                view.hideLoading();
                // Null is treated like false, so only an explicit true starts the invite.
                // Otherwise the toast asks the user to log in with WeChat again.
                if (bound == null || !bound) {
                    view.showToast("请重新使用微信登录后才能发起邀请");
                } else {
                    // The three arguments captured from invite's final parameters are forwarded
                    // unchanged once the check succeeds.
                    view.startInvite(inviteId, inviteName, inviteIcon);
                }
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading();
                view.showToast(errorMsg);
            }
        };
        addSubscribe(HttpManager.getApi().getWxUnionID(), subscriber);
    }
}
