/*
 * Edits the freight details held on the current row of a caller's QueryDataSet and posts them as a
 * two-line accounting voucher. The constructor keeps the dataset and two codes, jbInit builds a
 * right-aligned form and read_all fills it from the row. The user moves from field to field with
 * Enter, and item_no records the step reached so windowActivated can put focus back there; F1 on
 * the carrier code opens an account picker that reports back through pub_var fields. OK runs
 * test_aghlam and then exit_proc(0), which writes the row, picks a voucher number, deletes that
 * voucher's old lines and calls issu_snd to insert the new ones. def_aks and show_aks store and
 * export a picture for the row in the haml_photo table, keyed by the two codes and the row's
 * row_id.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.peigam;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.ResultSet;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * Modal or modeless dialog, as the caller chooses; every value it reads or writes goes through the
 * current row of qds_dada.
 */
public class hamle_khareji extends JDialog {

    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * The kol_cod constructor argument. It is the first part of the picture key, and the first
     * group of the default counter-party code built in read_all.
     */
    int tkol=0;
    /**
     * The tmoin constructor argument. It is the second part of the picture key and the middle
     * group of the default counter-party code.
     */
    int tfactno=0;
    /**
     * Layout width passed by the caller. Every x position in jbInit is wi minus an offset, so the
     * form is anchored to the right edge.
     */
    int wi=0;
    int he=0;
    /**
     * Step reached in the Enter chain: 1 bill number, 2 date, 3 amount, 4 carrier code, 5 OK
     * button. Only the Enter handlers raise it, and windowActivated reads it to restore focus and
     * the orange highlight.
     */
    int item_no=1;
    JLabel lbl_fact_no=new JLabel();
    /**
     * The initial single space trims to nothing, so test_aghlam treats an untouched field as
     * empty.
     */
    JTextField txt_fact_no=new JTextField(" ");
    JLabel lbl_tarkhis_date=new JLabel();
    JTextField txt_tarkhis_date=new JTextField(" ");
    JLabel lbl_tarkhis_mab=new JLabel();
    JTextField txt_tarkhis_mab=new JTextField(" ");
    
    JLabel lbl_tarkhis_hes = new JLabel();
    JTextField txt_tarkhis_hes = new JTextField(" ");
    
    JLabel lbl_tarkhis_nam = new JLabel();
    
    JLabel lbl_tarkhis_kala_hes = new JLabel();
    JTextField txt_tarkhis_kala_hes = new JTextField(" ");
    JLabel lbl_tarkhis_kala_nam = new JLabel();
    JLabel lbl_sanad_no = new JLabel();
   
    JLabel lbl_sabt_sanad = new JLabel();
    
    JButton butt_enseraf = new JButton("   Cancel ");
    JButton butt_sabt = new JButton("   Ok ");
    
    JButton butt_add_aks_ = new JButton("");
    JButton butt_show_aks_ = new JButton("");
      
    /**
     * The caller's dataset, used directly and never copied. read_all, exit_proc, issu_snd and the
     * picture buttons all use whatever row is current, so the caller must position it before
     * construction and not move it while the dialog is open.
     */
    QueryDataSet qds_dada;
    /**
     * Default-locale formatter used to show the amount with grouping. Text goes back through
     * pub_var.remove_kama before BigDecimal parses it again.
     */
    NumberFormat nf = NumberFormat.getInstance();
    code_pars c_p=new code_pars();
    /**
     * Voucher number chosen in exit_proc and passed to the delete and to issu_snd.
     */
    int snno=0;
    
