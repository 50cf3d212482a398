/*
 * Modal entry dialog that builds one record and appends it to the QueryDataSet the caller passes
 * in. The record holds a group code, an account code, a year, a month, three hour-style amounts,
 * several further numeric amounts and a bonus. Each field's key listener checks its entry on
 * Enter, resets that field's color, highlights the next one in dark yellow, moves focus to it and
 * stores its step number in item_no, which windowActivated uses to put focus back. F2 in any
 * field, or the save button, calls test_aghlam, which reports through the shared sw flag; when it
 * passes, exit_proc(0) inserts a row, copies every field into it and stores the result of
 * get_salary, which prices the entries with rates read from the goroh table. Esc, the cancel
 * button and closing the window go to exit_proc(1), which closes the dialog without writing a row.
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
import javax.swing.border.EtchedBorder;

import variables.pub_var;

/**
 * Widgets are fields so that every listener, test_aghlam and exit_proc can read them. The caller's
 * data set must already be open and have the columns exit_proc writes, because this class never
 * opens it, only moves to its last row and appends.
 */
public class def_personel_vorod_new extends JDialog
{
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Result slot of test_aghlam: each save path clears it, calls test_aghlam and reads it straight
   * away, so its value means nothing between presses.
   */
  boolean sw = false;
  /**
   * Self reference used by exit_proc to hide and dispose the dialog.
   */
  JDialog inee = this;
  
  JLabel jLabel1 = new JLabel();
  /**
   * Starts as a single space, which trims to empty, so the field counts as blank for test_aghlam
   * until the user types; the one-character text also keeps setCaretPosition(1) in jbInit within
   * range.
   */
  JTextField txt_goroh_cod  = new JTextField(" ");
  /**
   * A label, not an editable field, despite its prefix: it only shows the group name found on
   * Enter or picked with F1.
   */
  JLabel txt_goroh_nam  = new JLabel();
  
  JLabel jLabel2 = new JLabel();
  JTextField txt_saheb_cod  = new JTextField(" ");
  JLabel txt_saheb_nam  = new JLabel();
  
  JLabel jLabel3 = new JLabel();
  /**
   * Defaults to characters 1 to 4 of pub_var.date_roz through the 1-based substr. This runs as a
   * field initializer, before the constructor's try block, so a date_roz that is too short throws
   * out of the constructor instead of reaching the message box.
   */
  JTextField sal_field  = new JTextField(substr(pub_var.date_roz,1,4));
  
  JLabel jLabel4 = new JLabel();
  /**
   * Defaults to characters 6 and 7 of pub_var.date_roz, so date_roz needs at least seven
   * characters for the dialog to be built at all.
   */
  JTextField mah_field  = new JTextField(substr(pub_var.date_roz,6,2));
  
  JLabel jLabel5 = new JLabel();
  JTextField txt_takhir  = new JTextField(" ");
  
  JLabel jLabel6 = new JLabel();
  JTextField txt_kasr_kar  = new JTextField(" ");

  JLabel jLabel7 = new JLabel();
  JTextField txt_ezaf_kar  = new JTextField(" ");

  JLabel jLabel8 = new JLabel();
  JTextField txt_mor_esteh  = new JTextField(" ");

  JLabel jLabel9 = new JLabel();
  JTextField txt_mor_estel  = new JTextField(" ");

  JLabel jLabel10 = new JLabel();
  JTextField txt_gheibat  = new JTextField(" ");

  JLabel jLabel11 = new JLabel();
  JTextField txt_mamoryat  = new JTextField(" ");

  JLabel jLabel12 = new JLabel();
  /**
   * Styled in jbInit and saved by exit_proc, but given no place on the content pane; its text
   * reaches the saved row through the "0.0" default that test_aghlam writes into blank fields.
   */
  JTextField txt_karkard  = new JTextField(" ");

  JLabel jLabel13 = new JLabel();
  JTextField txt_padash  = new JTextField(" ");

  JLabel jLabel14 = new JLabel();
  JTextField txt_jam  = new JTextField(" ");
    
  /**
   * The captions name the keys, Esc and F2, that every field listener handles the same way as
   * these buttons.
   */
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");
  /**
   * The caller's data set: exit_proc appends to it, while get_salary and fill_var read its current
   * row.
   */
  QueryDataSet qs_new;
  
  code_pars cp = new code_pars();
  /**
   * Step number of the field that should own focus, from 1 for the group code to 13 for the bonus.
   * windowActivated maps it back to a field, and a failed F2 resets it to the field where F2 was
   * pressed.
   */
  int item_no = 1;
  /**
   * Keeps qs for exit_proc and builds the widgets; an exception thrown by jbInit is shown in a
   * message box rather than passed to the caller.
   */
  public def_personel_vorod_new(Frame owner, String title, boolean modal, QueryDataSet qs)
  {
    super(owner, title, modal);
    qs_new = qs;
    try
    {
      // A title-bar close also reaches windowClosing below, which runs exit_proc(1) before the
      // dispose.
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      this.pack();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(null, ex.getMessage());
    }
  }
 
