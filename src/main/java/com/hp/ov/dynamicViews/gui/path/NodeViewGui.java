package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.DynamicViewSelectionList;
import com.hp.ov.dynamicViews.gui.core.ViewControlParms;

import javax.swing.JComponent;

public class NodeViewGui extends PathGuiBase {

    public NodeViewGui() {
        // "nodeView" must match the name NodeViewControls passes to requestNewView. Built through
        // the PathGuiBase convenience constructor, with multiplexed set to false.
        super("nodeView", // the DV name 
                80, // location from top of New Views menu
                "f.nodeView", // who to notify when selected
                "nodeview1", // online help page name
                false,
                10, // name of views menu entry
                 "Node View", // default label name
                 46, "A graphical representation of a set of nodes (as defined by the 'filters' file of NNM)."
                + "  By selecting a"
                + " non-normal minimum severity, you can create an \"Exception View\""
                + " of a set of devices, such as your critical server systems.");
    }

    ////////////////////////////////////////////////////////////
    //
    // getViewControls - just constructs the NodeViewControls
    //
    public JComponent getViewControls(ViewControlParms parms, DynamicViewSelectionList selectionList) {
        // A new control panel per call; NodeViewControls does not read the selection list.
        return new NodeViewControls(parms, selectionList);
    }

}
