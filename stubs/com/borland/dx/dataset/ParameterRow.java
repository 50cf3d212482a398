// Stand-in for the Borland class com.borland.dx.dataset.ParameterRow, written for this project from its callers.
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.List;

/** Named query parameters, bound by position to the ? marks in the order of addColumn. */
public class ParameterRow {
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public void addColumn(String name, int type) {
        names.add(name.toLowerCase());
        values.add(null);
    }

    public void addColumn(String name, int type, int parameterType) { addColumn(name, type); }

    public void setString(String name, String value) {
        int i = names.indexOf(name.toLowerCase());
        if (i < 0) throw new DataSetException("no parameter " + name);
        values.set(i, value);
    }

    public List<Object> getValues() { return values; }
}
