package com.hp.ov.dynamicViews.gui.core;

import java.util.ArrayList;

/**
 * The selected node names, in the order selected.
 */
public class DynamicViewSelectionList extends ArrayList<String> {
}
