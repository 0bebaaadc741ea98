/*
 * Listener whose success carries one string; failure carries a code and message.
 */
package com.easy.login.listeners;

public interface TokenCallback {
    void onSuccess(String result);

    void onFail(String code, String msg);
}
