/* Stand-in for the ad SDK's app settings (renamed Pangle/CSJ wrapper, adconfig.AppConfig); not served. The stand-in
   SDK starts nothing outside, so the settings are not kept. */
package adconfig;

import org.json.JSONObject;

public class AppConfig {
    public static class AppConfigBuilder {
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
            return this;
        }

        public AppConfigBuilder setExtra(JSONObject extra) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig();
        }
    }
}
