/*
 * Reuses WXPayCallBackActivity unchanged under the wxapi package and this class name.
 */
package com.telrelia.mirrorhelper.wxapi;

import com.ixmebex.pay.WXPayCallBackActivity;

public class WXPayEntryActivity extends WXPayCallBackActivity {

}
