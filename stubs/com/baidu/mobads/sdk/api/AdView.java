// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import stubads.PlaceholderAd;

/** Banner: a view holding the placeholder; ready and shown once attached, clicked when tapped. */
public class AdView extends FrameLayout {
    private AdViewListener listener;
    private boolean shown;

    public AdView(Context context, String posId) {
        super(context);
        addView(PlaceholderAd.view(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        getChildAt(0).setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(null);
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown || listener == null) return;
        shown = true;
        listener.onAdReady(this);
        listener.onAdShow(null);
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
