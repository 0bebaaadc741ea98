// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device-id service of phone makers that is not on this
// machine: a certificate is taken when one is given, and every id request answers "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The result code for "this device does not support the ids". */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static long globalTimeout;

    public static boolean InitCert(Context context, String cert) {
        return !TextUtils.isEmpty(cert);
    }

    public static void setGlobalTimeout(long timeoutMs) {
        globalTimeout = timeoutMs;
    }

    /** The listener is never called: the device does not support the ids. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean getOAID, boolean getVAID, boolean getAAID,
                              IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
