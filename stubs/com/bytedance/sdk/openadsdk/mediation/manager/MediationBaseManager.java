// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The mediation side of a loaded ad: the placeholder is always ready and has no price information. */
public class MediationBaseManager {
    public boolean isReady() {
        return true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return null;
    }

    /** The placeholder holds no resources, so there is nothing to release. */
    public void destroy() {
    }
}
