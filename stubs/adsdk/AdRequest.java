/* Stand-in for the ad SDK's start settings (renamed Pangle/CSJ wrapper, adsdk.AdRequest); not served. The stand-in
   SDK starts nothing outside, so only the app settings are kept. */
package adsdk;

import adconfig.AppConfig;

public class AdRequest {
    final AppConfig appConfig;

    AdRequest(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public static class AdRequestBuilder {
        private AppConfig appConfig;

        public AdRequestBuilder codeId(String codeId) {
            return this;
        }

        public AdRequestBuilder setSupportDeepLink(boolean support) {
            return this;
        }

        public AdRequestBuilder setSupportRenderControl(boolean support) {
            return this;
        }

        public AdRequestBuilder setAllowShowNotify(boolean allow) {
            return this;
        }

        public AdRequestBuilder setAdCount(int count) {
            return this;
        }

        public AdRequestBuilder setAdConfig(AdConfig config) {
            return this;
        }

        public AdRequestBuilder setAppConfig(AppConfig config) {
            appConfig = config;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(appConfig);
        }
    }
}
