/*
 * On a click, refuses to issue a new voucher if any of thirteen related voucher codes built from
 * the parent's goods code already exists; each code is a leading part of parent.vgood_cod plus a
 * suffix, checked with parent.test_sanad. When none exists, three account codes from the parent's
 * text fields are normalized into shared pub_var fields. Only if all three are fourteen characters
 * long is the sanad_mix value of the parent's current dataset row passed to parent.issu_snd_mix,
 * after which parent.sw_quit is set.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_old_confirm extends MouseAdapter {
    /**
     * Form that supplies the goods code, the account text fields, the code parser, the dataset and
     * the voucher methods this handler calls.
     */
    private final kharid_kha_old parent;

    kharid_kha_old_confirm(kharid_kha_old parent) {
        this.parent = parent;
    }

    public void mouseClicked(MouseEvent e) {
        int san_mix;
        String test_cod = "";
        boolean sodor;
            // a new voucher may only be issued if none of these related vouchers exists yet
            sodor = true;
            // Each suffix is padded with spaces to four characters, so "8" gets three trailing
            // spaces and lines up with the two-digit suffixes; every check runs even after an
            // earlier one has set sodor to false.
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "14  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "15  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "17  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "8   ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "16  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "21  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "5   ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "4   ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "20  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "31  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "32  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "33  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }
            test_cod = pub_var.substr(parent.vgood_cod.getText(), 1, 10) + "34  ";
            if(parent.test_sanad(test_cod))
            {
                sodor = false;
            }

            if(!sodor)
            {
                JOptionPane.showMessageDialog(null, "به علت وجود سند  از قبل ثبت شده امکان صدور سند جدید وجود ندارد");
            }
            else
            {
            // The normalized codes are written to pub_var before the length test, so they replace
            // earlier values even when the test fails.
            pub_var.sar_goroh_ejra =parent.cp.standard(parent.txt_goroh_ejra_hes.getText());
            pub_var.sar_moanenat=parent.cp.standard(parent.txt_moavenat_hes.getText());
            pub_var.sar_sahamdar=parent.cp.standard(parent.txt_sahamdar_hes.getText());
            // An empty or partly filled field gives a length other than 14 and ends in the warning
            // below without issuing anything.
            if (pub_var.sar_goroh_ejra.length() == 14 &&
                    pub_var.sar_moanenat.length() == 14 &&
                    pub_var.sar_sahamdar.length() == 14) {

                // The mix number comes from whatever row queryDataSet1 is positioned on when the
                // click happens.
                san_mix = parent.queryDataSet1.getInt("sanad_mix");
             parent.issu_snd_mix(san_mix);

             parent.sw_quit = true;

             }
            else
            {
            JOptionPane.showMessageDialog(null, "کد حساب گروه اجرائی یا معاونت یا سهامداران  در فاکتور خرید تعریف نشده ");
        }

        }


    }
}
