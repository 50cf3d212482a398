/*
 * Dialog that adds one account row to a dataset of accounts passed in by the caller. The row is a
 * moin under a given kol, or a taf when a moin code is also given. The constructor proposes the
 * next code from the highest one already in the dataset, and jbInit builds a fixed-position form
 * whose key handlers move focus from field to field on Enter while item_no records the active
 * field for window activation to restore. F2 or the save button runs test_aghlam, which sets sw,
 * and only a true sw leads to exit_proc(0); that method checks for a duplicate code, writes the
 * row through the dataset and, for a new moin outside mazrae mode, adds seven detail rows by SQL.
 * Escape, the cancel button and closing the window call exit_proc(1), which only closes, and
 * values pass in both directions through static fields of pub_var.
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
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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

import variables.pub_var;

/**
 * Results leave this dialog only through the dataset it was given and the pub_var fields it
 * writes, such as new_upd_del and kol_cod.
 */
public class def_bedehkar_new extends JDialog{
  NumberFormat nf=NumberFormat.getInstance();
  /**
   * Outcome of the last test_aghlam call; each save path clears it, calls test_aghlam, then reads
   * it.
   */
  boolean sw=false;
  /**
   * Same object as this, used by exit_proc to hide and dispose the dialog.
   */
  JDialog inee;
  JLabel jLabel1 = new JLabel();
  /**
   * The single space is replaced by the constructor with the proposed code, and every read of this
   * field trims it first.
   */
  JTextField txt_cod = new JTextField(" ");
  JLabel jLabel2 = new JLabel();
  JTextField txt_nam = new JTextField(" ");

  JLabel jLabel3 = new JLabel();
  JTextField txt_adr = new JTextField(" ");
  JLabel jLabel4 = new JLabel();
  JTextField txt_tel = new JTextField(" ");
  JLabel jLabel5 = new JLabel();
  JTextField txt_fax = new JTextField(" ");
  JLabel jLabel6 = new JLabel();
  JTextField txt_ostan = new JTextField(" ");
  JLabel jLabel7 = new JLabel();
  JTextField txt_shahr = new JTextField(" ");
  JLabel jLabel8 = new JLabel();
  JTextField txt_for_code = new JTextField(" ");
  
