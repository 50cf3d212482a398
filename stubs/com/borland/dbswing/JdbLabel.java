// Stand-in for the Borland class com.borland.dbswing.JdbLabel, written for this project from its callers.
package com.borland.dbswing;

import javax.swing.JLabel;

/** A plain label: no caller binds it to a dataset. */
public class JdbLabel extends JLabel {
    public JdbLabel() { }
    public JdbLabel(String text) { super(text); }
}
