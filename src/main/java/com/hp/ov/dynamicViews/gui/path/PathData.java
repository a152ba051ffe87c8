package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.EmptyTableException;
import com.hp.ov.dynamicViews.gui.core.IpAddressValue;
import com.hp.ov.dynamicViews.gui.core.StatusValue;
import com.hp.ov.dynamicViews.gui.core.TableData;
import com.hp.ov.dynamicViews.gui.core.TableLink;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 Data translator turns XML into table rows of devices and their interfaces
 */
class PathData extends TableData {

    /**
     * One row per <device> element anywhere under root. Column 0 holds the device link; incoming
     * interface cells fill columns 1 to 4 and outgoing 5 to 8, each as name, IP, status, last
     * change.
     */
    protected PathData(Element root) throws EmptyTableException {

        // create empty table with indicated number of rows and columns
        super(MsgHandler.getResourceBundle(Locale.getDefault()), root.getElementsByTagName("device").getLength(), 50,
                "No Path in topology", getLocalizedColumnNames(), SELECTION_COLUMN);

        // maps from interface id to its row and status column
        ifIdToRowMap = new HashMap();
        // Both maps are created before the device loop, which fills them through setIfaceCells.
        idToColumnMap = new HashMap();
        final NodeList devices = root.getElementsByTagName("device");
        for (int j = 0; j < devices.getLength(); j++) {
            final Element device = (Element) devices.item(j);
            // set up url to external applications 
            String xUrl = null;

            final String nodeName = device.getAttribute("devname");
            final String ovwIdStr = device.getAttribute("ovwid");
            final String uuid = device.getAttribute("uuid");
            final String ipAddr = device.getAttribute("ipaddr");

            TableLink tableLink = null;
            try {
                // getAttribute returns an empty string for a missing attribute, so a missing or
                // non-numeric ovwid lands in the fallback below.
                int ovwId = Integer.parseInt(ovwIdStr);
                tableLink = new TableLink(nodeName, ovwId, ipAddr, uuid, xUrl, 1);
            } catch (NumberFormatException nfe) {
                // no numeric ovwid: link by uuid if present
                if (uuid != null && uuid.length() > 0) {
                    tableLink = new TableLink(nodeName, 0, ipAddr, uuid, xUrl, 1);
                } else {
                    // otherwise link to topoDetail by device name
                    xUrl = "topoDetail?name=" + nodeName;
                    tableLink = new TableLink(nodeName, 0, ipAddr, null, xUrl, 1);
                }
            }
            setValueAt(tableLink, j, SELECTION_COLUMN);

            // populate the incoming and outgoing columns with interface data
            final NodeList incomingItf = device.getElementsByTagName("incoming");
            // Only the first incoming and first outgoing element of each device are read; their
            // status goes to columns 3 and 7.
            setIfaceCells(tableLink, j, incomingItf, 1);
            final NodeList outgoingItf = device.getElementsByTagName("outgoing");
            setIfaceCells(tableLink, j, outgoingItf, 5);
        }
    }

    ////////////////////////////////////////////////////////////
    //
    // getColumn - does map lookup and Integer->int conversion
    //
    public int getColumn(String id) {
        // The id must have been recorded by setIfaceCells; the result is its status column, 3 for
        // incoming or 7 for outgoing.
        return ((Integer) idToColumnMap.get(id)).intValue();
    }

    ////////////////////////////////////////////////////////////
    //
    // getRowForIF - does map lookup of the row for an interface
    //
    public Integer getRowForIF(String id) {
        // Null when the interface id was never recorded.
        return (Integer) ifIdToRowMap.get(id);
    }

    ////////////////////////////////////////////////////////////
    //
    // interface lookup maps, filled in by setIfaceCells
    //
    private HashMap ifIdToRowMap = null;
    private HashMap idToColumnMap = null;

    ////////////////////////////////////////////////////////////
    //
    // setIfaceCells - adds XML data into the table cells
    //
    private void setIfaceCells(TableLink tableLink, int row, NodeList ifaceList, int columnOffset) {

        int nextFieldIdx = columnOffset;

        // device link in the selection column
        this.setValueAt(tableLink, row, SELECTION_COLUMN);

        // interface name
        this.setValueAt(((Element) ifaceList.item(0)).getAttribute("itf"), row, nextFieldIdx);
        nextFieldIdx++;

        // interface IP address
        String ipAddr = ((Element) ifaceList.item(0)).getAttribute("ip");
        IpAddressValue ip = new IpAddressValue(ipAddr);
        this.setValueAt(ip, row, nextFieldIdx);
        nextFieldIdx++;

        // interface status
        final String ifStatus = ((Element) ifaceList.item(0)).getAttribute("status");
        // Record which row and column hold this interface's status
        final String ifId = ((Element) ifaceList.item(0)).getAttribute("id");
        // An id seen again replaces the earlier entry in both maps, so the later interface wins.
        ifIdToRowMap.put(ifId, new Integer(row));

        idToColumnMap.put(ifId, new Integer(nextFieldIdx)); // record what column we put the status into
        StatusValue status = new StatusValue(getResourceBundle(), ifStatus);
        this.setValueAt(status, row, nextFieldIdx);
        nextFieldIdx++;

        // Last Change date information
        this.setValueAt(((Element) ifaceList.item(0)).getAttribute("lastChange"), row, nextFieldIdx);
    }

    ////////////////////////////////////////////////////////////
    //
    // processVlanItf - formats an interface's attributes as one line
    //
    private static String processVlanItf(Element ifc) {
        StringBuffer data = new StringBuffer();
        // Fields each end with three spaces, in the order name, IP, status, last change.
        data.append(ifc.getAttribute("itf") + "   "); // name
        data.append(ifc.getAttribute("ip") + "   "); // IP
        data.append(ifc.getAttribute("status") + "   "); // status
        data.append(ifc.getAttribute("lastChange") + "   "); // last change
        return data.toString();
    }

    ////////////////////////////////////////////////////////////
    //
    // getLocalizedColumnNames - get resource bundle and include local strings
    //
    private static String[] getLocalizedColumnNames() {
        ResourceBundle resourceBundle = MsgHandler.getResourceBundle(Locale.getDefault());

        // Order must match the layout written by setIfaceCells: device, then name, IP, status and
        // last change for each direction.
        String[] sCol = { MsgHandler.getString(resourceBundle, 11, "Device"),
                MsgHandler.getString(resourceBundle, 0, "Name"), MsgHandler.getString(resourceBundle, 0, "IP"),
                MsgHandler.getString(resourceBundle, 0, "Status"),
                MsgHandler.getString(resourceBundle, 0, "Last Change"),
                MsgHandler.getString(resourceBundle, 0, "Name"), MsgHandler.getString(resourceBundle, 0, "IP"),
                MsgHandler.getString(resourceBundle, 0, "Status"),
                MsgHandler.getString(resourceBundle, 0, "Last Change") };

        return sCol;
    }

    // column holding the device link
    private final static int SELECTION_COLUMN = 0;
    
}
