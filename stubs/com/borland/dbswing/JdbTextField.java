// Stand-in for the Borland class com.borland.dbswing.JdbTextField, written for this project from its callers.
package com.borland.dbswing;

import javax.swing.JTextField;

/** A plain text field: no caller binds it to a dataset. */
public class JdbTextField extends JTextField {
    public JdbTextField() { }
    public JdbTextField(String text) { super(text); }
}