  JLabel jLabel9 = new JLabel();
  JTextField txt_for_name = new JTextField(" ");
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");
  /**
   * Existing accounts supplied by the caller: scanned for the highest code, checked for duplicates
   * and given the new row.
   */
  QueryDataSet qs_new;
  /**
   * Used to normalize the composed kol-moin-taf code strings of the seller field.
   */
  code_pars cp=new code_pars();
  /**
   * item_no indexes the active field, 1 for the code field through 8 for the seller code, in the
   * order Enter walks them; kol_cod and moin_cod are the parent codes of the new account, and
   * min_cod is the lowest code accepted, one above the highest found.
   */
  int item_no=2,kol_cod=0,moin_cod=0,min_cod=0;
  /**
   * A tmoi of zero makes the new account a moin under tkol; any other value makes it a taf under
   * tkol and tmoi.
   */
  public def_bedehkar_new( Frame owner, String title, boolean modal,QueryDataSet qs,int tkol,int tmoi) {
    super(owner, title, modal);
    inee=this;
    kol_cod=tkol;
    moin_cod=tmoi;
    // Every row is scanned, whatever its kol or moin value.
    qs_new=qs;qs_new.first();
    while (qs_new.inBounds()) {
      // Example: moin values 3, 7 and 5 leave min_cod at 7, which the increment below turns into
      // 8; an empty dataset leaves 0 and yields 1.
      if (tmoi==0) min_cod=(qs_new.getInt("moin")>min_cod)?qs_new.getInt("moin"):min_cod;
      else min_cod=(qs_new.getInt("taf")>min_cod)?qs_new.getInt("taf"):min_cod;
      qs_new.next();
    }
    // The cursor goes back to the first row so later scans and inserts start from a known
    // position.
    qs_new.first();
    min_cod++;
    // The trailing space makes the field read, for example, 8 followed by a space, which is why
    // every parse trims first.
    txt_cod.setText(min_cod+" ");
    try {
      // Any exception from building the form is only reported; the dialog object is still handed
      // back to the caller, possibly incomplete.
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null,e.getMessage());
    }
  }

  /**
   * Styles each label and field, places them with fixed XYLayout coordinates and registers the
   * key, button and window listeners; the constructor calls it once.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setBackground(pub_var.abi_brith);
    jLabel1.setText(" کد");
    jLabel1.setForeground(Color.white);
    jLabel1.setFont(pub_var.times_plain20);
    jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_cod.setFont(pub_var.adad23);
    // Caret goes to the end of the trimmed text; for the initial single-space fields that is
    // position 0, while the fixed position 1 used below equals the untrimmed length.
    txt_cod.setCaretPosition(txt_cod.getText().trim().length());
    // The user cannot type here; the code stays as proposed unless the Enter check below resets
    // it.
    txt_cod.setEditable(false);
    txt_cod.setBackground(pub_var.tosi);
    txt_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));
    txt_cod.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    jLabel2.setText(" نام");
    jLabel2.setForeground(Color.white);
    jLabel2.setFont(pub_var.times_plain20);
    jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_nam.setBackground(pub_var.tosi);
    txt_nam.setFont(pub_var.farsi20);
    txt_nam.setCaretPosition(txt_nam.getText().trim().length());
    txt_nam.setOpaque(true);
    txt_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_nam.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel3.setText(" ادرس");
    jLabel3.setForeground(Color.white);
    jLabel3.setFont(pub_var.times_plain20);
    jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_adr.setBackground(pub_var.tosi);
    txt_adr.setFont(pub_var.farsi20);
    txt_adr.setCaretPosition(1);
    txt_adr.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_adr.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel4.setText(" تلفن");
    jLabel4.setForeground(Color.white);
    jLabel4.setFont(pub_var.times_plain20);
    jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_tel.setBackground(pub_var.tosi);
    txt_tel.setFont(pub_var.farsi20);
    txt_tel.setCaretPosition(1);
    txt_tel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_tel.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel5.setText(" کد ملی");
    jLabel5.setForeground(Color.white);
    jLabel5.setFont(pub_var.times_plain20);
    jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_fax.setBackground(pub_var.tosi);
    txt_fax.setFont(pub_var.farsi20);
    txt_fax.setCaretPosition(1);
    txt_fax.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_fax.setBorder(BorderFactory.createLineBorder(Color.black,1));
    // With pub_var.mazrae equal to 1 these two labels show different captions, while the fields,
    // the validation and the stored columns ostan and shahr stay the same.
    if (pub_var.mazrae==1) jLabel6.setText(" شماره عابر");
    else jLabel6.setText(" نام استان");
    jLabel6.setForeground(Color.white);
    jLabel6.setFont(pub_var.times_plain20);
    jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_ostan.setBackground(pub_var.tosi);
    txt_ostan.setFont(pub_var.farsi20);
    txt_ostan.setCaretPosition(txt_ostan.getText().trim().length());
    txt_ostan.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_ostan.setBorder(BorderFactory.createLineBorder(Color.black,1));
    if (pub_var.mazrae==1) jLabel7.setText(" شماره شبا");
    else jLabel7.setText(" شهرستان");
    txt_shahr.setBackground(pub_var.tosi);
    txt_shahr.setFont(pub_var.farsi20);
    txt_shahr.setCaretPosition(1);
    txt_shahr.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_shahr.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel8.setText(" فروشنده");
    jLabel8.setForeground(Color.white);
    jLabel8.setFont(pub_var.times_plain20);
    jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_for_code.setBackground(pub_var.tosi);
    txt_for_code.setFont(pub_var.farsi20);
    txt_for_code.setCaretPosition(txt_for_code.getText().trim().length());
    txt_for_code.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_for_code.setBorder(BorderFactory.createLineBorder(Color.black,1));
    txt_for_name.setBackground(pub_var.tosi);
    txt_for_name.setFont(pub_var.farsi20);
    txt_for_name.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_for_name.setBorder(BorderFactory.createLineBorder(Color.black,1));
    // Icons load from the images folder under pub_var.source_path; a file that cannot be read only
    // leaves the button without an image.
    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);
    // Absolute layout: each XYConstraints gives x, y, width and height in pixels, so moving a
    // field means editing its numbers here.
    this.getContentPane().setLayout(new XYLayout(400,400));
    this.getContentPane().add(jLabel1,new XYConstraints(315, 20, 130, 30));
    this.getContentPane().add(txt_cod,new XYConstraints(280, 20, 87, 31));
    this.getContentPane().add(jLabel2,new XYConstraints(315, 70, 130, 30));
    this.getContentPane().add(txt_nam,new XYConstraints(10, 70, 360, 31));
    this.getContentPane().add(jLabel3,new XYConstraints(315, 120, 130, 30));
    this.getContentPane().add(txt_adr,new XYConstraints(10, 120, 360, 31));
    this.getContentPane().add(jLabel4,new XYConstraints(315, 170, 130, 30));
    this.getContentPane().add(txt_tel,new XYConstraints(10,170, 360, 31));
    this.getContentPane().add(jLabel5,new XYConstraints(315, 220, 130, 30));
    this.getContentPane().add(txt_fax,new XYConstraints(10, 220, 360, 31));
    this.getContentPane().add(jLabel6,new XYConstraints(315, 270, 130, 30));
    this.getContentPane().add(txt_ostan,new XYConstraints(10, 270, 360, 31));
    this.getContentPane().add(jLabel7,new XYConstraints(315, 320, 130, 30));
    this.getContentPane().add(txt_shahr,new XYConstraints(10, 320, 360, 31));
    this.getContentPane().add(jLabel8,new XYConstraints(315, 370, 130, 30));
    this.getContentPane().add(txt_for_code,new XYConstraints(280, 370, 90, 31));
    this.getContentPane().add(txt_for_name,new XYConstraints(10, 370, 250, 31));
    this.getContentPane().add(butt_enseraf,new XYConstraints(20, 430, 150, 32));
    this.getContentPane().add(butt_sabt,new XYConstraints(300, 430, 130, 32));

    // Each field listener follows one pattern: Enter moves the yellow highlight and focus to the
    // next field and sets item_no to it, Escape cancels, and F2 validates and either saves or sets
    // item_no to choose where focus returns.
    txt_cod.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
              if (txt_cod.getText().trim().length()!=0) {
                // Example: with min_cod 8, a code of 5 is rejected and the field reset to 8, while
                // 8 or above is accepted; Integer.valueOf needs digits only, which holds for the
                // text the constructor set.
                if (Integer.valueOf(txt_cod.getText().trim()).intValue()<min_cod) {
                  item_no=1;
                  JOptionPane.showMessageDialog(null,"کد نزولی قابل قبول نمیباشد");txt_cod.setText(""+min_cod);
                  txt_cod.requestFocus(true);
                } else {
                  item_no=2;txt_cod.setBackground(Color.white);
                  txt_nam.setBackground(java.awt.Color.yellow.darker());
                  txt_nam.requestFocus(true);
                }
              }
              break;
            case KeyEvent.VK_ESCAPE:
              // Only this Escape clears the shared pub_var.kol_cod before closing; the other
              // cancel paths leave it as it is.
              pub_var.kol_cod=0;
              exit_proc(1);
              break;
            case KeyEvent.VK_F2:
              sw=false;
              test_aghlam();
              // When validation fails the dialog stays open, and item_no 1 sends focus back to the
              // code field when the dialog is activated again.
              if (sw) exit_proc(0);
              else {
                item_no=1;
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              }
              break;
            default:
              // Other key presses on the code field are marked consumed.
              e.consume();
              break;
            }
        }
        public void keyTyped(KeyEvent e) {}
        public void keyReleased(KeyEvent e) {}
    });
    txt_nam.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
              // Enter advances only when the code field is non-empty; the name itself is checked
              // only at save time.
              if (txt_cod.getText().trim().length()!=0) {
                item_no=3;txt_nam.setBackground(Color.white);
                txt_adr.setBackground(java.awt.Color.yellow.darker());
                txt_adr.requestFocus(true);
              }
              break;
            case KeyEvent.VK_ESCAPE:
              exit_proc(1);
              break;
            case KeyEvent.VK_F2:
              sw=false;
              test_aghlam();
              if (sw) exit_proc(0);
              else {
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                // windowActivated refocuses the field named by item_no, so once the message box
                // closes and the dialog is active again, focus lands on the name field.
                item_no=2;
              }
              break;
            }
        }
    });
    txt_adr.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
              // The address is optional, since test_aghlam does not check it.
              item_no=4;txt_adr.setBackground(Color.white);
              txt_tel.setBackground(java.awt.Color.yellow.darker());
              txt_tel.requestFocus(true);
              break;
            case KeyEvent.VK_ESCAPE:
              exit_proc(1);
              break;
            case KeyEvent.VK_F2:
              sw=false;
              test_aghlam();
              if (sw) exit_proc(0);
              else {
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                item_no=3;
              }
              break;
            }
        }
    });
    txt_tel.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
              item_no=5;txt_tel.setBackground(Color.white);
              txt_fax.setBackground(java.awt.Color.yellow.darker());
              txt_fax.requestFocus(true);
              break;
            case KeyEvent.VK_ESCAPE:
              exit_proc(1);
              break;
            case KeyEvent.VK_F2:
              sw=false;
              test_aghlam();
              if (sw) exit_proc(0);
              else {
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                item_no=4;
              }
              break;
            }
        }
    });
    txt_fax.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
              item_no=6;txt_fax.setBackground(Color.white);
              txt_ostan.setBackground(java.awt.Color.yellow.darker());
              txt_ostan.requestFocus(true);
              break;
            case KeyEvent.VK_ESCAPE:
              exit_proc(1);
              break;
            case KeyEvent.VK_F2:
              sw=false;
              test_aghlam();
              if (sw) exit_proc(0);
              else {
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                item_no=5;
              }
              break;
            }
        }
    });
    txt_ostan.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
              item_no=7;txt_ostan.setBackground(Color.white);
              txt_shahr.setBackground(java.awt.Color.yellow.darker());
              txt_shahr.requestFocus(true);
              break;
            case KeyEvent.VK_ESCAPE:
              exit_proc(1);
              break;
            case KeyEvent.VK_F2:
              sw=false;
              test_aghlam();
              if (sw) exit_proc(0);
              else {
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                item_no=6;
              }
              break;
              // F1 opens the def_vahed picker; pub_var.vahed is emptied first and copied into the
              // field after the picker returns, so the field ends up empty if the picker leaves
              // vahed unset.
              case KeyEvent.VK_F1:
              pub_var.vahed="";
              JDialog vaheds=new def_vahed(null,"استان",true);
              vaheds.setSize(new Dimension(240,520));
              vaheds.setLocation(50,110);
              // The picker is modal, so setVisible blocks and the next line runs only after it
              // closes.
              vaheds.setVisible(true);vaheds=null;
              txt_ostan.setText(pub_var.vahed);
              break;
            }
        }
    });
    txt_shahr.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
              // Enter on the city field leads on to the seller code rather than ending the form.
              item_no=8;txt_shahr.setBackground(Color.white);
              txt_for_code.setBackground(java.awt.Color.yellow.darker());
              txt_for_code.requestFocus(true);
              break;
            case KeyEvent.VK_ESCAPE:
              exit_proc(1);
              break;
            case KeyEvent.VK_F2:
              sw=false;
              test_aghlam();
              if (sw) exit_proc(0);
              else {
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                item_no=7;
              }
              break;
              case KeyEvent.VK_F1:
              pub_var.vahed="";
              JDialog vaheds=new def_vahed(null,"شهرستان",true);
              vaheds.setSize(new Dimension(240,520));
              vaheds.setLocation(50,110);
              vaheds.setVisible(true);vaheds=null;
              txt_shahr.setText(pub_var.vahed);
              break;
            }
        }
    });
    txt_for_code.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          String cod;
            switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
              // The typed seller code is joined to a prefix from pub_var.vaseteh: above 8
              // characters, its first 10 plus the digits; otherwise its first 4, a dash, the
              // digits and a trailing -0, giving a kol-moin-taf shape.
              if (pub_var.vaseteh.length()>8) {
                cod=pub_var.substr(pub_var.vaseteh,1,10)+txt_for_code.getText().trim();
              } else cod=pub_var.substr(pub_var.vaseteh,1,4)+"-"+txt_for_code.getText().trim()+"-0";
              cod=cp.standard_check_name(cod);
              // The seller name shown is read from pub_var.name_hesab as it stands after the
              // standard_check_name call.
              txt_for_name.setText(" "+pub_var.name_hesab);
              // After the seller field, focus wraps back to the name field as item_no 2.
              item_no=2;txt_for_code.setBackground(Color.white);
              txt_nam.setBackground(java.awt.Color.yellow.darker());
              txt_nam.requestFocus(true);
              break;
            case KeyEvent.VK_ESCAPE:
              exit_proc(1);
              break;
            case KeyEvent.VK_F2:
              sw=false;
              test_aghlam();
              if (sw) exit_proc(0);
              else {
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                item_no=8;
              }
              break;
            // F1 opens the def_kala account picker; the chosen codes come back through
            // pub_var.kol_cod, moin_cod and taf_cod, and a kol_cod of 0 after it closes leaves the
            // seller fields untouched.
            case KeyEvent.VK_F1:
              pub_var.kol_nam="";
              pub_var.moin_nam="";
              // Places the picker 600 pixels left of the screen's right edge.
              int x=pub_var.Scr_Size.width-600;
              JDialog hes1=new def_kala(null,"Issue Voucher",true,true,pub_var.kol_nam,pub_var.moin_nam,0);
              hes1.setSize(new Dimension(560,650));
              hes1.setFont(pub_var.times_bold16);
              hes1.setLocation(x,80);
              hes1.setVisible(true);hes1=null;
              if (pub_var.kol_cod!=0) {
                // Example: kol 2, moin 15 and taf 0 give 2-15-0 before normalization.
                cod=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+
                    Integer.toString(pub_var.moin_cod).toString().trim()+"-"+
                    Integer.toString(pub_var.taf_cod).toString().trim();
                cod=cp.standard_check_name(cod);
                // A taf-level pick shows 4 characters from position 11 of the normalized code and
                // a moin-level pick 4 from position 6; these positions depend on the layout of the
                // string standard_check_name returns.
                if (pub_var.taf_cod!=0) txt_for_code.setText(pub_var.substr(cod,11,4));
                else txt_for_code.setText(pub_var.substr(cod,6,4));
                txt_for_name.setText(" "+pub_var.name_hesab);
                pub_var.temp_str=cod;
                if (pub_var.temp_str.trim().length()!=0) {
                  // A code whose first four characters trim to 0 counts as no selection:
                  // pub_var.temp_str and both seller fields are cleared and focus stays on the
                  // seller code.
                  if (pub_var.substr(pub_var.temp_str.trim(),1,4).trim().compareToIgnoreCase("0")==0) {
                    pub_var.temp_str="";
                    item_no=8;txt_for_code.setText(" ");txt_for_code.requestFocus(true);
                    txt_for_name.setText("");
                  } else {
                    item_no=2;txt_for_code.setBackground(Color.white);
                    txt_nam.setBackground(java.awt.Color.yellow.darker());
                    txt_nam.requestFocus(true);
                  }
                }
              }
              break;
            }
        }
    });
    // Same validation as F2, but on failure focus goes back to the code field.
    butt_sabt.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          sw=false;
          test_aghlam();
          if (sw) exit_proc(0);
          else {
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no=1;
          }
        }
    });
    butt_enseraf.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          exit_proc(1);
        }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          // Closing by the title bar takes the cancel path, so nothing is saved.
          exit_proc(1);
        }
        // Runs on each activation, including the first show and each return from a message box or
        // picker, and highlights and focuses the field named by item_no; with the initial item_no
        // of 2 the dialog opens on the name field.
        public void windowActivated(WindowEvent e) {
          switch (item_no) {
            case 1:
              txt_cod.setBackground(java.awt.Color.yellow.darker());
              txt_cod.requestFocus(true);
              break;
            case 2:
              txt_nam.requestFocus(true);
              txt_nam.setBackground(java.awt.Color.yellow.darker());
              break;
            case 3:
              txt_adr.requestFocus(true);
              txt_adr.setBackground(java.awt.Color.yellow.darker());
              break;
            case 4:
              txt_tel.requestFocus(true);
              txt_tel.setBackground(java.awt.Color.yellow.darker());
              break;
            case 5:
              txt_fax.requestFocus(true);
              txt_fax.setBackground(java.awt.Color.yellow.darker());
              break;
            case 6:
              txt_ostan.requestFocus(true);
              txt_ostan.setBackground(java.awt.Color.yellow.darker());
              break;
            case 7:
              txt_shahr.requestFocus(true);
              txt_shahr.setBackground(java.awt.Color.yellow.darker());
              break;
            case 8:
              txt_for_code.requestFocus(true);
              txt_for_code.setBackground(java.awt.Color.yellow.darker());
              break;
          }
        }
    });

  }
  /**
   * 1-based substring of tol characters: substr("ABCDEFG",2,3) runs substring(1,4) and returns
   * "BCD"; it throws when beg+tol-1 exceeds the length.
   */
  static String substr(String in, int beg, int tol) {
    return in.substring(beg-1,beg+tol-1);
  }
  /**
   * Sets sw to true, then back to false for each required field that is empty after trimming:
   * code, name, phone, the fax field and the ostan field; address, city and seller are optional.
   * Every missing field except the code shows its own message, so several boxes can appear before
   * the caller's summary message.
   */
  void test_aghlam() {
    sw=true;
    if (txt_cod.getText().trim().length()==0)  sw=false;
    if (txt_nam.getText().trim().length()==0) {
      sw=false; JOptionPane.showMessageDialog(null," نام تعریف نشده ");
    }
    if (txt_tel.getText().trim().length()==0) {
      JOptionPane.showMessageDialog(null,"تلفن تعریف نشده  ");
      sw=false;
    }
    if (txt_fax.getText().trim().length()==0) {
      JOptionPane.showMessageDialog(null,"کد ملی تعریف نشده   ");
      sw=false;
    }
    if (txt_ostan.getText().trim().length()==0) {
      JOptionPane.showMessageDialog(null,"شماره کارت تعریف نشده");
      sw=false;
    }
  }
  /**
   * A kodom of 0 saves and then closes, and any other value just closes. Two save checks return
   * early and leave the dialog open: a duplicate code and a seller code that is not an integer.
   */
  final void exit_proc(int kodom) {
    int x=0;
    try {
      if (kodom==0 ) { //new
        // Duplicates are looked for only when a moin is being added, and only in the moin column
        // of the rows in qs_new.
        if (moin_cod==0) {
          boolean s=false;
          // t comes from the trimmed code, so 8 followed by a space parses as 8.
          int t=Integer.valueOf(txt_cod.getText().trim());
          qs_new.first();
          while (qs_new.inBounds()) {
            if (qs_new.getInt("moin")==t) {s=true; JOptionPane.showMessageDialog(null,"این مورد تکراری میباشد");break;}
            qs_new.next();
          }qs_new.first();if (s) return;
        }
        int for_code;
        try {
          // An empty seller field is stored as 0; text that is not an integer stops the save with
          // a message and puts focus on the seller field.
          for_code=txt_for_code.getText().trim().length()==0 ? 0 : Integer.valueOf(txt_for_code.getText().trim()).intValue();
        } catch (NumberFormatException nfe) {
          JOptionPane.showMessageDialog(null,"کد فروشنده نامعتبر میباشد");
          item_no=8;txt_for_code.requestFocus(true);
          return;
        }
        // last() before insertRow(false) places the new row after the current last one, and the
        // setters below fill it until saveChanges.
        qs_new.last();qs_new.insertRow(false);
        // Shared flag set to 1 once a new row has been started, for code outside this dialog to
        // read.
        pub_var.new_upd_del=1;
        // A moin row gets taf 0; a taf row takes its code from the field and sits under the given
        // kol and moin.
        if (moin_cod==0) {
          qs_new.setInt("kol",kol_cod);
          qs_new.setInt("moin",Integer.valueOf(txt_cod.getText().trim()).intValue());
          qs_new.setInt("taf",0);
        } else {
          qs_new.setInt("kol",kol_cod);
          qs_new.setInt("moin",moin_cod);
          qs_new.setInt("taf",Integer.valueOf(txt_cod.getText().trim()).intValue());
        }
        // The name goes through pub_var.dorost before storing, and the seven SQL rows below use
        // the same transform.
        qs_new.setString("name",pub_var.dorost(txt_nam.getText().trim()));
        qs_new.setString("vahed"," ");
        qs_new.setString("adr",txt_adr.getText().trim());
        qs_new.setString("tel",txt_tel.getText().trim());
        qs_new.setString("fax",txt_fax.getText().trim());
        qs_new.setString("ostan",txt_ostan.getText().trim());
        qs_new.setString("shahr",txt_shahr.getText().trim());
        qs_new.setInt("for_code",for_code);
        qs_new.setString("for_name",txt_for_name.getText().trim());
        // Every quantity and balance column of a new account starts at zero, and the text columns
        // vahed and sod_zian hold a single space.
        qs_new.setFloat("mojodi",0);
        qs_new.setFloat("kharid",0);
        qs_new.setFloat("forosh",0);
        qs_new.setString("sod_zian"," ");
        qs_new.setInt("goroh",0);
        qs_new.setBigDecimal("mab_bes",new BigDecimal(0));
        qs_new.setBigDecimal("mab_bed",new BigDecimal(0));
        qs_new.setBigDecimal("mand_bes",new BigDecimal(0));
        qs_new.setBigDecimal("mand_bed",new BigDecimal(0));
        // saveChanges writes the row to the database; the SQL inserts below run only if it returns
        // without throwing.
        qs_new.saveChanges();
        if (moin_cod==0 && pub_var.mazrae!=1) { // a new moin also gets its seven detail accounts (taf 1..7)
          // These rows go straight to the database through pub_var.stmt_data rather than through
          // qs_new. Each carries the new moin code, a taf from 1 to 7 and the account name
          // followed by a fixed suffix, and columns outside the list get the table's defaults.
          pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+
          kol_cod+","+
          Integer.valueOf(txt_cod.getText().trim()).intValue()+",1,'"+
          pub_var.dorost(txt_nam.getText().trim())+" - کالا - نقدی',' ',0,0,0,' ',' ',' ',0,"+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+
          ")");
          pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+
          kol_cod+","+
          Integer.valueOf(txt_cod.getText().trim()).intValue()+",2,'"+
          pub_var.dorost(txt_nam.getText().trim())+" - کالا - چکی',' ',0,0,0,' ',' ',' ',0,"+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+
          ")");
          pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+
          kol_cod+","+
          Integer.valueOf(txt_cod.getText().trim()).intValue()+",3,'"+
          pub_var.dorost(txt_nam.getText().trim())+" - کامیون',' ',0,0,0,' ',' ',' ',0,"+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+
          ")");
          pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+
          kol_cod+","+
          Integer.valueOf(txt_cod.getText().trim()).intValue()+",4,'"+
          pub_var.dorost(txt_nam.getText().trim())+" - امانی',' ',0,0,0,' ',' ',' ',0,"+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+
          ")");
          pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+
          kol_cod+","+
          Integer.valueOf(txt_cod.getText().trim()).intValue()+",5,'"+
          pub_var.dorost(txt_nam.getText().trim())+" - مانده از قبل',' ',0,0,0,' ',' ',' ',0,"+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+
          ")");
          pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+
          kol_cod+","+
          Integer.valueOf(txt_cod.getText().trim()).intValue()+",6,'"+
          pub_var.dorost(txt_nam.getText().trim())+" - بلاتکلیف',' ',0,0,0,' ',' ',' ',0,"+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+
          ")");
          pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+
          kol_cod+","+
          Integer.valueOf(txt_cod.getText().trim()).intValue()+",7,'"+
          pub_var.dorost(txt_nam.getText().trim())+" - برگشتی',' ',0,0,0,' ',' ',' ',0,"+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+","+
          new BigDecimal(0)+
          ")");
        }
      } ///// end of save
    } catch (Exception ex) {
      // On any failure the message is shown and the dialog closed; rows already written by
      // saveChanges or by earlier inserts are not reversed here.
      JOptionPane.showMessageDialog(null,ex.getMessage());
      inee.setVisible(false);
      inee.dispose();
    }
    // Normal end of both the save and the cancel path: the dialog is hidden and disposed.
    inee.setVisible(false);
    inee.dispose();
    System.gc();
  }
}
