// Stand-in for the Borland class com.borland.dx.sql.dataset.ParameterRow, written for this project from its callers.
package com.borland.dx.sql.dataset;

/** The same parameter row under the name some callers import. */
public class ParameterRow extends com.borland.dx.dataset.ParameterRow {
}
