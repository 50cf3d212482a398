/*
 * Shows a modal dialog that collects report filters and leaves the answers in shared static fields
 * of pub_var, which a caller reads once the dialog closes. Setup reads account rows and fills the
 * first combo with their distinct fani_code values in sorted order. Key listeners then pass focus
 * along a fixed chain: group combo, sale-type combo, from-date, to-date and, when has_bonga is
 * true, the last field. The field that should get the next Enter is painted orange. Each step
 * writes its value to pub_var when Enter is pressed, and Escape at any step disposes the dialog
 * through exit_proc.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

public class get_esm_noe_date_bon extends JDialog {
    JPanel panel1 = new JPanel();
    JLabel lbl_esm = new JLabel();
    JComboBox jCombo_esm = new JComboBox();
    JLabel lbl_noe = new JLabel("نوع فروش");
    JComboBox jComboBox1 = new JComboBox();
    JLabel lbl_rcvd = new JLabel();
    JTextField rcvd_field = new JTextField(" ");
    JLabel jLabel3 = new JLabel();
    JTextField wrtd_field = new JTextField(" ");
    JLabel jLabel4 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JTextField bonga_field = new JTextField(" ");
    /**
     * Inside the anonymous listeners `this` is the adapter, so this field gives the F1 handler a
     * way to refer to the dialog itself when repainting.
     */
    JDialog inee=this;
    code_pars cp=new  code_pars() ;
    /**
     * When false, completing the to-date closes the dialog instead of moving focus to the last
     * field.
     */
    boolean has_bonga=true;

    /**
     * Any exception from jbInit, such as a failed query or an empty group combo, is only printed,
     * so the dialog can still be shown with its setup unfinished.
     */
    public get_esm_noe_date_bon(Frame frame, String title, boolean modal,boolean has_bongah) {
        super(frame, title, modal);
        has_bonga=has_bongah;
        try {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel1.setLayout(new XYLayout(400, 100));
        panel1.setBackground(pub_var.tosi);
        lbl_rcvd.setText("از تاریخ");
        lbl_rcvd.setFont(pub_var.times_Bold20);
        lbl_rcvd.setComponentOrientation(ComponentOrientation.
                                         RIGHT_TO_LEFT);
        rcvd_field.setBackground(Color.white);
        rcvd_field.setFont(pub_var.adad23);
        rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,
                1));
        jLabel3.setText("الی");
        jLabel3.setFont(pub_var.times_Bold20);
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        wrtd_field.setBackground(Color.white);
        wrtd_field.setFont(pub_var.adad23);
        wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,
                                                            1));
        lbl_esm.setText("گروه کالا");
        lbl_esm.setFont(pub_var.times_Bold20);
        lbl_esm.setComponentOrientation(ComponentOrientation.
                                        RIGHT_TO_LEFT);
        jCombo_esm.setFont(pub_var.times_bold16);
        jCombo_esm.setBackground(Color.white);
        jCombo_esm.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
                RAISED));
        jCombo_esm.setComponentOrientation(ComponentOrientation.
                                           UNKNOWN);

// tekrar marks a fani_code already held in tmp, and ar numbers the codes of newly added rows,
// counting up from 0.
boolean tekrar=false;
int ar=0;
// tmp is opened on template_bon filtered to code=0 and then used as a scratch table for distinct
// names. Any rows that query returns also take part in the duplicate check and appear in the
// combo.
QueryDataSet      tmp = new QueryDataSet();
tmp = new QueryDataSet();
pub_var.query( tmp,"SELECT * FROM template_bon  where code=0");
tmp.open();
tmp.setRowId("code",true);
//////////////////////////////
QueryDataSet qds_sarfasl = new QueryDataSet();
qds_sarfasl = new QueryDataSet();

// Only rows with a non-empty fani_code and non-zero kol and moin but zero taf become candidate
// group names.
pub_var.query(qds_sarfasl,"select * from hesab where length(fani_code) <> 0  AND  kol<>0 AND moin<>0 AND taf=0");
qds_sarfasl.open();
qds_sarfasl.setRowId("row_id",true);

