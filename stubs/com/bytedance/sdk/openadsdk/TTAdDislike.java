// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

/** The "not interested" menu of a feed ad: showing it stands for the user picking it, which closes the ad. */
public class TTAdDislike {
    private DislikeInteractionCallback callback;

    TTAdDislike() {
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        if (callback == null) return;
        callback.onShow();
        callback.onSelected(0, "Not interested", false);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
