package first;

import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_mandeh;
import date_tools.peigam;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import variables.pub_var;

public class kharid_kha_old extends JDialog {

  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0);

  BigDecimal v_ted;
  JDialog last_frm = this;
  int tsanad_mix = 0;
  String last_saheb_cod = "";
  String last_date = "";
  String last_good_cod = "";
  boolean send_f2 = false;
  JDialog pw = null;
  QueryDataSet qds_riz;
  QueryDataSet qds_adi;
  QueryDataSet qds_ghan;
  QueryDataSet qds_riz_other;
  QueryDataSet qds_adi_other;
  QueryDataSet qds_ghan_other;

  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();

  int san_date_table = 1;
  int rowno = 0;
  int colno = 0;
  JTextField vfactno = new JTextField(" ");

  JTextField vfactdate = new JTextField(" ");
  JTextField txt_goroh_ejra_hes = new JTextField(" ");
  JTextField txt_moavenat_hes = new JTextField(" ");
  JTextField txt_sahamdar_hes = new JTextField(" ");
  JLabel vsaheb_cod = new JLabel(" ");
  JLabel vsaheb_nam = new JLabel(" ");
  JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
  JLabel vgood_nam = new JLabel(" ");
  JLabel txt_meghdar = new JLabel(" ");
  JLabel txt_vahed = new JLabel(" ");
  JLabel txt_arzi = new JLabel(" ");
  JLabel txt_noe_arzi = new JLabel(" ");
  JLabel txt_riyal = new JLabel(" ");
  JLabel txt_nameh = new JLabel(" ");
  JTextField txt_par_date = new JTextField(" ");
  JLabel txt_Country = new JLabel(" ");
  JLabel txt_City = new JLabel(" ");
  JLabel txt_be_bandar = new JLabel(" ");
  JTextField txt_fact_no = new JTextField(" ");
  JTextField txt_Contin = new JTextField(" ");
  JTextField vtarkhis_cod = new JTextField(" ");
  JLabel vtarkhis_nam = new JLabel(" ");
  JTextField txt_seltetor = new JTextField(" ");
  JTextField txt_tamam = new JTextField(" ");
  JLabel tot_ted = new JLabel("");
  
  int current_snno = 0;
  JLabel lbl_last_factno = new JLabel(" ");
  JButton issu_sanad = new JButton("\u00a0\u00a0\u0635\u062f\u0648\u0631 \u0633\u0646\u062f \u00a0\u00a0",
		    new ImageIcon(pub_var.source_path+"/images/save.png"));  

  Color abi = new Color(0, 0, 120);

  code_pars cp = new code_pars();

  void get_last_fno() {
    QueryDataSet queryDataSet1 = new QueryDataSet();
    pub_var.query(queryDataSet1, "select * from shomareh");
    queryDataSet1.open();
    // Only the first row of the counter table is read; its kharid_kha column is shown as the last
    // invoice number.
    queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
    queryDataSet1.first();
    lbl_last_factno.setText(" \u0627\u062e\u0631\u06cc\u0646 \u0641\u0627\u06a9\u062a\u0648\u0631 =  " +
                            queryDataSet1.getInt("kharid_kha"));
        queryDataSet1.close();

  }
  	
  // sums the tedad column into tot_ted
  public void set_tah_jam() {
     if (queryDataSet1.getRowCount() != 0) {
       // The current row is remembered and restored at the end, so totalling does not move the
       // user's cursor.
       int r = queryDataSet1.row();
       queryDataSet1.first();

       // The first row's quantity is taken as is; only later rows are checked for null or empty
       // values.
       v_ted = queryDataSet1.getBigDecimal("tedad");
       while (queryDataSet1.next())
         if (queryDataSet1.getBigDecimal("tedad") != null &&
             queryDataSet1.getBigDecimal("tedad").toString().length() != 0)
           v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
       tot_ted.setText(nf.format(v_ted));
       // The two balance codes share the goods-code prefix and differ only in the suffix 1 or 2,
       // padded with three spaces.
       BigDecimal yek=new get_mandeh().get_mandeh_koli(  pub_var.substr(vgood_cod.getText(),1,10)+"1   ",3);
       yek=yek.abs();
       BigDecimal doo=new get_mandeh().get_mandeh_koli( pub_var.substr(vgood_cod.getText(),1,10)+"2   ",3);
       doo=doo.abs();

       if (tot_ted.getText().trim().length()!= 0)
         if (Integer.valueOf(pub_var.remove_kama(tot_ted.getText()).trim())!=0 ) {
               String sx=pub_var.remove_ashar(pub_var.remove_kama(tot_ted.getText().trim()));
               new BigDecimal(sx);
               yek.add(doo);
               BigDecimal javab=BigDecimal.ZERO;
               txt_tamam.setText(javab.toString());
             }

        jdbTable1.requestFocus(true);
       queryDataSet1.goToRow(r);
       jdbTable1.repaint();
     }
   }

   protected void add_befo(KeyEvent e) {
      // insertRow(true) places the new row before the current one, prefilled with supplier and
      // goods code.
      queryDataSet1.insertRow(true);
      queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
      queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
      queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
      jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
      send_f2 = true;
      // Rewriting the key to F2 makes the table open the editor on column 4 of the new row;
      // send_f2 records that this happened.
      e.setKeyCode(KeyEvent.VK_F2);
    }

    protected void add_end(KeyEvent e) {
      // Moving to the last row first makes insertRow(false) append after it.
      queryDataSet1.last();
      queryDataSet1.insertRow(false);
      queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
      queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
      queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
      san_date_table = 8;
      e.setKeyCode(KeyEvent.VK_F2);
      send_f2 = true;
      jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
    }

    protected void del_art(KeyEvent e) {
      int row = 0;
      row = queryDataSet1.row();

      // Column 0 is selected before deleting, then column 4 on the row that becomes current.
      jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
      queryDataSet1.deleteRow();
      row = queryDataSet1.row();

      san_date_table = 8;
      jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
    }

  /**
   * kodom == -1 closes at once without asking. Otherwise the question is asked only when rows
   * exist; with no rows the form stays open.
   */
  public void exit_proc(int kodom) {
    // The six side datasets are closed in this order; the first exception stops the rest and is
    // ignored.
    try {
     qds_riz.cancel();
     qds_riz.close();
     qds_riz_other.cancel();
     qds_riz_other.close();
     qds_ghan.cancel();
     qds_ghan.close();
     qds_adi.cancel();
     qds_adi.close();
     qds_ghan_other.cancel();
     qds_ghan_other.close();
     qds_adi_other.cancel();
     qds_adi_other.close();
   } catch (Exception ep) {}
    if (kodom == -1){
      queryDataSet1.cancel();
      last_frm.getContentPane().removeAll();
      dispose();
      System.gc();
    } else {
      if (queryDataSet1.rowCount() >= 1) {
        JDialog mess = new peigam(null, "Question",
          "\u0627\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 " +
          "\u0627\u062f\u0627\u0645\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u06cc\u0646 \u0641\u0631\u0645" +
          " \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f \u061f", true, 350, 230);
        mess.setVisible(true);
        mess.dispose();
        // Answering yes keeps the form open and returns focus to the table.
        if (pub_var.answer) {
           san_date_table = 12;
           jdbTable1.requestFocus(true);
           return;
        } else {
          queryDataSet1.cancel();
          last_frm.getContentPane().removeAll();
          dispose();
          System.gc();
        }
      }
    }
  }

  void end_sabt() {
    try {
      // The goods name is cut to at most 50 characters before it is written into rows.
      vgood_nam.setText(vgood_nam.getText().trim().length() > 50 ?
                        pub_var.substr(vgood_nam.getText().trim(), 1, 50) :
                        vgood_nam.getText().trim());
      boolean sw = false;
      queryDataSet1.first();

      // drop rows whose quantity is zero
      while (queryDataSet1.inBounds())
        if (queryDataSet1.getBigDecimal("tedad").intValue()==0 )
         queryDataSet1.deleteRow();
        else
         queryDataSet1.next();
      // If every row was dropped, one row carrying only the header fields is inserted so the
      // invoice is still saved.
      if (queryDataSet1.rowCount() == 0) {
        queryDataSet1.insertRow(false);
        queryDataSet1.setString("saheb_hes", cp.standard(vsaheb_cod.getText()));
        queryDataSet1.setString("saheb_nam",
                                vsaheb_nam.getText().trim());
        queryDataSet1.setString("good_hes", cp.standard(vgood_cod.getText()));
        queryDataSet1.setString("good_nam", vgood_nam.getText());
        queryDataSet1.setString("tarkhis_cod",
                                cp.standard(vtarkhis_cod.getText()));
        queryDataSet1.setString("tarkhis_nam", vtarkhis_nam.getText());
        queryDataSet1.setInt("sanad_mix", tsanad_mix);
      }

      // A previously issued document is removed before rows are rewritten, so saving again does
      // not leave an old document behind.
      if (current_snno != 0) {
        delet_sanadno(current_snno);
      }
      queryDataSet1.first();


      int fnno = 0;
      // Fields start as a single space, so an untouched invoice number trims to empty and a new
      // number is drawn; a non-numeric entry throws and ends up in the message box below.
      if (vfactno.getText().trim().length() == 0) {
        fnno = new def_sanad_fact_check_no().def_fact_var();
        vfactno.setText(fnno + "");
      } else
        fnno = Integer.valueOf(vfactno.getText().trim()).intValue();

      // factno is stamped on every row before balance_mojodi, which reads it from the first row.
      queryDataSet1.first();
      while (queryDataSet1.inBounds()) {
        queryDataSet1.setInt("factno", fnno);
        sw = queryDataSet1.next();
      }
      queryDataSet1.first();
      balance_mojodi(queryDataSet1.getInt("factno"));
      queryDataSet1.first();
      // A document number is drawn only when the riyal amount is filled, none is held yet, and
      // document issuing is switched on.
      if (!pub_var.remove_ashar(pub_var.remove_kama(txt_riyal.getText().trim())).trim().equals("") &&
          current_snno == 0 && pub_var.sodor_sanad==true) {
           current_snno = new def_sanad_fact_check_no().def_sanadno();
      }
      queryDataSet1.first();
      // Header fields are copied into every row, so all rows of one invoice carry the same
      // supplier, goods, dates and amounts.
      while (queryDataSet1.inBounds()) {
        pw.setTitle("\u062b\u0628\u062a \u0633\u0646\u062f "+vsaheb_cod.getText());
        // The loop runs without yielding, so the progress dialog is repainted directly to show the
        // new title.
        pw.update(pw.getGraphics());
        queryDataSet1.setInt("factno", fnno);
        queryDataSet1.setInt("sanadno", current_snno);
        queryDataSet1.setString("factdate", vfactdate.getText().trim());
        queryDataSet1.setString("saheb_hes", cp.standard(vsaheb_cod.getText()));
        queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
        queryDataSet1.setString("good_hes", cp.standard(vgood_cod.getText()));
        queryDataSet1.setString("good_nam",
                                vgood_nam.getText().trim());
        queryDataSet1.setString("tarkhis_cod",
                                cp.standard(vtarkhis_cod.getText()));
        queryDataSet1.setString("tarkhis_nam", vtarkhis_nam.getText().trim());
        queryDataSet1.setString("meghdar",
                                pub_var.remove_kama(txt_meghdar.getText().trim()));
        queryDataSet1.setString("vahed", txt_vahed.getText().trim());
        if (txt_arzi.getText().trim().length() != 0)
          queryDataSet1.setBigDecimal("arzi",
                                      new BigDecimal(pub_var.remove_kama(txt_arzi.getText().
            trim())));
        queryDataSet1.setString("noe_arz", txt_noe_arzi.getText().trim());
        if (txt_riyal.getText().trim().length() != 0)
          queryDataSet1.setBigDecimal("riyal",
                                      new BigDecimal(pub_var.remove_kama(txt_riyal.getText().
            trim())));
        queryDataSet1.setString("par_date", txt_par_date.getText().trim());
        queryDataSet1.setString("Country", txt_Country.getText().trim());
        queryDataSet1.setString("City", txt_City.getText().trim());
         queryDataSet1.setString("nameh_date", txt_nameh.getText().trim());

        queryDataSet1.setString("goroh_hes", txt_goroh_ejra_hes.getText());

        queryDataSet1.setString("moavenat_hes", txt_moavenat_hes.getText());
        queryDataSet1.setString("sahamdar_hes", txt_sahamdar_hes.getText());
        queryDataSet1.setString("be_bandar", txt_be_bandar.getText().trim());
        queryDataSet1.setString("fact_no", txt_fact_no.getText().trim());
        queryDataSet1.setString("Contin", txt_Contin.getText().trim());
        queryDataSet1.setString("seltetor", txt_seltetor.getText().trim());
       	queryDataSet1.setString("user_nam", pub_var.user_name);
        queryDataSet1.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
        sw = queryDataSet1.next();
      }

      queryDataSet1.saveChanges();
    } catch (Exception exx) {
      JOptionPane.showMessageDialog(null, exx.getMessage());
    }
    // A document is issued only when issuing is on and the riyal amount is not zero; this runs
    // even after an exception was shown above.
    if (pub_var.sodor_sanad && queryDataSet1.getBigDecimal("riyal").doubleValue() != 0)
        issu_sanad();
     pw.setVisible(false);
      pw.dispose();
      queryDataSet1.saveChanges();
      queryDataSet1.close();
    last_frm.getContentPane().removeAll();

    dispose();
    System.gc();
  }

  /**
   * The one component passed in is reused for every cell. Painting a selected cell also records
   * its row in rowno and, when focused, its column in colno.
   */
  public class PersianRender
    implements TableCellRenderer {
    JTextField n_lable;

    public PersianRender(JTextField in_lable) {
      n_lable = in_lable;
      n_lable.setFont(pub_var.times_plain20);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1,
                                                          pub_var.sefid,
                                                          pub_var.sefid,
                                                          pub_var.sefid,
                                                          pub_var.sefid));
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // A null value shows blanks so the cell still paints its background colour.
      if (val != null && val.toString() != null)
        n_lable.setText(val.toString());
      else
        n_lable.setText("          ");
      if (isSelected) {
        rowno = row;
        if (hasFocus) {
          colno = column;
          n_lable.setForeground(Color.white);
          n_lable.setBackground(Color.orange.darker());
        }
        else {

          n_lable.setForeground(Color.white);
          n_lable.setBackground(pub_var.abi_brith);
        }

      }
      else {
        n_lable.setForeground(Color.white);
        n_lable.setBackground(abi);
      }

      return n_lable;
    }
  }
    public class english_render
     implements TableCellRenderer {
       JLabel e_lable;

       public english_render(JLabel en_lable) {
         e_lable = en_lable;
         e_lable.setOpaque(true);
         e_lable.setFont(pub_var.nazanin.deriveFont(25.0f));
         e_lable.setHorizontalAlignment(JTextField.LEFT);
       }

       public Component getTableCellRendererComponent(JTable table, Object val,
                                                      boolean isSelected,
                                                      boolean hasFocus,
                                                      int row, int column) {
         if (val != null && val.toString() != null)
           e_lable.setText(val.toString());
         else
           e_lable.setText("              ");
         if (isSelected) {
           rowno = row;
           if (hasFocus) {
             colno = column;
             e_lable.setForeground(Color.white);
             e_lable.setBackground(Color.orange.darker());
           }
           else {

             e_lable.setForeground(Color.white);
             e_lable.setBackground(pub_var.abi_brith);
           }

         }
         else {
           e_lable.setForeground(Color.white);
           e_lable.setBackground(abi);
         }

         return e_lable;
       }
     }

    public class NumberRender implements TableCellRenderer {
      JLabel d_lable;

      public NumberRender(JLabel in_lable) {
        d_lable = in_lable;
        d_lable.setOpaque(true);
        d_lable.setFont(pub_var.nazanin.deriveFont(27.0f));
        d_lable.setHorizontalAlignment(JLabel.RIGHT);
      }

      public Component getTableCellRendererComponent(JTable table,
                                                     Object val,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row, int column) {
        if (val != null && val.toString() != null)
          d_lable.setText(val.toString());
        else
          d_lable.setText("          ");
        // Non-empty text is reformatted with grouping from the default locale, for example 1234567
        // shows as 1,234,567 under an English locale.
        if (d_lable.getText().toString().trim().length() != 0)
          d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));

        if (isSelected) {
          rowno = row;
          if (hasFocus) {
            colno = column;
            d_lable.setForeground(Color.white);
            d_lable.setBackground(Color.orange.darker());
          }
          else {

            d_lable.setForeground(Color.white);
            d_lable.setBackground(pub_var.abi_brith);
          }

        }
        else {
          d_lable.setForeground(Color.white);
          d_lable.setBackground(abi);
        }

        return d_lable;
      }
    }

    /**
     * Returns true when the supplier code, goods code or date differs from the last loaded values,
     * ignoring case; only the goods code is compared trimmed. Invoice number 0 always gives false,
     * and a blank number throws.
     */
    private boolean is_changed() {
      boolean sw = false;
      int fnno = Integer.valueOf(vfactno.getText().trim()).intValue();
      QueryDataSet qds_last = new QueryDataSet();
      if (fnno != 0) {
        pub_var.query(qds_last, "select sum(tedad) from kharid_kha " +
                                " where factno=" +
                                fnno);
        qds_last.open();
        qds_last.setRowId(qds_last.getColumn(0).getColumnName(), true);
        if (vsaheb_cod.getText().compareToIgnoreCase(last_saheb_cod) != 0)
          sw = true;
        if (vgood_cod.getText().trim().compareToIgnoreCase(last_good_cod.trim()) != 0)
          sw = true;
        if (vfactdate.getText().compareToIgnoreCase(last_date) != 0)
          sw = true;
      }
      return sw;
    }
}
