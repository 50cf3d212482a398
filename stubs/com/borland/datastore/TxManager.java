// Stand-in for the Borland class com.borland.datastore.TxManager, written for this project from its callers.
package com.borland.datastore;

/** Compile-only, like DataStoreConnection. */
public class TxManager {
    public void setEnabled(boolean b) { }
}
