// Stand-in for the Borland class com.borland.datastore.DataStoreConnection, written for this project from its callers.
package com.borland.datastore;

import java.io.PrintStream;

/** Compile-only: the code that opens data store files is not used with MySQL, so every member does nothing. */
public class DataStoreConnection {
    public void setFileName(String name) { }
    public void setUserName(String name) { }
    public void setPassword(String password) { }
    public void open() { }
    public void commit() { }
    public void close() { }
    public void close(boolean b) { }
    public void changePassword(String oldPassword, String newPassword) { }
    public void setTableLockTables(String tables) { }
    public void freeDeletedFiles(int i) { }
    public void copyStreams(String from, String pattern, DataStore to, String prefix, int options, PrintStream out) { }
}
