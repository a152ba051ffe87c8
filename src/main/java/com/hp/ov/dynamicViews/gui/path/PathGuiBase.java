package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.DynamicViewMenuImpl;
import com.hp.ov.dynamicViews.gui.core.DynamicViewMenuableOptions;
import com.hp.ov.dynamicViews.gui.core.MenuAction;

import java.util.Locale;

abstract class PathGuiBase extends DynamicViewMenuImpl {

    ////////////////////////////////////////////////////////////
    //
    // convenience constructor that builds the menu options
    //
    public PathGuiBase(String viewName, // the DV name 
            int menuStart, // location from top of New DV menu
            String menuItem, // who to notify when selected
            String menuHelp, // online help page name
            boolean multiplexed,
            int menuEntry, // name of views menu entry
            String defMenuLabel, // default label name
            int hoverTextEntry, String hoverText) {
        // Fixes the shared flags for the path views: enabled in V1, not in V6, disabled for the
        // Applet, added to the Quick View Selector; only multiplexed varies.
        this(new DynamicViewMenuableOptions(viewName, menuItem, menuHelp, menuStart, true, // V1
                false, // V6
                true, // disable for Applet
                true, // add to Quick View Selector
                false,
                false,
                multiplexed, true), menuEntry, defMenuLabel, // menu label (may be changed later)
                hoverTextEntry, hoverText);
    }

    ////////////////////////////////////////////////////////////
    //
    // standard constructor
    //
    public PathGuiBase(DynamicViewMenuableOptions options, int menuEntry, String defMenuLabel, int hoverTextEntry,
            String hoverText) {
        // The bundle comes from the default locale and is null for English, so menu labels use the
        // given defaults there.
        super(options,
                MsgHandler.getResourceBundle(Locale.getDefault()), menuEntry, // name of views menu entry
                defMenuLabel, // default name of views menu entry
                hoverTextEntry,
                hoverText);
    }

    ////////////////////////////////////////////////////////////
    //
    // getMenuAction - the inherited action, turned off for IPv6
    //
    public MenuAction getMenuAction(DynamicView parent) {
        MenuAction act = super.getMenuAction(parent);
        // Every path view's menu action is switched off for IPv6.
        act.offForIPv6();
        return act;
    }

    ////////////////////////////////////////////////////////////
    //
    // overrides for vlan capability
    //
    /*
        Note that we return true *always*, even for non-vlan views.
    */
    public boolean enableVlanMenus() {
        return true;
    }
    
}
