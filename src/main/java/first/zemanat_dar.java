/*
 * Lists the guarantees in a read-only grid and lets the user add or change one through a form.
 * jbInit loads queryDataSet1, sets thirteen visible columns with their own renderers, and routes
 * keys. Arrows and page keys move the dataset cursor, Ins calls new_art and F2 calls tagir_art.
 * Both go through upd, which resets pub_var.new_upd_del to 0 and opens the form modally on the
 * same dataset. A non-zero flag after the form closes counts as confirmation, and save() then
 * writes with saveChanges. rec_no keeps the row worked on, so reactivating the window selects it
 * again.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.def_sanad_fact_check_no;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * The guarantee register, every row of zemanat. Ins adds a guarantee and F2 edits the current one,
 * both through zemanat_dar_upd, and each is saved as its form closes. A new guarantee takes the
 * next radif from shomareh and starts as recorded without a voucher (vaziat_cod 1), the status
 * sabt_sanad_zemanat's issue voucher lists.
 */
public class zemanat_dar extends JDialog {

    /**
     * Column that windowActivated selects, 12, which is radif in the visible order.
     */
    int col_count = 12;
    /**
     * Row reselected when the window is activated; new_art and tagir_art set it to the row just
     * added, removed or edited.
     */
    int rec_no = 0;
    int line_per_page = 15;
    NumberFormat nf = NumberFormat.getInstance();
    JDialog last_frm = this;
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    /**
     * Thirteen columns, one per header in head and per dataset index 0 to 12.
     */
    TableColumn[] cols = new TableColumn[13];
    Color abi = new Color(0, 0, 160);
    Color abi_brith = new Color(205, 205, 255);

