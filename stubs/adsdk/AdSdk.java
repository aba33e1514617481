/* Stand-in for the ad SDK's entry point (renamed Pangle/CSJ wrapper, adsdk.AdSdk); not served. init starts nothing
   outside and reports success to the init callback, whichever of the two comes first. */
package adsdk;

import android.content.Context;

public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private static boolean started;
    private static InitCallback pending;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context, AdRequest request) {
        started = true;
        report();
    }

    public static synchronized void setInitCallback(InitCallback callback) {
        pending = callback;
        report();
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    private static void report() {
        if (started && pending != null) {
            InitCallback callback = pending;
            pending = null;
            callback.success();
        }
    }

    public AdNative createAdNative(Context context) {
        return new AdNative();
    }

    /** a(code, msg) is the failure report (the SDK's obfuscated name, kept by u6.v_2.a_2). */
    public interface InitCallback {
        void success();

        void a(int code, String msg);
    }
}
