/*
 * Handles key presses in the sar_goroh_ejra code field of a def_gorohe_kala_new form. Enter
 * normalises the text with the form's cp helper and moves on to dar_moanenat. F1 opens a def_kala
 * lookup dialog seeded from the current code, then writes back a code built from pub_var.kol_cod,
 * moin_cod and taf_cod when kol_cod is non-zero. F2 and Escape call exit_proc in the same way as
 * the form's other field adapters. item_no tracks the field that windowActivated should refocus.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_new_sar_goroh_ejra_keyAdapter extends KeyAdapter
{
    private final def_gorohe_kala_new outer;

    def_gorohe_kala_new_sar_goroh_ejra_keyAdapter(def_gorohe_kala_new outer)
    {
        this.outer = outer;
    }

    public void keyPressed(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
        case KeyEvent.VK_F2:
            if(outer.test_aghlam())
                outer.exit_proc(0);
            else
            {
                outer.item_no = 19;
                JOptionPane.showMessageDialog(null, "\u062A\u0645\u0627\u0645\u06CC \u0627\u0642\u0644\u0627\u0645 \u067E\u0631 \u0646\u0645\u06CC\u0628\u0627\u0634\u0646\u062F");
            }
            break;

        case KeyEvent.VK_ENTER:
            // The text passes through standard_check_name and then standard before it is stored
            // back, so the field always holds the normalised form before focus leaves it.
            String st = outer.cp.standard_check_name(outer.sar_goroh_ejra.getText());            st = outer.cp.standard(st);            outer.sar_goroh_ejra.setText(st);
            // 20 makes a later window activation land on dar_moanenat, the next field in the
            // chain.
            outer.item_no = 20;
            outer.sar_goroh_ejra.setBackground(Color.white);
            outer.dar_moanenat.setBackground(Color.ORANGE);
            outer.dar_moanenat.requestFocus(true);
            break;

        case KeyEvent.VK_ESCAPE:
            outer.exit_proc(1);
            break;

        case KeyEvent.VK_F1:
            JDialog hes1;
            String k = "";
            String m = "";
            // A blank field leaves k and m empty, so the dialog opens unseeded at the default
            // position.
            if (outer.sar_goroh_ejra.getText().trim().length() != 0)
            {
                st = outer.cp.standard(outer.sar_goroh_ejra.getText());
                // Two four-character pieces of the normalised code are taken at positions 1 and 6.
                // Integer.valueOf on a trimmed piece throws NumberFormatException if that piece is
                // not numeric.
                k = pub_var.substr(st, 1, 4);
                m = pub_var.substr(st, 6, 4);                
                // A piece whose value is zero becomes empty, so the dialog treats it as not given.
                if (Integer.valueOf(k.trim()).intValue() == 0)
                    k = "";
                if (Integer.valueOf(m.trim()).intValue() == 0)
                    m = "";
            }
            hes1 = new def_kala(null, "Issue Voucher", true, true, k, m, 0);
            hes1.setFont(pub_var.times_bold16);
            int x = 0;
            // The dialog moves further left as more pieces are given. With a width of 1280, x is
            // 600 when k is empty, 430 for k alone, and 280 for k and m. When m is given without
            // k, x stays at width minus 680.
            x = pub_var.Scr_Size.width - 680;
            if (k.length() != 0 && m.length() == 0)
                x = pub_var.Scr_Size.width - 850;
            if (k.length() != 0 && m.length() != 0)
                x = pub_var.Scr_Size.width - 1000;
            hes1.setLocation(x, 70);
            hes1.setVisible(true);
            hes1 = null;
            if (pub_var.kol_cod != 0)
            {                
                // The three pub_var codes are joined with hyphens; for example 12, 5 and 30 give
                // "12-5-30", which is normalised before it is written to the field.
                String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
                st = "";
                st = outer.cp.standard(code);
                outer.sar_goroh_ejra.setText(st);            
            }
            break;
        }
    }
}
