/*
 * Edits one record held in the current row of a QueryDataSet inside a modal dialog. read_art
 * copies the row into text fields, jbInit lays the fields out and wires their keys, and exit_proc
 * writes the fields back. The user moves through the fields with Enter in a fixed cycle. item_no
 * remembers the active field so windowActivated can give it focus and the highlight again. F2 or
 * the save button runs test_aghlam before saving, while Esc, the cancel button or closing the
 * window close without saving. On save, a changed seller code also rewrites visit_hes and
 * visit_nam in the forosh table through the connection held in pub_var.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;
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
 * Results from the lookup windows it opens come back only through static fields of pub_var. Those
 * windows are created modal, so setVisible blocks, and the pub_var fields read right after it
 * already hold whatever the lookup left there.
 */
public class def_bedehkar_upd extends JDialog{
  NumberFormat nf=NumberFormat.getInstance();

      /**
       * Result flag of test_aghlam. Every save path clears it, calls test_aghlam, and saves only
       * if the flag comes back true.
       */
      boolean sw=false;
      /**
       * Reference to this dialog that exit_proc uses to hide and dispose it.
       */
      JDialog inee=this;
      /**
       * Seller code as loaded by read_art. exit_proc compares the edited seller code with it to
       * decide whether the forosh rows need updating.
       */
      int lfor=0;
      JLabel      jLabel1  = new JLabel();
      JTextField  txt_cod  = new JTextField(" ");
      JLabel      jLabel2  = new JLabel();
      JTextField  txt_nam  = new JTextField(" ");
      JLabel      jLabel3  = new JLabel();
      JTextField  txt_adr  = new JTextField(" ");
      JLabel      jLabel4  = new JLabel();
      JTextField  txt_tel  = new JTextField(" ");
      JLabel      jLabel5  = new JLabel();
      JTextField  txt_fax  = new JTextField(" ");
      JLabel      jLabel6  = new JLabel();
      JTextField  txt_ostan  = new JTextField(" ");
      JLabel      jLabel7  = new JLabel();
      JTextField  txt_shahr  = new JTextField(" ");
      JLabel      jLabel8  = new JLabel();
      JTextField  txt_for_code  = new JTextField(" ");
      JLabel      jLabel9  = new JLabel();
      JTextField  txt_for_name  = new JTextField(" ");
      JButton     butt_enseraf   = new JButton("انصراف = Esc");
      JButton     butt_sabt   = new JButton("ثبت = F2");
      /**
       * Dataset whose current row is edited in place. read_art reads this row, and exit_proc
       * writes to the same row and then calls saveChanges.
       */
      QueryDataSet qs_new;
      code_pars cp=new code_pars();
      /**
       * Number of the field that has the focus: 2 txt_nam, 3 txt_adr, 4 txt_tel, 5 txt_fax, 6
       * txt_ostan, 7 txt_shahr, 8 txt_for_code. It starts at 2, so the name field is active when
       * the dialog first appears.
       */
      int item_no=2;
      /**
       * Codes passed in by the caller. A moin_cod of zero means the edited code lives in the moin
       * column with taf 0. Otherwise the edited code lives in taf under this kol and moin.
       */
      int kol_cod=0;
      int moin_cod=0;
      int min_cod=0;
  /**
   * read_art runs before jbInit, so the fields already hold the row's values when jbInit sets each
   * caret from the trimmed text length. If jbInit throws, the message is shown and pack is
   * skipped, but the constructor still returns the dialog.
   */
  public def_bedehkar_upd(Frame frame, String title,boolean modal,QueryDataSet qs,int tkol,int tmoi) {
    super(frame, title, modal);
    kol_cod=tkol;
    moin_cod=tmoi;
    qs_new=qs;
    read_art();
    try {
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }
  }
  /**
   * Lays out the form on an absolute XYLayout and attaches all key, button and window handlers.
   * Each text field gets the same color, font, border and orientation treatment, with its Persian
   * caption to its right.
   */
  private void jbInit() throws Exception {
      this.getContentPane().setBackground(pub_var.abi_brith);
      jLabel1.setText(" کد");
      jLabel1.setForeground(Color.white);
      jLabel1.setFont(pub_var.times_plain20);
      jLabel1.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_cod.setFont(pub_var.adad23);
      txt_cod.setCaretPosition(txt_cod.getText().trim().length());
      // Read-only, so exit_proc always writes back the code that read_art put here.
      txt_cod.setEditable(false);
      txt_cod.setBackground(pub_var.tosi);
      txt_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));
      txt_cod.applyComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
      jLabel2.setText(" نام");
      jLabel2.setForeground(Color.white);
      jLabel2.setFont(pub_var.times_plain20);
      jLabel2.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_nam.setBackground(pub_var.tosi);
      txt_nam.setFont(pub_var.farsi20);
      txt_nam.setCaretPosition(txt_nam.getText().trim().length());
      txt_nam.setOpaque(true);
      txt_nam.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_nam.setBorder(BorderFactory.createLineBorder(Color.black,1));
      jLabel3.setText(" ادرس");
      jLabel3.setForeground(Color.white);
      jLabel3.setFont(pub_var.times_plain20);
      jLabel3.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_adr.setBackground(pub_var.tosi);
      txt_adr.setFont(pub_var.farsi20);
      txt_adr.setCaretPosition(txt_adr.getText().trim().length());
      txt_adr.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_adr.setBorder(BorderFactory.createLineBorder(Color.black,1));
      jLabel4.setText(" تلفن");
      jLabel4.setForeground(Color.white);
      jLabel4.setFont(pub_var.times_plain20);
      jLabel4.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_tel.setBackground(pub_var.tosi);
      txt_tel.setFont(pub_var.farsi20);
      txt_tel.setCaretPosition(txt_tel.getText().trim().length());
      txt_tel.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_tel.setBorder(BorderFactory.createLineBorder(Color.black,1));
      jLabel5.setText(" کد ملی");
      jLabel5.setForeground(Color.white);
      jLabel5.setFont(pub_var.times_plain20);
      jLabel5.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_fax.setBackground(pub_var.tosi);
      txt_fax.setFont(pub_var.farsi20);
      txt_fax.setCaretPosition(txt_fax.getText().trim().length());
      txt_fax.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_fax.setBorder(BorderFactory.createLineBorder(Color.black,1));
      // When pub_var.mazrae is 1, only the captions of the sixth and seventh fields change. The
      // fields, the columns they save to and the validation messages stay the same.
      if(pub_var.mazrae==1)
          jLabel6.setText(" شماره عابر");
      else
          jLabel6.setText(" نام استان");
      jLabel6.setForeground(Color.white);
      jLabel6.setFont(pub_var.times_plain20);
      jLabel6.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_ostan.setBackground(pub_var.tosi);
      txt_ostan.setFont(pub_var.farsi20);
      txt_ostan.setCaretPosition(txt_ostan.getText().trim().length());
      txt_ostan.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_ostan.setBorder(BorderFactory.createLineBorder(Color.black,1));
      if(pub_var.mazrae==1)
          jLabel7.setText(" شماره شبا");
      else
         jLabel7.setText(" شهرستان");
     jLabel7.setForeground(Color.white);
      jLabel7.setFont(pub_var.times_plain20);
      jLabel7.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_shahr.setBackground(pub_var.tosi);
      txt_shahr.setFont(pub_var.farsi20);
      txt_shahr.setCaretPosition(txt_shahr.getText().trim().length());
      txt_shahr.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_shahr.setBorder(BorderFactory.createLineBorder(Color.black,1));
      jLabel8.setText(" فروشنده");
      jLabel8.setForeground(Color.white);
      jLabel8.setFont(pub_var.times_plain20);
      jLabel8.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_for_code.setBackground(pub_var.tosi);
      txt_for_code.setFont(pub_var.farsi20);
      txt_for_code.setCaretPosition(txt_for_code.getText().trim().length());
      txt_for_code.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_for_code.setBorder(BorderFactory.createLineBorder(Color.black,1));
      txt_for_name.setBackground(pub_var.tosi);
      txt_for_name.setFont(pub_var.farsi20);
      txt_for_name.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      txt_for_name.setBorder(BorderFactory.createLineBorder(Color.black,1));
      // Icons load from the images folder under pub_var.source_path. If a file is missing,
      // ImageIcon yields an empty image and the button shows only its text.
      butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
      butt_enseraf.setFont(pub_var.times_plain20);
      butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
      butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
      butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
      butt_sabt.setFont(pub_var.times_plain20);
      // XYLayout places each component at a fixed x, y, width and height. Captions sit at x 315
      // and overlap the right end of the wide fields that start at x 10 and run to x 370.
      this.getContentPane().setLayout(new XYLayout(400,400));
      this.getContentPane().add(jLabel1,new XYConstraints(315,  20,130,30));
      this.getContentPane().add(txt_cod,new XYConstraints(280,  20, 87,31));
      this.getContentPane().add(jLabel2,new XYConstraints(315,  70,130,30));
      this.getContentPane().add(txt_nam,new XYConstraints( 10,  70,360,31));
      this.getContentPane().add(jLabel3,new XYConstraints(315, 120,130,30));
      this.getContentPane().add(txt_adr,new XYConstraints( 10, 120,360,31));
      this.getContentPane().add(jLabel4,new XYConstraints(315, 170,130,30));
      this.getContentPane().add(txt_tel,new XYConstraints( 10, 170,360,31));
      this.getContentPane().add(jLabel5,new XYConstraints(315, 220,130,30));
      this.getContentPane().add(txt_fax,new XYConstraints( 10, 220,360,31));
      this.getContentPane().add(jLabel6,new XYConstraints(315, 270,130,30));
      this.getContentPane().add(txt_ostan,new XYConstraints( 10, 270,360,31));
      this.getContentPane().add(jLabel7,new XYConstraints(315, 320,130,30));
      this.getContentPane().add(txt_shahr,new XYConstraints( 10, 320,360,31));
      this.getContentPane().add(jLabel8,new XYConstraints(315, 370,130,30));
      this.getContentPane().add(txt_for_code,new XYConstraints( 280, 370,90,31));
      this.getContentPane().add(txt_for_name,new XYConstraints( 10, 370,250,31));
      this.getContentPane().add(butt_enseraf,new XYConstraints( 20, 430,150,32));
      this.getContentPane().add(butt_sabt,new XYConstraints( 300, 430,130,32));
      // Enter on the name field moves on only when txt_cod is not blank. Because txt_cod is
      // read-only, this depends on read_art having filled it.
      txt_nam.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
                  switch(e.getKeyCode()) {
                  case KeyEvent.VK_ENTER:
                      if(txt_cod.getText().trim().length()==0)
                         return;
                      // Enter moves along the fixed cycle txt_nam, txt_adr, txt_tel, txt_fax,
                      // txt_ostan, txt_shahr, txt_for_code and back to txt_nam. The field being
                      // left turns white, the next one turns dark yellow, and item_no follows so
                      // windowActivated can restore the position.
                      item_no=3;
                      txt_nam.setBackground(Color.white);
                      txt_adr.setBackground(Color.yellow.darker());
                      txt_adr.requestFocus(true);
                  break;
                  case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                  break;
                  case KeyEvent.VK_F2:
                         // Every field repeats this F2 logic: clear sw, validate, then either save
                         // and close, or show a general message. On failure item_no is set to this
                         // field, so windowActivated returns the focus here once the message box
                         // closes and the dialog is active again.
                         sw = false;
                         test_aghlam();
                         if(sw)
                           exit_proc(0);
                         else {
                           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                           item_no=2;
                         }
                  break;
              }
          }
      });
      txt_adr.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
                  switch(e.getKeyCode()) {
                  case KeyEvent.VK_ENTER:
                          item_no=4;
                          txt_adr.setBackground(Color.white);
                          txt_tel.setBackground(Color.yellow.darker());
                          txt_tel.requestFocus(true);
                  break;
                  case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                  break;
                  case KeyEvent.VK_F2:
                         sw = false;
                         test_aghlam();
                         if(sw)
                           exit_proc(0);
                         else {
                           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                           item_no=3;
                         }
                  break;
              }
          }
      });
      txt_tel.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
                  switch(e.getKeyCode()) {
                  case KeyEvent.VK_ENTER:
                          item_no=5;
                          txt_tel.setBackground(Color.white);
                          txt_fax.setBackground(Color.yellow.darker());
                          txt_fax.requestFocus(true);
                  break;
                  case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                  break;
                  case KeyEvent.VK_F2:
                         sw = false;
                         test_aghlam();
                         if(sw)
                           exit_proc(0);
                         else {
                           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                           item_no=4;
                         }
                  break;
              }
          }
      });
      txt_fax.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
                  switch(e.getKeyCode()) {
                  case KeyEvent.VK_ENTER:
                          item_no=6;
                          txt_fax.setBackground(Color.white);
                          txt_ostan.setBackground(Color.yellow.darker());
                          txt_ostan.requestFocus(true);
                  break;
                  case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                  break;
                  case KeyEvent.VK_F2:
                         sw = false;
                         test_aghlam();
                         if(sw)
                           exit_proc(0);
                         else {
                           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                           item_no=5;
                         }
                  break;
              }
          }
      });
      txt_ostan.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
                  switch(e.getKeyCode()) {
                  case KeyEvent.VK_ENTER:
                          item_no=7;
                          txt_ostan.setBackground(Color.white);
                          txt_shahr.setBackground(Color.yellow.darker());
                          txt_shahr.requestFocus(true);
                  break;
                  case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                  break;
                  // pub_var.vahed is cleared before the modal def_vahed window opens. If that
                  // window sets nothing, the field becomes empty rather than taking a value left
                  // over from an earlier lookup.
                  case KeyEvent.VK_F1:
                        pub_var.vahed="";
                        JDialog vaheds=new def_vahed(null,"استان",true);
                        vaheds.setSize(new Dimension(240, 520));
                        vaheds.setLocation(50, 110);
                        vaheds.setVisible(true);
                        vaheds=null;
                        txt_ostan.setText(pub_var.vahed);
                  break;
                  case KeyEvent.VK_F2:
                         sw = false;
                         test_aghlam();
                         if(sw)
                           exit_proc(0);
                         else {
                           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                           item_no=6;
                         }
                  break;
              }
          }
      });
      txt_shahr.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
                  switch(e.getKeyCode()) {
                  case KeyEvent.VK_ENTER:
                      item_no=8;
                      txt_shahr.setBackground(Color.white);
                      txt_for_code.setBackground(Color.yellow.darker());
                      txt_for_code.requestFocus(true);
                  break;
                  case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                  break;
                  // Same lookup as on txt_ostan, with a different title. The result likewise
                  // replaces the field text even when it is empty.
                  case KeyEvent.VK_F1:
                        pub_var.vahed="";
                        JDialog vaheds=new def_vahed(null,"شهرستان",true);
                        vaheds.setSize(new Dimension(240, 520));
                        vaheds.setLocation(50, 110);
                        vaheds.setVisible(true);
                        vaheds=null;
                        txt_shahr.setText(pub_var.vahed);
                  break;
                  case KeyEvent.VK_F2:
                         sw = false;
                         test_aghlam();
                         if(sw)
                           exit_proc(0);
                         else {
                           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                           item_no=7;
                         }
                  break;
              }
          }
      });
      txt_for_code.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
                  String cod;
                  switch(e.getKeyCode()) {
                  case KeyEvent.VK_ENTER:
                     // The lookup code comes from pub_var.vaseteh. When vaseteh is longer than 8
                     // characters, its first 10 characters are joined straight to the typed code.
                     // Otherwise its first 4 are joined as prefix-code-0, so vaseteh "2100" with
                     // typed "15" gives "2100-15-0".
                     if(pub_var.vaseteh.length()>8)
                          cod=pub_var.substr(pub_var.vaseteh, 1, 10)+txt_for_code.getText().trim();
                      else
                          cod=pub_var.substr(pub_var.vaseteh, 1, 4)+"-"+txt_for_code.getText().trim()+"-0";
                      // The name shown comes from pub_var.name_hesab as it stands after
                      // standard_check_name returns. The typed seller code itself is left as
                      // entered.
                      cod=cp.standard_check_name(cod);
                      txt_for_name.setText(" "+pub_var.name_hesab);
                      item_no=2;
                      txt_for_code.setBackground(Color.white);
                      txt_nam.setBackground(Color.yellow.darker());
                      txt_nam.requestFocus(true);
                  break;
                  case KeyEvent.VK_ESCAPE:
                        exit_proc(1);
                  break;
                  case KeyEvent.VK_F1:
                      pub_var.kol_nam="";
                      pub_var.moin_nam="";
                      // The lookup window is placed 900 pixels left of the screen's right edge, at
                      // y 80.
                      int x=pub_var.Scr_Size.width-900;
                      JDialog hes1=new def_kala(null,"Issue Voucher",true,true,pub_var.kol_nam,pub_var.moin_nam,0);
                      hes1.setSize(new Dimension(750, 650));
                      hes1.setFont(pub_var.times_bold16);
                      hes1.setLocation(x, 80);
                      hes1.setVisible(true);
                      hes1=null;
                      // If kol_cod is still zero when the lookup closes, nothing was chosen and
                      // the seller fields are left unchanged. Otherwise kol, moin and taf are
                      // joined with dashes, so 21, 5 and 0 give "21-5-0", and the result is passed
                      // to standard_check_name.
                      if(pub_var.kol_cod!=0){
                          cod=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+
                             Integer.toString(pub_var.moin_cod).toString().trim()+"-"+
                             Integer.toString(pub_var.taf_cod).toString().trim();
                          cod=cp.standard_check_name(cod);
                          // The 4 characters copied into the field start at position 11 when a taf
                          // code was chosen and at position 6 when taf is zero.
                          if(pub_var.taf_cod!=0)
                              txt_for_code.setText(pub_var.substr(cod, 11, 4));
                          else
                              txt_for_code.setText(pub_var.substr(cod, 6, 4));
                          txt_for_name.setText(" "+pub_var.name_hesab);
                          pub_var.temp_str=cod;
                          if(pub_var.temp_str.trim().length()!=0){
                              // If the first 4 characters of the standardized code trim to "0",
                              // the choice is rejected. Both seller fields are cleared, item_no
                              // stays on the seller field, and this break leaves the switch
                              // without moving on to the name field.
                              if(pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0")==0){
                                  pub_var.temp_str="";
                                  item_no=8;
                                  txt_for_code.setText(" ");
                                  txt_for_code.requestFocus(true);
                                  txt_for_name.setText("");
                                  break;
                              }
                              item_no=2;
                              txt_for_code.setBackground(Color.white);
                              txt_nam.setBackground(Color.yellow.darker());
                              txt_nam.requestFocus(true);
                          }
                      }
                  break;
                  case KeyEvent.VK_F2:
                         sw = false;
                         test_aghlam();
                         if(sw)
                           exit_proc(0);
                         else {
                           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                           item_no=8;
                         }
                  break;
              }
          }
      });
      // The save button follows the F2 logic, but on failure it always sends the focus back to the
      // name field.
      butt_sabt.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
                sw = false;
                test_aghlam();
                if(sw)
                  exit_proc(0);
                else {
                  JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  item_no=2;
                }
          }
      });
      butt_enseraf.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              exit_proc(1);
          }
      });
      // Closing the window also goes through exit_proc(1), so it never saves.
      this.addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e){
              exit_proc(1);
          }
          // Runs each time the dialog becomes active, including its first showing and after a
          // message box or lookup window closes. It puts the focus and the dark yellow highlight
          // on the field numbered by item_no. An item_no outside 1 to 8 changes nothing.
          public void windowActivated(WindowEvent e) {
            switch(item_no) {
              case 1:
                    txt_cod.setBackground(Color.yellow.darker());
                    txt_cod.requestFocus(true);
                    break;
              case 2:
                      txt_nam.requestFocus(true);
                      txt_nam.setBackground(Color.yellow.darker());
                      break;
              case 3:
                      txt_adr.requestFocus(true);
                      txt_adr.setBackground(Color.yellow.darker());
                      break;
              case 4:
                      txt_tel.requestFocus(true);
                      txt_tel.setBackground(Color.yellow.darker());
                      break;
              case 5:
                      txt_fax.requestFocus(true);
                      txt_fax.setBackground(Color.yellow.darker());
                      break;
              case 6:
                      txt_ostan.requestFocus(true);
                      txt_ostan.setBackground(Color.yellow.darker());
                      break;
              case 7:
                      txt_shahr.requestFocus(true);
                      txt_shahr.setBackground(Color.yellow.darker());
                      break;
              case 8:
                      txt_for_code.requestFocus(true);
                      txt_for_code.setBackground(Color.yellow.darker());
                      break;
            }
          }
        });
  }
  /**
   * 1-based substring of tol characters starting at position beg: substr("abcdef", 2, 3) calls
   * substring(1, 4) and returns "bcd". Throws StringIndexOutOfBoundsException when beg is below 1
   * or the range runs past the end of in.
   */
  static String substr(String in,int beg,int tol) {
      return in.substring(beg-1,beg+tol-1);
  }
  /**
   * Sets sw to true, then clears it for each required field that is blank after trimming: txt_cod,
   * txt_nam, txt_tel, txt_fax and txt_ostan. txt_adr, txt_shahr and the seller fields are not
   * checked. Each blank field except the code shows its own message, so several can appear in a
   * row, while a blank code clears sw without a message.
   */
  void test_aghlam(){
      sw=true;
      if(txt_cod.getText().trim().length()==0)
          sw = false;
      if(txt_nam.getText().trim().length()==0){
          sw = false;
          JOptionPane.showMessageDialog(null," نام تعریف نشده ");
      }
      if(txt_tel.getText().trim().length()==0){
          JOptionPane.showMessageDialog(null,"تلفن تعریف نشده  ");
          sw = false;
      }
      if(txt_fax.getText().trim().length()==0){
          JOptionPane.showMessageDialog(null,"کد ملی تعریف نشده   ");
          sw = false;
      }
      if(txt_ostan.getText().trim().length()==0){
          JOptionPane.showMessageDialog(null,"شماره کارت تعریف نشده");
          sw = false;
      }
  }
  // kodom 0 saves the record before closing; any other value just closes
  final void exit_proc(int kodom){
      int x=0;
      // All writes below go to the dataset's current row, the same row read_art loaded, and
      // saveChanges then posts that row. The forosh updates run afterwards on pub_var's
      // connection, so an error there comes after the dataset row has already been saved.
      try{
          if(kodom==0){
              // With moin_cod zero, the code goes into moin and taf is fixed at 0. Otherwise kol
              // and moin come from the caller and the code goes into taf. For kol 21, moin 0 and
              // code 7, the row gets kol 21, moin 7 and taf 0.
              if(moin_cod==0){
                  qs_new.setInt("kol",kol_cod);
                  // Integer.valueOf throws on blank or non-numeric text. The catch below then
                  // shows the error and closes the dialog, and if the throw comes before saveChanges
                  // the row is not saved.
                  qs_new.setInt("moin",Integer.valueOf(txt_cod.getText().trim()).intValue());
                  qs_new.setInt("taf",0);
              }
              else{
                  qs_new.setInt("kol",kol_cod);
                  qs_new.setInt("moin",moin_cod);
                  qs_new.setInt("taf",Integer.valueOf(txt_cod.getText().trim()).intValue());
              }
              // The name passes through pub_var.dorost before it is stored. The other text fields
              // are stored trimmed, exactly as typed.
              qs_new.setString("name",pub_var.dorost(txt_nam.getText().trim()));
              // The vahed column is overwritten with a single space on every save.
              qs_new.setString("vahed"," ");
              qs_new.setString("adr",txt_adr.getText().trim());
              qs_new.setString("tel",txt_tel.getText().trim());
              qs_new.setString("fax",txt_fax.getText().trim());
              qs_new.setString("ostan",txt_ostan.getText().trim());
              qs_new.setString("shahr",txt_shahr.getText().trim());
              // The seller code must also parse as an integer. read_art fills this field from an
              // int column, so it always parses if the user leaves it untouched.
              qs_new.setInt("for_code",Integer.valueOf(txt_for_code.getText().trim()).intValue());
              qs_new.setString("for_name",txt_for_name.getText().trim());
              qs_new.saveChanges();
              String lcod="";
              String ncod="";
              String lnam="";
              String nnam="";
              // sah is the record's own code in kol-code-0 form, passed through cp.standard. For
              // kol 21 and code 7 it starts as "21-7-0", and its first 10 characters select the
              // forosh rows to update.
              String sah=kol_cod+"-"+txt_cod.getText().trim()+"-0";
              sah=cp.standard(sah);
              // lcod and ncod are built only when the seller code has changed. They use the same
              // vaseteh prefix rule as the Enter handler of txt_for_code, with lcod built from the
              // old code lfor and ncod from the new one.
              if(lfor!=Integer.valueOf(txt_for_code.getText().trim()).intValue()){
                  if(pub_var.vaseteh.length()>8){
                      lcod=pub_var.substr(pub_var.vaseteh, 1, 10)+lfor;
                      ncod=pub_var.substr(pub_var.vaseteh, 1, 10)+txt_for_code.getText().trim();
                  }
                  else{
                      lcod=pub_var.substr(pub_var.vaseteh, 1, 4)+"-"+lfor+"-0";
                      ncod=pub_var.substr(pub_var.vaseteh, 1, 4)+"-"+txt_for_code.getText().trim()+"-0";
                  }
              }
              // lnam and nnam each take pub_var.name_hesab right after the matching
              // standard_check_name call, so each holds the name current at that moment. Only ncod
              // and nnam are written to forosh.
              lcod=cp.standard_check_name(lcod);
              lnam=pub_var.name_hesab;
              ncod=cp.standard_check_name(ncod);
              nnam=pub_var.name_hesab;
              // Both updates run only when the seller code was changed. They touch
              // every forosh row whose saheb_hes starts with the same 10 characters as sah.
              String sx="update forosh set visit_hes=?"+
                      "  where  substring(saheb_hes from 1 for 10)=?";
              String sy="update forosh set visit_nam=?"+
                      "  where  substring(saheb_hes from 1 for 10)=?";
              // The new code, the new name and the 10-character key are bound as statement
              // parameters rather than concatenated into the SQL text.
              if(lfor!=Integer.valueOf(txt_for_code.getText().trim()).intValue()){
              PreparedStatement psx=pub_var.stmt_data.getConnection().prepareStatement(sx);
              psx.setString(1,ncod);
              psx.setString(2,pub_var.substr(sah,1,10));
              psx.execute();
              psx.close();
              PreparedStatement psy=pub_var.stmt_data.getConnection().prepareStatement(sy);
              psy.setString(1,nnam);
              psy.setString(2,pub_var.substr(sah,1,10));
              psy.execute();
              psy.close();
              }
              // new_upd_del is set only once every save step above has finished.
              pub_var.new_upd_del=1;
          }
      }
      catch (Exception ex){
           // Any exception in the save path ends up here; its message is shown and the dialog closes.
           JOptionPane.showMessageDialog(null,ex.getMessage());
           inee.setVisible(false);
           inee.dispose();
      }
      // Hide and dispose run on every path: after a save, after a plain close, and after the catch
      // block.
      inee.setVisible(false);
      inee.dispose();
      System.gc();
  }
  /**
   * Copies the current row of qs_new into the fields, so the dataset must already be on the record
   * to edit. Integer columns are shown by joining them with an empty string, so a zero code shows
   * as "0". lfor keeps the loaded seller code for the change test in exit_proc.
   */
  private void read_art() {
      // Uses the same moin_cod test as exit_proc to pick the code column, so loading and saving
      // always use the same column.
      txt_cod.setText((moin_cod==0 ? qs_new.getInt("moin") : qs_new.getInt("taf"))+"");
      txt_nam.setText(qs_new.getString("name"));
      txt_adr.setText(qs_new.getString("adr"));
      txt_tel.setText(qs_new.getString("tel"));
      txt_fax.setText(qs_new.getString("fax"));
      txt_ostan.setText(qs_new.getString("ostan"));
      txt_shahr.setText(qs_new.getString("shahr"));
      txt_for_code.setText(qs_new.getInt("for_code")+"");
      lfor=qs_new.getInt("for_code");
      txt_for_name.setText(qs_new.getString("for_name"));
  }
}
