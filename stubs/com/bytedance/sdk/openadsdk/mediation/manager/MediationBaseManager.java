/* Stand-in for the ad SDK's mediation manager of a loaded ad (Pangle/CSJ, com.bytedance.sdk.openadsdk); not served. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    void destroy();
}
