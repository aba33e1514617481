/* Stand-in for the ad SDK's start settings (renamed Pangle/CSJ wrapper, adsdk.AdRequest); not served. The stand-in
   SDK starts nothing outside, so the settings are not kept. */
package adsdk;

import adconfig.AppConfig;

public class AdRequest {
    public static class AdRequestBuilder {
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
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
