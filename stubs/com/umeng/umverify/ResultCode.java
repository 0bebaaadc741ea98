// Stand-in for Umeng U-Verify's result codes: the one failure the stand-in helper reports.
package com.umeng.umverify;

public class ResultCode {
    public static final String CODE_ERROR_UNAVAILABLE = "600024";
    public static final String MSG_ERROR_UNAVAILABLE = "一键登录不可用";
}