 //--------------------------------------------------------------------------
  private void jbInit() throws Exception
  {
  // Three shades mark the state: the form uses pub_var.tosi darkened twice, idle fields use tosi
  // itself, and the field awaiting input uses Color.yellow.darker().
  this.getContentPane().setBackground(pub_var.tosi.darker().darker());  
  jLabel1.setText(" کد گروه کاری");
  jLabel1.setForeground(Color.white);
  jLabel1.setFont(pub_var.times_plain20);
  jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_goroh_cod.setFont(pub_var.adad23);
  // setCaretPosition throws if the index exceeds the text length, so 1 fits the one-space initial
  // text, while sal_field and mah_field use 4 and 2 to match their date defaults.
  txt_goroh_cod.setCaretPosition(1);
  txt_goroh_cod.setBackground(pub_var.tosi);
  txt_goroh_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));
  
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
  txt_saheb_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));
  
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
  sal_field.setCaretPosition(4);
  sal_field.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel4.setText(" ماه");
  jLabel4.setForeground(Color.white);
  jLabel4.setFont(pub_var.times_plain20);
  jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  mah_field.setBackground(pub_var.tosi);
  mah_field.setCaretPosition(2);
  mah_field.setFont(pub_var.adad25);
  mah_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
  
  jLabel5.setText(" تاخیر(ساعت)");
  jLabel5.setForeground(Color.white);
  jLabel5.setFont(pub_var.times_plain20);
  jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_takhir.setBackground(pub_var.tosi);
  txt_takhir.setFont(pub_var.adad23);
  txt_takhir.setCaretPosition(1);
  // Numeric fields are set left-to-right so digits and the decimal point read normally, while the
  // labels beside them stay right-to-left.
  txt_takhir.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_takhir.setBorder(BorderFactory.createLineBorder(Color.black,1));
  
  jLabel6.setText(" کسر کار(ساعت)");
  jLabel6.setForeground(Color.white);
  jLabel6.setFont(pub_var.times_plain20);
  jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_kasr_kar.setBackground(pub_var.tosi);
  txt_kasr_kar.setCaretPosition(1);
  txt_kasr_kar.setFont(pub_var.adad25);
  txt_kasr_kar.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_kasr_kar.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel7.setText(" اضافه کار(ساعت)");
  jLabel7.setForeground(Color.white);
  jLabel7.setFont(pub_var.times_plain20);
  jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_ezaf_kar.setBackground(pub_var.tosi);
  txt_ezaf_kar.setFont(pub_var.adad25);
  txt_ezaf_kar.setCaretPosition(1);
  txt_ezaf_kar.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_ezaf_kar.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel8.setText(" استحقاقی(روز)");
  jLabel8.setForeground(Color.white);
  jLabel8.setFont(pub_var.times_plain20);
  jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_mor_esteh.setBackground(pub_var.tosi);
  txt_mor_esteh.setCaretPosition(1);
  txt_mor_esteh.setFont(pub_var.adad25);
  txt_mor_esteh.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_mor_esteh.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel9.setText(" استعلاجی(روز)");
  jLabel9.setForeground(Color.white);
  jLabel9.setFont(pub_var.times_plain20);
  jLabel9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_mor_estel.setBackground(pub_var.tosi);
  txt_mor_estel.setFont(pub_var.adad25);
  txt_mor_estel.setCaretPosition(1);
  txt_mor_estel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_mor_estel.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel10.setText(" غیبت(روز)");
  jLabel10.setForeground(Color.white);
  jLabel10.setFont(pub_var.times_plain20);
  jLabel10.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_gheibat.setBackground(pub_var.tosi);
  txt_gheibat.setFont(pub_var.adad25);
  txt_gheibat.setCaretPosition(1);
  txt_gheibat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_gheibat.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel11.setText(" ماموریت(روز)");
  jLabel11.setForeground(Color.white);
  jLabel11.setFont(pub_var.times_plain20);
  jLabel11.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_mamoryat.setBackground(pub_var.tosi);
  txt_mamoryat.setFont(pub_var.adad25);
  txt_mamoryat.setCaretPosition(1);
  txt_mamoryat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_mamoryat.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel12.setText(" کارکرد(روز)");
  jLabel12.setForeground(Color.white);
  jLabel12.setFont(pub_var.times_plain20);
  jLabel12.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_karkard.setBackground(pub_var.tosi);
  txt_karkard.setFont(pub_var.adad25);
  txt_karkard.setCaretPosition(1);
  txt_karkard.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_karkard.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel13.setText("مبلغ پاداش");
  jLabel13.setForeground(Color.white);
  jLabel13.setFont(pub_var.times_plain20);
  jLabel13.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_padash.setBackground(pub_var.tosi);
  txt_padash.setFont(pub_var.adad25);
  txt_padash.setCaretPosition(1);
  txt_padash.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_padash.setBorder(BorderFactory.createLineBorder(Color.black,1));

  jLabel14.setText("قابل پرداخت");
  jLabel14.setForeground(Color.white);
  jLabel14.setFont(pub_var.times_plain20);
  jLabel14.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  
  txt_jam.setBackground(pub_var.tosi);
  txt_jam.setFont(pub_var.adad25);
  txt_jam.setCaretPosition(1);
  txt_jam.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  txt_jam.setBorder(BorderFactory.createLineBorder(Color.black,1));
  
  // Icons load from files under pub_var.source_path; a missing file leaves the button without a
  // visible image rather than raising an exception.
  butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+ "/images/undo.png"));
  butt_enseraf.setFont(pub_var.times_plain20);
  butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
  
  butt_sabt.setIcon(new ImageIcon(pub_var.source_path+ "/images/sabt.png"));
  butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
  butt_sabt.setFont(pub_var.times_plain20);
  
 //--------------------------------------------------------------------------
 this.getContentPane().setLayout(new XYLayout(400,400));

  // XYConstraints take x, y, width and height in pixels. Each row sits 50 pixels below the last,
  // labels at x 610, a row's first field at 450, and an optional second label and field pair at
  // 200 and 50. The name labels start at x 50 and span 384 pixels, ending at 434, just short of
  // the code field.
  this.getContentPane().add(jLabel1,    new XYConstraints(610, 20, 130, 30));
  this.getContentPane().add(txt_goroh_cod,     new XYConstraints(450, 20, 160, 31));
  this.getContentPane().add(txt_goroh_nam,     new XYConstraints(50, 20, 384, 31));
 //-----------------------------------------------------------
  this.getContentPane().add(jLabel2,    new XYConstraints(610, 70, 130, 30));
  this.getContentPane().add(txt_saheb_cod,     new XYConstraints(450, 70, 160, 31));
  this.getContentPane().add(txt_saheb_nam,     new XYConstraints(50, 70, 384, 31));
 //-----------------------------------------------------------
  this.getContentPane().add(jLabel3,    new XYConstraints(610, 120, 130, 30));
  this.getContentPane().add(sal_field,     new XYConstraints(450, 120, 160, 31));
  this.getContentPane().add(jLabel4,    new XYConstraints(200, 120, 130, 30));
  this.getContentPane().add(mah_field,     new XYConstraints(50, 120, 160, 31));
 //-----------------------------------------------------------
  this.getContentPane().add(jLabel5,    new XYConstraints(610, 170, 130, 30));
  this.getContentPane().add(txt_takhir,     new XYConstraints(450, 170, 160, 31));
  this.getContentPane().add(jLabel6,    new XYConstraints(200, 170, 130, 30));
  this.getContentPane().add(txt_kasr_kar,     new XYConstraints(50, 170, 160, 31));
 //-----------------------------------------------------------
  this.getContentPane().add(jLabel7,    new XYConstraints(610, 220, 130, 30));
  this.getContentPane().add(txt_ezaf_kar,     new XYConstraints(450, 220, 160, 31));
  this.getContentPane().add(jLabel8,    new XYConstraints(200, 220, 130, 30));
  this.getContentPane().add(txt_mor_esteh,     new XYConstraints(50, 220, 160, 31));
 //-----------------------------------------------------------
  this.getContentPane().add(jLabel9,    new XYConstraints(610, 270, 130, 30));
  this.getContentPane().add(txt_mor_estel,     new XYConstraints(450, 270, 160, 31));
  this.getContentPane().add(jLabel10,    new XYConstraints(200, 270, 130, 30));
  this.getContentPane().add(txt_gheibat,     new XYConstraints(50, 270, 160, 31));
 //-----------------------------------------------------------
  this.getContentPane().add(jLabel11,    new XYConstraints(610, 320, 130, 30));
  // The row at y 320 holds a single pair, the bonus row follows at 370, and the two buttons sit
  // lower at y 460.
  this.getContentPane().add(txt_mamoryat,     new XYConstraints(450, 320, 160, 31));
 //-----------------------------------------------------------
  this.getContentPane().add(jLabel13,    new XYConstraints(610, 370, 130, 30));
  this.getContentPane().add(txt_padash,     new XYConstraints(450, 370, 160, 31));
 //-----------------------------------------------------------

  this.getContentPane().add(butt_enseraf,     new XYConstraints(50, 460, 150, 32));

  this.getContentPane().add(butt_sabt,     new XYConstraints(600, 460, 130, 32));
 //-----------------------------------------------------------
