/*
 * Stand-in for the DLNA casting library's state callback (the library is not served): DLNAManager tells it,
 * on the main thread, when it is ready after init.
 */
package com.ykbjson.lib.screening.listener;

public interface DLNAStateCallback {
    void onConnected();

    void onDisconnected();
}
