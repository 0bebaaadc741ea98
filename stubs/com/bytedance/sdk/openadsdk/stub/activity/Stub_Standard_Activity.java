// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/** The vendor's ad screen; the app only names it (its floating-window blacklist). The placeholder ads never open it. */
public class Stub_Standard_Activity extends Activity {
}