//*********************************************************************************************  
txt_goroh_cod.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          // A blank code does nothing and leaves focus here.
          if(txt_goroh_cod.getText().trim().length()==0)
             break;
          QueryDataSet qdss=new QueryDataSet();
          try{
          // The text is parsed to an int before it is joined into the SQL, so only a plain number
          // reaches the query; a parse failure shows the catch's message.
          pub_var.query(qdss, "select * from goroh where code="+Integer.valueOf(txt_goroh_cod.getText().trim()).intValue());
          }
          catch(Exception ee){JOptionPane.showMessageDialog(null,"کد وارد شده صحیح نمیباشد");}
          qdss.open();
          // Marks the first column of this lookup data set as its row identifier.
          qdss.setRowId(qdss.getColumn(0).getColumnName(), true);
          // With no matching group the user stays on this field with item_no 1. A match shows the
          // name and rewrites the field with the stored code, so input such as "007" becomes "7".
          if(qdss.rowCount()==0)
             {JOptionPane.showMessageDialog(null,"گروه کاری با این کد تعریف نشده");
             item_no = 1;
             }
          else{
              txt_goroh_nam.setText(""+qdss.getString("name"));
              txt_goroh_cod.setText(""+qdss.getInt("code"));
              txt_goroh_cod.setBackground(pub_var.tosi);
              txt_saheb_cod.setBackground(Color.yellow.darker());
              item_no = 2;
              txt_saheb_cod.requestFocus(true);
             }
          // The lookup data set is closed after each Enter, so every press runs a fresh query.
          qdss.close();
        }break;
        case KeyEvent.VK_ESCAPE:{
           // Esc clears pub_var.kol_cod, the value the account field's F1 branch reads, before
           // closing. The next four fields do the same, while the later fields, the cancel button
           // and windowClosing call exit_proc(1) directly.
           pub_var.kol_cod = 0;
           exit_proc(1);
        }break;

        // F2 saves from any field: test_aghlam sets sw, a pass writes the row through
        // exit_proc(0), and a failure puts item_no back on this field and shows a message.
        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}
           item_no = 1;
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        }break;

        case KeyEvent.VK_F1:{ // choose the work group from a list
           Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
           int width= scr_dim.width;
           // The picker gets 90 percent of the screen height here and 28 percent of its width
           // below. Integer math multiplies before dividing, so a 1080-pixel height gives 972 and
           // a 1920-pixel width gives 537.
           int height= (scr_dim.height*90)/100;
           
           // The code reads pub_var.temp_int and pub_var.temp_str as soon as setVisible returns,
           // so it relies on the picker blocking as a modal dialog (third argument true).
           JDialog jd=new def_gor(null,"",true,1);

           jd.setSize((width*28)/100,height);
           jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
           jd.setTitle("");
           jd.setLocation(100,20);

           jd.setVisible(true);
           jd=null;

           // A temp_int of 0 is taken as no choice and leaves the field as it was.
           if(pub_var.temp_int==0)
           break;
           txt_goroh_nam.setText(""+pub_var.temp_str);
           txt_goroh_cod.setText(""+pub_var.temp_int);
           txt_goroh_cod.setBackground(pub_var.tosi);
           txt_saheb_cod.setBackground(Color.yellow.darker());
           item_no = 2;
           txt_saheb_cod.requestFocus(true);
        }break;
      }
    }
  });
