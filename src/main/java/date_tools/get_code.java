/*
 * Asks for an account code in a single text field and returns it in pub_var.temp_str. Enter
 * normalizes the typed text with code_pars.standard, runs cod_to_name, and closes only when
 * pub_var.name_hesab is non-blank. F1 opens first.def_kala, then rebuilds the code from
 * pub_var.kol_cod, moin_cod and taf_cod into the field without closing. Escape and window closing
 * both leave temp_str empty.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class get_code extends  JDialog {
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  String titr;
  code_pars c_p= new code_pars();
 //Construct the dialog
  public get_code(String in_str,String title) {
    // This form has no owner and an empty window title; title becomes the label text and in_str
    // fills the field.
    super((Frame) null, "", true);
     titr=title;
     jTextField1.setText(in_str);
    try  {
       setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
       jbInit();
       pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Unlike the other constructor, this one leaves the field empty.
   */
  public get_code(Frame owner, String title,boolean modal) {
   super(owner,title,modal);
      titr=title;
    try  {
     setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
     jbInit();
     pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception  {
    panel1.setLayout(new XYLayout(400,100));
    panel1.setBackground(pub_var.tosi);
    jTextField1.setFont(pub_var.adad25);
    jLabel1.setText(titr);
    jLabel1.setFont(pub_var.times_plain20);
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jLabel1, new XYConstraints(220, 20, 350, -1));
    panel1.add(jTextField1, new XYConstraints(21, 16, 169, 31));
    jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()) {
                      case KeyEvent.VK_ENTER:
                              // A blank field makes Enter do nothing, so the dialog stays open.
                              if (jTextField1.getText().trim().length()!=0){
                                String cod="";
                                cod=c_p.standard(jTextField1.getText());
                                c_p.cod_to_name(cod);
                                pub_var.temp_str=cod;
                                // A code whose leading segment from pub_var.substr(…,1,4) trims to
                                // "0" is returned as empty, but the dialog still closes if
                                // name_hesab is non-blank.
                                if ((pub_var.temp_str.trim().length()!=0) && (pub_var.substr(pub_var.temp_str.trim(),1,4).trim().compareToIgnoreCase("0")==0)) {
                                  pub_var.temp_str="";
                                }    
                                // An unknown code shows a message, clears both temp_str and
                                // name_hesab, and keeps the dialog open for another try.
                                if (pub_var.name_hesab.trim().length()==0) {
                                 JOptionPane.showMessageDialog(null,"کد حساب اشتباه میباشد");
                                 pub_var.temp_str="";
                                 pub_var.name_hesab="";
                                 break;
                                }    
                                exit_proc();
                               }
	                      break;
                                    
                        case KeyEvent.VK_F1: 
                                     String k="",m="";
                                     if (jTextField1.getText().trim().length()!=0) {
                                       String cod=c_p.standard(jTextField1.getText());
                                       k=pub_var.substr(cod,1,4);
                                       m=pub_var.substr(cod,6,4);
                                       // Zero kol or moin segments become empty, so def_kala gets
                                       // only the parts that were actually entered.
                                       if (Integer.valueOf(k.trim()).intValue()==0) k="";
                                       if (Integer.valueOf(m.trim()).intValue()==0) m="";

                                     }
                                     int x=0;
                                      x=pub_var.Scr_Size.width -680;
                                      if (k.length()!=0 && m.length()==0) x=pub_var.Scr_Size.width -850;
                                     // def_kala is placed further left the more segments are
                                     // known; on a 1366 px screen, x is 686 with none, 516 with
                                     // kol only and 366 with both.
                                     if (k.length()!=0 && m.length()!=0) x=pub_var.Scr_Size.width -1000;
                                      JDialog hes1 = new first.def_kala(null,"Issue Voucher",true,true,k,m,0);
                                         hes1.setFont(pub_var.times_bold16);
                                         
                                        hes1.setLocation(x,70);
                                         hes1.setVisible(true);
                                         hes1 =null;
                                          // Codes 12, 3 and 45 join as "12-3-45" before being
                                          // standardized and shown in the field.
                                          String cod=(new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim())).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
                                           cod=c_p.standard(cod);
                                           c_p.cod_to_name(cod);
                                           jTextField1.setText(cod);
                                           pub_var.temp_str=cod;
                                if ((pub_var.temp_str.trim().length()!=0) && (pub_var.substr(pub_var.temp_str.trim(),1,4).trim().compareToIgnoreCase("0")==0)) {
                                  pub_var.temp_str="";
                                }    

                           break;
	 
                           case KeyEvent.VK_ESCAPE:
                           // Escape clears temp_str, so the caller receives an empty code.
                           pub_var.temp_str=""; exit_proc();
                           break;
                                  
             }
           }
           public void keyReleased(KeyEvent e) {}
  });
  this.addWindowListener(new WindowAdapter() {
      // Closing the window clears temp_str, as Escape does.
      public void windowClosing(WindowEvent e) {    pub_var.temp_str=""; exit_proc();  }
      public void windowOpened(WindowEvent e) { 
            // Focus goes to the text field once, when the window first opens.
            jTextField1.requestFocus(true);
       }
       });
 }
  public void exit_proc() {
      // Every close path ends here; temp_str is set before this call, never inside it.
      getContentPane().removeAll();
      dispose();
      System.gc(); 
  }}