    public zemanat_dar(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    private void jbInit() throws Exception {
        this.setCursor(pub_var.hand_cursor);
        // Columns 0 to 12 are shown right to left from radif; the rest stay hidden for the form.
        pub_var.query(queryDataSet1, "select vaziat ,sanad_tas ,sanad_jar ,sanad_haz ,sanad_tam ,sanad_pish ,mab_tasv ,mablagh ,sarresid ,bank_name ,zem_name ,zem_no ,radif "
                      + ",vaziat_cod ,tarykh1 ,mab1 ,bank_code ,kala_code ,kala_name ,tarkhis_code ,tarkhis_name ,zem_code ,mab_pish ,karmozd ,tambr ,safte ,mab_jarime  from zemanat order by radif");
        jdbTable1.setDataSet(queryDataSet1);
        queryDataSet1.open();
        // Marks radif as the column that identifies each row.
        queryDataSet1.setRowId("radif", true);

        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbTable1.setRowHeight(30);
        jdbTable1.setIntercellSpacing(new Dimension(3, 3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi);
        // Cells cannot be edited in place; every change goes through the form.
        jdbTable1.setEditable(false);
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
        String[] head = {"وضعیت", "سند تسویه", "سند جریمه", "سند هزینه", "سند تمدید", "سند صدور", "مبلغ تسویه",
                         "مبلغ ضمانت", "سررسید", "بانک", "نام ضمانت", "شماره ضمانت", "ردیف"};
        for (int i = 0; i < cols.length; i++) {
            cols[i] = new TableColumn(i);
            cols[i].setHeaderValue(head[i]);
            // Column 0 and columns 6 to 12 get an eleventh of the screen width, columns 1 to 5 a
            // sixteenth: 116 and 80 pixels on a 1280-wide screen.
            cols[i].setPreferredWidth(i == 0 || i > 5 ? x / 11 : x / 16);
            // Each column has its own render and label, so drawing one column never alters another
            // column's label.
            cols[i].setCellRenderer(new render(new JLabel(" ")));
        }
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, cols));
        // Hides the fourteen columns, 13 to 26, that only the form uses.
        jdbTable1.setHiddenColumns(new int[] {13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26});

        jdbTable1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                case KeyEvent.VK_DOWN:
                    // Down and Up are consumed so the table's own move never runs; the cursor
                    // moves only here and stops at the last and first rows.
                    e.consume();
                    if (queryDataSet1.rowCount() != 0 && queryDataSet1.getRow() != queryDataSet1.getRowCount() - 1)
                        queryDataSet1.next();
                    break;
                case KeyEvent.VK_UP:
                    e.consume();
                    if (queryDataSet1.rowCount() != 0 && queryDataSet1.getRow() != 0)
                        queryDataSet1.prior();
                    break;
                case KeyEvent.VK_ESCAPE:
                    exit_proc();
                    break;
                case KeyEvent.VK_INSERT:
                    e.consume();
                    new_art();
                    break;
                case KeyEvent.VK_F2:
                    e.consume();
                    // F2 on an empty list does nothing, since there is no row to edit.
                    if (queryDataSet1.rowCount() != 0)
                        tagir_art();
                    break;
                case KeyEvent.VK_PAGE_UP:
                    e.consume();
                    for (int i = 1; i <= line_per_page; i++) queryDataSet1.prior();
                    break;
                case KeyEvent.VK_PAGE_DOWN:
                    e.consume();
                    for (int i = 1; i <= line_per_page; i++) queryDataSet1.next();
                    break;
                case KeyEvent.VK_HOME:
                    e.consume();
                    if (queryDataSet1.getRowCount() >= 1) queryDataSet1.first();
                    break;
                case KeyEvent.VK_END:
                    e.consume();
                    // End jumps to the last row with last(), unlike the step loops of the page
                    // keys.
                    if (queryDataSet1.getRowCount() >= 1) queryDataSet1.last();
                    break;
                }
            }
        });

        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
        jPanel2.setBackground(Color.LIGHT_GRAY);
        jPanel2.setLayout(new XYLayout(x, y / 13));
        String[] keys = {" Ins = اضافه", " F2 = تغییر "};
        for (int i = 0; i < keys.length; i++) {
            JLabel jbl = new JLabel(keys[i]);
            jbl.setFont(pub_var.times_bold16);
            jbl.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
            // Labels sit 160 pixels apart starting at x 15, each 150 wide, and y/100 + 10 from the
            // top, which is 20 on a 1080-high screen.
            jPanel2.add(jbl, new XYConstraints(15 + i * 160, y / 100 + 10, 150, -1));
        }
        this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }

            public void windowActivated(WindowEvent e) {
                jdbTable1.requestFocus(true);
                // Selects column col_count of row rec_no, so the row just worked on is selected
                // again after the form closes.
                jdbTable1.changeSelection(rec_no, col_count, false, true);
                tableScrollPane1.repaint();
            }
        });
    }

    /**
     * A blank row goes to the end for the form; it is dropped again when the form is left with Esc.
     */
    protected void new_art() {
        // insertRow(false) after last() places the blank row after the last one, so it is
        // appended; rec_no then points at it.
        queryDataSet1.last();
        queryDataSet1.insertRow(false);
        rec_no = queryDataSet1.getRow();
        upd("جدید");
        // Zero means the form was left without confirming, so the blank row is removed and rec_no
        // follows the cursor.
        if (pub_var.new_upd_del == 0) {
            queryDataSet1.deleteRow();
            rec_no = queryDataSet1.getRow();
            return;
        }
        // radif and the starting status are set only after confirmation, and save() writes them
        // together with the form's values.
        queryDataSet1.setInt("radif", new def_sanad_fact_check_no().def_zemanat());
        queryDataSet1.setInt("vaziat_cod", 1);
        queryDataSet1.setString("vaziat", "ثبت/سندنخورده");
        save();
    }

    protected void tagir_art() {
        rec_no = queryDataSet1.getRow();
        upd("تغییر");
        // Nothing is saved without confirmation.
        if (pub_var.new_upd_del != 0) save();
    }

    void upd(String title) {
        // Reset before the form opens, so a value left by an earlier form cannot count as
        // confirmation.
        pub_var.new_upd_del = 0;
        // The form is modal and receives queryDataSet1 itself, positioned on the row to fill or
        // change; setVisible blocks until it closes.
        JDialog jd = new zemanat_dar_upd(null, title, true, queryDataSet1);
        jd.setSize(800, 720);
        // Centred across the screen at the top: x is 240 on a 1280-wide screen.
        jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - 800) / 2, 0);
        jd.setVisible(true);
        tableScrollPane1.repaint();
    }

    void save() {
        try {
            queryDataSet1.saveChanges();
        } catch (Exception ex) {
            // A failed save shows the message and the exception is not passed on to the caller.
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    /**
     * Reached both from Esc in the grid and from closing the window.
     */
    public void exit_proc() {
        queryDataSet1.close();
        last_frm.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }

    /**
     * Numbers centred in the default NumberFormat, text right to left; the selected row light blue
     * and the focused cell orange, as in the other lists.
     */
    public class render implements TableCellRenderer {
        /**
         * The same label is returned for every cell of its column, so each call sets the text,
         * alignment and both colours again.
         */
        JLabel n_lable;

        public render(JLabel in_lable) {
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            boolean adad = val instanceof Number;
            n_lable.setHorizontalAlignment(adad ? SwingConstants.CENTER : SwingConstants.RIGHT);
            // Numbers use nf, the default locale's NumberFormat; other values get a leading space
            // to keep them off the right edge, and null shows a single space.
            n_lable.setText(val == null ? " " : adad ? nf.format(val) : " " + val.toString());
            n_lable.setForeground(isSelected ? Color.black : Color.white);
            n_lable.setBackground(isSelected ? (hasFocus ? Color.orange : abi_brith) : abi);
            return n_lable;
        }
    }
}
