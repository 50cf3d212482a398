/*
 * Handles keys in txt_hamll_cod. Enter looks the code up through cod_pars.standard_check_name and
 * shows pub_var.name_hesab beside it. A known code leads to txt_haml, while an empty field sets
 * txt_haml to "0" and skips to txt_mola. F1 opens a def_bedehkar dialog and takes the chosen code
 * from pub_var.temp_str; Escape returns to jdbTable1.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class KharidHamllKeyAdapter extends KeyAdapter {
  private final kharid outer;
  KharidHamllKeyAdapter(kharid outer){this.outer=outer;}

  public void keyPressed(KeyEvent e) {
    String last;
    JDialog hes1 = null;
    int x;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
        last = outer.txt_hamll_cod.getText();
        if (last.trim().length() != 0) {
          outer.cod = outer.cod_pars.standard_check_name(outer.txt_hamll_cod.getText());
          outer.txt_hamll_cod.setText(outer.cod);
          outer.txt_hamll_nam.setText(new StringBuffer().append(" ").append(pub_var.
              name_hesab).toString());
          pub_var.temp_str = outer.cod;
          // An empty name counts as an unknown code: the shared values are cleared and the field
          // gets back exactly what was typed.
          if (pub_var.name_hesab.trim().length() == 0) {
            pub_var.temp_str = "";
            pub_var.name_hesab = "";
            outer.txt_hamll_nam.setText(" ");
            outer.txt_hamll_cod.setText(last);
            outer.txt_hamll_cod.requestFocus(true);
          }
          else {
            outer.txt_hamll_cod.setBackground(Color.orange.darker());
            outer.txt_haml.setBackground(Color.white);
            // Commas are stripped so the amount can be edited and parsed as a plain number on the
            // next Enter.
            outer.txt_haml.setText(pub_var.remove_kama(outer.txt_haml.getText().trim()));
            outer.txt_haml.requestFocus(true);
          }
        }
        else {
          outer.txt_hamll_cod.setBackground(Color.orange.darker());
          outer.txt_haml.setText("0");
          outer.txt_mola.setBackground(Color.white);
          outer.txt_mola.requestFocus(true);
        }
        break;

      case KeyEvent.VK_ESCAPE:
        outer.txt_hamll_cod.setBackground(Color.orange.darker());
        outer.jdbTable1.requestFocus(true);
        break;

      case KeyEvent.VK_F1:
        hes1 = null;
        x = 0;
        pub_var.temp_str = "";
        hes1 = new def_bedehkar(null, "", true, "", "yes");
        hes1.setSize(new Dimension(pub_var.Scr_Size.width, 710));
        hes1.setLocation(0, 0);
        // temp_str is cleared before the dialog opens, read once setVisible returns, and passed to
        // cod_pars.standard to fill the field.
        hes1.setVisible(true);
        hes1.dispose();
        hes1 = null;
        outer.san_date_table = 5;
        outer.txt_hamll_cod.requestFocus(true);
        outer.cod = outer.cod_pars.standard(pub_var.temp_str);
        outer.txt_hamll_cod.setText(outer.cod);
        break;
    }
  }
}
