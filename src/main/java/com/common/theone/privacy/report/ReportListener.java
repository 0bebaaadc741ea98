/*
 * Callback for customReport results, carrying a failure code and message.
 */
package com.common.theone.privacy.report;

public interface ReportListener {

    void onFail(int code, String msg);

    void onSuccess();
}
