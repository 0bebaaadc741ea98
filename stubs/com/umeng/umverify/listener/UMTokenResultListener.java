// Stand-in for Umeng U-Verify's UMTokenResultListener: the result of an environment check or a token request,
// as JSON text {"code": ..., "msg": ...}.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
