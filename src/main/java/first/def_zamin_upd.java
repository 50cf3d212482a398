/*
 * Modal form that edits the current row of a QueryDataSet passed in by the caller. read_art copies
 * that row's columns into text fields and a checkbox, the user moves from field to field with
 * Enter, and exit_proc writes the fields back and saves. On Enter, each of the four code fields
 * looks up its name in its own table. F1 opens a def_bongah_liste picker whose choice comes back
 * through pub_var.temp_int and pub_var.temp_str. F2 in any field listener, or the save button,
 * runs test_aghlam, which needs a non-blank account code and name, before exit_proc(0). Esc, the
 * cancel button and closing the window call exit_proc(1), which closes the form without writing
 * anything.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_bongah_liste;
import date_tools.please_wait;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class def_zamin_upd extends JDialog
{
 /**
  * Default-locale formatter that read_art uses for the two area fields. It groups digits and shows
  * at most three fraction digits, so 0.12345 appears as 0.123.
  */
 NumberFormat nf=NumberFormat.getInstance();
 /**
  * Result of the last test_aghlam call. Every save path sets it to false, calls test_aghlam and
  * then reads it.
  */
 boolean sw=false;
 /**
  * Same object as this. exit_proc hides and disposes the dialog through it.
  */
 JDialog inee=this;
 JLabel jLabel1 = new JLabel();
 /**
  * Each field starts as a single space so that setCaretPosition(1) in jbInit is in range before
  * read_art replaces the text.
  */
 JTextField txt_cod = new JTextField(" ");
 JLabel jLabel2 = new JLabel();
 JTextField txt_nam = new JTextField(" ");
 JLabel jLabel3 = new JLabel();
 JTextField txt_mas_zamin = new JTextField(" ");
 JLabel jLabel4 = new JLabel();
 JTextField txt_mas_kesht = new JTextField(" ");
 JLabel jLabel5 = new JLabel();
 JTextField txt_noe_kesht_code = new JTextField(" ");
 JTextField txt_noe_kesht = new JTextField(" ");
 JLabel jLabel7 = new JLabel();
 JTextField txt_chah_code = new JTextField(" ");
 JTextField txt_chah = new JTextField(" ");
 JLabel jLabel6 = new JLabel();
 JTextField txt_noe_kala_code = new JTextField(" ");
 JTextField txt_noe_kala = new JTextField(" ");
 JLabel jLabel8 = new JLabel();
 JTextField txt_mojry_code = new JTextField(" ");
 JTextField txt_mojry_name = new JTextField(" ");
 JLabel jLabel9 = new JLabel();
 /**
  * Pressure checkbox. exit_proc stores pub_var.tick when it is selected and a single space when it
  * is not.
  */
 JCheckBox txt_feshar= new JCheckBox();
 JLabel jLabe20 = new JLabel();
 JTextField txt_masraf_ab= new JTextField(" ");
 JButton butt_enseraf = new JButton("انصراف = Esc");
 JButton butt_sabt = new JButton("ثبت = F2");
 /**
  * Row being edited. The caller must position it on the target row before construction, because
  * read_art reads the current row and exit_proc writes to it and calls saveChanges.
  */
 QueryDataSet qs_new;
 code_pars cp=new code_pars();
 /**
  * Number of the field that windowActivated focuses and highlights: 1 is txt_cod, 2 is txt_nam and
  * so on, down to 10 for txt_masraf_ab. Enter advances it, and a failed save resets it to the
  * field where the save was tried.
  */
 int item_no=2;
 int kol_cod=0;
 int moin_cod=0;
 int min_cod=0;
  /**
   * The caller's data set is stored before jbInit runs, because jbInit calls read_art, which reads
   * qs_new. If building the form throws, the message is shown and the half-built dialog is still
   * returned.
   */
  public def_zamin_upd(Frame frame, String title, boolean modal,QueryDataSet qs,int tkol,int tmoi)
  {
    super(frame, title, modal);
    kol_cod=tkol;
    moin_cod=tmoi;
    qs_new=qs;
    try
    {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
    JOptionPane.showMessageDialog(null,ex.getMessage());
    }
  }
  /**
   * Builds the right-to-left form, fills it from qs_new, then attaches one key listener per field,
   * the two button listeners and the window listener.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setBackground(pub_var.abi_brith);
    jLabel1.setText(" کد حساب");
    jLabel1.setForeground(Color.white);
    jLabel1.setFont(pub_var.times_plain20);
    jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_cod.setFont(pub_var.adad23);
    // With the initial " " text the trimmed length is 0, so the caret goes to the start.
    txt_cod.setCaretPosition(txt_cod.getText().trim().length());
    txt_cod.setBackground(pub_var.tosi);
    txt_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));
    txt_cod.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    // The account code comes from the row's "moin" column and cannot be typed over. It has no key
    // listener, so it only takes focus through windowActivated case 1.
    txt_cod.setEditable(false);
    jLabel2.setText(" نام حساب");
    jLabel2.setForeground(Color.white);
    jLabel2.setFont(pub_var.times_plain20);
    jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_nam.setBackground(pub_var.tosi);
    txt_nam.setFont(pub_var.farsi20);
    txt_nam.setCaretPosition(txt_nam.getText().trim().length());
    txt_nam.setOpaque(true);
    txt_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_nam.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel3.setText(" مساحت زمین");
    jLabel3.setForeground(Color.white);
    jLabel3.setFont(pub_var.times_plain20);
    jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mas_zamin.setBackground(pub_var.tosi);
    txt_mas_zamin.setFont(pub_var.farsi22);
    // Position 1 is valid only because the field still holds its one-character initial text at
    // this point.
    txt_mas_zamin.setCaretPosition(1);
    txt_mas_zamin.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mas_zamin.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel4.setText(" مساحت کشت");
    jLabel4.setForeground(Color.white);
    jLabel4.setFont(pub_var.times_plain20);
    jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mas_kesht.setBackground(pub_var.tosi);
    txt_mas_kesht.setFont(pub_var.farsi22);
    txt_mas_kesht.setCaretPosition(1);
    txt_mas_kesht.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mas_kesht.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel5.setText(" نوع کشت");
    jLabel5.setForeground(Color.white);
    jLabel5.setFont(pub_var.times_plain20);
    jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_noe_kesht_code.setBackground(pub_var.tosi);
    txt_noe_kesht_code.setFont(pub_var.farsi20);
    txt_noe_kesht_code.setCaretPosition(1);
    txt_noe_kesht_code.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_noe_kesht_code.setBorder(BorderFactory.createLineBorder(Color.black,1));
    txt_noe_kesht.setBackground(pub_var.tosi);
    txt_noe_kesht.setFont(pub_var.farsi20);
    txt_noe_kesht.setCaretPosition(1);
    txt_noe_kesht.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_noe_kesht.setBorder(BorderFactory.createLineBorder(Color.black,1));
  jLabel7.setText(" چاه آب ");
  jLabel7.setForeground(Color.white);
  jLabel7.setFont(pub_var.times_plain20);
  jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  txt_chah_code.setBackground(pub_var.tosi);
  txt_chah_code.setFont(pub_var.farsi20);
  txt_chah_code.setCaretPosition(1);
  txt_chah_code.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  txt_chah_code.setBorder(BorderFactory.createLineBorder(Color.black,1));
  txt_chah.setBackground(pub_var.tosi);
  txt_chah.setFont(pub_var.farsi20);
  txt_chah.setCaretPosition(1);
  txt_chah.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  txt_chah.setBorder(BorderFactory.createLineBorder(Color.black,1));
  jLabel8.setText(" نام مجری");
  jLabel8.setForeground(Color.white);
  jLabel8.setFont(pub_var.times_plain20);
  jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  txt_mojry_code.setBackground(pub_var.tosi);
  txt_mojry_code.setFont(pub_var.farsi20);
  txt_mojry_code.setCaretPosition(1);
  txt_mojry_code.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  txt_mojry_code.setBorder(BorderFactory.createLineBorder(Color.black,1));
  txt_mojry_name.setBackground(pub_var.tosi);
  txt_mojry_name.setFont(pub_var.farsi20);
  txt_mojry_name.setCaretPosition(1);
  txt_mojry_name.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  txt_mojry_name.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel6.setText(" نوع کالا");
    jLabel6.setForeground(Color.white);
    jLabel6.setFont(pub_var.times_plain20);
    jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_noe_kala_code.setBackground(pub_var.tosi);
    txt_noe_kala_code.setFont(pub_var.farsi20);
    txt_noe_kala_code.setCaretPosition(1);
    txt_noe_kala_code.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_noe_kala_code.setBorder(BorderFactory.createLineBorder(Color.black,1));
    txt_noe_kala.setBackground(pub_var.tosi);
    txt_noe_kala.setFont(pub_var.farsi20);
    txt_noe_kala.setCaretPosition(1);
    txt_noe_kala.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_noe_kala.setBorder(BorderFactory.createLineBorder(Color.black,1));
  txt_feshar.setText("تحت فشار      ");
  txt_feshar.setFont(pub_var.times_plain18);
  txt_feshar.setBackground(pub_var.tosi);
  txt_feshar.setBorderPainted(true);
  txt_feshar.setMargin(new Insets(1,1,1,1));
  // Image files under pub_var.source_path stand in for the default box: one for unticked, one for
  // ticked.
  txt_feshar.setIcon(new ImageIcon(pub_var.source_path+"/images/untik.png"));
  txt_feshar.setSelectedIcon(new ImageIcon(pub_var.source_path+"/images/tik.png"));
  jLabe20.setText(" مصرف آب ");
  jLabe20.setForeground(Color.white);
  jLabe20.setFont(pub_var.times_plain20);
  jLabe20.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  txt_masraf_ab.setBackground(pub_var.tosi);
  txt_masraf_ab.setFont(pub_var.farsi22);
  txt_masraf_ab.setCaretPosition(1);
  txt_masraf_ab.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  txt_masraf_ab.setBorder(BorderFactory.createLineBorder(Color.black,1));
  butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
  butt_enseraf.setFont(pub_var.times_plain20);
  butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
  butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
  butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
  butt_sabt.setFont(pub_var.times_plain20);
  // Absolute placement: labels sit at x=315 on the right, inputs to their left, and rows are 50
  // pixels apart from y=20 to y=470, with the buttons at y=520.
  this.getContentPane().setLayout(new XYLayout(400 , 400));
    this.getContentPane().add(jLabel1, new XYConstraints(315, 20, 130, 30));
    this.getContentPane().add(txt_cod, new XYConstraints(280, 20, 87, 31));
    this.getContentPane().add(jLabel2, new XYConstraints(315, 70, 130, 30));
    this.getContentPane().add(txt_nam, new XYConstraints(10, 70, 360, 31));
    this.getContentPane().add(jLabel3, new XYConstraints(315, 120, 130, 30));
    this.getContentPane().add(txt_mas_zamin, new XYConstraints(180, 120, 150, 31));
    this.getContentPane().add(jLabel4, new XYConstraints(315, 170, 130, 30));
    this.getContentPane().add(txt_mas_kesht, new XYConstraints(180, 170, 150, 31));
    this.getContentPane().add(jLabel5, new XYConstraints(315, 220, 130, 30));
    this.getContentPane().add(txt_noe_kesht_code, new XYConstraints(280, 220, 50, 31));
    this.getContentPane().add(txt_noe_kesht, new XYConstraints(60, 220, 200, 31));
  this.getContentPane().add(jLabel7, new XYConstraints(315, 270, 130, 30));
  this.getContentPane().add(txt_chah_code, new XYConstraints(280, 270, 50, 31));
  this.getContentPane().add(txt_chah, new XYConstraints(60, 270, 200, 31));
    this.getContentPane().add(jLabel6, new XYConstraints(315, 320, 130, 30));
    this.getContentPane().add(txt_noe_kala_code, new XYConstraints(280, 320, 50, 31));
    this.getContentPane().add(txt_noe_kala, new XYConstraints(60, 320, 200, 31));
  this.getContentPane().add(jLabel8, new XYConstraints(315, 370, 130, 30));
  this.getContentPane().add(txt_mojry_code, new XYConstraints(280, 370, 50, 31));
  this.getContentPane().add(txt_mojry_name, new XYConstraints(60, 370, 200, 31));
    this.getContentPane().add(txt_feshar, new XYConstraints(315, 420, 130, 30));
    this.getContentPane().add(jLabe20, new XYConstraints(315, 470, 130, 30));
    this.getContentPane().add(txt_masraf_ab, new XYConstraints(180, 470, 150, 31));
    this.getContentPane().add(butt_enseraf, new XYConstraints(20, 520, 150, 32));
    this.getContentPane().add(butt_sabt, new XYConstraints(300, 520, 130, 32));
    // Fields are filled before any listener is attached.
    read_art();
    // Each field's listener handles the same keys: Enter moves on and highlights the next field,
    // Esc cancels, and F2 validates and saves.
    txt_nam.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        switch(e.getKeyCode())
        {
         case KeyEvent.VK_ENTER:
         // txt_cod is read-only and read_art fills it from an int, so this holds unless that fill
         // failed.
         if(txt_cod.getText().trim().length()!=0)
         {
           item_no=3;
           txt_nam.setBackground(Color.white);
           txt_mas_zamin.setBackground(Color.yellow.darker());
           txt_mas_zamin.requestFocus(true);
          }
          break;
         case KeyEvent.VK_ESCAPE:
         exit_proc(1);
         break;
         case KeyEvent.VK_F2:
            sw=false;
            // On failure the message box takes focus. item_no is reset to this field so
            // windowActivated returns focus here when the dialog is activated again.
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=2;
           }
         break;
         default:
         break;
        }
      }
    });
    txt_mas_zamin.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        switch(e.getKeyCode())
        {
         case KeyEvent.VK_ENTER:
           // Areas are not checked here. Their text is parsed only when exit_proc saves.
           item_no=4;
           txt_mas_zamin.setBackground(Color.white);
           txt_mas_kesht.setBackground(Color.yellow.darker());
           txt_mas_kesht.requestFocus(true);
          break;
         case KeyEvent.VK_ESCAPE:
         exit_proc(1);
         break;
         case KeyEvent.VK_F2:
            sw=false;
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=3;
           }
         break;
         default:
         break;
        }
      }
    });
    txt_mas_kesht.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
          switch(e.getKeyCode())
        {
         case KeyEvent.VK_ENTER:
           item_no=5;
           txt_mas_kesht.setBackground(Color.white);
           txt_noe_kesht_code.setBackground(Color.yellow.darker());
           txt_noe_kesht_code.requestFocus(true);
          break;
         case KeyEvent.VK_ESCAPE:
         exit_proc(1);
         break;
         case KeyEvent.VK_F2:
            sw=false;
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=4;
           }
         break;
         default:
         break;
        }
      }
    });
    txt_noe_kesht_code.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
          switch(e.getKeyCode())
        {
         case KeyEvent.VK_ENTER:
          // Empty code skips the lookup but still moves on. Non-empty text goes through
          // Integer.parseInt; text that is not a plain integer, or a code with no row, clears the
          // name. The "0" that read_art shows for an unset code is non-empty and is looked
          // up as code 0.
          if(txt_noe_kesht_code.getText().trim().length()!=0)
          {
          // A new data set is built for each lookup and closed after it, whether or not the lookup
          // succeeded.
          QueryDataSet tem=new QueryDataSet();
          try
          {
          // The code is parsed to int before it is concatenated, so only a number reaches the
          // query text. For example, " 7 " becomes "where code=7", while "7a" throws and clears
          // the name.
          pub_var.query(tem,"select  *   from  table_noe_kesht  where code="+Integer.parseInt(txt_noe_kesht_code.getText().trim()));
          tem.open();
          tem.setRowId("code",true);
          txt_noe_kesht.setText(tem.getString("name"));
          }
          catch(Exception ex)
          {
          txt_noe_kesht.setText("");
          }
          // This is reached even when parseInt threw before open, so close runs on a data set that
          // was never opened.
          tem.close();
          }
          // Focus moves on whether or not a name was found. The code text is kept as typed for
          // exit_proc to parse.
          item_no=6;
          txt_noe_kesht_code.setBackground(Color.white);
          txt_chah_code.setBackground(Color.yellow.darker());
          txt_chah_code.requestFocus(true);
          break;
         case KeyEvent.VK_ESCAPE:
         exit_proc(1);
         break;
         case KeyEvent.VK_F1:
         // The shared values are cleared first, so if the picker closes without setting them the
         // fields show code 0 and an empty name.
         pub_var.temp_str="";
         pub_var.temp_int=0;
         Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
         int width,height;
         width=scr_dim.width;
         // The picker size is based on 90% of the screen height. For a 1920x1080 screen, height is
         // 972, the location is (230, 116) and the size is 768x874, because integer division
         // truncates 230.4, 116.64 and 874.8.
         height=scr_dim.height*90/100;
         // The picker is modal, so setVisible below blocks until it closes, and only then are the
         // shared values read.
         JDialog bon_templat=new def_bongah_liste(null, "inee",true,"select  name , code   from  table_noe_kesht ",1);
         bon_templat.setLocation(width*12/100,height*12/100);
         bon_templat.setSize(width*40/100,height*90/100);
         bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         bon_templat.setTitle("");
         bon_templat.setVisible(true);
         bon_templat=null;
         // the list dialog hands back the chosen row through pub_var
         txt_noe_kesht_code.setText(pub_var.temp_int+"");
         txt_noe_kesht.setText(pub_var.temp_str);
         break;
         case KeyEvent.VK_F2:
         // Unlike the Enter path, F2 does not look up the name, so the stored name text is
         // whatever the name field shows at that moment.
         sw=false;
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=5;
           }
      }
    }
    });
    // Same lookup, picker and save pattern as the planting-type field, against the "chah" table.
    txt_chah_code.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
          switch(e.getKeyCode())
        {
         case KeyEvent.VK_ENTER:
           if(txt_chah_code.getText().trim().length()!=0)
           {
           QueryDataSet tem=new QueryDataSet();
           try
           {
           pub_var.query(tem,"select  *   from  chah  where code="+Integer.parseInt(txt_chah_code.getText().trim()));
           tem.open();
           tem.setRowId("code",true);
           txt_chah.setText(tem.getString("name"));
           }
           catch(Exception ex)
           {
           txt_chah.setText("");
           }
           tem.close();
           }
          item_no=7;
          txt_chah_code.setBackground(Color.white);
          txt_noe_kala_code.setBackground(Color.yellow.darker());
          txt_noe_kala_code.requestFocus(true);
         break;
         case KeyEvent.VK_ESCAPE:
         exit_proc(1);
         break;
         case KeyEvent.VK_F1:
         pub_var.temp_str="";
         pub_var.temp_int=0;
         Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
         int width,height;
         width=scr_dim.width;
         height=scr_dim.height*90/100;
         JDialog bon_templat=new def_bongah_liste(null, "inee",true,"select  name , code   from  chah ",1);
         bon_templat.setLocation(width*12/100,height*12/100);
         bon_templat.setSize(width*40/100,height*90/100);
         bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         bon_templat.setTitle("");
         bon_templat.setVisible(true);
         bon_templat=null;
         // Code 0 and an empty name appear here if the picker set nothing.
         txt_chah_code.setText(pub_var.temp_int+"");
         txt_chah.setText(pub_var.temp_str);
         break;
         case KeyEvent.VK_F2:
          sw=false;
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=6;
           }
      }
    }
    });
    // Same pattern against table_kala_kesht. Its values are saved to the "hazine" and "tel"
    // columns.
    txt_noe_kala_code.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
          switch(e.getKeyCode())
        {
         case KeyEvent.VK_ENTER:
          if(txt_noe_kala_code.getText().trim().length()!=0)
          {
          QueryDataSet tem=new QueryDataSet();
          try
          {
          pub_var.query(tem,"select  *   from  table_kala_kesht where code="+Integer.parseInt(txt_noe_kala_code.getText().trim()));
          tem.open();
          tem.setRowId("code",true);
          txt_noe_kala.setText(tem.getString("name"));
          }
          catch(Exception ex)
          {
          txt_noe_kala.setText("");
          }
          tem.close();
          }
          item_no=8;
          txt_noe_kala_code.setBackground(Color.white);
          txt_mojry_code.setBackground(Color.yellow.darker());
          txt_mojry_code.requestFocus(true);
          break;
         case KeyEvent.VK_ESCAPE:
         exit_proc(1);
         break;
          case KeyEvent.VK_F1:
         pub_var.temp_str="";
         pub_var.temp_int=0;
         Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
         int width,height;
         width=scr_dim.width;
         height=scr_dim.height*90/100;
         JDialog bon_templat=new def_bongah_liste(null, "inee",true,"select  name , code  from  table_kala_kesht ",1);
         bon_templat.setLocation(width*12/100,height*12/100);
         bon_templat.setSize(width*40/100,height*90/100);
         bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         bon_templat.setTitle("");
         bon_templat.setVisible(true);
         bon_templat=null;
         txt_noe_kala_code.setText(pub_var.temp_int+"");
         txt_noe_kala.setText(pub_var.temp_str);
         break;
         case KeyEvent.VK_F2:
            sw=false;
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=7;
           }
      }
    }
    });
    // Same pattern against the "mojry" table. Enter hands focus to the checkbox rather than to a
    // text field.
    txt_mojry_code.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
          switch(e.getKeyCode())
        {
         case KeyEvent.VK_ENTER:
          if(txt_mojry_code.getText().trim().length()!=0)
          {
          QueryDataSet tem=new QueryDataSet();
          try
          {
          pub_var.query(tem,"select  *   from  mojry  where code="+Integer.parseInt(txt_mojry_code.getText().trim()));
          tem.open();
          tem.setRowId("code",true);
          txt_mojry_name.setText(tem.getString("name"));
          }
          catch(Exception ex)
          {
          txt_mojry_name.setText("");
          }
          tem.close();
          }
          item_no=9;
          txt_mojry_code.setBackground(Color.white);
          txt_feshar.setBackground(Color.yellow.darker());
          txt_feshar.requestFocus(true);
          break;
         case KeyEvent.VK_ESCAPE:
         exit_proc(1);
         break;
          case KeyEvent.VK_F1:
         pub_var.temp_str="";
         pub_var.temp_int=0;
         Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
         int width,height;
         width=scr_dim.width;
         height=scr_dim.height*90/100;
         JDialog bon_templat=new def_bongah_liste(null, "inee",true,"select  name , code  from  mojry ",1);
         bon_templat.setLocation(width*12/100,height*12/100);
         bon_templat.setSize(width*40/100,height*90/100);
         bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         bon_templat.setTitle("");
         bon_templat.setVisible(true);
         bon_templat=null;
         txt_mojry_code.setText(pub_var.temp_int+"");
         txt_mojry_name.setText(pub_var.temp_str);
         break;
         case KeyEvent.VK_F2:
            sw=false;
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=8;
           }
      }
    }
    });
    // Enter here only moves on and does not toggle the box. Swing's default key binding toggles a
    // checkbox with Space.
    txt_feshar.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
          switch(e.getKeyCode())
        {
         case KeyEvent.VK_ENTER:
           // The checkbox also gets the yellow highlight as its background.
           item_no=10;
           txt_feshar.setBackground(Color.white);
           txt_masraf_ab.setBackground(Color.yellow.darker());
           txt_masraf_ab.requestFocus(true);
          break;
         case KeyEvent.VK_ESCAPE:
         exit_proc(1);
         break;
         case KeyEvent.VK_F2:
           sw=false;
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=9;
           }
         break;
         default:
         break;
        }
      }
    });
    // Enter on the last field wraps back to txt_nam, which is field 2, and skips the read-only
    // code.
    txt_masraf_ab.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          switch(e.getKeyCode())
          {
           case KeyEvent.VK_ENTER:
             item_no=2;
              txt_masraf_ab.setBackground(Color.white);
              txt_nam.setBackground(Color.yellow.darker());
              txt_nam.requestFocus(true);
            break;
           case KeyEvent.VK_ESCAPE:
           exit_proc(1);
           break;
           case KeyEvent.VK_F2:
             sw=false;
            test_aghlam();
           if(sw)
           exit_proc(0);
           else
           {
           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
           item_no=10;
           }
           break;
           default:
           break;
                  }
        }
      });
   // Same validation as F2. On failure item_no becomes 1, so windowActivated then highlights the
   // read-only account code rather than the name.
   butt_sabt.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
       sw=false;
      test_aghlam();
      if(sw)
      exit_proc(0);
      else
      {
      JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
      item_no=1;
      }
      }
    });
    // Cancel discards every edit. exit_proc(1) writes nothing to qs_new.
    butt_enseraf.addActionListener( new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
      exit_proc(1);
      }
    });
    // Closing with the title-bar button goes through the same no-write exit as Esc.
    this.addWindowListener(new WindowAdapter()
    {
       public void windowClosing(WindowEvent e)
       {
       exit_proc(1);
       }
       // restore focus and highlight to the field given by item_no
       public void windowActivated(WindowEvent e)
       {
       // Value 10, for txt_masraf_ab, has no case and falls to default. After a failed F2 in that
       // field, focus is left where the window system puts it.
       switch(item_no)
      {
      case 1:
           txt_cod.setBackground(Color.yellow.darker());
           txt_cod.requestFocus(true);
      break;
      case 2:
           txt_nam.requestFocus(true);
           txt_nam.setBackground(Color.yellow.darker());
      break;
      case 3:
           txt_mas_zamin.requestFocus(true);
           txt_mas_zamin.setBackground(Color.yellow.darker());
      break;
      case 4:
           txt_mas_kesht.requestFocus(true);
           txt_mas_kesht.setBackground(Color.yellow.darker());
           break;
      case 5:
           txt_noe_kesht_code.requestFocus(true);
           txt_noe_kesht_code.setBackground(Color.yellow.darker());
      break;
      case 6:
           txt_chah_code.requestFocus(true);
           txt_chah_code.setBackground(Color.yellow.darker());
      break;
      case 7:
           txt_noe_kala_code.requestFocus(true);
           txt_noe_kala_code.setBackground(Color.yellow.darker());
      break;
      case 8:
           txt_mojry_code.requestFocus(true);
           txt_mojry_code.setBackground(Color.yellow.darker());
      break;
      case 9:
           txt_feshar.requestFocus(true);
           txt_feshar.setBackground(Color.yellow.darker());
      break;
      default:
      break;
      }
       }
    });
  }
  // beg is 1-based, tol is the length
  static String substr(String in,int beg,int tol)
  {
   // Example: substr("abcdef", 2, 3) calls substring(1, 4) and returns "bcd". It throws when beg
   // is below 1 or beg+tol-1 passes the end.
   return in.substring(beg-1 , beg+tol-1);
  }  
/**
 * Only the account code and the name are required. Every other field may be blank, and exit_proc
 * then stores 0 or an empty string for it.
 */
