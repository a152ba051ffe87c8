package com.hp.ov.dynamicViews.gui.core;

import java.util.Comparator;

/**
 * Orders dotted addresses and ranges quad by quad by number: a range by its low end, "*" as 0.
 */
public class IpAddressSorter implements Comparator<String> {
    public int compare(String a, String b) {
        String[] quadsA = a.split("\\.");
        String[] quadsB = b.split("\\.");
        for (int i = 0; i < Math.min(quadsA.length, quadsB.length); i++) {
            int diff = Integer.compare(low(quadsA[i]), low(quadsB[i]));
            if (diff != 0) {
                return diff;
            }
        }
        return a.compareTo(b);
    }

    private static int low(String quad) {
        return quad.equals("*") ? 0 : Integer.parseInt(quad.split("-")[0]);
    }
}
