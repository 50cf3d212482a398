/*
 * A modal Swing dialog that shows and edits five database connection settings: server name,
 * database path, user name, password and port. Each setting lives in its own text file under the
 * install folder of pub_var.source_path. The constructor builds the form, and read_data fills the
 * fields from those files before any listener is attached. The Enter key moves focus down the
 * fields, and Enter in the port field calls exit_proc(0), which writes all five files back. Escape
 * or closing the window calls exit_proc(-1). Every path through exit_proc ends the whole process,
 * so the new values take effect only on the next launch.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * A dialog whose only outcomes are saving and quitting or just quitting. It never hands a result
 * back to a caller.
 */
public class db_server_name extends JDialog {

/**
 * Fields start as a single space, but read_data replaces that text when the files load. exit_proc
 * trims the text on save, so stray spaces never reach the files.
 */
JTextField  tf_name      =new JTextField(" ");
JTextField  tf_masir     =new JTextField(" ");
JTextField  tf_user_nam  =new JTextField(" ");
JTextField  tf_password  =new JTextField(" ");
JTextField  tf_port      =new JTextField(" ");

JLabel      lbl_name      =new JLabel("نام Server  اطلاعاتی");
JLabel      lbl_masir     =new JLabel("مسیر Data Base ");
JLabel      lbl_user_nam  =new JLabel(" DB User_name ");
JLabel      lbl_password  =new JLabel(" DB Password ");
JLabel      lbl_port      =new JLabel(" DB Active Port ");