//*********************************************************************************************  
txt_saheb_cod.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ESCAPE:{
           pub_var.kol_cod = 0;
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}
           item_no = 2;
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        }break;

        case KeyEvent.VK_F1:{ // choose the account holder from a list
           // As with the group picker, the choice is read from pub_var once setVisible returns.
           JDialog hes1=new def_kala(null,"Issue Cheque",true,true,"","",0);

           hes1.setFont(pub_var.times_bold16);

           // Places the picker 680 pixels in from the right edge of pub_var.Scr_Size, for example
           // at x 1240 on a 1920-pixel-wide screen.
           int x = pub_var.Scr_Size.width - 680;
           hes1.setLocation(x, 70);

           hes1.setVisible(true);
           hes1=null;

           // A kol_cod of 0 is taken as no pick: the field keeps its text and item_no is left
           // unchanged.
           if(pub_var.kol_cod!=0)
           {
           // The three levels are joined with "-" before cp.standard; for example kol 1, moin 2,
           // taf 0 gives "1-2-0".
           String cod = ((Integer.toString(pub_var.kol_cod)).toString()).trim() + "-" +
                         ((Integer.toString(pub_var.moin_cod)).toString()).trim() + "-" +
                         ((Integer.toString(pub_var.taf_cod)).toString()).trim();

           // Both this branch and the Enter branch pass their code through cp.standard, so the
           // field holds text in the same form whichever way it was filled.
           cod = cp.standard(cod);
           // def_kala sets name_hesab to the deepest picked level's name.
           txt_saheb_nam.setText(" "+pub_var.name_hesab);

           txt_saheb_cod.setText(cod);
           txt_saheb_cod.setBackground(pub_var.tosi);
           sal_field.setBackground(Color.yellow.darker());
           item_no = 3;
           sal_field.requestFocus(true);
           }
        }break;

        case KeyEvent.VK_ENTER:{
           // Blank input is ignored and leaves focus here.
           if(txt_saheb_cod.getText().trim().length()==0)
              break;

           String cod="";

           // cp.cod_to_name supplies the account name; an empty result is treated as an unknown
           // code.
           cod = cp.standard(txt_saheb_cod.getText().trim());
           String n = cp.cod_to_name(cod);

           if(n.trim().length()==0)
           {
              JOptionPane.showMessageDialog(null,"کد حساب اشتباه میباشد");
              // consume marks this Enter as used, so later listeners and key bindings do not act
              // on it.
              e.consume();
              txt_saheb_cod.setText("");
              item_no = 2;
              txt_saheb_cod.requestFocus(true);
              break;
           }
           else
           {
              txt_saheb_cod.setText(cod);
              // These three tests pick the name of the deepest nonzero level from pub_var, read
              // right after cod_to_name: kol 1, moin 2, taf 0 selects moin_nam. If kol_cod is 0,
              // none of them matches and the name label keeps its old text.
              if (pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
              {
                 txt_saheb_nam.setText(" "+pub_var.kol_nam);
              }
              if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod== 0)
              {
                 txt_saheb_nam.setText(" "+pub_var.moin_nam);
              }
              if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod != 0)
              {
                 txt_saheb_nam.setText(" "+pub_var.taf_nam);
              }

              txt_saheb_cod.setBackground(pub_var.tosi);
              sal_field.setBackground(Color.yellow.darker());
              item_no = 3;
              sal_field.requestFocus(true);
              break;
           }
        }
      }
    }
  });
