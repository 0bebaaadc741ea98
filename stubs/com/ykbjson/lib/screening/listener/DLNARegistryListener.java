/*
 * Stand-in for the DLNA casting library's registry listener (the library is not served): DLNAManager hands
 * it, on the main thread, the whole list of renderers found so far each time it changes.
 */
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

public abstract class DLNARegistryListener {
    public abstract void onDeviceChanged(List<DeviceInfo> deviceList);
}
