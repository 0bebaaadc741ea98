// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.ads;

import android.app.Activity;

/** The vendor's ad screen; the app only names it (its floating-window blacklist). The placeholder ads never open it. */
public class LandscapeADActivity extends Activity {
}
