/*
 * Collects one new record (an operator code with its looked-up name, a stage name, begin and end
 * dates, a computed duration and a description) and appends it to a caller-supplied QueryDataSet.
 * Enter moves focus through the fields in a fixed order, and item_no records which field is
 * current so that reactivating the window can restore it. The two date fields build their text
 * piece by piece into a yyyy/mm/dd shape, and once both are complete the duration between them is
 * filled in. F2 or the save button checks the required fields and then calls exit_proc(1), which
 * writes the row together with the codes given to the constructor. The account lookups exchange
 * values through the static fields of pub_var.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.peigam;
import date_tools.tole;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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

/**
 * Modal or modeless entry dialog whose whole flow is wired up in jbInit; the caller passes the
 * target dataset and the key values that every saved row carries.
 */
public class def_evid_new extends JDialog {
    NumberFormat nf=NumberFormat.getInstance();
    /**
     * Result flag of test_aghlam; each save path clears it, calls test_aghlam and reads it
     * straight away, so it holds no meaning between saves.
     */
    boolean sw =false;
    /**
     * Lets the listener code and exit_proc reach the dialog itself when hiding and disposing it.
     */
    JDialog inee=this;
    JLabel jLabel1 = new JLabel();
    /**
     * The text fields start as a single space, so trim() gives length 0 and they count as empty,
     * while setCaretPosition(1) in jbInit stays within the one-character text.
     */
    JTextField txt_cod = new JTextField(" ");
    JLabel lbl_nam = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField txt_nam = new JTextField(" ");
    JLabel jLabel3 = new JLabel();
    JTextField txt_begin = new JTextField(" ");
    JLabel jLabel4 = new JLabel();
    JTextField txt_end = new JTextField(" ");
    JLabel jLabel5 = new JLabel();
    JTextField txt_modat = new JTextField(" ");
    JLabel jLabel6 = new JLabel();
    JTextField txt_ejra = new JTextField(" ");
    JButton butt_enseraf=new JButton("انصراف = Esc");
    JButton butt_sabt=new JButton ("ثبت = F2");
    /**
     * Owned by the caller; exit_proc only appends a row to it and saves, and never reads it
     * otherwise.
     */
    QueryDataSet qs_new;


    code_pars cp=new code_pars();
    /**
     * Index of the field that has focus: 1 code, 2 stage name, 3 begin date, 4 end date, 5
     * description; windowActivated uses it to restore focus and the highlight.
     */
    int item_no=1;
    /**
     * kol_cod, moin_cod, new_scan_num and kha_dakhel are copied from the constructor unchanged and
     * written into the kol, factno, scan_nom and kharej_dakhel columns of the new row.
     */
    int kol_cod=0;
    int moin_cod=0;
    int min_cod=0;
    int new_scan_num=0;
    code_pars cod_pars=new code_pars();
    int kha_dakhel=0;
    /**
     * Reused for every duration calculation; only its tole_shamsi result is used, written as text
     * into txt_modat.
     */
    tole modat=new tole(0, 0, 0, 0, 0, 0);
    /**
     * The constructor stores the row keys and the dataset before jbInit runs, so the listeners it
     * registers can rely on them.
     */
    public def_evid_new(Frame owner, String title, boolean modal, QueryDataSet qs,int tkol,int tmoi,int new_scan_nom,int kharej_dakhel) {
       super(owner, title, modal);
       kol_cod=tkol;
       moin_cod=tmoi;
       new_scan_num=new_scan_nom;
       kha_dakhel=kharej_dakhel;
       qs_new=qs;
     try  {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception exception) {
       // A failure while building the UI is only reported; the dialog is still returned to the
       // caller, possibly only partly laid out.
       JOptionPane.showMessageDialog(null, exception.getMessage());
    }
  }

