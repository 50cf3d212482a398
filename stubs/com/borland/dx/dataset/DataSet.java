// Stand-in for the Borland class com.borland.dx.dataset.DataSet, written for this project from its callers.
package com.borland.dx.dataset;

/** A data set whose pending changes Database.saveChanges(DataSet[]) can write. */
public abstract class DataSet {
    public abstract void saveChanges();
}
