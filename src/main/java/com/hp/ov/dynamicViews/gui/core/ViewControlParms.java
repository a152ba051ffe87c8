package com.hp.ov.dynamicViews.gui.core;

import java.util.Map;
import java.util.ResourceBundle;

/**
 * What a view's controls are built with: the owning window, the view's bundle, the launch
 * parameters.
 */
public class ViewControlParms {
    final DynamicView owner;
    final ResourceBundle bundle;
    final Map<String, String> launchParms;

    public ViewControlParms(DynamicView owner, ResourceBundle bundle, Map<String, String> launchParms) {
        this.owner = owner;
        this.bundle = bundle;
        this.launchParms = launchParms;
    }
}
