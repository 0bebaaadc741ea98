/*
 * Stand-in for Cling's DeviceDetails (the UPnP library is not served): the friendly name and UPC that a
 * device's description gives.
 */
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;
    private final String upc;

    public DeviceDetails(String friendlyName, String upc) {
        this.friendlyName = friendlyName;
        this.upc = upc;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getUpc() {
        return upc;
    }
}
