/*
 * Shows a dialog for adding a new row to a QueryDataSet or editing its current row, through code,
 * name and unit fields. The constructor stores the parent codes, the data set and the mode, then
 * jbInit fills the fields from the data set, lays them out and attaches the key, window and button
 * handlers. Those handlers share the dialog's fields and its item_no and sw flags. Saving and
 * cancelling both go through exit_proc, which on save writes the row, saves changes and commits,
 * then closes the dialog.
 */
package seltetor;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class def_pro_comm_taf_new_upd extends JDialog  {
  NumberFormat nf =NumberFormat.getInstance(); 
  /**
   * Set by test_aghlam: true only when all three fields hold non-blank text.
   */
  boolean sw=false;
  JDialog inee=this;
  JLabel		jLabel1 = new JLabel();
  JTextField 	txt_cod = new JTextField(" ");  
  JLabel 		jLabel2 = new JLabel();
  JTextField 	txt_nam = new JTextField(" ");  
  JLabel 		jLabel3 = new JLabel();
  JTextField 	txt_vahed = new JTextField(" ");  
  JButton 		butt_enseraf 	=new JButton("انصراف = Esc");
  JButton 		butt_sabt 		=new JButton("ثبت = F2");
  QueryDataSet 	qs_new;
  code_pars cp =new code_pars();
  /**
   * Field to refocus on window activation: 1 code, 2 name, 3 unit; handlers set it before showing
   * a message.
   */
  int item_no=1;
  int kol_cod=0;
  int moin_cod=0;
  /**
   * Lowest code that CodKeyHandler accepts on Enter.
   */
  int min_cod=0;
  int code_taf=0;
  /**
   * Code given to a new row: one more than the largest taf found by jbInit; exit_proc writes this
   * value, not the code field text.
   */
  int last_cod=0;
  int new_upd=0; //1 new === 2_update

  /**
   * tkol and tmoin become the kol and moin of a new row; in update mode pqs must already sit on
   * the row to edit, since jbInit reads it without moving. An exception from jbInit is only shown
   * in a message, leaving a partly built dialog.
   */
  public def_pro_comm_taf_new_upd(Frame frame, String title, boolean modal, QueryDataSet pqs,int tkol,int tmoin,int p_new_upd ) {
    super(frame, title, modal); 
    kol_cod=tkol;
    moin_cod=tmoin;
    qs_new=pqs;
    new_upd=p_new_upd;
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
       pack();
    }
    catch(Exception exception) {
      JOptionPane.showMessageDialog(null,exception.getMessage());
    }
  }
  private void jbInit() throws Exception  {
     getContentPane().setBackground(pub_var.abi_brith);
     jLabel1.setText(" کد حساب");     
        jLabel1.setForeground(Color.white);
     jLabel1.setFont(pub_var.times_plain20);
           jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);     
    txt_cod.setFont(pub_var.adad23);
    txt_cod.setCaretPosition(txt_cod.getText().trim().length());
    txt_cod.setBackground(pub_var.tosi);
    txt_cod.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    txt_cod.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);   
    //...................
     if (new_upd==1)
     {
      // New mode scans every row for the largest taf; e.g. rows with taf 3, 7 and 5 give last_cod
      // 8.
      qs_new.first();
      while (qs_new.inBounds())
        {
        last_cod=qs_new.getInt("taf")> last_cod ? qs_new.getInt("taf"):last_cod;
        qs_new.next();
        }
      last_cod=last_cod+1;
      txt_cod.setText(last_cod+""); 
     }
     else
     {
      // Update mode shows the current row's taf here and, further down, its name and vahed.
      txt_cod.setText(qs_new.getInt("taf")+"");
     }
    //...................
     jLabel2.setText(" نام حساب");     
        jLabel2.setForeground(Color.white);
     jLabel2.setFont(pub_var.times_plain20);
           jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);     
     txt_nam.setBackground(pub_var.tosi);
     txt_nam.setFont(pub_var.farsi20);
     txt_nam.setOpaque(true);
     txt_nam.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_nam.setCaretPosition(0);
     txt_nam.setBorder(BorderFactory.createLineBorder(Color.black, 1));
     if (new_upd==2) txt_nam.setText(qs_new.getString("name"));  
     //....................
     jLabel3.setText(" واحد");           
        	jLabel3.setForeground(Color.white);
     jLabel3.setFont(pub_var.times_plain20);
           jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
          
     txt_vahed.setBackground(pub_var.tosi);
     txt_vahed.setFont(pub_var.adad25);
     // Position 1 is valid only because the initial text " " has length 1; Swing throws
     // IllegalArgumentException for a caret past the end of the text.
     txt_vahed.setCaretPosition(1);
     txt_vahed.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_vahed.setBorder(BorderFactory.createLineBorder(Color.black, 1));
     if (new_upd==2) txt_vahed.setText(qs_new.getString("vahed"));  
           
     // In update mode the first activation focuses the name field.
     if (new_upd==2) item_no=2;   
     //..........................................................اجرای برنامه
     butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png")); 
     butt_enseraf.setFont(pub_var.times_plain20);
     butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());     
     

     butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png")); 
     butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());     
     butt_sabt.setFont(pub_var.times_plain20);

     
     
     
 
    getContentPane().setLayout(new XYLayout(400, 400)); 
        
    getContentPane().add(jLabel1, new XYConstraints(315, 20, 130, 30));
    getContentPane().add(txt_cod, new XYConstraints(280, 20, 87, 31));
    getContentPane().add(jLabel2, new XYConstraints(315, 70, 130, 30));
    getContentPane().add(txt_nam, new XYConstraints(10, 70, 360, 31));
    getContentPane().add(jLabel3, new XYConstraints(315, 120, 130, 30));
    getContentPane().add(txt_vahed, new XYConstraints(280, 120, 90, 31));
    getContentPane().add(butt_enseraf, new XYConstraints(20, 270, 150, 32));
    getContentPane().add(butt_sabt, new XYConstraints(300, 270, 130, 32));
    
    //-----------------------------------------------------------
     txt_cod.addKeyListener(new CodKeyHandler(this));
     
     //-----------------------------------------------------------
      txt_nam.addKeyListener(new NamKeyHandler(this));

     //-----------------------------------------------------------
     txt_vahed.addKeyListener(new VahedKeyHandler(this));

     //-----------------------------------------------------------
             addWindowListener(new WindowHandler(this));       
     //-----------------------------------------------------------
     butt_sabt.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent ae) {
           sw=false;
          test_aghlam();
           if (sw){  exit_proc(0);
           }
           else { 
               // item_no 1 sends focus back to the code field once the message closes.
               JOptionPane.showMessageDialog (null,"تمامی اقلام پر نمیباشند");item_no=1;}
          }
          });
     
    //------------------------
    butt_enseraf.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ae) {
            exit_proc(1);
          }
          });
    //------------------------
  }