    /**
     * ror_id is accepted but not stored; the picture key takes its row number from qds_dada's
     * row_id column instead.
     */
    public hamle_khareji(Frame owner, String title, boolean modal,
                                        int kol_cod,
                                        int tmoin,
                                        QueryDataSet qdss,
                                        int ror_id,int w,int h) {
        super(owner, title, modal);
        qds_dada=qdss;
        tkol=kol_cod;
        tfactno=tmoin;
        wi=w;
        he=h;
        // Any exception from building the form is only printed, so the caller still gets a dialog
        // object, possibly half built.
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
   
        // Labels are right-to-left, while the numeric and code fields below stay left-to-right so
        // digits and slashes are typed in normal order.
        lbl_tarkhis_date.setText("تاریخ حمل");
        lbl_tarkhis_date.setForeground(Color.black);
        lbl_tarkhis_date.setFont(pub_var.times_plain20);
        lbl_tarkhis_date.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        
        txt_tarkhis_date.setBackground(Color.white);
        txt_tarkhis_date.setFont(pub_var.adad23);
        txt_tarkhis_date.setCaretPosition(0);
        txt_tarkhis_date.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_tarkhis_date.setBorder(BorderFactory.createLineBorder(Color.black,1));
        
        lbl_fact_no.setText("شماره بارنامه");
        lbl_fact_no.setForeground(Color.black);
        lbl_fact_no.setFont(pub_var.times_plain20);
        lbl_fact_no.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        
        txt_fact_no.setBackground(Color.white);
        txt_fact_no.setFont(pub_var.adad23);
        txt_fact_no.setCaretPosition(0);
        txt_fact_no.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_fact_no.setBorder(BorderFactory.createLineBorder(Color.black,1));
        
        lbl_tarkhis_mab.setText("جمع مبلغ");
        lbl_tarkhis_mab.setForeground(Color.black);
        lbl_tarkhis_mab.setFont(pub_var.times_plain20);
        lbl_tarkhis_mab.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        
        txt_tarkhis_mab.setBackground(Color.white);
        txt_tarkhis_mab.setFont(pub_var.adad21);
        txt_tarkhis_mab.setCaretPosition(0);
        txt_tarkhis_mab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_tarkhis_mab.setBorder(BorderFactory.createLineBorder(Color.black,1));
        
        lbl_tarkhis_hes.setText("کد حمل کننده");
        lbl_tarkhis_hes.setForeground(Color.black);
        lbl_tarkhis_hes.setFont(pub_var.times_plain20);
        lbl_tarkhis_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        
        txt_tarkhis_hes.setBackground(Color.white);
        txt_tarkhis_hes.setFont(pub_var.times_plain23);
        txt_tarkhis_hes.setCaretPosition(0);
        txt_tarkhis_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_tarkhis_hes.setBorder(BorderFactory.createLineBorder(Color.black,1));
        
        lbl_tarkhis_nam.setText(" ");
        lbl_tarkhis_nam.setForeground(Color.black);
        lbl_tarkhis_nam.setFont(pub_var.times_plain20);
        lbl_tarkhis_nam.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        lbl_tarkhis_nam.setBorder(BorderFactory.createLineBorder(Color.black,1));
        
        lbl_tarkhis_kala_hes.setText(" ");
        lbl_tarkhis_kala_hes.setForeground(Color.black);
        lbl_tarkhis_kala_hes.setFont(pub_var.times_plain20);
        lbl_tarkhis_kala_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        lbl_tarkhis_kala_hes.setBorder(BorderFactory.createLineBorder(Color.black,1));
        
        txt_tarkhis_kala_hes.setBackground(Color.white);
        txt_tarkhis_kala_hes.setFont(pub_var.times_plain23);
        txt_tarkhis_kala_hes.setCaretPosition(0);
        txt_tarkhis_kala_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_tarkhis_kala_hes.setBorder(BorderFactory.createLineBorder(Color.black,1));
        // The counter-party code can't be typed. It only comes from read_all, either the stored
        // value or the default built there.
        txt_tarkhis_kala_hes.setEditable(false);
        
        lbl_tarkhis_kala_nam.setText("کد طرف مقابل سند");
        lbl_tarkhis_kala_nam.setForeground(Color.black);
        lbl_tarkhis_kala_nam.setFont(pub_var.times_plain20);
        lbl_tarkhis_kala_nam.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        
        lbl_sanad_no.setText("  ");
        lbl_sanad_no.setForeground(Color.black);
        lbl_sanad_no.setFont(pub_var.times_plain20);
        lbl_sanad_no.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        lbl_sanad_no.setBorder(BorderFactory.createLineBorder(Color.black,1));
        
        lbl_sabt_sanad.setText("شماره سند متناظر");
        lbl_sabt_sanad.setForeground(Color.black);
        lbl_sabt_sanad.setFont(pub_var.times_plain20);
        lbl_sabt_sanad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        
        lbl_sanad_no.setText(" ");
        lbl_sanad_no.setForeground(Color.black);
        lbl_sanad_no.setFont(pub_var.times_plain20);
        lbl_sanad_no.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        lbl_sanad_no.setBorder(BorderFactory.createLineBorder(Color.black,1));
        
          
        butt_add_aks_.setBorderPainted(true);
        butt_add_aks_.setMargin(new Insets(5,5,0,0));
        butt_add_aks_.setText("Add Picture");
        butt_add_aks_.setFont(pub_var.times_bold12.deriveFont((float)15));
        
        butt_show_aks_.setBorderPainted(true);
        butt_show_aks_.setMargin(new Insets(5,5,0,0));
        butt_show_aks_.setText("Show Picture");
        butt_show_aks_.setFont(pub_var.times_bold12.deriveFont((float)15));
        
        // row_id is read at click time, so the picture follows whichever dataset row is current
        // when the button is pressed.
        butt_add_aks_.addMouseListener(
                new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                def_aks(tkol,tfactno,qds_dada.getInt("row_id"));
            }
        });
        
        butt_show_aks_.addMouseListener(
                new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                show_aks(tkol,tfactno,qds_dada.getInt("row_id"));
            }
        });
        
        
        butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
        butt_enseraf.setFont(pub_var.times_plain20);
        butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
        butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_sabt.setFont(pub_var.times_plain20);
        // This BorderLayout is replaced two lines below by XYLayout, which is the layout that
        // takes effect.
        jPanel1.setLayout(borderLayout1);
        this.getContentPane().add(jPanel1);
        // Absolute layout sized wi by he. Labels sit at wi-180 (150 wide), inputs at wi-380 (210
        // wide) and account names at wi-700 (300 wide), so the three columns end at wi-30, wi-170
        // and wi-400.
        jPanel1.setLayout(new XYLayout(wi,he));
        jPanel1.setBackground(Color.LIGHT_GRAY);
        jPanel1.add(lbl_fact_no,new XYConstraints(wi-180,40,150,31));
        jPanel1.add(txt_fact_no,new XYConstraints(wi-380,40,210,31));
        
        
        jPanel1.add(lbl_tarkhis_date,new XYConstraints(wi-180,80,150,31));
        jPanel1.add(txt_tarkhis_date,new XYConstraints(wi-380,80,210,31));
      
        jPanel1.add(lbl_tarkhis_mab,new XYConstraints(wi-180,120,150,31));
        jPanel1.add(txt_tarkhis_mab,new XYConstraints(wi-380,120,210,31));
       
        jPanel1.add(lbl_tarkhis_hes,new XYConstraints(wi-180,160,150,31));
        jPanel1.add(txt_tarkhis_hes,new XYConstraints(wi-380,160,210,31));
        jPanel1.add(lbl_tarkhis_nam,new XYConstraints(wi-700,160,300,31));
        
        jPanel1.add(lbl_tarkhis_kala_nam,new XYConstraints(wi-180,200,150,31));
        jPanel1.add(txt_tarkhis_kala_hes,new XYConstraints(wi-380,200,210,31));
        jPanel1.add(lbl_tarkhis_kala_hes,new XYConstraints(wi-700,200,300,31));
       
        // The offsets add up to wi-380 here and wi-270 for the show button, so with 100-pixel
        // widths the two buttons sit side by side, 10 pixels apart, under the input column.
        jPanel1.add(butt_add_aks_, new XYConstraints(wi-190-50-50-70-20, 240, 100, 30));
        jPanel1.add(butt_show_aks_, new XYConstraints(wi-130-50-70-20, 240, 100, 30));
       
        
        
        jPanel1.add(lbl_sanad_no,new XYConstraints(wi-290, 280, 80, 31));
        jPanel1.add(lbl_sabt_sanad,new XYConstraints(wi-230, 280, 150, 31));
       
        
        // OK sits at the right and Cancel 560 pixels further left on the same row.
        jPanel1.add(butt_sabt,new XYConstraints(wi-240, 350, 210, 31));
        jPanel1.add(butt_enseraf,new XYConstraints(wi-800, 350, 210, 31));
        
        txt_fact_no.addKeyListener(
                new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                       
                        // Escape here and in the other fields cancels without saving;
                        // exit_proc(-1) skips all writes.
                        if (e.getKeyCode()== e.VK_ESCAPE)
                            exit_proc(-1);
                        
                        if (e.getKeyCode()== e.VK_ENTER) {
                            
                            // An empty bill number is refused and focus stays put. Anything else
                            // advances to the date and sets item_no to 2.
                            if (txt_fact_no.getText().trim().length() !=0) {
                                item_no=2;
                                txt_fact_no.setBackground(Color.white);
                                txt_tarkhis_date.setBackground(Color.orange);
                                txt_tarkhis_date.requestFocus(true);
                            } else {
                                JOptionPane.
                                        showMessageDialog(
                                        null,"فیلد شماره فاکتور نمیتوتند خالی باشد");
                                txt_fact_no.requestFocus(true);
                            }
                        }
                    }
                });
        
        // each Enter validates the next part of the date (day, month, year)
        txt_tarkhis_date.addKeyListener(
                new KeyAdapter() {
            // This state lives in the listener object and survives between key presses. part is
            // the next expected section: 1 day, 2 month, 3 year, 4 done. Accepting a whole or blank
            // date sets part back to 1; after the year step it stays 4 until then.
            int sal=0;
            // mah, roz and sal keep the last parsed month, day and year digits. None of them is
            // read later; the text field itself carries the date.
            int mah=0;
            int roz=0;
            int part=1;
            int temp=0;
            int str_len=0;
            String m ="";
            
            public void keyPressed(KeyEvent e) {
                
                
                if (e.getKeyCode()== e.VK_ESCAPE)
                    exit_proc(-1);
                
                // Each Enter either accepts a complete or blank text, or processes the next
                // section according to part. Keys other than Escape and Enter fall through to
                // normal typing.
                if (e.getKeyCode()==e.VK_ENTER) {
                    
                    // A 10- or 8-character text or a blank field is accepted as it stands and jumps
                    // straight to the amount. part goes back to 1 and the switch below is skipped.
                    if (txt_tarkhis_date.getText().trim().length() ==10 || txt_tarkhis_date.getText().trim().length() ==8 || txt_tarkhis_date.getText().trim().length()==0) {
                        part=1;
                        item_no=3;
                        txt_tarkhis_date.setBackground(Color.white);
                        txt_tarkhis_mab.setBackground(Color.orange);
                        txt_tarkhis_mab.requestFocus(true);
                        // Changing the code here makes the text field's
                        // own key handling, which runs after this listener, treat the key as Home.
                        // That moves the caret to the start of the text.
                        e.setKeyCode(KeyEvent.VK_HOME);
                        return;
                    }
                    
                    // The date is typed right to left in pieces. After each accepted piece a slash
                    // is put in front and the caret is sent Home, so the next piece is typed
                    // before it: for example 5 gives /05, then 3 gives /03/05, then the year is
                    // typed in front.
                    switch (part) {
                        case 1:
                            // Integer.valueOf throws on non-digit text, so the handler stops there
                            // and part stays 1.
                            temp=(Integer.valueOf(txt_tarkhis_date.getText().trim())).intValue();
                            // Only the upper bound is checked here, so 0 is accepted as a day. A
                            // rejected day clears the field and part stays 1.
                            if ((temp>31)) {
                                txt_tarkhis_date.setText("");
                                m="بیشتر از";
                                m=m+" 31 ";
                                m=m+"روز مورد قبول نمیباشد";
                                JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                Conf_dlg.setVisible(true);
                                return;
                            } else {
                                roz=Integer.valueOf(txt_tarkhis_date.getText().trim());
                                part=2;
                                // A single digit below 10 gets a leading zero: 7 becomes /07,
                                // while 07 or 15 only get the slash, giving /07 and /15. The day
                                // section is always three characters, which case 2 relies on.
                                if (roz< 10 && (txt_tarkhis_date.getText().trim().length()==1)) {
                                    txt_tarkhis_date.setText("/0"+txt_tarkhis_date.getText().trim());
                                } else {
                                    
                                    txt_tarkhis_date.setText("/"+txt_tarkhis_date.getText().trim());
                                }
                                // Same Home trick as in the accepted-date branch: the caret moves
                                // to the start so the month is typed before the slash.
                                e.setKeyCode(KeyEvent.VK_HOME);
                                return;
                            }
                        case 2:
                            m=txt_tarkhis_date.getText().trim();
                            // Subtracting the three-character day section leaves the number of
                            // month digits typed in front: 3/05 gives 1, 11/05 gives 2, and a bare
                            // /05 gives 0.
                            str_len=m.length()-3;
                            mah=0;
                            switch (str_len) {
                                // Enter with no month typed does nothing, and part stays 2.
                                case 0:
                                    break;
                                // One digit can't exceed 12, so it is padded without a range
                                // check: 3/05 becomes /03/05 and part moves to 3.
                                case 1:
                                    mah=Integer.valueOf(pub_var.substr(m,1,1));
                                    part=3;
                                    txt_tarkhis_date.setText("/0"+txt_tarkhis_date.getText().trim());
                                    e.setKeyCode(KeyEvent.VK_HOME);
                                    break;
                                case 2:
                                    mah=Integer.valueOf(pub_var.substr(m,1,2));
                                    // A month above 12 shows a message and leaves both the text
                                    // and part unchanged, so the user can correct the digits in
                                    // place.
                                    if (mah>12) {
                                        m="تعداد ماه در سال بیشتر از";
                                        m=m+" 12 ";
                                        m=m+"اشتباه میباشد";
                                        JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                        Conf_dlg.setVisible(true);
                                    } else {
                                        part=3;
                                        txt_tarkhis_date.setText("/"+txt_tarkhis_date.getText().trim());
                                        e.setKeyCode(KeyEvent.VK_HOME);
                                    }
                                    break;
                                // Three or more month digits are refused with the same message as
                                // a month above 12.
                                default:
                                    m="تعداد ماه در سال بیشتر از";
                                    m=m+" 12 ";
                                    m=m+"اشتباه میباشد";
                                    JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                    Conf_dlg.setVisible(true);
                            }
                          break;
                        case 3:
                            m=txt_tarkhis_date.getText().trim();
                            // str_len counts the year digits typed in front of the six-character
                            // month and day part. 1 or 3 are rejected. 2 (e.g. "02/03/05") or 4
                            // would make the text 8 or 10 long, which the length check above
                            // already accepts before this switch runs.
                            str_len=m.length()-6;
                            
                            sal=0;
                            switch (str_len) {
                                // No year typed yet: Enter does nothing and part stays 3.
                                case 0:
                                    break;
                                // One or three year digits would give a text of 7 or 9 characters,
                                // which the length check above never accepts, so the user is told
                                // and part stays 3.
                                case 1:
                                case 3:
                                    m="سال اشتباه میباشد";
                                    JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                    Conf_dlg.setVisible(true);
                                    break;
                                case 2:
                                case 4:
                                    sal=Integer.valueOf(pub_var.substr(m,1,2));
                                    part=4;
                                    item_no=3;
                                    txt_tarkhis_date.setBackground(Color.white);
                                    txt_tarkhis_mab.setBackground(Color.orange);
                                    txt_tarkhis_mab.requestFocus(true);
                                    e.setKeyCode(KeyEvent.VK_HOME);
                                    break;
                                // Five or more year digits make the text longer than 10, which is
                                // neither accepted nor parsed, so only the message appears.
                                default:
                                    JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                                    Con_dlg.setVisible(true);
                            }
                    }
                    
                }
               
            }
        });
        
        txt_tarkhis_mab.addKeyListener(
                new KeyAdapter() {
             
                    public void keyPressed(KeyEvent e) {
                       
                        if (e.getKeyCode()== e.VK_ESCAPE)
                            exit_proc(-1);
                        
                        if (e.getKeyCode()== e.VK_ENTER) {
                            // The amount is normalised on Enter: pub_var.remove_kama, then
                            // BigDecimal, then nf.format with grouping. If BigDecimal rejects the
                            // text, it throws before item_no and focus change, so the user stays
                            // on the amount.
                            txt_tarkhis_mab.setText(nf.format(new BigDecimal(pub_var.remove_kama(txt_tarkhis_mab.getText().trim()))));
                            item_no=4;
                            txt_tarkhis_mab.setBackground(Color.white);
                            txt_tarkhis_hes.setBackground(Color.orange);
                            txt_tarkhis_hes.requestFocus(true);
                        }
                        
                    }
                });
                
        txt_tarkhis_hes.addKeyListener(
                new KeyAdapter() {
                    
                    
                    public void keyPressed(KeyEvent e) {
                        String cod="";
                        
                        // pub_var.temp_str is shared with other code. Each branch resets or
                        // refills it so it holds the code just accepted here, or nothing.
                        switch (e.getKeyCode()) {
                            
                            case KeyEvent.VK_ESCAPE:
                                pub_var.temp_str="";
                                exit_proc(-1);
                                break;
                            case KeyEvent.VK_ENTER:
                                pub_var.temp_str="";
                                if (txt_tarkhis_hes.getText().trim().length()!=0) {
                                    // The code goes through c_p.standard twice. The label then
                                    // shows whatever pub_var.name_hesab holds after the
                                    // cod_to_name call, so the lookup has to run before the label
                                    // is set.
                                    cod=c_p.standard(txt_tarkhis_hes.getText().trim());
                                    cod=c_p.standard(cod);
                                    c_p.cod_to_name(cod);
                                    txt_tarkhis_hes.setText(cod);
                                    lbl_tarkhis_nam.setText(" "+pub_var.name_hesab);
                                    pub_var.temp_str=cod;
                                    
                                } else {
                                    // An empty code is still accepted here and focus moves to OK.
                                    // test_aghlam then refuses to save until a code is entered.
                                    txt_tarkhis_hes.setText("");
                                }
                                item_no=5;
                                txt_tarkhis_hes.setBackground(Color.white);
                                butt_sabt.setBackground(Color.orange);
                                butt_sabt.requestFocus(true);
                                break;
                            // F1 opens the account picker. Name filters are cleared first so that
                            // an empty field opens it without any filter.
                            case KeyEvent.VK_F1:
                                pub_var.kol_nam="";
                                pub_var.moin_nam="";
                                // The picker is placed further left as more of the code is known.
                                // On a 1920-wide screen it opens at x 1240, 1070 once a nonzero
                                // group code is found, or 920 once a nonzero middle code is found.
                                int x=pub_var.Scr_Size.width-680;
                                    if (txt_tarkhis_hes.getText().trim().length()>=1) {
                                        pub_var.temp_str=c_p.standard(txt_tarkhis_hes.getText());
                                        // The standardised code is cut into a 4-character group at
                                        // position 1 and a 4-character group at position 6. These
                                        // set pub_var.kol_cod and moin_cod, and non-zero groups
                                        // also become the picker's filters. Non-numeric groups
                                        // make Integer.valueOf throw and the picker doesn't open.
                                        pub_var.kol_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim());
                                        pub_var.moin_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim());
                                        if (pub_var.kol_cod==0) {
                                            pub_var.kol_nam="";
                                        } else {
                                            pub_var.kol_nam=pub_var.substr(pub_var.temp_str,1,4).trim();
                                            x=pub_var.Scr_Size.width-850;
                                        }
                                        if (pub_var.moin_cod==0) {
                                            pub_var.moin_nam="";
                                        } else  {
                                            pub_var.moin_nam=pub_var.substr(pub_var.temp_str,6,4).trim();
                                            x=pub_var.Scr_Size.width-1000;
                                        }
                                    }
                                    
                                    // After setVisible returns, the chosen account is read from
                                    // pub_var.kol_cod, moin_cod and taf_cod. When the field was
                                    // empty, kol_cod is not reset here, so it holds whatever the
                                    // picker or earlier code left.
                                    JDialog hes1=new def_kala(null,"انتخاب حساب",true,true,pub_var.kol_nam ,pub_var.moin_nam,0);
                                    hes1.setFont(pub_var.times_bold16);
                                    hes1.setLocation(x,70);
                                    hes1.setVisible(true);
                                    hes1=null;
                                    cod="";
                                    // A group code of 0 means no usable choice, and the field is
                                    // left as it was. Otherwise the three parts are joined as
                                    // group-middle-detail, standardised and looked up for the name
                                    // label.
                                    if (pub_var.kol_cod!=0) {
                                        cod=Integer.toString(pub_var.kol_cod).trim()+"-" +
                                        Integer.toString(pub_var.moin_cod).trim()+"-" +
                                        Integer.toString(pub_var.taf_cod).trim();
                                        cod=c_p.standard(cod);
                                        c_p.cod_to_name(cod);
                                        txt_tarkhis_hes.setText(cod);
                                        lbl_tarkhis_nam.setText(" "+pub_var.name_hesab);
                                        pub_var.temp_str=cod;
                                        if (pub_var.temp_str.trim().length()!=0) {
                                            // If the standardised code still starts with a 0
                                            // group, it is discarded. The field is set to a single
                                            // space, which test_aghlam counts as empty, and focus
                                            // stays on the field.
                                            if (pub_var.substr(pub_var.temp_str.trim(),1,4).trim().compareToIgnoreCase("0")==0) {
                                                pub_var.temp_str="";
                                                txt_tarkhis_hes.setText(" ");
                                                txt_tarkhis_hes.requestFocus(true);
                                                break;
                                            } else {
                                                
                                                txt_tarkhis_hes.setBackground(Color.white);
                                            }
                                        }
                                        
                                    }
                                    break;
                            }
                            
                        }
                    });
                    
                    
                    
                    // Enter on the focused OK button saves the same way a mouse click does. If any
                    // field is empty, nothing happens and no message is shown.
                    butt_sabt.addKeyListener(
                    new KeyAdapter() {
                        public void keyPressed(KeyEvent e) {
                            if (e.getKeyCode()==e.VK_ENTER) {
                                if (test_aghlam())
                                    exit_proc(0);
                            }
                            
                        }
                    });
                    
                    
                    butt_sabt.addMouseListener(
                    new MouseAdapter() {
                        public void mouseClicked(MouseEvent e) {
                            if (test_aghlam())
                                exit_proc(0);
                        }
                    });
                    
                    // Cancel, Escape and closing the window all reach exit_proc(-1), which
                    // disposes the dialog without writing anything.
                    butt_enseraf.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            exit_proc(-1);
                        }
                    });
                    
                    this.addWindowListener(
                    new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            exit_proc(-1);
                        }
                        // Each time the window regains focus, the field for the current step is
                        // refocused and highlighted. This also gives the first field focus when
                        // the dialog first appears, since item_no starts at 1.
                        public void windowActivated(WindowEvent e) {
                            switch (item_no) {
                                
                                case 1:
                                     txt_fact_no.requestFocus(true);
                                     txt_fact_no.setBackground(Color.orange);
                                     break;
                                case 2:
                                    txt_tarkhis_date.requestFocus(true);
                                    txt_tarkhis_date.setBackground(Color.orange);
                                    break;
                                case 3:
                                    txt_tarkhis_mab.requestFocus(true);
                                    txt_tarkhis_mab.setBackground(Color.orange);
                                    break;
                                case 4:
                                    txt_tarkhis_hes.requestFocus(true);
                                    txt_tarkhis_hes.setBackground(Color.orange);
                                    break;
                                case 5:
                                    butt_sabt.requestFocus(true);
                                    butt_sabt.setBackground(Color.orange);
                                    break;
                            }
                        }
                    });
                    
                    // The fields are filled from the dataset last, after all listeners are
                    // attached. A stored 10- or 8-character date can then be accepted with a
                    // single Enter.
                    read_all();
                }
                
                /**
                 * Returns false if any of the four editable fields is empty after trimming. It
                 * shows no message; a false result just leaves the dialog open.
                 */
                final boolean test_aghlam() {
                    boolean sw=true;
                    if (txt_fact_no.getText().trim().length()==0) {
                        sw=false;
                    }
                    if (txt_tarkhis_date.getText().trim().length()==0) {
                        sw=false;
                    }
                    if (txt_tarkhis_mab.getText().trim().length()==0) {
                        sw=false;
                    }
                    if (txt_tarkhis_hes.getText().trim().length()==0) {
                        sw=false;
                    }
                    return sw;
                }
                final void exit_proc(int kodom) {
                    // -0 equals 0, so only exit_proc(0) saves. Every other value, such as the -1
                    // used by Cancel and Escape, goes straight to closing.
                    if (kodom==-0) {
                        // The amount is written back as haml_mab, and also goes to
                        // pub_var.mandeh and to the voucher lines.
                        qds_dada.setString("haml_factno",txt_fact_no.getText().trim());
                        qds_dada.setString("haml_date",txt_tarkhis_date.getText());
                        qds_dada.setString("haml_hes",txt_tarkhis_hes.getText());
                        qds_dada.setString("haml_kala_hes",txt_tarkhis_kala_hes.getText());
                        qds_dada.setBigDecimal("haml_mab",new BigDecimal(pub_var.remove_kama(txt_tarkhis_mab.getText().trim())));
                        
                        
                        // lbl_sanad_no holds the row's haml_sanad from read_all. A 0 there asks
                        // def_sanad_fact_check_no for a new number; otherwise the existing voucher
                        // number is reused, so posting again replaces that voucher's lines.
                        if ((Integer.valueOf(lbl_sanad_no.getText().trim())).intValue()==0 ) {
                            snno=(new def_sanad_fact_check_no()).def_sanadno();
                        } else {
                            snno=Integer.valueOf(lbl_sanad_no.getText().trim());
                        }
                        // The voucher number is written to the row before saveChanges, so the row
                        // and the voucher lines share the same number.
                        qds_dada.setInt("haml_sanad",snno);
                        qds_dada.saveChanges();
                        
                        pub_var.mandeh=(new BigDecimal(pub_var.remove_kama(txt_tarkhis_mab.getText().trim())));
                                                
                        
                        try
                        {
                            // All existing lines with this voucher number are removed first, so
                            // that issu_snd's two new lines are the only ones. If the delete
                            // fails, the error is shown and the new lines are still inserted.
                            String s="delete from asnad where sanadno="+snno;
                            pub_var.stmt_data.execute(s);
                            
                        } catch (Exception exp) {
                            JOptionPane.showMessageDialog(null,exp.getMessage());
                        }
                        
                        
                        issu_snd(snno,new BigDecimal(pub_var.remove_kama(txt_tarkhis_mab.getText().trim())));
                    }
                    
                    
                    // Both the save and the cancel paths end here, hiding and disposing the
                    // dialog.
                    setVisible(false);
                    dispose();
                    System.gc();
                }
                
                /**
                 * Copies the current row into the form and resolves the account names. Every field
                 * comes from the dataset except the counter-party code, which gets a default when
                 * stored empty.
                 */
                private void read_all() {
                    String sx="";
                    
                    txt_fact_no.setText(qds_dada.getString("haml_factno"));
                    txt_tarkhis_date.setText(qds_dada.getString("haml_date"));
                    txt_tarkhis_mab.setText(nf. format(qds_dada.getBigDecimal("haml_mab")));
                    txt_tarkhis_hes.setText(qds_dada.getString("haml_hes"));
                    // The return value is ignored here; the call is made so that
                    // pub_var.name_hesab is refreshed for the carrier's name label.
                    c_p.standard_check_name(qds_dada.getString("haml_hes"));
                    lbl_tarkhis_nam.setText(pub_var.name_hesab);
                    if (qds_dada.getString("haml_kala_hes").trim().length()!=0) {
                        sx=qds_dada.getString("haml_kala_hes");
                    } else {
                        // With no stored counter-party code, one is built from the two constructor
                        // codes and a fixed last part. For example tkol 3 and tfactno 7 give
                        // 3-7-12, which is then standardised and looked up.
                        sx=tkol+"-"+tfactno+"-12";
                    }
                    sx=c_p.standard_check_name(sx);
                    txt_tarkhis_kala_hes.setText(sx);
                    lbl_tarkhis_kala_hes.setText(pub_var.name_hesab);
                    // The voucher number is shown as plain digits, and a row with no voucher yet
                    // shows 0. exit_proc parses this label to decide whether to take a new number.
                    lbl_sanad_no.setText(qds_dada.getInt("haml_sanad")+"");
                }
                
                private void issu_snd(int snno, BigDecimal mabl) {
                    // The wait dialog is not modal, and this runs on the event thread. update with
                    // its own Graphics paints it immediately; otherwise it would not be painted
                    // until the handler returned.
                    JDialog pw=new please_wait(null,"لطفا صبر کنید",false,1);
                    pw.setVisible(true);
                    pw.update(pw.getGraphics());
                    QueryDataSet qds_asnad = new QueryDataSet();
                    // The dataset is opened only to get an editable set with these columns; the
                    // two new rows are appended to it and saved.
                    pub_var.query(qds_asnad,"select mab_bes ,mab_bed ," +
                    "sharh ,hesabno ,hes_name ," +
                    "kol_name ,moin_name ,taf_name ," +
                    "sanadno ,tarykh ,articlno ," +
                    "user_nam ,user_date  from asnad  where sanadno=99999 ");
                    qds_asnad.open();
                    // sanadno is marked as a row identifier column for this dataset.
                    qds_asnad.setRowId("sanadno",true);
                    String sx="";
                    float ar=1;
                    JTextField tsh=new JTextField();
                    tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    String tx="";
                    String n="";
                    // Moving to the last row and inserting after it appends the new line at the
                    // end.
                    qds_asnad.last();
                    qds_asnad.insertRow(false);
                    
                    pw.setTitle("صدور سند  = "+qds_dada.getString("haml_hes"));
                    pw.update(pw.getGraphics());
                    qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
                    qds_asnad.setBigDecimal("mab_bes",mabl);
                    tx=qds_dada.getString("haml_hes");
                    c_p.standard_check_name(tx);
                    n=pub_var.moin_nam+" / "+pub_var.name_hesab;
                    qds_asnad.setString("hesabno",tx);
                    qds_asnad.setString("hes_name",pub_var.name_hesab);
                    qds_asnad.setString("kol_name",pub_var.kol_nam);
                    qds_asnad.setString("moin_name",pub_var.moin_nam);
                    qds_asnad.setString("taf_name",pub_var.taf_nam);
                    qds_asnad.setInt("sanadno",snno);
                    // ar numbers the lines within the voucher: 1 for the carrier credit and 2 for
                    // the debit.
                    qds_asnad.setFloat("articlno",ar);
                    qds_asnad.setString("tarykh",qds_dada.getString("haml_date"));
                    // tsh is a scratch field that holds each description while pub_var.rdjst and
                    // pub_var.fit_to_100 reshape it before it is stored in sharh.
                    tsh.setText(" بابت بارنامه شماره " +  qds_dada.getString("haml_factno").trim());
                    tsh.setText(pub_var.rdjst(tsh.getText()));
                    qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
                    qds_asnad.setString("user_nam",pub_var.user_name);
                    // The entry date is the first 10 characters of pub_var.date_roz.
                    qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
                    ar=ar+1;
                    
                    qds_asnad.last();
                    qds_asnad.insertRow(false);
                    pw.setTitle("صدور سند  = "+qds_dada.getString("haml_hes"));
                    pw.update(pw.getGraphics());
                    qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
                    qds_asnad.setBigDecimal("mab_bed",mabl);
                    
                    tx=qds_dada.getString("haml_kala_hes");
                    c_p.standard_check_name(tx);
                    qds_asnad.setString("hesabno",tx);
                    qds_asnad.setString("hes_name",pub_var.name_hesab);
                    qds_asnad.setString("kol_name",pub_var.kol_nam);
                    qds_asnad.setString("moin_name",pub_var.moin_nam);
                    qds_asnad.setString("taf_name",pub_var.taf_nam);
                    qds_asnad.setInt("sanadno",snno);
                    qds_asnad.setFloat("articlno",ar);
                    qds_asnad.setString("tarykh",qds_dada.getString("haml_date"));
                    tsh.setText(" هزینه حمل بارنامه شماره " +  qds_dada.getString("haml_factno").trim()+"  "+n);
                    tsh.setText(pub_var.rdjst(tsh.getText()));
                    qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
                    qds_asnad.setString("user_nam",pub_var.user_name);
                    qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
                    ar=ar+1;
                    pw.dispose();
                    // Both lines reach the database in a single saveChanges after the wait dialog
                    // closes.
                    qds_asnad.saveChanges();
                    // The confirmation with the voucher number is shown only when
                    // pub_var.test_http() is false.
                    if (!pub_var.test_http()) {
                        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید");
                    }
                    qds_asnad.close();
                }
                
                /**
                 * Exports every haml_photo row matching kol, factno and scan_nom to a file and
                 * asks Windows Explorer to select it. It reports when there is no row, or when a
                 * row has no photo.
                 */
                void show_aks(int kol ,int factno ,int scan_nom) {
                    ResultSet rs;
                    String tasvir="";
                    
                    
                    try
                    {
                        // The table name is prefixed with pub_var.Db_path and pub_var.table_no.
                        tasvir="select *  from "+pub_var.Db_path+pub_var.table_no+
                        ".haml_photo   "+
                        " where  kol="+kol+
                        " AND factno="+factno+
                        "  AND scan_nom="+scan_nom;
                        
                        
                        rs = pub_var.stmt_data.executeQuery(tasvir);
                        try {
                        boolean hast=false;
                        // Each matching row gets its own wait dialog, disposed in finally even
                        // when writing or launching fails.
                        while (rs.next()) {
                            JDialog pw=new please_wait(null,"( در حال ثبت اطلاعات )",false);
                            try {
                            pw.setVisible(true);
                            pw.update(pw.getGraphics());
                            hast=true;
                            
                            Blob blob = rs.getBlob("photo");
                            if (blob!=null) {
                                // The file goes to the scan folder under pub_var.source_path,
                                // named by scan number and the stored noe_file type. For example
                                // scan 42 with type jpg becomes scan/42.jpg, and a new export
                                // overwrites it.
                                File out_file=new File(pub_var.source_path+"/scan/"+scan_nom+"."+rs.getString("noe_file"));
                                blob.getBinaryStream();
                                OutputStream out = new FileOutputStream(out_file);
                                try {
                                // JDBC Blob positions start at 1, so this reads the whole value
                                // into memory. The int cast limits it to the int range.
                                byte[] buff = blob.getBytes(1, (int)blob.length());
                                out.write(buff);
                                } finally {
                                    out.close();
                                }
                                try {
                                    // waitFor blocks the event thread until the explorer process
                                    // ends. A failure to launch is only printed, and the file
                                    // stays written.
                                    Process proc=Runtime.getRuntime().exec("explorer.exe /select, "+out_file);
                                    proc.waitFor();
                                } catch(Exception ex) {
                                    ex.printStackTrace();
                                }
                                
                            } else {
                                JOptionPane.showMessageDialog(null,"خطا : هنوز تصویری برای این مورد تعریف نشده ");
                            }
                            } finally {
                                pw.dispose();
                            }
                        }
                        
                        // hast is set only inside the loop, so an empty result shows the
                        // not-defined message.
                        if (!hast) {
                            JOptionPane.showMessageDialog(null,"تصویر تعریف نشده");
                        }
                        
                        } finally {
                            rs.close();
                        }
                    } catch (Exception ex) {
                        // Any failure, including a missing table or column, is shown as its
                        // message, or as the not-defined text when the message is empty.
                        if (ex.getMessage() != null && ex.getMessage().toString().trim().length()!=0) {
                            JOptionPane.showMessageDialog(null,ex.getMessage());
                        } else {
                            JOptionPane.showMessageDialog(null,"تصویر تعریف نشده");
                        }
                        
                    }
                    
                }
                
                /**
                 * Stores a chosen file as the photo for kol, factno and scan_nom. It first makes
                 * sure a key row exists, then updates that row's photo and file type in two
                 * separate statements.
                 */
                void def_aks(int kol,int factno, int scan_nom) {
                    String tasvir="";
                    QueryDataSet qds_test=new QueryDataSet();
                    
                    // This select fetches only the key columns to test whether a row already
                    // exists for this key.
                    tasvir="select row_id,kol,factno,scan_nom   from "+pub_var.Db_path+pub_var.table_no+
                    ".haml_photo   "+
                    " where  kol="+kol+
                    " AND factno="+factno+
                    " AND scan_nom="+scan_nom+
                    " order by scan_nom";
                    pub_var.query(qds_test,tasvir);
                    qds_test.open();
                    qds_test.setRowId("row_id",true);
                    
                    // With no matching row, a key-only row is inserted and saved. The UPDATE
                    // statements below change existing rows only, so without it they would change
                    // nothing.
                    if (qds_test.rowCount()==0) {
                        qds_test.insertRow(false);
                        qds_test.setInt("kol",kol);
                        qds_test.setInt("factno",factno);
                        qds_test.setInt("scan_nom",scan_nom);
                    }
                    // The key row is saved before the chooser opens. If the user cancels, the row
                    // stays without a photo, and show_aks then reports that no picture is defined.
                    qds_test.saveChanges();
                    qds_test.close();
                    String new_tasvir="update haml_photo  set photo=?   "+
                    " where  kol="+kol+
                    " ANd factno="+factno+
                    "  AND scan_nom="+scan_nom;
                    
                    
                    JFileChooser fileChooser = new JFileChooser();
                    fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                    // The chooser's return code is ignored. Only a non-null selected file leads on
                    // to the upload.
                    fileChooser.showOpenDialog(null);
                    File selectedFile=fileChooser.getSelectedFile();
                    
                    if (selectedFile != null) {
                        // The type is the text after the last dot. For scan.jpg, lastIndexOf gives
                        // 4, so the call takes start 6 and count 3, the three characters jpg.
                        String noe=pub_var.substr(selectedFile.getName(),selectedFile.getName().lastIndexOf(".")+2,selectedFile.getName().length()-selectedFile.getName().lastIndexOf(".")-1);
                        try {
                            FileInputStream   fis=new FileInputStream(selectedFile);
                            try {
                                // pub_var.ps is a shared field that is reassigned for each
                                // statement and closed in finally, so no other code may rely on it
                                // staying open across this call.
                                pub_var.ps= pub_var.conn_data.prepareStatement(new_tasvir);
                                try {
                                    // The file is streamed with its length cast to int. If a
                                    // directory was picked, opening it as a stream fails earlier
                                    // and the catch shows the write error.
                                    pub_var.ps.setBinaryStream(1,fis,(int)selectedFile.length());
                                    pub_var.ps.executeUpdate();
                                } finally {
                                    pub_var.ps.close();
                                }
                            } finally {
                                fis.close();
                            }
                            // The file type is written only after the photo update succeeded. Any
                            // exception in either step shows the same write error, and the photo
                            // may already be stored when the second step fails.
                            new_tasvir="update haml_photo  set noe_file=?   "+
                            " where  kol="+kol+
                            " ANd factno="+factno+
                            "  AND scan_nom="+scan_nom;
                            pub_var.ps= pub_var.conn_data.prepareStatement(new_tasvir);
                            try {
                                pub_var.ps.setString(1,noe);
                                pub_var.ps.executeUpdate();
                            } finally {
                                pub_var.ps.close();
                            }
                            JOptionPane.showMessageDialog(null,"انتقال با موفقیت انجام شد");
                            } catch (Exception ex) {
                                JOptionPane.showMessageDialog(null,"امکان نوشتن تصویر نمیباشد");
                            }
                        }
                    }
}