  private void jbInit() throws Exception
  {

     getContentPane().setBackground(pub_var.abi_brith);
     jLabel1.setText(" کد متصدی");
     jLabel1.setForeground(Color.white);
     jLabel1.setFont(pub_var.times_plain20);
     jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_cod.setFont(pub_var.adad23);
     // The trimmed text is empty at this point, so the caret goes to position 0.
     txt_cod.setCaretPosition(txt_cod.getText().trim().length());
     txt_cod.setBackground(pub_var.tosi);
     txt_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));
     txt_cod.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
      lbl_nam.setForeground(Color.white);
      lbl_nam.setFont(pub_var.times_bold17);
      lbl_nam.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      lbl_nam.setBorder(BorderFactory.createLineBorder(Color.black,1));
      jLabel2.setText(" نام مرحله");
      jLabel2.setForeground(Color.white);
      jLabel2.setFont(pub_var.times_plain20);
      jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_nam.setBackground(pub_var.tosi);
     txt_nam.setFont(pub_var.farsi20);
     txt_nam.setCaretPosition(txt_nam.getText().trim().length());
     txt_nam.setOpaque(true);
     txt_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_nam.setBorder(BorderFactory.createLineBorder(Color.black,1));
      jLabel3.setText(" تاریخ شروع");
      jLabel3.setForeground(Color.white);
      jLabel3.setFont(pub_var.times_plain20);
      jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      txt_begin.setBackground(pub_var.tosi);
      txt_begin.setFont(pub_var.farsi20);
      txt_begin.setCaretPosition(1);
      txt_begin.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      txt_begin.setBorder(BorderFactory.createLineBorder(Color.black,1));
      jLabel4.setText(" تاریخ پایان");
      jLabel4.setForeground(Color.white);
      jLabel4.setFont(pub_var.times_plain20);
      jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      txt_end.setBackground(pub_var.tosi);
      txt_end.setFont(pub_var.farsi20);
      txt_end.setCaretPosition(1);
      txt_end.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      txt_end.setBorder(BorderFactory.createLineBorder(Color.black,1));
      jLabel5.setText(" مدت کار");
      jLabel5.setForeground(Color.white);
      jLabel5.setFont(pub_var.times_plain20);
      jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      txt_modat.setBackground(pub_var.tosi);
      txt_modat.setFont(pub_var.farsi20);
      txt_modat.setCaretPosition(1);
      txt_modat.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      txt_modat.setBorder(BorderFactory.createLineBorder(Color.black,1));
      // Read-only because its value comes only from the duration computed in the end-date handler.
      txt_modat.setEditable(false);
     jLabel6.setText("شرح اجراء");
     jLabel6.setForeground(Color.white);
     jLabel6.setFont(pub_var.times_plain20);
     jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_ejra.setBackground(pub_var.tosi);
     txt_ejra.setFont(pub_var.farsi20);
     txt_ejra.setCaretPosition(1);
     txt_ejra.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_ejra.setBorder(BorderFactory.createLineBorder(Color.black,1));
      butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
      butt_enseraf.setFont(pub_var.times_plain20);
      butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
      butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
      butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
      butt_sabt.setFont(pub_var.times_plain20);
     // XYLayout places each component at an absolute x, y, width and height, so moving one field
     // means editing its constraints by hand.
     getContentPane().setLayout(new XYLayout(400, 300));
     getContentPane().add(lbl_nam, new XYConstraints(5, 20, 250, 31));
     getContentPane().add(jLabel1, new XYConstraints(395, 20, 130, 30));
     getContentPane().add(txt_cod, new XYConstraints(270, 20, 150, 31));
     getContentPane().add(jLabel2, new XYConstraints(395, 70, 130, 30));
     getContentPane().add(txt_nam, new XYConstraints(10, 70, 410, 31));
     getContentPane().add(jLabel3, new XYConstraints(395, 120, 130, 30));
     getContentPane().add(txt_begin, new XYConstraints(270, 120, 150, 31));
     getContentPane().add(jLabel4, new XYConstraints(395, 170, 130, 30));
     getContentPane().add(txt_end, new XYConstraints(270, 170, 150, 31));
     getContentPane().add(jLabel5, new XYConstraints(395, 220, 130, 30));
     getContentPane().add(txt_modat, new XYConstraints(270, 220, 150, 31));

     getContentPane().add(jLabel6, new XYConstraints(395, 270, 130, 30));
     getContentPane().add(txt_ejra, new XYConstraints(10, 270, 410, 31));

     getContentPane().add(butt_enseraf, new XYConstraints(20, 430, 150, 32));
     getContentPane().add(butt_sabt, new XYConstraints(400, 430, 130, 32));
