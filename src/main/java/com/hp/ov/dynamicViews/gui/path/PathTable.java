package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.ColumnGroup;
import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.GroupableTableHeader;
import com.hp.ov.dynamicViews.gui.core.TableView;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

//This is the view (Table) class.  
public class PathTable extends TableView {

    /**
     * Columns 4 and 8 use the status renderer; makeHeader then groups columns under the two
     * interface captions.
     */
    protected PathTable(DynamicView owner, PathData pd) {
        super(owner, pd);

        // the device name column holds clickable links
        setUrlRenderer(1); // device name (hyperlink)

        setStatusRenderer(4); // status col
        setStatusRenderer(8); // status col

        // set the headers
        makeHeader();
    }

    ////////////////////////////////////////////////////////////
    //
    // createDefaultTableHeader - to support grouping
    //
    protected JTableHeader createDefaultTableHeader() {
        // The cast in makeHeader relies on this override producing a GroupableTableHeader.
        return new GroupableTableHeader(columnModel);
    }

    ////////////////////////////////////////////////////////////
    //
    // makeHeader - groups the interface column headers
    //
    private void makeHeader() {
        ColumnGroup g_incoming = new ColumnGroup(MsgHandler.getString(getResourceBundle(), 12, "Incoming Interface"));
        ColumnGroup g_outgoing = new ColumnGroup(MsgHandler.getString(getResourceBundle(), 13, "Outgoing Interface"));

        TableColumnModel cm = this.getColumnModel();
        // Each group covers four consecutive columns, 2 to 5 incoming and 6 to 9 outgoing; keep
        // these in step with the renderer columns above.
        for (int i = 2; i <= 5; i++) { // adjust column positions here as they are added
            g_incoming.add(cm.getColumn(i));
        }
        for (int i = 6; i <= 9; i++) {
            g_outgoing.add(cm.getColumn(i));
        }

        GroupableTableHeader header = (GroupableTableHeader) this.getTableHeader();
        header.addColumnGroup(g_incoming);
        header.addColumnGroup(g_outgoing);
    }
}
