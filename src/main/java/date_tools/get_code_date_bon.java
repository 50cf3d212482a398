/*
 * Modal dialog that asks for a code, a from-date and a to-date, and optionally a store, then hands
 * the answers to its caller through shared pub_var fields and disposes itself. Focus moves in a
 * fixed order: the code field when the window opens, the from-date after a code is accepted, and
 * the to-date after a complete from-date. After that it goes to the store field, or the dialog
 * closes when has_bonga is false. The field awaiting input is tinted pub_var.abi_brith and a
 * finished one turns white. Names come from code_pars and the def_kala picker and the store from
 * the get_bon picker; the key and window handlers close the dialog through exit_proc.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import first.def_kala;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import variables.pub_var;

/**
 * Extends JDialog so the caller's modal flag decides whether setVisible blocks until exit_proc
 * disposes the dialog.
 */
public class get_code_date_bon extends JDialog
{
    JPanel panel1 = new JPanel();
    /**
     * jLabel1 is the code caption, jLabel2 and jLabel3 frame the date range, jLabel4 shows the
     * resolved name, jLabel5 and jLabel6 are the name and store captions, and jLabel7 is the F1
     * hint.
     */
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2=new JLabel();
    JLabel jLabel3=new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6=new JLabel();
    JLabel jLabel7=new JLabel();
    /**
     * The fields start as a single space; for kardex type 2 the code field keeps it, and the Enter
     * and F1 handlers trim it away before testing for empty input.
     */
    JTextField  code_field  = new JTextField(" ");
    JTextField  rcvd_field    =   new JTextField(" ");
    JTextField  wrtd_field    =   new JTextField(" ");
    JTextField  bonga_field    =   new JTextField(" ");
    /**
     * Self reference so the anonymous listeners can repaint the dialog, since inside them "this"
     * names the listener.
     */
    JDialog inee=this;
    /**
     * Shared parser: standard normalises typed codes and cod_to_name looks up their names.
     */
    code_pars cp=new code_pars();
    /**
     * When false, the store caption, field and hint are never added, and finishing the to-date
     * closes the dialog instead of moving on to the store field.
     */
    boolean has_bonga=true;
    /**
     * Selects the code caption and prefill: 1 prefills pub_var.kala, 3 prefills pub_var.vaseteh, 2
     * only changes the caption, and any other value gives neither.
     */
    int noe_kardex=0;   
    public get_code_date_bon(Frame frame, String title, boolean modal,boolean has_bongah,int noe_kardex)
    {
        super(frame, title, modal);
        has_bonga=has_bongah;
        this.noe_kardex=noe_kardex;
        // Runs before jbInit, so the caret placement there already sees the prefilled text.
        switch (noe_kardex) 
        {
            case   1 :
                    code_field.setText(pub_var.kala);
                break;
            case   3:
                    code_field.setText(pub_var.vaseteh);
                break;
        }
        try
        {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        // Every component is placed at fixed pixel coordinates through XYConstraints, with
        // captions on the right and inputs to their left to suit right-to-left text.
        panel1.setLayout(new XYLayout(400,100));
        panel1.setBackground(pub_var.tosi);
        code_field.setBackground(Color.white);
        code_field.setFont(pub_var.adad23);
        code_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
        // Puts the caret after the prefilled code; with the default single space the trimmed
        // length is 0 and the caret sits at the start.
        code_field.setCaretPosition(code_field.getText().trim().length());
        rcvd_field.setBackground(Color.white);
        rcvd_field.setFont(pub_var.adad23);
        rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
        wrtd_field.setBackground(Color.white);   
        wrtd_field.setFont(pub_var.adad23);
        wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
        bonga_field.setBackground(Color.white);
        bonga_field.setFont(pub_var.adad23);
        bonga_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
        bonga_field.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        // Only the caption depends on noe_kardex; a value outside 1 to 3 leaves jLabel1 empty.
        switch (noe_kardex) 
        {
            case   1 :
                    jLabel1.setText("کد کالا");                  
                    jLabel1.setFont(pub_var.times_Bold20);
                    jLabel1.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
                break;
            case   2:
                    jLabel1.setText("کد شخص");                  
                    jLabel1.setFont(pub_var.times_Bold20);
                    jLabel1.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
                break;    
            case   3:
                    jLabel1.setText("کد واسطه");                  
                    jLabel1.setFont(pub_var.times_Bold20);
                    jLabel1.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
                break;
        }
        jLabel2.setText("از تاریخ");
        jLabel2.setFont(pub_var.times_Bold20);
        jLabel2.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
        jLabel3.setText("الی");
        jLabel3.setFont(pub_var.times_Bold20);
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        // jLabel4 is filled with the account name once a code is accepted; it starts blank inside
        // a blue frame.
        jLabel4.setText("");
        jLabel4.setFont(pub_var.times_bold16);
        jLabel4.setBorder(BorderFactory.createLineBorder(Color.BLUE));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("نام");                 
        jLabel5.setFont(pub_var.times_Bold20);
        jLabel5.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
        jLabel6.setText("نام انبار");                 
        jLabel6.setFont(pub_var.times_Bold20);
        jLabel6.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);        
        // Hint for the F1 key, which the store field's keyPressed handles.
        jLabel7.setText("(انتخاب انبار خاص F1)");                  
        jLabel7.setFont(pub_var.times_bold16);
        jLabel7.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);   
        panel1.add(jLabel4,      new XYConstraints(5, 62, 305, 26));
        panel1.add(rcvd_field,      new XYConstraints(201, 108, 108, -1));
        panel1.add(jLabel3,    new XYConstraints(154, 110, 29, 28));
        panel1.add(wrtd_field,      new XYConstraints(30, 110, 108, -1));
        getContentPane().add(panel1,   BorderLayout.CENTER);        
        // The from-date defaults to the first four characters of datef's current date followed by
        // /01/01, and the to-date to its first ten characters, so substr needs get_dat to return
        // at least ten characters.
        rcvd_field.setText(substr(new datef().get_dat(),1,4)+"/01/01");
        wrtd_field.setText(substr(new datef().get_dat(),1,10));
        if (has_bonga)
        {
            panel1.add(jLabel6,     new XYConstraints(325, 154, 55, 22));
            panel1.add(bonga_field,     new XYConstraints(140, 153, 171, 25));
            panel1.add(jLabel7,     new XYConstraints(0, 154, 150, 22));
        }
        panel1.add(jLabel2,   new XYConstraints(333, 105, -1, 28));
        panel1.add(jLabel1,   new XYConstraints(321, 22, 63, 28));
        panel1.add(jLabel5,  new XYConstraints(320, 62, 65, 26));
        panel1.add(code_field,    new XYConstraints(139, 22, 171, 25));
        code_field.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    switch(e.getKeyCode())
                    {   
                        case    KeyEvent.VK_ENTER   :
                            // Blank input is ignored, so Enter on an empty field leaves focus
                            // where it is.
                            if(code_field.getText().trim().length()!=0)
                            {
                                // The normalised code replaces the typed text before the lookup,
                                // so the user sees the form that was searched.
                                String  cod=cp.standard(code_field.getText().trim());
                                code_field.setText(cod);
                                String  n= cp.cod_to_name(cod);
                                // An empty name from cod_to_name means no match; the field is
                                // cleared and focus stays here for another try.
                                if(n.trim().equals(""))
                                {
                                    JOptionPane.showMessageDialog(null,"کد حساب اشتباه میباشد");
                                    code_field.setText("");
                                    code_field.requestFocus(true);
                                }
                                else
                                {
                                    // The label shows the name of the deepest nonzero level among
                                    // pub_var's kol, moin and taf codes, for example moin_nam when
                                    // kol and moin are set and taf is 0. When none of the three
                                    // patterns fits, such as kol_cod being 0, the label keeps its
                                    // previous text.
                                    if((pub_var.kol_cod!=0) && (pub_var.moin_cod==0) && (pub_var.taf_cod==0))
                                    jLabel4.setText(" "+pub_var.kol_nam);
                                    if((pub_var.kol_cod!=0) && (pub_var.moin_cod!=0) && (pub_var.taf_cod==0))
                                    jLabel4.setText(" "+pub_var.moin_nam);
                                    if((pub_var.kol_cod!=0) && (pub_var.moin_cod!=0) && (pub_var.taf_cod!=0))
                                    jLabel4.setText(" "+pub_var.taf_nam);
                                // Hands the highlight and focus on to the from-date field.
                                code_field.setBackground(Color.white);
                                rcvd_field.setBackground(pub_var.abi_brith);
                                rcvd_field.requestFocus(true);
                                }
                            }
                            break;
                        case    KeyEvent.VK_ESCAPE  :
                            // kol_cod is zeroed before closing, so a cancelled dialog leaves the
                            // same 0 that the F1 branch reads as nothing picked.
                            pub_var.kol_cod=0;
                            exit_proc();
                            break;
                        case    KeyEvent.VK_F1  :
                            // k and m carry the first two code levels to def_kala; they stay empty
                            // when the field is blank.
                            String k=""; String m="";
                            if(code_field.getText().trim().length()!=0)
                            {
                                String cod = cp.standard(code_field.getText());
                                // Characters 1 to 4 and 6 to 9 of the normalised code are read as
                                // the first and second levels, so standard must return at least
                                // nine characters here. A level whose number is 0 is passed on as
                                // empty.
                                k=pub_var.substr(cod,1,4);
                                m=pub_var.substr(cod,6,4);
                                if(Integer.valueOf(k.trim()).intValue()==0)
                                    k="";
                                if(Integer.valueOf(m.trim()).intValue()==0)
                                    m = "";
                            }
                            int x=0;
                            // The picker opens further left the more levels are prefilled: 680
                            // pixels from the right edge with none, 850 with only k, and 1000 with
                            // both. On a screen 1366 wide that gives x of 686, 516 or 366.
                            x = pub_var.Scr_Size.width-680;
                            if((k.length()!=0) && (m.length()==0))
                                x = pub_var.Scr_Size.width-850;
                            if((k.length()!=0) && (m.length()!=0))
                                x = pub_var.Scr_Size.width-1000;
                            // def_kala is modal, so the code below runs only after the picker
                            // closes.
                            JDialog hes1 = new def_kala( null, "Issue Voucher", true,true,k,m,0);
                            hes1.setFont(pub_var.times_bold16);
                            hes1.setLocation(x,70);
                            hes1.setVisible( true );	
                            hes1 = null;
                            // A nonzero kol_cod after the picker means something was chosen. The
                            // three levels are joined as kol-moin-taf, so 12, 3 and 0 give 12-3-0,
                            // which standard then normalises.
                            if(pub_var.kol_cod!=0)
                            { 
                                String cod = (Integer.toString(pub_var.kol_cod)).toString().trim()+"-"+(Integer.toString(pub_var.moin_cod)).toString().trim()+"-"+(Integer.toString(pub_var.taf_cod)).toString().trim();
                                cod = cp.standard(cod);
                                // def_kala sets name_hesab to the deepest picked level's name.
                                jLabel4.setText(" "+pub_var.name_hesab);
                                code_field.setText(cod);
                                code_field.setBackground(Color.white);
                                rcvd_field.setBackground(pub_var.abi_brith);
                                rcvd_field.requestFocus(true);
                            }
                            break;
                    }                                                          
                }
            });
        // date is entered in steps: day, then month, then year ("part" tracks the step)
        rcvd_field.addKeyListener( new KeyAdapter()
            {
                // These counters belong to the listener instance, so part and the parsed values
                // persist between key presses for the life of the dialog.
                int sal = 0;
                int mah = 0;
                int roz = 0;  
                // part is 1 for the day, 2 for the month, 3 for the year and 4 once the date is
                // complete; it only moves forward, so after 4 later Enter presses skip the steps.
                int part=1;   
                int temp=0;
                int str_len=0;
                String m="";

                public void keyPressed( KeyEvent e )
                {
                    // Escape closes without writing pub_var.rcvd or pub_var.wrtd.
                    if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
                        exit_proc();                    
                    if(e.getKeyCode()==KeyEvent.VK_ENTER)
                    { 
                        // Any text of 8 or 10 characters, such as a full yyyy/mm/dd, counts as a
                        // complete date whatever step is under way. part becomes 4, which has no
                        // case in the switch below.
                        if((rcvd_field.getText().trim().length()==8) || (rcvd_field.getText().trim().length()==10))    
                        {
                            part=4;
                            rcvd_field.setBackground(Color.white);
                            wrtd_field.setBackground(pub_var.abi_brith);  
                            wrtd_field.requestFocus(true);
                        }
                        switch(part)
                        {
                            case    1    :
                                // Empty or non-numeric text is handled like a day above 31. Above 31 the
                                // field is cleared and part stays 1, so the day is asked for again.
                                try { temp=Integer.valueOf(rcvd_field.getText().trim()).intValue(); }
                                catch (NumberFormatException ex) { temp=32; }
                                if (temp>31)
                                {
                                    rcvd_field.setText("");
                                    m="بیشتر از"; m=m+" 31 ";m=m+"روز مورد قبول نمیباشد";
                                    JDialog Conf_dlg = new peigam(null, "Invalid",m, true,295,230);
                                    Conf_dlg.setVisible( true ); 
                                    return;
                                }
                                // Reached only with a value of at most 31. A single digit gets a
                                // leading zero, so 5 becomes /05, while 05 or 17 only gain the
                                // slash and become /05 and /17.
                                roz = Integer.valueOf(rcvd_field.getText().trim()).intValue();
                                part=2;
                                if((roz<10) && (rcvd_field.getText().trim().length()==1))
                                    rcvd_field.setText("/0"+rcvd_field.getText().trim());
                                else
                                    rcvd_field.setText("/"+rcvd_field.getText().trim());
                                // Replacing the key code makes the field handle this press as Home
                                // after the listener returns. The caret then moves to the start,
                                // so the month is typed in front of /dd.
                                e.setKeyCode(KeyEvent.VK_HOME);
                                return;
                            // m is the text before "/dd", so str_len counts the month digits:
                            // "7/05" gives 1 and month 7, "11/05" gives 2 and month 11. A str_len
                            // of 0 means no month is typed yet, and nothing happens. The year step
                            // runs on the next Enter.
                            case    2 :
                                m= rcvd_field.getText().trim();
                                str_len=m.length()-3;
                                // mah is reset on each try, so a rejected month leaves it at 0.
                                mah=0;                              
                                switch(str_len)
                                {
                                    case    0   :   
                                        break;
                                    case    1   :
                                        mah = Integer.valueOf(substr(m,1,1)).intValue();
                                        part=3;
                                        // A one-digit month is padded like the day, so 7/05
                                        // becomes /07/05, the six characters the year step
                                        // measures from.
                                        rcvd_field.setText("/0"+rcvd_field.getText().trim());
                                        e.setKeyCode(KeyEvent.VK_HOME);
                                        break;
                                    case    2   :
                                            mah = Integer.valueOf(substr(m,1,2)).intValue();
                                            // A two-digit month above 12 is reported and part
                                            // stays 2, so the user corrects the text and presses
                                            // Enter again; 11/05 passes and becomes /11/05.
                                            if (mah>12)
                                            {
                                                m="تعداد ماه در سال بیشتر از";m=m+" 12 ";m=m+"اشتباه میباشد";
                                                JDialog Conf_dlg = new peigam(null, "Invalid",m, true,295,230);
                                                Conf_dlg.setVisible( true );                                                        
                                            }   
                                            else
                                            {
                                                part=3;
                                                rcvd_field.setText("/"+rcvd_field.getText().trim());
                                                e.setKeyCode(KeyEvent.VK_HOME);
                                            }
                                        break;
                                    // Three or more month digits are rejected the same way, and
                                    // the text is left unchanged.
                                    default    :
                                        m="تعداد ماه در سال بیشتر از";m=m+" 12 ";m=m+"اشتباه میباشد";
                                        JDialog Conf_dlg = new peigam(null, "Invalid",m, true,295,230);
                                        Conf_dlg.setVisible( true );
                                        break;  
                                }
                                break;
                            case    3 :
                                m = rcvd_field.getText().trim(); 
                                // Six characters make up /mm/dd, so str_len counts the year
                                // characters typed in front of them. A count of 0 does nothing,
                                // and 1 or 3 are reported as a wrong year.
                                str_len=m.length()-6;   
                                sal=0;
                                switch(str_len)
                                {
                                    case    0   :
                                        break;
                                    case    1:
                                    case    3   :
                                        m = "سال اشتباه میباشد";  
                                        JDialog Conf_dlg = new peigam(null, "Invalid",m, true,295,230);
                                        Conf_dlg.setVisible( true );
                                        break;
                                    case    2:case    4    :
                                        if(str_len==8)
                                            sal = Integer.valueOf(substr(m,1,2)).intValue();
                                        else
                                            sal = Integer.valueOf(substr(m,1,4)).intValue();
                                        part=4;
                                        e.setKeyCode(KeyEvent.VK_HOME);
                                        rcvd_field.setBackground(Color.white);  
                                        wrtd_field.setBackground(pub_var.abi_brith);
                                        wrtd_field.requestFocus(true);
                                        break;
                                    default :
                                        JDialog Con_dlg = new peigam(null, "Invalid","سال اشتباه میباشد", true,295,230);
                                        Con_dlg.setVisible( true ); 
                                        break;
                                }
                        }
                    }
                }
            });
        // Runs the same day, month and year steps as the from-date listener with its own counters;
        // only the handling of a complete date differs.
        wrtd_field.addKeyListener( new KeyAdapter()
            {
                int sal = 0;
                int mah = 0;
                int roz = 0;
                int part=1;
                int temp=0;
                int str_len=0;
                String m="";
                public void keyPressed( KeyEvent e )
                {
                    if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
                        exit_proc();                    
                    if(e.getKeyCode()==KeyEvent.VK_ENTER)
                    { 
                        // On a complete to-date, both fields' untrimmed texts are copied to
                        // pub_var.rcvd and pub_var.wrtd. The from-date is copied as it stands,
                        // whether or not its own steps finished.
                        if((wrtd_field.getText().trim().length()==8) || (wrtd_field.getText().trim().length()==10))    
                        {
                            part=4;
                            pub_var.rcvd=rcvd_field.getText();  
                            pub_var.wrtd=wrtd_field.getText();
                            wrtd_field.setBackground(Color.white);                              
                            bonga_field.setBackground(pub_var.abi_brith);
                            // Without a store field the dialog closes here, so the copy above is
                            // the last thing it does.
                            if (has_bonga)
                                bonga_field.requestFocus();
                            else
                                exit_proc();
                        }
                        switch(part)
                        {
                            case    1    :
                                try { temp=Integer.valueOf(wrtd_field.getText().trim()).intValue(); }
                                catch (NumberFormatException ex) { temp=32; }
                                if (temp>31)
                                {
                                    wrtd_field.setText("");
                                    m="بیشتر از"; m=m+" 31 ";m=m+"روز مورد قبول نمیباشد";
                                    JDialog Conf_dlg = new peigam(null, "Invalid",m, true,295,230);
                                    Conf_dlg.setVisible( true ); 
                                    return;
                                }
                                roz = Integer.valueOf(wrtd_field.getText().trim()).intValue();
                                part=2;
                                if((roz<10) && (wrtd_field.getText().trim().length()==1))
                                    wrtd_field.setText("/0"+wrtd_field.getText().trim());
                                else
                                    wrtd_field.setText("/"+wrtd_field.getText().trim());
                                e.setKeyCode(KeyEvent.VK_HOME);
                                return;
                            // Month step, matching the from-date listener: one digit is padded,
                            // two digits must not exceed 12, and more are rejected.
                            case    2 :
                                    m= wrtd_field.getText().trim();
                                    str_len=m.length()-3;
                                    mah=0;                              
                                    switch(str_len)
                                    {
                                        case    0   :
                                            break;
                                        case    1 :
                                                mah = Integer.valueOf(substr(m,1,1)).intValue();
                                                part=3;
                                                wrtd_field.setText("/0"+wrtd_field.getText().trim());
                                                e.setKeyCode(KeyEvent.VK_HOME);
                                            break;
                                        case    2:
                                                mah = Integer.valueOf(substr(m,1,2)).intValue();
                                                if (mah>12)
                                                {
                                                    m="تعداد ماه در سال بیشتر از";m=m+" 12 ";m=m+"اشتباه میباشد";
                                                    JDialog Conf_dlg = new peigam(null, "Invalid",m, true,295,230);
                                                    Conf_dlg.setVisible( true );                                                        
                                                }
                                                else
                                                {
                                                    part=3;
                                                    wrtd_field.setText("/"+wrtd_field.getText().trim());
                                                    e.setKeyCode(KeyEvent.VK_HOME);
                                                }
                                            break;
                                        default    :
                                            m="تعداد ماه در سال بیشتر از";m=m+" 12 ";m=m+"اشتباه میباشد";
                                            JDialog Conf_dlg = new peigam(null, "Invalid",m, true,295,230);
                                            Conf_dlg.setVisible( true );
                                            break;      
                                    }
                                    break;
                        // Year step, matching the from-date listener, with str_len counting the
                        // characters in front of /mm/dd.
                        case    3 :
                             m = wrtd_field.getText().trim();  
                             str_len=m.length()-6;   
                             sal=0;
                             switch(str_len)
                             {
                                case    0   :
                                    break;
                                case    1   :case    3 :
                                    m = "سال اشتباه میباشد";  
                                    JDialog Conf_dlg = new peigam(null, "Invalid",m, true,295,230);
                                    Conf_dlg.setVisible( true );
                                    break;
                                case    2:case    4    :
                                        if(str_len==8)
                                            sal = Integer.valueOf(substr(m,1,2)).intValue();
                                        else
                                            sal = Integer.valueOf(substr(m,1,4)).intValue();
                                        part=4;
                                        e.setKeyCode(KeyEvent.VK_HOME);
                                        // Same hand-off as the complete-date branch at the top of
                                        // Enter, reached when the year is finished in step 3.
                                        pub_var.rcvd=rcvd_field.getText();  
                                        pub_var.wrtd=wrtd_field.getText();
                                        wrtd_field.setBackground(Color.white);
                                        bonga_field.setBackground(pub_var.abi_brith);
                                        if (has_bonga)
                                            bonga_field.requestFocus();
                                        else
                                            exit_proc();                                       
                                    break;
                                    default :
                                        JDialog Con_dlg = new peigam(null, "Invalid","سال اشتباه میباشد", true,295,230);
                                        Con_dlg.setVisible( true ); 
                                    break;
                                }
                            }
                        }
                    }
            });
        // The store field takes its value only from the get_bon picker. Typing is blocked, and
        // Enter, Escape and F1 are the keys that do something.
        bonga_field.addKeyListener(new KeyAdapter()
            {   
                // getKeyCode of a key-typed event is always VK_UNDEFINED, so these tests always
                // pass and every typed character is consumed before it reaches the text.
                public void keyTyped(KeyEvent e)
                {    
                    if((e.getKeyCode() != KeyEvent.VK_F1))    
                    if((e.getKeyCode() != KeyEvent.VK_ENTER)) 
                    if((e.getKeyCode() != KeyEvent.VK_ESCAPE)) 
                    e.consume();                    
                }   
                // Release events for every other key are consumed as well; Enter, Escape and F1
                // pass through.
                public void keyReleased(KeyEvent e)
                {    
                    if((e.getKeyCode() != KeyEvent.VK_F1))    
                    if((e.getKeyCode() != KeyEvent.VK_ENTER)) 
                    if((e.getKeyCode() != KeyEvent.VK_ESCAPE)) 
                    e.consume();    
                }           
                public void keyPressed(KeyEvent e)
                {  
                    switch(e.getKeyCode())
                    {
                        case	KeyEvent.VK_ENTER : 
                                // Enter and Escape both clear the shared temp_int and temp_str
                                // before closing, so neither leaves a store choice behind, unlike
                                // the F1 path.
                                pub_var.temp_int=0;
                                pub_var.temp_str="";
                                exit_proc();	
                                break;
                        case	KeyEvent.VK_ESCAPE : 
                                pub_var.temp_int=0;
                                pub_var.temp_str="";
                                exit_proc();
                                break;
                        case    KeyEvent.VK_F1   :
                                // get_bon is modal and receives the current code text, so
                                // execution resumes here after the picker closes, and the field
                                // then shows whatever pub_var.temp_str holds.
                                JDialog jd =new get_bon(null, "inee", true,code_field.getText(),"",0,"",0);
                                // The width is a seventh plus a quarter of the screen width plus
                                // 60, and the height is half the screen; on 1366 by 768 that is
                                // 195 + 341 + 60 = 596 by 384.
                                jd.setSize(pub_var.Scr_Size.width/7+pub_var.Scr_Size.width/4+60,pub_var.Scr_Size.height/2);    
                                jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                jd.setTitle("");
                                jd.setLocation(100,100);
                                // Only this second location takes effect: x of 5 and y of (height
                                // - height/2)/2, which centres the picker vertically; for a height
                                // of 768 that is (768 - 384)/2 = 192.
                                jd.setLocation(5,(pub_var.Scr_Size.height-pub_var.Scr_Size.height/2)/2);
                                jd.setVisible(true);
                                bonga_field.setText(pub_var.temp_str);
                                // Painting through the dialog's own graphics shows the new text at
                                // once, because the event thread is held by the one-second sleep
                                // that follows. The dialog then closes with temp_str still set.
                                inee.update(inee.getGraphics());
                                try
                                {
                                    Thread.sleep(1000);
                                }
                                catch(Exception ee)
                                {
                                
                                }
                                jd=null;
                                exit_proc();
                                break;
                        // Any other pressed key is consumed.
                        default :e.consume();
                                break;
                    }
                }
            });
        addWindowListener(new WindowAdapter()
            {
                // Closing from the window frame goes through the same cleanup as the keys.
                public void windowClosing( WindowEvent e )
                {
                    exit_proc();
                }
                public void windowOpened( WindowEvent e )
                {
                    // Focus starts in the code field only once the window is shown, since
                    // requesting focus on a window that isn't displayed has no effect.
                    code_field.setBackground(pub_var.abi_brith);
                    code_field.requestFocus(true);
                }
            });
    }
    /**
     * Returns the 1-based substring of tol characters starting at position beg, so
     * substr("abcdefgh", 2, 3) is bcd. It throws StringIndexOutOfBoundsException when beg is below
     * 1 or the string is shorter than beg + tol - 1.
     */
    static String substr(String in,int beg , int tol)
        {
            return in.substring(beg-1,beg+tol-1);
       }	
    public void  exit_proc()
        {
            // Removes the components and disposes the dialog, which for a modal dialog releases
            // the caller blocked in setVisible; System.gc is only a request to the collector.
            getContentPane().removeAll();
            dispose();
            System.gc();
        }    
    public static void main(String[] args) 
    {
        // Launches with a store field and kardex type 1; System.exit runs once the modal dialog is
        // disposed.
        JDialog jd=new get_code_date_bon(null,"",true,true,1);
        jd.setSize(400,550);
        jd.setLocation(300,300);
        jd.setVisible(true);
        System.exit(0);
    }
}
