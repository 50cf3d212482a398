/*
 * Modal dialog that edits the current row of a QueryDataSet supplied by the caller. The row holds
 * a work-group code, an account code and name, year, month, hour and day figures, a bonus, and a
 * total the dialog computes. The constructor keeps the data set, and jbInit lays out the fields,
 * fills them from the row through fill_var and attaches one key listener per field. Enter
 * validates a field and moves the yellow highlight and focus to the next field, recording its
 * place in item_no. Esc closes without saving; F2 or the save button runs test_aghlam and, when it
 * passes, exit_proc(0), which writes every field into the row, asks get_salary for the total from
 * the group's rates and closes.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

/**
 * Keyboard entry runs through the fields in this order: group code, account code, year, month, the
 * hour fields takhir, kasr_kar and ezaf_kar, the day fields mor_esteh, mor_estel, gheibat and
 * mamoryat, and finally padash. After padash the highlight wraps back to the group code.
 */
public class def_personel_vorod_upd extends JDialog {
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Result of the last test_aghlam run. Each save path clears it, calls test_aghlam and reads it
     * immediately afterwards.
     */
    boolean sw = false;
    /**
     * Reference to this dialog, used by exit_proc to hide and dispose it from inside listener
     * code.
     */
    JDialog inee = this;
    JLabel jLabel1 = new JLabel();
    JTextField txt_goroh_cod = new JTextField(" ");
    JLabel txt_goroh_nam = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField txt_saheb_cod = new JTextField(" ");
    JLabel txt_saheb_nam = new JLabel();
    JLabel jLabel3 = new JLabel();
    /**
     * Starts as characters 1 to 4 of pub_var.date_roz, and mah_field as characters 6 to 7.
     * fill_var replaces both during jbInit. These initializers run before the constructor's try,
     * so a date_roz shorter than 7 characters throws out of construction.
     */
    JTextField sal_field = new JTextField(substr(pub_var.date_roz,1,4));
    JLabel jLabel4 = new JLabel();
    JTextField mah_field = new JTextField(substr(pub_var.date_roz,6,2));
    JLabel jLabel5 = new JLabel();
    JTextField txt_takhir = new JTextField(" ");
    JLabel jLabel6 = new JLabel();
    JTextField txt_kasr_kar = new JTextField(" ");
    JLabel jLabel7 = new JLabel();
    JTextField txt_ezaf_kar = new JTextField(" ");
    JLabel jLabel8 = new JLabel();
    JTextField txt_mor_esteh = new JTextField(" ");
    JLabel jLabel9 = new JLabel();
    JTextField txt_mor_estel = new JTextField(" ");
    JLabel jLabel10 = new JLabel();
    JTextField txt_gheibat = new JTextField(" ");
    JLabel jLabel11 = new JLabel();
    JTextField txt_mamoryat = new JTextField(" ");
    JLabel jLabel12 = new JLabel();
    JTextField txt_karkard = new JTextField(" ");
    JLabel jLabel13 = new JLabel();
    JTextField txt_padash = new JTextField(" ");
    JLabel jLabel14 = new JLabel();
    JTextField txt_jam = new JTextField(" ");
    JButton butt_enseraf = new JButton("انصراف = Esc");
    JButton butt_sabt = new JButton("ثبت = F2");
   /**
    * Data set whose current row this dialog edits. fill_var and get_salary read it and exit_proc
    * writes columns into it; the shown code never posts it.
    */
   QueryDataSet qs_new;
   code_pars cp = new code_pars();
   /**
    * Field that regains focus when the window is activated: 1 group code, 2 account code, 3 year,
    * 4 month, 5 to 11 the hour and day fields in entry order, 13 padash. Listeners set it on each
    * move and on each failed save.
    */
   int item_no = 1;
  /**
   * The caller must position qs on the row to edit before constructing, because jbInit reads it
   * through fill_var. An exception from jbInit, such as a missing column, is shown in a message
   * box and the dialog is still returned, possibly without its listeners.
   */
  public def_personel_vorod_upd(Frame owner, String title, boolean modal,QueryDataSet qs) {
    super(owner, title, modal);
    qs_new=qs;
    try {
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception exception) {
      JOptionPane.showMessageDialog(null,exception.getMessage());
    }
  }

