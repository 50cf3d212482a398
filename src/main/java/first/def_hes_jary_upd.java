/*
 * Shows a right-to-left form for editing one bank-account row held in the passed QueryDataSet; it
 * is modal or modeless as the caller asks. read_art copies the current row's columns into text
 * fields, and exit_proc(0) writes them back and calls saveChanges. Enter in each field moves focus
 * along a fixed ring of ten fields. F2 or the save button validates with test_aghlam before
 * saving. Escape, the cancel button or closing the window calls exit_proc(1), which only closes.
 * The listener classes read and write the form's package fields directly: sw carries the
 * validation result, and item_no names the field that windowActivated refocuses.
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
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * Extends JDialog so the owner frame and modality come from the caller; all state lives in
 * package-visible fields so the separate listener classes can reach it.
 */
public   class def_hes_jary_upd extends JDialog {
  
    NumberFormat nf=NumberFormat.getInstance();
    /**
     * Result of the last test_aghlam call; every caller resets it to false first and reads it
     * right after, so it only has meaning straight after validation.
     */
    boolean sw=false;
    /**
     * Self-reference that exit_proc uses to hide and dispose the dialog.
     */
    JDialog inee=this;
    JLabel jLabelx = new JLabel();
    /**
     * Every text field starts as a single space, so the setCaretPosition(1) calls in jbInit stay
     * within the text length before read_art replaces the contents.
     */
    JTextField txt_bank = new JTextField(" ");
    JLabel jLabel1 = new JLabel();
    JTextField txt_noe = new JTextField(" ");
    JLabel jLabel2 = new JLabel();
    JTextField txt_nam_saheb = new JTextField(" ");
    JLabel jLabel3 = new JLabel();
    JTextField txt_shobe_nam = new JTextField(" ");
    JLabel jLabel4 = new JLabel();
    JTextField txt_shobe_cod = new JTextField(" ");
    JLabel jLabel5 = new JLabel();
    JTextField txt_hesabno = new JTextField(" ");
    JLabel jLabel6 = new JLabel();
    JTextField txt_cod_nazd = new JTextField(" ");
    /**
     * The two name fields are never added to the content pane; they only carry names from read_art
     * or the code lookups through to exit_proc.
     */
    JTextField txt_nam_nazd = new JTextField(" ");
    JLabel jLabel7 = new JLabel();
    JTextField txt_cod_bank = new JTextField(" ");
    JTextField txt_nam_bank = new JTextField(" ");
    JLabel jLabel8 = new JLabel();
    JTextField txt_adr = new JTextField(" ");
    JLabel jLabel9 = new JLabel();
    JTextField txt_tel = new JTextField(" ");
    JButton butt_enseraf = new JButton("انصراف = Esc");
    JButton butt_sabt = new JButton("ثبت = F2");

    /**
     * Dataset whose current row is read by read_art and overwritten by exit_proc(0); the caller
     * must position it on the row to edit before construction.
     */
    com.borland.dx.sql.dataset.QueryDataSet qs_new;
    code_pars cp=new code_pars();
    /**
     * Number, 1 to 10, of the field to focus and highlight when the window is activated: 1
     * txt_bank, 2 txt_noe, 3 txt_nam_saheb, 4 txt_shobe_nam, 5 txt_shobe_cod, 6 txt_hesabno, 7
     * txt_cod_nazd, 8 txt_cod_bank, 9 txt_adr, 10 txt_tel.
     */
    int item_no=1;
    int min_cod=0;
    
  /**
   * Stores the dataset before jbInit because read_art, called from jbInit, reads from it; an
   * exception while building the UI is only shown in a message box, so the dialog can still be
   * returned partly built.
   */
  public def_hes_jary_upd(Frame owner, String title, boolean modal,QueryDataSet qs) {
    super(owner, title, modal);
      qs_new=qs;
    try {
      this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception ex) {
       javax.swing.JOptionPane.showMessageDialog(null,ex.getMessage());
    }
  }

