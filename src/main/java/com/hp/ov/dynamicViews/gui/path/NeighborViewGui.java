package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.DynamicViewMenuableOptions;
import com.hp.ov.dynamicViews.gui.core.DynamicViewSelectionList;
import com.hp.ov.dynamicViews.gui.core.ViewControlParms;

import javax.swing.JComponent;

public class NeighborViewGui extends PathGuiBase {

    public NeighborViewGui() {
        // The view name "neighborView" must match the name NeighborViewControls passes to
        // requestNewView. These options are built directly, not through the PathGuiBase
        // convenience constructor, whose fixed flags differ.
        super(new DynamicViewMenuableOptions("neighborView", // the DV name 
                "f.neighborView", // who to notify when selected
                "neighborview", // online help page name
                90, // location from top of New Views menu
                true, // enable in V1
                false, // enable in V6
                true, // do disable for Applet
                true, // add to Quick View Selector
                true,
                false,
                false,
                true
                ), 5, // name of views menu entry
                "Neighbor View", // default label name
                6, // hover text entry
                "A graphical representation of a selected device"
                        + " and its connector devices, within a specified"
                        + " number of hops from the selected device.");
    }

    ////////////////////////////////////////////////////////////
    //
    // getViewControls - just constructs the NeighborViewControls
    //
    public JComponent getViewControls(ViewControlParms parms, DynamicViewSelectionList selectionList) {
        // A new control panel per call, seeded from the current selection list.
        return new NeighborViewControls(parms, selectionList);
    }

}