// collect distinct fani_code values as group names
String tm="";
// For each account row, tmp is scanned from its first row. A name is added only if no existing row
// matches it after trimming and ignoring case, so "abc" and " ABC" count as one group.
while(qds_sarfasl.inBounds())
{
    tm=qds_sarfasl.getString("fani_code");
    tekrar=false;
    tmp.first();
    while (tmp.inBounds())
    {
        if(tmp.getString("name").trim().compareToIgnoreCase(tm.trim())==0)
        {
        tekrar=true;
        break;
        }else
        tmp.next();
    }
    if(!tekrar)
    {
    // The first spelling met for each name is the one stored and later shown.
    tmp.insertRow(false);
    tmp.setInt("code",ar++);
    tmp.setString("name",tm);
    }
    qds_sarfasl.next();
}
qds_sarfasl.cancel();
qds_sarfasl.close();
///////////////////

        pub_var.sort_table(tmp,"name");
        // ar is reused as the insert position, so the combo items keep the sorted order of tmp.
        ar=0;
        tmp.first();
       while( tmp.inBounds())
        {
            jCombo_esm.insertItemAt(tmp.getString("name"),ar);
            ar++;
            tmp.next();
        }
        tmp.cancel();
        tmp.close();
        // If no names were found, the combo is empty and this call throws, which ends jbInit
        // before the other components and listeners are set up.
        jCombo_esm.setSelectedIndex(0);
        lbl_noe.setText("نوع فروش ");
        lbl_noe.setFont(pub_var.times_Bold20);
        lbl_noe.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);        
        jComboBox1.setFont(pub_var.times_bold16);
        jComboBox1.setBackground(Color.white);
        jComboBox1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
                RAISED));
        jComboBox1.setComponentOrientation(ComponentOrientation.
                                           UNKNOWN);
        // The index of this combo, 0 or 1, is what is handed on, not its text.
        jComboBox1.insertItemAt("فروش  عادی",0);
        jComboBox1.insertItemAt("فروش  قانونی",1);                                           
        jComboBox1.setSelectedIndex(0);
        bonga_field.setBackground(Color.white);
        bonga_field.setFont(pub_var.adad23);
        bonga_field.setBorder(BorderFactory.createLineBorder(Color.black,
                                                             1));
        bonga_field.applyComponentOrientation(ComponentOrientation.
                RIGHT_TO_LEFT);
        jLabel6.setText("نام انبار");
        jLabel6.setFont(pub_var.times_Bold20);
        jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        jLabel7.setText("(انتخاب انبار خاص F1)");
        jLabel7.setFont(pub_var.times_bold16);
        jLabel7.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        panel1.add(lbl_esm, new XYConstraints(321, 22, 63, 28));
        panel1.add(jCombo_esm, new XYConstraints(139, 22, 171, 25));
        
        panel1.add(lbl_noe, new XYConstraints(320, 62, 65, 26));
        panel1.add(jComboBox1, new XYConstraints(140, 62, 170, 26));        
        
        panel1.add(lbl_rcvd, new XYConstraints(333, 105, -1, 28));
        panel1.add(rcvd_field, new XYConstraints(201, 108, 108, -1));
        panel1.add(jLabel3, new XYConstraints(154, 110, 29, 28));
        panel1.add(wrtd_field, new XYConstraints(30, 110, 108, -1));
        panel1.add(jLabel6, new XYConstraints(325, 154, 55, 22));
        panel1.add(bonga_field, new XYConstraints(140, 153, 171, 25));
        panel1.add(jLabel7, new XYConstraints(0, 154, 150, 22));
        
        
        // The from-date defaults to the first four characters of datef().get_dat() followed by
        // "/01/01". The to-date takes the first ten characters. Both defaults are 10 characters
        // long, so pressing Enter on an unedited field moves straight on.
        rcvd_field.setText(substr((new datef()).get_dat(), 1, 4)+(new StringBuffer()).append("/01/01").toString());
        wrtd_field.setText(substr((new datef()).get_dat(),1,10));

        getContentPane().add(panel1, BorderLayout.CENTER);
        

