/* Stand-in for Aliyun one-key login's authorisation-page settings (com.mobile.auth.gatewayauth.AuthUIConfig), not
   served by any registry: it only holds what the app sets. */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    public final String navText;
    public final String privacyName;
    public final String privacyUrl;

    private AuthUIConfig(Builder builder) {
        navText = builder.navText;
        privacyName = builder.privacyName;
        privacyUrl = builder.privacyUrl;
    }

    public static class Builder {
        private String navText;
        private String privacyName;
        private String privacyUrl;

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyName = name;
            privacyUrl = url;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
