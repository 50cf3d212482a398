/*
 * Lists the numbered pictures for one kol and factno, from a table whose name is passed in, and
 * shows the chosen picture scaled into a label beside the list. jbInit fills qds_list with a
 * parameterised query and wires the grid. Enter, a click and the window opening each call
 * show_aks(int) with the scan_nom of the current row. show_aks(int) reads that row's photo through
 * pub_var.conn_data and decodes it into aks. fit() then scales aks to the label, and does so again
 * on every resize.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * The pictures stored in table (proform_photo) for kol and factno: a list of their numbers and
 * names, and the picture of the chosen row (Enter or a click) beside it, read as proforma's
 * show_aks reads one. Esc closes.
 */
public class show_aks extends JDialog {

    /**
     * Holds scan_nom, name and row_id of each picture for the pair; its current row is the one
     * that Enter, a click and the first display read from.
     */
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JLabel lbl_aks = new JLabel("", SwingConstants.CENTER);
    /**
     * Table name spliced into both the list query and the photo query, so both read the same
     * table.
     */
    String table = "";
    /**
     * The pair that filters both queries; the list receives them as strings, the photo query as
     * ints.
     */
    int tkol = 0, tfact = 0;
    /**
     * The decoded picture at full size. fit() always scales from this copy, never from the icon,
     * so enlarging the window again loses no detail. While it is null, fit() does nothing.
     */
    BufferedImage aks;

    public show_aks(Frame owner, String title, boolean modal, String tbl, int kol, int factno, QueryDataSet qds) {
        super(owner, title, modal);
        table = tbl;
        tkol = kol;
        tfact = factno;
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    private void jbInit() throws Exception {
        ParameterRow prm = new ParameterRow();
        prm.addColumn("kol", Variant.STRING);
        prm.addColumn("factno", Variant.STRING);
        prm.setString("kol", tkol + "");
        prm.setString("factno", tfact + "");
        qds_list.setQuery(new QueryDescriptor(pub_var.database_data, "select scan_nom ,name ,row_id from " + table
                + " where kol=? AND factno=? order by scan_nom", prm, true));
        qds_list.open();
        // Marks row_id as the column that identifies each row; the grid hides it below.
        qds_list.setRowId("row_id", true);
        jtable.setDataSet(qds_list);
        jtable.setEditable(false);
        jtable.getTableHeader().setFont(pub_var.times_plain20);
        jtable.setFont(pub_var.times_bold16);
        jtable.setRowHeight(30);
        jtable.setForeground(Color.white);
        jtable.setBackground(pub_var.abi);
        TableColumn c_scan = new TableColumn(0);
        c_scan.setHeaderValue("Ref#");
        TableColumn c_name = new TableColumn(1);
        c_name.setHeaderValue("نام");
        // Only columns 0 and 1 get headers; column 2, row_id, is hidden next.
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1}, new TableColumn[] {c_scan, c_name}));
        jtable.setHiddenColumns(new int[] {2});
        jtable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming Enter keeps the table from moving down a row, so the picture shown
                    // matches the row still selected.
                    e.consume();
                    show_aks(qds_list.getInt("scan_nom"));
                }
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) dispose();
            }
        });
        jtable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // mouseClicked follows the press that selected the row, so getInt reads the row
                // just clicked.
                show_aks(qds_list.getInt("scan_nom"));
            }
        });
        scrollPane1.getViewport().add(jtable);
        // The list takes a fifth of the screen width, 256 pixels on a 1280-wide screen; the
        // picture fills the rest.
        scrollPane1.setPreferredSize(new java.awt.Dimension(pub_var.Scr_Size.width / 5, 100));
        lbl_aks.setOpaque(true);
        lbl_aks.setBackground(Color.white);
        getContentPane().add(scrollPane1, BorderLayout.EAST);
        getContentPane().add(lbl_aks, BorderLayout.CENTER);
        // The fitted size depends on the label's current width and height, so every resize
        // rescales.
        lbl_aks.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                fit();
            }
        });
        if (qds_list.rowCount() == 0) JOptionPane.showMessageDialog(null, "تصویر تعریف نشده");
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                // The first picture is shown only once the window is open, when the label has its
                // real size for fit(). With no rows, the message above has already appeared.
                if (qds_list.rowCount() != 0) show_aks(qds_list.getInt("scan_nom"));
            }
        });
    }

    /** Shows the picture of scan_nom, fitted to the label; a row without one gets the message. */
    void show_aks(int sc_nom) {
        // try-with-resources closes the statement after each read, including when the read fails.
        try (PreparedStatement ps = pub_var.conn_data.prepareStatement("select photo from " + table
                + " where kol=? AND factno=? AND scan_nom=?")) {
            ps.setInt(1, tkol);
            ps.setInt(2, tfact);
            ps.setInt(3, sc_nom);
            ResultSet rs = ps.executeQuery();
            BufferedImage im = null;
            // im stays null when no row matches, when the photo is null, or when ImageIO finds no
            // reader for the bytes.
            if (rs.next() && rs.getBytes("photo") != null) im = ImageIO.read(rs.getBinaryStream("photo"));
            rs.close();
            if (im == null) {
                // Clearing aks as well as the icon stops a later resize from bringing back the
                // previous picture.
                aks = null;
                lbl_aks.setIcon(null);
                JOptionPane.showMessageDialog(null, "خطا : هنوز تصویری برای این مورد تعریف نشده ");
                return;
            }
            aks = im;
            fit();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    /** Fits the picture shown to the label, again whenever the label is resized. */
    void fit() {
        if (aks == null) return;
        // Before layout the label can be 0 wide or high; the floor of 1 keeps the scale and sizes
        // positive.
        int w = Math.max(1, lbl_aks.getWidth()), h = Math.max(1, lbl_aks.getHeight());
        // Takes the smaller ratio, capped at 1, so small pictures are never enlarged. For example,
        // a 400 by 300 label and an 800 by 400 picture give min(0.5, 0.75) = 0.5, so the picture
        // is drawn 400 by 200.
        double s = Math.min(1.0, Math.min((double) w / aks.getWidth(), (double) h / aks.getHeight()));
        lbl_aks.setIcon(new ImageIcon(aks.getScaledInstance((int) Math.max(1, aks.getWidth() * s), (int) Math.max(1, aks.getHeight() * s), Image.SCALE_SMOOTH)));
    }
}