  /**
   * Each label is styled right-to-left with times_plain20, and each input gets the tosi background
   * and a black line border. A yellow-darker background marks the field currently expected to be
   * typed in, and the listeners move it along.
   */
  private void jbInit() throws Exception {
    getContentPane().setBackground(pub_var.tosi.darker().darker());
    jLabel1.setText(" کد گروه کاری");
    jLabel1.setForeground(Color.white);
    jLabel1.setFont(pub_var.times_plain20);
    jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_goroh_cod.setFont(pub_var.adad23);
    // The field starts as a single space, so caret position 1 is the end of its text. A position
    // past the text length would make setCaretPosition throw.
    txt_goroh_cod.setCaretPosition(1);
    txt_goroh_cod.setBackground(pub_var.tosi);
    txt_goroh_cod.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    txt_goroh_nam.setForeground(Color.white);
    txt_goroh_nam.setFont(pub_var.times_bold16);
    txt_goroh_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    txt_goroh_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    jLabel2.setText(" کد حساب شخص  ");
    jLabel2.setForeground(Color.white);
    jLabel2.setFont(pub_var.times_plain20);
    jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_saheb_cod.setBackground(pub_var.tosi);
    txt_saheb_cod.setFont(pub_var.adad23);
    txt_saheb_cod.setCaretPosition(1);
    txt_saheb_cod.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    txt_saheb_nam.setForeground(Color.white);
    txt_saheb_nam.setFont(pub_var.times_bold16);
    txt_saheb_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    txt_saheb_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    jLabel3.setText(" سال");
    jLabel3.setForeground(Color.white);
    jLabel3.setFont(pub_var.times_plain20);
    jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    sal_field.setBackground(pub_var.tosi);
    sal_field.setFont(pub_var.adad25);
    // Caret 4 relies on sal_field holding the four characters from substr, just as caret 2 on
    // mah_field relies on its two characters.
    sal_field.setCaretPosition(4);
    sal_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel4.setText(" ماه");
    jLabel4.setForeground(Color.white);
    jLabel4.setFont(pub_var.times_plain20);
    jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    mah_field.setBackground(pub_var.tosi);
    mah_field.setCaretPosition(2);
    mah_field.setFont(pub_var.adad25);
    mah_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel5.setText(" تاخیر(ساعت)");
    jLabel5.setForeground(Color.white);
    jLabel5.setFont(pub_var.times_plain20);
    jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_takhir.setBackground(pub_var.tosi);
    txt_takhir.setFont(pub_var.adad23);
    txt_takhir.setCaretPosition(1);
    txt_takhir.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_takhir.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel6.setText(" کسر کار(ساعت)");
    jLabel6.setForeground(Color.white);
    jLabel6.setFont(pub_var.times_plain20);
    jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_kasr_kar.setBackground(pub_var.tosi);
    txt_kasr_kar.setCaretPosition(1);
    txt_kasr_kar.setFont(pub_var.adad25);
    txt_kasr_kar.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_kasr_kar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel7.setText(" اضافه کار(ساعت)");
    jLabel7.setForeground(Color.white);
    jLabel7.setFont(pub_var.times_plain20);
    jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_ezaf_kar.setBackground(pub_var.tosi);
    txt_ezaf_kar.setFont(pub_var.adad25);
    txt_ezaf_kar.setCaretPosition(1);
    txt_ezaf_kar.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_ezaf_kar.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel8.setText(" استحقاقی(روز)");
    jLabel8.setForeground(Color.white);
    jLabel8.setFont(pub_var.times_plain20);
    jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mor_esteh.setBackground(pub_var.tosi);
    txt_mor_esteh.setCaretPosition(1);
    txt_mor_esteh.setFont(pub_var.adad25);
    txt_mor_esteh.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_mor_esteh.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel9.setText(" استعلاجی(روز)");
    jLabel9.setForeground(Color.white);
    jLabel9.setFont(pub_var.times_plain20);
    jLabel9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mor_estel.setBackground(pub_var.tosi);
    txt_mor_estel.setFont(pub_var.adad25);
    txt_mor_estel.setCaretPosition(1);
    txt_mor_estel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_mor_estel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel10.setText(" غیبت(روز)");
    jLabel10.setForeground(Color.white);
    jLabel10.setFont(pub_var.times_plain20);
    jLabel10.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_gheibat.setBackground(pub_var.tosi);
    txt_gheibat.setFont(pub_var.adad25);
    txt_gheibat.setCaretPosition(1);
    txt_gheibat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_gheibat.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel11.setText(" ماموریت(روز)");
    jLabel11.setForeground(Color.white);
    jLabel11.setFont(pub_var.times_plain20);
    jLabel11.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mamoryat.setBackground(pub_var.tosi);
    txt_mamoryat.setFont(pub_var.adad25);
    txt_mamoryat.setCaretPosition(1);
    txt_mamoryat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_mamoryat.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel12.setText(" کارکرد(روز)");
    jLabel12.setForeground(Color.white);
    jLabel12.setFont(pub_var.times_plain20);
    jLabel12.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_karkard.setBackground(pub_var.tosi);
    txt_karkard.setFont(pub_var.adad25);
    txt_karkard.setCaretPosition(1);
    txt_karkard.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_karkard.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel13.setText("مبلغ پاداش");
    jLabel13.setForeground(Color.white);
    jLabel13.setFont(pub_var.times_plain20);
    jLabel13.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_padash.setBackground(pub_var.tosi);
    txt_padash.setFont(pub_var.adad25);
    txt_padash.setCaretPosition(1);
    txt_padash.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_padash.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel14.setText("قابل پرداخت");
    jLabel14.setForeground(Color.white);
    jLabel14.setFont(pub_var.times_plain20);
    jLabel14.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_jam.setBackground(pub_var.tosi);
    txt_jam.setFont(pub_var.adad25);
    txt_jam.setCaretPosition(1);
    txt_jam.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_jam.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);

