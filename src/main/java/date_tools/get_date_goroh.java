/*
 * Runs a modal Swing dialog that collects a from-date, a to-date and a product group, and hands
 * the results back only through static fields of pub_var. Focus moves in a fixed chain: the from
 * field, then the to field, then the group field, then the button. Each date field builds its text
 * from Enter presses: first the day, then the month typed in front of it, then the year. A
 * from-date of 8 or 10 characters, or an empty one, moves straight on. Finishing the to-date
 * copies both texts into pub_var.rcvd and pub_var.wrtd. The group is picked from a modal list
 * opened with F1, and any key or click on the button closes the dialog.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import variables.pub_var;

public class get_date_goroh  extends JDialog {


    JPanel panel1 = new JPanel();

    
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JTextField rcvd_field = new JTextField(" ");
    JTextField wrtd_field = new JTextField(" ");
    JTextField goroh_field=new JTextField(" ");
    
    
         

    JButton butt_sabt = new JButton(" ادامه ");
    /**
     * Gives the anonymous listeners below a reference to the dialog, since inside them this means
     * the listener.
     */
    JDialog inee=this;
    code_pars cp=new code_pars(); 
    int noe_kardex=0; //noe kardex    

    /**
     * Any exception from jbInit is printed and swallowed, so the caller still gets a dialog even
     * if building its components failed partway.
     */
    public  get_date_goroh(Frame frame, String title, boolean modal) {
      super(frame, title, modal);
      try {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jbInit();
        pack();
      }
      catch (Exception exception) {
          exception.printStackTrace();
      }
    }

    /**
     * Builds and places every component, then attaches all listeners. It runs once, from the
     * constructor, before pack.
     */
    private void jbInit() throws Exception {

        
          // XYLayout places each component at the absolute x, y, width and height in its
          // XYConstraints, and a size of -1 means the component's preferred size.
          panel1.setLayout(new XYLayout(400, 100));
          panel1.setBackground(pub_var.tosi);
          
          rcvd_field.setBackground(Color.white);
          rcvd_field.setFont(pub_var.adad23);
          rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
          
          wrtd_field.setBackground(Color.white);
          wrtd_field.setFont(pub_var.adad23);
          wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));    
          
          goroh_field.setBackground(Color.white);
          goroh_field.setFont(pub_var.adad23);
          goroh_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
          goroh_field.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT); 



          butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
          butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
          butt_sabt.setFont(pub_var.times_plain20);

          jLabel2.setText("از تاریخ");
          jLabel2.setFont(pub_var.times_Bold20);
          jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

          jLabel3.setText("الی");
          jLabel3.setFont(pub_var.times_Bold20);
          jLabel3.setHorizontalAlignment(SwingConstants.CENTER);

          
          jLabel6.setText("گروه");
          jLabel6.setFont(pub_var.times_Bold20);
          jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
          
          jLabel7.setText("(انتخاب انبار خاص F1)");
          jLabel7.setFont(pub_var.times_bold16);
          jLabel7.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
          
        panel1.add(jLabel2, new XYConstraints(315, 28, 70, 26));
        panel1.add(rcvd_field, new XYConstraints(201, 28, 108, -1));
        
        
        
        panel1.add(jLabel3, new XYConstraints(154, 30, 29, 28));
        panel1.add(wrtd_field, new XYConstraints(30, 30, 108, -1));
        getContentPane().add(panel1,  BorderLayout.CENTER);
                
      
      
                

          // The fields were created holding a single space. Clearing them makes an immediate Enter
          // see a trimmed length of 0, which counts as an empty date and moves on.
          rcvd_field.setText("");        
          wrtd_field.setText("");
          

        panel1.add(jLabel6, new XYConstraints(325, 94, 55, 22));
        panel1.add(goroh_field, new XYConstraints(140, 93, 171, 25));
        panel1.add(jLabel7, new XYConstraints(0, 94, 150, 22));
        panel1.add(butt_sabt, new XYConstraints(120, 170, 150, 32));

        // These fields persist across keystrokes and belong only to this listener. part holds the
        // current step: 1 day, 2 month, 3 year, 4 done. The to-date listener keeps its own
        // separate copy.
        rcvd_field.addKeyListener(new KeyAdapter(){
            int sal=0;
            int mah=0;
            int roz=0;
            int part=1;
            int temp=0;
            int str_len=0;
            String m="";
            public void keyPressed(KeyEvent e) {
                // Escape closes the dialog. The Enter block below does not run for it, because the
                // key code differs.
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
                    exit_proc();
                }
                if(e.getKeyCode()==KeyEvent.VK_ENTER){


                    // A full date of 8 or 10 characters (e.g. "02/05/07" or "1402/05/07"), or an
                    // empty field, skips the step-by-step parsing: part becomes 4, which no case
                    // below matches, and focus moves to the "to" field. A later Enter with any
                    // other text starts again at the day step.
                    if(part==4) part=1;
                    if((rcvd_field.getText().trim().length()==8) || (rcvd_field.getText().trim().length()==10)|| (rcvd_field.getText().trim().length()==0)){
                        part=4;
                        rcvd_field.setBackground(Color.white);
                        wrtd_field.setBackground(pub_var.abi_brith);
                        wrtd_field.requestFocus(true);
                    }
                switch(part){
                    //مرحله روز
                    case 1:
                         // At the day step the whole trimmed text must be a bare number. A value
                         // above 31 clears the field, shows a message and returns with part still
                         // 1.
                         temp=Integer.valueOf(rcvd_field.getText().trim());
                         if(temp > 31){
                              rcvd_field.setText("");
                              m="بیشتر از";
                              m+=" 31 ";
                              m+="روز مورد قبول نمیباشد";
                              JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                              Conf_dlg.setVisible(true);
                              return;
                         }
                         roz=Integer.valueOf(rcvd_field.getText().trim());
                         part=2;
                         // A one-digit day is zero-padded: "7" becomes "/07", while "17" or a
                         // typed "07" becomes "/17" or "/07". The slash goes in front because the
                         // month is typed before it next.
                         if(roz < 10 && rcvd_field.getText().trim().length()==1){
                             rcvd_field.setText("/0" + rcvd_field.getText().trim());
                         }else{
                          rcvd_field.setText("/" + rcvd_field.getText().trim());
                               }
                              // Rewriting the event as Home lets the field's key bindings, which
                              // run after key listeners, put the caret at the start, where the
                              // month will be typed.
                              e.setKeyCode(KeyEvent.VK_HOME);
                              
                        return;
                    case 2:
                         // month is typed in front of "/dd"
                         m=rcvd_field.getText().trim();
                         // str_len counts the characters typed in front of the three-character
                         // "/dd". For example "5/07" gives 4 - 3 = 1, and "11/07" gives 2.
                         str_len=m.length()-3;
                         mah=0;
                         switch(str_len){
                         // Nothing was typed before "/dd", so part stays 2 and the next Enter
                         // tries the month again.
                         case 0:
                         break;
                         
                         case 1:
                         mah=Integer.valueOf(substr(m,1,1));
                         part=3;
                         // A one-digit month is padded the same way as the day: "5/07" becomes
                         // "/05/07", and part moves to the year step.
                         rcvd_field.setText("/0" + rcvd_field.getText().trim());
                         e.setKeyCode(KeyEvent.VK_HOME);
                         break;
                         
                         case 2:
                         mah=Integer.valueOf(substr(m,1,2));
                         // A two-digit month above 12 shows a message but leaves the text and part
                         // unchanged, so the user can edit the field and press Enter again.
                         if(mah > 12){
                            m="تعداد ماه در سال بیشتر از";
                            m+=" 12 ";
                            m+= "اشتباه میباشد";
                            JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                            Conf_dlg.setVisible(true);
                            break;
                         }
                         part=3;
                         rcvd_field.setText("/" + rcvd_field.getText().trim());
                         e.setKeyCode(KeyEvent.VK_HOME);
                         break;
                         
                         // Three or more characters in front of "/dd" cannot be a month. The
                         // message is shown and part stays 2.
                         default:
                         m="تعداد ماه در سال بیشتر از";
                         m+=" 12 ";
                         m+= "اشتباه میباشد";
                         JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                         Conf_dlg.setVisible(true);  
                        }
                        // When the month was accepted, control falls into case 3 on the same
                        // Enter. The text is then exactly "/mm/dd", six characters, so str_len is
                        // 0 and nothing more happens.
                        if(part==2) break;
                    case 3:
                          m=rcvd_field.getText().trim();
                          // str_len counts the year characters in front of the six-character
                          // "/mm/dd". A 2- or 4-digit year makes the text 8 or 10 characters long,
                          // so the next Enter is taken by the length check above and focus moves
                          // on.
                          str_len=m.length()-6;
                          sal=0;
                          switch(str_len){
                              case 0:
                              break;
                              
                              case 2:
                              case 4:
                               if(str_len == 8)
                                    sal=Integer.valueOf(substr(m,1,2)); else
                                    sal=Integer.valueOf(substr(m,1,4));
                                    part=4;
                                    e.setKeyCode(KeyEvent.VK_HOME);
                                    rcvd_field.setBackground(Color.white);
                                    wrtd_field.setBackground(pub_var.abi_brith);
                                    wrtd_field.requestFocus(true);
                              break;
                              
                              // Any count other than 0, 2 or 4, such as a 1- or 3-digit year,
                              // shows the year message and leaves part at 3.
                              default:
                              case 1:
                              case 3:
                              m="سال اشتباه میباشد";
                              JDialog Con_dlg=new peigam(null,"Invalid",m,true,295,230);
                              Con_dlg.setVisible(true);
                          }                               
                          
                     }
                }     
            }
            });
        // Follows the same day, month and year steps as the from field. Finishing here also
        // publishes both dates and moves focus to the group field.
        wrtd_field.addKeyListener(new KeyAdapter(){
            int sal=0;
            int mah=0;
            int roz=0;
            int part=1;
            int temp=0;
            int str_len=0;
            String m="";
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
                    exit_proc();
                }
                if(e.getKeyCode()==KeyEvent.VK_ENTER){
                    if(part==4) part=1;
                    if((wrtd_field.getText().trim().length()==8) || (wrtd_field.getText().trim().length()==10)|| (wrtd_field.getText().trim().length()==0)){
                        part=4;
                        // Both texts are stored untrimmed, exactly as they stand at this moment,
                        // so a from-date left partly built is stored as it is.
                        pub_var.rcvd=rcvd_field.getText();
                        pub_var.wrtd=wrtd_field.getText();
                        wrtd_field.setBackground(Color.white);
                        goroh_field.setBackground(pub_var.abi_brith);
                        goroh_field.requestFocus();
                    }
                    
                    switch(part){
                        //rooz
                        case 1:
                          // Same day step as in the from field: the text must be a bare number no
                          // greater than 31.
                          temp=Integer.valueOf(wrtd_field.getText().trim());
                          if(temp > 31){
                             wrtd_field.setText("");
                             m="بیشتر از";
                             m+=" 31 ";
                             m+="روز مورد قبول نمیباشد";
                             JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                             Conf_dlg.setVisible(true);
                             return;
                          }
                          roz=Integer.valueOf(wrtd_field.getText().trim());
                          part=2;
                          if(roz < 10 && wrtd_field.getText().trim().length()==1){
                              wrtd_field.setText("/0" + wrtd_field.getText().trim());
                          }else{
                              wrtd_field.setText("/" + wrtd_field.getText().trim());
                          }
                          e.setKeyCode(KeyEvent.VK_HOME);
                          return;
                        //------------------------MAH----------------------------------
                        case 2:
                          m=wrtd_field.getText().trim();
                          // Same month step: "5/07" gives str_len 1 and becomes "/05/07", and
                          // "11/07" gives 2.
                          str_len=m.length()-3;
                          mah=0;
                          switch(str_len){
                              case 0:
                              break;
                              
                              
                              
                              case 1:
                              mah=Integer.valueOf(substr(m,1,1));
                              part=3;
                              wrtd_field.setText("/0" + wrtd_field.getText().trim());
                              e.setKeyCode(KeyEvent.VK_HOME);
                              break;
                              
                              
                              
                              case 2:
                              mah=Integer.valueOf(substr(m,1,2));
                              if(mah > 12){
                                  m="تعداد ماه در سال بیشتر از";
                                  m+=" 12 ";
                                  m+= "اشتباه میباشد";
                                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                                  Conf_dlg.setVisible(true);
                                  break;
                              }
                              part=3;
                              wrtd_field.setText("/" + wrtd_field.getText().trim());
                              e.setKeyCode(KeyEvent.VK_HOME);
                              break;
                              
                              
                              default:
                              m="تعداد ماه در سال بیشتر از";
                              m+=" 12 ";
                              m+= "اشتباه میباشد";
                              JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                              Conf_dlg.setVisible(true);  
                          } 
                          // Falls into the year step only when the month was accepted. The text is
                          // then six characters long, and the year switch does nothing.
                          if(part==2) break;
                        case 3:
                             m=wrtd_field.getText().trim();
                             // As in the from field, an 8- or 10-character text is caught by the
                             // length check on the next Enter, before this switch runs.
                             str_len=m.length()-6;
                             sal=0;
                             switch(str_len){
                                 case 0:
                                 break;

                                 case 2:
                                 case 4:
                                 if(str_len == 8)
                                      sal=Integer.valueOf(substr(m,1,2)); else
                                      sal=Integer.valueOf(substr(m,1,4));
                                      part=4;
                                      e.setKeyCode(KeyEvent.VK_HOME);
                                   // Same publishing of both dates and the same focus move as the
                                   // length-check path above.
                                   pub_var.rcvd=rcvd_field.getText();
                                   pub_var.wrtd=wrtd_field.getText();
                                   wrtd_field.setBackground(Color.white);
                                   goroh_field.setBackground(pub_var.abi_brith);
                                   goroh_field.requestFocus();
                                 break;

                                 default:
                                 case 1:
                                 case 3:
                                 m="سال اشتباه میباشد";
                                 JDialog Con_dlg=new peigam(null,"Invalid",m,true,295,230);
                                 Con_dlg.setVisible(true);
                             } 
                    }                       
                }    
            }
        });
        
        
        //F1
        goroh_field.addKeyListener(new KeyAdapter(){

               // Key-typed events always carry VK_UNDEFINED as their key code, so this condition
               // is always true. Every typed character is consumed, and the group text can only
               // come from the F1 list.
               public void keyTyped(KeyEvent e)
               {
                 if((e.getKeyCode()!=KeyEvent.VK_F1) && (e.getKeyCode()!=KeyEvent.VK_ENTER) && (e.getKeyCode() != KeyEvent.VK_ESCAPE)){
                         e.consume();
                 }
               }
               public void keyReleased(KeyEvent e)
               {

                 // Consumes releases of every key except F1, Enter and Escape.
                 if((e.getKeyCode()!=KeyEvent.VK_F1) &&(e.getKeyCode()!=KeyEvent.VK_ENTER)&& (e.getKeyCode() != KeyEvent.VK_ESCAPE)){
                  e.consume();
                 }

               }
               

               public void keyPressed(KeyEvent e)
               {
                 switch(e.getKeyCode()){
                 
                   
                    case KeyEvent.VK_ENTER:
                                
                                // Enter resets the shared temp values and moves focus to the
                                // button. The text already shown in the group field is left in
                                // place.
                                pub_var.temp_int=0;
                                pub_var.temp_str="";
                                goroh_field.setBackground(Color.white);
                                butt_sabt.setBackground(pub_var.abi_brith);
                                butt_sabt.requestFocus(true);
                               
                          break;


                    // Escape resets the same shared values before closing the dialog.
                    case KeyEvent.VK_ESCAPE:
                        pub_var.temp_int=0;
                        pub_var.temp_str="";
                        exit_proc();
                      break;


                    case KeyEvent.VK_F1:
                          //انتخاب گروه کالا
                          Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                          int width=scr_dim.width;
                          int height=scr_dim.height*90/100;
                          // The SQL command, which lists names and codes of goroh_kala ordered by
                          // code, is passed to def_bongah_liste along with the flag 1.
                          String cmd="select  name , code  from  goroh_kala order by code";
                          JDialog bon_templat = new def_bongah_liste(null, "تعریف اسامی گروه کالا", true, cmd, 1);
                          bon_templat.setLocation(width*12/100,height*12/100);
                          bon_templat.setSize(width*40/100,height*90/100);
                          bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                          // The list is modal, so setVisible blocks until it closes. The next line
                          // then shows whatever pub_var.temp_str holds at that point.
                          bon_templat.setVisible(true); 
                          bon_templat=null;
                          goroh_field.setText(pub_var.temp_str);

                          // Repaints the dialog at once with its current graphics, after the list
                          // window that covered it has closed.
                          inee.update(inee.getGraphics());
                          goroh_field.setBackground(Color.white);
                          butt_sabt.setBackground(pub_var.abi_brith);
                          butt_sabt.requestFocus(true);
                        break;

                    default:
                    // Any other pressed key is consumed, so only F1, Enter and Escape act in this
                    // field.
                    e.consume();                    
                }
              }
        });
        
        
        // Closing the window goes through exit_proc. On opening, the from field is highlighted and
        // focused, which starts the input chain.
        addWindowListener(new WindowAdapter(){

                               public void windowClosing(WindowEvent e)
                               {
                                  exit_proc();
                               }
        public void windowOpened(WindowEvent e){
          rcvd_field.setBackground(pub_var.abi_brith);
          rcvd_field.requestFocus(true);
        }

        });
    
        // A click on the button simply closes the dialog. The dates are already in pub_var by this
        // time if the to-date was finished.
        butt_sabt.addActionListener(new ActionListener(){
                   public void actionPerformed(ActionEvent e)
                   {
                           exit_proc();
                   }
        });
        // Any key pressed while the button has focus closes the dialog. The Enter that moved focus
        // here was pressed in the group field, so it does not trigger this.
        butt_sabt.addKeyListener(new KeyAdapter(){
            public void keyTyped(KeyEvent e)
                   {
                   }

                   public void keyPressed(KeyEvent e)
                   {
                           exit_proc();
                   }

                   public void keyReleased(KeyEvent e)
                   {
                   }
        });    
            }
    // 1-based substring: tol characters starting at position beg
    static String substr(String in,int beg,int tol){
    // For example, substr("5/07",1,1) gives "5" and substr("11/07",1,2) gives "11". A range past
    // the end of the string throws StringIndexOutOfBoundsException.
    return( in.substring(beg-1,beg+tol-1));
    }

    /**
     * Used by Escape, window closing and the button. It empties the content pane and disposes the
     * dialog, which lets a caller blocked on the modal setVisible continue.
     */
    public void exit_proc(){
    getContentPane().removeAll();
    dispose();
    System.gc();
    }
    /**
     * Runs the dialog on its own. setSize replaces the size chosen by pack, and modal setVisible
     * blocks until exit_proc disposes the dialog.
     */
    public static void main(String[] s)
    {
    JDialog jd = new get_date_goroh(null,"",true);
    jd.setSize(400,550);
    jd.setLocation(300,300);
    jd.setVisible(true);

    // Reached only after the modal dialog has been disposed. It ends the JVM, and any listener
    // windows still open close with it.
    System.exit(0);
    } 

}
