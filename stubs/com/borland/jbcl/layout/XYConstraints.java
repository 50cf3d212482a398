// Stand-in for the Borland class com.borland.jbcl.layout.XYConstraints, written for this project from its callers.
package com.borland.jbcl.layout;

/** Where XYLayout puts a component; a width or height of -1 means the component's preferred size. */
public class XYConstraints {
    final int x, y, width, height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