    // XYLayout places each component at an absolute x, y, width and height. Rows are 50 pixels
    // apart. The right column puts a label at x 610 with its field at 450, and the left column a
    // label at 200 with its field at 50, so the form reads right to left.
    getContentPane().setLayout(new XYLayout(400, 400));
    getContentPane().add(jLabel1, new XYConstraints(610, 20, 130, 30));
    getContentPane().add(txt_goroh_cod, new XYConstraints(450, 20, 160, 31));
    getContentPane().add(txt_goroh_nam, new XYConstraints(50, 20, 384, 31));
    getContentPane().add(jLabel2, new XYConstraints(610, 70, 130, 30));
    getContentPane().add(txt_saheb_cod, new XYConstraints(450, 70, 160, 31));
    getContentPane().add(txt_saheb_nam, new XYConstraints(50, 70, 384, 31));
    getContentPane().add(jLabel3, new XYConstraints(610, 120, 130, 30));
    getContentPane().add(sal_field, new XYConstraints(450, 120, 160, 31));
    getContentPane().add(jLabel4, new XYConstraints(200, 120, 130, 30));
    getContentPane().add(mah_field, new XYConstraints(50, 120, 160, 31));
    getContentPane().add(jLabel5, new XYConstraints(610, 170, 130, 30));
    getContentPane().add(txt_takhir, new XYConstraints(450, 170, 160, 31));
    getContentPane().add(jLabel6, new XYConstraints(200, 170, 130, 30));
    getContentPane().add(txt_kasr_kar, new XYConstraints(50, 170, 160, 31));
    getContentPane().add(jLabel7, new XYConstraints(610, 220, 130, 30));
    getContentPane().add(txt_ezaf_kar, new XYConstraints(450, 220, 160, 31));
    getContentPane().add(jLabel8, new XYConstraints(200, 220, 130, 30));
    getContentPane().add(txt_mor_esteh, new XYConstraints(50, 220, 160, 31));
    getContentPane().add(jLabel9, new XYConstraints(610, 270, 130, 30));
    getContentPane().add(txt_mor_estel, new XYConstraints(450, 270, 160, 31));
    getContentPane().add(jLabel10, new XYConstraints(200, 270, 130, 30));
    getContentPane().add(txt_gheibat, new XYConstraints(50, 270, 160, 31));
    getContentPane().add(jLabel11, new XYConstraints(610, 320, 130, 30));
    getContentPane().add(txt_mamoryat, new XYConstraints(450, 320, 160, 31));
    getContentPane().add(jLabel13, new XYConstraints(610, 370, 130, 30));
    getContentPane().add(txt_padash, new XYConstraints(450, 370, 160, 31));
    // The cancel and save buttons lead to the same exit_proc paths as Esc and F2 in the fields.
    getContentPane().add(butt_enseraf, new XYConstraints(50, 460, 150, 32));
    getContentPane().add(butt_sabt, new XYConstraints(600, 460, 130, 32));
    // Replaces the placeholder texts, including the year and month taken from date_roz, with the
    // row's values. It must run after the components exist, and it runs before any listener is
    // attached, so a failure here leaves the dialog with no key or button handling.
    fill_var();



