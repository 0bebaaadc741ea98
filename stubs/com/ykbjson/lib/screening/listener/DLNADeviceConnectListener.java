/*
 * Stand-in for the DLNA casting library's connect listener (the library is not served): DLNAPlayer tells it,
 * on the main thread, when a renderer answered a connect (errorCode 0) or when it is disconnected / did not
 * answer (type DLNAPlayer.DISCONNECTED or DLNAPlayer.CONNECT_FAILED).
 */
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

public interface DLNADeviceConnectListener {
    void onConnect(DeviceInfo deviceInfo, int errorCode);

    void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode);
}
