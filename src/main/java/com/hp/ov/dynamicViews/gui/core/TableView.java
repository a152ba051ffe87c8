/*
 * Wraps a TableData in a JTable model that puts a tick-box column before the data's columns. Model
 * column c shows data column c-1. Ticking a row reports its selection name to DynamicView.select.
 * A mouse listener opens the page of a clicked TableLink cell, and the two renderer setters style
 * chosen columns by their index in the shown table.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table over a TableData, with a tick box before the data's columns: ticking a row adds its
 * selection-column value to the window's selection.
 */
public class TableView extends JTable {
    private final TableData data;

    public TableView(final DynamicView owner, final TableData data) {
        this.data = data;
        // The tick states are sized once from the row count, which TableData fixes when it is
        // built. Every row starts unticked.
        final boolean[] ticked = new boolean[data.getRowCount()];
        setModel(new AbstractTableModel() {
            public int getRowCount() {
                return data.getRowCount();
            }

            public int getColumnCount() {
                return data.getColumnCount() + 1;
            }

            public String getColumnName(int column) {
                return column == 0 ? "" : data.getColumnName(column - 1);
            }

            public Class<?> getColumnClass(int column) {
                // Declaring Boolean lets JTable draw and edit column 0 as a check box.
                return column == 0 ? Boolean.class : Object.class;
            }

            public boolean isCellEditable(int row, int column) {
                return column == 0;
            }

            public Object getValueAt(int row, int column) {
                return column == 0 ? ticked[row] : data.getValueAt(row, column - 1);
            }

            public void setValueAt(Object value, int row, int column) {
                // Any write is taken as a tick, so the value must be a Boolean. The row's
                // selection-column value then goes to DynamicView.select.
                ticked[row] = (Boolean) value;
                owner.select(data.getSelectionName(row), ticked[row]);
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                // rowAtPoint and columnAtPoint return -1 outside the cells. Only cells holding a
                // TableLink react, and getValueAt maps the view column to the model column.
                if (row >= 0 && column >= 0 && getValueAt(row, column) instanceof TableLink) {
                    owner.showPage((TableLink) getValueAt(row, column));
                }
            }
        });
    }

    public ResourceBundle getResourceBundle() {
        return data.getResourceBundle();
    }

    ////////////////////////////////////////////////////////////
    //
    // setUrlRenderer - the column shows its links underlined
    //
    public void setUrlRenderer(int column) {
        // The column index here counts the tick column as 0, so data column k is column k+1.
        getColumnModel().getColumn(column).setCellRenderer(new DefaultTableCellRenderer() {
            protected void setValue(Object value) {
                // HTML text makes the label draw underlined blue text, and a null cell shows
                // blank.
                setText(value == null ? "" : "<html><u><font color=blue>" + value + "</font></u></html>");
            }
        });
    }

    ////////////////////////////////////////////////////////////
    //
    // setStatusRenderer - the column's cells are coloured by severity
    //
    public void setStatusRenderer(int column) {
        getColumnModel().getColumn(column).setCellRenderer(new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                    boolean focus, int row, int column) {
                // Calling super first sets the text and default colours. The severity colour then
                // replaces the background, even on selected rows.
                super.getTableCellRendererComponent(table, value, selected, focus, row, column);
                setBackground(value instanceof StatusValue ? ((StatusValue) value).getColor() : null);
                return this;
            }
        });
    }
}
