/* Stand-in for the ad SDK's mediation request settings (renamed Pangle/CSJ wrapper, admediation.RequestExtras); not
   served. The stand-in loader fills any named slot alike, so the settings are not kept. */
package admediation;

public class RequestExtras {
    public static class RequestExtrasBuilder {
        public RequestExtrasBuilder setAllowCache(boolean allow) {
            return this;
        }

        public RequestExtrasBuilder setAllowDownload(boolean allow) {
            return this;
        }

        public RequestExtrasBuilder setAllowFullScreen(boolean allow) {
            return this;
        }

        public RequestExtrasBuilder setLoadLocal(boolean local) {
            return this;
        }

        public RequestExtrasBuilder addParam(String key, Object value) {
            return this;
        }

        public RequestExtras build() {
            return new RequestExtras();
        }
    }
}