//*********************************************************************************************  
sal_field.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          // Any text that parses as an int passes, such as "0" or "99", while "12.5" or letters
          // are rejected and keep focus here.
          try{int t = Integer.valueOf(sal_field.getText().trim()).intValue();}
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
          sal_field.setBackground(pub_var.tosi);
          mah_field.setBackground(Color.yellow.darker());
          item_no = 4;
          mah_field.requestFocus(true);
        }break;

        case KeyEvent.VK_ESCAPE:{
           pub_var.kol_cod = 0;
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 3;
        }break;
      }
    }
  });
//********************************************************************************************* 
mah_field.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          // Same int-only check as the year, so a value such as 13 passes here.
          try{int t = Integer.valueOf(mah_field.getText().trim()).intValue();}
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
          mah_field.setBackground(pub_var.tosi);
          txt_takhir.setBackground(Color.yellow.darker());
          item_no = 5;
          txt_takhir.requestFocus(true);
        }break;

        case KeyEvent.VK_ESCAPE:{
           pub_var.kol_cod = 0;
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 4;
        }break;
      }
    }
  });
//*********************************************************************************************  
txt_takhir.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          try{
          // A blank entry is written back as "0.0" first, so an empty field passes and is stored
          // as zero.
          if(txt_takhir.getText().trim().length()==0)
          txt_takhir.setText("0.0");

          float t = Float.valueOf(txt_takhir.getText().trim()).floatValue();
          // The fraction after the point is read as minutes: when remove_ashar yields the whole
          // part, 2.45 leaves 0.45 and passes, while 2.75 leaves 0.75 and is rejected. The bound
          // is a double and the difference a float, so 2.60, stored as just under 2.6, still
          // passes and 2.61 fails.
          float tt = Float.valueOf(pub_var.remove_ashar(txt_takhir.getText().trim())).floatValue();
          if((t- tt)>0.60)
          {JOptionPane.showMessageDialog(null,"رقم پس از اعشار به دقیقه میباشد و نمیتواند بالاتر از 59 دقیقه باشد");
            item_no = 5;
            break;
          }
          txt_takhir.setBackground(pub_var.tosi);
          txt_kasr_kar.setBackground(Color.yellow.darker());
          item_no = 6;
          txt_kasr_kar.requestFocus(true);
          }
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,ee.getMessage()+"فقط عدد مورد قبول میباشد");
           break;
          }
        }break;

        case KeyEvent.VK_ESCAPE:{
           pub_var.kol_cod = 0;
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           item_no = 5;
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        }break;
      }
    }
  });
//********************************************************************************************* 
txt_kasr_kar.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          try{
          if(txt_kasr_kar.getText().trim().length()==0)
          txt_kasr_kar.setText("0.0");

          float t = Float.valueOf(txt_kasr_kar.getText().trim()).floatValue();
          float tt = Float.valueOf(pub_var.remove_ashar(txt_kasr_kar.getText().trim())).floatValue();
          // Same minutes check as txt_takhir; this amount is later priced at the jar_kasr rate.
          if((t- tt)>0.60)
          {JOptionPane.showMessageDialog(null,"رقم پس از اعشار به دقیقه میباشد و نمیتواند بالاتر از 59 دقیقه باشد");
            item_no = 6;
            break;
          }
          txt_kasr_kar.setBackground(pub_var.tosi);
          txt_ezaf_kar.setBackground(Color.yellow.darker());
          item_no = 7;
          txt_ezaf_kar.requestFocus(true);
          }
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
        }break;

        case KeyEvent.VK_ESCAPE:{
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 6;
        }break;
      }
    }
  });
//*********************************************************************************************  
txt_ezaf_kar.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          try{
          if(txt_ezaf_kar.getText().trim().length()==0)
          txt_ezaf_kar.setText("0.0");
          
          float t = Float.valueOf(txt_ezaf_kar.getText().trim()).floatValue();
          float tt = Float.valueOf(pub_var.remove_ashar(txt_ezaf_kar.getText().trim())).floatValue();
          if((t- tt)>0.60)
          {JOptionPane.showMessageDialog(null,"رقم پس از اعشار به دقیقه میباشد و نمیتواند بالاتر از 59 دقیقه باشد");
            item_no = 7;
            break;
          }
          txt_ezaf_kar.setBackground(pub_var.tosi);
          txt_mor_esteh.setBackground(Color.yellow.darker());
          item_no = 8;
          txt_mor_esteh.requestFocus(true);
          }
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
        }break;

        case KeyEvent.VK_ESCAPE:{
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 7;
        }break;
      }
    }
  });
