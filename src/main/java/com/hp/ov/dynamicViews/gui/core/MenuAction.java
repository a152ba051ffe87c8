package com.hp.ov.dynamicViews.gui.core;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A New Views menu entry: the view's label and hover text; performing it opens the view.
 */
public class MenuAction extends AbstractAction {
    private final DynamicView parent;
    private final DynamicViewMenuImpl view;

    MenuAction(DynamicView parent, DynamicViewMenuImpl view, String label, String hoverText) {
        super(label);
        putValue(SHORT_DESCRIPTION, hoverText);
        this.parent = parent;
        this.view = view;
    }

    public void actionPerformed(ActionEvent e) {
        parent.openView(view);
    }

    // turns the entry off when the window runs in IPv6 mode
    public void offForIPv6() {
        if (parent.isIPv6()) {
            setEnabled(false);
        }
    }
}
