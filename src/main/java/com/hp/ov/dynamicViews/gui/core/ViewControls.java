package com.hp.ov.dynamicViews.gui.core;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Base of a view's control bar. Requests, titles and messages go to the owning DynamicView.
 */
public abstract class ViewControls extends JPanel {
    private final ViewControlParms parms;

    public ViewControls(ViewControlParms parms) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.parms = parms;
    }

    public ResourceBundle getResourceBundle() {
        return parms.bundle;
    }

    // a launch parameter, "" when absent
    public String getNamedParameter(String name) {
        String value = parms.launchParms.get(name);
        return value == null ? "" : value;
    }

    public String getNodeParameter(DynamicViewSelectionList list) {
        return getNode1Parameter(list);
    }

    public String getNode1Parameter(DynamicViewSelectionList list) {
        return list.size() > 0 ? list.get(0) : "";
    }

    public String getNode2Parameter(DynamicViewSelectionList list) {
        return list.size() > 1 ? list.get(1) : "";
    }

    // the launch parameter "hops" when it lies in 1..max, else def
    public int getMaxHops(int def, int max) {
        try {
            int hops = Integer.parseInt(getNamedParameter("hops"));
            if (hops >= 1 && hops <= max) {
                return hops;
            }
        } catch (NumberFormatException e) {
        }
        return def;
    }

    public boolean getShowEndNodes() {
        return getNamedParameter("endNodes").equals("true");
    }

    public JComboBox addComboBox(String[] items, String selected) {
        JComboBox comboBox = new JComboBox(items);
        if (selected != null) {
            comboBox.setSelectedItem(selected);
        }
        add(comboBox);
        return comboBox;
    }

    public void addRefreshButton() {
        JButton button = new JButton("Refresh");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshView();
            }
        });
        add(button);
    }

    // fills the view at once when the controls have what it needs, else waits for Refresh
    public void refreshOrWait(boolean ready) {
        if (ready) {
            refreshView();
        }
    }

    public void requestNewView(String name, Serializable[] args) {
        parms.owner.requestNewView(name, args);
    }

    public String[] requestViewData(String name) {
        return parms.owner.requestViewData(name);
    }

    public void setTitle(String title) {
        parms.owner.setTitle(title);
    }

    public void displayErrorMessage(String msg) {
        parms.owner.displayErrorMessage(msg);
    }

    public void displayErrorMessage(String title, String msg) {
        parms.owner.displayErrorMessage(title + ": " + msg);
    }

    public abstract void refreshView();

    // called by the window when the selection changes: "node1" and "node2"; views that take no
    // node ignore it
    protected void updateParameter(String name, String value) {
    }
}