        // Every field listener below follows one pattern. Esc closes without saving through
        // exit_proc(1). F2 saves when test_aghlam passes, and otherwise shows a message and points
        // item_no at that field. Enter validates the field before moving highlight and focus to
        // the next one.
        txt_goroh_cod.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                {
                    // Esc on the first four fields also zeroes the shared pub_var.kol_cod; the
                    // later fields close without touching it.
                    pub_var.kol_cod=0;
                    exit_proc(1);
                }
                break;
            case KeyEvent.VK_ENTER:
                {
                    // A blank code is ignored: no message and no move.
                    if (txt_goroh_cod.getText().trim().length() == 0) {
                        return;
                    }
                    QueryDataSet qdss = new QueryDataSet();
                    try {
                        // Parsing the code as an int before building the SQL means a non-numeric
                        // entry throws here and shows the message, as does any failure of the
                        // query itself. The row set is then never opened.
                        pub_var.query(qdss,
                                "select * from goroh where code="+Integer.valueOf(txt_goroh_cod.getText().trim()).intValue());
                    } catch (Exception ee) {
                        JOptionPane.showMessageDialog(null, "کد وارد شده صحیح نمیباشد");
                        return;
                    }
                    qdss.open();
                    qdss.setRowId(qdss.getColumn(0).getColumnName(),true);
                    // No matching group: the message is shown and item_no stays 1, so the next
                    // activation focuses the group code again.
                    if (qdss.rowCount()==0) {
                        JOptionPane.showMessageDialog(null, "گروه کاری با این کد تعریف نشده");
                        item_no=1;
                    } else {
                        txt_goroh_nam.setText(qdss.getString("name"));
                        // Writing back the code read from the table normalizes the text. For
                        // example, an entry of 007 queries code=7 and is shown as 7.
                        txt_goroh_cod.setText(qdss.getInt("code") + "");
                        txt_goroh_cod.setBackground(pub_var.tosi);
                        txt_saheb_cod.setBackground(Color.yellow.darker());
                        item_no=2;
                        txt_saheb_cod.requestFocus(true);
                    }
                    qdss.close();
                }
                break;
            case KeyEvent.VK_F1://open browser screen
            {
                Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
                int width=scr_dim.width;
                int height=scr_dim.height*90/100;
                // def_gor is modal, so setVisible below blocks until it closes. The choice is then
                // read from pub_var.temp_int and temp_str.
                JDialog jd=new def_gor(null,"",true,1);
                // The picker is sized from the screen: on a 1920x1080 screen it is 537 pixels wide
                // (28 percent) and 972 high (90 percent).
                jd.setSize(width*28/100,height);
                jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                jd.setTitle("");
                jd.setLocation(100,20);
                jd.setVisible(true);
                jd=null;
                // A temp_int of 0 is taken to mean nothing was picked, and the fields are left as
                // they were.
                if (pub_var.temp_int!=0) {
                    txt_goroh_nam.setText(pub_var.temp_str);
                    txt_goroh_cod.setText(pub_var.temp_int + "");
                    txt_goroh_cod.setBackground(pub_var.tosi);
                    txt_saheb_cod.setBackground(Color.yellow.darker());
                    item_no=2;
                    txt_saheb_cod.requestFocus(true);
                }
            }
            break;
        case KeyEvent.VK_F2:
            sw = false;
            // test_aghlam sets sw. On failure item_no returns to the group code, so the next
            // activation focuses it.
            test_aghlam();
            if (sw == true) {
                exit_proc(0);
            } else {
               item_no=1;
               JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
            }
          break;
        }
        }
      });


            txt_saheb_cod.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                // A blank account code makes Enter do nothing.
                if (txt_saheb_cod.getText().trim().length() != 0) {
                    String cod = "";
                    // The typed code is first converted by cp.standard. That form is what
                    // cod_to_name looks up, what is written back to the field, and later what is
                    // stored in hes_code.
                    cod = cp.standard(txt_saheb_cod.getText().trim());
                    String n = cp.cod_to_name(cod);
                    // An empty name marks an unknown code: the field is cleared and keeps focus.
                    // The break leaves the switch and skips the rest of this case.
                    if (n.trim().length() == 0) {
                        JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                        e.consume();
                        txt_saheb_cod.setText("");
                        item_no=2;
                        txt_saheb_cod.requestFocus(true);
                        break;
                    }
                    txt_saheb_cod.setText(cod);
                    // The label takes its name from the global account-level fields as they stand
                    // after cod_to_name: kol_nam when only kol_cod is nonzero, moin_nam when kol
                    // and moin are, taf_nam when all three are. Any other mix leaves the label
                    // unchanged.
                    if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 && pub_var.taf_cod == 0)
                        txt_saheb_nam.setText(" " + pub_var.kol_nam);
                    if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0)
                        txt_saheb_nam.setText(" " + pub_var.moin_nam);
                    if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0)
                        txt_saheb_nam.setText(" " + pub_var.taf_nam);
                    txt_saheb_cod.setBackground(pub_var.tosi);
                    sal_field.setBackground(Color.yellow.darker());
                    item_no=3;
                    sal_field.requestFocus(true);
                }
                break;
            case KeyEvent.VK_ESCAPE:
                pub_var.kol_cod=0;
                exit_proc(1);
                break;
            case KeyEvent.VK_F2:
                sw = false;
                test_aghlam();
                if (sw == true)
                    exit_proc(0);
                else{
                    item_no=2;
                    JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                }
                break;
            case KeyEvent.VK_F1:
                // The account picker is modal. After it closes, a nonzero pub_var.kol_cod means an
                // account was chosen, and its levels are read from kol_cod, moin_cod and taf_cod.
                JDialog hes1 = new def_kala(null, "Issue Cheque", true,true,"","",0);
                hes1.setFont(pub_var.times_bold16);
                // The picker is placed 680 pixels left of the screen's right edge, for example at
                // x 1240 on a 1920-wide screen.
                int x = pub_var.Scr_Size.width - 680;
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;
                if (pub_var.kol_cod != 0) {
                    // Levels are joined with dashes, so kol 1, moin 2, taf 0 gives 1-2-0, which
                    // then passes through cp.standard like a typed code.
                    String cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
                    cod = cp.standard(cod);
                    // def_kala sets name_hesab to the deepest picked level's name.
                    txt_saheb_nam.setText(" " + pub_var.name_hesab);

                    txt_saheb_cod.setText(cod);
                    txt_saheb_cod.setBackground(pub_var.tosi);
                    sal_field.setBackground(Color.yellow.darker());
                    item_no=3;
                    sal_field.requestFocus(true);
                }
                break;
        }
      }
    });



            sal_field.addKeyListener(new KeyAdapter() {
              public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE:
                        pub_var.kol_cod=0;
                        exit_proc(1);
                        break;
                    case KeyEvent.VK_F2:
                        sw = false;
                        test_aghlam();
                        if (sw == true)
                            exit_proc(0);
                        else{
                            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                            item_no=3;
                        }
                        break;
                    case KeyEvent.VK_ENTER:
                        try {
                            // The parse only checks that the text is an int. The value is
                            // discarded and no range is enforced, so any int passes here and in
                            // the month field.
                            Integer.valueOf(sal_field.getText().trim()).intValue();
                            sal_field.setBackground(pub_var.tosi);
                            mah_field.setBackground(Color.yellow.darker());
                            item_no=4;
                            mah_field.requestFocus(true);
                        } catch (Exception ee) {
                            JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                        }

                }
              }
            });



                        mah_field.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    pub_var.kol_cod=0;
                    exit_proc(1);
                    break;
                case KeyEvent.VK_F2:
                    sw = false;
                    test_aghlam();
                    if (sw == true) {
                        exit_proc(0);
                    } else {
                        JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                        item_no=4;
                    }
                    break;
                case KeyEvent.VK_ENTER:
                    try {
                        Integer.valueOf(mah_field.getText().trim()).intValue();
                        mah_field.setBackground(pub_var.tosi);
                        txt_takhir.setBackground(Color.yellow.darker());
                        item_no=5;
                        txt_takhir.requestFocus(true);
                    } catch (Exception ee) {
                        JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                    }

            }
          }
        });



                                    txt_takhir.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    pub_var.kol_cod=0;
                    exit_proc(1);
                    break;
                case KeyEvent.VK_F2:
                    sw = false;
                    test_aghlam();
                    if (sw == true)
                        exit_proc(0);
                    else{
                        item_no=5;
                        JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                    }
                    break;
                case KeyEvent.VK_ENTER:
                    try {
                        // A blank field becomes 0.0, so the parse succeeds and zero is stored
                        // later.
                        if(txt_takhir.getText().trim().length()==0) txt_takhir.setText("0.0");
                        float t=Float.valueOf(txt_takhir.getText().trim());
                        float tt=Float.valueOf(pub_var.remove_ashar(txt_takhir.getText().trim()));
                        // If remove_ashar yields the whole-hour part, t - tt is the fraction,
                        // which counts as minutes and must stay below 0.6. So 2.45 (2 h 45 min)
                        // moves on, while 2.75 is rejected and item_no stays on this field.
                        if (t - tt > 0.6){
                            JOptionPane.showMessageDialog(null, "رقم پس از اعشار به دقیقه میباشد و نمیتواند بالاتر از 59 دقیقه باشد");
                            item_no=5;
                        }
                        else {
                            txt_takhir.setBackground(pub_var.tosi);
                            txt_kasr_kar.setBackground(Color.yellow.darker());
                            item_no=6;
                            txt_kasr_kar.requestFocus(true);
                        }
                    } catch (Exception ee) {
                        // Any parse failure, including one from remove_ashar's result, lands here.
                        // This handler alone puts the exception text before the message.
                        JOptionPane.showMessageDialog(null, ee.getMessage()+"فقط عدد مورد قبول میباشد");
                    }
            }
          }
        });

                                                txt_kasr_kar.addKeyListener(new KeyAdapter() {
              public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE:
                        // Unlike the first four fields, Esc here leaves pub_var.kol_cod as it is.
                        exit_proc(1);
                        break;
                    case KeyEvent.VK_F2:
                        sw = false;
                        test_aghlam();
                        if (sw == true)
                            exit_proc(0);
                        else{
                            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                            item_no=6;
                        }
                        break;
                    case KeyEvent.VK_ENTER:
                        try {
                            // Same minute rule as takhir. In get_salary the fraction is multiplied
                            // by 100, so 1.5 counts as 1 h 50 min.
                            if(txt_kasr_kar.getText().trim().length()==0) txt_kasr_kar.setText("0.0");
                            float t=Float.valueOf(txt_kasr_kar.getText().trim());
                            float tt=Float.valueOf(pub_var.remove_ashar(txt_kasr_kar.getText().trim()));
                            if (t - tt > 0.6){
                                JOptionPane.showMessageDialog(null, "رقم پس از اعشار به دقیقه میباشد و نمیتواند بالاتر از 59 دقیقه باشد");
                                item_no =6;
                            } else {
                                txt_kasr_kar.setBackground(pub_var.tosi);
                                txt_ezaf_kar.setBackground(Color.yellow.darker());
                                item_no=7;
                                txt_ezaf_kar.requestFocus(true);
                            }
                        } catch (Exception ee) {
                            JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                        }

                }
              }
            });


                                                txt_ezaf_kar.addKeyListener(new KeyAdapter() {
              public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                        break;
                    case KeyEvent.VK_F2:
                        sw = false;
                        test_aghlam();
                        if (sw == true)
                            exit_proc(0);
                        else{
                            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                            item_no=7;
                        }
                        break;
                    case KeyEvent.VK_ENTER:
                        try {
                            // Overtime passes the same check. In get_salary its value is added to
                            // pay, while takhir and kasr_kar are subtracted.
                            if(txt_ezaf_kar.getText().trim().length()==0) txt_ezaf_kar.setText("0.0");
                            float t=Float.valueOf(txt_ezaf_kar.getText().trim());
                            float tt=Float.valueOf(pub_var.remove_ashar(txt_ezaf_kar.getText().trim()));
                            if (t - tt > 0.6){
                                JOptionPane.showMessageDialog(null, "رقم پس از اعشار به دقیقه میباشد و نمیتواند بالاتر از 59 دقیقه باشد");
                                item_no=7;
                            }else {
                                txt_ezaf_kar.setBackground(pub_var.tosi);
                                txt_mor_esteh.setBackground(Color.yellow.darker());
                                item_no=8;
                                txt_mor_esteh.requestFocus(true);
                            }
                        } catch (Exception ee) {
                            JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                        }

                }
              }
            });




                                                            txt_mor_esteh.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    exit_proc(1);
                    break;
                case KeyEvent.VK_F2:
                    sw = false;
                    test_aghlam();
                    if (sw == true)
                        exit_proc(0);
                    else{
                        JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                        item_no=8;
                    }
                    break;
                case KeyEvent.VK_ENTER:
                    try {
                        // Day fields are only checked for being numbers. No fraction rule applies,
                        // so 2.7 is accepted.
                        if(txt_mor_esteh.getText().trim().length()==0) txt_mor_esteh.setText("0.0");
                        Float.valueOf(txt_mor_esteh.getText().trim()).floatValue();
                        txt_mor_esteh.setBackground(pub_var.tosi);
                        txt_mor_estel.setBackground(Color.yellow.darker());
                        item_no=9;
                        txt_mor_estel.requestFocus(true);
                    } catch (Exception ee) {
                        JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                    }

            }
          }
        });



                                                                txt_mor_estel.addKeyListener(new KeyAdapter() {
                  public void keyPressed(KeyEvent e) {
                    switch (e.getKeyCode()) {
                        case KeyEvent.VK_ESCAPE:
                            exit_proc(1);
                            break;
                        case KeyEvent.VK_F2:
                            sw = false;
                            test_aghlam();
                            if (sw == true)
                                exit_proc(0);
                            else{
                                JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                                item_no=9;
                            }
                            break;
                        case KeyEvent.VK_ENTER:
                            try {
                                if(txt_mor_estel.getText().trim().length()==0) txt_mor_estel.setText("0.0");
                                Float.valueOf(txt_mor_estel.getText().trim()).floatValue();
                                txt_mor_estel.setBackground(pub_var.tosi);
                                txt_gheibat.setBackground(Color.yellow.darker());
                                item_no=10;
                                txt_gheibat.requestFocus(true);
                            } catch (Exception ee) {
                                JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                            }

                    }
                  }
                });



                                                                            txt_gheibat.addKeyListener(new KeyAdapter() {
              public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                        break;
                    case KeyEvent.VK_F2:
                        sw = false;
                        test_aghlam();
                        if (sw == true)
                            exit_proc(0);
                        else{
                            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                            item_no=10;
                        }
                        break;
                    case KeyEvent.VK_ENTER:
                        try {
                            // In get_salary the fraction of gheibat and mamoryat is multiplied by
                            // 10, so 2.5 counts as 2 whole units plus 5 parts.
                            if(txt_gheibat.getText().trim().length()==0) txt_gheibat.setText("0.0");
                            Float.valueOf(txt_gheibat.getText().trim()).floatValue();
                            txt_gheibat.setBackground(pub_var.tosi);
                            txt_mamoryat.setBackground(Color.yellow.darker());
                            item_no=11;
                            txt_mamoryat.requestFocus(true);
                        } catch (Exception ee) {
                            JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                        }

                }
              }
            });



                                                                                txt_mamoryat.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    exit_proc(1);
                    break;
                case KeyEvent.VK_F2:
                    sw = false;
                    test_aghlam();
                    if (sw == true)
                        exit_proc(0);
                    else{
                        JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                        item_no=11;
                    }
                    break;
                case KeyEvent.VK_ENTER:
                    try {
                        if(txt_mamoryat.getText().trim().length()==0) txt_mamoryat.setText("0.0");
                        Float.valueOf(txt_mamoryat.getText().trim()).floatValue();
                        txt_mamoryat.setBackground(pub_var.tosi);
                        txt_padash.setBackground(Color.yellow.darker());
                        // item_no jumps to 13 because that is the number windowActivated maps to
                        // txt_padash.
                        item_no=13;
                        txt_padash.requestFocus(true);
                    } catch (Exception ee) {
                        JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                    }

            }
          }
        });



                                        txt_padash.addKeyListener(new KeyAdapter() {
              public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                        break;
                    case KeyEvent.VK_F2:
                        sw = false;
                        test_aghlam();
                        if (sw == true)
                            exit_proc(0);
                        else{
                            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                            item_no=13;
                        }
                        break;
                    case KeyEvent.VK_ENTER:
                        try {
                            if(txt_padash.getText().trim().length()==0) txt_padash.setText("0.0");
                            Float.valueOf(txt_padash.getText().trim()).floatValue();
                            txt_padash.setBackground(pub_var.tosi);
                            // After padash the highlight wraps to the group code. Enter alone
                            // never saves; only F2 or the save button do.
                            txt_goroh_cod.setBackground(Color.yellow.darker());
                            item_no=1;
                            txt_goroh_cod.requestFocus(true);
                        } catch (Exception ee) {
                            JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول میباشد");
                        }

                }
              }
            });


      // Same check as F2: sw is cleared and test_aghlam sets it. A failure sends focus back to the
      // group code on the next activation.
      butt_sabt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sw = false;
        test_aghlam();
        if (sw != false) {
          exit_proc(0);
        } else {
          JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
          item_no=1;
        }
      }
      });

      butt_enseraf.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exit_proc(1);
      }
      });

      // Closing from the title bar takes the same path as Esc and leaves qs_new untouched.
      addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc(1);
      }

             // Each activation, including the first showing, puts focus back on the field numbered
             // by item_no. Only cases 1 and 2 also repaint the highlight.
             public void windowActivated(WindowEvent e) {
            switch (item_no) {
                case 1:
                {txt_goroh_cod.setBackground(Color.yellow.darker());
                    txt_goroh_cod.requestFocus(true);}
                    break;
                case 2:
                {    txt_saheb_cod.requestFocus(true);
                    txt_saheb_cod.setBackground(Color.yellow.darker());}
                    break;
                case 3:
                {    sal_field.requestFocus(true);

                }
                break;
                case 4: mah_field.requestFocus(true);
                break;
                case 5: txt_takhir.requestFocus(true);
                break;
                case 6: txt_kasr_kar.requestFocus(true);
                break;
                case 7: txt_ezaf_kar.requestFocus(true);
                break;
                case 8: txt_mor_esteh.requestFocus(true);
                break;
                case 9: txt_mor_estel.requestFocus(true);
                break;
                case  10: txt_gheibat.requestFocus(true);
                break;
                case 11: txt_mamoryat.requestFocus(true);
                break;
                case 12: txt_karkard.requestFocus(true);
                break;
                case 13: txt_padash.requestFocus(true);
                break;
            }
          }
      });

  }

  // 1-based substring: tol characters starting at position beg
  static String substr(String in, int beg, int tol) {
    // Converts to Java's 0-based substring: substr(s, 6, 2) is s.substring(5, 7), for example the
    // 05 of 1402/05/17. A string shorter than beg + tol - 1 characters makes it throw
    // StringIndexOutOfBoundsException.
    return in.substring(beg - 1, beg + tol - 1);
  }

  /**
   * Sets sw to true, then to false if any of the four identifying fields (group code, account
   * code, year, month) is blank. Blank numeric fields do not fail the check. Instead they are
   * filled with 0.0, so exit_proc can parse them and store zero. Only emptiness is tested.
   */
  void test_aghlam() {
    sw=true;
    if (txt_goroh_cod.getText().trim().length() == 0)
      sw = false;
    if (txt_saheb_cod.getText().trim().length() == 0)
      sw = false;
    if (sal_field.getText().trim().length() == 0)
      sw = false;
    if (mah_field.getText().trim().length() == 0)
      sw = false;
    if (txt_takhir.getText().trim().length() == 0)
      txt_takhir.setText("0.0");
    if (txt_kasr_kar.getText().trim().length() == 0)
      txt_kasr_kar.setText("0.0");
    if (txt_ezaf_kar.getText().trim().length() == 0)
      txt_ezaf_kar.setText("0.0");
    if (txt_mor_esteh.getText().trim().length() == 0)
      txt_mor_esteh.setText("0.0");
    if (txt_mor_estel.getText().trim().length() == 0)
      txt_mor_estel.setText("0.0");
    if (txt_gheibat.getText().trim().length() == 0)
      txt_gheibat.setText("0.0");
    if (txt_mamoryat.getText().trim().length() == 0)
      txt_mamoryat.setText("0.0");
    if (txt_karkard.getText().trim().length() == 0)
      txt_karkard.setText("0.0");
    if (txt_padash.getText().trim().length() == 0)
      txt_padash.setText("0.0");
  }

  /**
   * kodom 0 copies every field into the current row of qs_new and sets pub_var.new_upd_del to 1.
   * Any other value closes without touching qs_new. The dialog is hidden and disposed on both
   * paths. After a failure the dialog stays open.
   */
  final void exit_proc(int kodom) {
    try {
        if (kodom==0) {
            // new_upd_del is set only after every write has succeeded.
      // Every value is parsed again here. F2 and the save button only run test_aghlam, so text
      // never confirmed with Enter, such as a non-numeric year, ends in NumberFormatException and
      // the message below. The numbers are parsed before the first write, so no column is set then.
      for (JTextField f : new JTextField[] {txt_goroh_cod,sal_field,mah_field}) Integer.valueOf(f.getText().trim());
      for (JTextField f : new JTextField[] {txt_takhir,txt_kasr_kar,txt_ezaf_kar,txt_mor_esteh,txt_mor_estel,txt_gheibat,txt_mamoryat,txt_karkard,txt_padash}) Float.valueOf(f.getText().trim());
      qs_new.setInt("code_gor",Integer.valueOf(txt_goroh_cod.getText().trim()).intValue());
      // hes_code is stored as the field text without trimming. hes_name is trimmed, which drops
      // the leading space added to the label when the name was shown.
      qs_new.setString("hes_code",txt_saheb_cod.getText());
      qs_new.setString("hes_name",txt_saheb_nam.getText().trim());
      qs_new.setInt("sal",Integer.valueOf(sal_field.getText().trim()).intValue());
      qs_new.setInt("mah",Integer.valueOf(mah_field.getText().trim()).intValue());
      qs_new.setFloat("takhir",Float.valueOf(txt_takhir.getText().trim()).floatValue());
      qs_new.setFloat("kasr_kar",Float.valueOf(txt_kasr_kar.getText().trim()).floatValue());
      qs_new.setFloat("ezaf_kar",Float.valueOf(txt_ezaf_kar.getText().trim()).floatValue());
      qs_new.setFloat("mor_esteh",Float.valueOf(txt_mor_esteh.getText().trim()).floatValue());
      qs_new.setFloat("mor_estel",Float.valueOf(txt_mor_estel.getText().trim()).floatValue());
      qs_new.setFloat("gheibat",Float.valueOf(txt_gheibat.getText().trim()).floatValue());
      qs_new.setFloat("mamoryat",Float.valueOf(txt_mamoryat.getText().trim()).floatValue());
      qs_new.setFloat("karkard",Float.valueOf(txt_karkard.getText().trim()).floatValue());
      qs_new.setFloat("padash",Float.valueOf(txt_padash.getText().trim()).floatValue());
      // get_salary reads code_gor and the hour, day and padash columns back from qs_new, so it
      // must run after those writes. An exception inside it is caught below, after the columns
      // were already set.
      qs_new.setBigDecimal("jam",get_salary());
            pub_var.new_upd_del=1;
         }
    } catch (Exception ex) {
        JOptionPane.showMessageDialog(null,ex.getMessage());
        // cancel discards the edits made to qs_new's current row, so a failure in get_salary after
        // the column writes leaves the row unchanged.
        qs_new.cancel();
        return;
    }
    inee.setVisible(false);
    inee.dispose();
    System.gc();
  }
