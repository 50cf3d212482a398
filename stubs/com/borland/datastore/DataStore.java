// Stand-in for the Borland class com.borland.datastore.DataStore, written for this project from its callers.
package com.borland.datastore;

/** Compile-only, like DataStoreConnection. */
public class DataStore extends DataStoreConnection {
    public void setTxManager(TxManager t) { }
    public void create() { }
}
