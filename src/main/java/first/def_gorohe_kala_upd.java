/*
 * Shows a modal-capable dialog for editing one row of a caller-supplied QueryDataSet. The row
 * holds a name, eleven numeric fields whose labels carry a percent sign, and twelve account-code
 * fields. The constructor stores the dataset and runs jbInit, which styles every component, copies
 * the current row into the fields through read_art, places everything at fixed pixel positions and
 * attaches key and window listeners. Closing goes through exit_proc, which writes the fields back
 * into the same row and calls saveChanges when asked to save, then hides and disposes the dialog.
 * test_aghlam lets callers check that no field is blank before saving.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

//===================================================
public class def_gorohe_kala_upd
                              extends JDialog
{
 NumberFormat nf = NumberFormat.getInstance();
  /**
   * Alias of this dialog, which exit_proc uses to hide and dispose the window once saving has
   * finished or been skipped.
   */
  JDialog inee=this;
  JLabel jLabelx=new JLabel();
  /**
   * Every text field starts as a single space rather than empty, so the setCaretPosition(1) calls
   * in jbInit stay within the text length; read_art then replaces this text with the row's values.
   */
  JTextField txt_name=new JTextField(" ");
  JLabel jLabel1=new JLabel();
  JTextField dar_khadamat=new JTextField(" ");
  JLabel jLabel2=new JLabel();
  JTextField sarfal_khadamat=new JTextField(" ");
  JLabel jLabel22=new JLabel();
  JTextField sarfal_andokhte=new JTextField(" ");
  JLabel jLabel3=new JLabel();
  JTextField dar_sod_mosharekat=new JTextField(" ");
  JLabel jLabel4=new JLabel();
  JTextField sarfasl_sod_mosharekat=new JTextField(" ");
  JLabel jLabel5=new JLabel();
  JTextField dar_sod_amal=new JTextField(" ");
  JLabel jLabel6=new JLabel();
  JTextField sarfasl_sod_amal=new JTextField(" ");
  JLabel jLabel7=new JLabel();
  JTextField dar_sod_sarmaye=new JTextField(" ");
  JLabel jLabel8=new JLabel();
  JTextField sarfasl_sod_sarmaye=new JTextField(" ");
  JLabel jLabel9=new JLabel();
  JTextField dar_makharej=new JTextField(" ");
  JLabel jLabel10=new JLabel();
  JTextField sarfasl_makharej=new JTextField(" ");
  JLabel jLabel11=new JLabel();
  JTextField dar_maliyat_motealeg=new JTextField(" ");
  JLabel jLabel12=new JLabel();
  JTextField sar_maliyat_motealeg=new JTextField(" ");
  JLabel jLabel13=new JLabel();
  JTextField dar_maliyat_alal=new JTextField(" ");
  JLabel jLabel14=new JLabel();
  JTextField sar_maliyat_alal=new JTextField(" ");
  JLabel jLabel23=new JLabel();
  JTextField dar_komision=new JTextField(" ");
  JLabel jLabel15=new JLabel();
  JTextField sar_komision=new JTextField(" ");
  JLabel jLabel16=new JLabel();
  JTextField dar_goroh_ejra=new JTextField(" ");
  JLabel jLabel17=new JLabel();
  JTextField sar_goroh_ejra=new JTextField(" ");
  JLabel jLabel18=new JLabel();
  JTextField dar_moanenat=new JTextField(" ");
  JLabel jLabel19=new JLabel();
  JTextField sar_moanenat=new JTextField(" ");
  JLabel jLabel20=new JLabel();
  JTextField dar_sahamdar=new JTextField(" ");
  JLabel jLabel21=new JLabel();
  JTextField sar_sahamdar=new JTextField(" ");
  JButton butt_enseraf=new JButton("انصراف = Esc");
  JButton butt_sabt=new JButton("ثبت = F2");
  /**
   * The row being edited belongs to the caller, and every read and write here works on whichever
   * row is current when the dialog is built and when exit_proc runs.
   */
  QueryDataSet qs_new;
  code_pars cp=new code_pars();
  int item_no=1;
  int min_cod=0;
