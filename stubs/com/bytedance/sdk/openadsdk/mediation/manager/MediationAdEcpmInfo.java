// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Price and network of a shown mediated ad. */
public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSlotId();

    String getSdkName();
}
