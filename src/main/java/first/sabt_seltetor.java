/*
 * Shows a modal form for editing one order record and writes the edited values back into every row
 * of the QueryDataSet it is given. The constructor builds the form and read_all fills the fields
 * from the first row. Enter moves focus and an orange highlight from field to field, and item_no
 * records which field is current so windowActivated can restore it. The two date fields are built
 * step by step through key listeners that each keep their own state. exit_proc(0) copies the
 * fields into all rows and closes the dialog, while exit_proc(-1) closes it without writing.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.def_bongah_liste;
import date_tools.peigam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class sabt_seltetor extends JDialog
{
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * item_no holds the step of the current field, from 1 for txt_sabtsefaresh_all to 10 for
   * butt_sabt; each Enter handler sets it before moving focus, and windowActivated reads it to put
   * focus back on that field.
   */
  int tkol=0,tfactno=0,wi=0,he=0,item_no=1;
  JLabel lbl_sabtsefaresh_all = new JLabel();
  JTextField txt_sabtsefaresh_all = new JTextField(" ");
  JLabel lbl_sabtsefaresh_seltetor_no = new JLabel();
  JTextField txt_sabtsefaresh_seltetor_no = new JTextField(" ");
  JLabel lbl_sabtsefaresh_bank_name = new JLabel();
  JTextField txt_sabtsefaresh_bank_name = new JTextField(" ");
  JLabel lbl_sabtsefaresh_shobe = new JLabel();
  JTextField txt_sabtsefaresh_shobe = new JTextField(" ");
  JLabel lbl_sabtsefaresh_karmozd = new JLabel();
  JTextField txt_sabtsefaresh_karmozd = new JTextField(" ");
  JLabel lbl_sabtsefaresh_eftet_date = new JLabel();
  JTextField txt_sabtsefaresh_eftet_date = new JTextField(" ");
  JLabel lbl_sabtsefaresh_enghez_date = new JLabel();
  JTextField txt_sabtsefaresh_enghez_date = new JTextField(" ");
  JLabel lbl_sabtsefaresh_haz_dampez = new JLabel();
  JTextField txt_sabtsefaresh_haz_dampez = new JTextField(" ");
  JLabel lbl_sabtsefaresh_haz_haml = new JLabel();
  JTextField txt_sabtsefaresh_haz_haml = new JTextField(" ");
  JButton butt_enseraf=new JButton("   Cancel ");
  JButton butt_sabt=new JButton("   Ok ");
  /**
   * Read from its first row by read_all and written on every row by exit_proc(0), so the caller
   * has to pass a dataset that has these sabtsefaresh_ columns and at least one row.
   */
  QueryDataSet qds_dada;
  /**
   * Default-locale number format, used both to show the amounts and to format the total from
   * get_jam; it shows at most three fraction digits, so a longer fraction is rounded on screen.
   */
  NumberFormat nf=NumberFormat.getInstance();

  /**
   * w and h become wi and he, which size the XYLayout and set every x position in jbInit; the
   * record values come from qdss, not from the other arguments.
   */
  public sabt_seltetor(Frame owner, String title, boolean modal,int kol_cod,int tmoin,QueryDataSet qdss,int w,int h) {
    super(owner, title, modal);
    qds_dada=qdss;tkol=kol_cod;tfactno=tmoin;wi=w;he=h;
    try
    {
      // pack runs after jbInit, so the dialog takes its size from the XYLayout(wi, he) preferred
      // size. An exception in jbInit is only printed, and the dialog is still built from whatever
      // was set up before it.
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex)
    {ex.printStackTrace();}

  }
  /**
   * Builds and places the components, attaches every listener, and finally calls read_all, so the
   * fields already hold the record when pack and setVisible run.
   */
  private void jbInit() throws Exception
  {
    lbl_sabtsefaresh_all.setText("کارمزد بازرگانی");
    lbl_sabtsefaresh_all.setForeground(Color.black);
    lbl_sabtsefaresh_all.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_all.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_all.setBackground(Color.white);
    txt_sabtsefaresh_all.setFont(pub_var.adad23);
    txt_sabtsefaresh_all.setCaretPosition(0);
    txt_sabtsefaresh_all.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_all.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lbl_sabtsefaresh_haz_dampez.setText("هزینه دامپزشکی");
    lbl_sabtsefaresh_haz_dampez.setForeground(Color.black);
    lbl_sabtsefaresh_haz_dampez.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_haz_dampez.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_haz_dampez.setBackground(Color.white);
    txt_sabtsefaresh_haz_dampez.setFont(pub_var.times_plain23);
    txt_sabtsefaresh_haz_dampez.setCaretPosition(0);
    txt_sabtsefaresh_haz_dampez.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_haz_dampez.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lbl_sabtsefaresh_haz_haml.setText("هزینه حمل");
    lbl_sabtsefaresh_haz_haml.setForeground(Color.black);
    lbl_sabtsefaresh_haz_haml.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_haz_haml.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_haz_haml.setBackground(Color.white);
    txt_sabtsefaresh_haz_haml.setFont(pub_var.times_plain23);
    txt_sabtsefaresh_haz_haml.setCaretPosition(0);
    txt_sabtsefaresh_haz_haml.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_haz_haml.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lbl_sabtsefaresh_seltetor_no.setText("شماره ثبت سفارش");
    lbl_sabtsefaresh_seltetor_no.setForeground(Color.black);
    lbl_sabtsefaresh_seltetor_no.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_seltetor_no.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_seltetor_no.setBackground(Color.white);
    txt_sabtsefaresh_seltetor_no.setFont(pub_var.times_plain23);
    txt_sabtsefaresh_seltetor_no.setCaretPosition(0);
    txt_sabtsefaresh_seltetor_no.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_seltetor_no.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lbl_sabtsefaresh_bank_name.setText("نام بانک (F1)");
    lbl_sabtsefaresh_bank_name.setForeground(Color.black);
    lbl_sabtsefaresh_bank_name.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_bank_name.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_bank_name.setBackground(Color.white);
    txt_sabtsefaresh_bank_name.setFont(pub_var.times_plain23);
    txt_sabtsefaresh_bank_name.setCaretPosition(0);
    txt_sabtsefaresh_bank_name.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_bank_name.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lbl_sabtsefaresh_shobe.setText("نام شعبه");
    lbl_sabtsefaresh_shobe.setForeground(Color.black);
    lbl_sabtsefaresh_shobe.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_shobe.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_shobe.setBackground(Color.white);
    txt_sabtsefaresh_shobe.setFont(pub_var.times_plain23);
    txt_sabtsefaresh_shobe.setCaretPosition(0);
    txt_sabtsefaresh_shobe.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_shobe.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lbl_sabtsefaresh_karmozd.setText("کارمزد ثبت سفارش");
    lbl_sabtsefaresh_karmozd.setForeground(Color.black);
    lbl_sabtsefaresh_karmozd.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_karmozd.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_karmozd.setBackground(Color.white);
    txt_sabtsefaresh_karmozd.setFont(pub_var.adad23);
    txt_sabtsefaresh_karmozd.setCaretPosition(0);
    txt_sabtsefaresh_karmozd.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_karmozd.setBorder(BorderFactory.createLineBorder(Color.black,1));
    // The fee field can't be typed into; its text comes only from read_all or from get_jam when
    // Enter is pressed in txt_sabtsefaresh_all.
    txt_sabtsefaresh_karmozd.setEditable(false);
    lbl_sabtsefaresh_eftet_date.setText("تاریخ افتتاح سفارش");
    lbl_sabtsefaresh_eftet_date.setForeground(Color.black);
    lbl_sabtsefaresh_eftet_date.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_eftet_date.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_eftet_date.setBackground(Color.white);
    txt_sabtsefaresh_eftet_date.setFont(pub_var.times_plain23);
    txt_sabtsefaresh_eftet_date.setCaretPosition(0);
    txt_sabtsefaresh_eftet_date.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_eftet_date.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lbl_sabtsefaresh_enghez_date.setText("تاریخ انقضاء سفارش");
    lbl_sabtsefaresh_enghez_date.setForeground(Color.black);
    lbl_sabtsefaresh_enghez_date.setFont(pub_var.times_plain20);
    lbl_sabtsefaresh_enghez_date.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sabtsefaresh_enghez_date.setBackground(Color.white);
    txt_sabtsefaresh_enghez_date.setFont(pub_var.times_plain23);
    txt_sabtsefaresh_enghez_date.setCaretPosition(0);
    txt_sabtsefaresh_enghez_date.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    txt_sabtsefaresh_enghez_date.setBorder(BorderFactory.createLineBorder(Color.black,1));
    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);
    jPanel1.setLayout(borderLayout1);
    getContentPane().add(jPanel1);
    // XYLayout places each component at fixed coordinates; every x below is wi minus a constant,
    // so the form is anchored to the right edge, with labels at wi-180 and wi-600 and fields to
    // their left.
    jPanel1.setLayout(new XYLayout(wi,he));
    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel1.add(lbl_sabtsefaresh_all, new XYConstraints(wi-180, 40, 150, 31));
    jPanel1.add(txt_sabtsefaresh_all, new XYConstraints(wi-800, 40, 630, 31));
    jPanel1.add(lbl_sabtsefaresh_seltetor_no, new XYConstraints(wi-180, 80, 150, 31));
    jPanel1.add(txt_sabtsefaresh_seltetor_no, new XYConstraints(wi-380, 80, 210, 31));
    jPanel1.add(lbl_sabtsefaresh_bank_name, new XYConstraints(wi-180, 130, 150, 31));
    jPanel1.add(txt_sabtsefaresh_bank_name, new XYConstraints(wi-380, 130, 210, 31));
    jPanel1.add(lbl_sabtsefaresh_shobe, new XYConstraints(wi-180, 180, 150, 31));
    jPanel1.add(txt_sabtsefaresh_shobe, new XYConstraints(wi-380, 180, 210, 31));
    jPanel1.add(lbl_sabtsefaresh_karmozd, new XYConstraints(wi-600, 80, 150, 31));
    jPanel1.add(txt_sabtsefaresh_karmozd, new XYConstraints(wi-800, 80, 210, 31));
    jPanel1.add(lbl_sabtsefaresh_eftet_date, new XYConstraints(wi-600, 130, 150, 31));
    jPanel1.add(txt_sabtsefaresh_eftet_date, new XYConstraints(wi-800, 130, 210, 31));
    jPanel1.add(lbl_sabtsefaresh_enghez_date, new XYConstraints(wi-600, 180, 150, 31));
    jPanel1.add(txt_sabtsefaresh_enghez_date, new XYConstraints(wi-800, 180, 210, 31));
    jPanel1.add(lbl_sabtsefaresh_haz_dampez, new XYConstraints(wi-600, 230, 150, 31));
    jPanel1.add(txt_sabtsefaresh_haz_dampez, new XYConstraints(wi-800, 230, 210, 31));
    jPanel1.add(lbl_sabtsefaresh_haz_haml, new XYConstraints(wi-600, 280, 150, 31));
    jPanel1.add(txt_sabtsefaresh_haz_haml, new XYConstraints(wi-800, 280, 210, 31));
    jPanel1.add(butt_sabt, new XYConstraints(wi-240, 350, 210, 31));
    jPanel1.add(butt_enseraf, new XYConstraints(wi-800, 350, 210, 31));
    // First field in the Enter chain. Escape anywhere in the chain cancels through exit_proc(-1).
    txt_sabtsefaresh_all.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
          exit_proc(-1);
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          // Recomputes the read-only fee from the typed amounts each time Enter is pressed here,
          // e.g. text "1,000-2,500" gives a fee of 3500, shown in the nf format. Amounts that
          // don't parse make get_jam throw, and focus then stays here.
          txt_sabtsefaresh_karmozd.setText(get_jam(txt_sabtsefaresh_all.getText()));
          item_no=2;
          txt_sabtsefaresh_all.setBackground(Color.white);
          txt_sabtsefaresh_seltetor_no.setBackground(Color.orange);
          txt_sabtsefaresh_seltetor_no.requestFocus(true);
        }
      }
    });
    txt_sabtsefaresh_seltetor_no.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
          exit_proc(-1);
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          item_no=3;
          txt_sabtsefaresh_seltetor_no.setBackground(Color.white);
          txt_sabtsefaresh_bank_name.setBackground(Color.orange);
          txt_sabtsefaresh_bank_name.requestFocus(true);
        }
      }
    });
    // Enter with text moves on to the branch field. Enter on an empty field, or F1 at any time,
    // opens the bank picker first.
    txt_sabtsefaresh_bank_name.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        int width=0,height=0;JDialog bon_templat;
        switch(e.getKeyCode())
        {  
          case KeyEvent.VK_ENTER:
                if (txt_sabtsefaresh_bank_name.getText().trim().length()!=0)
                {
                  item_no=4;
                  txt_sabtsefaresh_bank_name.setBackground(Color.white);
                  txt_sabtsefaresh_shobe.setBackground(Color.orange);
                  txt_sabtsefaresh_shobe.requestFocus(true);
                } 
                else
                {
                  // The shared pub_var.temp_str is cleared first, so if the picker returns without
                  // setting it, the bank field ends up empty instead of keeping a stale value.
                  pub_var.temp_str="";pub_var.temp_int=0;
                  width = pub_var.Scr_Size.width; 
                  // The picker is sized from the screen: with a 1280x1000 screen, height = 900,
                  // location = (153, 108) and size = (512, 810), using integer division.
                  height = pub_var.Scr_Size.height*90/100; 
                  bon_templat=new def_bongah_liste(null,"تعریف اسامی بانکها",true,"select  name , code  from  bank order by name",1);
                  bon_templat.setLocation(width*12/100,height*12/100);
                  bon_templat.setSize(width*40/100,height*90/100);
                  bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                  bon_templat.setTitle("اسامی بانکها");
                  // The picker is modal, so setVisible blocks here until it is closed; only then
                  // is pub_var.temp_str read into the field.
                  bon_templat.setVisible(true);
                  bon_templat=null;
                  txt_sabtsefaresh_bank_name.setText(pub_var.temp_str);
                  item_no=4;
                  txt_sabtsefaresh_bank_name.setBackground(Color.white);
                  txt_sabtsefaresh_shobe.setBackground(Color.orange);
                  txt_sabtsefaresh_shobe.requestFocus(true);
                }
                break;
          case KeyEvent.VK_ESCAPE:exit_proc(-1); 
                                  break;
          // Same picker path as Enter on an empty field, but F1 opens it even when a bank name is
          // already present and then replaces that name.
          case KeyEvent.VK_F1:    pub_var.temp_str="";pub_var.temp_int=0;
                                  width = pub_var.Scr_Size.width; 
                                  height = pub_var.Scr_Size.height*90/100; 
                                  bon_templat=new def_bongah_liste(null,"تعریف اسامی بانکها",true,"select  name , code  from  bank order by name",1);
                                  bon_templat.setLocation(width*12/100,height*12/100);
                                  bon_templat.setSize(width*40/100,height*90/100);
                                  bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                  bon_templat.setTitle("اسامی بانکها");
                                  bon_templat.setVisible(true);
                                  bon_templat=null;
                                  txt_sabtsefaresh_bank_name.setText(pub_var.temp_str);
                                  item_no=4;
                                  txt_sabtsefaresh_bank_name.setBackground(Color.white);
                                  txt_sabtsefaresh_shobe.setBackground(Color.orange);
                                  txt_sabtsefaresh_shobe.requestFocus(true);
                                  break;
        }
      }
    });
    // Enter here jumps straight to the opening date (step 6); the fee field at step 5 is left out
    // of the chain.
    txt_sabtsefaresh_shobe.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
          exit_proc(-1);
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          item_no=6;
          txt_sabtsefaresh_shobe.setBackground(Color.white);
          txt_sabtsefaresh_eftet_date.setBackground(Color.orange);
          txt_sabtsefaresh_eftet_date.requestFocus(true);
        }
      }
    });
    // This handler only runs if the fee field gets keyboard focus, for example by mouse or by Tab,
    // since the Enter chain never moves to it.
    txt_sabtsefaresh_karmozd.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
          exit_proc(-1);
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          item_no=6;
          txt_sabtsefaresh_karmozd.setBackground(Color.white);
          txt_sabtsefaresh_eftet_date.setBackground(Color.orange);
          txt_sabtsefaresh_eftet_date.requestFocus(true);
        }
      }
    });
    // the date is typed in steps: part 1 day, part 2 month, part 3 year, part 4 done
    txt_sabtsefaresh_eftet_date.addKeyListener(new KeyAdapter()
    {
      // This state lives in the listener object, so it persists across key presses; part moves 1
      // to 4 and is never set back, so after it reaches 4 Enter only advances when the text has 10
      // characters or is empty.
      int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
      String m="";
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
          exit_proc(-1);
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          // A full 10-character date, e.g. one loaded by read_all, or an empty field skips the
          // stepwise entry; part becomes 4, so the switch below does nothing more on this and
          // later presses.
          if (txt_sabtsefaresh_eftet_date.getText().trim().length()==10 || txt_sabtsefaresh_eftet_date.getText().trim().length()==0)
          {
            part=4;item_no=7;
            txt_sabtsefaresh_eftet_date.setBackground(Color.white);
            txt_sabtsefaresh_enghez_date.setBackground(Color.orange);
            txt_sabtsefaresh_enghez_date.requestFocus(true);
            // Changing the event's key code to Home makes the text field treat this press as Home,
            // so the caret goes to the start and the next digits are typed in front of what is
            // already there.
            e.setKeyCode(KeyEvent.VK_HOME);
          }
          JDialog Conf_dlg;
          switch(part)
          {case 1:
                  temp=Integer.valueOf(txt_sabtsefaresh_eftet_date.getText().trim()).intValue();
                  if (temp>31)
                  {
                    // A day above 31 clears the field and shows the peigam message; part stays 1
                    // so the day can be typed again.
                    txt_sabtsefaresh_eftet_date.setText("");
                    m="بیشتر از";m+=" 31 ";m+="روز مورد قبول نمیباشد";
                    Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    return;
                  }
                  roz=Integer.valueOf(txt_sabtsefaresh_eftet_date.getText().trim()).intValue();
                  part=2;
                  // A one-digit day is padded: "5" becomes "/05", while "15" becomes "/15". Either
                  // way the text is now "/" plus two digits, which the month step depends on.
                  if (roz<10 && txt_sabtsefaresh_eftet_date.getText().trim().length()==1)
                    txt_sabtsefaresh_eftet_date.setText("/0"+txt_sabtsefaresh_eftet_date.getText().trim());
                  else
                    txt_sabtsefaresh_eftet_date.setText("/"+txt_sabtsefaresh_eftet_date.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  return;
           case 2:
                  // The text is now month digits typed before "/dd", so length minus 3 is the
                  // number of month digits: "3/05" gives 1 and "11/05" gives 2.
                  m=txt_sabtsefaresh_eftet_date.getText().trim();
                  str_len=m.length()-3;
                  mah=0;
                  switch(str_len)
                  {
                    case 0:break;
                    // A one-digit month can't exceed 12, so it is padded without a check: "3/05"
                    // becomes "/03/05".
                    case 1:mah=Integer.valueOf(pub_var.substr(m,1,1)).intValue();
                           part=3;
                           txt_sabtsefaresh_eftet_date.setText("/0"+txt_sabtsefaresh_eftet_date.getText().trim());
                           e.setKeyCode(KeyEvent.VK_HOME);
                           break;
                    case 2:mah=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
                           // A two-digit month above 12 shows a message and leaves both the text
                           // and part unchanged, so the user has to edit the digits and press
                           // Enter again.
                           if (mah>12)
                           {
                             m="تعداد ماه در سال بیشتر از";m+=" 12 ";m+="اشتباه میباشد";
                             Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                             Conf_dlg.setVisible(true);
                           }
                           else
                           {
                             part=3;
                             txt_sabtsefaresh_eftet_date.setText("/"+txt_sabtsefaresh_eftet_date.getText().trim());
                             e.setKeyCode(KeyEvent.VK_HOME);
                           }
                           break;
                    // Three or more month digits are rejected with the same message; a length of 0
                    // (nothing typed) does nothing.
                    default:m="تعداد ماه در سال بیشتر از";m+=" 12 ";m+="اشتباه میباشد";
                            Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                            Conf_dlg.setVisible(true);
                            break;
                  }
             break;
           case 3:m=txt_sabtsefaresh_eftet_date.getText().trim();
                  // Now "/mm/dd" is six characters, so length minus 6 counts the year digits:
                  // "00/03/05" gives 2.
                  str_len=m.length()-6;
                  sal=0;
                  switch(str_len)
                  {
                    case 0:break;
                    // A two-digit year finishes the date, e.g. "00/03/05", and moves on to the
                    // expiry date. A four-digit year makes the text 10 characters long, which the
                    // length check above already handles before this switch.
                    case 2:
                    case 4:sal=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
                           part=4;item_no=7;
                           txt_sabtsefaresh_eftet_date.setBackground(Color.white);
                           txt_sabtsefaresh_enghez_date.setBackground(Color.orange);
                           txt_sabtsefaresh_enghez_date.requestFocus(true);
                           e.setKeyCode(KeyEvent.VK_HOME);
                           break;
                    // One or three year digits are rejected and part stays 3, as is any other
                    // count besides 0.
                    case 1:
                    case 3:m="سال اشتباه میباشد";
                           Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                           Conf_dlg.setVisible(true);
                            break;
                    default:JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                            Con_dlg.setVisible(true);
                            break;
                  }
           // Case 3 has no break and falls into this empty case, so the fall-through has no
           // effect.
           case 4:break;
          }
        }
      }
    });
    txt_sabtsefaresh_enghez_date.addKeyListener(new KeyAdapter()
    {
      // Same stepwise date entry as the opening date, with its own separate state; finishing it
      // sets item_no to 8 and moves to txt_sabtsefaresh_haz_dampez.
      int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
      String m="";
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
          exit_proc(-1);
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          // As for the opening date, a 10-character or empty text ends entry at once and fixes
          // part at 4.
          if (txt_sabtsefaresh_enghez_date.getText().trim().length()==10 || txt_sabtsefaresh_enghez_date.getText().trim().length()==0)
          {
            part=4;item_no=8;
            txt_sabtsefaresh_enghez_date.setBackground(Color.white);
            txt_sabtsefaresh_haz_dampez.setBackground(Color.orange);
            txt_sabtsefaresh_haz_dampez.requestFocus(true);
            e.setKeyCode(KeyEvent.VK_HOME);
          }
          JDialog Conf_dlg;
          switch(part)
          {case 1:
                  temp=Integer.valueOf(txt_sabtsefaresh_enghez_date.getText().trim()).intValue();
                  if (temp>31)
                  {
                    txt_sabtsefaresh_enghez_date.setText("");
                    m="بیشتر از";m+=" 31 ";m+="روز مورد قبول نمیباشد";
                    Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    return;
                  }
                  roz=Integer.valueOf(txt_sabtsefaresh_enghez_date.getText().trim()).intValue();
                  part=2;
                  if (roz<10 && txt_sabtsefaresh_enghez_date.getText().trim().length()==1)
                    txt_sabtsefaresh_enghez_date.setText("/0"+txt_sabtsefaresh_enghez_date.getText().trim());
                  else
                    txt_sabtsefaresh_enghez_date.setText("/"+txt_sabtsefaresh_enghez_date.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  return;
           case 2:
                  m=txt_sabtsefaresh_enghez_date.getText().trim();
                  // Month step: length minus 3 gives the digits typed before "/dd"; a single digit
                  // is zero-padded and two digits must be 12 or less.
                  str_len=m.length()-3;
                  mah=0;
                  switch(str_len)
                  {
                    case 0:break;
                    case 1:mah=Integer.valueOf(pub_var.substr(m,1,1)).intValue();
                           part=3;
                           txt_sabtsefaresh_enghez_date.setText("/0"+txt_sabtsefaresh_enghez_date.getText().trim());
                           e.setKeyCode(KeyEvent.VK_HOME);
                           break;
                    case 2:mah=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
                           if (mah>12)
                           {
                             m="تعداد ماه در سال بیشتر از";m+=" 12 ";m+="اشتباه میباشد";
                             Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                             Conf_dlg.setVisible(true);
                           }
                           else
                           {
                             part=3;
                             txt_sabtsefaresh_enghez_date.setText("/"+txt_sabtsefaresh_enghez_date.getText().trim());
                             e.setKeyCode(KeyEvent.VK_HOME);
                           }
                           break;
                    default:m="تعداد ماه در سال بیشتر از";m+=" 12 ";m+="اشتباه میباشد";
                            Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                            Conf_dlg.setVisible(true);
                            break;
                  }
             break;
           case 3:m=txt_sabtsefaresh_enghez_date.getText().trim();
                  // Year step: only a two-digit year completes entry here, e.g. "00/03/05"; one,
                  // three or more digits show the message.
                  str_len=m.length()-6;
                  sal=0;
                  switch(str_len)
                  {
                    case 0:break;
                    case 2:
                    case 4:sal=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
                           part=4;item_no=8;
                           txt_sabtsefaresh_enghez_date.setBackground(Color.white);
                           txt_sabtsefaresh_haz_dampez.setBackground(Color.orange);
                           txt_sabtsefaresh_haz_dampez.requestFocus(true);
                           e.setKeyCode(KeyEvent.VK_HOME);
                           break;
                    case 1:
                    case 3:m="سال اشتباه میباشد";
                           Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                           Conf_dlg.setVisible(true);
                            break;
                    default:JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                            Con_dlg.setVisible(true);
                            break;
                  }
           case 4:break;
          }
        }
      }
    });
    // The two cost fields are plain text; when saving, exit_proc turns empty text into 0 before
    // parsing it.
    txt_sabtsefaresh_haz_dampez.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
          exit_proc(-1);
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          item_no=9;
          txt_sabtsefaresh_haz_dampez.setBackground(Color.white);
          txt_sabtsefaresh_haz_haml.setBackground(Color.orange);
          txt_sabtsefaresh_haz_haml.requestFocus(true);
        }
      }
    });
    // Enter on the last cost field moves focus and the highlight to the save button, step 10.
    txt_sabtsefaresh_haz_haml.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
          exit_proc(-1);
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          item_no=10;
          txt_sabtsefaresh_haz_haml.setBackground(Color.white);
          butt_sabt.setBackground(Color.orange);
          butt_sabt.requestFocus(true);
        }
      }
    });
    // Saving is wired to Enter on the button and to mouse clicks, not to an ActionListener; both
    // paths check test_aghlam first, so an empty order number keeps the dialog open.
    butt_sabt.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
          if (test_aghlam())
            exit_proc(0);
      }
    });
    butt_sabt.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (test_aghlam())
          exit_proc(0);
      }
    });
    // Cancel uses an ActionListener, so any activation of the button closes the dialog without
    // writing.
    butt_enseraf.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        exit_proc(-1);
      }
    });
    addWindowListener(new WindowAdapter()
    {
      // Closing from the title bar goes the same way as Cancel and writes nothing.
      public void windowClosing(WindowEvent e)
      {
        exit_proc(-1);
      }
      // Runs each time the dialog is activated, including when the modal bank picker closes, and
      // puts focus and the orange highlight back on the field item_no names.
      public void windowActivated(WindowEvent e)
      {
        switch (item_no)
        {
          case 1: txt_sabtsefaresh_all.requestFocus(true);
                  txt_sabtsefaresh_all.setBackground(Color.orange);
                  break;
          case 2: txt_sabtsefaresh_seltetor_no.requestFocus(true);
                  txt_sabtsefaresh_seltetor_no.setBackground(Color.orange);
                  break;
          case 3: txt_sabtsefaresh_bank_name.requestFocus(true);
                  txt_sabtsefaresh_bank_name.setBackground(Color.orange);
                  break;
          case 4: txt_sabtsefaresh_shobe.requestFocus(true);
                  txt_sabtsefaresh_shobe.setBackground(Color.orange);
                  break;
          case 5: txt_sabtsefaresh_karmozd.requestFocus(true);
                  txt_sabtsefaresh_karmozd.setBackground(Color.orange);
                  break;
          case 6: txt_sabtsefaresh_eftet_date.requestFocus(true);
                  txt_sabtsefaresh_eftet_date.setBackground(Color.orange);
                  break;
          case 7: txt_sabtsefaresh_enghez_date.requestFocus(true);
                  txt_sabtsefaresh_enghez_date.setBackground(Color.orange);
                  break;
          case 8: txt_sabtsefaresh_haz_dampez.requestFocus(true);
                  txt_sabtsefaresh_haz_dampez.setBackground(Color.orange);
                  break;
          case 9: txt_sabtsefaresh_haz_haml.requestFocus(true);
                  txt_sabtsefaresh_haz_haml.setBackground(Color.orange);
                  break;
          case 10: butt_sabt.requestFocus(true);
                   butt_sabt.setBackground(Color.orange);
                   break;
        }
      }
    });
    read_all();
  }
  /**
   * The only required value is the order number in txt_sabtsefaresh_seltetor_no; blank or
   * spaces-only text shows a message and returns false.
   */
  final boolean test_aghlam()
  {
    boolean sw=true;
    if (txt_sabtsefaresh_seltetor_no.getText().trim().length()==0)
    {
      JOptionPane.showMessageDialog(null,"شماره ثبت سفارش خالی میباشد");
      sw=false;
    }
    return sw;
  }
  /**
   * kodom 0 saves then closes; any other value only closes. Parsing happens before the first row
   * is touched, so text that doesn't parse stops the save with no row changed.
   */
  final void exit_proc(int kodom)
  {
    if (kodom==0)
    {
      // The fee text carries the grouping separators that nf.format put there, so they are
      // stripped before it becomes a BigDecimal. Text that still is not a number makes the
      // BigDecimal constructor throw NumberFormatException, before any row is changed.
      BigDecimal karmozd=new BigDecimal(pub_var.remove_kama(txt_sabtsefaresh_karmozd.getText().trim()));
      // Empty cost fields are set to "0" on screen before parsing, so a blank cost is saved as
      // zero instead of failing in the BigDecimal constructor.
      if (txt_sabtsefaresh_haz_dampez.getText().trim().length()==0)
        txt_sabtsefaresh_haz_dampez.setText("0");
      if (txt_sabtsefaresh_haz_haml.getText().trim().length()==0)
        txt_sabtsefaresh_haz_haml.setText("0");
      BigDecimal haz_dampez=new BigDecimal(pub_var.remove_kama(txt_sabtsefaresh_haz_dampez.getText().trim()));
      BigDecimal haz_haml=new BigDecimal(pub_var.remove_kama(txt_sabtsefaresh_haz_haml.getText().trim()));
      // Every row of the dataset, from first until inBounds is false, gets the same values; an
      // empty dataset gets no writes and the dialog still closes.
      qds_dada.first();
      while (qds_dada.inBounds())
      {
        // Text values are stored as typed, untrimmed, while the fee and costs go in as BigDecimal.
        qds_dada.setString("sabtsefaresh_seltetor_no",txt_sabtsefaresh_seltetor_no.getText());
        qds_dada.setString("sabtsefaresh_bank_name",txt_sabtsefaresh_bank_name.getText());
        qds_dada.setString("sabtsefaresh_shobe",txt_sabtsefaresh_shobe.getText());
        qds_dada.setBigDecimal("sabtsefaresh_karmozd",karmozd);
        qds_dada.setString("sabtsefaresh_eftet_date",txt_sabtsefaresh_eftet_date.getText());
        qds_dada.setString("sabtsefaresh_enghez_date",txt_sabtsefaresh_enghez_date.getText());
        // The raw amount text, with its '-' separators, is stored as a string beside the summed
        // fee, so read_all can show it again later.
        qds_dada.setString("sabtsefaresh_karmozd_all",txt_sabtsefaresh_all.getText());
        qds_dada.setBigDecimal("sabtsefaresh_haz_dampez",haz_dampez);
        qds_dada.setBigDecimal("sabtsefaresh_haz_haml",haz_haml);
        qds_dada.next();
      }
    }
    // The dialog is hidden and released on save and on cancel alike; System.gc only asks the JVM
    // for a collection.
    setVisible(false);
    dispose();
    System.gc();  
  }
  /**
   * Fills every field from the first row; the three amount columns go through nf.format, so they
   * show grouping separators, which exit_proc strips again when saving.
   */
  private void read_all()
  {
    qds_dada.first();
    txt_sabtsefaresh_seltetor_no.setText(qds_dada.getString("sabtsefaresh_seltetor_no"));
    txt_sabtsefaresh_bank_name.setText(qds_dada.getString("sabtsefaresh_bank_name"));
    txt_sabtsefaresh_shobe.setText(qds_dada.getString("sabtsefaresh_shobe"));
    txt_sabtsefaresh_karmozd.setText(nf.format(qds_dada.getBigDecimal("sabtsefaresh_karmozd")));
    txt_sabtsefaresh_eftet_date.setText(qds_dada.getString("sabtsefaresh_eftet_date"));
    txt_sabtsefaresh_enghez_date.setText(qds_dada.getString("sabtsefaresh_enghez_date"));
    // The raw amount text is loaded as stored, without recomputing the fee; the fee shown is the
    // stored sabtsefaresh_karmozd until Enter is pressed in this field.
    txt_sabtsefaresh_all.setText(qds_dada.getString("sabtsefaresh_karmozd_all"));
    txt_sabtsefaresh_haz_dampez.setText(nf.format(qds_dada.getBigDecimal("sabtsefaresh_haz_dampez")));
    txt_sabtsefaresh_haz_haml.setText(nf.format(qds_dada.getBigDecimal("sabtsefaresh_haz_haml")));
  }
  // sums the amounts separated by '-' and returns the formatted total
  final String get_jam(String inpp)
  {
    String javab="";
    // Blank input returns "0" without parsing, which exit_proc can parse when saving.
    if (inpp.trim().length()==0)
      javab="0";
    else 
    {
      BigDecimal jam=BigDecimal.ZERO;
      // Each piece between '-' characters is one amount, so '-' can't be used as a minus sign
      // here, and a piece left empty, as in "100--200", goes to the BigDecimal constructor like
      // any other piece.
      String[] da=inpp.split("-");
      for (int i=0;i<da.length;i++)
        jam=jam.add(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(da[i].trim()))));
      // The BigDecimal sum is formatted with nf, e.g. 1000 + 2500 = 3500, giving "3,500" in a
      // locale that groups with commas.
      javab=nf.format(jam);
    }
    return javab;
  }
}
