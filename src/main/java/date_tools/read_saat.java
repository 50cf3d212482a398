/*
 * A dialog whose construction shows a message box with get_roze_adi's result for a fixed date and
 * time, followed by "Tatil" when pub_var.noe_roz is 0 and "Adi" otherwise.
 */
package date_tools;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import variables.pub_var;

public class read_saat extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  public read_saat(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds a non-modal instance owned by a new Frame.
   */
  public read_saat() {
    this(new Frame(), "read_saat", false);
  }

  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    getContentPane().add(panel1);
       // Concatenation runs get_roze_adi before reading pub_var.noe_roz, and the box appears
       // inside jbInit, before pack.
       JOptionPane.showMessageDialog(null," roz = "+
           new get_roze_hozor().get_roze_adi("1400-11-09","09:24:49")+
            "   "+ (pub_var.noe_roz==0?"Tatil":"Adi"));
  }
}
