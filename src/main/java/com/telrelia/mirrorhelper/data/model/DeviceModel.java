/*
 * Plain bean pairing a device's name with its UPC. Equality and the hash both use the two fields
 * together.
 */
package com.telrelia.mirrorhelper.data.model;

import java.util.Objects;

/**
 * A renderer used before: its friendly name and UPC (the UPC finds it again among nearby devices).
 */
public class DeviceModel {
    private String name;
    private String upc;

    /**
     * The no-argument constructor leaves both fields null, and two such instances are equal to
     * each other.
     */
    public DeviceModel() {
    }

    public DeviceModel(String name, String upc) {
        this.name = name;
        this.upc = upc;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUpc() { return upc; }
    public void setUpc(String upc) { this.upc = upc; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceModel)) return false;
        DeviceModel that = (DeviceModel) o;
        // Both fields must match, and Objects.equals treats two nulls as equal. An entry whose
        // name has changed but whose UPC is the same does not match the old entry.
        return Objects.equals(name, that.name) && Objects.equals(upc, that.upc);
    }

    /**
     * The hash covers the same two fields as equals, so HashSet and HashMap lookups agree with
     * equality.
     */
    @Override
    public int hashCode() { return Objects.hash(name, upc); }
}
