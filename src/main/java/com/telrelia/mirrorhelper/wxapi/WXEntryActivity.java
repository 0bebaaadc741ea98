/*
 * Reuses WXLoginActivity's login handling unchanged under the SDK's expected wxapi class name.
 */
package com.telrelia.mirrorhelper.wxapi;

import com.easy.login.WXLoginActivity;

public class WXEntryActivity extends WXLoginActivity {

}
