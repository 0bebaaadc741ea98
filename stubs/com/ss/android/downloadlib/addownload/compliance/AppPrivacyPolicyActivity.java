// Stand-in for an ad service (Pangle/CSJ ad SDK, its download screens): a plain placeholder that lets the app run.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;

/** The vendor's download screen; the app only names it (its floating-window blacklist). The placeholder ads never
 * open it. */
public class AppPrivacyPolicyActivity extends Activity {
}
