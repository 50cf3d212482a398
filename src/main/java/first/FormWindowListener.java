/*
 * Ties the dialog's window events to its field state. Closing the window runs exit_proc(1), which
 * disposes without saving. Each activation puts focus and the darker-yellow highlight back on the
 * field numbered in form.item_no. The key listeners and the save button keep item_no current,
 * numbering the fields 1 to 10 in Enter order.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** calls exit on close and restores the focused field on activation */
class FormWindowListener extends WindowAdapter {
  /** adaptee */
  private final def_hes_jary_new form;

  /** Constructor
     * @param form owning dialog
     */
    FormWindowListener(def_hes_jary_new form) {
        this.form = form;
    }

  public void windowClosing(WindowEvent e)
  {
       form.exit_proc(1);
  }



  public void windowActivated(WindowEvent e)
  {
    // 1 txt_bank, 2 txt_noe, 3 txt_nam_saheb, 4 txt_shobe_nam, 5 txt_shobe_cod, 6 txt_hesabno, 7
    // txt_cod_nazd, 8 txt_cod_bank, 9 txt_adr, 10 txt_tel. Any other value changes nothing. Only
    // the target is highlighted, and other fields keep their colours.
    switch (form.item_no)
    {
      case 1:
          form.txt_bank.setBackground (Color.yellow.darker());
          form.txt_bank.requestFocus(true);
          break;


      case 2:
          form.txt_noe.setBackground (Color.yellow.darker());
          form.txt_noe.requestFocus(true);
          break;


      case 3:
          form.txt_nam_saheb.requestFocus(true);
          form.txt_nam_saheb.setBackground(Color.yellow.darker());
          break;
      case 4:
          form.txt_shobe_nam.requestFocus(true);
          form.txt_shobe_nam.setBackground(Color.yellow.darker());
          break;
      case 5:
          form.txt_shobe_cod.requestFocus(true);
          form.txt_shobe_cod.setBackground(Color.yellow.darker());
          break;
      case 6:
          form.txt_hesabno.requestFocus(true);
          form.txt_hesabno.setBackground(Color.yellow.darker());
          break;

      case 7:
          form.txt_cod_nazd.requestFocus(true);
          form.txt_cod_nazd.setBackground(Color.yellow.darker());
          break;
      case 8:
          form.txt_cod_bank.requestFocus(true);
          form.txt_cod_bank.setBackground(Color.yellow.darker());
          break;

      case 9:
          form.txt_adr.requestFocus(true);
          form.txt_adr.setBackground(Color.yellow.darker());
          break;
      case 10:
          form.txt_tel.requestFocus(true);
          form.txt_tel.setBackground(Color.yellow.darker());
          break;

   }
  }



}