  /**
   * Styles every label and field, fills the fields from the dataset, lays them out, then attaches
   * key, button and window listeners.
   */
  private void jbInit() throws Exception {
     this.getContentPane().setBackground(pub_var.abi_brith);
     jLabelx.setText(" نام بانک");
     jLabelx.setForeground(Color.white);
     jLabelx.setFont(pub_var.times_plain20);
     jLabelx.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_bank.setFont(pub_var.farsi20);
     // With the initial single-space text the trimmed length is 0, so the caret goes to the start.
     txt_bank.setCaretPosition(txt_noe.getText().trim().length());
     txt_bank.setBackground(pub_var.tosi);
     txt_bank.setBorder (BorderFactory.createLineBorder(Color.black,1));
     txt_bank.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
     
     
     jLabel1.setText(" نوع حساب");
     jLabel1.setForeground(Color.white);
     jLabel1.setFont(pub_var.times_plain20);
     jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_noe.setFont(pub_var.farsi20);
     txt_noe.setCaretPosition(txt_noe.getText().trim().length());
     txt_noe.setBackground(pub_var.tosi);
     txt_noe.setBorder (BorderFactory.createLineBorder(Color.black,1));
     txt_noe.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
     
     jLabel2.setText(" نام صاحب حساب");
     jLabel2.setForeground(Color.white);
     jLabel2.setFont(pub_var.times_plain20);
     jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_nam_saheb.setBackground(pub_var.tosi);
     txt_nam_saheb.setFont(pub_var.farsi20);
     txt_nam_saheb.setCaretPosition(txt_nam_saheb.getText().trim().length());
     txt_nam_saheb.setOpaque(true);
     txt_nam_saheb.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
     txt_nam_saheb.setBorder (BorderFactory.createLineBorder(Color.black,1));
     
     jLabel3.setText("نام شعبه");
     jLabel3.setForeground(Color.white);
     jLabel3.setFont(pub_var.times_plain20);
     jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_shobe_nam.setBackground(pub_var.tosi);
     txt_shobe_nam.setFont(pub_var.farsi20);
     txt_shobe_nam.setCaretPosition(1);
     txt_shobe_nam.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_shobe_nam.setBorder (BorderFactory.createLineBorder(Color.black,1));
     
     
     jLabel4.setText("کد شعبه");
     jLabel4.setForeground(Color.white);
     jLabel4.setFont(pub_var.times_plain20);
     jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_shobe_cod.setBackground(pub_var.tosi);
     txt_shobe_cod.setFont(pub_var.farsi20);
     txt_shobe_cod.setCaretPosition(1);
     txt_shobe_cod.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
     txt_shobe_cod.setBorder (BorderFactory.createLineBorder(Color.black,1));
     
     jLabel5.setText("شماره حساب");
     jLabel5.setForeground(Color.white);
     jLabel5.setFont(pub_var.times_plain20);
     jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_hesabno.setBackground(pub_var.tosi);
     txt_hesabno.setFont(pub_var.adad21);
     txt_hesabno.setCaretPosition(1);
     txt_hesabno.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
     txt_hesabno.setBorder (BorderFactory.createLineBorder(Color.black,1));
     
     jLabel6.setText("کد نزد بانک");
     jLabel6.setForeground(Color.white);
     jLabel6.setFont(pub_var.times_plain20);
     jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_cod_nazd.setBackground(pub_var.tosi);
     txt_cod_nazd.setFont(pub_var.farsi20);
     txt_cod_nazd.setCaretPosition(txt_cod_nazd.getText().length());
     txt_cod_nazd.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
     txt_cod_nazd.setBorder (BorderFactory.createLineBorder(Color.black,1));
     
     txt_nam_nazd.setBackground(pub_var.tosi);
     txt_nam_nazd.setFont(pub_var.farsi20);
     txt_nam_nazd.setCaretPosition(1);
     txt_nam_nazd.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_nam_nazd.setBorder (BorderFactory.createLineBorder(Color.black,1));
     
     jLabel7.setText("کد بانک");
     jLabel7.setForeground(Color.white);
     jLabel7.setFont(pub_var.times_plain20);
     jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_cod_bank.setBackground(pub_var.tosi);
     txt_cod_bank.setFont(pub_var.farsi20);
     txt_cod_bank.setCaretPosition(txt_cod_bank.getText().length());
     txt_cod_bank.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
     txt_cod_bank.setBorder (BorderFactory.createLineBorder(Color.black,1));
     
     txt_nam_bank.setBackground(pub_var.tosi);
     txt_nam_bank.setFont(pub_var.farsi20);
     txt_nam_bank.setCaretPosition(1);
     txt_nam_bank.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_nam_bank.setBorder (BorderFactory.createLineBorder(Color.black,1));
     
 
     jLabel8.setText("آدرس");
     jLabel8.setForeground(Color.white);
     jLabel8.setFont(pub_var.times_plain20);
     jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_adr.setBackground(pub_var.tosi);
     txt_adr.setFont(pub_var.farsi20);
     txt_adr.setCaretPosition(1);
     txt_adr.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_adr.setBorder (BorderFactory.createLineBorder(Color.black,1));

     jLabel9.setText("تلفن");
     jLabel9.setForeground(Color.white);
     jLabel9.setFont(pub_var.times_plain20);
     jLabel9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_tel.setBackground(pub_var.tosi);
     txt_tel.setFont(pub_var.adad21);
     txt_tel.setCaretPosition(1);
     txt_tel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_tel.setBorder (BorderFactory.createLineBorder(Color.black,1));


     
     
    // Icons load from files under pub_var.source_path; ImageIcon does not throw on a missing file,
    // so the button then just shows no image.
    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
     butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
      butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
     butt_sabt.setFont(pub_var.times_plain20);
    read_art();
 // XYLayout places each component at absolute x, y, width and height; labels sit on the right and
 // fields on the left to suit the right-to-left text.
 this.getContentPane().setLayout(new XYLayout(400,500));
    
     this.getContentPane().add(jLabelx,new XYConstraints(315,20,130,30));
     this.getContentPane().add(txt_bank,new XYConstraints(220,20,150,31));
     
     this.getContentPane().add(jLabel1,new XYConstraints(70,20,130,30));
     this.getContentPane().add(txt_noe,new XYConstraints(10,20,100,31));
     
     this.getContentPane().add(jLabel2,new XYConstraints(265,70,180,30));
     this.getContentPane().add(txt_nam_saheb,new XYConstraints(10,70,300,31));
     
     this.getContentPane().add(jLabel3,new XYConstraints(315,120,130,30));
     this.getContentPane().add(txt_shobe_nam,new XYConstraints(220,120,150,31));
     
     this.getContentPane().add(jLabel4,new XYConstraints(55,120,130,30));
     this.getContentPane().add(txt_shobe_cod,new XYConstraints(10,120,100,31));

     this.getContentPane().add(jLabel5,new XYConstraints(315,170,130,30));
      this.getContentPane().add(txt_hesabno,new XYConstraints(10,170,300,31));
     
      this.getContentPane().add(jLabel6,new XYConstraints(315,220,130,30));
      this.getContentPane().add(txt_cod_nazd,new XYConstraints(10,220,330,31));

      this.getContentPane().add(jLabel7,new XYConstraints(315,270,130,30));
      this.getContentPane().add(txt_cod_bank,new XYConstraints(10,270,330,31));

      this.getContentPane().add(jLabel8,new XYConstraints(315,320,130,30));
      this.getContentPane().add(txt_adr,new XYConstraints(10,320,330,31));

      this.getContentPane().add(jLabel9,new XYConstraints(315,370,130,30));
      this.getContentPane().add(txt_tel,new XYConstraints(10,370,330,31));

      this.getContentPane().add(butt_enseraf,new XYConstraints(20,420,150,32));
      this.getContentPane().add(butt_sabt,new XYConstraints(300,420,130,32));     
      // Each field gets its own listener handling F2, Escape and Enter; Enter advances txt_bank,
      // txt_noe, txt_nam_saheb, txt_shobe_nam, txt_shobe_cod, txt_hesabno, txt_cod_nazd,
      // txt_cod_bank, txt_adr, txt_tel and back to txt_bank.
      txt_bank.addKeyListener(new def_hes_jary_upd_BankKeyListener(this));
      txt_noe.addKeyListener(new def_hes_jary_upd_NoeKeyListener(this));
     txt_nam_saheb.addKeyListener(new def_hes_jary_upd_NamSahebKeyListener(this));
     txt_shobe_nam.addKeyListener(new def_hes_jary_upd_ShobeNamKeyListener(this));
     txt_shobe_cod.addKeyListener(new def_hes_jary_upd_ShobeCodKeyListener(this));
     txt_hesabno.addKeyListener(new def_hes_jary_upd_HesabNoKeyListener(this));
     txt_cod_nazd.addKeyListener(new def_hes_jary_upd_CodNazdKeyListener(this));
     txt_cod_bank.addKeyListener(new def_hes_jary_upd_CodBankKeyListener(this));
     txt_adr.addKeyListener(new def_hes_jary_upd_AdrKeyListener(this));
     txt_tel.addKeyListener(new def_hes_jary_upd_TelKeyListener(this));

     
    
    
    // Same check as the F2 key. On failure, item_no returns to 1, so when the message box closes
    // and the window reactivates, focus goes to txt_bank rather than the field last in use.
    butt_sabt.addActionListener(new java.awt.event.ActionListener() {
  public void actionPerformed(ActionEvent e) {
  sw=false;
        test_aghlam();
        if (sw){   exit_proc(0);}
        else{
           javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        item_no=1;
        }
      
  }
  });

 butt_enseraf.addActionListener(new java.awt.event.ActionListener() {
  public void actionPerformed(ActionEvent e) {
      exit_proc(1);
  }
  });
 // The window listener cancels on close and restores focus from item_no whenever the dialog is
 // activated again, for instance after a message box or lookup dialog closes.
 this.addWindowListener(new def_hes_jary_upd_FormWindowListener(this));
  }

