// Stand-in for the Borland class com.borland.dx.dataset.Variant, written for this project from its callers.
package com.borland.dx.dataset;

/** Only the type constant the callers pass to ParameterRow.addColumn. */
public class Variant {
    public static final int STRING = 16;
}
