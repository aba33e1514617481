/* Stand-in for the ad SDK's entry point (renamed Pangle/CSJ wrapper, adsdk.AdSdk); not served. init starts the
   stand-in ad network under the app id of the request (none: the start fails with the SDK's code 4000) and reports
   the result to the init callback, whichever of the two comes first. */
package adsdk;

import android.content.Context;
import android.text.TextUtils;

public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private static boolean initialised;
    private static boolean started;
    private static String appId;
    private static InitCallback pending;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context, AdRequest request) {
        initialised = true;
        appId = request.appConfig == null ? null : request.appConfig.appId;
        started = !TextUtils.isEmpty(appId);
        report();
    }

    public static synchronized void setInitCallback(InitCallback callback) {
        pending = callback;
        report();
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    /** The ad app id the SDK was started under. */
    public static synchronized String appId() {
        return appId;
    }

    /** A new process: nothing started, no ad showing. */
    public static synchronized void reset() {
        initialised = false;
        started = false;
        appId = null;
        pending = null;
        FilledAd.shown = null;
    }

    private static void report() {
        if (initialised && pending != null) {
            InitCallback callback = pending;
            pending = null;
            if (started) {
                callback.success();
            } else {
                callback.a(4000, "no app id");
            }
        }
    }

    public AdNative createAdNative(Context context) {
        return new AdNative(context);
    }

    /** a(code, msg) is the failure report (the SDK's obfuscated name, kept by u6.v_2.a_2). */
    public interface InitCallback {
        void success();

        void a(int code, String msg);
    }
}
