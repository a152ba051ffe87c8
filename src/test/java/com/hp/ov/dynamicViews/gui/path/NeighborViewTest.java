/*
 * Drives the neighbor view through its hop box, node field, end-node checkbox and launch
 * parameters against the shared server. It checks the title, the content text and the message line
 * after each refresh.
 */
package com.hp.ov.dynamicViews.gui.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.ViewTestSupport;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

public class NeighborViewTest extends ViewTestSupport {

    @Test
    public void refreshShowsTheNeighborsWithinTheHops() {
        DynamicView window = open(new NeighborViewGui());
        // The first combo box is the hop count, with nine choices and 2 Hops selected by default.
        JComboBox hops = all(window, JComboBox.class).get(0);
        assertEquals(9, hops.getItemCount());
        assertEquals("2 Hops", hops.getSelectedItem());
        all(window, JTextField.class).get(0).setText("core1");
        refresh(window);
        assertEquals("Physical Neighbors of core1", title(window));
        // sw2 lies two hops away; mgmt has a single link, an end node
        assertTrue(content(window).contains("sw2") && !content(window).contains("mgmt"));

        // The first checkbox admits end nodes. With it set and the first hop choice (1 Hops), mgmt
        // appears and the two-hop sw2 drops out.
        all(window, JCheckBox.class).get(0).setSelected(true);
        hops.setSelectedIndex(0);
        refresh(window);
        assertTrue(content(window).contains("mgmt") && !content(window).contains("sw2"));
    }

    @Test
    public void launchParametersFillTheViewAtOnce() {
        // Launch parameters select the node, hops and end nodes and fill the view without a
        // refresh.
        DynamicView window = open(new NeighborViewGui(), "selection=core1", "hops=1", "endNodes=true");
        assertEquals("1 Hops", all(window, JComboBox.class).get(0).getSelectedItem());
        assertEquals("Physical Neighbors of core1", title(window));
        assertTrue(content(window).contains("mgmt") && !content(window).contains("sw2"));

        // A hop count of 10 matches none of the nine choices, so the box keeps its 2 Hops default.
        window = open(new NeighborViewGui(), "hops=10");
        assertEquals("2 Hops", all(window, JComboBox.class).get(0).getSelectedItem());
    }

    @Test
    public void anEmptyNodeSendsNothing() {
        // Refreshing with an empty node field shows a message and no content area.
        DynamicView window = open(new NeighborViewGui());
        refresh(window);
        assertEquals("You must specify a node for Neighbor View", message(window));
        assertEquals("", content(window));
    }
}
