/* Stand-in for Aliyun one-key phone login (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper), not served by any
   registry. It answers as the carrier gateway does on a phone with a SIM card, on the main looper:
   checkEnvAvailable -> onTokenSuccess code "600024"; accelerateLoginPage -> onTokenSuccess("CMCC");
   getLoginToken -> "600001" (auth page shown), then "600000" with token "onekey:13800000000" (the fixed test
   phone 13800000000, which the server stand-in takes as that phone's login).
   failNext(code), for tests only, makes the next of these answers an onTokenFailed with that code. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

public class PhoneNumberAuthHelper {
    private static final String VENDOR = "CMCC";
    private static final String TOKEN = "onekey:13800000000";
    private static PhoneNumberAuthHelper instance;
    private static String failCode;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** Tests only: the next answer fails with this code (e.g. "600011", or "700000" for a user cancel). */
    public static synchronized void failNext(String code) {
        failCode = code;
    }

    private static synchronized String takeFailCode() {
        String code = failCode;
        failCode = null;
        return code;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    // the key opens the carrier gateway, which the stand-in does not call
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        String fail = takeFailCode();
        if (fail != null) {
            answer(fail, "env not available", null, false);
        } else {
            answer("600024", "终端支持认证", null, true);
        }
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener preListener) {
        final String fail = takeFailCode();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fail != null) {
                    preListener.onTokenFailed(VENDOR, ret(fail, "pre-login failed", null));
                } else {
                    preListener.onTokenSuccess(VENDOR);
                }
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        String fail = takeFailCode();
        if (fail != null) {
            answer(fail, "get token failed", null, false);
            return;
        }
        answer("600001", "唤起授权页成功", null, true);
        answer("600000", "获取token成功", TOKEN, true);
    }

    // no auth page is drawn, so there is no loading view to hide
    public void hideLoginLoading() {
    }

    /** The settings of the authorisation page; the stand-in draws no page, so they are only kept. */
    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public AuthUIConfig getAuthUIConfig() {
        return uiConfig;
    }

    /** Closes the authorisation page: its settings go with it. */
    public void quitLoginPage() {
        uiConfig = null;
    }

    /** Delivered to the listener set at delivery time, as the SDK's callbacks are. */
    private void answer(final String code, final String msg, final String token, final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener current = listener;
                if (current == null) {
                    return;
                }
                if (success) {
                    current.onTokenSuccess(ret(code, msg, token));
                } else {
                    current.onTokenFailed(ret(code, msg, token));
                }
            }
        });
    }

    private static String ret(String code, String msg, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("vendorName", VENDOR);
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        if (token != null) {
            json.addProperty("token", token);
        }
        return json.toString();
    }
}
