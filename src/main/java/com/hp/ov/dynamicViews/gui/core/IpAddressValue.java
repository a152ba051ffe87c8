package com.hp.ov.dynamicViews.gui.core;

/**
 * An address cell of a table view.
 */
public class IpAddressValue {
    private final String address;

    public IpAddressValue(String address) {
        this.address = address;
    }

    public String toString() {
        return address;
    }
}
