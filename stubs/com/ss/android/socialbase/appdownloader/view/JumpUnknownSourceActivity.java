// Stand-in for an ad service (Pangle/CSJ ad SDK, its download screens): a plain placeholder that lets the app run.
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

/** The vendor's download screen; the app only names it (its floating-window blacklist). The placeholder ads never
 * open it. */
public class JumpUnknownSourceActivity extends Activity {
}
