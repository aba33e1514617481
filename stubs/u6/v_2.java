/* Stand-in for the ad SDK's obfuscated entry class (u6.v_2, the SDK's own short name); not served. g() tells
   whether the SDK has started; its callback type a_2 is the one AdSdk takes. */
package u6;

import adsdk.AdSdk;

public class v_2 {
    public static boolean g() {
        return AdSdk.isStarted();
    }

    public interface a_2 extends AdSdk.InitCallback {
    }
}