   /**
    * Takes a 1-based start and a length: substr("abcdef", 2, 3) calls substring(1, 4) and returns
    * "bcd". A start below 1 or a range past the end throws StringIndexOutOfBoundsException.
    */
   static String substr(String in,int beg,int tol){
    
    return in.substring(beg-1,(beg+tol-1));
  }

    /**
     * Sets sw to true, then back to false if any checked field is blank after trimming. txt_adr,
     * txt_tel and the two name fields are not checked, so they may be saved empty.
     */
    void test_aghlam(){
        sw=true;
     if(txt_bank.getText().trim().length()==0) sw=false;
     if(txt_noe.getText().trim().length()==0) sw=false;
     if(txt_nam_saheb.getText().trim().length()==0) sw=false;
     if(txt_shobe_nam.getText().trim().length()==0) sw=false;
     if(txt_shobe_nam.getText().trim().length()==0) sw=false;
     if(txt_shobe_cod.getText().trim().length()==0) sw=false;
     if(txt_hesabno.getText().trim().length()==0) sw=false;
     if(txt_cod_nazd.getText().trim().length()==0) sw=false;
     if(txt_cod_bank.getText().trim().length()==0) sw=false;

 
    }

 /**
  * kodom 0 writes every field into the current row of qs_new and saves; any other value only
  * closes. bank_code and nazd_code are stored untrimmed, the other columns trimmed.
  */
 final void exit_proc(int kodom){
          int x=0;
          try{
       if(kodom==0){
           // pub_var.new_upd_del is set to 1 before any write, so it stays 1 even if a setString
           // or saveChanges call below throws.
           pub_var.new_upd_del=1;
           qs_new.setString("bank",txt_bank.getText().trim());    
           qs_new.setString("noe",txt_noe.getText().trim());
           qs_new.setString("shobe_cod",txt_shobe_cod.getText().trim());    
           qs_new.setString("shobe_nam",txt_shobe_nam.getText().trim());
           qs_new.setString("saheb_nam",txt_nam_saheb.getText().trim());
           qs_new.setString("sh_hesab",txt_hesabno.getText().trim());    
           qs_new.setString("bank_name",txt_nam_bank.getText().trim());
           qs_new.setString("bank_code",txt_cod_bank.getText());
           qs_new.setString("nazd_name",txt_nam_nazd.getText().trim());
           qs_new.setString("nazd_code",txt_cod_nazd.getText());
           qs_new.setString("adr",txt_adr.getText().trim());    
           qs_new.setString("tel",txt_tel.getText().trim());
           // saveChanges sends the edited row to the database; until then the new values exist
           // only in the dataset.
           qs_new.saveChanges();
       }
      
           } catch(Exception ex){
  javax.swing.JOptionPane.showMessageDialog(null,ex.getMessage());
  inee.setVisible(false);
  inee.dispose();
         }
        // Reached on both the success and the failure path, so the dialog is hidden and disposed
        // whenever exit_proc returns normally.
        inee.setVisible(false);
        inee.dispose();
       System.gc();

    }

    /**
     * Copies twelve columns of qs_new's current row into the text fields, including the two hidden
     * name fields; exit_proc(0) writes the same twelve columns back.
     */
    private void read_art(){
      txt_bank.setText(qs_new.getString("bank"));
      txt_noe.setText(qs_new.getString("noe"));
      txt_shobe_cod.setText(qs_new.getString("shobe_cod"));
      txt_shobe_nam.setText(qs_new.getString("shobe_nam"));
      txt_nam_saheb.setText(qs_new.getString("saheb_nam"));
      txt_hesabno.setText(qs_new.getString("sh_hesab"));
      txt_nam_bank.setText(qs_new.getString("bank_name"));
      txt_cod_bank.setText(qs_new.getString("bank_code"));
      txt_nam_nazd.setText(qs_new.getString("nazd_name"));
      txt_cod_nazd.setText(qs_new.getString("nazd_code"));
      txt_adr.setText(qs_new.getString("adr"));
      txt_tel.setText(qs_new.getString("tel"));
}  
  
  
}
