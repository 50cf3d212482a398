// Stand-in for the Borland class com.borland.dbswing.TableScrollPane, written for this project from its callers.
package com.borland.dbswing;

import javax.swing.JScrollPane;

/** The scroll pane the tables are put in; callers use only what JScrollPane has. */
public class TableScrollPane extends JScrollPane {
}
