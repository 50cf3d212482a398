/*
 * Builds a dialog that collects one bank-account record in ten text fields and, on save, appends
 * it as a new row to the QueryDataSet passed in. jbInit lays out the labels, fields and buttons at
 * fixed XY positions and gives every field its own key listener. Enter walks a fixed focus chain,
 * F2 or the save button runs test_aghlam and then exit_proc(0), and Escape, the cancel button or
 * closing the window runs exit_proc(1). The listeners share the package-visible fields sw, which
 * carries test_aghlam's result, and item_no, which FormWindowListener uses to refocus a field on
 * activation.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class def_hes_jary_new extends JDialog {

  NumberFormat nf=NumberFormat.getInstance ();
  /**
   * Result of test_aghlam. Callers clear it, call test_aghlam and read it straight after.
   */
  boolean sw=false;
  /**
   * Alias of this dialog, used by exit_proc to hide and dispose it.
   */
  JDialog inee=this;
  JLabel jLabelx = new JLabel ();
  /**
   * Every field starts as a single space, which counts as blank once trimmed.
   */
  JTextField txt_bank = new JTextField(" ");
  JLabel jLabel1 = new JLabel ();
  JTextField txt_noe = new JTextField(" ");

  JLabel jLabel2 = new JLabel ();
  JTextField txt_nam_saheb=new JTextField (" ");
  JLabel jLabel3=new JLabel ();
  JTextField txt_shobe_nam = new JTextField (" ");
  JLabel jLabel4=new JLabel ();
  JTextField txt_shobe_cod = new JTextField (" ");
  JLabel jLabel5 = new JLabel ();
  JTextField txt_hesabno=new JTextField (" ");
  JLabel jLabel6=new JLabel ();

  JTextField txt_cod_nazd = new JTextField (" ");
  JTextField txt_nam_nazd = new JTextField (" ");


  JLabel jLabel7 = new JLabel ();
  JTextField txt_cod_bank = new JTextField (" ");
  JTextField txt_nam_bank = new JTextField (" ");

  JLabel jLabel8 = new JLabel ();
  JTextField txt_adr = new JTextField (" ");


  JLabel jLabel9 = new JLabel ();
  JTextField txt_tel = new JTextField (" ");



  JButton butt_enseraf=new JButton ("انصراف = Esc");
  JButton butt_sabt=new JButton ("ثبت = F2");



  /**
   * Dataset supplied by the caller. exit_proc appends the new row here and saves it.
   */
  QueryDataSet qs_new;
  code_pars cp=new code_pars();
  /**
   * Number 1 to 10 of the field that should hold focus. It starts at txt_bank and is read by
   * FormWindowListener on each activation.
   */
  int item_no=1;
  int min_cod=0;

  /**
   * An exception from jbInit is shown in a message dialog and the constructor still returns, so
   * the dialog may be only partly built.
   */
  public def_hes_jary_new(Frame frame, String title, boolean modal,QueryDataSet qs_asl) {
    super(frame, title, modal);
    qs_new=qs_asl;
    try {
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
    JOptionPane.showMessageDialog(null,ex.getMessage());
     }
  }


  private void jbInit() throws Exception {

    this.getContentPane().setBackground(pub_var.abi_brith);
    jLabelx.setText(" نام بانک");
    jLabelx.setForeground(Color.white);
    jLabelx.setFont(pub_var.times_plain20);
    jLabelx.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_bank.setFont(pub_var.farsi20);
    // The caret lands at 0, since the initial single space trims to length 0.
    txt_bank.setCaretPosition(txt_noe.getText().trim().length());
    txt_bank.setBackground(pub_var.tosi);
    txt_bank.setBorder(BorderFactory.createLineBorder(Color.black,1));
    txt_bank.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);



    jLabel1.setText(" نوع حساب");
    jLabel1.setForeground(Color.white);
    jLabel1.setFont(pub_var.times_plain20);
    jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_noe.setFont(pub_var.farsi20);
    txt_noe.setCaretPosition(txt_noe.getText().trim().length());
    txt_noe.setBackground(pub_var.tosi);
    txt_noe.setBorder(BorderFactory.createLineBorder(Color.black,1));
    txt_noe.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);


   jLabel2.setText(" نام صاحب حساب");
   jLabel2.setForeground(Color.white);
   jLabel2.setFont(pub_var.times_plain20);
   jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_nam_saheb.setBackground(pub_var.tosi);
   txt_nam_saheb.setFont(pub_var.farsi20);
   txt_nam_saheb.setCaretPosition(txt_nam_saheb.getText().trim().length());
   txt_nam_saheb.setOpaque(true);
   txt_nam_saheb.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_nam_saheb.setBorder(BorderFactory.createLineBorder(Color.black,1));


   jLabel3.setText("نام شعبه");
   jLabel3.setForeground(Color.white);
   jLabel3.setFont(pub_var.times_plain20);
   jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_shobe_nam.setBackground(pub_var.tosi);
   txt_shobe_nam.setFont(pub_var.farsi20);
   // Position 1 is the end of the one-space initial text. Any larger value here would make
   // setCaretPosition throw IllegalArgumentException.
   txt_shobe_nam.setCaretPosition(1);
   txt_shobe_nam.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_shobe_nam.setBorder(BorderFactory.createLineBorder(Color.black,1));

   jLabel4.setText("کد شعبه");
   jLabel4.setForeground(Color.white);
   jLabel4.setFont(pub_var.times_plain20);
   jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_shobe_cod.setBackground(pub_var.tosi);
   txt_shobe_cod.setFont(pub_var.farsi20);
   txt_shobe_cod.setCaretPosition(1);
   // The branch code, account number and the two code fields run left to right. The name, address
   // and telephone fields run right to left.
   txt_shobe_cod.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
   txt_shobe_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));

   jLabel5.setText("شماره حساب");
   jLabel5.setForeground(Color.white);
   jLabel5.setFont(pub_var.times_plain20);
   jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_hesabno.setBackground(pub_var.tosi);
   txt_hesabno.setFont(pub_var.adad21);
   txt_hesabno.setCaretPosition(1);
   txt_hesabno.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
   txt_hesabno.setBorder(BorderFactory.createLineBorder(Color.black,1));

   jLabel6.setText("کد نزد بانک");
   jLabel6.setForeground(Color.white);
   jLabel6.setFont(pub_var.times_plain20);
   jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_cod_nazd.setBackground(pub_var.tosi);
   txt_cod_nazd.setFont(pub_var.farsi20);
   txt_cod_nazd.setCaretPosition (txt_cod_nazd.getText().length());
   txt_cod_nazd.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
   txt_cod_nazd.setBorder(BorderFactory.createLineBorder(Color.black,1));

   txt_nam_nazd.setBackground(pub_var.tosi);
   txt_nam_nazd.setFont(pub_var.farsi20);
   txt_nam_nazd.setCaretPosition(1);
   txt_nam_nazd.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_nam_nazd.setBorder(BorderFactory.createLineBorder(Color.black,1));


   jLabel7.setText("کد بانک");
   jLabel7.setForeground(Color.white);
   jLabel7.setFont(pub_var.times_plain20);
   jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_cod_bank.setBackground(pub_var.tosi);
   txt_cod_bank.setFont(pub_var.farsi20);
   txt_cod_bank.setCaretPosition(txt_cod_bank.getText().length());
   txt_cod_bank.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
   txt_cod_bank.setBorder(BorderFactory.createLineBorder(Color.black,1));

   txt_nam_bank.setBackground(pub_var.tosi);
   txt_nam_bank.setFont(pub_var.farsi20);
   txt_nam_bank.setCaretPosition(1);
   txt_nam_bank.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_nam_bank.setBorder(BorderFactory.createLineBorder(Color.black,1));


   jLabel8.setText("آدرس");
   jLabel8.setForeground(Color.white);
   jLabel8.setFont(pub_var.times_plain20);
   jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_adr.setBackground(pub_var.tosi);
   txt_adr.setFont(pub_var.farsi20);
   txt_adr.setCaretPosition (1);
   txt_adr.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_adr.setBorder(BorderFactory.createLineBorder(Color.black,1));


   jLabel9.setText("تلفن");
   jLabel9.setForeground(Color.white);
   jLabel9.setFont(pub_var.times_plain20);
   jLabel9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_tel.setBackground(pub_var.tosi);
   txt_tel.setFont(pub_var.adad21);
   txt_tel.setCaretPosition (1);
   txt_tel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_tel.setBorder(BorderFactory.createLineBorder(Color.black,1));


   butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
   butt_enseraf.setFont (pub_var.times_plain20);
   butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());

   butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
   butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
   butt_sabt.setFont(pub_var.times_plain20);


   // XYLayout places each component at the x, y, width and height of its XYConstraints. Rows sit
   // 50 pixels apart from y 20 to 370, with both buttons at 420.
   this.getContentPane().setLayout(new XYLayout(400, 500));


   this.getContentPane().add(jLabelx, new XYConstraints(315, 20, 130, 30));
   this.getContentPane().add(txt_bank, new XYConstraints(220, 20,150,31));
   this.getContentPane().add(jLabel1, new XYConstraints(70, 20,130, 30));
   this.getContentPane().add(txt_noe, new XYConstraints(10, 20,100,31));

   this.getContentPane().add(jLabel2, new XYConstraints(265, 70, 180, 30));
   this.getContentPane().add(txt_nam_saheb, new XYConstraints(10, 70,300,31));


   this.getContentPane().add(jLabel3, new XYConstraints(315, 120,130,30));
   this.getContentPane().add(txt_shobe_nam, new XYConstraints(220, 120,150,31));

   this.getContentPane().add(jLabel4, new XYConstraints(55, 120,130, 30));
   this.getContentPane().add(txt_shobe_cod, new XYConstraints(10, 120,100,31));


   this.getContentPane().add(jLabel5, new XYConstraints(315, 170,130, 30));
   this.getContentPane().add(txt_hesabno, new XYConstraints(10, 170,300,31));


   this.getContentPane().add(jLabel6, new XYConstraints(315, 220,130,30));
   this.getContentPane().add(txt_cod_nazd, new XYConstraints(10, 220,330, 31));

   this.getContentPane().add(jLabel7, new XYConstraints(315, 270,130,30));
   this.getContentPane().add(txt_cod_bank, new XYConstraints(10,270,330, 31));

   this.getContentPane().add(jLabel8, new XYConstraints(315, 320,130, 30));
   this.getContentPane().add(txt_adr, new XYConstraints(10, 320,330,31));

   this.getContentPane().add(jLabel9, new XYConstraints(315, 370,130, 30));
   this.getContentPane().add(txt_tel, new XYConstraints(10, 370,330,31));


   this.getContentPane().add(butt_enseraf, new XYConstraints(20,420, 150, 32));
   this.getContentPane().add(butt_sabt, new XYConstraints(300, 420,130, 32));


   // Each listener keeps this dialog. The Enter order is bank, type, holder name, branch name,
   // branch code, account number, code-at-bank, bank code, address, telephone, then back to bank.
   txt_bank.addKeyListener (new def_hes_jary_new_BankKeyListener(this));
   txt_noe.addKeyListener (new NoeKeyListener(this));
   txt_nam_saheb.addKeyListener (new NamSahebKeyListener(this));
   txt_shobe_nam.addKeyListener (new ShobeNamKeyListener(this));
   txt_shobe_cod.addKeyListener (new ShobeCodKeyListener(this));
   txt_hesabno.addKeyListener (new HesabNoKeyListener(this));
   txt_cod_nazd.addKeyListener (new CodNazdKeyListener(this));
   txt_cod_bank.addKeyListener (new CodBankKeyListener(this));
   txt_adr.addKeyListener (new AdrKeyListener(this));
   txt_tel.addKeyListener (new TelKeyListener(this));
   // Repeats the F2 path: clear sw, check, then save or warn. On failure it points item_no at
   // txt_bank after the warning is closed.
   butt_sabt.addActionListener (new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        sw=false;
       test_aghlam();
        if (sw)
          exit_proc(0);
        else {
          JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
          item_no=1;
          }
        }});

   butt_enseraf.addActionListener (new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
          exit_proc(1);
        }});



  // Closing the window goes through exit_proc(1), alongside the DISPOSE_ON_CLOSE set in the
  // constructor.
  this.addWindowListener(new FormWindowListener(this));

  }

