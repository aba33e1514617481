/* Stand-in for the ad SDK's app settings (renamed Pangle/CSJ wrapper, adconfig.AppConfig); not served. Only the ad
   app id is kept: the stand-in SDK starts under it. */
package adconfig;

import org.json.JSONObject;

public class AppConfig {
    public final String appId;

    AppConfig(String appId) {
        this.appId = appId;
    }

    public static class AppConfigBuilder {
        private String appId;

        public AppConfigBuilder setDebug(boolean debug) {
            return this;
        }

        public AppConfigBuilder setVersion(String version) {
            return this;
        }

        public AppConfigBuilder setSupportMultiProcess(boolean support) {
            return this;
        }

        public AppConfigBuilder setUseMediation(boolean use) {
            return this;
        }

        public AppConfigBuilder setAllowLog(boolean allow) {
            return this;
        }

        public AppConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfigBuilder setExtra(JSONObject extra) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig(appId);
        }
    }
}
