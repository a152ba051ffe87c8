/*
 * Exercises the window against the test server at baseUrl(). The tests cover the New Views order,
 * labels, hover text and IPv6 disabling, the Japanese bundle, selection by ticking rows, device
 * pages, and the message line when no server answers.
 */
package com.hp.ov.dynamicViews.gui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.ov.dynamicViews.gui.path.NeighborViewGui;
import com.hp.ov.dynamicViews.gui.path.NodeViewGui;
import com.hp.ov.dynamicViews.gui.path.PathViewGui;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.Test;

public class DynamicViewTest extends ViewTestSupport {

    @Test
    public void newViewsMenuOpensTheViewsInMenuOrder() {
        DynamicView window = new DynamicView(baseUrl());
        JMenu menu = window.createMenuBar().getMenu(0);
        assertEquals("New Views", menu.getText());
        // The three views come out sorted by menu position, not in construction order.
        assertEquals(3, menu.getItemCount());
        String[] labels = { "Path View", "Node View", "Neighbor View" };
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], menu.getItem(i).getText());
            assertTrue(menu.getItem(i).isEnabled());
        }
        assertTrue(menu.getItem(1).getToolTipText().startsWith("A graphical representation of a set of nodes"));

        // Choosing Neighbor View installs its controls, whose check box confirms the right view
        // opened.
        menu.getItem(2).doClick();
        assertEquals("Include End Nodes", all(window, javax.swing.JCheckBox.class).get(0).getText());
    }

    @Test
    public void ipv6ModeTurnsTheViewsOff() {
        // The launch parameter alone must disable every entry.
        JMenu menu = new DynamicView(baseUrl(), "ipv6=true").createMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++) {
            assertFalse(menu.getItem(i).isEnabled());
        }
    }

    @Test
    public void japaneseLocaleTakesTheBundle() {
        Locale english = Locale.getDefault();
        // The default locale is swapped before the window and views are built, and the finally
        // block restores it so later tests stay English.
        Locale.setDefault(Locale.JAPAN);
        try {
            DynamicView window = new DynamicView(baseUrl(), "selection=web1,db1");
            JMenu menu = window.createMenuBar().getMenu(0);
            JMenuItem pathView = menu.getItem(0);
            assertEquals("パス・ビュー", pathView.getText());
            assertTrue(menu.getItem(2).getToolTipText().startsWith("選択したデバイスと"));
            pathView.doClick();
            // The title takes node1 and node2 from the launch selection, in order.
            assertEquals("web1 から db1 へのパス", title(window));
        } finally {
            Locale.setDefault(english);
        }
    }

    @Test
    public void tickedRowsMakeTheSelection() {
        DynamicView window = open(new PathViewGui(), "selection=web1,db1");
        assertEquals("Path from web1 to db1", title(window));
        TableView table = all(window, TableView.class).get(0);

        // Column 0 is the tick box. Selection [web1, db1] becomes [web1, db1, edge1] after ticking
        // edge1, then [db1, edge1] after unticking web1, so node1 is db1 and node2 is edge1.
        table.setValueAt(true, 2, 0); // edge1
        table.setValueAt(false, 0, 0); // web1
        List<JTextField> fields = all(window, JTextField.class);
        assertEquals("db1", fields.get(0).getText());
        assertEquals("edge1", fields.get(1).getText());
        assertEquals("Path from db1 to edge1", title(window));

        // The selection outlives the view, so the next view starts from db1 as node1.
        open(window, new NeighborViewGui());
        assertEquals("Physical Neighbors of db1", title(window));
    }

    @Test
    public void deviceLinksOpenTheirPages() {
        DynamicView window = open(new PathViewGui(), "selection=web1,db1");
        TableView table = all(window, TableView.class).get(0);
        // web1 has an ovwid, edge2 only a uuid, db1 neither
        for (int row : Arrays.asList(0, 4, 5)) {
            String device = table.getValueAt(row, 1).toString();
            // Column 1 is the first data column. Clicking 5 pixels inside the cell lets rowAtPoint
            // and columnAtPoint find it.
            Rectangle cell = table.getCellRect(row, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 1,
                    false));
            // The page text is filled in even headless, so it can be checked without a frame.
            assertTrue(window.page.getText().contains(device));
        }
    }

    @Test
    public void anUnreachableServerShowsInTheMessageLine() {
        // Nothing answers on port 1. Opening the node view already asks for networkAllIPs data,
        // and a refresh then fails on the view request itself.
        DynamicView window = open(new DynamicView("http://localhost:1/"), new NodeViewGui());
        assertTrue(message(window).startsWith("Cannot get networkAllIPs"));
        refresh(window);
        assertTrue(message(window).startsWith("Cannot get nodeView"));
    }
}
