/*
 * One counter per instance is shared by every platform. Each call that finds errorCode in that
 * platform's list spends one of MAX_RETRY_COUNT retries, until reset() sets the counter back to 0.
 * The lists are read from ConfigOperation.getAdRetryConfigMap() on each call, and csj and csjm
 * share one list.
 */
package com.torrivio.sdk.manager.retry;

import android.text.TextUtils;

import com.torrivio.sdk.data.config.ConfigOperation;

import java.util.Map;

/**
 * 广告源请求失败后的重试：返回码在服务端下发的平台重试码（"<平台>_retry_codes"，逗号分隔）里时，最多重试 MAX_RETRY_COUNT 次
 */
public class RetryAdManager {

    private static final int MAX_RETRY_COUNT = 2;

    private int retryCount;

    public boolean isNeedRetry(String platform, int errorCode) {
        if (retryCount >= MAX_RETRY_COUNT) {
            return false;
        }
        String codes = getRetryCodes(platform);
        if (TextUtils.isEmpty(codes)) {
            return false;
        }
        // Entries are trimmed, so a list "40001, 40002" matches errorCode 40002; the counter only
        // rises on a match.
        for (String code : codes.split(",")) {
            if (TextUtils.equals(code.trim(), String.valueOf(errorCode))) {
                retryCount++;
                return true;
            }
        }
        return false;
    }

    public void reset() {
        retryCount = 0;
    }

    private String getRetryCodes(String platform) {
        Map<String, String> config = ConfigOperation.getAdRetryConfigMap();
        if (platform == null || config == null) {
            return null;
        }
        switch (platform) {
            case "csj":
            case "csjm":
                return config.get("csj_retry_codes");
            case "gdt":
                return config.get("gdt_retry_codes");
            case "kw":
                return config.get("kw_retry_codes");
            // Any other platform name gets no list, so isNeedRetry returns false for it.
            default:
                return null;
        }
    }
}