void test_aghlam()
{
// sw starts true and any blank required field turns it false. For example, a name of "   " trims
// to length 0 and fails the check.
sw = true;
if (txt_cod.getText().trim().length()==0)
   sw = false;
if (txt_nam.getText().trim().length()==0)
   sw = false;
}
/**
 * kodom 0 writes all fields into the current row of qs_new and saves it. Any other value leaves
 * the row untouched. The wait box is disposed, and so is this dialog unless saveChanges fails.
 */
final void exit_proc(int kodom)
{
int x=0;
// The wait box is not modal, so setVisible returns at once and the work below runs while it is
// shown.
JDialog jde =new please_wait(null, "لطفا صبر کنید",false);
jde.setVisible(true);
// The handler runs on the event thread, so the box would not repaint until the handler returns.
// update with its own Graphics paints it immediately.
jde.update(jde.getGraphics());
try{
   if(kodom==0)
   {
   jde.update(jde.getGraphics());
   jde.update(jde.getGraphics());   
    // Set before the values are parsed, so it is already 1 when a parse error sends control to the
    // outer catch.
    pub_var.new_upd_del=1;
    // Column names must match read_art. Land area goes to "kharid", planted area to "forosh",
    // planting type to "barname"/"adr", well to "for_code"/"for_name", operator to
    // "mojry_code"/"mojry_name", goods type to "hazine"/"tel".
    // Empty numeric fields store 0. Other text passes through pub_var.remove_kama and then
    // Float.valueOf or Integer.valueOf. Every number is parsed here first, so text that does not
    // parse throws NumberFormatException into the outer catch before any column is set.
    for (JTextField f : new JTextField[] {txt_mas_zamin,txt_mas_kesht,txt_masraf_ab})
      if (f.getText().trim().length()!=0) Float.valueOf(pub_var.remove_kama(f.getText().trim()));
    // Codes must be whole numbers. "12" passes, while "12.0" or a value over 2147483647 throws
    // NumberFormatException here.
    for (JTextField f : new JTextField[] {txt_noe_kesht_code,txt_chah_code,txt_mojry_code,txt_noe_kala_code})
      if (f.getText().trim().length()!=0) Integer.valueOf(pub_var.remove_kama(f.getText().trim()));
    // The name is trimmed and passed through pub_var.dorost before it is stored.
    qs_new.setString("name",pub_var.dorost(txt_nam.getText().trim()));
    // Example: blank land area stores 0.0 in "kharid", and "1,234.5" is passed through remove_kama
    // and then Float.valueOf.
    if( txt_mas_zamin.getText().trim().length() == 0)
         qs_new.setFloat("kharid", Float.valueOf("0").floatValue());
    else qs_new.setFloat("kharid", Float.valueOf(pub_var.remove_kama(txt_mas_zamin.getText().trim())).floatValue());
    if( txt_mas_kesht.getText().trim().length() == 0)
         qs_new.setFloat("forosh", Float.valueOf("0").floatValue());
    else qs_new.setFloat("forosh", Float.valueOf(pub_var.remove_kama(txt_mas_kesht.getText().trim())).floatValue());
    // Each code and its looked-up name are stored as a pair. A blank code stores 0 with an empty
    // name, even if the name field still shows text.
    if( txt_noe_kesht_code.getText().trim().length() == 0)
         {qs_new.setInt("barname", Integer.valueOf("0").intValue());
         qs_new.setString("adr","") ;
         }
    else {qs_new.setInt("barname", Integer.valueOf(pub_var.remove_kama(txt_noe_kesht_code.getText().trim())).intValue());
         qs_new.setString("adr",txt_noe_kesht.getText().trim()) ;}         
    if( txt_chah_code.getText().trim().length() == 0)
         {qs_new.setInt("for_code", Integer.valueOf("0").intValue());
         qs_new.setString("for_name","") ;
         }
    else {qs_new.setInt("for_code", Integer.valueOf(pub_var.remove_kama(txt_chah_code.getText().trim())).intValue());
         qs_new.setString("for_name",txt_chah.getText().trim()) ;}         
    if( txt_mojry_code.getText().trim().length() == 0)
         {qs_new.setInt("mojry_code", Integer.valueOf("0").intValue());
         qs_new.setString("mojry_name","") ;
         }
    else {qs_new.setInt("mojry_code", Integer.valueOf(pub_var.remove_kama(txt_mojry_code.getText().trim())).intValue());
         qs_new.setString("mojry_name",txt_mojry_name.getText().trim()) ;}         
    if( txt_noe_kala_code.getText().trim().length() == 0)
         {qs_new.setInt("hazine", Integer.valueOf("0").intValue());
         qs_new.setString("tel","") ;
         }
    else {qs_new.setInt("hazine", Integer.valueOf(pub_var.remove_kama(txt_noe_kala_code.getText().trim())).intValue());
         qs_new.setString("tel",txt_noe_kala.getText().trim()) ;}         
   // read_art treats any non-blank "feshar" as ticked, so the single space written here reads back
   // as unticked.
   if(txt_feshar.isSelected())
    qs_new.setString("feshar", pub_var.tick);
   else
    qs_new.setString("feshar", " ");
    
    // Water use is blank-to-zero like the areas.
    if( txt_masraf_ab.getText().trim().length() == 0)
      qs_new.setFloat("masraf_ab", Float.valueOf("0").floatValue());
    else qs_new.setFloat("masraf_ab", Float.valueOf(pub_var.remove_kama(txt_masraf_ab.getText().trim())).floatValue());    
    // A failed saveChanges is reported and the dialog stays open with the entered values.
    try
    {
    // Writes the edited row through the data set. Everything above only changes the current row in
    // memory.
    qs_new.saveChanges();
    }
    catch(Exception ex)
    {
      System.out.println(""+ex.getMessage());
      JOptionPane.showMessageDialog(null,ex.getMessage());
      // Only the wait box is disposed here. The early return skips the closing steps below, so the
      // user can correct the values and save again.
      jde.dispose();
      return;
    }   
   jde.update(jde.getGraphics());
   }
 }
 catch(Exception ex)
 {
 // Parse errors and other failures in the write path land here. The message is shown and the
 // dialog is closed without any column having been changed by the parse step.
 JOptionPane.showMessageDialog(null,ex.getMessage());
 inee.setVisible(false);
 inee.dispose();
 }
  // Normal end for both the save path and the cancel path: the wait box and this dialog are both
  // disposed.
  jde.dispose();
  inee.setVisible(false);
  inee.dispose();
  System.gc();
}
/**
 * Copies every column that exit_proc writes, plus "moin", from the current row of qs_new into the
 * fields. Codes are shown as plain ints, so an unset code shows "0".
 */
