/*
 * Handles key presses for the kharid_kha form, choosing a path by the length of the text in
 * vgood_cod. With ten or more characters it parses numeric pieces of that code and loads matching
 * hesab rows into a QueryDataSet. It shows those rows in a full-screen proforma dialog, then saves
 * and closes the dataset and reloads the owner with fill_form(-1). With shorter text it either
 * reports through outer.inee and exits, or pops up five items whose listeners receive this adapter
 * so they can reach the owner through outer.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.ComponentOrientation;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import variables.pub_var;

/* KeyAdapter: on Enter opens the proforma dialog or the goods-by-year menu,
   exits on Escape */
class kharid_kha_jb_proform_keyAdapter extends KeyAdapter {
    final kharid_kha outer;

    kharid_kha_jb_proform_keyAdapter(kharid_kha owner) {
        this.outer = owner;
    }

    /**
     * Escape and Enter are tested one after the other without a return, so after exit_proc(0) the
     * Enter test still runs but cannot match the same key code.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            outer.exit_proc(0);
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The length counts the untrimmed text, so padding spaces count toward the
            // ten-character cutoff.
            if (outer.vgood_cod.getText().length() >= 10) {
                // Each piece is trimmed before Integer.valueOf; a piece that is not an integer
                // throws NumberFormatException and nothing below runs.
                int tkol_cod = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 1, 4).trim());
                int tmoin_cod = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 6, 4).trim());
                // Same value as tkol_cod, stored on the owner because the query below reads
                // outer.tkol.
                outer.tkol = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 1, 4).trim());
                QueryDataSet qd = new QueryDataSet();
                pub_var.query(qd, "select    *  from hesab  where kol=" + outer.tkol + " and moin<>0 and taf=0 order by moin");
                qd.open();
                qd.setRowId("moin", true);
                // The decorated flag is static and only affects dialogs built while it is on, so
                // it is set just around the proforma construction and cleared right after.
                JDialog.setDefaultLookAndFeelDecorated(true);
                JDialog jd = new proforma(null, "\u062c\u062f\u06cc\u062f", true, qd, tkol_cod, tmoin_cod);
                // Expects the layered pane to already hold a component at index 1, otherwise
                // getComponent throws ArrayIndexOutOfBoundsException.
                jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
                JDialog.setDefaultLookAndFeelDecorated(false);
                // A 1366 by 768 Scr_Size gives a 1366 by 718 dialog, placed at the top-left
                // corner.
                jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height - 50);
                int x = (Toolkit.getDefaultToolkit().getScreenSize().width - (pub_var.Scr_Size.width - 100)) / 2;
                int y = Toolkit.getDefaultToolkit().getScreenSize().height;
                jd.setLocation(0, 0);
                jd.setVisible(true);
                // Saving and closing come after setVisible so that edits made to qd in the dialog
                // are written before the dataset is released.
                qd.saveChanges();
                qd.close();
                jd = null;
                outer.fill_form(-1);
            } else {
                JDialog hes1 = null;
                int x = 0;
                // A blank kala_varedat ends the menu path with a message and exit_proc(-1) instead
                // of the popup.
                if (pub_var.kala_varedat.trim().length() == 0) {
                    JOptionPane.showMessageDialog(outer.inee, "\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
                    outer.exit_proc(-1);
                } else {
                    JPopupMenu vaz = new JPopupMenu();
                    JMenuItem vaz1 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u0686\u0647\u0627\u0631 \u0633\u0627\u0644 \u06af\u0630\u0634\u062a\u0647 \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
                    JMenuItem vaz2 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u0633\u0647 \u0633\u0627\u0644 \u06af\u0630\u0634\u062a\u0647 \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
                    JMenuItem vaz3 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u062f\u0648 \u0633\u0627\u0644 \u06af\u0630\u0634\u062a\u0647 \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
                    JMenuItem vaz4 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u06cc\u06a9 \u0633\u0627\u0644 \u06af\u0630\u0634\u062a\u0647 \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
                    JMenuItem vaz5 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u0633\u0627\u0644 \u062c\u0627\u0631\u06cc \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
                    vaz1.setFont(pub_var.times_plain20);
                    vaz2.setFont(pub_var.times_plain20);
                    vaz3.setFont(pub_var.times_plain20);
                    vaz4.setFont(pub_var.times_plain20);
                    vaz4.setFont(pub_var.times_plain20);
                    vaz5.setFont(pub_var.times_plain20);
                    vaz1.setBackground(pub_var.tosi);
                    vaz2.setBackground(pub_var.tosi);
                    vaz3.setBackground(pub_var.tosi);
                    vaz4.setBackground(pub_var.tosi);
                    vaz5.setBackground(pub_var.tosi);
                    vaz1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz.add(vaz1);
                    vaz.addSeparator();
                    vaz.add(vaz2);
                    vaz.addSeparator();
                    vaz.add(vaz3);
                    vaz.addSeparator();
                    vaz.add(vaz4);
                    vaz.addSeparator();
                    vaz.add(vaz5);
                    vaz.requestFocus(true);
                    // Placed relative to jPanel1 at x = Scr_Size.width - 335 and y = 130, for
                    // example x = 1031 when the width is 1366.
                    vaz.show(outer.jPanel1, pub_var.Scr_Size.width - 350 + 15, 130);
                    // Listeners can be attached after show because JPopupMenu.show returns without
                    // waiting for a choice.
                    vaz1.addActionListener(new kharid_kha_jb_proform_key_vaz1_actionAdapter(this));
                    vaz2.addActionListener(new kharid_kha_jb_proform_key_vaz2_actionAdapter(this));
                    vaz3.addActionListener(new kharid_kha_jb_proform_key_vaz3_actionAdapter(this));
                    vaz4.addActionListener(new kharid_kha_jb_proform_key_vaz4_actionAdapter(this));
                    vaz5.addActionListener(new kharid_kha_jb_proform_key_vaz5_actionAdapter(this));
                }
            }
        }
    }
}
