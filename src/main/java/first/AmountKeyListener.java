package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class AmountKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    AmountKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        // mab stays 0 until a parse succeeds, and it is only read after a successful parse.
        double mab = 0;

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                try {
                    // Double.valueOf throws NumberFormatException on text it cannot read, an empty
                    // string included, and it accepts forms such as 1e3 (1000.0). The break inside
                    // the catch leaves the whole switch, so the format and focus lines below are
                    // skipped.
                    Double D = Double.valueOf(pub_var.remove_kama(owner.txt_mablagh.getText().trim()));
                    mab = D.doubleValue();
                } catch (NumberFormatException nfe) {
                    owner.txt_mablagh.setText(" ");
                    owner.item_no = 12;
                    JOptionPane.showMessageDialog(null,
                            "به جز عدد کاراکتر دیگری مورد قبول نیست");
                    break;
                }
                owner.txt_mablagh.setText(owner.nf.format(mab));
                owner.txt_mablagh.setBackground(pub_var.tosi);
                owner.txt_sayad_shenase.setBackground(Color.yellow.darker());
                owner.item_no = 12;
                owner.txt_sayad_shenase.requestFocus(true);
                break;

            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    try {
                        Double D = Double.valueOf(pub_var.remove_kama(owner.txt_mablagh.getText().trim()));
                        mab = D.doubleValue();
                        owner.txt_mablagh.setText(owner.nf.format(mab));
                        owner.exit_proc(0);
                    } catch (NumberFormatException nfe) {
                        // sw is set back to false so that it no longer shows the success that
                        // test_aghlam reported a moment earlier.
                        owner.sw=false;
                        owner.txt_mablagh.setText(" ");
                        owner.item_no = 12;
                        JOptionPane.showMessageDialog(null,
                                "به جز عدد کاراکتر دیگری مورد قبول نیست");
                        break;
                    }

                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 12;
                }
                break;
        }
    }
}
