/*
 * Like TokenCallback, plus a changeLogin notification with no arguments.
 */
package com.easy.login.listeners;

public interface UmTokenCallback {
    void onSuccess(String result);

    void onFail(String code, String msg);

    void changeLogin();
}