//---------
public def_gorohe_kala_upd(Frame frame,String title, boolean modal,QueryDataSet qs )
 {
    // The modal flag is passed through unchanged; this constructor never calls setVisible, so
    // showing the dialog, and blocking when it is modal, is left to the caller.
    super(frame, title, modal);
    qs_new=qs;
    try
    {
      // DO_NOTHING_ON_CLOSE leaves closing to the windowClosing listener in jbInit, which disposes
      // the dialog through exit_proc.
      setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      // jbInit calls read_art, so qs_new must already be assigned and positioned on a row at this
      // point; moving the assignment below this call would make read_art use a null dataset.
      jbInit();
      // pack sizes the dialog from the layout's preferred size after all components have been
      // added in jbInit.
      pack();
    }
    catch (Exception exception)
    {
    // Any failure inside jbInit, such as a column name missing from the dataset in read_art, ends
    // up here. The remaining setup steps after the failing one are skipped, so the dialog may lack
    // its layout or listeners.
    JOptionPane.showMessageDialog(null,exception.getMessage());
    }
 }
//--------
private void jbInit() throws Exception
 {
  // The content pane uses the shared pub_var colour, and the white labels added below are drawn
  // against it.
  getContentPane().setBackground(pub_var.abi_brith);
  //------------
  jLabelx.setText(" نام");
  jLabelx.setForeground(Color.white);
  jLabelx.setFont(pub_var.times_plain20);
  // Labels run right to left to suit their Persian text, while the numeric and code fields further
  // down are set left to right.
  jLabelx.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  txt_name.setFont(pub_var.farsi20);
  // The caret goes to the end of the trimmed initial text. The initial text " " trims to length 0,
  // so the caret lands at position 0.
  txt_name.setCaretPosition(txt_name.getText().trim().length());
  // Only the name field gets the pub_var.tosi background; every numeric and account field below is
  // white.
  txt_name.setBackground(pub_var.tosi);
  txt_name.setBorder(BorderFactory.createLineBorder(Color.black,1));
  txt_name.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //---------------------
  jLabel1.setText("%خدمات پس از فروش");
  jLabel1.setForeground(Color.white);
  jLabel1.setFont(pub_var.times_plain20);
  jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_khadamat.setBackground(Color.white);
  dar_khadamat.setFont(pub_var.farsi20);
  // Position 1 equals the length of the initial " " text, so it is valid. A value past the text
  // length would make JTextComponent throw IllegalArgumentException and send control to the
  // constructor's catch.
  dar_khadamat.setCaretPosition(1);
  // Numbers and account codes are entered left to right even though their labels are right to
  // left.
  dar_khadamat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_khadamat.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel2.setText("سرفصل طرف مقابل");
  jLabel2.setForeground(Color.white);
  jLabel2.setFont(pub_var.times_plain20);
  jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  // Each percentage row pairs with an account-code field such as this one, which is labelled as
  // the counter-party account and is styled the same way as the numeric fields.
  sarfal_khadamat.setBackground(Color.white);
  sarfal_khadamat.setFont(pub_var.farsi20);
  sarfal_khadamat.setCaretPosition(1);
  sarfal_khadamat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sarfal_khadamat.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //-------------
  jLabel22.setText("طرف مقابل اندوخته");
  jLabel22.setForeground(Color.white);
  jLabel22.setFont(pub_var.times_plain20);
  jLabel22.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  // This account field has no percentage field of its own; in the layout it sits alone on its row
  // at y=120.
  sarfal_andokhte.setBackground(Color.white);
  sarfal_andokhte.setFont(pub_var.farsi20);
  sarfal_andokhte.setCaretPosition(1);
  sarfal_andokhte.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sarfal_andokhte.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //---------------------
  jLabel3.setText("%سود مشارکت ");
  jLabel3.setForeground(Color.white);
  jLabel3.setFont(pub_var.times_plain20);
  jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_sod_mosharekat.setBackground(Color.white);
  dar_sod_mosharekat.setFont(pub_var.farsi20);
  dar_sod_mosharekat.setCaretPosition(1);
  dar_sod_mosharekat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_sod_mosharekat.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel4.setText("سرفصل طرف مقابل");
  jLabel4.setForeground(Color.white);
  jLabel4.setFont(pub_var.times_plain20);
  jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sarfasl_sod_mosharekat.setBackground(Color.white);
  sarfasl_sod_mosharekat.setFont(pub_var.farsi20);
  sarfasl_sod_mosharekat.setCaretPosition(1);
  sarfasl_sod_mosharekat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sarfasl_sod_mosharekat.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //---------------------
  jLabel5.setText("%سود عملکرد");
  jLabel5.setForeground(Color.white);
  jLabel5.setFont(pub_var.times_plain20);
  jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_sod_amal.setBackground(Color.white);
  dar_sod_amal.setFont(pub_var.farsi20);
  dar_sod_amal.setCaretPosition(1);
  dar_sod_amal.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_sod_amal.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel6.setText("سرفصل طرف مقابل");
  jLabel6.setForeground(Color.white);
  jLabel6.setFont(pub_var.times_plain20);
  jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sarfasl_sod_amal.setBackground(Color.white);
  sarfasl_sod_amal.setFont(pub_var.farsi20);
  sarfasl_sod_amal.setCaretPosition(1);
  sarfasl_sod_amal.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sarfasl_sod_amal.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //---------------------
  jLabel7.setText("%سود سرمایه گذار");
  jLabel7.setForeground(Color.white);
  jLabel7.setFont(pub_var.times_plain20);
  jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_sod_sarmaye.setBackground(Color.white);
  dar_sod_sarmaye.setFont(pub_var.farsi20);
  dar_sod_sarmaye.setCaretPosition(1);
  dar_sod_sarmaye.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_sod_sarmaye.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel8.setText("سرفصل طرف مقابل");
  jLabel8.setForeground(Color.white);
  jLabel8.setFont(pub_var.times_plain20);
  jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sarfasl_sod_sarmaye.setBackground(Color.white);
  sarfasl_sod_sarmaye.setFont(pub_var.farsi20);
  sarfasl_sod_sarmaye.setCaretPosition(1);
  sarfasl_sod_sarmaye.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sarfasl_sod_sarmaye.setBorder(BorderFactory.createLineBorder(Color.black,1));
//---------------------
  jLabel9.setText("%مخارج شرکت");
  jLabel9.setForeground(Color.white);
  jLabel9.setFont(pub_var.times_plain20);
  jLabel9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_makharej.setBackground(Color.white);
  dar_makharej.setFont(pub_var.farsi20);
  dar_makharej.setCaretPosition(1);
  dar_makharej.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_makharej.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel10.setText("سرفصل طرف مقابل");
  jLabel10.setForeground(Color.white);
  jLabel10.setFont(pub_var.times_plain20);
  jLabel10.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sarfasl_makharej.setBackground(Color.white);
  sarfasl_makharej.setFont(pub_var.farsi20);
  sarfasl_makharej.setCaretPosition(1);
  sarfasl_makharej.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sarfasl_makharej.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //---------------------
  jLabel11.setText("%مالیات متعلقه");
  jLabel11.setForeground(Color.white);
  jLabel11.setFont(pub_var.times_plain20);
  jLabel11.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_maliyat_motealeg.setBackground(Color.white);
  dar_maliyat_motealeg.setFont(pub_var.farsi20);
  dar_maliyat_motealeg.setCaretPosition(1);
  dar_maliyat_motealeg.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_maliyat_motealeg.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel12.setText("سرفصل طرف مقابل");
  jLabel12.setForeground(Color.white);
  jLabel12.setFont(pub_var.times_plain20);
  jLabel12.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sar_maliyat_motealeg.setBackground(Color.white);
  sar_maliyat_motealeg.setFont(pub_var.farsi20);
  sar_maliyat_motealeg.setCaretPosition(1);
  sar_maliyat_motealeg.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sar_maliyat_motealeg.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //---------------------
  jLabel13.setText("%علی الحساب مالیات");
  jLabel13.setForeground(Color.white);
  jLabel13.setFont(pub_var.times_plain20);
  jLabel13.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_maliyat_alal.setBackground(Color.white);
  dar_maliyat_alal.setFont(pub_var.farsi20);
  dar_maliyat_alal.setCaretPosition(1);
  dar_maliyat_alal.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_maliyat_alal.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel14.setText("سرفصل طرف مقابل");
  jLabel14.setForeground(Color.white);
  jLabel14.setFont(pub_var.times_plain20);
  jLabel14.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sar_maliyat_alal.setBackground(Color.white);
  sar_maliyat_alal.setFont(pub_var.farsi20);
  sar_maliyat_alal.setCaretPosition(1);
  sar_maliyat_alal.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sar_maliyat_alal.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //---------------------
  jLabel23.setText("% کمیسیون شرکت");
  jLabel23.setForeground(Color.white);
  jLabel23.setFont(pub_var.times_plain20);
  jLabel23.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_komision.setBackground(Color.white);
  dar_komision.setFont(pub_var.farsi20);
  dar_komision.setCaretPosition(1);
  dar_komision.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_komision.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel15.setText("سرفصل طرف مقابل");
  jLabel15.setForeground(Color.white);
  jLabel15.setFont(pub_var.times_plain20);
  jLabel15.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sar_komision.setBackground(Color.white);
  sar_komision.setFont(pub_var.farsi20);
  sar_komision.setCaretPosition(1);
  sar_komision.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sar_komision.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //---------------------
  jLabel16.setText("% گروه اجرایی");
  jLabel16.setForeground(Color.white);
  jLabel16.setFont(pub_var.times_plain20);
  jLabel16.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_goroh_ejra.setBackground(Color.white);
  dar_goroh_ejra.setFont(pub_var.farsi20);
  dar_goroh_ejra.setCaretPosition(1);
  dar_goroh_ejra.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_goroh_ejra.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel17.setText("سرفصل طرف مقابل");
  jLabel17.setForeground(Color.white);
  jLabel17.setFont(pub_var.times_plain20);
  jLabel17.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sar_goroh_ejra.setBackground(Color.white);
  sar_goroh_ejra.setFont(pub_var.farsi20);
  sar_goroh_ejra.setCaretPosition(1);
  sar_goroh_ejra.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sar_goroh_ejra.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //---------------------
  jLabel18.setText("% معاونت خرید / فروش  ");
  jLabel18.setForeground(Color.white);
  jLabel18.setFont(pub_var.times_plain20);
  jLabel18.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_moanenat.setBackground(Color.white);
  dar_moanenat.setFont(pub_var.farsi20);
  dar_moanenat.setCaretPosition(1);
  dar_moanenat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_moanenat.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel19.setText("سرفصل طرف مقابل");
  jLabel19.setForeground(Color.white);
  jLabel19.setFont(pub_var.times_plain20);
  jLabel19.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sar_moanenat.setBackground(Color.white);
  sar_moanenat.setFont(pub_var.farsi20);
  sar_moanenat.setCaretPosition(1);
  sar_moanenat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sar_moanenat.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //---------------------
  jLabel20.setText("% سهام داران");
  jLabel20.setForeground(Color.white);
  jLabel20.setFont(pub_var.times_plain20);
  jLabel20.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  //-------------
  dar_sahamdar.setBackground(Color.white);
  dar_sahamdar.setFont(pub_var.farsi20);
  dar_sahamdar.setCaretPosition(1);
  dar_sahamdar.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  dar_sahamdar.setBorder(BorderFactory.createLineBorder(Color.black,1));
 //-------------
  jLabel21.setText("سرفصل طرف مقابل");
  jLabel21.setForeground(Color.white);
  jLabel21.setFont(pub_var.times_plain20);
  jLabel21.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  sar_sahamdar.setBackground(Color.white);
  sar_sahamdar.setFont(pub_var.farsi20);
  sar_sahamdar.setCaretPosition(1);
  sar_sahamdar.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  sar_sahamdar.setBorder(BorderFactory.createLineBorder(Color.black,1));
  //---------
  butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
  butt_enseraf.setFont(pub_var.times_plain20);
  butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
  //-----------
  butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
  butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
  butt_sabt.setFont(pub_var.times_plain20);
  // The row is read after all styling and before the layout and listeners are set up. If the read
  // throws, the components are never added and no listener is attached.
  read_art();
  //--------------
  getContentPane().setLayout(new XYLayout(400,750));

  // The name field and the percentage fields use the right-hand column, with fields at x=500 and
  // labels from x=580 or 650. The account-code fields use the left-hand column, with fields at
  // x=10 and labels at x=155.
  getContentPane().add(jLabelx,new XYConstraints(650, 10, 130, 30));
  getContentPane().add(txt_name,new XYConstraints(500, 20, 150, 31));

  // Rows start at y=70 and step down by 50 pixels. The last field row is at y=620, and the buttons
  // sit at y=660.
  getContentPane().add(jLabel1,new XYConstraints(580, 70, 200, 30));
  getContentPane().add(dar_khadamat,  new XYConstraints(500, 70, 50, 31));
  getContentPane().add(jLabel2, new XYConstraints(155, 70, 230, 30));
  getContentPane().add(sarfal_khadamat, new XYConstraints(10, 70, 200, 31));

  getContentPane().add(jLabel22, new XYConstraints(155, 120, 230, 30));
  getContentPane().add(sarfal_andokhte, new XYConstraints(10, 120, 200, 31));

  getContentPane().add(jLabel3,new XYConstraints(580, 170, 200, 30));
  getContentPane().add(dar_sod_mosharekat,  new XYConstraints(500, 170, 50, 31));
  getContentPane().add(jLabel4, new XYConstraints(155, 170, 230, 30));
  getContentPane().add(sarfasl_sod_mosharekat, new XYConstraints(10, 170, 200, 31));

  getContentPane().add(jLabel5,new XYConstraints(580, 220, 200, 30));
  getContentPane().add(dar_sod_amal,  new XYConstraints(500, 220, 50, 31));
  getContentPane().add(jLabel6, new XYConstraints(155, 220, 230, 30));
  getContentPane().add(sarfasl_sod_amal, new XYConstraints(10, 220, 200, 31));

  getContentPane().add(jLabel7,new XYConstraints(580, 270, 200, 30));
  getContentPane().add(dar_sod_sarmaye,  new XYConstraints(500, 270, 50, 31));
  getContentPane().add(jLabel8, new XYConstraints(155, 270, 230, 30));
  getContentPane().add(sarfasl_sod_sarmaye, new XYConstraints(10, 270, 200, 31));

  getContentPane().add(jLabel9,new XYConstraints(580, 320, 200, 30));
  getContentPane().add(dar_makharej,  new XYConstraints(500, 320, 50, 31));
  getContentPane().add(jLabel10, new XYConstraints(155, 320, 230, 30));
  getContentPane().add(sarfasl_makharej, new XYConstraints(10, 320, 200, 31));

  getContentPane().add(jLabel11,new XYConstraints(580, 370, 200, 30));
  getContentPane().add(dar_maliyat_motealeg,  new XYConstraints(500, 370, 50, 31));
  getContentPane().add(jLabel12, new XYConstraints(155, 370, 230, 30));
  getContentPane().add(sar_maliyat_motealeg, new XYConstraints(10, 370, 200, 31));

  getContentPane().add(jLabel13,new XYConstraints(580, 420, 200, 30));
  getContentPane().add(dar_maliyat_alal,  new XYConstraints(500, 420, 50, 31));
  getContentPane().add(jLabel14, new XYConstraints(155, 420, 230, 30));
  getContentPane().add(sar_maliyat_alal, new XYConstraints(10, 420, 200, 31));

  getContentPane().add(jLabel23,new XYConstraints(580, 470, 200, 30));
  getContentPane().add(dar_komision,  new XYConstraints(500, 470, 50, 31));
  getContentPane().add(jLabel15, new XYConstraints(155, 470, 230, 30));
  getContentPane().add(sar_komision, new XYConstraints(10, 470, 200, 31));

  getContentPane().add(jLabel16,new XYConstraints(580, 520, 200, 30));
  getContentPane().add(dar_goroh_ejra,  new XYConstraints(500, 520, 50, 31));
  getContentPane().add(jLabel17, new XYConstraints(155, 520, 230, 30));
  getContentPane().add(sar_goroh_ejra, new XYConstraints(10, 520, 200, 31));

  getContentPane().add(jLabel18,new XYConstraints(580, 570, 200, 30));
  getContentPane().add(dar_moanenat,  new XYConstraints(500, 570, 50, 31));
  getContentPane().add(jLabel19, new XYConstraints(155, 570, 230, 30));
  getContentPane().add(sar_moanenat, new XYConstraints(10, 570, 200, 31));

  getContentPane().add(jLabel20,new XYConstraints(580, 620, 200, 30));
  getContentPane().add(dar_sahamdar,  new XYConstraints(500, 620, 50, 31));
  getContentPane().add(jLabel21, new XYConstraints(155, 620, 230, 30));
  getContentPane().add(sar_sahamdar, new XYConstraints(10, 620, 200, 31));

  // The cancel button sits at the bottom left and the save button at the bottom right; their
  // labels name the Esc and F2 keys that the field key listeners handle.
  getContentPane().add(butt_enseraf,  new XYConstraints(10, 660, 150, 32));
  getContentPane().add(butt_sabt, new XYConstraints(650, 660, 130, 32));
  //-------------
  // Each field's keys: Enter moves on (and normalizes an account code), F1 picks an account, F2
  // saves when test_aghlam passes, Esc closes without saving.
  txt_name.addKeyListener(new def_gorohe_kala_upd_txt_name_keyAdapter(this));
  // Each field has its own listener class, and each listener receives this dialog so it can call
  // exit_proc, test_aghlam or the fields directly.
  dar_khadamat.addKeyListener(new def_gorohe_kala_upd_khadamat_key(this));
  sarfal_khadamat.addKeyListener(new def_gorohe_kala_upd_sarfal_khadamat_key(this));
  sarfal_andokhte.addKeyListener(new def_gorohe_kala_upd_sarfal_andokhte_keys(this));
  dar_sod_mosharekat.addKeyListener(new def_gorohe_kala_upd_dar_sod_mosharekat_keys(this));
  sarfasl_sod_mosharekat.addKeyListener(new def_gorohe_kala_upd_sarfasl_sod_mosharekat_keys(this));
  dar_sod_amal.addKeyListener(new def_gorohe_kala_upd_dar_sod_amal_keys(this));
  sarfasl_sod_amal.addKeyListener(new def_gorohe_kala_upd_sarfasl_sod_amal_keys(this));
  dar_sod_sarmaye.addKeyListener(new def_gorohe_kala_upd_dar_sod_sarmaye_keys(this));
  sarfasl_sod_sarmaye.addKeyListener(new def_gorohe_kala_upd_sarfasl_sod_sarmaye_keyAdapter(this));
  dar_makharej.addKeyListener(new def_gorohe_kala_upd_dar_makharej_keyAdapter(this));
  sarfasl_makharej.addKeyListener(new def_gorohe_kala_upd_sarfasl_makharej_keyAdapter(this));
  dar_maliyat_motealeg.addKeyListener(new def_gorohe_kala_upd_dar_maliyat_motealeg_keyAdapter(this));
  sar_maliyat_motealeg.addKeyListener(new def_gorohe_kala_upd_sar_maliyat_motealeg_keyAdapter(this));
  dar_maliyat_alal.addKeyListener(new def_gorohe_kala_upd_dar_maliyat_alal_keyAdapter(this));
  sar_maliyat_alal.addKeyListener(new def_gorohe_kala_upd_sar_maliyat_alal_keyAdapter(this));
  dar_komision.addKeyListener(new def_gorohe_kala_upd_dar_komision_keyAdapter(this));
  sar_komision.addKeyListener(new def_gorohe_kala_upd_sar_komision_keyAdapter(this));
  dar_goroh_ejra.addKeyListener(new def_gorohe_kala_upd_goroh_ejra_key(this));
  sar_goroh_ejra.addKeyListener(new def_gorohe_kala_upd_sar_goroh_ejra_key(this));
  dar_moanenat.addKeyListener(new def_gorohe_kala_upd_moanenat_key(this));
  sar_moanenat.addKeyListener(new def_gorohe_kala_upd_sar_moanenat_key(this));
  dar_sahamdar.addKeyListener(new def_gorohe_kala_upd_sahamdar_key(this));
  sar_sahamdar.addKeyListener(new def_gorohe_kala_upd_sar_sahamdar_key(this));
//----------------------------
this.addWindowListener(new WindowAdapter()
  {
   // Yes (0) saves and closes, and No (1) closes without saving. Cancel, or closing the prompt,
   // calls neither branch, so the dialog stays open and nothing is saved.
   public void windowClosing(WindowEvent e)
   {
    // The value 0 is only a placeholder, because every branch either overwrites it or ignores it.
    int x=0;
    // When pub_var.approved is false, the user gets no prompt, and closing the window always
    // discards the edits.
    if(pub_var.approved)
    {
    // The prompt has a null parent, so it is centred on the screen rather than over this dialog.
    // The value 0 is JOptionPane.YES_OPTION and 1 is NO_OPTION.
    x=JOptionPane.showConfirmDialog(null,"آيا از ذخيره سازي تغييرات مطمئنيد؟","توجه!" ,JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
    if(x==0)
    { exit_proc(0); }
    else if(x==1)
         exit_proc(1);
    }
    else  exit_proc(1);
   }
              });
// This listener is registered in addition to the anonymous adapter above, so both receive the same
// window events, including windowClosing.
this.addWindowListener(new def_gorohe_kala_upd_window_listener(this));
 }
//-------------
 static String substr(String in,int beg,int tol)
  { return(in.substring(beg-1,beg+tol-1)); }
//============
final boolean test_aghlam()
{
 // sw starts as true and can only be turned to false. Every field is checked, with no early
 // return, so a single blank field anywhere makes the result false.
 boolean sw=true;

 // Trimming means a field that holds only spaces counts as empty. For example, the initial " "
 // trims to "" and fails this check.
 if(txt_name.getText().trim().length()==0)
  sw=false;
 if(dar_khadamat.getText().trim().length()==0)
  sw=false;
 if(sarfal_khadamat.getText().trim().length()==0)
  sw=false;
 if(sarfal_andokhte.getText().trim().length()==0)
  sw=false;
 if(dar_sod_mosharekat.getText().trim().length()==0)
  sw=false;
 if(sarfasl_sod_mosharekat.getText().trim().length()==0)
  sw=false;
 if(dar_sod_amal.getText().trim().length()==0)
  sw=false;
 if(sarfasl_sod_amal.getText().trim().length()==0)
  sw=false;
 if(dar_sod_sarmaye.getText().trim().length()==0)
  sw=false;
 if(sarfasl_sod_sarmaye.getText().trim().length()==0)
  sw=false;
 if(dar_makharej.getText().trim().length()==0)
  sw=false;
 if(sarfasl_makharej.getText().trim().length()==0)
  sw=false;
 if(dar_maliyat_motealeg.getText().trim().length()==0)
  sw=false;
 if(sar_maliyat_motealeg.getText().trim().length()==0)
  sw=false;
 if(dar_maliyat_alal.getText().trim().length()==0)
  sw=false;
 if(sar_maliyat_alal.getText().trim().length()==0)
  sw=false;
 if(dar_komision.getText().trim().length()==0)
  sw=false;
 if(sar_komision.getText().trim().length()==0)
  sw=false;
 if(dar_goroh_ejra.getText().trim().length()==0)
  sw=false;
 if(sar_goroh_ejra.getText().trim().length()==0)
  sw=false;
 if(dar_moanenat.getText().trim().length()==0)
  sw=false;
 if(sar_moanenat.getText().trim().length()==0)
  sw=false;
 if(dar_sahamdar.getText().trim().length()==0)
  sw=false;
 if(sar_sahamdar.getText().trim().length()==0)
  sw=false;

// The result is true only when all 24 fields hold non-blank text. The method does not check that
// the percentage fields are numbers, so text such as "abc" passes here and still fails to parse in
// exit_proc.
return(sw);
}
//---------------------------------------------


  final  void exit_proc(int kodom)
  {
   // The value x is not read anywhere in this method.
   int x=0;
   // A new code_pars instance is created for each call, and it shadows the field of the same name
   // in this method.
   code_pars cp=new code_pars();

	try
	{
	 // Only kodom == 0 writes anything. Any other value, for example 1 from the close prompt's No
	 // button, skips straight to hiding and disposing the dialog.
	 if(kodom==0)
	  {
	   // The name is stored trimmed, whereas the account codes below go to code_pars.standard
	   // untrimmed, and its return value is what gets stored.
	   qs_new.setString("name",txt_name.getText().trim());
	   // new Float throws NumberFormatException on text such as "" or "12a". The catch below shows
	   // the message, saveChanges is skipped, the row's pending edits are cancelled, and the dialog
	   // stays open with the user's text.
	   qs_new.setFloat("dar_khadamat",new Float(dar_khadamat.getText().trim()).floatValue());
	   // Each account-code column receives the result of cp.standard rather than the raw text, so
	   // what the user typed may be stored in a different form.
	   qs_new.setString("sarfal_khadamat",cp.standard(sarfal_khadamat.getText()));
	   qs_new.setString("sarfal_andokhte",cp.standard(sarfal_andokhte.getText()));
	   qs_new.setFloat("dar_sod_mosharekat",new Float(dar_sod_mosharekat.getText().trim()).floatValue());
	   qs_new.setString("sarfasl_sod_mosharekat",cp.standard(sarfasl_sod_mosharekat.getText()));
	   qs_new.setFloat("dar_sod_amal",new Float(dar_sod_amal.getText().trim()).floatValue());
	   qs_new.setString("sarfasl_sod_amal",cp.standard(sarfasl_sod_amal.getText()));
	   qs_new.setFloat("dar_sod_sarmaye",new Float(dar_sod_sarmaye.getText().trim()).floatValue());
	   qs_new.setString("sarfasl_sod_sarmaye",cp.standard(sarfasl_sod_sarmaye.getText()));
	   qs_new.setFloat("dar_makharej",new Float(dar_makharej.getText().trim()).floatValue());
	   // The column name has a double underscore. read_art reads the same spelling, so renaming
	   // the column means changing both places.
	   qs_new.setString("sarfasl__makharej",cp.standard(sarfasl_makharej.getText()));
	   qs_new.setFloat("dar_maliyat_motealeg",new Float(dar_maliyat_motealeg.getText().trim()).floatValue());
	   qs_new.setString("sar_maliyat_motealeg",cp.standard(sar_maliyat_motealeg.getText()));
	   qs_new.setFloat("dar_maliyat_alal",new Float(dar_maliyat_alal.getText().trim()).floatValue());
	   qs_new.setString("sar_maliyat_alal",cp.standard(sar_maliyat_alal.getText()));
	   qs_new.setFloat("dar_komision",new Float(dar_komision.getText().trim()).floatValue());
	   qs_new.setString("sar_komision",cp.standard(sar_komision.getText()));
	   qs_new.setFloat("dar_goroh_ejra",new Float(dar_goroh_ejra.getText().trim()).floatValue());
	   qs_new.setString("sar_goroh_ejra",cp.standard(sar_goroh_ejra.getText()));
	   qs_new.setFloat("dar_moanenat",new Float(dar_moanenat.getText().trim()).floatValue());
	   qs_new.setString("sar_moanenat",cp.standard(sar_moanenat.getText()));
	   qs_new.setFloat("dar_sahamdar",new Float(dar_sahamdar.getText().trim()).floatValue());
	   qs_new.setString("sar_sahamdar",cp.standard(sar_sahamdar.getText()));
	   // The changes are saved only when every set call above has succeeded. If, say, the parse of
	   // dar_sod_amal throws, the values already set for earlier columns are discarded by the
	   // cancel in the catch.
	   qs_new.saveChanges();
	  }
	}
    catch(Exception ex) { JOptionPane.showMessageDialog(null,ex.getMessage()); qs_new.cancel(); return; }
    //----------------
  inee.setVisible(false);
  // The dialog is disposed on both the save path and the no-save path. The catch returns before
  // this point, so a failed save never closes the window.
  inee.dispose(); System.gc();
  }
//----------------------------------
 private void read_art()
  {
     // The name column is copied as stored, without trimming.
     txt_name.setText(qs_new.getString("name"));
	 // A zero value is shown as "0" instead of the "0.0" that float-to-string gives, while any
	 // other value uses Java's float text. For example, 2.5f shows as "2.5" and 3f shows as "3.0".
	 dar_khadamat.setText(qs_new.getFloat("dar_khadamat")==0?"0":(qs_new.getFloat("dar_khadamat")+""));
	 dar_sod_mosharekat.setText(qs_new.getFloat("dar_sod_mosharekat")==0?"0":(qs_new.getFloat("dar_sod_mosharekat")+""));
	 dar_sod_amal.setText(qs_new.getFloat("dar_sod_amal")==0?"0":(qs_new.getFloat("dar_sod_amal")+""));
	 dar_sod_sarmaye.setText(qs_new.getFloat("dar_sod_sarmaye")==0?"0":qs_new.getFloat("dar_sod_sarmaye")+"");
	 dar_makharej.setText(qs_new.getFloat("dar_makharej")==0?"0":qs_new.getFloat("dar_makharej")+"");
     dar_maliyat_motealeg.setText(qs_new.getFloat("dar_maliyat_motealeg")==0?"0":qs_new.getFloat("dar_maliyat_motealeg")+"");
     dar_maliyat_alal.setText(qs_new.getFloat("dar_maliyat_alal")==0?"0":qs_new.getFloat("dar_maliyat_alal")+"");
     dar_goroh_ejra.setText(qs_new.getFloat("dar_goroh_ejra")==0?"0":qs_new.getFloat("dar_goroh_ejra")+"");
     dar_moanenat.setText(qs_new.getFloat("dar_moanenat")==0?"0":qs_new.getFloat("dar_moanenat")+"");
     dar_sahamdar.setText(qs_new.getFloat("dar_sahamdar")==0?"0":qs_new.getFloat("dar_sahamdar")+"");
	 // The account-code columns are copied as stored, and code_pars.standard is applied to them
	 // only on the way back in exit_proc.
	 sarfal_khadamat.setText(qs_new.getString("sarfal_khadamat"));
	 sarfal_andokhte.setText(qs_new.getString("sarfal_andokhte"));
	 sarfasl_sod_mosharekat.setText(qs_new.getString("sarfasl_sod_mosharekat"));
	 sarfasl_sod_amal.setText(qs_new.getString("sarfasl_sod_amal"));
	 sarfasl_sod_sarmaye.setText(qs_new.getString("sarfasl_sod_sarmaye"));
	 // The double-underscore column name matches the one written in exit_proc.
	 sarfasl_makharej.setText(qs_new.getString("sarfasl__makharej"));
     sar_maliyat_motealeg.setText(qs_new.getString("sar_maliyat_motealeg"));
     sar_maliyat_alal.setText(qs_new.getString("sar_maliyat_alal"));
     sar_komision.setText(qs_new.getString("sar_komision"));
     // dar_komision is filled after its account field rather than alongside the other percentages.
     // The order does not matter, because each setText works on its own field.
     dar_komision.setText(qs_new.getFloat("dar_komision")==0?"0":qs_new.getFloat("dar_komision")+"");
     sar_goroh_ejra.setText(qs_new.getString("sar_goroh_ejra"));
     sar_moanenat.setText(qs_new.getString("sar_moanenat"));
     sar_sahamdar.setText(qs_new.getString("sar_sahamdar"));
 }
//-------------
 }//end class
//===================================================
