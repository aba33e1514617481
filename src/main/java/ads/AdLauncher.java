/*
 * Initializes the ad SDK with the application instance, using a request and a nested app config
 * built around one code id, and then registers the caller's init callback. The AdConfig it
 * supplies overrides each permission getter only to return the superclass value. Its security
 * object does the same, so the effective settings are the AdConfig and AppConfigSecurity defaults.
 * Each construction calls init again with a fresh configuration.
 */
package ads;

import com.selrivel.mwbox.app.App;

import org.json.JSONObject;

import adconfig.AppConfigSecurity;
import adsdk.AdConfig;
import adsdk.AdRequest;
import adsdk.AdSdk;

public class AdLauncher {

    public AdLauncher(String adCodeId, AdSdk.InitCallback callback) {
        // The same adCodeId serves as the request code id and as the app id of the nested app
        // config. The ad count is zero, notifications are disallowed, and the extra comes from
        // getExtra.
        AdSdk.init(App.getInstance(), new AdRequest.AdRequestBuilder()
                .codeId(adCodeId)
                .setSupportDeepLink(true)
                .setSupportRenderControl(false)
                .setAllowShowNotify(false)
                .setAdCount(0)
                .setAdConfig(getAdConfig())
                .setAppConfig(new adconfig.AppConfig.AppConfigBuilder()
                        .setDebug(true)
                        .setVersion("7.5.1.0")
                        .setSupportMultiProcess(true)
                        .setUseMediation(true)
                        .setAllowLog(true)
                        .setAppId(adCodeId)
                        .setExtra(getExtra())
                        .build())
                .build());

        // The callback is handed to the SDK only after init has been called with this
        // configuration.
        AdSdk.setInitCallback(callback);
    }

    public final JSONObject getExtra() {
        // Always returns null, so the constructor passes null to setExtra.
        return null;
    }

    public final AdConfig getAdConfig() {
        return new AdConfig() {
            @Override
            public boolean isUseTextureView() {
                return super.isUseTextureView();
            }

            @Override
            public boolean isAllowLocation() {
                return super.isAllowLocation();
            }

            @Override
            public boolean isAllowPhoneState() {
                return super.isAllowPhoneState();
            }

            @Override
            public boolean isAllowNotify() {
                return super.isAllowNotify();
            }

            @Override
            public AppConfigSecurity getSecurity() {
                // Each call builds a new security object, and both of its overrides defer to
                // AppConfigSecurity.
                return new AppConfigSecurity() {
                    @Override
                    public boolean isAllowReadPhoneState() {
                        return super.isAllowReadPhoneState();
                    }

                    @Override
                    public boolean isAllowWriteExternal() {
                        return super.isAllowWriteExternal();
                    }
                };
            }
        };
    }

}
