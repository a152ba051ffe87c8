/*
 * Connects the path view to the dynamic-views framework. It passes the view id "pathView",
 * resource numbers 19 and 20 and their English defaults to the base class, and supplies
 * PathViewControls as the control panel. createTableView builds and keeps the PathData and
 * PathTable that status-change events later update, so it must run before any event is processed.
 */
package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.DynamicViewSelectionList;
import com.hp.ov.dynamicViews.gui.core.EmptyTableException;
import com.hp.ov.dynamicViews.gui.core.TableView;
import com.hp.ov.dynamicViews.gui.core.ViewControlParms;

import javax.swing.JComponent;

import org.w3c.dom.Element;

public class PathViewGui extends PathGuiBase {
    public PathViewGui() {
        super("pathView", 70, "f.pathView", "showpath", true,
              19, "Path View",
              20, "A graphical representation of the path between two nodes. " +
              "This path is determined by calculating the shortest path in the topology database.");
    }

    public JComponent getViewControls(ViewControlParms parms, DynamicViewSelectionList selectionList) {
        return new PathViewControls(parms, selectionList);
    }

    public TableView createTableView(DynamicView parent, Element viewElem) throws EmptyTableException {
        // Each call replaces both fields, so later status events update only the most recently
        // created table.
        pathData = new PathData(viewElem);
        pathTable = new PathTable(parent, pathData);
        return pathTable;
    }

    private PathData pathData;
    private PathTable pathTable;

    public void processTopoStatusChangeEventFromNNM(String ifId, String newStatus) {
        Integer row = pathData.getRowForIF(ifId);
        // A null row means the interface is not on the current path, and the event is ignored.
        if (row == null) {
            return;
        }

        int column = pathData.getColumn(ifId);
        pathData.setNewStatus(pathTable, row, column, newStatus);

    }
}