/**
 * Computes the total stored in jam. That is the group's base_income plus maskan, olad, khar_bar
 * and sayer, plus ezaf_kar and mamoryat pay, minus the charges for takhir, kasr_kar and gheibat,
 * plus padash. Rates come from the goroh row whose code equals qs_new's code_gor. mor_esteh,
 * mor_estel and karkard take no part in it.
 */
BigDecimal get_salary() {
  QueryDataSet qds_parameter=new QueryDataSet();
    float hogog=(float)0.0;float jarime=(float)0.0;
    int sahih=0;float ashar=(float)0.0;
    // code_gor is read as an int, so only digits are concatenated into the query text.
    pub_var.query(qds_parameter,"select * from goroh where code="+qs_new.getInt("code_gor"));
    qds_parameter.open();
    try {
    qds_parameter.setRowId(qds_parameter.getColumn(0).getColumnName(),true);
    // the digits after the point of the hour fields are minutes
    if (qs_new.getFloat("takhir")!=0){
        // sahih is the whole part taken from the float's string form, and ashar is the scaled
        // remainder. Float rounding makes ashar close to the typed minutes, not exact.
        sahih=Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("takhir")).trim()));
        ashar=(qs_new.getFloat("takhir")-sahih)*(float)100.00;

        // Whole hours cost the full rate and each minute a sixtieth of it. The float cast happens
        // before the division, so 50/60 does not truncate to 0. For example, takhir 1.30 with
        // jar_takhir 600 gives sahih 1, ashar about 30, and a charge of 600 + 10*30 = 900.
        jarime=jarime+sahih*qds_parameter.getInt("jar_takhir")+(float)qds_parameter.getInt("jar_takhir")/60*ashar;
    }
    if (qs_new.getFloat("kasr_kar")!=0){
        sahih=Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("kasr_kar")).trim()));
        ashar=(qs_new.getFloat("kasr_kar")-sahih)*(float)100;
        jarime=jarime+sahih*qds_parameter.getInt("jar_kasr")+(float)qds_parameter.getInt("jar_kasr")/60*ashar;
    }
    if (qs_new.getFloat("ezaf_kar")!=0){
        sahih=Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("ezaf_kar")).trim()));
        ashar=(qs_new.getFloat("ezaf_kar")-sahih)*(float)100;
        hogog=hogog+sahih*qds_parameter.getInt("mozd_ezaf")+(float)qds_parameter.getInt("mozd_ezaf")/60*ashar;
    }
    if (qs_new.getFloat("gheibat")!=0){
        sahih=Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("gheibat")).trim()));
        // The fraction is scaled by 10, not 100, and priced at jar_gheibat/day_long per unit. For
        // example, gheibat 2.5 with jar_gheibat 800 and day_long 8 gives 2*800 + 100*5 = 2100.
        ashar=(qs_new.getFloat("gheibat")-sahih)*(float)10;
        // day_long is the divisor here. If the goroh row holds 0 and gheibat is nonzero, the
        // result is not finite and building the BigDecimal below throws. exit_proc catches it
        // and cancels the row's edits.
        jarime=jarime+sahih*qds_parameter.getInt("jar_gheibat")+(float)qds_parameter.getInt("jar_gheibat")/qds_parameter.getInt("day_long")*ashar;
    }
    // mamoryat mirrors gheibat with mozd_mamor as the rate, but adds to hogog instead of jarime.
    if (qs_new.getFloat("mamoryat")!=0){
        sahih=Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("mamoryat")).trim()));
        ashar=(qs_new.getFloat("mamoryat")-sahih)*(float)10;
        hogog=hogog+sahih*qds_parameter.getInt("mozd_mamor")+(float)qds_parameter.getInt("mozd_mamor")/qds_parameter.getInt("day_long")*ashar;
    }
    // new BigDecimal(float) widens to double and keeps the exact binary value, so hogog - jarime
    // can carry a long tail of digits; a difference of 0.1 enters as 0.100000001490116.... padash
    // goes through String.valueOf, so it enters as printed, for example 1500.5.
    BigDecimal javab=new BigDecimal(((hogog-jarime))).add(qds_parameter.getBigDecimal("base_income")).add(new BigDecimal(qds_parameter.getInt("maskan"))).add(new BigDecimal(qds_parameter.getInt("olad"))).add(new BigDecimal(qds_parameter.getInt("khar_bar"))).add(new BigDecimal(qds_parameter.getInt("sayer"))).add(new BigDecimal(String.valueOf(qs_new.getFloat("padash")).trim()));
    // The finally below closes the parameter set on both the normal and the exception path.
    qds_parameter.cancel();
    return javab;
    } finally {
    qds_parameter.close();
    }
}
/**
 * Copies the current row of qs_new into the fields, with floats in Float.toString form such as 0.0
 * or 1.3, so the hour fields show minutes as their decimal digits. txt_karkard is filled too, and
 * exit_proc writes its text back to karkard.
 */
private void fill_var() {
    txt_goroh_cod.setText(qs_new.getInt("code_gor")+"");
    txt_saheb_cod.setText(qs_new.getString("hes_code"));
    txt_saheb_nam.setText(qs_new.getString("hes_name"));
    sal_field.setText(qs_new.getInt("sal")+"");
    mah_field.setText(qs_new.getInt("mah")+"");
    txt_takhir.setText(qs_new.getFloat("takhir")+"");
    txt_kasr_kar.setText(qs_new.getFloat("kasr_kar")+"");
    txt_ezaf_kar.setText(qs_new.getFloat("ezaf_kar")+"");
    txt_mor_esteh.setText(qs_new.getFloat("mor_esteh")+"");
    txt_mor_estel.setText(qs_new.getFloat("mor_estel")+"");
    txt_gheibat.setText(qs_new.getFloat("gheibat")+"");
    txt_mamoryat.setText(qs_new.getFloat("mamoryat")+"");
    txt_karkard.setText(qs_new.getFloat("karkard")+"");
    txt_padash.setText(qs_new.getFloat("padash")+"");
}
}