//////////////////////////////////////////
jCombo_esm.addKeyListener(new KeyAdapter() {
public void keyPressed(KeyEvent e) {
switch(e.getKeyCode()){
    case KeyEvent.VK_ENTER:
        // The group name reaches pub_var.kol_nam only when Enter is pressed here. Choosing with
        // the mouse alone does not set it.
        pub_var.kol_nam=jCombo_esm.getSelectedItem().toString();
        jCombo_esm.setBackground( Color.white );
        jComboBox1.setBackground(Color.orange);
        jComboBox1.requestFocus(true);
        break;


    case KeyEvent.VK_ESCAPE:
        exit_proc();
        break;
}}});
        
        
jComboBox1.addKeyListener( new KeyAdapter() {
 public void keyPressed(KeyEvent e) {
 switch(e.getKeyCode())
 {
 case KeyEvent.VK_ENTER:
    // Stores the selected index, 0 or 1, in pub_var.kol_cod.
    pub_var.kol_cod=jComboBox1.getSelectedIndex();
    jComboBox1.setBackground(Color.white);
    rcvd_field.setBackground(Color.orange);
    rcvd_field.requestFocus(true);
 break;

case KeyEvent.VK_ESCAPE:
exit_proc();
break;
}
}
});
        
        rcvd_field.addKeyListener( new KeyAdapter() {
             // part is the entry stage: 1 day, 2 month, 3 year, 4 done. It lives in this listener
             // instance, so it persists between key presses and is never reset.
             int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
             String m="";

             public void keyPressed(KeyEvent e) {
             if(e.getKeyCode()==e.VK_ESCAPE){exit_proc();}
           if(e.getKeyCode()==e.VK_ENTER){
           // Text 8 or 10 characters long is taken as a complete date and skips the staged
           // parsing. In this state part is 4, so the switch below does nothing.
           if(rcvd_field.getText().trim().length()==8 || rcvd_field.getText().trim().length()==10)
           {
               part=4;
               rcvd_field.setBackground(Color.white);
               wrtd_field.setBackground(Color.orange);
               wrtd_field.requestFocus(true);
           }

           switch(part){
                        case 1:
                        // Text that is not a number makes Integer.valueOf throw, and the rest of
                        // the handler is skipped.
                        temp= Integer.valueOf(rcvd_field.getText().trim()).intValue();
                        if(temp>31){rcvd_field.setText("");
                                    m="بیشتر از";
                                   m=m+(new StringBuffer()).append(" 31 ").toString();
                                   m=m+(new StringBuffer()).append("روز مورد قبول نمیباشد").toString();
                                   JDialog Conf_dlg = new peigam(null, "Invalid",m,true,295,230);
                                   Conf_dlg.setVisible(true);
                               return;}
                        roz=Integer.valueOf(rcvd_field.getText().trim()).intValue();
                        part=2;
                        // The day is stored with a leading slash, padded to two digits, so "5"
                        // becomes "/05". The date is built from right to left as year/month/day.
                        if(roz<10 && rcvd_field.getText().trim().length()==1){rcvd_field.setText((new StringBuffer()).append("/0").append(rcvd_field.getText().trim()).toString());}
                        else
                        rcvd_field.setText((new StringBuffer()).append("/").append(rcvd_field.getText().trim()).toString());
                        // Changing the key code of the event makes the text field handle this
                        // Enter as Home. The caret jumps to the start, so the month is typed in
                        // front of "/dd".
                        e.setKeyCode(KeyEvent.VK_HOME);
                        break;

                        case 2:
                        m=rcvd_field.getText().trim();
                        // The 3 characters of "/dd" are subtracted, leaving the count of month
                        // digits just typed. Zero means nothing was typed, and the stage stays at
                        // 2.
                        str_len=m.length()-3;
                        mah=0;
                        switch(str_len){
                            case 0:
                                break;
                            case 2:
                            mah=Integer.valueOf(substr(m,1,2)).intValue();
                                if(mah>12){
                                m="تعداد ماه در سال بیشتر از";
                                        m=m+(new StringBuffer()).append(" 12 ").toString();
                                        m=m+(new StringBuffer()).append("اشتباه میباشد").toString();
                                        JDialog Conf_dlg = new peigam(null, "Invalid",m,true,295,230);
                                        Conf_dlg.setVisible(true);
                                return;
                               }
                            part=3;
                            rcvd_field.setText((new StringBuffer()).append("/").append(rcvd_field.getText().trim()).toString());
                            e.setKeyCode(KeyEvent.VK_HOME);
                                break;
                            case 1:
                            // A single month digit is padded, so typing "3" before "/05" gives
                            // "/03/05".
                            mah=Integer.valueOf(substr(m,1,1)).intValue();
                                part=3;
                            rcvd_field.setText((new StringBuffer()).append("/0").append(rcvd_field.getText().trim()).toString());
                            e.setKeyCode(KeyEvent.VK_HOME);
                                break;
                            default:
                    m="تعداد ماه در سال بیشتر از";
                            m=m+(new StringBuffer()).append(" 12 ").toString();
                            m=m+(new StringBuffer()).append("اشتباه میباشد").toString();
                            JDialog Conf_dlg = new peigam(null, "Invalid",m,true,295,230);
                            Conf_dlg.setVisible(true);
                            break;
                            }
            // falls through to the year check
            case 3:
                m=rcvd_field.getText().trim();
                // The 6 characters of "/mm/dd" are subtracted to count the year digits. Right
                // after a month stage this count is 0, so the fall-through from the month stage
                // does nothing.
                str_len=m.length()-6;
                sal=0;
                switch(str_len){
                    case 0:
                        break;
                    case 4:
                    case 2:
                    // str_len can only be 4 or 2 here, so this test is never true and the else
                    // branch runs.
                    if(str_len==8)
                    sal=Integer.valueOf(substr(m,1,2)).intValue();
                    else
                    sal=Integer.valueOf(substr(m,1,4)).intValue();
                    part=4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                     // The dialog marks the next field as active by painting it orange before it
                     // takes focus.
                     rcvd_field.setBackground(Color.white);
                     wrtd_field.setBackground(Color.orange);
                     wrtd_field.requestFocus(true);
                    break;
                    case 3:
                    case 1:
                     m="سال اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    break;
                    default:
                    JDialog Con_dlg = new peigam(null, "Invalid","سال اشتباه میباشد",true,295,230);
                    Con_dlg.setVisible(true);
                    break;
                }
                    default:
                    break;
                    }}}});

