/*
 * Handles keys on kharid's jdbTable1 grid, which is bound to queryDataSet1. Navigation keys move
 * the dataset cursor page by page or to either end, and function keys start form actions: F4
 * waybill entry, F5 and F9 focus moves, F6 printing, F10 show_dafater, F11 deletion after
 * confirmation, and F12 toggling check_box_tasv. Insert and Delete add or remove rows through
 * kharid's add_end, add_befo and del_art. The cell editors kharid_tf_bon_keyAdapter and
 * kharid_tf_fi_keyAdapter set kharid.send_f2, and this handler consumes that flag on the next key
 * press. Enter and F1 are rewritten to F2 before the table handles them.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import teltevia.chap_forosh;

import variables.pub_var;

class kharid_jdbTable1_keyAdapter extends KeyAdapter{
  private final kharid outer;

  kharid_jdbTable1_keyAdapter(kharid kharid1) {
    outer = kharid1;
  }

  public void keyTyped(KeyEvent e){

  }
  public void keyPressed(KeyEvent e)
  {
    // After a cell editor sets send_f2, the next key press is rewritten to F2 unless it is an
    // arrow, Insert, Delete, Escape or F5. The flag is cleared first, so only that single key is
    // affected.
    if (outer.send_f2)
    {
      outer.send_f2=false;
      if (e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN
          && e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT
          && e.getKeyCode() != KeyEvent.VK_INSERT && e.getKeyCode() != KeyEvent.VK_DELETE && e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyCode() != KeyEvent.VK_F5 )
        e.setKeyCode(KeyEvent.VK_F2);
    }

    switch (e.getKeyCode()) {

      case KeyEvent.VK_PAGE_UP:
        e.consume();
        // Moves the cursor line_per_page rows back. For example, with 15 lines per page, 15 calls
        // to prior() are made, and at the first row these calls simply leave the cursor where the
        // dataset stops.
        for (int i = 1; i <= outer.line_per_page; i++) {
          outer.queryDataSet1.prior();
        }
        break;
      case KeyEvent.VK_PAGE_DOWN:
        e.consume();
        for (int i = 1; i <= outer.line_per_page; i++) {
          outer.queryDataSet1.next();
        }
        break;

      case KeyEvent.VK_HOME:
        e.consume();
        if (outer.queryDataSet1.getRowCount() >= 1)
          outer.queryDataSet1.first();
        break;
      case KeyEvent.VK_END:
        e.consume();

        // The while loop calls next() until it returns false, which leaves the cursor on the last
        // row. On an empty dataset nothing runs.
        if (outer.queryDataSet1.getRowCount() >= 1) {
          while (outer.queryDataSet1.next());
        }
        break;

      case KeyEvent.VK_DOWN:
        // getRow counts from zero, so on the last row the Down key is consumed and the cursor does
        // not go below it.
        if (outer.queryDataSet1.getRow() == outer.queryDataSet1.getRowCount() - 1)
        e.consume();
        break;
      case KeyEvent.VK_ESCAPE:
        outer.exit_proc( 0);
        break;
      case KeyEvent.VK_SPACE:
        e.consume();
        break;
      case KeyEvent.VK_ENTER:
        e.setKeyCode(KeyEvent.VK_F2);
        break;
      case KeyEvent.VK_F1:
        e.setKeyCode(KeyEvent.VK_F2);
        break;
      case KeyEvent.VK_F3:
        e.consume();
        break;
      case KeyEvent.VK_F4:
        e.consume();
        if (outer.vfactno.getText().trim().length() != 0)
        {
          // sabt_barname leaves its result in pub_var.temp_str, which is read on the next line; it
          // stays empty when there are no waybills.
          pub_var.temp_str = "";
          outer.sabt_barname(1, new Integer(outer.vfactno.getText().trim()));
          outer.txt_haml.setText(pub_var.temp_str);
          // The comparison runs only when the waybill total is non-blank, and both totals are
          // passed through pub_var.remove_kama before being parsed as BigDecimal. If the waybills
          // exceed the invoice, the gap is added to the last row's tedad: with tot_ted 100 and
          // txt_haml 120, tedad grows by 20. set_tah_jam then runs.
          if (outer.txt_haml.getText().trim().length() != 0 && new BigDecimal(pub_var.remove_kama( outer.tot_ted.getText().trim())).
              compareTo(new BigDecimal(pub_var.remove_kama( outer.txt_haml.getText().trim()))) < 0)
          {
            JOptionPane.showMessageDialog(null,
                                          "جمع حمل شده بزرگتر از جمع فاکتور میباشد لذا ستون تعداد اصلاح میگردد ");
            outer.queryDataSet1.last();
            outer.queryDataSet1.setBigDecimal("tedad", outer.queryDataSet1.getBigDecimal("tedad").add(new BigDecimal(pub_var.
                remove_kama( outer.txt_haml.getText().trim())).
                add( (new BigDecimal(pub_var.remove_kama( outer.tot_ted.getText().trim()))).negate())));
            outer.set_tah_jam();

          }
        }
        else
        {
          JOptionPane.showMessageDialog(null,
                                        " قبل از ثبت فاکتور امکان ثبت بارنامه نمی باشد");
        }

        break;

      case KeyEvent.VK_F5:
        {
          // With limit 2 and sub_limit 4, F5 is refused. Focus goes to txt_darsad_takhfif, and the
          // return skips the F5 steps below.
          if (pub_var.limit == 2 && pub_var.sub_limit == 4) {
            JOptionPane.showMessageDialog(null,
                                          "امکان پذیر نیست");
            e.consume();
            outer.txt_darsad_takhfif.setBackground(Color.white);
            outer.txt_darsad_takhfif.requestFocus(true);
            return;
          }

          // Sets san_date_table to 5 before focus moves to txt_hamll_cod. The cell editors set it
          // to 4.
          outer.san_date_table=5;
          e.consume();
          outer.txt_hamll_cod.setBackground(Color.white);
          outer.txt_hamll_cod.requestFocus(true);
          break;
        }

      case KeyEvent.VK_F6:
        e.consume();
        new chap_forosh(null,"",true,outer.queryDataSet1,3);
        break;

      case KeyEvent.VK_F10:
        {
          e.consume();
          outer.show_dafater();

          break;
        }

      case KeyEvent.VK_F9:
        e.consume();
        outer.txt_darsad_takhfif.setBackground(Color.white);
        outer.txt_darsad_takhfif.requestFocus(true);
        break;
      case KeyEvent.VK_F11:
        {
          // حذف فاکتور جاری
          JDialog Conf_dlg = new peigam(null, "Invalid",
                                        "آيا مايل به حذف اين سند ميباشيد ؟",
                                        true, 295, 230,
                                        2);
          Conf_dlg.setVisible(true);
          Conf_dlg.dispose();
          // Deletion goes ahead only if the peigam dialog left pub_var.answer true. temp_int -1
          // and the invoice number in temp_str are set before exit_proc(-1).
          if (pub_var.answer)
          {
            pub_var.temp_int = -1;
            pub_var.temp_str = outer.vfactno.getText().trim();

            outer.exit_proc( -1);
          }
          break;
        }

      case KeyEvent.VK_F12:
        e.consume();
        if (outer.check_box_tasv.isSelected())
          outer.check_box_tasv.setSelected(false);
        else
          outer.check_box_tasv.setSelected(true);

        break;

      case KeyEvent.VK_DELETE: // delete

        // After del_art the key code becomes Enter, and the totals are recomputed with
        // set_tah_jam.
        outer.del_art(e);
        e.setKeyCode(KeyEvent.VK_ENTER);
        outer.set_tah_jam();
        break;

      case KeyEvent.VK_INSERT: // insert
        // With no modifier keys held, Insert adds a row at the end through add_end. With any
        // modifier it calls add_befo instead. The key event is consumed in both cases.
        if (e.getModifiersEx() == 0)
           outer.add_end(e);
        else
            outer.add_befo(e);
        e.consume();
        break;
    }
  }

  public void keyReleased(KeyEvent e)
  {

  }
}
