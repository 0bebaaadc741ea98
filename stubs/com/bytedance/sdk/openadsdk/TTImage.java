// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

/** An ad picture; the placeholder ads have none, so this one is empty. */
public class TTImage {
    TTImage() {
    }

    public String getImageUrl() {
        return null;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public boolean isValid() {
        return false;
    }

    public double getDuration() {
        return 0;
    }
}
