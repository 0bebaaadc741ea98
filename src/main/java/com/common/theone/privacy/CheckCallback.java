/*
 * Result callback for a check: onSuccess, or onFail with an error code and message.
 */
package com.common.theone.privacy;

public interface CheckCallback {
    public void onFail(int errCode, String msg);
    public void onSuccess();
}
