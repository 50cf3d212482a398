/*
 * Reroutes keys pressed in jdbTable1 before the table acts on them, moving the cursor of the
 * owner's queryDataSet1 and calling owner methods for row edits. send_f2 is raised by the cell
 * adapters after they move the selection, and it turns the next ordinary key into F2; Enter and F1
 * are always turned into F2. Up, Left, Right and F2 pass through unchanged.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import teltevia.chap_pish_for;

import variables.pub_var;

class pforosh_jdbTable1_keyAdapter extends KeyAdapter {

    private final pforosh owner;

    pforosh_jdbTable1_keyAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        // right after a new row was inserted, the first ordinary key starts editing the cell
        if (owner.send_f2) {
            owner.send_f2 = false;
            // The flag is cleared first so only one key is rewritten; arrows, Insert, Delete,
            // Escape and F5 keep their code so they still act right after the move.
            if (e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT && e.getKeyCode() != KeyEvent.VK_INSERT && e.getKeyCode() != KeyEvent.VK_DELETE && e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyCode() != KeyEvent.VK_F5)
                e.setKeyCode(KeyEvent.VK_F2);
        }
        switch (e.getKeyCode()) {
        case KeyEvent.VK_TAB:
            e.consume();
            break;
        case KeyEvent.VK_F1:
            e.setKeyCode(KeyEvent.VK_F2);
            break;
        case KeyEvent.VK_ENTER:
            e.setKeyCode(KeyEvent.VK_F2);
            break;
        case KeyEvent.VK_F2:
            break;
        case KeyEvent.VK_SPACE:
            e.consume();
            break;
        case KeyEvent.VK_UP:
            break;
        case KeyEvent.VK_DOWN:
            // Down on the last row, where getRow() equals getRowCount()-1 (row 9 of 10), is
            // consumed and goes no further.
            if (owner.queryDataSet1.getRow() == owner.queryDataSet1.getRowCount()-1) e.consume();
            break;
        case KeyEvent.VK_LEFT:
            break;
        case KeyEvent.VK_RIGHT:
            break;
        case KeyEvent.VK_DELETE:
            // del_art gets the event first; the key is then rewritten to Enter and set_tah_jam
            // recomputes the totals.
            owner.del_art(e);
            e.setKeyCode(KeyEvent.VK_ENTER);
            owner.set_tah_jam();
            break;
        case KeyEvent.VK_HOME:
            e.consume();
            if (owner.queryDataSet1.getRowCount() >= 1) {
                owner.queryDataSet1.first();
            }
            break;
        case KeyEvent.VK_END:
            e.consume();
            if (owner.queryDataSet1.getRowCount() >= 1) {
                // End walks next() until it returns false, leaving the cursor on the last row; the
                // count check skips an empty set.
                while (owner.queryDataSet1.next()) {
                }
            }
            break;
        case KeyEvent.VK_PAGE_UP:
            e.consume();
            // Each call moves one row: with line_per_page 20, Page Up from row 25 makes 20 prior()
            // calls toward row 5.
            for (int j = 1; j <= owner.line_per_page; j++) {
                owner.queryDataSet1.prior();
            }
            break;
        case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            for (int j = 1; j <= owner.line_per_page; j++) {
                owner.queryDataSet1.next();
            }
            break;
        case KeyEvent.VK_INSERT:
            owner.add_end(e);
            break;
        case KeyEvent.VK_F10:
            e.consume();
            owner.show_dafater();
            break;
        case KeyEvent.VK_F3:
            e.consume();
            break;
        case KeyEvent.VK_F4:
            e.consume();
            break;
        case KeyEvent.VK_F5:
            e.consume();
            // F5 leaves the table for txt_darsad_takhfif, marked with the darker orange that the
            // footer fields use for the active one.
            owner.txt_darsad_takhfif.setBackground(Color.orange.darker());
            owner.txt_darsad_takhfif.requestFocus(true);
            break;
        case KeyEvent.VK_F6:
            e.consume();
            // Gets the live data set and the trimmed texts of five footer fields; only the
            // constructor is called here.
            new chap_pish_for(null, "", true, owner.queryDataSet1, owner.txt_haml_tavasot.getText().trim(), owner.txt_barbari.getText().trim(), owner.txt_maghsad.getText().trim(), owner.txt_avarez.getText().trim(), owner.txt_takhfif.getText().trim());
            break;
        case KeyEvent.VK_F7:
            e.consume();
            break;
        case KeyEvent.VK_F12:
            e.consume();
            // The check box changes before the update runs, and each catch sets it back, so a
            // failed update leaves the old state shown.
            if (!owner.check_box_tasv.isSelected()) {
                owner.check_box_tasv.setSelected(true);
                try {
                    // F12 toggles tasv for this factno. A non-numeric vfactno throws inside the
                    // try, so the message is shown and the box is set back.
                    pub_var.stmt_data.execute("update pish_for set tasv='" + pub_var.tick + "'  where factno=" + Integer.valueOf(owner.vfactno.getText().trim()).intValue());
                } catch (Exception e1) {
                    owner.check_box_tasv.setSelected(false);
                    JOptionPane.showMessageDialog(null, "nasod");
                }
            } else {
                owner.check_box_tasv.setSelected(false);
                try {
                    pub_var.stmt_data.execute("update pish_for set tasv=' '  where factno=" + Integer.valueOf(owner.vfactno.getText().trim()).intValue());
                } catch (Exception e1) {
                    owner.check_box_tasv.setSelected(true);
                    JOptionPane.showMessageDialog(null, "nasod");
                }
            }
            break;
        case KeyEvent.VK_F11:
            e.consume();
            break;
        case KeyEvent.VK_ESCAPE:
            // Escape is passed to exit_proc with argument 0 and is not consumed.
            owner.exit_proc(0);
            break;
        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
