/*
 * Listener for an operation that returns no data, only success or a failure.
 */
package com.easy.login.listeners;

public interface SendCallback {
    void onSuccess();

    void onFail(String code, String msg);
}
