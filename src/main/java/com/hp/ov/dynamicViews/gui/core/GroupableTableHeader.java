/*
 * Paints a table header in two rows. A group's caption goes in the upper half across its member
 * columns, and their names go in the lower half. Ungrouped columns fill the full height. Groups
 * are registered with addColumnGroup and found by membership when painting, so a group's columns
 * must be adjacent and its first-added column must be leftmost.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header that draws each column group's caption across its columns, above their names.
 */
public class GroupableTableHeader extends JTableHeader {
    private final List<ColumnGroup> groups = new ArrayList<ColumnGroup>();

    public GroupableTableHeader(TableColumnModel model) {
        super(model);
        // a group's columns must stay side by side
        setReorderingAllowed(false);
    }

    public void addColumnGroup(ColumnGroup group) {
        groups.add(group);
    }

    public void updateUI() {
        // The custom UI is installed whenever the look and feel updates, so grouped painting
        // survives a theme change.
        setUI(new GroupableTableHeaderUI());
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // The height is doubled to make room for a caption row above the column names.
        size.height *= 2;
        return size;
    }

    /**
     * This is a linear search in the order groups were added, so a column listed in two groups
     * belongs to the first one.
     */
    private ColumnGroup getGroup(TableColumn column) {
        for (ColumnGroup group : groups) {
            if (group.columns.contains(column)) {
                return group;
            }
        }
        return null;
    }

    ////////////////////////////////////////////////////////////
    //
    // GroupableTableHeaderUI - paints grouped names in the lower half, captions above them
    //
    private class GroupableTableHeaderUI extends BasicTableHeaderUI {
        public void paint(Graphics g, JComponent c) {
            int half = getHeight() / 2;
            int x = 0;
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                TableColumn column = columnModel.getColumn(i);
                ColumnGroup group = getGroup(column);
                // A grouped column's name starts at half height. For a 51-pixel header, half is 25
                // and the name cell is 26 pixels tall.
                int top = group == null ? 0 : half;
                paintCell(g, column.getHeaderValue(), i, x, top, column.getWidth(), getHeight() - top);
                // The caption is drawn once, at the group's first member, as wide as all members
                // together. For example, members 80 and 120 wide give a 200-pixel caption starting
                // at that member's x.
                if (group != null && group.columns.get(0) == column) {
                    int width = 0;
                    for (TableColumn member : group.columns) {
                        width += member.getWidth();
                    }
                    paintCell(g, group.text, i, x, 0, width, half);
                }
                x += column.getWidth();
            }
        }

        private void paintCell(Graphics g, Object value, int column, int x, int y, int w, int h) {
            // Row -1 tells the header renderer that the cell is a header cell and not a data row.
            Component cell = getDefaultRenderer().getTableCellRendererComponent(getTable(), value, false, false,
                    -1, column);
            rendererPane.paintComponent(g, cell, header, x, y, w, h, true);
        }
    }
}
