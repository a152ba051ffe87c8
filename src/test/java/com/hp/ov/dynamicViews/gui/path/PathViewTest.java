/*
 * Tests the path view by typing a source and destination into its first two text fields and
 * refreshing. It checks the title and the rows and columns of the PathTable. One test uses its own
 * server, changes an interface status there and waits until the table shows it. Others send status
 * events straight to the view, leave one or both ends empty, or ask for a path that does not
 * exist.
 */
package com.hp.ov.dynamicViews.gui.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.ViewTestSupport;

import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

import topology.TopologyServer;

public class PathViewTest extends ViewTestSupport {

    private static DynamicView showPath(PathViewGui gui, String source, String destination) {
        return showPath(new DynamicView(baseUrl()), gui, source, destination);
    }

    /**
     * Opens the view on the given window, puts the source in the first text field and the
     * destination in the second, then refreshes.
     */
    private static DynamicView showPath(DynamicView window, PathViewGui gui, String source, String destination) {
        open(window, gui);
        List<JTextField> fields = all(window, JTextField.class);
        fields.get(0).setText(source);
        fields.get(1).setText(destination);
        refresh(window);
        return window;
    }

    @Test
    public void refreshShowsThePathTableAndItsStatusChanges() throws Exception {
        // a server of its own: the windows of other tests would take its status changes
        TopologyServer ownServer = startStandIn();
        DynamicView window = showPath(new DynamicView(baseUrl(ownServer)),
                new PathViewGui(), "web1", "db1");

        assertEquals("Path from web1 to db1", title(window));
        // One row per device on the path. Column 1 is the device and column 2 its incoming
        // interface. Columns 4 and 8 hold the incoming and outgoing statuses, and column 7 the
        // outgoing address. Six devices lie from web1 to db1, with edge1 in row 2.
        PathTable table = all(window, PathTable.class).get(0);
        assertEquals(6, table.getRowCount());
        assertEquals("web1", table.getValueAt(0, 1).toString());
        assertEquals("edge1", table.getValueAt(2, 1).toString());
        // edge1: in by Gi0/1, out by Gi0/0 whose status is Minor
        assertEquals("Gi0/1", table.getValueAt(2, 2));
        assertEquals("10.12.0.2", table.getValueAt(2, 7).toString());
        assertEquals("Minor", table.getValueAt(2, 8).toString());
        assertEquals("Status", table.getColumnName(8));

        // Interface 4 is the one shown as edge1's outgoing status, so the view must pick the
        // change up from the server. The loop waits up to 60 × 100 ms, six seconds, for it to
        // arrive.
        ownServer.changeStatus("4", "Critical");
        for (int i = 0; i < 60 && !table.getValueAt(2, 8).toString().equals("Critical"); i++) {
            Thread.sleep(100);
        }
        assertEquals("Critical", table.getValueAt(2, 8).toString());
        ownServer.stop();
    }

    @Test
    public void anEmptySideIsTheManagementStationAndBothEmptySendsNothing() {
        // An empty source stands for the Management Station, shown as mgmt in row 0.
        DynamicView window = showPath(new PathViewGui(), "", "printer");
        assertEquals("Path from Management Station to printer", title(window));
        assertEquals("mgmt", all(window, PathTable.class).get(0).getValueAt(0, 1).toString());

        // With the destination empty, mgmt is the last device, in row 3 of this four-device path.
        window = showPath(new PathViewGui(), "printer", "");
        assertEquals("Path from printer to Management Station", title(window));
        assertEquals("mgmt", all(window, PathTable.class).get(0).getValueAt(3, 1).toString());

        window = showPath(new PathViewGui(), "", "");
        assertEquals("You must specify at least one node for Path View", message(window));
        assertTrue(all(window, PathTable.class).isEmpty());
    }

    @Test
    public void statusChangesReachOnlyInterfacesOnThePath() {
        PathViewGui gui = new PathViewGui();
        DynamicView window = showPath(gui, "mgmt", "core1");
        PathTable table = all(window, PathTable.class).get(0);

        // These calls skip the server and hand events to the view directly. Only interface 2 is on
        // the mgmt to core1 path, so row 1 column 4 turns Major and no status cell in the two rows
        // becomes Critical.
        gui.processTopoStatusChangeEventFromNNM("2", "Major"); // core1's incoming Gi0/0
        gui.processTopoStatusChangeEventFromNNM("13", "Critical"); // edge2, not on the path
        assertEquals("Major", table.getValueAt(1, 4).toString());
        for (int row = 0; row < 2; row++) {
            for (int column : new int[] { 4, 8 }) {
                assertTrue(!table.getValueAt(row, column).toString().equals("Critical"));
            }
        }
    }

    @Test
    public void noPathShowsItsMessage() {
        // An unknown destination gives the no-path message and no table.
        DynamicView window = showPath(new PathViewGui(), "web1", "nosuchnode");
        assertEquals("No Path in topology", message(window));
        assertTrue(all(window, PathTable.class).isEmpty());
    }
}
