/*
 * Collects the fields of one new record in a Swing dialog, appends it as a row to the QueryDataSet
 * passed in, and saves that data set. The constructor scans the data set for the largest code
 * already used and proposes the next one. Enter moves focus and a yellow highlight from field to
 * field, Enter on the four code fields fills in the matching name from its table, and F1 on them
 * opens a def_bongah_liste picker. F2 or the save button runs test_aghlam and then exit_proc(0),
 * which rejects duplicates, fills the row and saves it. Escape, the cancel button and closing the
 * window call exit_proc(1), which only closes, and item_no records which field windowActivated
 * should focus again.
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

public class def_zamin_new extends JDialog {

   NumberFormat nf = NumberFormat.getInstance();
   /**
    * Flag that carries the result of test_aghlam. Every save path calls test_aghlam, then runs
    * exit_proc(0) only if sw came back true, and otherwise shows the "not all items filled"
    * message.
    */
   boolean sw=false;
   /**
    * Reference to this dialog that exit_proc uses to hide and dispose it, both after the catch
    * block and inside it.
    */
   JDialog inee=this;
 JLabel jLabel1 = new JLabel();
  /**
   * Starts as a single space, like every text field here, so trim() treats an untouched field as
   * blank. The constructor replaces this text with the proposed code.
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
   * Check box whose selected state exit_proc stores in the feshar column: pub_var.tick when
   * checked, a single space otherwise. Its unchecked and checked looks come from the two image
   * files set in jbInit.
   */
  JCheckBox txt_feshar = new JCheckBox();
  JLabel jLabe20 = new JLabel();
  JTextField txt_masraf_ab = new JTextField(" ");
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");
  /**
   * Data set shared with the caller. The constructor and exit_proc scan it from first() through
   * inBounds(), exit_proc appends and saves the new row in it, and each scan rewinds it to the
   * first row afterwards.
   */
  QueryDataSet qs_new;
  code_pars cp=new code_pars();
  /**
   * Number of the field that windowActivated highlights and focuses: 1 is txt_cod, 2 txt_nam, and
   * so on up to 9 for txt_feshar. It starts at 2, so the first activation lands on txt_nam. Enter
   * handlers advance it, and a failed save sets it back to the current field. Any other value,
   * such as the 10 set by txt_masraf_ab's Enter handler, matches no case and focuses nothing.
   */
  int item_no=2;
  /**
   * Written unchanged into the kol column of the new row in both modes of exit_proc.
   */
  int kol_cod=0;
  /**
   * Selects the mode. 0 means the new code is a moin code, stored with taf 0. Any other value is
   * written as the moin of the new row, and the new code goes into taf instead.
   */
  int moin_cod=0;
  /**
   * Holds the largest existing code while the constructor scans, then the proposed new code shown
   * in txt_cod.
   */
  int min_cod=0;
    public def_zamin_new(Frame owner, String title, boolean modal,QueryDataSet qs,int tkol,int tmoi)
    {
        super(owner, title, modal);
        kol_cod=tkol;
        moin_cod=tmoi;
        qs_new=qs;
        // suggest the next code after the highest one already present
        qs_new.first();
        // With tmoi 0 and moin values 3, 7 and 5, min_cod climbs to 7 and the field shows 8; an
        // empty data set leaves 0 and proposes 1. With tmoi non-zero, the taf of every row is
        // compared, whatever its moin.
        while(qs_new.inBounds())
        {
            if(tmoi==0)
                  min_cod=(qs_new.getInt("moin")>min_cod)?qs_new.getInt("moin"):min_cod;
            else
                  min_cod=(qs_new.getInt("taf")>min_cod)?qs_new.getInt("taf"):min_cod;
            qs_new.next();
        }
        // Rewinds the cursor so the caller and the later duplicate scan both start from the first
        // row.
        qs_new.first();
        min_cod++;
        // The trailing space keeps the same one-space padding as the other fields; every reader
        // trims the text before using it.
        txt_cod.setText((min_cod)+" ");
         // Any exception while building the components is only shown in a message box. The
         // constructor still returns, with the fields it has not reached left unstyled and
         // unplaced.
         try
        {
            setDefaultCloseOperation( DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch (Exception exception)
        {JOptionPane.showMessageDialog(null, exception.getMessage());}
        
    }
    /**
     * Styles every label and field, places them at fixed pixel positions, and attaches the key,
     * button and window listeners that drive entry and saving. The constructor calls it only after
     * the proposed code is already in txt_cod.
     */
    private void jbInit() throws Exception
   {
        getContentPane().setBackground(pub_var.abi_brith);
        jLabel1.setText(" کد حساب");
         jLabel1.setForeground(Color.white);
         jLabel1.setFont(pub_var.times_plain20);
         jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         txt_cod.setFont(pub_var.adad23);
         // Puts the caret after the proposed digits: for the text "8 " the trimmed length is 1, so
         // the caret sits between the 8 and the trailing space.
         txt_cod.setCaretPosition(txt_cod.getText().trim().length());
         txt_cod.setBackground(pub_var.tosi);
         txt_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));
         txt_cod.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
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
         // Index 1 is the end of the one-space initial text, so this call is in range. The same
         // holds for every other field set to position 1 below.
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
        txt_feshar.setMargin(new Insets(1, 1, 1, 1));
        // Both images are loaded from paths under pub_var.source_path. ImageIcon does not throw
        // for a missing file; it just gives an icon with no image.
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
        // Absolute layout: each XYConstraints gives x, y, width and height in pixels. The rows are
        // 50 pixels apart, from y=20 down to the two buttons at y=520.
        getContentPane().setLayout(new XYLayout(400,400));
        getContentPane().add(jLabel1, new XYConstraints(315,20,130,30));
        getContentPane().add(txt_cod,  new XYConstraints(280,20,87,31));
        getContentPane().add(jLabel2, new XYConstraints(315,70,130,30));
        getContentPane().add(txt_nam,  new XYConstraints(10,70,360,31));
        getContentPane().add(jLabel3, new XYConstraints(315,120,130,30));
        getContentPane().add(txt_mas_zamin,  new XYConstraints(180,120,150,31));
        getContentPane().add(jLabel4, new XYConstraints(315,170,130,30));
        getContentPane().add(txt_mas_kesht,  new XYConstraints(180,170,150,31));
        getContentPane().add(jLabel5, new XYConstraints(315,220,130,30));
        getContentPane().add(txt_noe_kesht_code,  new XYConstraints(280,220,50,31));
        getContentPane().add(txt_noe_kesht,  new XYConstraints(60,220,200,31));
        getContentPane().add(jLabel7, new XYConstraints(315,270,130,30));
        getContentPane().add(txt_chah_code,  new XYConstraints(280,270,50,31));
        getContentPane().add(txt_chah,  new XYConstraints(60,270,200,31));
        getContentPane().add(jLabel6, new XYConstraints(315,320,130,30));
        getContentPane().add(txt_noe_kala_code,  new XYConstraints(280,320,50,31));
        getContentPane().add(txt_noe_kala,  new XYConstraints(60,320,200,31));
        getContentPane().add(jLabel8, new XYConstraints(315,370,130,30));
        getContentPane().add(txt_mojry_code,  new XYConstraints(280,370,50,31));
        getContentPane().add(txt_mojry_name,  new XYConstraints(60,370,200,31));
        getContentPane().add(txt_feshar, new XYConstraints(315,420,130,30));
        getContentPane().add(jLabe20, new XYConstraints(315,470,130,30));
        getContentPane().add(txt_masraf_ab,  new XYConstraints(180,470,150,31));
        getContentPane().add(butt_enseraf,     new XYConstraints(20, 520, 150, 32));
        getContentPane().add(butt_sabt, new XYConstraints(300,520,130,32));
        // Enter on the name advances only when txt_cod is non-blank. F2 validates and saves here,
        // as in every field, and on failure item_no stays 2 so that focus can come back to this
        // field.
        txt_nam.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                        if(!(txt_cod.getText().trim().length()==0))
                        {
                            item_no=3;
                            // Yellow marks the field that has focus. The field being left is
                            // painted white, and the same pattern repeats in every Enter handler.
                            txt_nam.setBackground(Color.white);
                            txt_mas_zamin.setBackground(Color.yellow.darker());
                            txt_mas_zamin.requestFocus(true);
                        }
                    }break;
                   case KeyEvent.VK_ESCAPE:
                       exit_proc(1);
                       break;
                   case KeyEvent.VK_F2:
                        sw=false;
                        // test_aghlam sets sw itself. exit_proc(0) runs only when sw comes back
                        // true, and exit_proc may still refuse a duplicate code and leave the
                        // dialog open.
                        test_aghlam();
                        if(sw)
                            exit_proc(0);
                        else 
                        {
                            // Shown whenever txt_cod or txt_nam is blank after trimming; no other
                            // field is checked at this point.
                            JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                            item_no=2;
                        }
                        break;
                   default:
                       break;
                   }
                  
            }
        });
          // Enter moves on without checking the value. The text is parsed as a float only in
          // exit_proc, where a bad number aborts the save.
          txt_mas_zamin.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                            item_no=4;
                            txt_mas_zamin.setBackground(Color.white);
                            txt_mas_kesht.setBackground(Color.yellow.darker());
                            txt_mas_kesht.requestFocus(true);
                    }break;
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
          // Same as the previous field; Enter moves on to the first of the four code fields that
          // have lookups.
          txt_mas_kesht.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                            item_no=5;
                            txt_mas_kesht.setBackground(Color.white);
                            txt_noe_kesht_code.setBackground(Color.yellow.darker());
                            txt_noe_kesht_code.requestFocus(true);
                        
                    }break;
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
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                     // only numeric codes are looked up, so nothing else reaches the SQL text
                     if(!(txt_noe_kesht_code.getText().trim().length()==0) && txt_noe_kesht_code.getText().trim().matches("-?\\d+"))
                     {
                         // Looks up the typed code in table_noe_kesht and copies the name column
                         // of the result's current row into txt_noe_kesht. The digits are appended
                         // to the SQL as typed, so 12 gives "where code=12".
                         QueryDataSet tem=new QueryDataSet();
                         pub_var.query(tem,"select  *   from  table_noe_kesht  where code="+txt_noe_kesht_code.getText().trim());
                         tem.open();
                         tem.setRowId("code", true);
                         txt_noe_kesht.setText(tem.getString("name"));
                         tem.close();
                     }
                            // Focus moves on whether or not the lookup ran. A blank or non-numeric
                            // code therefore leaves txt_noe_kesht as it was.
                            item_no=6;
                            txt_noe_kesht_code.setBackground(Color.white);
                            txt_chah_code.setBackground(Color.yellow.darker());
                            txt_chah_code.requestFocus(true);
                    }break;
                   case KeyEvent.VK_ESCAPE:
                       exit_proc(1);
                       break;
                   case KeyEvent.VK_F1:
                   {
                       // Resets the shared slots first, so that a picker which stores nothing
                       // leads to code 0 and an empty name, not to values from an earlier pick.
                       pub_var.temp_str="";
                       pub_var.temp_int=0;
                       // Height is cut to 90% of the screen, and both the position and the size
                       // below use that reduced value. On a 1920x1080 screen the height becomes
                       // 972, so the picker is placed at (230, 116) and sized 768 by 874.
                       Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize ();
                       int width = scr_dim.width;
                        int height = scr_dim.height * 90 / 100;
                       // The picker's query lists name and code from table_noe_kesht. It is built
                       // with a null owner, and the values it picks come back through pub_var.
                       JDialog bon_templat = new def_bongah_liste(null, "inee",true,"select  name , code   from  table_noe_kesht ",1);
                       bon_templat.setLocation(width*12/100, height*12/100);
                       bon_templat.setSize(width * 40 / 100,height * 90 / 100);
                       bon_templat.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                       bon_templat.setTitle("");
                       bon_templat.setVisible(true);
                       bon_templat=null;
                       // Read as soon as setVisible returns. The code field is always overwritten,
                       // so if the picker left temp_int at the reset value, the field shows 0.
                       txt_noe_kesht_code.setText(pub_var.temp_int+"");
                       txt_noe_kesht.setText(pub_var.temp_str);
                   }break;
                   case KeyEvent.VK_F2:
                        sw=false;
                        test_aghlam();
                        if(sw)
                            exit_proc(0);
                        else 
                        {
                            JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                            item_no=5;
                        }
                        break;
                   default:
                       break;
                   }
                  
            }
        });
          // Same pattern as txt_noe_kesht_code, but the lookup and the picker read the chah table
          // and fill txt_chah.
          txt_chah_code.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                     if(!(txt_chah_code.getText().trim().length()==0) && txt_chah_code.getText().trim().matches("-?\\d+"))
                     {
                         QueryDataSet tem=new QueryDataSet();
                         // The numeric check above keeps this lookup to digit strings, with an
                         // optional leading minus.
                         pub_var.query(tem,"select  *   from  chah  where code="+txt_chah_code.getText().trim());
                         tem.open();
                         tem.setRowId("code", true);
                         txt_chah.setText(tem.getString("name"));
                         tem.close();
                     }
                            item_no=7;
                            txt_chah_code.setBackground(Color.white);
                            txt_noe_kala_code.setBackground(Color.yellow.darker());
                            txt_noe_kala_code.requestFocus(true);
                    }break;
                   case KeyEvent.VK_ESCAPE:
                       exit_proc(1);
                       break;
                   case KeyEvent.VK_F1:
                   {
                       pub_var.temp_str="";
                       pub_var.temp_int=0;
                       Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize ();
                       int width = scr_dim.width;
                        int height = scr_dim.height * 90 / 100;
                       // Picker over the name and code columns of chah. It is placed and sized the
                       // same way as the other three pickers.
                       JDialog bon_templat = new def_bongah_liste(null, "inee",true,"select  name , code   from  chah ",1);
                       bon_templat.setLocation(width*12/100, height*12/100);
                       bon_templat.setSize(width * 40 / 100,height * 90 / 100);
                       bon_templat.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                       bon_templat.setTitle("");
                       bon_templat.setVisible(true);
                       bon_templat=null;
                       txt_chah_code.setText(pub_var.temp_int+"");
                       txt_chah.setText(pub_var.temp_str);
                   }break;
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
                        break;
                   default:
                       break;
                   }
                  
            }
        });
          // Lookup and picker against table_kala_kesht, filling txt_noe_kala. In exit_proc this
          // pair is saved into the hazine and tel columns.
          txt_noe_kala_code.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                     if(!(txt_noe_kala_code.getText().trim().length()==0) && txt_noe_kala_code.getText().trim().matches("-?\\d+"))
                     {
                         QueryDataSet tem=new QueryDataSet();
                         pub_var.query(tem,"select  *   from  table_kala_kesht where code="+txt_noe_kala_code.getText().trim());
                         tem.open();
                         tem.setRowId("code", true);
                         txt_noe_kala.setText(tem.getString("name"));
                         tem.close();
                     }
                            item_no=8;
                            txt_noe_kala_code.setBackground(Color.white);
                            txt_mojry_code.setBackground(Color.yellow.darker());
                            txt_mojry_code.requestFocus(true);
                    }break;
                   case KeyEvent.VK_ESCAPE:
                       exit_proc(1);
                       break;
                   case KeyEvent.VK_F1:
                   {
                       pub_var.temp_str="";
                       pub_var.temp_int=0;
                       Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize ();
                       int width = scr_dim.width;
                        int height = scr_dim.height * 90 / 100;
                       // The picker query lists name and code of table_kala_kesht. Its result is
                       // copied back into txt_noe_kala_code and txt_noe_kala.
                       JDialog bon_templat = new def_bongah_liste(null, "inee",true,"select  name , code  from  table_kala_kesht ",1);
                       bon_templat.setLocation(width*12/100, height*12/100);
                       bon_templat.setSize(width * 40 / 100,height * 90 / 100);
                       bon_templat.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                       bon_templat.setTitle("");
                       bon_templat.setVisible(true);
                       bon_templat=null;
                       txt_noe_kala_code.setText(pub_var.temp_int+"");
                       txt_noe_kala.setText(pub_var.temp_str);
                   }break;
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
                        break;
                   default:
                       break;
                   }
                  
            }
        });
          // Last of the four code fields: the lookup and picker use the mojry table and fill
          // txt_mojry_name.
          txt_mojry_code.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                     if(!(txt_mojry_code.getText().trim().length()==0) && txt_mojry_code.getText().trim().matches("-?\\d+"))
                     {
                         QueryDataSet tem=new QueryDataSet();
                         pub_var.query(tem,"select  *   from  mojry  where code="+txt_mojry_code.getText().trim());
                         tem.open();
                         tem.setRowId("code", true);
                         txt_mojry_name.setText(tem.getString("name"));
                         tem.close();
                     }
                            // Enter passes focus on to the txt_feshar check box, which is item 9.
                            item_no=9;
                            txt_mojry_code.setBackground(Color.white);
                            txt_feshar.setBackground(Color.yellow.darker());
                            txt_feshar.requestFocus(true);
                    }break;
                   case KeyEvent.VK_ESCAPE:
                       exit_proc(1);
                       break;
                   case KeyEvent.VK_F1:
                   {
                       pub_var.temp_str="";
                       pub_var.temp_int=0;
                       Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize ();
                       int width = scr_dim.width;
                        int height = scr_dim.height * 90 / 100;
                       JDialog bon_templat = new def_bongah_liste(null, "inee",true,"select  name , code  from  mojry ",1);
                       bon_templat.setLocation(width*12/100, height*12/100);
                       bon_templat.setSize(width * 40 / 100,height * 90 / 100);
                       bon_templat.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                       bon_templat.setTitle("");
                       bon_templat.setVisible(true);
                       bon_templat=null;
                       txt_mojry_code.setText(pub_var.temp_int+"");
                       txt_mojry_name.setText(pub_var.temp_str);
                   }break;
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
                        break;
                   default:
                       break;
                   }
                  
            }
        });
          // Enter only moves on. Toggling the check box is left to the standard JCheckBox mouse
          // and space-bar handling.
          txt_feshar.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                            item_no=10;
                            txt_feshar.setBackground(Color.white);
                            txt_masraf_ab.setBackground(Color.yellow.darker());
                            txt_masraf_ab.requestFocus(true);
                    }break;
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
          // Enter wraps round to txt_nam, and item_no becomes 1, which windowActivated maps to
          // txt_cod.
          txt_masraf_ab.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
              switch (e.getKeyCode ())
              {
                   case KeyEvent.VK_ENTER :
                    {
                            item_no=1;
                            txt_masraf_ab.setBackground(Color.white);
                            txt_nam.setBackground(Color.yellow.darker());
                            txt_nam.requestFocus(true);
                    }break;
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
                            // Setting 10 leaves windowActivated with no matching case, so no field
                            // is refocused after this failed save.
                            item_no=10;
                        }
                        break;
                   default:
                       break;
                   }
                  
            }
        });
         // Runs the same check as F2. On failure item_no is set to 1, so that windowActivated
         // highlights txt_cod.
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
          // Cancel goes through exit_proc(1): the please-wait dialog is shown and disposed, and
          // then this dialog closes without touching qs_new.
          butt_enseraf.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                exit_proc(1);
            }
        });

        // Closing from the title bar also goes through exit_proc(1). DISPOSE_ON_CLOSE disposes the
        // dialog as well.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                exit_proc(1);
            }
            // Runs whenever the dialog becomes the active window. It highlights and focuses the
            // field numbered by item_no, without whitening the field highlighted before.
            public void windowActivated(WindowEvent e)
            {
                switch (item_no)
                {
                    case 1:{
                            txt_cod.setBackground(Color.yellow.darker());
                            txt_cod.requestFocus(true);
                          }break;
                    case 2:{
                            txt_nam.requestFocus(true);
                            txt_nam.setBackground(Color.yellow.darker());
                          }break;
                   case 3:{
                            txt_mas_zamin.requestFocus(true);
                            txt_mas_zamin.setBackground(Color.yellow.darker());
                          }break;
                   case 4:{
                          txt_mas_kesht.requestFocus(true);
                           txt_mas_kesht.setBackground(Color.yellow.darker());
                          }break;
                   case 5:{
                          txt_noe_kesht_code.requestFocus(true);
                           txt_noe_kesht_code.setBackground(Color.yellow.darker());
                          }break;
                   case 6:{
                          txt_chah_code.requestFocus(true);
                          txt_chah_code.setBackground(Color.yellow.darker());
                          }break;
                   case 7:{
                          txt_noe_kala_code.requestFocus(true);
                          txt_noe_kala_code.setBackground(Color.yellow.darker());
                          }break;
                   case 8:{
                          txt_mojry_code.requestFocus(true);
                          txt_mojry_code.setBackground(Color.yellow.darker());
                          }break;
                   case 9:{
                          txt_feshar.requestFocus(true);
                          txt_feshar.setBackground(Color.yellow.darker());
                          }break;
                    // Values outside 1 to 9 fall here and change nothing.
                    default :
                        {
                            
                        }break;
                }

            }
        });
  }

 /**
  * 1-based substring in which beg counts from 1 and tol is the length. For example,
  * substr("abcdef", 2, 3) is substring(1, 4), which is "bcd". A beg below 1, or a range past the
  * end, throws StringIndexOutOfBoundsException.
  */
 static String substr(String in,int beg,int tol)
{
    return   in.substring(beg-1, (beg-1)+tol);
}
  /**
   * Sets sw to true unless txt_cod or txt_nam is blank after trimming. Other blank fields are
   * allowed, since exit_proc stores 0 or empty text for them, and whether txt_cod is numeric is
   * left to exit_proc.
   */
  void test_aghlam()
    {
        sw=true;
        if(txt_cod.getText().trim().length()==0)
            sw=false;
        if(txt_nam.getText().trim().length()==0)
            sw=false;
    }
  /**
   * kodom 0 saves, and any other value only disposes the wait dialog and this dialog. For 0, a
   * duplicate code shows a message and returns with the dialog still open. Otherwise the row is
   * appended and saved, and the dialog closes; any exception removes the row if one was added,
   * reports the error and closes the dialog as well.
   */
  final void  exit_proc(int kodom)
    {
        int x=0;
        // The wait dialog stays up for the whole save. update(getGraphics()) paints it at once,
        // because this code runs on the event thread, where a queued repaint would wait until
        // exit_proc returns.
        JDialog jde=new please_wait(null,"لطفا صبر کنید",false);
        jde.setVisible(true);
        jde.update(jde.getGraphics());
        // Becomes true once insertRow has run, so the catch block deletes a row only when this
        // call added one.
        boolean added=false;
    try
    {
        if(kodom==0)
        {
            jde.update(jde.getGraphics());
            // The duplicate check compares a new "moin" code with the "moin" column, and a new
            // "taf" code with the "taf" column of rows under the same moin.
            {
                boolean s=false;
                // Parsed before the scan. A non-numeric txt_cod throws NumberFormatException into
                // the outer catch while added is still false, so the error is shown and the dialog
                // closes with no row added.
                int t=Integer.valueOf(txt_cod.getText().trim()).intValue();
                qs_new.first();
                while(qs_new.inBounds())
                {
                    // Example with moin_cod 4 and existing rows (moin 4, taf 2) and (moin 5, taf
                    // 3): t=3 is accepted, and t=2 is a duplicate. With moin_cod 0, t=5 would
                    // clash with the second row.
                    if((moin_cod==0) ? qs_new.getInt("moin")==t : (qs_new.getInt("moin")==moin_cod && qs_new.getInt("taf")==t))
                    {
                        s=true;
                        JOptionPane.showMessageDialog(null,"این مورد تکراری میباشد");
                        break;
                    }
                    qs_new.next();
                }
                // The cursor is rewound before the possible early return, so the data set is left
                // on its first row either way.
                qs_new.first();
                if(s)
                {
                    jde.dispose();
                    return;
                }
            }
                jde.update(jde.getGraphics());
                // insertRow(false) inserts after the current row. Moving to the last row first
                // therefore appends the new row at the end, and the set calls below write into it.
                qs_new.last();
                qs_new.insertRow(false);
                added=true;
                // Set to 1 as soon as a row is inserted, before any value is written or saved.
                pub_var.new_upd_del=1;
              // Mode 0 stores the typed code as moin with taf 0. Otherwise moin_cod is the moin
              // and the typed code is the taf, the same pairing the duplicate check used.
              if(moin_cod==0)
              {
                  jde.update(jde.getGraphics());
                  qs_new.setInt("kol",kol_cod);
                  qs_new.setInt("moin", Integer.valueOf(txt_cod.getText().trim()).intValue());
                  qs_new.setInt("taf", 0);
              }
              else
              {
                    qs_new.setInt("kol",kol_cod);
                    qs_new.setInt("moin",moin_cod);
                    qs_new.setInt("taf", Integer.valueOf(txt_cod.getText().trim()).intValue());
              }

                // Name text passes through pub_var.dorost, and each numeric field passes through
                // pub_var.remove_kama before parsing. A value that still fails to parse throws
                // into the outer catch, which deletes the new row.
                qs_new.setString("name", pub_var.dorost(txt_nam.getText().trim()));
                // A blank or never-edited field, whose text is one space, is stored as 0 in
                // kharid. Otherwise its float value goes in.
                if(txt_mas_zamin.getText().trim().length()==0)
                    qs_new.setFloat("kharid",Float.valueOf("0").floatValue());
                else
                    qs_new.setFloat("kharid",Float.valueOf(pub_var.remove_kama(txt_mas_zamin.getText().trim())).floatValue());
                if(txt_mas_kesht.getText().trim().length()==0)
                    qs_new.setFloat("forosh",Float.valueOf("0").floatValue());
                else
                    qs_new.setFloat("forosh",Float.valueOf(pub_var.remove_kama(txt_mas_kesht.getText().trim())).floatValue());
                // The code goes into barname and the looked-up name into adr. A blank code stores
                // 0 and empty text, even if txt_noe_kesht holds a name.
                if(txt_noe_kesht_code.getText().trim().length()==0)
                {
                    qs_new.setInt("barname",Integer.valueOf("0").intValue());
                    qs_new.setString("adr","");
                }
                else
                {
                    qs_new.setInt("barname",Integer.valueOf(pub_var.remove_kama(txt_noe_kesht_code.getText().trim())).intValue());
                    qs_new.setString("adr",txt_noe_kesht.getText().trim());
                }
                // Same rule for the chah pair: for_code and for_name are filled only when a code
                // was entered.
                if(txt_chah_code.getText().trim().length()==0)
                {
                    qs_new.setInt("for_code",Integer.valueOf("0").intValue());
                    qs_new.setString("for_name","");
                }
                else
                {
                    qs_new.setInt("for_code",Integer.valueOf(pub_var.remove_kama(txt_chah_code.getText().trim())).intValue());
                    qs_new.setString("for_name",txt_chah.getText().trim());
                }
                // Same rule for mojry_code and mojry_name. An integer that does not fit in int
                // also ends in the outer catch.
                if(txt_mojry_code.getText().trim().length()==0)
                {
                    qs_new.setInt("mojry_code",Integer.valueOf("0").intValue());
                    qs_new.setString("mojry_name","");
                }
                else
                {
                    qs_new.setInt("mojry_code",Integer.valueOf(pub_var.remove_kama(txt_mojry_code.getText().trim())).intValue());
                    qs_new.setString("mojry_name",txt_mojry_name.getText().trim());
                }
                // The noe_kala pair is stored in the hazine and tel columns, with the same blank
                // rule.
                if(txt_noe_kala_code.getText().trim().length()==0)
                {
                    qs_new.setInt("hazine",Integer.valueOf("0").intValue());
                    qs_new.setString("tel","");
                }
                else
                {
                    qs_new.setInt("hazine",Integer.valueOf(pub_var.remove_kama(txt_noe_kala_code.getText().trim())).intValue());
                    qs_new.setString("tel",txt_noe_kala.getText().trim());
                }
                // Only the check box state matters here; pub_var.tick marks a checked box, and a
                // single space an unchecked one.
                if(txt_feshar.isSelected())
                    qs_new.setString("feshar",pub_var.tick);
                else
                    qs_new.setString("feshar"," ");
                // Parsed like the two area fields: blank gives 0, and otherwise the float value is
                // stored.
                if(txt_masraf_ab.getText().trim().length()==0)
                    qs_new.setFloat("masraf_ab",Float.valueOf("0").floatValue());
                else
                    qs_new.setFloat("masraf_ab",Float.valueOf(pub_var.remove_kama(txt_masraf_ab.getText().trim())).floatValue());
                // Columns with no input field get fixed values: a single space for text, 0 for
                // numbers, and BigDecimal zero for the four mab_ and mand_ amounts.
                qs_new.setString("vahed", " ");
                qs_new.setString("fax", " ");
                qs_new.setFloat("mojodi", 0);
                qs_new.setString("sod_zian", " ");
                qs_new.setInt("goroh", 0);
                qs_new.setBigDecimal("mab_bes",new BigDecimal(0));
                qs_new.setBigDecimal("mab_bed",new BigDecimal(0));
                qs_new.setBigDecimal("mand_bes",new BigDecimal(0));
                qs_new.setBigDecimal("mand_bed",new BigDecimal(0));
                // A failed saveChanges is printed, and the error goes on to the outer catch, which
                // removes the new row, shows the error and closes the dialog.
                try
                {
                qs_new.saveChanges();
                }
                catch (Exception ex)
                {
                    // The message is printed before being rethrown, so it appears both on the
                    // console and in the outer message box.
                    System.out.println(ex.getMessage());
                    throw ex;
                }
                jde.update(jde.getGraphics());
        }
    }
    catch (Exception ex)
    {
        // Failures before saveChanges leave the inserted row as the current one, and deleteRow
        // removes it from qs_new.
        if(added)
            qs_new.deleteRow();
        JOptionPane.showMessageDialog(null, ex.getMessage());
        // The dialog is closed here. Execution then still falls through to the lines after the
        // catch, which dispose the wait dialog and close this dialog again.
        inee.setVisible(false);
        inee.dispose();
    }
        // Reached after a successful save, after a cancel and after a caught error. Only the
        // duplicate case returns earlier, and it disposes the wait dialog itself.
        jde.dispose();
        inee.setVisible(false);
        inee.dispose();
        System.gc();
    }
 }