//####################   event handler
    txt_cod.addKeyListener(new java.awt.event.KeyAdapter() {
       public void keyPressed(KeyEvent e)
         {
           String cod;
                 switch (e.getKeyCode())
                 {
                    case KeyEvent.VK_ESCAPE :
                    // The shared account code is reset to 0 before closing, so a caller reading
                    // pub_var.kol_cod sees that nothing was chosen.
                    pub_var.kol_cod=0;
                    exit_proc(0);
                    break;
                 case KeyEvent.VK_ENTER:
                   cod="";
                   // The typed code is normalised first; the lookup and the text written back both
                   // use this normalised form.
                   cod=cod_pars.standard(txt_cod.getText());
                   cod_pars.cod_to_name(cod);
                   // The lookup reports its result through pub_var: a non-zero kol_cod together
                   // with a non-blank name_hesab counts as a hit.
                   if (pub_var.kol_cod!=0) {
                     String n=pub_var.name_hesab;
                     // A code with no name clears the field and leaves focus here, so the user has
                     // to type the code again.
                     if (n.trim().length()==0) {
                       txt_cod.setText("");
                       break;
                     }
                     txt_cod.setText(cod);
                     lbl_nam.setText(pub_var.name_hesab);
                     // On a hit, focus moves to the stage name, and item_no follows so that
                     // reactivating the window returns there.
                     item_no=2;
                     txt_cod.setBackground(Color.white) ;
                     txt_nam.setBackground(Color.yellow.darker());
                     txt_nam.requestFocus(true);
                   }
                  break;
                   case KeyEvent.VK_F1:
                 // account picker dialog, pre-filtered by the codes already typed
                 String k="";
                 String m="";
                 // The picker is pre-filtered by the first two groups of the normalised code, read
                 // as four characters from position 1 and from position 6.
                 if (txt_cod.getText().trim().length()!=0) {
                    String cod1=cod_pars.standard(txt_cod.getText());
                    k=pub_var.substr(cod1,1,4);
                    m=pub_var.substr(cod1,6,4);
                    // A group whose value is zero becomes an empty filter, so a code such as all
                    // zeros opens the picker with no filter.
                    if (Integer.valueOf(k.trim()).intValue()==0)
                      k="";
                    if (Integer.valueOf(m.trim()).intValue()==0)
                      m="";
                 }
                 JDialog hes1=new def_kala(null,"Voucher",true,true,k,m,0);
                 hes1.setFont(pub_var.times_bold16);
                 int x=0;
                 // The picker is placed further left the more filters are set: on a screen 1366
                 // wide, x is 686 with none, 516 with only k and 366 with both.
                 x=pub_var.Scr_Size.width-680;
                 if (k.length()!=0 && m.length()==0) {
                   x=pub_var.Scr_Size.width-850;
                 }
                 if (k.length()!=0 && m.length()!=0) {
                   x=pub_var.Scr_Size.width-1000;
                 }
                 hes1.setLocation(x,70);
                 hes1.setVisible(true) ;
                 hes1=null;
                 // The picker is modal, so this line runs only after it closes; a non-zero
                 // pub_var.kol_cod means an account was chosen there.
                 if (pub_var.kol_cod!=0) {
                   // The three chosen codes are joined with hyphens (kol 12, moin 3, taf 7 give
                   // "12-3-7") and then put into the standard form by standard_check_name.
                   String code=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+
                       Integer.toString(pub_var.moin_cod).toString().trim()+"-"+
                       Integer.toString(pub_var.taf_cod).toString().trim();
                   cod="";
                   cod=cod_pars.standard_check_name(code);
                   txt_cod.setText(cod);
                   lbl_nam.setText(pub_var.name_hesab);
                   item_no=2;
                   txt_cod.setBackground(Color.white) ;
                   txt_nam.setBackground(Color.yellow.darker());
                   txt_nam.requestFocus(true);
                 }
                 break ;
                 case KeyEvent.VK_F2:
                   // F2 behaves the same in every field: save and close if the code and stage name
                   // are filled in, otherwise reset item_no to the code field and warn.
                   sw=false;
                   test_aghlam();
                   if (sw) {
                     exit_proc(1);
                   }
                   else  {
                      item_no=1;
                      JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   }
                 }
         }
     public void keyReleased(KeyEvent e) { }
     });
 // Enter accepts the stage name as it is, with no check, and moves on to the begin date.
 txt_nam.addKeyListener(new java.awt.event.KeyAdapter() {
       public void keyPressed(KeyEvent e)
         {
             switch (e.getKeyCode()) {
               case KeyEvent.VK_ENTER  :
                     txt_nam.setBackground(Color.white) ;
                     item_no=3;
                     txt_begin.setBackground(Color.yellow.darker());
                     txt_begin.requestFocus(true);
               break;
               case KeyEvent.VK_ESCAPE  :
                 pub_var.kol_cod=0;
                 exit_proc(0);
               break;
               case KeyEvent.VK_F2:
                   sw=false;
                   test_aghlam();
                   if (sw) { exit_proc(1);}
                   else  {
                      item_no=1;
                      JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   }
             }
         }
     });

 txt_begin.addKeyListener(new java.awt.event.KeyAdapter() {
       // part: 1 = day, 2 = month, 3 = year, 4 = date complete
       int sal=0,mah=0,roz=0, part=1,temp=0,str_len=0;String m="";
       public void keyPressed(KeyEvent e)
     {
          if (e.getKeyCode()==KeyEvent.VK_ESCAPE) { exit_proc(0);}
          if (e.getKeyCode()==KeyEvent.VK_F2) {
                  sw=false;
                   test_aghlam();
                   if (sw) {
                     exit_proc(1);
                   }
                   else  {
                      item_no=1;
                      JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   }
              }
     // Each Enter handles one date piece: the day first, then the month typed at the start of the
     // text, then the year, which gives yyyy/mm/dd.
     if (e.getKeyCode()==KeyEvent.VK_ENTER) {
        // An empty field or a full 10-character date skips the parsing: the date is taken as it is
        // and focus moves on to the end date.
        if (txt_begin.getText().trim().length()==0 || txt_begin.getText().trim()
            .length()==10) {
         part=4;
         item_no=4;
         txt_begin.setBackground(Color.white) ;
         txt_end.setBackground(Color.yellow.darker());
         txt_end.requestFocus(true);
         // An empty field returns part to 1, so the next entry starts again with the day; a
         // 10-character date leaves part at 4, which no case below handles.
         if (txt_begin.getText().trim().length()==0) { part=1; return; }
        }
        switch (part)
     {
         // Day step: the whole text is read as the day number, and values over 31 clear the field
         // and show a message.
         case 1:
             temp=Integer.valueOf(txt_begin.getText().trim());
             if (temp>31) {
                   txt_begin.setText("");
                   m="بیشتر از";
                   m+=" 31 ";
                   m+="روز مورد قبول نمیباشد";
                   JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                   Conf_dlg.setVisible(true);
                   return;
                 }
                 roz=Integer.valueOf(txt_begin.getText().trim());
                 part=2;
                 // The day is padded to two digits with a leading slash, so "5" becomes "/05" and
                 // "17" becomes "/17".
                 if (roz<10 && txt_begin.getText().trim().length()==1)
                    txt_begin.setText("/0"+txt_begin.getText().trim());
                 else
                   txt_begin.setText("/"+txt_begin.getText().trim());
                 // The key code is changed to Home so that, as the event continues, the caret
                 // moves to the start and the month is typed in front of the slash.
                 e.setKeyCode(KeyEvent.VK_HOME);
                 return;
        case 2:  // az in ja exctructor shoru mishavad part=2 ya 3
            m=txt_begin.getText().trim();
            // str_len is the number of characters typed in front of the three-character "/dd"; for
            // "3/05" it is 1.
            str_len=m.length()-3;mah=0;
            switch (str_len)
              {case 0: break;
               // A one-digit month is padded the same way, so "3/05" becomes "/03/05" and the
               // caret goes back to the start for the year.
               case 1:
                   mah=Integer.valueOf(substr(m,1,1));
                   part=3;
                   txt_begin.setText("/0"+txt_begin.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
               // A two-digit month is checked against 12; "11/05" becomes "/11/05" and "13/05" is
               // refused with a message, its text left unchanged.
               case 2:
                  mah=Integer.valueOf(substr(m,1,2));
                  if (mah>12) {
                    m="تعداد ماه در سال بیشتر از";
                    m+=" 12 ";
                    m+="اشتباه میباشد";
                    JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    return;
                  }
                  part=3;
                  txt_begin.setText("/"+txt_begin.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
                // Three or more characters in front of "/dd" cannot be a month; the message is
                // shown and part stays at 2.
                default:
                  m="تعداد ماه در سال بیشتر از";
                  m+=" 12 ";
                  m+="اشتباه میباشد";
                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                  Conf_dlg.setVisible(true);
              }
        // Case 2 has no break, so it falls into this case unless a month over 12 returns first. Right after a month is accepted
        // the text is 6 chars, str_len is 0, and nothing more happens.
        case 3:
                // str_len is now the number of characters typed in front of the six-character
                // "/mm/dd".
                m=txt_begin.getText().trim();
                str_len=m.length()-6;sal=0;
           switch (str_len) {
               case 0:break;
               // A year of 1 or 3 digits is refused, and part stays at 3 so the user can correct
               // it.
               case 1: case 3:
                  m="سال اشتباه میباشد";
                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                  Conf_dlg.setVisible(true);
                  break;
               // A four-digit year makes the text 10 characters long, so the length check above
               // handles it first; a two-digit year such as "02/03/05" (8 characters) is accepted
               // here.
               case 2: case 4:
                 if (str_len==2)   sal=Integer.valueOf(substr(m, 1, 2));
                 else              sal=Integer.valueOf(substr(m, 1, 4));
                 part=4;
                 item_no=4;
                 txt_begin.setBackground(Color.white) ;
                 txt_end.setBackground(Color.yellow.darker());
                 txt_end.requestFocus(true);
                 break;

               default:
                  JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                  Con_dlg.setVisible(true);
           }
        }
      }
    }
     public void keyTyped(KeyEvent e) { }
     public void keyReleased(KeyEvent e) { }
     });

 // Same piece-by-piece date entry as the begin date, except that item_no becomes 5 and focus moves
 // on to the description.
 txt_end.addKeyListener(new java.awt.event.KeyAdapter() {
       // part: 1 = day, 2 = month, 3 = year, 4 = date complete
       int sal=0,mah=0,roz=0, part=1,temp=0,str_len=0;String m="";

       public void keyPressed(KeyEvent e)
     {
          if (e.getKeyCode()==KeyEvent.VK_ESCAPE) { exit_proc(0);}
          if (e.getKeyCode()==KeyEvent.VK_F2) {
                  sw=false;
                   test_aghlam();
                   if (sw) {
                     exit_proc(1);
                   }
                   else  {
                      item_no=1;
                      JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   }
              }

     if (e.getKeyCode()==KeyEvent.VK_ENTER) {
       if (txt_end.getText().trim().length()==0 || txt_end.getText().trim()
            .length()==10) {
           part=4;
           item_no=5;
           // both dates complete: compute the duration between them
           if (txt_begin.getText().trim().length()==10 && txt_end.getText().trim().length()==10) {
             // Year, month and day are read from offsets 1, 6 and 9 of the text, which match the
             // yyyy/mm/dd layout the date handlers build, for example "1402/03/05".
             int s1=Integer.valueOf(pub_var.substr(txt_begin.getText().trim(),1,4).trim()).intValue();
             int m1=Integer.valueOf(pub_var.substr(txt_begin.getText().trim(),6,2).trim()).intValue();
             int r1=Integer.valueOf(pub_var.substr(txt_begin.getText().trim(),9,2).trim()).intValue();
             int s2=Integer.valueOf(pub_var.substr(txt_end.getText().trim(),1,4).trim()).intValue();
             int m2=Integer.valueOf(pub_var.substr(txt_end.getText().trim(),6,2).trim()).intValue();
             int r2=Integer.valueOf(pub_var.substr(txt_end.getText().trim(),9,2).trim()).intValue();
             int falsele=modat.tole_shamsi(s1,m1,r1,s2,m2,r2);
             txt_modat.setText(falsele+"");
           }
           txt_end.setBackground(Color.white) ;
           txt_ejra.setBackground(Color.yellow.darker());
           txt_ejra.requestFocus(true);
           // As with the begin date, an empty end date returns part to 1 and is saved as blank.
           if (txt_end.getText().trim().length()==0) { part=1; return; }
        }
        switch (part)
     {
         case 1:
             temp=Integer.valueOf(txt_end.getText().trim());
             if (temp>31) {
                   txt_end.setText("");
                   m="بیشتر از";
                   m+=" 31 ";
                   m+="روز مورد قبول نمیباشد";
                   JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                   Conf_dlg.setVisible(true);
                   return;
                 }
                 roz=Integer.valueOf(txt_end.getText().trim());
                 part=2;
                 if (roz<10 && txt_end.getText().trim().length()==1)
                    txt_end.setText("/0"+txt_end.getText().trim());
                 else
                   txt_end.setText("/"+txt_end.getText().trim());
                 e.setKeyCode(KeyEvent.VK_HOME);
                 return;
        case 2:  // az in ja exctructor shoru mishavad part=2 ya 3
            m=txt_end.getText().trim();
            str_len=m.length()-3;mah=0;
            switch (str_len)
              {case 0: break;
               case 1:
                   mah=Integer.valueOf(substr(m,1,1));
                   part=3;
                   txt_end.setText("/0"+txt_end.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
               case 2:
                  mah=Integer.valueOf(substr(m,1,2));
                  if (mah>12) {
                    m="تعداد ماه در سال بیشتر از";
                    m+=" 12 ";
                    m+="اشتباه میباشد";
                    JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    return;
                  }
                  part=3;
                  txt_end.setText("/"+txt_end.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
                default:
                  m="تعداد ماه در سال بیشتر از";
                  m+=" 12 ";
                  m+="اشتباه میباشد";
                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                  Conf_dlg.setVisible(true);
            }
        // Year step for the end date: as for the begin date, a two-digit year ends here, while a
        // four-digit one is handled by the length-10 branch above.
        case 3:
               m=txt_end.getText().trim();
               str_len=m.length()-6;sal=0;
           switch (str_len) {
             case 0:break;
             case 1: case 3:
                 m="سال اشتباه میباشد";
                 JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                 Conf_dlg.setVisible(true);
                 break;
               case 2: case 4:
                 if (str_len==2) sal=Integer.valueOf(substr(m, 1, 2));
                 else sal=Integer.valueOf(substr(m, 1, 4));
                 part=4;
                 item_no=5;
                 txt_end.setBackground(Color.white) ;
                 txt_ejra.setBackground(Color.yellow.darker());
                 txt_ejra.requestFocus(true);
                 break;

               default:
                  JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                  Con_dlg.setVisible(true);
             }
        }
      }
    }
     public void keyTyped(KeyEvent e) { }
     public void keyReleased(KeyEvent e) { }
     });

 // Enter in the description wraps focus back to the code field, so the user can keep moving round
 // the fields until pressing F2.
 txt_ejra.addKeyListener(new java.awt.event.KeyAdapter() {
       public void keyPressed(KeyEvent e)
           {
             switch (e.getKeyCode()) {
               case KeyEvent.VK_ENTER  :
                     txt_ejra.setBackground(Color.white) ;
                     item_no=1;
                     txt_cod.setBackground(Color.yellow.darker());
                     txt_cod.requestFocus(true);
               break;
               case KeyEvent.VK_ESCAPE  :
                 pub_var.kol_cod=0;
                 exit_proc(0);
               break;
               case KeyEvent.VK_F2:
                   sw=false;
                   test_aghlam();
                   if (sw) {
                     exit_proc(1);
                     }
                   else  {
                      item_no=1;
                      JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   }
             }
         }
     } );
 // Same check as F2 in the fields; on failure item_no is reset after the message, so the code
 // field is focused when the window is activated again.
 butt_sabt.addActionListener(new java.awt.event.ActionListener() {
       public void actionPerformed(ActionEvent e)
      {
            sw=false;
            test_aghlam();
            if (sw) {
               exit_proc(1);
            }
            else  {
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no=1;
            }
      }
  });
  // Cancelling by button, by the window close or from the date fields calls exit_proc(0) without
  // clearing pub_var.kol_cod, unlike Escape in the code, name and description fields.
  butt_enseraf.addActionListener(new java.awt.event.ActionListener() {
       public void actionPerformed(ActionEvent e)
      { exit_proc(0);}
  } );
addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {exit_proc(0);}
      // Each activation, including returning from the picker or a message dialog, puts focus and
      // the yellow highlight on the field that item_no records.
      public void windowActivated(WindowEvent e) {
       switch (item_no) {
          case 1 :
              txt_cod.setBackground(Color.yellow.darker());
              txt_cod.requestFocus(true);
              break;
           case 2 :
              txt_nam.setBackground(Color.yellow.darker());
              txt_nam.requestFocus(true);
              break;
           case 3 :
              txt_begin.requestFocus(true);
              txt_begin.setBackground(Color.yellow.darker());
              break;
            case 4 :
              txt_end.requestFocus(true);
              txt_end.setBackground(Color.yellow.darker());
              break;
          case 5 :
              txt_ejra.requestFocus(true);
              txt_ejra.setBackground(Color.yellow.darker());
              break;

         }
       }
  });
  }
  /**
   * substr(in, beg, tol) returns tol characters starting at 1-based position beg; substr("1402",
   * 1, 2) gives "14", and a range past the end of the string throws
   * StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg, int tol)
  {   return(in.substring(beg-1,beg+tol-1));  }

  /**
   * sw stays true only when both the operator code and the stage name are non-blank after
   * trimming; the dates, duration and description are not checked.
   */
  void test_aghlam() {
    sw=true;
    if (txt_cod.getText().trim().length()==0)
       sw=false;
    if (txt_nam.getText().trim().length()==0)
       sw=false;
    }

    /**
     * kodom 1 appends and saves a row before closing; any other value only disposes the dialog.
     */
    final void exit_proc(int kodom)
  {   int x=0;
  try {
        if (kodom==1) {
             // The cursor is moved to the last row before insertRow(false) adds the new row.
             qs_new.last();
             qs_new.insertRow(false);
             qs_new.setInt("kol",kol_cod);
             qs_new.setInt("factno",moin_cod);
             qs_new.setInt("scan_nom",new_scan_num);
             qs_new.setString("name",txt_nam.getText().trim());
             // saheb_cod takes the normalised code shown in the field, and saheb_nam takes the
             // looked-up name shown in lbl_nam.
             qs_new.setString("saheb_cod",txt_cod.getText().trim());
             qs_new.setString("saheb_nam",lbl_nam.getText().trim());
             qs_new.setString("begin",txt_begin.getText().trim());
             qs_new.setString("end",txt_end.getText().trim());
             // If no duration was computed, txt_modat is still " " and modat is left unset.
             if (txt_modat.getText().trim().length()!=0)
               qs_new.setInt("modat",Integer.valueOf(txt_modat.getText().trim()).intValue());
             qs_new.setString("sharh",txt_ejra.getText().trim());
             qs_new.setInt("kharej_dakhel",kha_dakhel);
             // Every new row is written with a blank read_photo and write_photo set to "W".
             qs_new.setString("read_photo"," ");
             qs_new.setString("write_photo","W");
             // Nothing is stored in the dataset until saveChanges succeeds; if any step above
             // throws, the catch below reports the message.
             qs_new.saveChanges();
       }}
       catch (Exception ex) {
         JOptionPane.showMessageDialog(null,ex.getMessage());
         inee.setVisible(false);
         inee.dispose();
       }
            // dispose runs on every path, including after the catch has already disposed the
            // dialog.
            inee.dispose(); System.gc();
    }
}
