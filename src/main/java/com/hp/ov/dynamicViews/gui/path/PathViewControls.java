/*
 * Builds the Swing controls for the path view: a source and a destination node field, each
 * pre-filled from the selection list, plus a refresh button. refreshView reads both fields and
 * requests a "pathView" view with the raw values. It then sets a title in which an empty side
 * shows the management station text. updateParameter lets a caller overwrite one field and
 * re-title. The textField array holds shared state that the constructor fills and the other
 * methods read.
 */
package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.DynamicViewSelectionList;
import com.hp.ov.dynamicViews.gui.core.ViewControlParms;
import com.hp.ov.dynamicViews.gui.core.ViewControls;

import java.io.Serializable;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

public final class PathViewControls extends ViewControls {
    PathViewControls(ViewControlParms viewParms, DynamicViewSelectionList selectionList) {
        super(viewParms);

        // Both values must be non-null, because their lengths are checked before the first refresh
        // decision.
        String[] parmValue = new String[] { getNode1Parameter(selectionList), getNode2Parameter(selectionList) };

        JLabel label = new JLabel(MsgHandler.getString(getResourceBundle(), 14, "Source Node:"));
        add(label);
        // Index 0 is the source field, read back as node1; 13 is the visible column width.
        textField[0] = new JTextField(parmValue[0], 13);
        add(textField[0]);

        label = new JLabel(MsgHandler.getString(getResourceBundle(), 15, "Destination Node:"));
        add(label);
        textField[1] = new JTextField(parmValue[1], 13);
        add(textField[1]);

        addRefreshButton();

        // The flag is true when at least one node came from the selection, such as an empty source
        // with destination "routerB". That is the same condition refreshView needs to avoid its
        // error message.
        refreshOrWait(parmValue[0].length() > 0 || parmValue[1].length() > 0);
    }

    public void refreshView() {
        String node1 = textField[0].getText();
        String node2 = textField[1].getText();
        // The view request gets the raw field values; only the title substitutes the management station
        Serializable[] refreshParm = new Serializable[] { node1, node2 };
        String noNode = MsgHandler.getString(getResourceBundle(), 16, "Management Station");
        String titleNode1;
        String titleNode2;
        
        // With both fields empty, only the error is shown; no view is requested and the title is
        // left unchanged.
        if (node1.length() == 0) {
            if (node2.length() == 0) {
                displayErrorMessage(MsgHandler.getString(getResourceBundle(), 17, "You must specify at least one node for Path View"));
                return;
            }

            // With source "" and destination "routerB", the request gets {"", "routerB"} and the
            // English title reads "Path from Management Station to routerB".
            titleNode1 = noNode;
            titleNode2 = node2;
        } else if (node2.length() == 0) {
            titleNode1 = node1;
            titleNode2 = noNode;
        } else {
            titleNode1 = node1;
            titleNode2 = node2;
        }
        
        // The view is requested before the title is set, so a failed check above leaves both
        // untouched.
        requestNewView("pathView", refreshParm);
        setPathTitle(titleNode1, titleNode2);
    }

    /**
     * Index 0 holds the source (node1) and index 1 holds the destination (node2).
     */
    private final JTextField[] textField = new JTextField[2];

    private void setPathTitle(String node1, String node2) {
        // MessageFormat fills {0} with the source and {1} with the destination, so a translated
        // pattern must keep both placeholders.
        MessageFormat message = new MessageFormat(MsgHandler.getString(getResourceBundle(), 18, "Path from {0} to {1}"));
        setTitle(message.format(new Object[] {node1, node2}));
    }

    /**
     * Updates the parameter with the given name.
     * 
     * @param name The name of the parameter to change
     * @param value The new value of the parameter
     */
    protected void updateParameter(String name, String value) {
        // name must be non-null; any name other than "node1", known or not, writes the destination
        // field.
        if (name.equals("node1")) {
            textField[0].setText(value);
        } else {
            textField[1].setText(value);
        }
        
        // Unlike refreshView, an empty field stays empty in this title rather than showing the
        // management station text, and no new view is requested.
        setPathTitle(textField[0].getText(), textField[1].getText());
    }
}
