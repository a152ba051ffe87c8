package com.hp.ov.dynamicViews.gui.core;

/**
 * A device in a table view, shown by its name; a click opens its page from the server.
 */
public class TableLink {
    private final String name;
    private final int ovwId;
    private final String uuid;
    private final String url;

    public TableLink(String name, int ovwId, String address, String uuid, String url, int linkType) {
        this.name = name;
        this.ovwId = ovwId;
        this.uuid = uuid;
        this.url = url;
    }

    ////////////////////////////////////////////////////////////
    //
    // getPage - the device's page, relative to the server's base URL
    //
    public String getPage() {
        if (url != null) {
            return url;
        }
        return ovwId > 0 ? "topoDetail?ovwid=" + ovwId : "topoDetail?uuid=" + uuid;
    }

    public String toString() {
        return name;
    }
}
