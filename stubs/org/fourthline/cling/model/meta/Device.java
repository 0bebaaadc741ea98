/*
 * Stand-in for Cling's Device (the UPnP library is not served): a device found by the DLNA replacement's
 * discovery, as read from its description (UDN, details, services). Only what the app and the replacement use.
 */
package org.fourthline.cling.model.meta;

import java.util.List;

public class Device {
    private final String udn;
    private final DeviceDetails details;
    private final List<Service<?, ?>> services;

    public Device(String udn, DeviceDetails details, List<Service<?, ?>> services) {
        this.udn = udn;
        this.details = details;
        this.services = services;
    }

    public String getUdn() {
        return udn;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** The first service whose type contains the given name (e.g. "AVTransport"), or null. */
    public Service<?, ?> findService(String typeName) {
        for (Service<?, ?> s : services) {
            if (s.getServiceType().contains(":service:" + typeName + ":")) return s;
        }
        return null;
    }
}
