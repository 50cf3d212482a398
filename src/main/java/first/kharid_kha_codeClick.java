/*
 * Mouse handler for a kharid_kha form that branches on the length of the code typed in vgood_cod.
 * With ten or more characters it reads two numeric parts of that code and loads the matching hesab
 * rows. The user edits them in a modal proforma dialog, after which the handler saves the dataset
 * and refills the form through fill_form(-1). With a shorter code it needs pub_var.kala_varedat to
 * be set. If that is blank it reports this and calls exit_proc(-1); otherwise it shows a five-item
 * right-to-left popup whose items all forward to one shared
 * kharid_kha_jb_proform_click_popup_items.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.ComponentOrientation;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import variables.pub_var;

class kharid_kha_codeClick extends MouseAdapter {
    final kharid_kha outer;

    kharid_kha_codeClick(kharid_kha outer) {
        this.outer = outer;
    }

    public void mouseClicked(MouseEvent e) {
         // Ten characters is the least length for which both substr calls below, starting at 1 and
         // 6 with length 4, read a full part. Each trimmed part must be digits, or Integer.valueOf
         // throws NumberFormatException.
         if (outer.vgood_cod.getText().length()>=10) {
             int tkol_cod = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 1, 4).trim()).intValue();
             int tmoin_cod = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 6, 4).trim()).intValue();
             // outer.tkol gets the same value as tkol_cod, and it is outer.tkol that the query
             // filters on.
             outer.tkol = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 1, 4).trim()).intValue();

             QueryDataSet qd = new QueryDataSet();
             // Selects the hesab rows under that kol with a nonzero moin and a taf of 0, sorted by
             // moin; the int is concatenated straight into the SQL text.
             pub_var.query(qd, "select    *  from hesab  where kol=" + outer.tkol + " and moin<>0 and taf=0 order by moin");
             qd.open();
             qd.setRowId("moin", true);
             // Decoration is switched on only while the proforma dialog is built and switched off
             // right after, so dialogs created later keep the default frame.
             JDialog.setDefaultLookAndFeelDecorated(true);
             JDialog jd = new proforma(null, "جدید", true, qd, tkol_cod, tmoin_cod);
             jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
             JDialog.setDefaultLookAndFeelDecorated(false);
             jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height - 50);
             int x = (Toolkit.getDefaultToolkit().getScreenSize().width - (pub_var.Scr_Size.width - 100)) / 2;
             int y = Toolkit.getDefaultToolkit().getScreenSize().height;
             jd.setLocation(0, 0);
             // The dialog is modal, so this call blocks until it closes; saveChanges and close
             // then act on whatever the user edited in it.
             jd.setVisible(true);
             qd.saveChanges();
             qd.close();
             jd = null;
             outer.fill_form(-1);
         } else {
             JDialog hes1 = null;
             int x = 0;
             // A blank kala_varedat, even one made only of spaces, stops the whole form.
             if (pub_var.kala_varedat.trim().length() == 0) {
                 JOptionPane.showMessageDialog(outer.inee, "بخش تعاریف -  پارامترهای سیستم پر نشده");
                 outer.exit_proc(-1);
             } else {
                  JPopupMenu vaz = new JPopupMenu();
                  // Create some menu items for the popup
                  JMenuItem vaz1 = new JMenuItem("کالاهای چهار سال گذشته این پرونده");
                  JMenuItem vaz2 = new JMenuItem("کالاهای سه سال گذشته این پرونده");
                  JMenuItem vaz3 = new JMenuItem("کالاهای دو سال گذشته این پرونده");
                  JMenuItem vaz4 = new JMenuItem("کالاهای یک سال گذشته این پرونده");
                  JMenuItem vaz5 = new JMenuItem("کالاهای سال جاری این پرونده");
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
                  // Add menu items to the popup
                  vaz.add(vaz1);    vaz.addSeparator();
                  vaz.add(vaz2);    vaz.addSeparator();
                  vaz.add(vaz3);    vaz.addSeparator();
                  vaz.add(vaz4);    vaz.addSeparator();
                  vaz.add(vaz5);
                  vaz.requestFocus(true);
                  // The popup is placed relative to jPanel1 at x = width - 335 and y = 130; with a
                  // Scr_Size.width of 1280 that puts it at x 945.
                  vaz.show(outer.jPanel1,pub_var.Scr_Size.width - 350  + 15, 130);
                  // One items object serves every menu item, and each item gets both a mouse
                  // listener and an action listener built on it.
                  kharid_kha_jb_proform_click_popup_items items = new kharid_kha_jb_proform_click_popup_items(outer);
                  vaz1.addMouseListener(new kharid_kha_jb_proform_click_vaz1_mouseAdapter(items));
                  vaz1.addActionListener(new kharid_kha_jb_proform_click_vaz1_actionAdapter(items));
                  vaz2.addMouseListener(new kharid_kha_jb_proform_click_vaz2_mouseAdapter(items));
                  vaz2.addActionListener(new kharid_kha_jb_proform_click_vaz2_actionAdapter(items));
                  vaz3.addMouseListener(new kharid_kha_jb_proform_click_vaz3_mouseAdapter(items));
                  vaz3.addActionListener(new kharid_kha_jb_proform_click_vaz3_actionAdapter(items));
                  vaz4.addMouseListener(new kharid_kha_jb_proform_click_vaz4_mouseAdapter(items));
                  vaz4.addActionListener(new kharid_kha_jb_proform_click_vaz4_actionAdapter(items));
                  vaz5.addActionListener(new kharid_kha_jb_proform_click_vaz5_actionAdapter(items));
                  vaz5.addMouseListener(new kharid_kha_jb_proform_click_vaz5_mouseAdapter(items));
             }
         }
    }
}
