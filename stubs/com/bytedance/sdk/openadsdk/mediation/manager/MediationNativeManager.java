// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The mediation side of a feed ad: the placeholder has no dislike menu of the mediated network. */
public class MediationNativeManager extends MediationBaseManager {
    public boolean hasDislike() {
        return false;
    }
}
