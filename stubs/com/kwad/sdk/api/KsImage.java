// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

public class KsImage {
    private KsImage() {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public String getImageUrl() {
        return null;
    }
}
