// Stand-in for the Borland class com.borland.jbcl.layout.XYLayout, written for this project from its callers.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/** Absolute layout: each component at its XYConstraints; the container's size is the one given here. */
public class XYLayout implements LayoutManager2 {
    private final int width, height;
    private final Map<Component, XYConstraints> places = new HashMap<>();

    public XYLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void addLayoutComponent(Component c, Object constraints) {
        if (constraints instanceof XYConstraints) places.put(c, (XYConstraints) constraints);
    }

    public void addLayoutComponent(String name, Component c) { }
    public void removeLayoutComponent(Component c) { places.remove(c); }

    private Rectangle bounds(Component c) {
        XYConstraints p = places.getOrDefault(c, new XYConstraints(0, 0, -1, -1));
        Dimension d = c.getPreferredSize();
        return new Rectangle(p.x, p.y, p.width < 0 ? d.width : p.width, p.height < 0 ? d.height : p.height);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        for (Component c : parent.getComponents()) {
            Rectangle r = bounds(c);
            c.setBounds(r.x + in.left, r.y + in.top, r.width, r.height);
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Rectangle all = new Rectangle();
        for (Component c : parent.getComponents()) all = all.union(bounds(c));
        return new Dimension((width > 0 ? width : all.x + all.width) + in.left + in.right,
                (height > 0 ? height : all.y + all.height) + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) { return preferredLayoutSize(parent); }
    public Dimension maximumLayoutSize(Container parent) { return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE); }
    public float getLayoutAlignmentX(Container parent) { return 0.5f; }
    public float getLayoutAlignmentY(Container parent) { return 0.5f; }
    public void invalidateLayout(Container parent) { }
}