  /**
   * pack runs after jbInit so the size comes from the panel's XYLayout. An exception during setup
   * is only printed, which can leave the dialog half built.
   */
  public db_server_name(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      // DISPOSE_ON_CLOSE has no practical effect here, because the windowClosing listener added in
      // jbInit exits the JVM first.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
	ex.printStackTrace();
    }
  }

  /**
   * Labels use right-to-left orientation and fields use left-to-right, because the values typed
   * are Latin host names, paths and ports.
   */
  private void jbInit()  throws Exception {
   
    JPanel main_pan=new JPanel();
    main_pan.setBackground(Color.lightGray);
    
    lbl_name.setFont(pub_var.times_bold16);
    lbl_name.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_name.setFont(pub_var.times_bold16);
    tf_name.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    
    lbl_masir.setFont(pub_var.times_bold16);
    lbl_masir.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_masir.setFont(pub_var.times_bold16);
    tf_masir.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    
    lbl_user_nam.setFont(pub_var.times_bold16);
    lbl_user_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_user_nam.setFont(pub_var.times_bold16);
    tf_user_nam.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    
    lbl_password.setFont(pub_var.times_bold16);
    lbl_password.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_password.setFont(pub_var.times_bold16);
    tf_password.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    
    lbl_port.setFont(pub_var.times_bold16);
    lbl_port.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_port.setFont(pub_var.times_bold16);
    tf_port.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    
    
    // The panel is 400 wide and 30 plus a quarter of the screen height tall. For example, a
    // 768-pixel screen gives 30+192=222, which clears the last row ending at y=200.
    main_pan.setLayout(new XYLayout(400,30+pub_var.Scr_Size.height/4));
    // Each row is 40 pixels lower than the last, from y=10 to y=170. Labels sit in the right
    // column at x=250 and fields in the left column at x=10.
    main_pan.add(lbl_name,new XYConstraints(250,10,120,30));
    main_pan.add(tf_name,new XYConstraints(10,10,200,30));
    main_pan.add(lbl_masir,new XYConstraints(250,50,120,30));
    main_pan.add(tf_masir,new XYConstraints(10,50,200,30));
    main_pan.add(lbl_user_nam,new XYConstraints(250,90,120,30));
    main_pan.add(tf_user_nam,new XYConstraints(10,90,200,30));
    main_pan.add(lbl_password,new XYConstraints(250,130,120,30));
    main_pan.add(tf_password,new XYConstraints(10,130,200,30));
    main_pan.add(lbl_port,new XYConstraints(250,170,120,30));
    main_pan.add(tf_port,new XYConstraints(10,170,200,30));
    
    setLocation(100,100);
    getContentPane().add(main_pan);
  
    setResizable(false);
    // Loading happens here, before the listeners are attached. A missing file ends the program
    // inside read_data before the dialog is ever shown.
    read_data();

    addWindowListener(new WindowAdapter() { 
	   public void windowClosing(WindowEvent e) {
              exit_proc(-1);
	    }
	   // Focus returns to the first field every time the window is activated, not just the first
	   // time.
	   public void windowActivated(WindowEvent e) {
	      tf_name.requestFocus(true);
	    }
	});
	// The five key listeners form a chain: name, path, user, password, port. Escape in any field
	// quits without saving.
	tf_name.addKeyListener(new KeyAdapter() {
    	     public void keyTyped(KeyEvent e) {
    	    }
     	   public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
              exit_proc(-1);
           if (e.getKeyCode()==KeyEvent.VK_ENTER)
              tf_masir.requestFocus(true);

     	   }
    	  public void keyReleased(KeyEvent e) {
     	  }
	});
	tf_masir.addKeyListener(new KeyAdapter() {
    	     public void keyTyped(KeyEvent e) {
    	    }
     	   public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
              exit_proc(-1);
           if (e.getKeyCode()==KeyEvent.VK_ENTER)
              tf_user_nam.requestFocus(true);

     	   }
    	  public void keyReleased(KeyEvent e) {
     	  }
	});
	tf_user_nam.addKeyListener(new KeyAdapter() {
    	     public void keyTyped(KeyEvent e) {
    	    }
     	   public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
              exit_proc(-1);
           if (e.getKeyCode()==KeyEvent.VK_ENTER)
              tf_password.requestFocus(true);

     	   }
    	  public void keyReleased(KeyEvent e) {
     	  }
	});
	tf_password.addKeyListener(new KeyAdapter() {
    	     public void keyTyped(KeyEvent e) {
    	    }
     	   public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
              exit_proc(-1);
           if (e.getKeyCode()==KeyEvent.VK_ENTER)
              tf_port.requestFocus(true);

     	   }
    	  public void keyReleased(KeyEvent e) {
     	  }
	});
	tf_port.addKeyListener(new KeyAdapter() {
    	     public void keyTyped(KeyEvent e) {
    	    }
     	   public void keyPressed(KeyEvent e) {
           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
              exit_proc(-1);
           // Only Enter in the last field saves. Pressing Enter in an earlier field just moves
           // focus down.
           if (e.getKeyCode()==KeyEvent.VK_ENTER) {
              tf_port.setBackground(Color.white);
              exit_proc(0);
           }

     	   }
    	  public void keyReleased(KeyEvent e) {
    	     }
	});
        
        
    }

    /**
     * All five streams are opened before any is read. If any one file is missing, nothing is shown
     * and the program exits.
     */
    private void  read_data() {
	try {
           FileInputStream servernam = new FileInputStream(pub_var.source_path+"/install/server_name.txt");
           FileInputStream dbpath    = new FileInputStream(pub_var.source_path+"/install/server_db_path.txt");
           FileInputStream dbuser    = new FileInputStream(pub_var.source_path+"/install/server_user_name.txt");
           FileInputStream dbpass    = new FileInputStream(pub_var.source_path+"/install/server_password.txt");
           FileInputStream dbport    = new FileInputStream(pub_var.source_path+"/install/server_port.txt");
                                  
           // Each byte is turned into one char with the same value, so the String holds the raw
           // bytes as characters from 0 to 255.
           int temp=0;
           String res="";
           do {  temp=servernam.read();
                 if (temp==-1) break;
                 res=res+(char)temp;
	      }while (true);
           servernam.close();
           tf_name.setText(new String(res.getBytes("ISO-8859-1")));
           
           temp=0;
           res="";
           do {  temp=dbpath.read();
                 if (temp==-1) break;
                 res=res+(char)temp;
	      }while (true);
           dbpath.close();
           tf_masir.setText(new String(res.getBytes("ISO-8859-1")));
           
           temp=0;
           res="";
           do {  temp=dbuser.read();
                 if (temp==-1) break;
                 res=res+(char)temp;
	      }while (true);
           dbuser.close();
           tf_user_nam.setText(new String(res.getBytes("ISO-8859-1")));
           
           temp=0;
           res="";
           do {  temp=dbpass.read();
                 if (temp==-1) break;
                 res=res+(char)temp;
	      }while (true);
           dbpass.close();
           tf_password.setText(new String(res.getBytes("ISO-8859-1")));
           
           
           temp=0;
           res="";
           do {  temp=dbport.read();
                 if (temp==-1) break;
                 res=res+(char)temp;
	      }while (true);
           dbport.close();   
           // The port skips the re-decoding step because it is expected to hold only ASCII digits,
           // where the byte-per-char reading already gives the right text.
           tf_port.setText(res);
           
	   }catch( Exception ex) {
              // pub_var.close_all runs before exiting, so shared resources opened elsewhere are
              // released.
              JOptionPane.showMessageDialog(null
                       ,"فولدر Install   را از سی دی نصب مجددا کپی نمائید");
              pub_var.close_all();
	      System.exit(0);
	  }
    }
    
    /**
     * kodom 0 means save and then quit. Any other value, such as -1 from Escape or closing the
     * window, quits without writing.
     */
    final void exit_proc(int kodom) {
        if (kodom==0) {
	try {
           FileOutputStream servernam = new FileOutputStream(pub_var.source_path+"/install/server_name.txt");
           FileOutputStream dbpath    = new FileOutputStream(pub_var.source_path+"/install/server_db_path.txt");
           FileOutputStream dbuser    = new FileOutputStream(pub_var.source_path+"/install/server_user_name.txt");
           FileOutputStream dbpass    = new FileOutputStream(pub_var.source_path+"/install/server_password.txt");
           FileOutputStream dbport    = new FileOutputStream(pub_var.source_path+"/install/server_port.txt");
           // Each FileOutputStream truncates its file on open, and the trimmed text is written
           // with the platform default charset. An empty field therefore leaves an empty file.
           servernam.write((tf_name.getText().trim()).getBytes());
           dbpath.write((tf_masir.getText().trim()).getBytes());
           dbuser.write((tf_user_nam.getText().trim()).getBytes());
           dbpass.write((tf_password.getText().trim()).getBytes());
           dbport.write((tf_port.getText().trim()).getBytes());
           }catch( Exception ex) {
              JOptionPane.showMessageDialog(null
                     ,"فولدر Install   را از سی دی نصب مجددا کپی نمائید");
	      System.exit(0);
	  }
        }
        
        // Both the save path and the no-save path end here with a message and System.exit(0). The
        // caller of setVisible never gets control back.
        JOptionPane.showMessageDialog(null
                ,"نرم افزار را مجدد اجراء نمائید");
        System.exit(0);
        
    }
    
    

  /**
   * A standalone launcher that fills the pub_var globals the dialog relies on, then opens the
   * dialog.
   */
  public static void main(String[] args){
    pub_var.table_no="1";
    pub_var.Db_Server_name="java-server";
    pub_var.Db_path="d:/data";
    // Both JDBC URLs point at the DataStore remote driver. With table_no "1", the first one ends
    // in /D1.jds under the configured server and path.
    pub_var.data_base_url = "jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/D"+pub_var.table_no+".jds";
    pub_var.parvande_url = "jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/parvandeh.jds";
    pub_var.date_roz="1391/12/28";
    // source_path is the working directory. The font, install and settings files are all resolved
    // relative to it.
    pub_var.source_path=(System.getProperties()).getProperty("user.dir").trim();
    pub_var.DRIVER="com.borland.datastore.jdbc.DataStoreDriver";
    
    // Fonts load one after another inside one try block. If any font file fails to load, the trace
    // is printed and every assignment after it is skipped.
    try {	 
       pub_var.user_name=InetAddress.getLocalHost().getHostName().trim();
        
      pub_var.roya = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/Persian_Fonts/royab.TTF"))).deriveFont(14.0f);
      pub_var.roya_big = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/Persian_Fonts/royab.TTF"))).deriveFont(19.0f);
      pub_var.farsi20 = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF"))).deriveFont(20.9f);
      pub_var.farsi21 = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF"))).deriveFont(21.9f);
      pub_var.farsi15 = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/titrb.ttf"))).deriveFont(15.0f);
      pub_var.adad18 = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/badrb.ttf"))).deriveFont(18.0f);
      pub_var.adad21 = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/badrb.ttf"))).deriveFont(21.0f);
      pub_var.adad23 = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/badrb.ttf"))).deriveFont(23.0f);
      pub_var.adad25 = (Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/badrb.ttf"))).deriveFont(25.0f);
      pub_var.nazanin = Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/BNazanin.ttf"));
      pub_var.btitr = Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/BTitrBd.ttf"));
      pub_var.user_name=InetAddress.getLocalHost().getHostName().trim();
      pub_var.multy_anbar=true;
      pub_var.kala="3   -0  -0   ";
      }
      catch (Exception e){
             e.printStackTrace(); }
   
    // Set before the dialog is built, so the new dialog uses look-and-feel window decorations.
    JDialog.setDefaultLookAndFeelDecorated(true);
    Dimension  scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
    int height=(scr_dim.height)*955/1000;
    int width=(scr_dim.width);
    // A null owner frame is passed, and the dialog is modal. setVisible blocks here until
    // exit_proc ends the process.
    JDialog jd= new db_server_name(null, "", true);
    jd.setVisible(true);
  } 
}
