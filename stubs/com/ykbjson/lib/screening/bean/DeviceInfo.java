/*
 * Stand-in for the DLNA casting library's DeviceInfo (the library is not served): a renderer found by
 * DLNAManager's discovery, and whether DLNAPlayer is connected to it.
 */
package com.ykbjson.lib.screening.bean;

import org.fourthline.cling.model.meta.Device;

public class DeviceInfo {
    private final Device device;
    private boolean connected;

    public DeviceInfo(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
