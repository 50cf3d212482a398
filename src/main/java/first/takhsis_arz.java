/*
 * Shows a dialog for editing six values held in the takhsisarz_ columns of a QueryDataSet that the
 * caller passes in: three dates, two amounts and one free-text field. jbInit lays out the
 * label/field pairs and adds one key listener per field, so that each Enter moves focus along a
 * fixed chain that ends at the Ok button. Its last step is read_all, which copies the first
 * dataset row into the fields. The shared item_no field records how far the chain has got, so
 * windowActivated can put focus and the orange highlight back there. Ok runs test_aghlam and then
 * exit_proc(0), which writes the fields into every dataset row. Cancel, Escape and closing the
 * window call exit_proc(-1), which only disposes the dialog.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class takhsis_arz extends javax.swing.JDialog {
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * wi and he are the layout width and height given to the constructor, and every XYConstraints
     * x position is measured back from wi. tkol and tfactno keep the two int constructor
     * arguments; the code shown only stores them.
     */
    int tkol=0 , tfactno=0 , wi=0,he=0 ;
/**
 * Index of the step that should hold focus: 1 to 6 are the text fields in chain order and 7 is the
 * Ok button. The Enter handlers move it forward, and windowActivated reads it to pick the
 * component to focus and paint orange.
 */