//*********************************************************************************************  
txt_mor_esteh.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          try{
          if(txt_mor_esteh.getText().trim().length()==0)
          txt_mor_esteh.setText("0.0");
          
          // Only a number check, with no minutes rule; get_salary does not read this amount, so it
          // is stored but not priced.
          float t = Float.valueOf(txt_mor_esteh.getText().trim()).floatValue();
          
          txt_mor_esteh.setBackground(pub_var.tosi);
          txt_mor_estel.setBackground(Color.yellow.darker());
          item_no = 9;
          txt_mor_estel.requestFocus(true);
          }
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
        }break;

        case KeyEvent.VK_ESCAPE:{
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 8;
        }break;
      }
    }
  });
//*********************************************************************************************  
txt_mor_estel.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          try{
          if(txt_mor_estel.getText().trim().length()==0)
          txt_mor_estel.setText("0.0");

          float t = Float.valueOf(txt_mor_estel.getText().trim()).floatValue();
          
          txt_mor_estel.setBackground(pub_var.tosi);
          txt_gheibat.setBackground(Color.yellow.darker());
          item_no = 10;
          txt_gheibat.requestFocus(true);
          }
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
        }break;

        case KeyEvent.VK_ESCAPE:{
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 9;
        }break;
      }
    }
  });
//*********************************************************************************************  
txt_gheibat.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          try{
          if(txt_gheibat.getText().trim().length()==0)
          txt_gheibat.setText("0.0");

          // Only a number check here, yet get_salary multiplies this fraction by 10, so 3.5 prices
          // as three whole units plus five tenths and 3.25 as three plus 2.5 tenths.
          float t = Float.valueOf(txt_gheibat.getText().trim()).floatValue();

          txt_gheibat.setBackground(pub_var.tosi);
          txt_mamoryat.setBackground(Color.yellow.darker());
          item_no = 11;
          txt_mamoryat.requestFocus(true);
          }
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
        }break;

        case KeyEvent.VK_ESCAPE:{
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 10;
        }break;
      }
    }
  });
//*********************************************************************************************  
txt_mamoryat.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          try{
      
          if(txt_mamoryat.getText().trim().length()==0)
          txt_mamoryat.setText("0.0");

          // Priced in get_salary like gheibat, with whole units at mozd_mamor and tenths at
          // mozd_mamor divided by day_long.
          float t = Float.valueOf(txt_mamoryat.getText().trim()).floatValue();

          txt_mamoryat.setBackground(pub_var.tosi);
          txt_padash.setBackground(Color.yellow.darker());
          // Steps from 11 to 13: step 12 belongs to txt_karkard, which has no place in the layout,
          // so focus goes straight to the bonus.
          item_no = 13;
          txt_padash.requestFocus(true);
          }
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
        }break;

        case KeyEvent.VK_ESCAPE:{
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 11;
        }break;
      }
    }
  });
//*********************************************************************************************  
txt_padash.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      switch (e.getKeyCode()){
        case KeyEvent.VK_ENTER:{
          try{
          if(txt_padash.getText().trim().length()==0)
          txt_padash.setText("0.0");

          // The bonus is stored as a float and added to the total unchanged, without any rate.
          float t = Float.valueOf(txt_padash.getText().trim()).floatValue();

          txt_padash.setBackground(pub_var.tosi);
          txt_goroh_cod.setBackground(Color.yellow.darker());
          // Enter on the last field wraps back to the group code instead of saving; only F2 or the
          // button saves.
          item_no = 1;
          txt_goroh_cod.requestFocus(true);
          }
          catch (Exception ee)
          {JOptionPane.showMessageDialog(null,"فقط عدد مورد قبول میباشد");
           break;
          }
        }break;

        case KeyEvent.VK_ESCAPE:{
           exit_proc(1);
        }break;

        case KeyEvent.VK_F2:{
           sw=false;
           test_aghlam();
           if(sw == true)
              {exit_proc(0); break;}

           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no = 13;
        }break;
      }
    }
  });
//*********************************************************************************************  
 butt_sabt.addActionListener(new ActionListener(){
   // Saving from the button matches F2 except that a failure always sends item_no back to 1,
   // whatever field was active.
   public void actionPerformed(ActionEvent e){
      sw=false;
      test_aghlam();
      if(sw == true)
         {exit_proc(0);}
      else
         {JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
         item_no = 1;
         }
   }
 });
//*********************************************************************************************  
 butt_enseraf.addActionListener(new ActionListener(){
   public void actionPerformed(ActionEvent e)
   {exit_proc(1);}
 });
