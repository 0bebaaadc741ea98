/*
 * Stand-in for Cling's Service (the UPnP library is not served): one service of a device (its type and the
 * URL that takes its SOAP control requests).
 */
package org.fourthline.cling.model.meta;

import java.net.URL;

public class Service<D extends Device, S extends Service> {
    private final String serviceType;
    private final URL controlUrl;

    public Service(String serviceType, URL controlUrl) {
        this.serviceType = serviceType;
        this.controlUrl = controlUrl;
    }

    public String getServiceType() {
        return serviceType;
    }

    public URL getControlUrl() {
        return controlUrl;
    }
}
