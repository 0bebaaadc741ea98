// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds a feed ad's video; the placeholder ads have none, so it stays empty. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