wrtd_field.addKeyListener( new KeyAdapter() {
// This listener holds its own copy of the stage state, separate from the from-date listener, and
// applies the same day, month and year steps to the to-date.
int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
String m="";

public void keyPressed(KeyEvent e) {
if(e.getKeyCode()==e.VK_ESCAPE){exit_proc();}
if(e.getKeyCode()==e.VK_ENTER){
if(wrtd_field.getText().trim().length()==8 || wrtd_field.getText().trim().length()==10)
{
   part=4;
   // Both dates are published only once the to-date is complete. They are copied untrimmed from
   // the fields.
   pub_var.rcvd=rcvd_field.getText();
   pub_var.wrtd=wrtd_field.getText();
   wrtd_field.setBackground(Color.white);
   bonga_field.setBackground(Color.orange);
   /////////////////////////////////اگر انبار دار نباشد خروج انجام شود //////////
    if(has_bonga)
    bonga_field.requestFocus();
    else
    exit_proc();
    ////////////////////////////////////////   
}
// After exit_proc the switch still runs, but with part at 4 it does nothing.
switch(part)
{
    case 1:
 temp= Integer.valueOf(wrtd_field.getText().trim()).intValue();
         if(temp>31){wrtd_field.setText("");
                             m="بیشتر از";
                             m=m+(new StringBuffer()).append(" 31 ").toString();
                            m=m+(new StringBuffer()).append("روز مورد قبول نمیباشد").toString();
                            JDialog Conf_dlg = new peigam(null, "Invalid",m,true,295,230);
                            Conf_dlg.setVisible(true);
                            return;}
                 roz=Integer.valueOf(wrtd_field.getText().trim()).intValue();
                 part=2;
                 if(roz<10 && wrtd_field.getText().trim().length()==1){wrtd_field.setText((new StringBuffer()).append("/0").append(wrtd_field.getText().trim()).toString());}
                 else
                 wrtd_field.setText((new StringBuffer()).append("/").append(wrtd_field.getText().trim()).toString());
                 e.setKeyCode(KeyEvent.VK_HOME);
     break;

 case 2:
 m=wrtd_field.getText().trim();
 str_len=m.length()-3;
 mah=0;
 switch(str_len){
     case 0:
     break;

    case 2:
 mah=Integer.valueOf(substr(m,1,2)).intValue();
         if(mah>12){
         m="تعداد ماه در سال بیشتر از";
                         m=m+(new StringBuffer()).append(" 12 ").toString();
                         m=m+(new StringBuffer()).append("اشتباه میباشد").toString();
                         JDialog Conf_dlg = new peigam(null, "Invalid",m,true,295,230);
                         Conf_dlg.setVisible(true);
 return;
         }
         part=3;
         wrtd_field.setText((new StringBuffer()).append("/").append(wrtd_field.getText().trim()).toString());
         e.setKeyCode(KeyEvent.VK_HOME);
     break;
     case 1:
     mah=Integer.valueOf(substr(m,1,1)).intValue();
         part=3;
     wrtd_field.setText((new StringBuffer()).append("/0").append(wrtd_field.getText().trim()).toString());
     e.setKeyCode(KeyEvent.VK_HOME);
     break;

     default:m="تعداد ماه در سال بیشتر از";
             m=m+(new StringBuffer()).append(" 12 ").toString();
             m=m+(new StringBuffer()).append("اشتباه میباشد").toString();
             JDialog Conf_dlg = new peigam(null, "Invalid",m,true,295,230);
             Conf_dlg.setVisible(true);
             break;
 }
 // falls through to the year check

case 3:
                m=wrtd_field.getText().trim();
                str_len=m.length()-6;
                sal=0;
                switch(str_len){
                    case 0:
                        break;
                    case 4:
                    case 2:
                    if(str_len==8)
                    sal=Integer.valueOf(substr(m,1,2)).intValue();
                    else
                    sal=Integer.valueOf(substr(m,1,4)).intValue();
                    part=4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    // The date values are published here as well as in the complete-date check
                    // above, because either path can finish the to-date.
                    pub_var.rcvd=rcvd_field.getText();
                    pub_var.wrtd=wrtd_field.getText();
                     wrtd_field.setBackground(Color.white);
                     bonga_field.setBackground(Color.orange);                     
                   /////////////////////////////////اگر انبار دار نباشد خروج انجام شود //////////
                    if(has_bonga)
                    bonga_field.requestFocus();
                    else
                    exit_proc();
                    ////////////////////////////////////////                     
                    break;
                    case 3:
                    case 1:m="سال اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    break;
                    default:
                    JDialog Con_dlg = new peigam(null, "Invalid","سال اشتباه میباشد",true,295,230);
                    Con_dlg.setVisible(true);
                    break;
                }
                default:
                    break;

}

}
}

});
/******************************************************/
bonga_field.addKeyListener( new KeyAdapter() {
// Typed-key events report VK_UNDEFINED as their key code, so this consumes every typed character.
// The field cannot be typed into and only gets text through the F1 chooser.
public void keyTyped(KeyEvent e) {
        if ((e.getKeyCode()!=e.VK_F1) && (e.getKeyCode()!=e.VK_ENTER) && (e.getKeyCode()!=e.VK_ESCAPE) )e.consume();
        }
public void keyReleased(KeyEvent e) {
        if ((e.getKeyCode()!=e.VK_F1) && (e.getKeyCode()!=e.VK_ENTER) && (e.getKeyCode()!=e.VK_ESCAPE) )e.consume();
        }
public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode())   {
        case KeyEvent.VK_F1:
        // The chooser is modal, so setVisible below blocks until it closes, and only then is
        // pub_var.temp_str copied into the field.
        JDialog jd = new get_bon(null, "inee", true, "","", 0,"",0);
        // Example with a 1024 by 768 screen: width is 146 + 256 + 60 = 462 and height is 384.
        jd.setSize(pub_var.Scr_Size.width/7+pub_var.Scr_Size.width/4+60,pub_var.Scr_Size.height/2);
        jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        jd.setTitle("");
        jd.setLocation(100, 100);
        // This second call overrides the first. With a screen height of 768, y = (768 - 384) / 2 =
        // 192.
        jd.setLocation(5,(pub_var.Scr_Size.height-pub_var.Scr_Size.height/2)/2);
        jd.setVisible(true);
        bonga_field.setText(pub_var.temp_str);
        // Repaints the dialog at once and then pauses for a second on the event thread, so the
        // chosen value is visible before the dialog closes.
        inee.update(inee.getGraphics());
        try{Thread.sleep(1000);}
        catch (Exception ee){}
        jd=null;
        exit_proc();

        break;
        case KeyEvent.VK_ENTER:
        // Enter and Escape both set temp_int to 0 and temp_str to empty before closing, so code
        // that reads them afterwards sees no specific choice.
        pub_var.temp_int=0;
        pub_var.temp_str="";
        exit_proc();
        break;
        case KeyEvent.VK_ESCAPE:
        pub_var.temp_int=0;
        pub_var.temp_str="";
        exit_proc();
        break;
       default:
       e.consume();
       }
}
});
addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent e) {
   exit_proc();
}
// When the dialog opens, focus starts at the group combo and the Enter chain begins there.
public void windowOpened(WindowEvent e) {
                                   jCombo_esm.setBackground(Color.orange);
                                   jCombo_esm.requestFocus(true);
}

});
}
// 1-based substring: tol characters starting at position beg
static String substr(String in, int beg, int tol)
{
        // Uses 1-based positions: substr("abcd", 2, 2) gives "bc". It throws if beg + tol - 1 is
        // greater than the string length.
        return in.substring(beg-1, beg+tol-1);
}


/**
 * Called by every closing path, so it can run more than once on a dialog that is already disposed.
 */
public void exit_proc()
{
        getContentPane().removeAll();
        this.dispose();
        System.gc();
}
}
