// Stand-in for the Borland class com.borland.dx.dataset.ParameterType, written for this project from its callers.
package com.borland.dx.dataset;

public class ParameterType {
    public static final int IN = 1;
}
