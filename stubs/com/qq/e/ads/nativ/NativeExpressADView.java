// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.Map;

import stubads.PlaceholderAd;

/** One template feed ad: a view holding the placeholder. render() reports success; exposure comes once it is on
 * screen, a click when it is tapped. */
public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;
    private final AdData data = new AdData();

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(PlaceholderAd.view(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        getChildAt(0).setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClicked(this);
        });
    }

    public void render() {
        if (listener == null) return;
        listener.onRenderSuccess(this);
        PlaceholderAd.onShown(this, () -> {
            if (listener != null) listener.onADExposure(this);
        });
    }

    public AdData getBoundData() {
        return data;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(Map<String, Object> info) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }

    public void destroy() {
        listener = null;
    }
}
