// Stand-in for the Borland class com.borland.dx.dataset.SortDescriptor, written for this project from its callers.
package com.borland.dx.dataset;

/** Sort keys and their descending flags; the name, locale and options arguments are not used. */
public class SortDescriptor {
    private final String[] keys;
    private final boolean[] descending;

    public SortDescriptor(String[] keys) { this("", keys, null, null, 0); }

    public SortDescriptor(String name, String[] keys, boolean[] descending, String locale, int options) {
        this.keys = keys;
        this.descending = descending;
    }

    public String[] getKeys() { return keys; }
    public boolean isDescending(int i) { return descending != null && i < descending.length && descending[i]; }
}