//*********************************************************************************************  
   this.addWindowListener(new WindowAdapter(){
    public void windowClosing(WindowEvent e){
       // Closing from the title bar never saves; a row is written only by exit_proc(0).
       exit_proc(1);
    }
    public void windowActivated(WindowEvent e){
      // Puts focus back each time the dialog becomes active again, for example after a message box
      // or picker closes. Only steps 1 and 2 recolor their field; the others keep the color set
      // when that step was reached.
      switch (item_no)
      {
        case 1:{txt_goroh_cod.setBackground(Color.yellow.darker());
                txt_goroh_cod.requestFocus(true);
        }break;

        case 2:{txt_saheb_cod.requestFocus(true);
                txt_saheb_cod.setBackground(Color.yellow.darker());
        }break;

        case 3:{sal_field.requestFocus(true);
        }break;

        case 4:{mah_field.requestFocus(true);
        }break;

        case 5:{txt_takhir.requestFocus(true);
        }break;


        case 6:{txt_kasr_kar.requestFocus(true);
        }break;


        case 7:{txt_ezaf_kar.requestFocus(true);
        }break;


        case 8:{txt_mor_esteh.requestFocus(true);
        }break;


        case 9:{txt_mor_estel.requestFocus(true);
        }break;


        case 10:{txt_gheibat.requestFocus(true);
        }break;


        case 11:{txt_mamoryat.requestFocus(true);
        }break;


        case 12:{txt_karkard.requestFocus(true);
        }break;


        case 13:{txt_padash.requestFocus(true);
        }break;

      }
                  
    }
  });                
