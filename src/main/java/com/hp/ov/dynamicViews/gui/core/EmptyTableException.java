package com.hp.ov.dynamicViews.gui.core;

/**
 * Thrown when a table view would have no rows; the window shows its message instead.
 */
public class EmptyTableException extends Exception {
    public EmptyTableException(String message) {
        super(message);
    }
}
