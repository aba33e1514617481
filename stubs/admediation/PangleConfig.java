/* Stand-in for the ad SDK's mediation network settings (renamed Pangle/CSJ wrapper, admediation.PangleConfig); not
   served. The stand-in has no ad networks, so the settings are not kept. */
package admediation;

public abstract class PangleConfig {
    public PangleConfig(String network, String slotId, String appId, String appKey) {
    }
}
