/* Stand-in for the ad SDK's device-access settings (renamed Pangle/CSJ wrapper, adconfig.AppConfigSecurity); not
   served. The app subclasses it and keeps these defaults. */
package adconfig;

public abstract class AppConfigSecurity {
    public boolean isAllowReadPhoneState() {
        return true;
    }

    public boolean isAllowWriteExternal() {
        return true;
    }
}
