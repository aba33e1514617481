/*
 * Reads facts about the installed app and the device through the application instance's
 * PackageManager, its content resolver and Build. A lookup that fails because the package is not
 * found returns an empty string, and several methods are plain aliases of another.
 */
package utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.selrivel.mwbox.app.App;

/**
 * What the app knows about itself and the device: channel, version, device id and model.
 */
public final class AppInfoUtils {
    /** The manifest meta-data that names the distribution channel. */
    public static final String CHANNEL_KEY = "CHANNEL";

    private AppInfoUtils() {
    }

    public static String getChannel() {
        try {
            ApplicationInfo info = App.getInstance().getPackageManager()
                    .getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A missing meta-data bundle or a missing CHANNEL entry gives an empty string. A value
            // that is not a string, such as a number, is turned into text by String.valueOf.
            return meta == null || meta.get(CHANNEL_KEY) == null ? "" : String.valueOf(meta.get(CHANNEL_KEY));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppChannel() {
        return getChannel();
    }

    public static String getBuildChannel() {
        return getChannel();
    }

    public static String getVersionName() {
        try {
            PackageInfo info = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            // versionName can be absent from the manifest, so null becomes an empty string.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getAppType() {
        return App.getInstance().getAppType();
    }

    public static String getAppKey() {
        return App.getInstance().getUmengAppKey();
    }

    /** The app's own signing certificate, as the server may ask for it; empty when unsigned. */
    public static String getAppSign() {
        try {
            PackageInfo info = App.getInstance().getPackageManager()
                    .getPackageInfo(App.getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is used, and it is returned as the hex text produced by
            // toCharsString.
            return info.signatures == null || info.signatures.length == 0 ? "" : info.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null, which is mapped to an empty string.
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Sets the value on the in-memory config and also stores it through SpUtils under the key
     * user_key_oaid.
     */
    public static void setOaid(String oaid) {
        App.getConfig().oaid = oaid;
        SpUtils.putString("user_key_oaid", oaid);
    }
}
