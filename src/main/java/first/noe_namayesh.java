/*
 * Asks the user to choose between two options and reports the answer through pub_var.answer: the
 * "مالیاتی" button sets it true, the "داخلی" button sets it false, and both then dispose the
 * dialog. jbInit resets answer to false first, so closing the window without choosing also leaves
 * false. Focus starts on the "داخلی" button when the dialog activates. The arrow keys move focus
 * between the two buttons, following their left-to-right order.
 */
package first;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import variables.pub_var;

public class noe_namayesh extends JDialog
{

    Font myFont = new Font("Times New Roman",Font.BOLD,17);

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    Box box1=Box.createVerticalBox();
    Component component1 = Box.createVerticalStrut(15);
    Component component2 = Box.createVerticalStrut(10);
    Component component3 = Box.createVerticalStrut(15);
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    JButton jButton1 = new JButton();
    Component component4 = Box.createHorizontalStrut(8);
    JButton jButton2 = new JButton();
    String Mesag;
    int w,h;
    JDialog inee = this;


    /**
     * Placed at the given screen position and not resizable. The message becomes the label text in
     * jbInit.
     */
    public noe_namayesh(Frame frame, String title, String Msg, boolean modal,int x,int y)
    {
        super(frame, title, modal);
        Mesag = Msg;
        setLocation(x,y);
        setResizable(false);

        try
        {
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Creates a new Frame as owner, passes an empty message and makes the dialog modal, so showing
     * it blocks until a button is chosen.
     */
    public noe_namayesh(int x,int y,String Tit) 
    {
        this(new Frame(), Tit, "", true,x,y);
    }

    
    private void jbInit() throws Exception
    {
        // Reset before any button can fire, so a dialog closed through the window frame reports
        // false.
        pub_var.answer = false;

        // Replaces the strut and box created in the field initializers before anything is added to
        // them.
        component4= Box.createHorizontalStrut(8);

        box1=Box.createVerticalBox();

        panel1.setLayout(borderLayout1);
        jPanel1.setLayout(flowLayout1);
        jPanel2.setLayout(flowLayout2);

        jLabel1.setText(Mesag);
        jLabel1.setFont(myFont);

        jButton1.setText("مالیاتی");

        jButton1.setFont(myFont);
        jButton1.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                pub_var.answer = true;
                inee.dispose();
            }
        });
        
        // Enter on this button gives the same result as clicking it. Left moves focus to jButton2,
        // which is laid out to its left.
        jButton1.addKeyListener(new KeyAdapter() 
        {
            public void keyTyped(KeyEvent e) 
            {
            }
            public void keyPressed(KeyEvent e) 
            {
                switch (e.getKeyCode ()) 
                {
                    case KeyEvent.VK_ENTER :
                        pub_var.answer = true;
                        inee.dispose();
                        break;
                    case KeyEvent.VK_LEFT:
                        jButton2.requestFocus();
                        break;
                }
            }
            public void keyReleased(KeyEvent e) 
            {
            }
            
        });

        jButton2.setText("داخلی");
        jButton2.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
                pub_var.answer = false;
                inee.dispose();
            }
        });
        // Mirrors jButton1's handler: Enter chooses false, and Right returns focus to jButton1.
        jButton2.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
            }
            public void keyPressed(KeyEvent e) 
            {
                switch (e.getKeyCode ()) 
                {
                    case KeyEvent.VK_ENTER :
                        pub_var.answer = false;
                        inee.dispose();
                        break;
                    case KeyEvent.VK_RIGHT:

                        jButton1.requestFocus();
                        break;
                }
            }
            public void keyReleased(KeyEvent e)
            {
            }
        });
        jButton2.setFont(myFont);
        this.getContentPane().add(panel1);
        panel1.add(box1, BorderLayout.NORTH);

        box1.add(component1);
        box1.add(jPanel1);
        jPanel1.add(jLabel1, BorderLayout.NORTH);

        box1.add(component2);
        box1.add(jPanel2);
        // Order of adding sets the on-screen order: jButton2, an 8-pixel strut, then jButton1.
        jPanel2.add(jButton2);
        jPanel2.add(component4);
        jPanel2.add(jButton1);

        box1.add(component3);
        
        addWindowListener (new WindowAdapter() 
        {
            // Runs on every activation, so focus goes back to the "داходلی" button each time the
            // dialog regains focus.
            public void windowActivated(WindowEvent e) 
            {
                jButton2.requestFocus (true);
            }
        }
        );
                

    }
    
    

}
