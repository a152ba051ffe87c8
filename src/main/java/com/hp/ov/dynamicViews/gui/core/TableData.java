package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.dynamicViews.gui.path.MsgHandler;

import java.util.ResourceBundle;

/**
 * The cells of a table view. Rows and columns here are the data's own; the TableView shows a tick
 * column before them.
 */
public class TableData {
    private final ResourceBundle bundle;
    private final Object[][] cells;
    private final String[] columnNames;
    private final int selectionColumn;

    public TableData(ResourceBundle bundle, int rows, int msgNum, String defaultMsg, String[] columnNames,
            int selectionColumn) throws EmptyTableException {
        if (rows == 0) {
            throw new EmptyTableException(MsgHandler.getString(bundle, msgNum, defaultMsg));
        }
        this.bundle = bundle;
        this.cells = new Object[rows][columnNames.length];
        this.columnNames = columnNames;
        this.selectionColumn = selectionColumn;
    }

    public void setValueAt(Object value, int row, int column) {
        cells[row][column] = value;
    }

    Object getValueAt(int row, int column) {
        return cells[row][column];
    }

    int getRowCount() {
        return cells.length;
    }

    int getColumnCount() {
        return columnNames.length;
    }

    String getColumnName(int column) {
        return columnNames[column];
    }

    // the name that a ticked row adds to the selection
    String getSelectionName(int row) {
        return String.valueOf(cells[row][selectionColumn]);
    }

    public ResourceBundle getResourceBundle() {
        return bundle;
    }

    ////////////////////////////////////////////////////////////
    //
    // setNewStatus - puts a changed status into a cell and shows it
    //
    public void setNewStatus(TableView table, int row, int column, String status) {
        setValueAt(new StatusValue(bundle, status), row, column);
        table.repaint();
    }
}