/**
 * Returns tol characters starting at the 1-based position beg; e.g. substr("abcdef", 2, 3) calls
 * substring(1, 4) and gives "bcd". It throws if the range runs past the end.
 */
static String  substr(String in,int beg,int tol)
    {return in.substring(beg-1, beg+tol-1);}
    
   
   /**
    * Sets sw false if any of the code, name or unit fields is blank after trimming; callers read
    * sw right after.
    */
   void test_aghlam()
    {
        sw=true;
        if (txt_cod.getText().trim().length()==0) sw=false;
        if (txt_nam.getText().trim().length()==0) sw=false;
        if (txt_vahed.getText().trim().length()==0) sw=false;
    }
   
   
    /**
     * kodom 0 saves and then closes; any other value closes without writing. On save, new mode
     * appends a row and fills kol, moin, taf and zeroed balance columns, while both modes write
     * the trimmed name and vahed into the current row.
     */
    final void exit_proc(int kodom)       
   {
   int x=0;
    try
    {   
   if (kodom==0)
   {
   //...................................................................................................................  
   if (new_upd==1) //در حالتی که ارائه شده تعریف تفصیل جدیداست
   { qs_new.last();  //باید یک سطر جدید در کوئری ایجاد نموده و مقادیر را برای آن ست کنیم
     // The cursor is moved to the last row before inserting, and the set calls that follow fill
     // the inserted row.
     qs_new.insertRow(false);
   }
   //....................................................................
    
   if (new_upd==1)
   {   
    qs_new.setInt("kol",kol_cod);
    qs_new.setInt("moin",moin_cod);
    qs_new.setInt("taf",last_cod);
   }  
   //......................................................................................................................
   qs_new.setString("name",txt_nam.getText().trim());
   qs_new.setString("vahed",txt_vahed.getText().trim());
   // For a new row these balance and detail columns are written as zero or blank.
   if (new_upd==1)
   {
   qs_new.setFloat("mojodi",0);
   qs_new.setFloat("kharid",0);
   qs_new.setFloat("forosh",0);
   qs_new.setString("adr",  " ");
   qs_new.setString("tel",  " ");
   qs_new.setString("sod_zian"," ");
   qs_new.setInt("goroh",0);
   qs_new.setBigDecimal("mab_bes",new BigDecimal(0));
   qs_new.setBigDecimal("mab_bed",new BigDecimal(0));
   qs_new.setBigDecimal("mand_bes",new BigDecimal(0));
   qs_new.setBigDecimal("mand_bed",new BigDecimal(0));
   }
   //....................................
   qs_new.saveChanges();
   // saveChanges sends the edits through qs_new, and the commit on pub_var.database_data makes
   // them permanent.
   pub_var.database_data.commit();

   }
   }catch(Exception exception) {
   // On a failed save the error is shown, and the dialog still closes.
   JOptionPane.showMessageDialog(null,exception.getMessage());
   inee.setVisible(false);
   inee.dispose();
   } 
  // Reached on every path, including after a caught exception, so the dialog always closes.
  inee.setVisible(false);
  inee.dispose();
  System.gc();
  }
 
}
