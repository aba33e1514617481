/* Stand-in for the ad SDK's privacy controller (renamed Pangle/CSJ wrapper, adsdk.AdConfig); not served. The app
   subclasses it and keeps these defaults. */
package adsdk;

import adconfig.AppConfigSecurity;

public abstract class AdConfig {
    public boolean isUseTextureView() {
        return false;
    }

    public boolean isAllowLocation() {
        return true;
    }

    public boolean isAllowPhoneState() {
        return true;
    }

    public boolean isAllowNotify() {
        return true;
    }

    public AppConfigSecurity getSecurity() {
        return null;
    }
}
