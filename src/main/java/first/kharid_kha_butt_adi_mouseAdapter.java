/*
 * On a click, asks whether another file is needed for the report, and on yes lists sherk_nam rows
 * with code above zero in a picker. It then has the owner connect using the shared
 * pub_var.temp_int and load that file's sales. In every case that does not return early, it ends
 * by showing show_kholase_forosh built from the owner's qds_riz and qds_riz_other.
 */
package first;

import date_tools.def_bongah_liste;
import date_tools.if_chap;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

import variables.pub_var;

class kharid_kha_butt_adi_mouseAdapter extends MouseAdapter {
  private final kharid_kha owner;

  kharid_kha_butt_adi_mouseAdapter(kharid_kha owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {

    JDialog Conf_dlg = new if_chap(null, "Invalid",
            "آیا به پرونده دیگری جهت گزارش نیاز دارید؟ ",
            true, (pub_var.Scr_Size.width - 300) / 2, 230);
    Conf_dlg.setVisible(true);

    // pub_var.answer is read once setVisible returns, so the dialog must have set it by then. Only
    // a yes loads a second file, and the summary opens either way, if that file opens.
    if (pub_var.answer) {

      java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
      int width = scr_dim.width;
      int height = scr_dim.height * 90 / 100;
      JDialog bon_templat = new def_bongah_liste(null, " اسامی پرونده ها", true,
              "select  name , code  from  parvandeh.sherk_nam where code>0 order by code", 1);
      // The picker's height is a percentage of an already reduced value: on a 1000-pixel-tall
      // screen, height is 900, so the dialog is 810 tall and placed at y = 108.
      bon_templat.setLocation(width * 12 / 100, height * 12 / 100);
      bon_templat.setSize(width * 40 / 100, height * 90 / 100);
      bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      bon_templat.setTitle("");
      bon_templat.setVisible(true);
      bon_templat = null;

      // If the connection fails, the confirm dialog is disposed and no summary opens.
      if (!owner.other_connect(pub_var.temp_int)) { Conf_dlg.dispose(); return; }
      owner.get_forosh_adi_and_ghanoni_other_parvandeh();

    }
    Conf_dlg.dispose();

    // The last argument is 1 here and 2 in the ghan adapter.
    owner.hes1 = new show_kholase_forosh(null, "    F8 = Print  ", true, owner.qds_riz, owner.qds_riz_other, 1);
    owner.hes1.setSize(new java.awt.Dimension(pub_var.Scr_Size.width, pub_var.Scr_Size.height * 95 / 100));
    owner.hes1.setLocation(0, 0);
    owner.hes1.setVisible(true);
    owner.hes1.dispose();
    owner.hes1 = null;


  }
}