private void read_art()
{
txt_cod.setText(""+qs_new.getInt("moin"));
txt_nam.setText(qs_new.getString("name"));
// The float goes through its string form, so 0.1f becomes BigDecimal 0.1 rather than the longer
// binary value. nf then groups it, so with a comma-grouping locale 1234.5 shows as "1,234.5".
txt_mas_zamin.setText(nf.format(new BigDecimal(""+qs_new.getFloat("kharid"))));
txt_mas_kesht.setText(nf.format(new BigDecimal(""+qs_new.getFloat("forosh"))));
txt_noe_kesht_code.setText(""+qs_new.getInt("barname"));
txt_noe_kesht.setText(qs_new.getString("adr"));
txt_chah_code.setText(""+qs_new.getInt("for_code"));
txt_chah.setText(qs_new.getString("for_name"));
txt_noe_kala_code.setText(""+qs_new.getInt("hazine"));
txt_noe_kala.setText(qs_new.getString("tel"));
txt_mojry_code.setText(""+qs_new.getInt("mojry_code"));
txt_mojry_name.setText(qs_new.getString("mojry_name"));
// Unlike the areas, water use is shown without nf. For example 12.5 shows as "12.5", and very
// large values use Float's exponent form, which Float.valueOf still accepts on save.
txt_masraf_ab.setText(""+qs_new.getFloat("masraf_ab"));
// The checkbox is ticked for any non-blank value, whether or not it equals pub_var.tick.
if(qs_new.getString("feshar").trim().length() == 0)
  txt_feshar.setSelected(false);
else
  txt_feshar.setSelected(true);
}

}
