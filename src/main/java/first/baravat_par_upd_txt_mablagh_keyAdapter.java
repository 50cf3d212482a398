/*
 * Handles keys on the amount field. Before F2 finishes or Enter moves on, the typed text is
 * reformatted as a number. Parsing goes through pub_var.remove_kama, Double.valueOf and the form's
 * nf formatter. A parse failure blanks the field and keeps the form on step 12 instead of going
 * ahead.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Unlike its sibling listeners, both F2 and Enter here depend on the text parsing as a number.
 */
class baravat_par_upd_txt_mablagh_keyAdapter extends KeyAdapter {
    /**
     * Form whose amount field, formatter and flags this listener uses.
     */
    private final baravat_par_upd parent;
    
    baravat_par_upd_txt_mablagh_keyAdapter(final baravat_par_upd parent) {
        this.parent = parent;
    }
    
    @Override
    public void keyPressed(final KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_F2: {
                // test_aghlam must set sw before the text is parsed; if it does not, the parse is
                // skipped and a message shows.
                this.parent.sw = false;
                this.parent.test_aghlam();
                if (this.parent.sw) {
                    try {
                        // The formatted value is written back before exit_proc(0), so the exit
                        // sees the formatted text. If Double.valueOf rejects the text, for example
                        // letters, the catch runs and the exit never happens.
                        this.parent.txt_mablagh.setText(this.parent.nf.format(Double.valueOf(pub_var.remove_kama(this.parent.txt_mablagh.getText().trim())).doubleValue()));
                        this.parent.exit_proc(0);
                    }
                    catch (NumberFormatException ez) {
                        // sw is turned false again so a bad amount does not count as a finished
                        // form.
                        this.parent.sw = false;
                        this.parent.txt_mablagh.setText(" ");
                        this.parent.item_no = 12;
                        JOptionPane.showMessageDialog(null, "\u0628\u0647 \u062c\u0632 \u0639\u062f\u062f \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u062f\u06cc\u06af\u0631\u06cc \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0646\u06cc\u0633\u062a");
                    }
                    break;
                }
                JOptionPane.showMessageDialog(null, "\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
                this.parent.item_no = 12;
                break;
            }
            case KeyEvent.VK_ESCAPE: {
                this.parent.exit_proc(1);
                break;
            }
            case KeyEvent.VK_ENTER: {
                try {
                    // Focus moves to txt_sayad_shenase only after the text parses and is
                    // reformatted.
                    this.parent.txt_mablagh.setText(this.parent.nf.format(Double.valueOf(pub_var.remove_kama(this.parent.txt_mablagh.getText().trim())).doubleValue()));
                    this.parent.txt_mablagh.setBackground(pub_var.tosi);
                    this.parent.txt_sayad_shenase.setBackground(Color.yellow.darker());
                    this.parent.item_no = 12;
                    this.parent.txt_sayad_shenase.requestFocus(true);
                    break;
                }
                catch (NumberFormatException ez) {
                    // A failed parse blanks the field to a space and leaves focus here.
                    this.parent.txt_mablagh.setText(" ");
                    this.parent.item_no = 12;
                    JOptionPane.showMessageDialog(null, "\u0628\u0647 \u062c\u0632 \u0639\u062f\u062f \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u062f\u06cc\u06af\u0631\u06cc \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0646\u06cc\u0633\u062a");
                    break;
                }
            }
        }
    }
}
