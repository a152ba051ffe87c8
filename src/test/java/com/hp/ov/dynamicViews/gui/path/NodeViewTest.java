/*
 * Checks the node view's three combo boxes: filter, minimum severity and IP range. It reads their
 * default items, refreshes with them and with a custom range, and confirms the title and node
 * list. It also checks that bad ranges give a message and no content. It feeds an address list of
 * its own to see ranges collapse, and checks that launch parameters set filter and severity,
 * including a severity that is not valid.
 */
package com.hp.ov.dynamicViews.gui.path;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.ViewTestSupport;

import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

public class NodeViewTest extends ViewTestSupport {

    /**
     * Copies a box's items in list order. It casts each to String, so a box holding other item
     * types would throw ClassCastException.
     */
    private static String[] items(JComboBox box) {
        String[] items = new String[box.getItemCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (String) box.getItemAt(i);
        }
        return items;
    }

    @Test
    public void refreshShowsTheFilteredNodesInTheRange() {
        DynamicView window = open(new NodeViewGui());
        // The boxes are taken by tree position: filter first, severity second, range third.
        List<JComboBox> boxes = all(window, JComboBox.class);
        JComboBox filter = boxes.get(0);
        JComboBox severity = boxes.get(1);
        JComboBox range = boxes.get(2);
        assertArrayEquals(new String[] { "NetInfrastructure", "Routers", "Servers", "All" }, items(filter));
        assertEquals("NetInfrastructure", filter.getSelectedItem());
        assertArrayEquals(new String[] { "Critical", "Major", "Minor", "Warning", "Normal" }, items(severity));
        assertEquals("Warning", severity.getSelectedItem());
        // The range list always starts with the match-all *.*.*.* entry, followed by ranges built
        // from the server's network addresses.
        assertArrayEquals(new String[] { "*.*.*.*", "10.1.1.*", "10.2.0.*", "10.3.0.*", "10.12.0.*", "10.13.0.*",
                "192.168.5.*" }, items(range));

        refresh(window);
        // At the default Warning level the title names the severity, and only nodes at least that
        // severe in NetInfrastructure are listed.
        assertEquals("NetInfrastructure Node View of at Least Warning Severity", title(window));
        assertTrue(content(window).contains("edge1") && content(window).contains("edge2"));
        assertTrue(!content(window).contains("sw2") && !content(window).contains("web1"));

        // A range not in the list only takes effect if the range box is editable, because Swing
        // ignores setSelectedItem on an uneditable box for an unknown item. The range 10.2-3.*.*
        // admits second quads 2 through 3.
        severity.setSelectedItem("Normal");
        range.setSelectedItem("10.2-3.*.*");
        refresh(window);
        // At Normal the title drops the severity phrase and shows the typed range in parentheses
        // instead.
        assertEquals("NetInfrastructure (10.2-3.*.*) Node View", title(window));
        assertTrue(content(window).contains("sw2") && !content(window).contains("core1"));
    }

    @Test
    public void anInvalidRangeShowsWhyAndSendsNothing() {
        DynamicView window = open(new NodeViewGui());
        JComboBox range = all(window, JComboBox.class).get(2);
        // Each pair holds a bad range and a fragment its error message must contain. In 5-.*.*.*
        // the high bound after the dash is empty, so the message quotes "".
        String[][] cases = { { "10.1.2", "Must contain 4 quads separated by '.'" }, { "10..2.3", "Empty quad #2" },
                { "10.x.2.3", "Invalid character 'x' in IP Address Range quad #2" },
                { "10.1-2-3.*.*", "Only one range allowed per quad" },
                { "10.1.2.256", "must be between 0 and 255 in quad #4" },
                { "5-.*.*.*", "Non-numeric value \"\" in quad #1" } };
        for (String[] invalid : cases) {
            range.setSelectedItem(invalid[0]);
            refresh(window);
            // The actual message is passed as the assertion text, so a failure shows what the
            // window said.
            assertTrue(message(window), message(window).startsWith("Invalid IP Range: The given IP Address Range ("
                    + invalid[0] + ") is invalid"));
            assertTrue(message(window), message(window).contains(invalid[1]));
            assertEquals("", content(window));
        }
    }

    @Test
    public void manyAddressesCollapseIntoAtMostTwentyRanges() {
        // These give 100 distinct third quads, 0 through 99, under 10.0.
        final String[] addresses = new String[100];
        for (int i = 0; i < addresses.length; i++) {
            addresses[i] = "10.0." + i + ".1";
        }
        // The subclass answers only the networkAllIPs request itself and sends every other request
        // to the shared server.
        DynamicView window = open(new DynamicView(baseUrl()) {
            public String[] requestViewData(String name) {
                return name.equals("networkAllIPs") ? addresses : super.requestViewData(name);
            }
        }, new NodeViewGui());
        String[] ranges = items(all(window, JComboBox.class).get(2));
        // The assertions expect blocks of eight third-quad values. The values 0 to 99 fill
        // thirteen blocks, 0-7 through 96-103, and the leading *.*.*.* entry makes 14 items, under
        // the twenty of the test name.
        assertEquals(14, ranges.length);
        assertEquals("10.0.0-7.*", ranges[1]);
        assertEquals("10.0.8-15.*", ranges[2]);
        assertEquals("10.0.96-103.*", ranges[13]);
    }

    @Test
    public void launchParametersChooseFilterAndSeverity() {
        // Launch parameters apply at once with no refresh, and the lower-case major is accepted
        // and shown as Major in the title.
        DynamicView window = open(new NodeViewGui(), "filter=Servers", "minSeverity=major");
        assertEquals("Servers Node View of at Least Major Severity", title(window));
        assertTrue(content(window).contains("web1") && content(window).contains("db1"));

        // An unknown severity name gives a warning message and leaves the severity box at Warning.
        window = open(new NodeViewGui(), "minSeverity=Severe");
        assertEquals("Ignoring invalid non-localized severity: \"Severe\"", message(window));
        assertEquals("Warning", all(window, JComboBox.class).get(1).getSelectedItem());
    }
}
