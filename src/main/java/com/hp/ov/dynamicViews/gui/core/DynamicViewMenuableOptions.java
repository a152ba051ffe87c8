package com.hp.ov.dynamicViews.gui.core;

/**
 * The menu options of a view. Of the constructor values the core uses the menu position.
 */
public class DynamicViewMenuableOptions {
    private final int menuStart;

    public DynamicViewMenuableOptions(String viewName, String menuItem, String menuHelp, int menuStart,
            boolean enableV1, boolean enableV6, boolean disableForApplet, boolean addToQuickViewSelector,
            boolean flag9, boolean flag10, boolean multiplexed, boolean flag12) {
        this.menuStart = menuStart;
    }

    // location from top of New Views menu
    public int getMenuStart() {
        return menuStart;
    }
}
