/*
 * Holds a caption and the table columns it spans; GroupableTableHeader reads both fields directly,
 * and it draws the caption from the first column added.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * A caption over neighbouring columns of a GroupableTableHeader.
 */
public class ColumnGroup {
    final String text;
    final List<TableColumn> columns = new ArrayList<TableColumn>();

    public ColumnGroup(String text) {
        this.text = text;
    }

    public void add(TableColumn column) {
        columns.add(column);
    }
}
