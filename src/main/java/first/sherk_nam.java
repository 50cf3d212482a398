package first;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Lists the company files of parvandeh.sherk_nam that pub_var.sherk_n_qs lets through. Enter or a
 * double click chooses one: table_no and nam_man take its code and name, and the data connection
 * is opened on database Db_path + code (acount27 for file 27).
 */
public class sherk_nam extends JDialog {
    JDialog inee = this;
    /**
     * As in def_kala: true only chooses a file, false also defines one with Ins.
     */
    boolean select_or_define = false;
    Database db_parvandeh = new Database();
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JLabel tot_ted = new JLabel("");

    public sherk_nam(Frame owner, String title, boolean modal, boolean noe) {
        super(owner, title, modal);
        select_or_define = noe;
        try {
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        db_parvandeh.setConnection(new ConnectionDescriptor("jdbc:mysql://" + pub_var.Db_Server_name + ":" +
                pub_var.Db_port_no + "/parvandeh", pub_var.Db_username, pub_var.Db_password, false, pub_var.DRIVER));
        qds_list.setQuery(new QueryDescriptor(db_parvandeh, "select  code , name  from  sherk_nam " +
                pub_var.sherk_n_qs + " order by code", true));
        jtable.setDataSet(qds_list);
        qds_list.open();
        qds_list.setRowId("code", true);
        jtable.setFont(pub_var.times_bold16);
        jtable.setRowHeight(30);
        scrollPane1.getViewport().add(jtable);
        tot_ted.setText(select_or_define ? "Enter انتخاب" : "Ins اضافه / Enter انتخاب");
        tot_ted.setFont(pub_var.times_plain18);
        getContentPane().add(scrollPane1, BorderLayout.CENTER);
        getContentPane().add(tot_ted, BorderLayout.SOUTH);

        jtable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE:
                        exit_proc();
                        break;
                    case KeyEvent.VK_INSERT:
                        if (!select_or_define) add_file();
                        break;
                    case KeyEvent.VK_ENTER:
                        entekhab();
                        break;
                }
            }
        });
        jtable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) entekhab();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }

            public void windowActivated(WindowEvent e) {
                jtable.requestFocus(true);
            }
        });
    }

    /**
     * Opens the chosen file's data connection over data_base_url and pub_var.p (pub_var.open_data),
     * the way sazmande.open_all_connection opens it again.
     */
    void entekhab() {
        if (qds_list.rowCount() == 0) return;
        pub_var.nam_man = qds_list.getString("name").trim();
        try {
            Dialog jde = new please_wait(null, "لطفا صبر کنید", false);
            jde.setVisible(true);
            jde.setTitle("DataBase Connection... ");
            jde.update(jde.getGraphics());
            pub_var.open_data(String.valueOf(qds_list.getInt("code")));
            jde.dispose();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "conn_data  " + ex.getMessage());
            pub_var.close_all();
            System.exit(0);
        }
        exit_proc();
    }

    /**
     * Ins defines a file: its code and name are added to sherk_nam. Its database Db_path + code
     * must already be on the server.
     */
    void add_file() {
        String code = JOptionPane.showInputDialog(inee, "کد پرونده");
        if (code == null || code.trim().length() == 0) return;
        String name = JOptionPane.showInputDialog(inee, "نام پرونده");
        if (name == null) return;
        qds_list.insertRow(false);
        qds_list.setInt("code", Integer.valueOf(code.trim()).intValue());
        qds_list.setString("name", name.trim());
        qds_list.saveChanges();
    }

    /**
     * Closing without a choice keeps the file in use; before any file is chosen the program ends.
     */
    void exit_proc() {
        qds_list.close();
        db_parvandeh.closeConnection();
        if (pub_var.table_no.trim().length() == 0) System.exit(0);
        dispose();
    }
}
