/*
 * Two outcome methods; neither carries an error code or message.
 */
package com.torrivio.sdk.source.pangle;

/**
 * 穿山甲SDK初始化结果
 */
public interface CsjInitCallback {

    void success();

    void onFail();
}