int item_no=1 ;

    JLabel lbl_takhsisarz_date = new JLabel();
    JTextField txt_takhsisarz_date = new JTextField(" ");
    JLabel lbl_takhsisarz_mab = new JLabel();
    JTextField txt_takhsisarz_mab = new JTextField(" ") ;
    JLabel lbl_takhsisarz_noe = new JLabel();
    JTextField txt_takhsisarz_noe = new JTextField(" ");
    JLabel lbl_takhsisarz_enghez_date = new JLabel();
    JTextField txt_takhsisarz_enghez_date = new JTextField(" ") ;
    JLabel lbl_takhsisarz_karmozd_date = new JLabel();
    JTextField txt_takhsisarz_karmozd_date = new JTextField(" ") ;
    JLabel lbl_takhsisarz_karmozd_mab = new JLabel();
    JTextField txt_takhsisarz_karmozd_mab = new JTextField(" ") ;

    JButton butt_enseraf = new JButton("   Cancel ") ;
    JButton butt_sabt = new JButton("   Ok ") ;

    /**
     * Dataset the dialog reads from and writes to. read_all uses only its first row, while
     * exit_proc(0) walks every row from first().
     */
    QueryDataSet qds_dada=null ;
    /**
     * Default-locale formatter used to show both amounts with digit grouping. Its default instance
     * keeps at most three fraction digits, so a value such as 12.34567 is shown as 12.346.
     */
    NumberFormat nf  = NumberFormat.getInstance() ;

    /**
     * Stores the dataset and layout size before jbInit runs, because jbInit reads wi and he for
     * every position and finishes by calling read_all on qds_dada.
     */
    public takhsis_arz(Frame owner, String title, boolean modal,
                          int kol_cod, int tmoin,QueryDataSet qdss, int w,int h) {
        super(owner, title, modal);
        qds_dada = qdss ;

            tkol=kol_cod ;
    tfactno = tmoin ;
    wi=w ;
    he=h ;


        try {
            this.setDefaultCloseOperation
            (javax.swing.JDialog.DISPOSE_ON_CLOSE);
            // jbInit must run before pack(), because pack sizes the dialog from the XYLayout
            // preferred size set in jbInit. An exception here is only printed, so the dialog can
            // still be shown half built.
            jbInit();
            pack();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }



private void jbInit() throws Exception {

         // Each pair follows the same pattern. The label holds Persian text and is set
         // right-to-left, while the field holds digits and is set left-to-right with a one-pixel
         // black border. The fields start as " ", which trims to empty.
         lbl_takhsisarz_date.setText("تاریخ تخصیص ارز");
            lbl_takhsisarz_date.setForeground(Color.black) ;
            lbl_takhsisarz_date.setFont(pub_var.times_plain20) ;
            lbl_takhsisarz_date.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
        txt_takhsisarz_date.setBackground(Color.white) ;
        txt_takhsisarz_date.setFont(pub_var.adad23) ;
        txt_takhsisarz_date.setCaretPosition(0) ;
        txt_takhsisarz_date.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT) ;
        txt_takhsisarz_date.setBorder(BorderFactory.createLineBorder(Color.black,1) );

        lbl_takhsisarz_mab.setText("مبلغ تخصیص ارز");
            lbl_takhsisarz_mab.setForeground(Color.black) ;
            lbl_takhsisarz_mab.setFont(pub_var.times_plain20) ;
            lbl_takhsisarz_mab.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
        txt_takhsisarz_mab.setBackground(Color.white) ;
        txt_takhsisarz_mab.setFont(pub_var.adad21) ;
        txt_takhsisarz_mab.setCaretPosition(0) ;
        txt_takhsisarz_mab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT) ;
        txt_takhsisarz_mab.setBorder(BorderFactory.createLineBorder(Color.black,1) );


        lbl_takhsisarz_noe.setText("نوع ارز تخصیصی");
            lbl_takhsisarz_noe.setForeground(Color.black) ;
            lbl_takhsisarz_noe.setFont(pub_var.times_plain20) ;
            lbl_takhsisarz_noe.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
        txt_takhsisarz_noe.setBackground(Color.white) ;
        txt_takhsisarz_noe.setFont(pub_var.times_plain23) ;
        txt_takhsisarz_noe.setCaretPosition(0) ;
        txt_takhsisarz_noe.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT) ;
        txt_takhsisarz_noe.setBorder(BorderFactory.createLineBorder(Color.black,1) );

        lbl_takhsisarz_enghez_date.setText("تاریخ انقضاء تخصیص ");
            lbl_takhsisarz_enghez_date.setForeground(Color.black) ;
            lbl_takhsisarz_enghez_date.setFont(pub_var.times_plain20) ;
            lbl_takhsisarz_enghez_date.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
        txt_takhsisarz_enghez_date.setBackground(Color.white) ;
        txt_takhsisarz_enghez_date.setFont(pub_var.adad23) ;
        txt_takhsisarz_enghez_date.setCaretPosition(0) ;
        txt_takhsisarz_enghez_date.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT) ;
        txt_takhsisarz_enghez_date.setBorder(BorderFactory.createLineBorder(Color.black,1) );

        lbl_takhsisarz_karmozd_date.setText("تاریخ کارمزد");
            lbl_takhsisarz_karmozd_date.setForeground(Color.black) ;
            lbl_takhsisarz_karmozd_date.setFont(pub_var.times_plain20) ;
            lbl_takhsisarz_karmozd_date.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
        txt_takhsisarz_karmozd_date.setBackground(Color.white) ;
        txt_takhsisarz_karmozd_date.setFont(pub_var.adad23) ;
        txt_takhsisarz_karmozd_date.setCaretPosition(0) ;
        txt_takhsisarz_karmozd_date.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT) ;
        txt_takhsisarz_karmozd_date.setBorder(BorderFactory.createLineBorder(Color.black,1) );

        lbl_takhsisarz_karmozd_mab.setText("مبلغ کارمزد");
            lbl_takhsisarz_karmozd_mab.setForeground(Color.black) ;
            lbl_takhsisarz_karmozd_mab.setFont(pub_var.times_plain20) ;
            lbl_takhsisarz_karmozd_mab.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
        txt_takhsisarz_karmozd_mab.setBackground(Color.white) ;
        txt_takhsisarz_karmozd_mab.setFont(pub_var.adad23) ;
        txt_takhsisarz_karmozd_mab.setCaretPosition(0) ;
        txt_takhsisarz_karmozd_mab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT) ;
        txt_takhsisarz_karmozd_mab.setBorder(BorderFactory.createLineBorder(Color.black,1) );

    // Icon files are loaded from pub_var.source_path plus /images, so the icons show only if those
    // files exist under that path.
    butt_enseraf.setIcon(new ImageIcon
    (pub_var.source_path+"/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setIcon(new ImageIcon
        (pub_var.source_path+"/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);

        jPanel1.setLayout(borderLayout1);
        getContentPane().add(jPanel1);
        // This XYLayout replaces the BorderLayout set two lines above, so only absolute
        // XYConstraints positions apply from here on.
        jPanel1.setLayout(new XYLayout(wi,he)) ;
        jPanel1.setBackground(Color.LIGHT_GRAY);

        // Positions are anchored to the right edge. Labels sit at wi-180 and fields at wi-380 in
        // the right column, and at wi-600 and wi-800 in the left column. For example, with w=850
        // the left-hand fields start at x=50, and any w below 800 pushes them to a negative x.
        jPanel1.add(lbl_takhsisarz_date, new XYConstraints(wi-180, 40,
                                                        150, 31));
        jPanel1.add(txt_takhsisarz_date, new XYConstraints(wi-380, 40,
                                                        210, 31));
        jPanel1.add(lbl_takhsisarz_mab, new XYConstraints(wi-180, 80,
                                                        150, 31));
        jPanel1.add(txt_takhsisarz_mab, new XYConstraints(wi-380, 80,
                                                        210, 31));
        jPanel1.add(lbl_takhsisarz_noe, new XYConstraints(wi-180, 120,
                                                        150, 31));
        jPanel1.add(txt_takhsisarz_noe, new XYConstraints(wi-380, 120,
                                                        210, 31));

        jPanel1.add(lbl_takhsisarz_enghez_date, new XYConstraints(wi-600, 40,
                                                        160, 31));
        jPanel1.add(txt_takhsisarz_enghez_date, new XYConstraints(wi-800, 40,
                                                        210, 31));
        jPanel1.add(lbl_takhsisarz_karmozd_date, new XYConstraints(wi-600, 80,
                                                        160, 31));
        jPanel1.add(txt_takhsisarz_karmozd_date, new XYConstraints(wi-800, 80,
                                                        210, 31));
        jPanel1.add(lbl_takhsisarz_karmozd_mab, new XYConstraints(wi-600, 120,
                                                        160, 31));
        jPanel1.add(txt_takhsisarz_karmozd_mab, new XYConstraints(wi-800, 120,
                                                        210, 31));

        // Both buttons sit at y=350 with height 31, so he needs to be at least 381 for them to be
        // fully inside the panel.
        jPanel1.add(butt_sabt, new XYConstraints(wi-240, 350,
                                                        210, 31));
        jPanel1.add(butt_enseraf, new XYConstraints(wi-800, 350,
                                                        210, 31));

    // dates are typed in parts (day, then month, then year); each Enter
    // prefixes a "/" and sends the caret home for the next part
    txt_takhsisarz_date.addKeyListener(new KeyAdapter(){
    // This state belongs to this listener only. part is the date segment expected next (1 day, 2
    // month, 3 year, 4 done). It only moves forward, and no code shown sets it back to 1.
    int sal=0 , mah=0 , roz=0 ,part=1 , temp=0,str_len=0 ;
String m="" ;
       public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
            exit_proc(-1) ;
           if (e.getKeyCode()==KeyEvent.VK_ENTER) {

             // A field that already holds 10 characters, such as a loaded yyyy/mm/dd value, or an
             // empty field passes straight on to the amount field without being parsed.
             if (txt_takhsisarz_date.getText().trim().length()==10 ||
                 txt_takhsisarz_date.getText().trim().length()==0) {
                    // Setting part to 4 makes the switch below find no matching case, so the skip
                    // path never tries to parse the existing text as a day.
                    part=4 ;
                    item_no=2 ;
                    txt_takhsisarz_date.setBackground(Color.white) ;
                    txt_takhsisarz_mab.setBackground(Color.orange) ;
                    txt_takhsisarz_mab.requestFocus(true) ;
                    // Changing the event's key code to Home makes the text field move its caret to
                    // the start, so the next segment is typed in front of what is already there.
                    e.setKeyCode(KeyEvent.VK_HOME) ;
             }

           switch (part) {

            case 1:
                // Day step: the whole trimmed text is read as an integer. A value over 31 clears
                // the field, shows a peigam message and returns with part still 1, so the day is
                // typed again.
                temp = Integer.valueOf(txt_takhsisarz_date.getText().trim()).intValue() ;
                if (temp>31)  {
                    txt_takhsisarz_date.setText("") ;
                    m="بیشتر از" ;
                    m+=" 31 " ;
                    m+="روز مورد قبول نمیباشد" ;
                    	peigam Conf_dlg =
                		new peigam
                		(null,"Invalid",m,true,295,230);
                		Conf_dlg.setVisible(true) ;
                                 return ;

                } ;
                roz = Integer.valueOf(txt_takhsisarz_date.getText().trim()).intValue() ;
                part=2 ;
                // Pads single-digit days. For example, typing 7 gives "/07", while typing 07 (two
                // characters) takes the else branch and also gives "/07".
                if (roz<10 && txt_takhsisarz_date.getText().trim().length()==1 )
                    txt_takhsisarz_date.setText("/0"+txt_takhsisarz_date.getText().trim()) ;
                else
                    txt_takhsisarz_date.setText("/"+txt_takhsisarz_date.getText().trim()) ;

                    e.setKeyCode(KeyEvent.VK_HOME) ;
                return ;
            case 2:
                // After the day step the text ends in the three-character "/dd", so str_len counts
                // the month digits typed in front of it. For example, "3/05" gives 1 and "11/05"
                // gives 2.
                m = txt_takhsisarz_date.getText().trim() ;
                str_len = m.length()-3 ;
                mah=0 ;
                switch (str_len) {
                    // If Enter is pressed with no month digits typed, nothing changes and part
                    // stays 2.
                    case 0:
                        break ;
                    case 1:
                        // A one-digit month gets a leading zero, and the slash is prefixed for the
                        // year. For example, "3/05" becomes "/03/05" and part moves to 3.
                        mah = Integer.valueOf(pub_var.substr(m,1,1)) ;
                        part=3 ;
                        txt_takhsisarz_date.setText("/0"+txt_takhsisarz_date.getText().trim()) ;
                        e.setKeyCode(KeyEvent.VK_HOME) ;
                        break ;
                    case 2:
                        mah = Integer.valueOf(pub_var.substr(m,1,2)) ;
                        // A two-digit month above 12 only shows the message and leaves part at 2
                        // with the text unchanged, so the user edits the month and presses Enter
                        // again.
                        if (mah>12) {
                        m="تعداد ماه در سال بیشتر از" ;
                        m+=" 12 " ;
                        m+="اشتباه میباشد" ;
                        	peigam Conf_dlg =
                    		new peigam
                    		(null,"Invalid",m,true,295,230);
                    		Conf_dlg.setVisible(true) ;
                             break ;

                        } ;
                        part=3 ;
                        txt_takhsisarz_date.setText("/"+txt_takhsisarz_date.getText().trim()) ;
                        e.setKeyCode(KeyEvent.VK_HOME) ;
                        break ;

                    // Three or more month digits, or a text shorter than the "/dd" tail, gives the
                    // same month message without moving on.
                    default :
                        m="تعداد ماه در سال بیشتر از" ;
                        m+=" 12 " ;
                        m+="اشتباه میباشد" ;
                        	peigam Conf_dlg =
                    		new peigam
                    		(null,"Invalid",m,true,295,230);
                    		Conf_dlg.setVisible(true) ;
                        break ;
                    }
              break;
            case 3:
               m = txt_takhsisarz_date.getText().trim() ;
               // By now the text ends in the six-character "/mm/dd", so str_len is the number of
               // year digits typed in front. For example, "1402/03/05" gives 4.
               str_len = m.length()-6 ;
               sal=0 ;
               switch (str_len) {
                   case 0:
                       break ;
                   case 1:
                   // One or three year digits are rejected with a message, and part stays 3.
                   case 3:
                       m="سال اشتباه میباشد" ;
                   	peigam Conf_dlg =
                		new peigam
                		(null,"Invalid",m,true,295,230);
                		Conf_dlg.setVisible(true) ;
                       break ;
                   case 2:
                   case 4:
                       // Two or four year digits finish the date in year/month/day order, for
                       // example "1402/03/05". For both widths sal takes pub_var.substr(m,1,2),
                       // and then focus moves to the amount field just as on the skip path above.
                       sal = Integer.valueOf(pub_var.substr(m,1,2)) ;
                       part=4 ;
                       item_no=2 ;
                       txt_takhsisarz_date.setBackground(Color.white) ;
                       txt_takhsisarz_mab.setBackground(Color.orange) ;
                       txt_takhsisarz_mab.requestFocus(true) ;
                       e.setKeyCode(KeyEvent.VK_HOME) ;
                       break ;

                   // Any other length, including a text shorter than "/mm/dd", only shows the year
                   // message.
                   default :
                   	peigam Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230) ;
        		Con_dlg.setVisible(true) ;
        		break ;
               } ;
            }


       } } ;
    });

    // Amount field: on Enter the text goes through pub_var.remove_kama, is parsed as a BigDecimal
    // and is written back through nf. For example, an entry that comes out as 1250000 is shown as
    // 1,250,000 under an English default locale. Focus then moves to the next field.
    txt_takhsisarz_mab.addKeyListener(new KeyAdapter(){
       public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
            exit_proc(-1) ;
           if (e.getKeyCode()==KeyEvent.VK_ENTER) {
    txt_takhsisarz_mab.setText
       (nf.format(new BigDecimal(pub_var.remove_kama(txt_takhsisarz_mab.getText().trim()))));
                   item_no=3 ;
                   txt_takhsisarz_mab.setBackground(Color.white) ;
                   txt_takhsisarz_noe.setBackground(Color.orange) ;
                   txt_takhsisarz_noe.requestFocus(true) ;
           };
       };
    });

    // The text field takes no formatting or checking. Enter only moves focus on to the expiry
    // date, and Escape cancels through exit_proc(-1).
    txt_takhsisarz_noe.addKeyListener(new KeyAdapter(){
       public void keyPressed(KeyEvent e) {
           int width=0 , height=0 ;
           switch (e.getKeyCode()) {
               case KeyEvent.VK_ESCAPE:
                   exit_proc(-1) ;
                   break ;
               case KeyEvent.VK_ENTER:
                   item_no=4 ;
                   txt_takhsisarz_noe.setBackground(Color.white) ;
                   txt_takhsisarz_enghez_date.setBackground(Color.orange) ;
                   txt_takhsisarz_enghez_date.requestFocus(true) ;
                   break ;
               };
       };
    });

    // Expiry date: the same day, month and year state machine as the first date field, with its
    // own part counter. On completion or skip it sets item_no to 5 and moves focus to the
    // commission date.
    txt_takhsisarz_enghez_date.addKeyListener(new KeyAdapter(){
    int sal=0 , mah=0 , roz=0 ,part=1 , temp=0,str_len=0 ;
String m="" ;
       public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
            exit_proc(-1) ;
           if (e.getKeyCode()==KeyEvent.VK_ENTER) {

             // Here the length check covers only an existing 10-character value or an empty field.
             // A completed 8-character date (two-digit year) leaves part at 4, so a later Enter
             // matches no switch case and focus stays put.
             if (txt_takhsisarz_enghez_date.getText().trim().length()==10 ||
                 txt_takhsisarz_enghez_date.getText().trim().length()==0) {
                    part=4 ;
                    item_no=5 ;
                    txt_takhsisarz_enghez_date.setBackground(Color.white) ;
                    txt_takhsisarz_karmozd_date.setBackground(Color.orange) ;
                    txt_takhsisarz_karmozd_date.requestFocus(true) ;
                    e.setKeyCode(KeyEvent.VK_HOME) ;
             } ;

           switch (part) {

            case 1:
                temp = Integer.valueOf(txt_takhsisarz_enghez_date.getText().trim()).intValue() ;
                if (temp>31)  {
                    txt_takhsisarz_enghez_date.setText("") ;
                    m="بیشتر از" ;
                    m+=" 31 " ;
                    m+="روز مورد قبول نمیباشد" ;
                    	peigam Conf_dlg =
                		new peigam
                		(null,"Invalid",m,true,295,230);
                		Conf_dlg.setVisible(true) ;
                                 return ;

                } ;
                roz = Integer.valueOf(txt_takhsisarz_enghez_date.getText().trim()).intValue() ;
                part=2 ;
                if (roz<10 && txt_takhsisarz_enghez_date.getText().trim().length()==1 )
                    txt_takhsisarz_enghez_date.setText("/0"+txt_takhsisarz_enghez_date.getText().trim()) ;
                else
                    txt_takhsisarz_enghez_date.setText("/"+txt_takhsisarz_enghez_date.getText().trim()) ;

                    e.setKeyCode(KeyEvent.VK_HOME) ;
                return ;
            case 2:
                m = txt_takhsisarz_enghez_date.getText().trim() ;
                str_len = m.length()-3 ;
                mah=0 ;
                switch (str_len) {
                    case 0:
                        break ;
                    case 1:
                        mah = Integer.valueOf(pub_var.substr(m,1,1)) ;
                        part=3 ;
                        txt_takhsisarz_enghez_date.setText("/0"+txt_takhsisarz_enghez_date.getText().trim()) ;
                        e.setKeyCode(KeyEvent.VK_HOME) ;
                        break ;
                    case 2:
                        mah = Integer.valueOf(pub_var.substr(m,1,2)) ;
                        if (mah>12) {
                        m="تعداد ماه در سال بیشتر از" ;
                        m+=" 12 " ;
                        m+="اشتباه میباشد" ;
                        	peigam Conf_dlg =
                    		new peigam
                    		(null,"Invalid",m,true,295,230);
                    		Conf_dlg.setVisible(true) ;
                             break ;

                        } ;
                        part=3 ;
                        txt_takhsisarz_enghez_date.setText("/"+txt_takhsisarz_enghez_date.getText().trim()) ;
                        e.setKeyCode(KeyEvent.VK_HOME) ;
                        break ;

                    default :
                        m="تعداد ماه در سال بیشتر از" ;
                        m+=" 12 " ;
                        m+="اشتباه میباشد" ;
                        	peigam Conf_dlg =
                    		new peigam
                    		(null,"Invalid",m,true,295,230);
                    		Conf_dlg.setVisible(true) ;
                        break ;
                    }
              break;
            case 3:
               m = txt_takhsisarz_enghez_date.getText().trim() ;
               str_len = m.length()-6 ;
               sal=0 ;
               switch (str_len) {
                   case 0:
                       break ;
                   case 1:
                   case 3:
                       m="سال اشتباه میباشد" ;
                   	peigam Conf_dlg =
                		new peigam
                		(null,"Invalid",m,true,295,230);
                		Conf_dlg.setVisible(true) ;
                       break ;
                   case 2:
                   case 4:
                       sal = Integer.valueOf(pub_var.substr(m,1,2)) ;
                       part=4 ;
                       item_no=5 ;
                       txt_takhsisarz_enghez_date.setBackground(Color.white) ;
                       txt_takhsisarz_karmozd_date.setBackground(Color.orange) ;
                       txt_takhsisarz_karmozd_date.requestFocus(true) ;
                       e.setKeyCode(KeyEvent.VK_HOME) ;
                       break ;

                   default :
                   	peigam Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230) ;
        		Con_dlg.setVisible(true) ;
        		break ;
               } ;
            }
       } } ;
    });

    // Commission date: the same segment-by-segment date entry again, with separate part, sal, mah
    // and roz copies. It ends by setting item_no to 6 and moving focus to the commission amount.
    txt_takhsisarz_karmozd_date.addKeyListener(new KeyAdapter(){
    int sal=0 , mah=0 , roz=0 ,part=1 , temp=0,str_len=0 ;
String m="" ;
       public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
            exit_proc(-1) ;
           if (e.getKeyCode()==KeyEvent.VK_ENTER) {

             if (txt_takhsisarz_karmozd_date.getText().trim().length()==10 ||
                 txt_takhsisarz_karmozd_date.getText().trim().length()==0) {
                    part=4 ;
                    item_no=6 ;
                    txt_takhsisarz_karmozd_date.setBackground(Color.white) ;
                    txt_takhsisarz_karmozd_mab.setBackground(Color.orange) ;
                    txt_takhsisarz_karmozd_mab.requestFocus(true) ;
                    e.setKeyCode(KeyEvent.VK_HOME) ;
             } ;

           switch (part) {

            case 1:
                temp = Integer.valueOf(txt_takhsisarz_karmozd_date.getText().trim()).intValue() ;
                if (temp>31)  {
                    txt_takhsisarz_karmozd_date.setText("") ;
                    m="بیشتر از" ;
                    m+=" 31 " ;
                    m+="روز مورد قبول نمیباشد" ;
                    	peigam Conf_dlg =
                		new peigam
                		(null,"Invalid",m,true,295,230);
                		Conf_dlg.setVisible(true) ;
                                 return ;
                } ;
                // Only the upper limit is checked for the day. Any parsed value from 0 to 31 moves
                // on to the month step.
                roz = Integer.valueOf(txt_takhsisarz_karmozd_date.getText().trim()).intValue() ;
                part=2 ;
                if (roz<10 && txt_takhsisarz_karmozd_date.getText().trim().length()==1 )
                    txt_takhsisarz_karmozd_date.setText("/0"+txt_takhsisarz_karmozd_date.getText().trim()) ;
                else
                    txt_takhsisarz_karmozd_date.setText("/"+txt_takhsisarz_karmozd_date.getText().trim()) ;
                    e.setKeyCode(KeyEvent.VK_HOME) ;
                return ;
            case 2:
                m = txt_takhsisarz_karmozd_date.getText().trim() ;
                str_len = m.length()-3 ;
                mah=0 ;
                switch (str_len) {
                    case 0:
                        break ;
                    case 1:
                        mah = Integer.valueOf(pub_var.substr(m,1,1)) ;
                        part=3 ;
                        txt_takhsisarz_karmozd_date.setText("/0"+txt_takhsisarz_karmozd_date.getText().trim()) ;
                        e.setKeyCode(KeyEvent.VK_HOME) ;
                        break ;
                    case 2:
                        mah = Integer.valueOf(pub_var.substr(m,1,2)) ;
                        if (mah>12) {
                        m="تعداد ماه در سال بیشتر از" ;
                        m+=" 12 " ;
                        m+="اشتباه میباشد" ;
                        	peigam Conf_dlg =
                    		new peigam
                    		(null,"Invalid",m,true,295,230);
                    		Conf_dlg.setVisible(true) ;
                             break ;

                        } ;
                        part=3 ;
                        txt_takhsisarz_karmozd_date.setText("/"+txt_takhsisarz_karmozd_date.getText().trim()) ;
                        e.setKeyCode(KeyEvent.VK_HOME) ;
                        break ;

                    default :
                        m="تعداد ماه در سال بیشتر از" ;
                        m+=" 12 " ;
                        m+="اشتباه میباشد" ;
                        	peigam Conf_dlg =
                    		new peigam
                    		(null,"Invalid",m,true,295,230);
                    		Conf_dlg.setVisible(true) ;
                        break ;
                    }
              break;
            case 3:
               m = txt_takhsisarz_karmozd_date.getText().trim() ;
               str_len = m.length()-6 ;
               sal=0 ;
               switch (str_len) {
                   case 0:
                       break ;
                   case 1:
                   case 3:
                       m="سال اشتباه میباشد" ;
                   	peigam Conf_dlg =
                		new peigam
                		(null,"Invalid",m,true,295,230);
                		Conf_dlg.setVisible(true) ;
                       break ;
                   case 2:
                   case 4:
                       sal = Integer.valueOf(pub_var.substr(m,1,2)) ;
                       part=4 ;
                       item_no=6 ;
                       txt_takhsisarz_karmozd_date.setBackground(Color.white) ;
                       txt_takhsisarz_karmozd_mab.setBackground(Color.orange) ;
                       txt_takhsisarz_karmozd_mab.requestFocus(true) ;
                       e.setKeyCode(KeyEvent.VK_HOME) ;
                       break ;

                   default :
                   	peigam Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230) ;
        		Con_dlg.setVisible(true) ;
        		break ;
               } ;
            }
       } } ;
    });

    // Commission amount: the same remove_kama, BigDecimal and nf reformat as the first amount.
    // Enter then hands focus and the orange highlight to the Ok button.
    txt_takhsisarz_karmozd_mab.addKeyListener(new KeyAdapter(){
          public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
            exit_proc(-1) ;
           if (e.getKeyCode()==KeyEvent.VK_ENTER) {
    txt_takhsisarz_karmozd_mab.setText
       (nf.format(new BigDecimal(pub_var.remove_kama(txt_takhsisarz_karmozd_mab.getText().trim()))));
                   item_no=7 ;
                 txt_takhsisarz_karmozd_mab.setBackground(Color.white) ;
                 butt_sabt.setBackground(Color.orange) ;
                 butt_sabt.requestFocus(true) ;
          };
       };
    });

    // Ok has no ActionListener, so it saves only through this Enter key handler or the mouse click
    // handler below. When test_aghlam fails, both handlers do nothing and the dialog stays open.
    butt_sabt.addKeyListener(new KeyAdapter(){

          public void keyPressed(KeyEvent e) {
              if (e.getKeyCode()==KeyEvent.VK_ENTER) {
                  if (test_aghlam()==true)
                    exit_proc(0) ;
                        };
          };
   });

    // mouseClicked fires only for a press and release on the button, and it goes through the same
    // test_aghlam check before exit_proc(0).
    butt_sabt.addMouseListener(new MouseAdapter(){
       public void mouseClicked(MouseEvent e) {
           if (test_aghlam()==true)
              exit_proc(0) ;
       } ;
    });

    // Cancel uses an ActionListener, so a mouse click or the button's keyboard activation closes
    // the dialog without writing to the dataset.
    butt_enseraf.addActionListener(new ActionListener(){

       public void actionPerformed(ActionEvent e) {
                    exit_proc(-1) ;
           }
    });

    // windowClosing routes the title-bar close through exit_proc(-1) as well, so nothing is
    // written. That method then disposes the dialog alongside DISPOSE_ON_CLOSE.
    this.addWindowListener(new WindowAdapter(){
       public void windowClosing(WindowEvent e) {
                    exit_proc(-1) ;
       } ;
       // Each time the dialog is activated, for example after a peigam message closes, focus and
       // the orange background go back to the component for the current item_no. Any value outside
       // 1 to 7 does nothing.
       public void windowActivated(WindowEvent e) {
           switch (item_no) {
               case 1:
                 txt_takhsisarz_date.requestFocus(true) ;
                 txt_takhsisarz_date.setBackground(Color.orange) ;
                 break ;
               case 2:
                 txt_takhsisarz_mab.requestFocus(true) ;
                 txt_takhsisarz_mab.setBackground(Color.orange) ;
                 break ;
               case 3:
                   txt_takhsisarz_noe.requestFocus(true) ;
                   txt_takhsisarz_noe.setBackground(Color.orange) ;
                   break ;
               case 4:
                  txt_takhsisarz_enghez_date.requestFocus(true) ;
                  txt_takhsisarz_enghez_date.setBackground(Color.orange);
                  break ;
               case 5:
                   txt_takhsisarz_karmozd_date.requestFocus(true) ;
                   txt_takhsisarz_karmozd_date.setBackground(Color.orange);
                   break ;
               case 6:
                   txt_takhsisarz_karmozd_mab.requestFocus(true) ;
                   txt_takhsisarz_karmozd_mab.setBackground(Color.orange);
                   break ;
               case 7:
                 butt_sabt.requestFocus(true) ;
                 butt_sabt.setBackground(Color.orange) ;
                 break ;
           }
       } ;
    });

    // read_all runs last, after the components and listeners exist, so the fields show the dataset
    // values before the dialog is first displayed.
    this.read_all() ;
}

      /**
       * Returns true only when all six trimmed texts are non-empty. A field still holding its
       * initial " " counts as empty. A false result shows no message and does not move focus.
       */
      final boolean test_aghlam() {
          boolean sw=true ;

        if (txt_takhsisarz_date.getText().trim().length()==0)  sw=false ;
        if (txt_takhsisarz_mab.getText().trim().length()==0) sw=false ;
        if (txt_takhsisarz_noe.getText().trim().length()==0) sw=false ;
        if (txt_takhsisarz_enghez_date.getText().trim().length()==0) sw=false ;
        if (txt_takhsisarz_karmozd_date.getText().trim().length()==0) sw=false ;
        if (txt_takhsisarz_karmozd_mab.getText().trim().length()==0) sw=false ;
        return sw ;
      }

    /**
     * kodom 0 writes the fields into the dataset and then closes. Any other value, -1 in every
     * call here, closes without writing. In both cases the dialog is hidden and disposed, and a
     * garbage collection is requested.
     */
    final void exit_proc(int kodom) {
       if (kodom==0)    {
           // Every row from first() onward, while inBounds() holds, gets the same six values, so
           // all rows share one set of entries. The method only sets column values and makes no
           // post or save call itself.
           qds_dada.first()  ;
           while (qds_dada.inBounds()) {
    // Dates are stored as getText() returns them, untrimmed. The amounts are trimmed, passed
    // through remove_kama and stored as BigDecimal, so the display grouping added by nf is not
    // what reaches the column.
    qds_dada.setString("takhsisarz_date",txt_takhsisarz_date.getText()) ;
    qds_dada.setBigDecimal("takhsisarz_mablagh",new BigDecimal(pub_var.remove_kama(txt_takhsisarz_mab.getText().trim()))) ;
    qds_dada.setString("takhsisarz_noe_pol",txt_takhsisarz_noe.getText()) ;
    qds_dada.setString("takhsisarz_engheza_date",txt_takhsisarz_enghez_date.getText()) ;
    qds_dada.setString("takhsisarz_karmozd_date",txt_takhsisarz_karmozd_date.getText()) ;
    qds_dada.setBigDecimal("takhsisarz_karmozd_mab",new BigDecimal(pub_var.remove_kama(txt_takhsisarz_karmozd_mab.getText().trim()))) ;

                qds_dada.next() ;
               }
                   ;
       } ;
       setVisible(false) ;
                      dispose() ;
              System.gc() ;

       }

        /**
         * Loads the first dataset row into the six fields. The two amount columns go through nf,
         * so they show grouped just as they do after Enter in their fields. The date columns are
         * shown exactly as stored, so a 10-character date can be passed over with a single Enter.
         */
        private void read_all() {
            qds_dada.first() ;
            txt_takhsisarz_date.setText(qds_dada.getString("takhsisarz_date")) ;
            txt_takhsisarz_mab.setText(nf.format(qds_dada.getBigDecimal("takhsisarz_mablagh"))) ;
            txt_takhsisarz_noe.setText(qds_dada.getString("takhsisarz_noe_pol")) ;
            txt_takhsisarz_enghez_date.setText(qds_dada.getString("takhsisarz_engheza_date")) ;
            txt_takhsisarz_karmozd_date.setText(qds_dada.getString("takhsisarz_karmozd_date")) ;
            txt_takhsisarz_karmozd_mab.setText
       (nf.format(qds_dada.getBigDecimal("takhsisarz_karmozd_mab")));
        }

}
