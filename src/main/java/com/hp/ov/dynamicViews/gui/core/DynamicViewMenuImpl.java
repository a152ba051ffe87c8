/*
 * Base class that each concrete view extends. DynamicView sorts instances by their options' menu
 * position and gets one MenuAction from each. When an entry is chosen, DynamicView asks the view
 * for its controls. Later it passes the server's XML root to createTableView and forwards status
 * events to the view.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.dynamicViews.gui.path.MsgHandler;

import java.util.ResourceBundle;

import javax.swing.JComponent;

import org.w3c.dom.Element;

/**
 * Base of a view: its entry in the New Views menu, its controls and, for table views, its table.
 */
public abstract class DynamicViewMenuImpl {
    private final DynamicViewMenuableOptions options;
    private final ResourceBundle bundle;
    private final String menuLabel;
    private final String hoverText;

    public DynamicViewMenuImpl(DynamicViewMenuableOptions options, ResourceBundle bundle, int menuEntry,
            String defMenuLabel, int hoverTextEntry, String hoverText) {
        this.options = options;
        this.bundle = bundle;
        // The label and hover text are resolved once, here, through MsgHandler from the bundle
        // entry numbers with the given defaults. The bundle in use therefore decides the menu
        // text.
        this.menuLabel = MsgHandler.getString(bundle, menuEntry, defMenuLabel);
        this.hoverText = MsgHandler.getString(bundle, hoverTextEntry, hoverText);
    }

    public MenuAction getMenuAction(DynamicView parent) {
        return new MenuAction(parent, this, menuLabel, hoverText);
    }

    public abstract JComponent getViewControls(ViewControlParms parms, DynamicViewSelectionList selectionList);

    // null: a graph view, shown as the document's text
    public TableView createTableView(DynamicView parent, Element viewElem) throws EmptyTableException {
        return null;
    }

    /**
     * DynamicView calls this for each two-token line of an event poll while a table shows. By
     * default the change is dropped.
     */
    public void processTopoStatusChangeEventFromNNM(String ifId, String newStatus) {
    }

    public boolean enableVlanMenus() {
        return false;
    }

    DynamicViewMenuableOptions getOptions() {
        return options;
    }

    ResourceBundle getResourceBundle() {
        return bundle;
    }
}