//*********************************************************************************************  
  }
 //--------------------------------------------------------------------------
   static String substr(String in, int beg, int tol)
   {String out;
    // Converts a 1-based start and a length into substring's 0-based begin and end:
    // substr("abcdefg", 6, 2) takes indexes 5 to 7 and returns "fg". Input that is too short
    // throws StringIndexOutOfBoundsException.
    out = in.substring((beg-1),((beg-1)+tol));
    return(out);
   }
 //--------------------------------------------------------------------------
  void test_aghlam()
   {
    // Starts from a pass and lets any blank required field turn it off: the group code, account
    // code, year and month must be non-blank after trimming. Only blankness is tested, so a group
    // code typed without pressing Enter still passes, and its content is checked later when
    // exit_proc parses it.
    sw=true;
    if(txt_goroh_cod.getText().trim().length()==0)
    sw=false;
    
    if(txt_saheb_cod.getText().trim().length()==0)
    sw=false;
    
    if(sal_field.getText().trim().length()==0)
    sw=false;
    
    if(mah_field.getText().trim().length()==0)
    sw=false;
    
    // Blank numeric fields are not failures; they get "0.0" so exit_proc can parse them. These
    // defaults are written even when a required field fails, so a rejected save still leaves zeros
    // behind.
    if(txt_takhir.getText().trim().length()==0)
    txt_takhir.setText("0.0");

    if(txt_kasr_kar.getText().trim().length()==0)
    txt_kasr_kar.setText("0.0");

    if(txt_ezaf_kar.getText().trim().length()==0)
    txt_ezaf_kar.setText("0.0");

    if(txt_mor_esteh.getText().trim().length()==0)
    txt_mor_esteh.setText("0.0");

    if(txt_mor_estel.getText().trim().length()==0)
    txt_mor_estel.setText("0.0");

    if(txt_gheibat.getText().trim().length()==0)
    txt_gheibat.setText("0.0");

    if(txt_mamoryat.getText().trim().length()==0)
    txt_mamoryat.setText("0.0");

    if(txt_karkard.getText().trim().length()==0)
    txt_karkard.setText("0.0");

    if(txt_padash.getText().trim().length()==0)
    txt_padash.setText("0.0");

  }
 //--------------------------------------------------------------------------
  final void exit_proc(int kodom)
  {
    try{
    // kodom 0 means save; any other value only closes.
    if (kodom == 0)
    {qs_new.last();
     qs_new.insertRow(false);
     pub_var.new_upd_del = 1;
     //-------------------------------------
     qs_new.setInt("code_gor",Integer.valueOf(txt_goroh_cod.getText().trim()).intValue());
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
     // get_salary runs last because it reads code_gor and the amounts back from this same current
     // row; if it were called before the set calls it would price an empty row.
     qs_new.setBigDecimal("jam",this.get_salary());  
    }
    }
    catch(Exception ex){JOptionPane.showMessageDialog(null,ex.getMessage());
      // a failed save takes its half-filled row out of the caller's list and keeps the dialog open
      if (kodom == 0) {qs_new.deleteRow(); return;}}
    // Esc, the cancel button, window close and a successful F2 all end here and dispose the
    // dialog.
    inee.setVisible(false);
    inee.dispose();
    System.gc();
  }
 //--------------------------------------------------------------------
  // hour values carry minutes after the decimal point, day values carry tenths
  BigDecimal get_salary()
  { QueryDataSet qds_parameter = new QueryDataSet();
    float hogog = (float)0.0;
    float jarime = (float)0.0;
    int sahih = 0;
    float ashar = (float) 0.0;

    // Rates come from the goroh row whose code equals code_gor; the value joined into the SQL is
    // an int read from the data set.
    pub_var.query(qds_parameter,"select * from goroh where code="+
                           qs_new.getInt("code_gor"));
    qds_parameter.open();
    qds_parameter.setRowId(qds_parameter.getColumn(0).getColumnName(), true);

    // A zero amount skips its block. sahih is the whole part taken from the float's string form
    // and ashar the fraction scaled to minutes, so 2.3 means 2 hours 30 minutes, not 2 hours 3
    // minutes, and 2.05 means 2 hours 5 minutes.
    if(qs_new.getFloat("takhir")!=0)
    {sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("takhir")).trim())).intValue();
     ashar  =((qs_new.getFloat("takhir")) - sahih)*100;
     // Worked example: takhir 2.30 with jar_takhir 600 gives sahih 2 and ashar about 30, so 2*600
     // + (600/60)*30 = 1500. The rate is float division, and ashar is a float near 30 rather than
     // exactly 30.
     jarime += (sahih*qds_parameter.getInt("jar_takhir"))+
               ((float)qds_parameter.getInt("jar_takhir")/60)*ashar;
    }

    // Priced the same way as takhir but at the jar_kasr rate, and also added to the deductions.
    if(qs_new.getFloat("kasr_kar")!=0)
    {sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("kasr_kar")).trim())).intValue();
     ashar  =( qs_new.getFloat("kasr_kar") - sahih)*100;
     jarime += (sahih*qds_parameter.getInt("jar_kasr"))+
               ((float)qds_parameter.getInt("jar_kasr")/60)*ashar;
    }

    // Overtime adds to hogog at mozd_ezaf per hour: 1.15 with mozd_ezaf 1200 gives 1*1200 +
    // (1200/60)*15, which is about 1500 after float rounding.
    if(qs_new.getFloat("ezaf_kar")!=0)
    {sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("ezaf_kar")).trim())).intValue();
     ashar  =( qs_new.getFloat("ezaf_kar") - sahih)*100;
     hogog += (sahih*qds_parameter.getInt("mozd_ezaf"))+
               ((float)qds_parameter.getInt("mozd_ezaf")/60)*ashar;
    }

    // Worked example: gheibat 3.5 with jar_gheibat 800 and day_long 8 gives sahih 3 and ashar 5,
    // so 3*800 + (800/8)*5 = 2900. A nonzero gheibat or mamoryat needs day_long to be nonzero,
    // because dividing by 0 gives a rate that is not finite, and the BigDecimal below throws.
    if(qs_new.getFloat("gheibat")!=0)
    {sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("gheibat")).trim())).intValue();
     ashar  =( qs_new.getFloat("gheibat") - sahih)*10;
     jarime += (sahih*qds_parameter.getInt("jar_gheibat"))+
               ((float)qds_parameter.getInt("jar_gheibat")/qds_parameter.getInt("day_long"))*ashar;
    }

    // Adds to hogog: 2.4 with mozd_mamor 900 and day_long 9 gives 2*900 + (900/9)*4, which is
    // about 2200.
    if(qs_new.getFloat("mamoryat")!=0)
    {sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(qs_new.getFloat("mamoryat")).trim())).intValue();
     ashar  =( qs_new.getFloat("mamoryat") - sahih)*10;
     hogog += (sahih*qds_parameter.getInt("mozd_mamor"))+
               ((float)qds_parameter.getInt("mozd_mamor")/qds_parameter.getInt("day_long"))*ashar;
    }
    // new BigDecimal(float) goes through the double constructor and keeps the exact binary value,
    // so a net of 1500.0 stays exact but a fractional net carries a long tail of digits. The bonus
    // instead goes through String.valueOf, so 250.5 adds exactly 250.5; base_income is read as a
    // BigDecimal and the other four group amounts as ints.
    BigDecimal javab = (new BigDecimal(hogog - jarime)).add(qds_parameter.getBigDecimal("base_income")).
                       add(new BigDecimal(qds_parameter.getInt("maskan"))).
                       add(new BigDecimal(qds_parameter.getInt("olad"))).
                       add(new BigDecimal(qds_parameter.getInt("khar_bar"))).
                       add(new BigDecimal(qds_parameter.getInt("sayer"))).
                       add(new BigDecimal(String.valueOf(qs_new.getFloat("padash")).trim()));
    // The lookup data set is only read; cancel drops any pending edit before it is closed.
    qds_parameter.cancel();
    qds_parameter.close();
    return javab;
  }
 //****************************************************************************
 private void fill_var()
 { 
   // Copies the last row of qs_new into the fields, each prefixed with a space; the rest of the
   // class trims before testing or parsing, so the space does not affect later checks. The name
   // label receives the stored text rather than a fresh lookup.
   qs_new.last();
   txt_goroh_cod.setText(" "+ qs_new.getInt("code_gor"));
   txt_saheb_cod.setText(" "+ qs_new.getString("hes_code"));
   txt_saheb_nam.setText(" "+ qs_new.getString("hes_name"));
   sal_field.setText(" "+ qs_new.getInt("sal"));
   mah_field.setText(" "+ qs_new.getInt("mah"));
   txt_takhir.setText(" "+ qs_new.getFloat("takhir"));
   txt_kasr_kar.setText(" "+ qs_new.getFloat("kasr_kar"));
   txt_ezaf_kar.setText(" "+ qs_new.getFloat("ezaf_kar"));
   txt_mor_esteh.setText(" "+ qs_new.getFloat("mor_esteh"));
   txt_mor_estel.setText(" "+ qs_new.getFloat("mor_estel"));
   txt_gheibat.setText(" "+ qs_new.getFloat("gheibat"));
   txt_mamoryat.setText(" "+ qs_new.getFloat("mamoryat"));
   txt_karkard.setText(" "+ qs_new.getFloat("karkard"));
   txt_padash.setText(" "+ qs_new.getFloat("padash"));
 }
 }
