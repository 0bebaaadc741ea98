/*
 * Listener whose success carries a single boolean result; failure carries a code and message.
 */
package com.easy.login.listeners;

public interface StatusCallback {

    void onSuccess(boolean result);

    void onFail(String code, String msg);
}
