/*
 * Interprets key presses on daste_cheq's table. def_sel 0 is an editing mode: Enter and F2 open
 * the cell editor, and Insert and Delete add and remove rows. Any other def_sel is a picking mode:
 * Enter closes the dialog and returns the row's radif, while F2, Insert and Delete are swallowed.
 * Escape always closes with 0.
 */
package first;

import date_tools.if_chap;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class TableKeyListener extends KeyAdapter {
    private final daste_cheq dialog;

    TableKeyListener(daste_cheq daste_cheq1) {
        dialog = daste_cheq1;
    }

    public void keyPressed(KeyEvent e) {

        // after an editor moved the selection, the next key is treated as Enter to keep editing
        if (dialog.def_sel == 0 && dialog.send_f2 && e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyCode() != KeyEvent.VK_INSERT && e.getKeyCode() != KeyEvent.VK_DELETE) {
            // Escape, Insert and Delete keep their own meaning and leave send_f2 set for the
            // following key.
            dialog.send_f2 = false;
            e.setKeyCode(KeyEvent.VK_ENTER);
        }

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                // Turning Enter into F2 lets the table's own F2 binding, which runs after key
                // listeners, start editing the selected cell.
                if (dialog.def_sel == 0) e.setKeyCode(KeyEvent.VK_F2);
                else dialog.exit_proc(1);
                break;

            case KeyEvent.VK_ESCAPE:

                dialog.exit_proc(0);

                break;

            case KeyEvent.VK_SPACE:

                e.consume();

                // Space toggles the tick. Setting one first clears every row through clea_all_tik,
                // so at most one row holds pub_var.tick after a Space.
                if (dialog.qds_list.getString("tik").trim().length() != 0) dialog.qds_list.setString("tik", " ");
                else {
                    dialog.clea_all_tik();
                    dialog.qds_list.setString("tik", pub_var.tick);
                }

                break;

            case KeyEvent.VK_PAGE_UP:

                e.consume();

                // The page keys step the dataset cursor line_per_page rows, 15 unless that field
                // is changed.
                for (int j = 1; j <= dialog.line_per_page; j++) {
                    dialog.qds_list.prior();
                }

                break;

            case KeyEvent.VK_PAGE_DOWN:

                e.consume();
                for (int j = 1; j <= dialog.line_per_page; j++)
                    dialog.qds_list.next();
                break;
            case KeyEvent.VK_END:

                e.consume();
                if (dialog.qds_list.getRowCount() >= 1) dialog.qds_list.last();
                break;
            case KeyEvent.VK_HOME:

                e.consume();
                if (dialog.qds_list.getRowCount() >= 1) dialog.qds_list.first();
                break;
            case KeyEvent.VK_DOWN:

                // On the last row Down is consumed, so the table's own handling of Down never runs
                // there.
                if (dialog.qds_list.getRow() == dialog.qds_list.getRowCount() - 1) e.consume();
                break;
            case KeyEvent.VK_F2:

                if (dialog.def_sel == 0) ;
                else e.consume();

                break;

            case KeyEvent.VK_DELETE:

                if (dialog.def_sel == 0) {

                    JDialog Conf_dlg = new if_chap(null, "Invalid", "ایا مایل به حذف این سطر میباشید ؟", true, (pub_var.Scr_Size.width - 300) / 2, 230);
                    Conf_dlg.setVisible(true);
                    if (pub_var.answer == true) {
                        dialog.qds_list.deleteRow();
                        dialog.jtable.changeSelection(dialog.qds_list.row(), 0, false, true);
                    }
                    Conf_dlg.dispose();
                }
                else e.consume();
                break;

            case KeyEvent.VK_INSERT:
                if (dialog.def_sel == 0) {
                    dialog.add_end();

                }
                else e.consume();
                break;
        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