/**
 * Takes leng characters starting at one-based position poss. For example, substr("1234-5678",6,4)
 * is substring(5,9), which gives "5678". A range past the end throws
 * StringIndexOutOfBoundsException.
 */
static String substr(String inn,int poss,int leng) {
  return inn.substring(poss-1,poss+leng-1);
}


 /**
  * Sets sw true, then false if any checked field is blank after trimming. The checked fields are
  * bank, type, holder name, branch name, branch code, account number, code-at-bank and bank code.
  * Address, telephone and the two name fields beside the codes are not checked.
  */
 void test_aghlam() {

   sw=true;
   //null_barrasi



   if ( txt_bank.getText().trim().length()==0)
     sw=false;
   if (txt_noe.getText().trim().length()==0)
     sw=false;
   if (txt_nam_saheb.getText().trim().length()==0)
     sw=false;
   if (txt_shobe_nam.getText().trim().length()==0)
     sw=false;

   if ( txt_shobe_nam.getText().trim().length()==0)
     sw=false;
   if ( txt_shobe_cod.getText().trim().length()==0)
     sw=false;
   if (txt_hesabno.getText().trim().length()==0)
     sw=false;
   if ( txt_cod_nazd.getText().trim().length()==0)
     sw=false;
   if (txt_cod_bank.getText().trim().length()==0)
     sw=false;

 }



 /**
  * kodom 0 writes the fields as a new row before closing. Any other value only closes the dialog.
  */
 final void exit_proc(int kodom)  {

   int x=0;

try {
  if (kodom==0) {


    // Moving to the last row first makes insertRow(false) place the new row after it.
    qs_new.last();
    qs_new.insertRow(false);
    // x marks that a row was inserted, so the catch block deletes a row only in that case.
    x=1;

    // Most values are stored trimmed. The two code fields below are stored exactly as displayed.
    qs_new.setString("bank",txt_bank.getText().trim());
    qs_new.setString("noe",txt_noe.getText().trim());
    qs_new.setString("shobe_cod",txt_shobe_cod.getText().trim());
    qs_new.setString("shobe_nam",txt_shobe_nam.getText().trim());
    qs_new.setString("saheb_nam",txt_nam_saheb.getText().trim());
    qs_new.setString("sh_hesab",txt_hesabno.getText().trim());

    qs_new.setString("bank_name",txt_nam_bank.getText().trim());
    qs_new.setString("bank_code",txt_cod_bank.getText());
    qs_new.setString("nazd_name",txt_nam_nazd.getText().trim());
    qs_new.setString("nazd_code", txt_cod_nazd.getText());
    qs_new.setString("adr", txt_adr.getText().trim());
    qs_new.setString("tel", txt_tel.getText().trim());

    qs_new.saveChanges();
    // Set only on the save path, after the new row has been saved.
    pub_var.new_upd_del=1;



  }
   }
catch (Exception ex) {
  // A failure while inserting or saving removes the new row, shows a message and keeps the dialog open.
  try {
    if (x==1)
      qs_new.deleteRow();
  }
  catch (Exception ex2) {
  }
  JOptionPane.showMessageDialog(null,ex.getMessage());
  return;
}
  // Reached when the save succeeded or nothing was to be written, so the dialog closes.
  inee.setVisible(false);
  // inee is this dialog, so the form closes and releases its window resources.
  inee.dispose();
  System.gc();
}



}
