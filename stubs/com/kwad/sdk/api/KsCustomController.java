// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

/** The host's answers on which device data the SDK may read. */
public abstract class KsCustomController {
    public abstract boolean canReadLocation();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseNetworkState();

    public abstract boolean canUseOaid();

    public abstract boolean canUsePhoneState();

    public abstract boolean canUseStoragePermission();

    public abstract boolean canReadInstalledPackages();
}
