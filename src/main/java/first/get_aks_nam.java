/*
 * A modal name prompt whose key listener drives the whole flow: F1 opens proform_task over the
 * rows of table for tkol and tfact and, if it left a name in pub_var.temp_str, copies it and
 * pub_var.temp_int into the field and scan_nom. Enter with a non-blank name calls def_aks, which
 * inserts a new row only when scan_nom is still 0, then lets the user pick a file and updates that
 * row's photo and noe_file. Esc and Enter both dispose the dialog.
 */
package first;

import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.sql.PreparedStatement;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * Asks the name of a new picture of kol and factno; Enter stores it in table (proform_photo) under
 * the next scan_nom, 1 to 3 being kept for the fixed documents, then stores the chosen image file
 * in it as tarkhis_kar's def_aks stores one. F1 picks a stored document of the proforma from
 * proform_task instead, whose picture Enter then stores. Esc closes.
 */
public class get_aks_nam extends JDialog {

    JLabel lbl_nam = new JLabel(" نام تصویر ");
    JTextField txt_nam = new JTextField("");
    String table = "";
    /**
     * scan_nom stays 0 until an F1 pick sets it, and 0 is what makes def_aks insert a new row.
     */
    int tkol = 0, tfact = 0, scan_nom = 0;

    public get_aks_nam(Frame owner, String title, boolean modal, String tbl, int kol, int factno, QueryDataSet qds) {
        super(owner, title, modal);
        table = tbl;
        tkol = kol;
        tfact = factno;
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception ex) {
            // A failure while building the layout is only shown in a message, so the dialog can
            // still be displayed half built.
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    private void jbInit() throws Exception {
        lbl_nam.setFont(pub_var.times_plain20);
        txt_nam.setFont(pub_var.times_plain20);
        txt_nam.setBackground(Color.orange);
        txt_nam.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_nam.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) dispose();
                if (e.getKeyCode() == KeyEvent.VK_F1) {
                    // Cleared before the modal picker so a value left from earlier use is not
                    // taken as a pick.
                    pub_var.temp_str = "";
                    JDialog jd = new proform_task(null, lbl_nam.getText(), true, "select saheb_nam ,saheb_cod ,name ,factno ,kol ,scan_nom ,row_id from "
                            + table + " where kol=" + tkol + " AND factno=" + tfact + " order by scan_nom", tkol, tfact);
                    // For a 1920 by 1080 screen this gives 1344 by 648 pixels, placed 288 pixels
                    // from the left.
                    jd.setSize(pub_var.Scr_Size.width * 7 / 10, pub_var.Scr_Size.height * 6 / 10);
                    jd.setLocation(pub_var.Scr_Size.width * 15 / 100, 90);
                    // The dialog is modal, so this call blocks and temp_str is read only after the
                    // picker closes.
                    jd.setVisible(true);
                    if (pub_var.temp_str.trim().length() != 0) {
                        txt_nam.setText(pub_var.temp_str.trim());
                        scan_nom = pub_var.temp_int;
                    }
                }
                // Enter on a blank field does nothing and keeps the dialog open.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && txt_nam.getText().trim().length() != 0) {
                    def_aks(txt_nam.getText().trim());
                    dispose();
                }
            }
        });
        getContentPane().add(lbl_nam, BorderLayout.EAST);
        getContentPane().add(txt_nam, BorderLayout.CENTER);
    }

    /** A new row for esm under the next scan_nom (or the one F1 picked), then the chosen file's bytes and type. */
    void def_aks(String esm) {
        // n is the scan_nom the later update targets, either the picked one or the number inserted
        // below.
        int n = scan_nom;
        if (n == 0) {
            QueryDataSet qds_test = new QueryDataSet();
            ParameterRow prm = new ParameterRow();
            prm.addColumn("kol", Variant.STRING);
            prm.addColumn("factno", Variant.STRING);
            prm.setString("kol", tkol + "");
            prm.setString("factno", tfact + "");
            qds_test.setQuery(new QueryDescriptor(pub_var.database_data, "select row_id ,kol ,factno ,name ,scan_nom from " + table
                    + " where kol=? AND factno=? order by scan_nom", prm, true));
            qds_test.open();
            qds_test.setRowId("row_id", true);
            qds_test.last();
            n = qds_test.getInt("scan_nom");
            // Numbers below 4 are kept for the fixed documents: a last scan_nom of 2 gives 4,
            // while 7 gives 8.
            if (n < 4) n = 4; else n++;
            qds_test.insertRow(false);
            qds_test.setInt("kol", tkol);
            qds_test.setInt("factno", tfact);
            qds_test.setInt("scan_nom", n);
            qds_test.setString("name", esm);
            qds_test.saveChanges();
            qds_test.close();
        }

        // The insert is already saved at this point, so if no file is selected the new row stays
        // without a photo.
        JFileChooser chooser = new JFileChooser();
        chooser.showOpenDialog(null);
        File selectedFile = chooser.getSelectedFile();
        if (selectedFile != null) {
            // Start is the dot's 0-based index plus two and length counts the characters after the
            // dot; for photo.jpg that is start 7, length 3.
            String noe = pub_var.substr(selectedFile.getName(), selectedFile.getName().lastIndexOf(".") + 2, selectedFile.getName().length()-selectedFile.getName().lastIndexOf(".")-1);
            try (FileInputStream fis = new FileInputStream(selectedFile);
                 PreparedStatement ps = pub_var.conn_data.prepareStatement("update " + table
                         + " set photo=? ,noe_file=? where kol=? AND factno=? AND scan_nom=?")) {
                // The file length is cast to int, so the stream length given to the driver is
                // limited to the int range.
                ps.setBinaryStream(1, fis, (int) selectedFile.length());
                ps.setString(2, noe);
                ps.setInt(3, tkol);
                ps.setInt(4, tfact);
                ps.setInt(5, n);
                ps.executeUpdate();
                JOptionPane.showMessageDialog(null, "انتقال با موفقیت انجام شد");
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, "امکان خواندن تصویر نمیباشد");
            }
        }
    }
}
