/*
 * Handles keys in the invoice-number field: Escape exits, F1 opens the help list, and Enter loads
 * that invoice's rows into the owner's dataset and table. Enter fills the header fields and totals
 * from the first row, then moves the owner to stage 1 so focus goes to vfactdate. A blank field
 * loads nothing and fills vfactdate from pub_var.date_roz. Any failure while loading clears the
 * number, shows a message and carries on as if it were blank.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class tolid_vfactno_keyAdapter extends KeyAdapter
{
  private final tolid owner;

  tolid_vfactno_keyAdapter(tolid owner)
  {
    this.owner = owner;
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e) {
    // Escape calls owner.exit_proc(-1); the checks below still run for the same event.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      this.owner.exit_proc(-1);
    JDialog jd;
    int height;
    int width;
    if (e.getKeyCode() == KeyEvent.VK_F1) {
      // Cleared before the help dialog opens, so only a nonzero value left afterwards is copied
      // into vfactno.
      pub_var.temp_int = 0;
      Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
      // 95.5% of the screen height, full width; a 1080-pixel screen gives 1080*955/1000 = 1031.
      height = scr_dim.height * 955 / 1000;
      width = scr_dim.width;
      jd = new help_tolid(null, "inee", true);
      jd.setSize(width, height);
      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jd.setTitle("");
      jd.setVisible(true);
      if (pub_var.temp_int != 0) {
        this.owner.vfactno.setText(String.valueOf(pub_var.temp_int));
        this.owner.vfactno.requestFocus(true);
      }
    }
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      int fnno;
      if (this.owner.vfactno.getText().trim().length() == 0) {
        fnno = 0;
        this.owner.vfactdate.setText(tolid.substr(pub_var.date_roz, 1, 10));
      }
      else {
        // Text that is not an integer throws here, outside the try, so the rest of the Enter
        // handling does not run.
        fnno = new Integer(this.owner.vfactno.getText().trim()).intValue();
        try {
          this.owner.queryDataSet1.close();
          // fnno is an int, so only digits are joined into the query text.
          pub_var.query(this.owner.queryDataSet1, "select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san  ,cash  ,tot_mab ,tot_ted  ,user_nam ,user_date from tolid  where factno=" + fnno);

          this.owner.queryDataSet1.open();
          this.owner.queryDataSet1.setRowId("factno", true);
          this.owner.queryDataSet1.first();

          this.owner.last_frm.setTitle(this.owner.queryDataSet1.getString("user_date") + " \u0645\u0648\u0631\u062e\u0647 " + this.owner.queryDataSet1.getString("user_nam") + " \u0627\u062e\u0631\u06cc\u0646 \u0627\u0635\u0644\u0627\u062d \u062a\u0648\u0633\u0637 ");
        }
        catch (Exception eee)
        {
          // Any failure while loading counts as a blank number from here on, so the header fields
          // below are left unfilled.
          fnno = 0;
          this.owner.vfactno.setText(" ");
          JOptionPane.showMessageDialog(null, "\u0627\u06cc\u0646 \u0634\u0645\u0627\u0631\u0647 \u062f\u0631 \u0646\u0638\u0631 \u06af\u0631\u0641\u062a\u0647 \u0646\u0645\u06cc\u0634\u0648\u062f \u0648 \u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u06cc\u0627\u0644 \u0645\u0627\u0634\u06cc\u0646 \u0628\u062c\u0627\u06cc \u0627\u0646 \u062f\u0631 \u0646\u0638\u0631 \u06af\u0631\u0641\u062a\u0647 \u0645\u06cc\u0634\u0648\u062f");
        }
      }

      try
      {
        // The table is bound on every Enter, including when no invoice was loaded.
        this.owner.jdbTable1.setDataSet(this.owner.queryDataSet1);
        this.owner.queryDataSet1.first();
        // Header fields, totals and the accounting-document number come from the first row only
        // when an invoice number was loaded.
        if (fnno != 0) {
          this.owner.last_date = this.owner.queryDataSet1.getString("factdate");
          this.owner.vfactdate.setText(this.owner.queryDataSet1.getString("factdate").trim());
          this.owner.tot_mab.setText(this.owner.nf.format(this.owner.queryDataSet1.getBigDecimal("tot_mab")));
          this.owner.tot_ted.setText(this.owner.nf.format(this.owner.queryDataSet1.getBigDecimal("tot_ted")));
          this.owner.current_snno = this.owner.queryDataSet1.getInt("sanadno");
          this.owner.lbl_current_snno.setText(" \u0633\u0646\u062f \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc = " + this.owner.current_snno);

          this.owner.set_tah_jam();
        }
      } catch (Exception e1) {
        JOptionPane.showMessageDialog(null, e1.getMessage());
      }
      this.owner.vfactno.setBackground(Color.white);
      // Stage 1 makes the next window activation focus vfactdate.
      this.owner.san_date_table = 1;
      this.owner.vfactdate.setBackground(Color.orange);
      this.owner.vfactdate.requestFocus(true);
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }
}
