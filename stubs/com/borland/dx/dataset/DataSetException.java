// Stand-in for the Borland class com.borland.dx.dataset.DataSetException, written for this project from its callers.
package com.borland.dx.dataset;

public class DataSetException extends RuntimeException {
    public DataSetException(String message) { super(message); }
    public DataSetException(Throwable cause) { super(cause.getMessage(), cause); }
}
