/*
 * A dialog that loads the nine columns of the first row of the password table into masked fields,
 * lets the user edit them, and writes them back. jbInit builds a fixed two-column layout, calls
 * read_data to fill the fields, and wires the listeners; Enter walks focus down the fields in
 * screen order and saves on the last one. Every exit goes through exit_proc: code 0 (Enter on
 * tf_gozaresh or a click on butt_sabt) saves and disposes, while -1 (Escape or closing the window)
 * and 1 (butt_enseraf) dispose without saving.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import variables.pub_var;

public class get_put_pass_word extends JDialog
{

    /**
     * Button captions and label texts are Unicode escapes; butt_sabt triggers the save path and
     * butt_enseraf the plain close.
     */
    JButton butt_enseraf = new JButton("\u0627\u0646\u0635\u0631\u0627\u0641");
    JButton butt_sabt = new JButton("\u062b\u0628\u062a");
    /**
     * Each field is a JPasswordField held as a JTextField and starts with one space, so the
     * setCaretPosition(1) calls in jbInit fall within the text length; with empty text they would
     * throw IllegalArgumentException.
     */
    JTextField tf_asli = new JPasswordField(" ");
    JTextField tf_hesabdar = new JPasswordField(" ");
    JTextField tf_bazargani_khreji = new JPasswordField(" ");
    JTextField tf_bazargani_dakheli = new JPasswordField(" ");
    JTextField tf_tarkhis = new JPasswordField(" ");
    JTextField tf_khazaneh_dar = new JPasswordField(" ");
    JTextField tf_anbardar = new JPasswordField(" ");
    JTextField tf_forosh = new JPasswordField(" ");
    JTextField tf_gozaresh = new JPasswordField(" ");
    /**
     * Labels pair with the fields above in the same order; tf_forosh, paired with lbl_forosh, is
     * read from and saved to the seler column.
     */
    JLabel lbl_asli = new JLabel("\u0631\u0645\u0632 \u0627\u0635\u0644\u06CC");
    JLabel lbl_hesabdar = new JLabel("\u0631\u0645\u0632 \u062D\u0633\u0627\u0628\u062F\u0627\u0631\u06CC");
    JLabel lbl_bazargani_khreji = new JLabel("\u0628\u0627\u0632\u0631\u06AF\u0627\u0646\u06CC \u062E\u0627\u0631\u062C\u06CC");
    JLabel lbl_bazargani_dakheli = new JLabel("\u0628\u0627\u0632\u0631\u06AF\u0627\u0646\u06CC \u062F\u0627\u062E\u0644\u06CC");
    JLabel lbl_tarkhis = new JLabel("\u062A\u0631\u062E\u06CC\u0635");
    JLabel lbl_khazaneh_dar = new JLabel("\u062E\u0632\u0627\u0646\u0647 \u062F\u0627\u0631\u06CC");
    JLabel lbl_anbardar = new JLabel("\u0631\u0645\u0632 \u0627\u0646\u0628\u0627\u0631\u062F\u0627\u0631");
    JLabel lbl_forosh = new JLabel("\u0631\u0645\u0632 \u067E\u0631\u0633\u0646\u0644\u06CC");
    JLabel lbl_gozaresh = new JLabel("\u0631\u0645\u0632 \u06AF\u0632\u0627\u0631\u0634 \u06AF\u06CC\u0631\u06CC");

    /**
     * Any exception from jbInit or pack is only printed, so the caller still gets a dialog,
     * possibly without its layout, listeners or loaded data.
     */
    public get_put_pass_word(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        try
        {
            // The window-closing listener added in jbInit also calls exit_proc(-1), so closing the
            // window disposes without saving.
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit()
        throws Exception
    {
        JPanel main_pan = new JPanel();
        main_pan.setBackground(Color.lightGray);
        lbl_asli.setFont(pub_var.times_plain20);
        // Labels are laid out right to left and fields left to right, so typed passwords run left
        // to right.
        lbl_asli.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_asli.setFont(pub_var.times_plain20);
        tf_asli.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_asli.setCaretPosition(1);
        lbl_hesabdar.setFont(pub_var.times_plain20);
        lbl_hesabdar.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_hesabdar.setFont(pub_var.times_plain20);
        tf_hesabdar.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_hesabdar.setCaretPosition(1);
        lbl_bazargani_khreji.setFont(pub_var.times_plain20);
        lbl_bazargani_khreji.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_bazargani_khreji.setFont(pub_var.times_plain20);
        tf_bazargani_khreji.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_bazargani_khreji.setCaretPosition(1);
        lbl_bazargani_dakheli.setFont(pub_var.times_plain20);
        lbl_bazargani_dakheli.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_bazargani_dakheli.setFont(pub_var.times_plain20);
        tf_bazargani_dakheli.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_bazargani_dakheli.setCaretPosition(1);
        lbl_tarkhis.setFont(pub_var.times_plain20);
        lbl_tarkhis.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_tarkhis.setFont(pub_var.times_plain20);
        tf_tarkhis.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_tarkhis.setCaretPosition(1);
        lbl_khazaneh_dar.setFont(pub_var.times_plain20);
        lbl_khazaneh_dar.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_khazaneh_dar.setFont(pub_var.times_plain20);
        tf_khazaneh_dar.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_khazaneh_dar.setCaretPosition(1);
        lbl_anbardar.setFont(pub_var.times_plain20);
        lbl_anbardar.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_anbardar.setFont(pub_var.times_plain20);
        tf_anbardar.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_anbardar.setCaretPosition(1);
        lbl_forosh.setFont(pub_var.times_plain20);
        lbl_forosh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_forosh.setFont(pub_var.times_plain20);
        tf_forosh.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_forosh.setCaretPosition(1);
        lbl_gozaresh.setFont(pub_var.times_plain18);
        lbl_gozaresh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_gozaresh.setFont(pub_var.times_plain20);
        tf_gozaresh.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_gozaresh.setCaretPosition(1);
        butt_sabt.setFont(pub_var.tahoma.deriveFont(16F));
        butt_sabt.setHorizontalAlignment(SwingConstants.CENTER);
        butt_enseraf.setFont(pub_var.tahoma.deriveFont(16F));
        butt_enseraf.setHorizontalAlignment(SwingConstants.CENTER);
        // The layout is 400 wide and half of pub_var.Scr_Size.height plus 40 tall, so a
        // 768-pixel-high screen gives 424. Rows are 40 pixels apart from y 10 to y 330, with the
        // buttons at y 380.
        main_pan.setLayout(new XYLayout(400, pub_var.Scr_Size.height / 2 + 40));
        main_pan.add(lbl_asli, new XYConstraints(250, 10, 120, 30));
        main_pan.add(tf_asli, new XYConstraints(10, 10, 200, 30));
        main_pan.add(lbl_hesabdar, new XYConstraints(250, 50, 120, 30));
        main_pan.add(tf_hesabdar, new XYConstraints(10, 50, 200, 30));
        main_pan.add(lbl_bazargani_khreji, new XYConstraints(250, 90, 120, 30));
        main_pan.add(tf_bazargani_khreji, new XYConstraints(10, 90, 200, 30));
        main_pan.add(lbl_bazargani_dakheli, new XYConstraints(250, 130, 120, 30));
        main_pan.add(tf_bazargani_dakheli, new XYConstraints(10, 130, 200, 30));
        main_pan.add(lbl_tarkhis, new XYConstraints(250, 170, 120, 30));
        main_pan.add(tf_tarkhis, new XYConstraints(10, 170, 200, 30));
        main_pan.add(lbl_khazaneh_dar, new XYConstraints(250, 210, 120, 30));
        main_pan.add(tf_khazaneh_dar, new XYConstraints(10, 210, 200, 30));
        main_pan.add(lbl_anbardar, new XYConstraints(250, 250, 120, 30));
        main_pan.add(tf_anbardar, new XYConstraints(10, 250, 200, 30));
        main_pan.add(lbl_forosh, new XYConstraints(250, 290, 120, 30));
        main_pan.add(tf_forosh, new XYConstraints(10, 290, 200, 30));
        main_pan.add(lbl_gozaresh, new XYConstraints(250, 330, 120, 30));
        main_pan.add(tf_gozaresh, new XYConstraints(10, 330, 200, 30));
        // A height of -1 leaves the button at its preferred height.
        main_pan.add(butt_enseraf, new XYConstraints(10, 380, 110, -1));
        main_pan.add(butt_sabt, new XYConstraints(270, 380, 100, -1));
        // The dialog opens at a fixed screen position rather than centered on its owner.
        setLocation(100, 100);
        getContentPane().add(main_pan);
        setResizable(false);
        // read_data runs after the caret positions are set on the placeholder space and before
        // pack, so the loaded values replace that space.
        read_data();
        addWindowListener(new WindowAdapter()
        {

            public void windowClosing(WindowEvent e)
            {
                // Closing the window discards edits.
                exit_proc(-1);
            }

            public void windowActivated(WindowEvent e)
            {
                // Focus returns to tf_asli every time the dialog is activated, not only the first
                // time.
                tf_asli.requestFocus(true);
            }

        });
        tf_asli.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                // In every field Escape closes without saving and Enter moves focus to the next
                // field in screen order, ending at tf_gozaresh; keyTyped and keyReleased do
                // nothing.
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                    tf_hesabdar.requestFocus(true);
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        tf_hesabdar.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                    tf_bazargani_khreji.requestFocus(true);
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        tf_bazargani_khreji.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                    tf_bazargani_dakheli.requestFocus(true);
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        tf_bazargani_dakheli.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                    tf_tarkhis.requestFocus(true);
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        tf_tarkhis.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                    tf_khazaneh_dar.requestFocus(true);
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        tf_khazaneh_dar.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                    tf_anbardar.requestFocus(true);
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        tf_anbardar.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                    tf_forosh.requestFocus(true);
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        tf_forosh.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                    tf_gozaresh.requestFocus(true);
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        tf_gozaresh.addKeyListener(new KeyAdapter()
        {

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    exit_proc(-1);
                // Only the last field saves on Enter; focus never wraps back to tf_asli.
                if(e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    tf_gozaresh.setBackground(Color.white);
                    exit_proc(0);
                }
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        // mouseClicked fires only for a press and release at the same point. Keyboard activation
        // of a button fires an action event, not a mouse event, so both buttons react only to
        // mouse clicks.
        butt_sabt.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent e)
            {
                exit_proc(0);
            }

        });
        butt_enseraf.addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent e)
            {
                // Any code other than 0 skips the save, so 1 here behaves like the -1 used for
                // Escape and window closing.
                exit_proc(1);
            }

        });
    }

    private void read_data()
    {
        // Only the first row of the password table is read; further rows are ignored.
        QueryDataSet qds = new QueryDataSet();
        try
        {
            pub_var.query(qds, "select * from password");
            qds.open();
            qds.first();
            // Values are trimmed on load and again on save, so leading or trailing spaces in a
            // stored password are dropped once it is saved. Fields fill in this order, so if a
            // read throws partway, earlier fields show loaded values and later ones keep the
            // single-space placeholder.
            tf_asli.setText(qds.getString("asli").trim());
            tf_hesabdar.setText(qds.getString("hesabdar").trim());
            tf_bazargani_khreji.setText(qds.getString("bazargani_khreji").trim());
            tf_bazargani_dakheli.setText(qds.getString("bazargani_dakheli").trim());
            tf_tarkhis.setText(qds.getString("tarkhis").trim());
            tf_khazaneh_dar.setText(qds.getString("khazaneh_dar").trim());
            tf_anbardar.setText(qds.getString("anbardar").trim());
            tf_forosh.setText(qds.getString("seler").trim());
            tf_gozaresh.setText(qds.getString("gozaresh").trim());
            qds.close();
        }
        catch(Exception ex)
        {
            // Any failure is shown in a message box with no parent component and the dataset is
            // closed; jbInit then carries on, so the dialog still opens.
            JOptionPane.showMessageDialog(null, ex.getMessage());
            qds.close();
        }
    }

    // kodom == 0 saves the entered passwords before closing; any other value just closes
    final void exit_proc(int kodom)
    {
        // Saving reopens the table instead of reusing the dataset from read_data, so it writes
        // over the first row as it stands at save time.
        if(kodom == 0)
        {
            QueryDataSet qds = new QueryDataSet();
            try
            {
                pub_var.query(qds, "select * from password");
                qds.open();
                // setRowId marks asli as the column that identifies the row when saveChanges
                // writes the edit back, even though asli is itself one of the edited columns.
                qds.setRowId("asli", true);
                qds.first();
                qds.setString("asli", tf_asli.getText().trim());
                qds.setString("hesabdar", tf_hesabdar.getText().trim());
                qds.setString("bazargani_khreji", tf_bazargani_khreji.getText().trim());
                qds.setString("bazargani_dakheli", tf_bazargani_dakheli.getText().trim());
                qds.setString("tarkhis", tf_tarkhis.getText().trim());
                qds.setString("khazaneh_dar", tf_khazaneh_dar.getText().trim());
                qds.setString("anbardar", tf_anbardar.getText().trim());
                qds.setString("seler", tf_forosh.getText().trim());
                qds.setString("gozaresh", tf_gozaresh.getText().trim());
                // saveChanges sends the edited row to the database. If it or any earlier step
                // throws, the message is shown and the method still reaches dispose, so the dialog
                // closes with the edits lost.
                qds.saveChanges();
                qds.close();
            }
            catch(Exception ex)
            {
                JOptionPane.showMessageDialog(null, ex.getMessage());
                qds.close();
            }
        }
        // dispose runs for every kodom; System.gc only asks the JVM to collect.
        dispose();
        System.gc();
    }
}
