package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.DynamicViewSelectionList;
import com.hp.ov.dynamicViews.gui.core.ViewControlParms;
import com.hp.ov.dynamicViews.gui.core.ViewControls;

import java.io.Serializable;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

// control panel for the Neighbor View
final class NeighborViewControls extends ViewControls {
    private final JComboBox comboBox;
    private final JCheckBox checkBox;
    private final JTextField textField;

    ////////////////////////////////////////////////////////////
    //
    //  The constructor for the class
    //
    NeighborViewControls(ViewControlParms parms, DynamicViewSelectionList list) {
        super(parms);

        // gather initial parameters, potentially initializing defaults
        final String nodeName = getNodeParameter(list);
        // maxHops must lie in 1..MAX_HOPS_VAL: it selects combo index maxHops - 1, and
        // setSelectedIndex throws for an index outside the list.
        final int maxHops = getMaxHops(2, MAX_HOPS_VAL);
        final boolean showEndNodes = getShowEndNodes();

        // add input parms to the JPanel
        add(new JLabel(MsgHandler.getString(getResourceBundle(), 1, "Node or Interface:")));
        textField = new JTextField(nodeName, 13);
        add(textField);

        String[] hops = new String[MAX_HOPS_VAL];
        for (int i = 0; i < hops.length; i++) {
            // Entry i reads (i + 1) plus the hop suffix, e.g. "3 Hops" at index 2, so the selected
            // index + 1 is the hop count.
            hops[i] = (i + 1) + MsgHandler.getString(getResourceBundle(), 2, " Hops");
        }
        comboBox = new JComboBox(hops);
        comboBox.setSelectedIndex(maxHops - 1);
        add(comboBox);
        checkBox = new JCheckBox(MsgHandler.getString(getResourceBundle(), 3, "Include End Nodes"), showEndNodes);
        add(checkBox);

        addRefreshButton();

        /*
            (conditionally) assume users will click "Refresh" and fill with the view 
            unless a non-empty node was given, in which case fill immediately.
        */
        refreshOrWait(nodeName.length() > 0);
    }

    ////////////////////////////////////////////////////////////
    //
    // refreshView - this is called when the view should be refreshed
    //
    public void refreshView() {

        final int hops = comboBox.getSelectedIndex() + 1;
        final boolean showEndNodes = checkBox.isSelected();
        final String nodeName = textField.getText();
        // An empty node blocks the request and leaves the title unchanged.
        if (nodeName.length() == 0) {
            displayErrorMessage(
                    MsgHandler.getString(getResourceBundle(), 21, "You must specify a node for Neighbor View"));
            return;
        }

        // Positional arguments for the "neighborView" request: node name, hop count,
        // include-end-nodes flag. Keep this order.
        final Serializable args[] = new Serializable[3];
        args[0] = nodeName;
        args[1] = new Integer(hops);
        args[2] = new Boolean(showEndNodes);
        requestNewView("neighborView", args);
        // The localized pattern must keep {0}, which receives the node name.
        setTitle(new MessageFormat(MsgHandler.getString(getResourceBundle(), 4, "Physical Neighbors of {0}")).format(
                new Object[] { nodeName }));
    }

    ////////////////////////////////////////////////////////////
    //
    // updateParameter - puts the new value into the node field
    //
    protected void updateParameter(String name, String value) {
        // The parameter name is ignored; every update overwrites the node field.
        textField.setText(value);
    }

    private static final int MAX_HOPS_VAL = 9;
}
