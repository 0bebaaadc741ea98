// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.mediation.init;

/** The host's user segment for the mediation's tiers; the placeholder ads are the same for everyone. */
public class MediationConfigUserInfoForSegment {
}
