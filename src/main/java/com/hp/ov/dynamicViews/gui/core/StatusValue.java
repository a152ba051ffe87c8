/*
 * Turns a raw status string into a cell value. A status matching one of the five severities
 * exactly gets localized text and a background colour. Any other status keeps its text and has no
 * colour.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.dynamicViews.gui.path.MsgHandler;

import java.awt.Color;
import java.util.Arrays;
import java.util.ResourceBundle;

/**
 * A status cell: the five severities show localized, any other status as given.
 */
public class StatusValue {
    private static final String[] SEVERITIES = { "Critical", "Major", "Minor", "Warning", "Normal" };
    /**
     * Message numbers and colours sit at the same index as their severity in SEVERITIES.
     */
    private static final int[] MESSAGES = { 9, 22, 23, 24, 25 };
    private static final Color[] COLORS = { Color.RED, Color.ORANGE, Color.YELLOW, Color.CYAN, Color.GREEN };

    private final String text;
    private final Color color;

    public StatusValue(ResourceBundle bundle, String status) {
        // Matching is exact and case-sensitive. "Major" is index 1 and gets message 22 and ORANGE,
        // while "major" or "Unknown" is shown as given with a null colour.
        int severity = Arrays.asList(SEVERITIES).indexOf(status);
        text = severity < 0 ? status : MsgHandler.getString(bundle, MESSAGES[severity], status);
        color = severity < 0 ? null : COLORS[severity];
    }

    Color getColor() {
        return color;
    }

    public String toString() {
        return text;
    }
}
