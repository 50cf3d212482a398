/*
 * Loads every row of pardakht in radif order into queryDataSet1, shown read-only with the first
 * ten columns built from parallel arrays and drawn by one Render class that switches on a kind
 * code. An inline KeyAdapter handles the keys. Ins chains three dialogs: bank(), daste_cheq in
 * pick mode, then baravat_par_new, with answers passed through pub_var.temp_str and
 * pub_var.temp_int. The forms get the dataset itself; open_form waits for each modal form and
 * takes the row it leaves current, and set_tah_jam then refreshes the footer. Del writes at once,
 * and other changes are written on close only if pub_var.new_upd_del is nonzero.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.get_code;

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
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * List of the paid cheques (table pardakht), as baravat_dar lists the received ones. Ins asks the
 * bank (pub_var.bank offered), picks one of its cheque books (daste_cheq, mode 1) and opens
 * baravat_par_new on the book's current number; F2 opens baravat_par_upd on the current row; Del
 * deletes it; F3 defines the cheque books of a bank (daste_cheq, mode 0). New and changed rows are
 * written to pardakht when the list is closed.
 */
public class baravat_par extends JDialog {
    /**
     * Row left current by the last form or deletion; del_art selects it in the table.
     */
    int rec_no = 0;
    /**
     * The new form gets true for this only on the first successful Ins or when the list is empty.
     */
    boolean first_new = true;
    NumberFormat nf = NumberFormat.getInstance();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    JLabel tot_mab = new JLabel(""), tot_ted = new JLabel("");
    Color abi = new Color(0, 0, 160), abi_brith = new Color(205, 205, 255);
    // The select list fixes the model indices: 0..9 are shown, the rest are hidden.
    static final String SELECT = "select  tike, mablagh, girandeh_name, sh_check, bank_name, sarresid, sodor, vaziat,"
        + " radif, sharh, girandeh_code, pardakht_code, pardakht_name, bank_code, hesab_no, daste, vaziat_cod, tagir,"
        + " sharh_chap, shom, ir, sayad_shenase, emza_meli_code, seri_chk, gir_meli_code, name_famil,"
        + " gir_noe_code_shenasai, sharh_bank, sanad_san, sanad_bank, factdate, row_id from pardakht order by radif";

    public baravat_par(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Set to 1 by the forms; exit_proc saves only when it is nonzero.
        pub_var.new_upd_del = 0;
        setCursor(pub_var.hand_cursor);
        queryDataSet1.setQuery(new QueryDescriptor(pub_var.database_data, SELECT, null, true));
        queryDataSet1.open();
        // Marks row_id as the column that identifies a row when changes are resolved back to
        // pardakht.
        queryDataSet1.setRowId("row_id", true);
        queryDataSet1.last();
        jdbTable1.setDataSet(queryDataSet1);
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbTable1.setRowHeight(30);
        jdbTable1.setIntercellSpacing(new Dimension(3, 3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setColumnSortEnabled(true);
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi);
        jdbTable1.setEditable(false);
        String[] head = {pub_var.tick, "مبلغ چک", "گیرنده چک", "شماره چک", "نام بانک", "سررسید", "صدور", "وضعیت چک", "ردیف", "شرح چک"};
        int[] width = {25, 180, 250, 130, 200, 140, 140, 150, 70, 400};
        // 0 text, 1 amount, 2 number or date
        int[] kind = {0, 1, 0, 2, 0, 2, 2, 0, 2, 0};
        TableColumn[] col = new TableColumn[head.length];
        int[] index = new int[head.length];
        // Column i shows model index i, so head, width and kind must have the same length and
        // follow the order of SELECT.
        for (int i = 0; i < head.length; i++) {
            col[i] = new TableColumn(i);
            col[i].setHeaderValue(head[i]);
            col[i].setPreferredWidth(width[i]);
            col[i].setCellRenderer(new Render(kind[i]));
            index[i] = i;
        }
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(index, col));
        // Every column after the tenth is hidden, so columns added at the end of SELECT need no
        // change here. With just the 32 columns selected, hidden holds 22 indices, 10 to 31.
        int[] hidden = new int[queryDataSet1.getColumnCount() - head.length];
        for (int i = 0; i < hidden.length; i++) hidden[i] = head.length + i;
        jdbTable1.setHiddenColumns(hidden);
        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
        tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jPanel2.setBackground(Color.LIGHT_GRAY);
        JLabel[] keys = {new JLabel(" Ins = جدید "), new JLabel(" F2 = تغییر "), new JLabel(" Del = حذف "),
            new JLabel(" F3 = دسته چک "), new JLabel(" Esc = خروج ")};
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
        jPanel2.setLayout(new XYLayout(x, y / 13));
        tot_mab.setFont(pub_var.adad25);
        tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        tot_ted.setFont(pub_var.adad25);
        tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jPanel2.add(tot_mab, new XYConstraints(15, y / 100, 220, -1));
        jPanel2.add(tot_ted, new XYConstraints(245, y / 100, 70, -1));
        for (int i = 0; i < keys.length; i++) {
            keys[i].setFont(pub_var.times_bold16);
            keys[i].setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
            // One row of labels from the right edge, 120 pixels apart; the fifth, Esc, sits at
            // x-610.
            jPanel2.add(keys[i], new XYConstraints(x - 130 - i * 120, y / 100 + 4, 115, -1));
        }
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jdbTable1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_INSERT:
                        // Consuming the key keeps the JTable's own key bindings from also acting
                        // on it.
                        e.consume();
                        new_chk();
                        break;
                    case KeyEvent.VK_F2:
                        e.consume();
                        // F2 with no rows does nothing, since there is no current row to change.
                        if (queryDataSet1.rowCount() != 0) tagir_art();
                        break;
                    case KeyEvent.VK_DELETE:
                        e.consume();
                        del_art();
                        break;
                    case KeyEvent.VK_F3:
                        e.consume();
                        String bank = bank();
                        // F3 opens daste_cheq in mode 0 for the bank chosen; a blank answer does
                        // nothing.
                        if (bank.trim().length() != 0) open_form(new daste_cheq(null, "تعریف دسته چک", true, 0, bank), 900, 500);
                        break;
                    case KeyEvent.VK_ESCAPE:
                        exit_proc();
                        break;
                }
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }
            public void windowActivated(WindowEvent e) {
                // Focus goes back to the table whenever the dialog is activated, so keys reach the
                // listener after a form closes.
                jdbTable1.requestFocus(true);
            }
        });
        set_tah_jam();
    }

    public void exit_proc() {
        try {
            // Changes are saved only when the flag is nonzero; deletes have already been written
            // by del_art.
            if (pub_var.new_upd_del != 0) queryDataSet1.saveChanges();
            queryDataSet1.close();
        } catch (Exception ex) {
            javax.swing.JOptionPane.showMessageDialog(null, ex.getMessage());
            queryDataSet1.close();
        }
        // The flag is reset even when saving failed, so the next list starts clean.
        pub_var.new_upd_del = 0;
        getContentPane().removeAll();
        dispose();
        System.gc();
    }

    /** The bank asked as sabt_sanad_dar asks it (get_code, pub_var.bank offered); "" when left with Esc. */
    String bank() {
        // Cleared first so a value left by an earlier dialog is not returned as this answer.
        pub_var.temp_str = "";
        JDialog jd = new get_code(pub_var.bank, "کد بانک");
        jd.setSize(400, 100);
        jd.setLocation((pub_var.Scr_Size.width - 400) / 2, 300);
        jd.setVisible(true);
        return pub_var.temp_str;
    }

    /**
     * Ins: a cheque book of the bank (daste_cheq picks its radif), then baravat_par_new on the book's
     * current number, account number and radif. The form builds itself only for a number the book
     * allows; otherwise it has shown why and is not opened.
     */
    void new_chk() {
        String bank = bank();
        if (bank.trim().length() == 0) return;
        open_form(new daste_cheq(null, "انتخاب دسته چک", true, 1, bank), 900, 500);
        // daste_cheq leaves the chosen radif in temp_int; 0 ends Ins here.
        if (pub_var.temp_int == 0) return;
        // The two ? marks take the bank code and the chosen radif as text.
        QueryDataSet book = baravat_par_upd.rows("select current_no, hesab_no, radif from cheq where bank_cod=? AND radif=?", bank,
            String.valueOf(pub_var.temp_int));
        // With no matching book nothing opens, but the footer is still refreshed.
        if (book.rowCount() != 0) {
            JDialog jd = new baravat_par_new(null, "چک پرداختی جدید", true, queryDataSet1, first_new || queryDataSet1.rowCount() == 0,
                pub_var.remove_ashar(book.getBigDecimal("current_no").toString()), book.getString("hesab_no"), bank, book.getInt("radif"));
            // An empty content pane means the form refused the number; it is not shown and
            // first_new keeps its value.
            if (jd.getContentPane().getComponentCount() != 0) {
                open_form(jd, 1260, 650);
                first_new = false;
            }
        }
        // The book query is closed whether or not a form opened.
        book.close();
        set_tah_jam();
    }

    void tagir_art() {
        open_form(new baravat_par_upd(null, "تغییر چک پرداختی", true, queryDataSet1, queryDataSet1.getRow()), 1260, 650);
        // The footer is refreshed because the form may have changed the amount.
        set_tah_jam();
    }

    /** Opens a form or list modally; the row it leaves current is reselected. */
    private void open_form(JDialog jd, int w, int h) {
        jd.setSize(w, h);
        jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - w) / 2, 50);
        // Closing the form from its title bar disposes it rather than only hiding it.
        jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        jd.setVisible(true);
        rec_no = queryDataSet1.getRow();
        tableScrollPane1.repaint();
    }

    /** Deletes the current cheque from pardakht at once, as baravat_dar does. */
    void del_art() {
        if (queryDataSet1.rowCount() == 0) return;
        // The row is deleted and written to pardakht at once, along with any other pending changes
        // on the dataset.
        queryDataSet1.deleteRow();
        queryDataSet1.saveChanges();
        // The row that moved into the deleted one's place becomes the selected row in the first
        // column.
        rec_no = queryDataSet1.row();
        jdbTable1.changeSelection(rec_no, 0, false, false);
        set_tah_jam();
    }

    /** Sum and count of the cheques listed, in the footer. */
    void set_tah_jam() {
        BigDecimal t = BigDecimal.ZERO;
        // The summing loop moves the cursor, so the current row is kept and restored afterwards.
        int r = queryDataSet1.row();
        for (queryDataSet1.first(); queryDataSet1.inBounds(); queryDataSet1.next())
            t = t.add(queryDataSet1.getBigDecimal("mablagh"));
        queryDataSet1.goToRow(r);
        tot_mab.setText(nf.format(t) + " ");
        tot_ted.setText(queryDataSet1.rowCount() + " ");
        tableScrollPane1.repaint();
    }

    /** Text right to left, amounts grouped, numbers and dates centred; colours as baravat_dar. */
    public class Render implements TableCellRenderer {
        /**
         * One label per Render and one Render per column, so the label is reused for every cell of
         * that column.
         */
        JLabel l = new JLabel(" ");
        int kind;

        public Render(int kind) {
            this.kind = kind;
            l.setOpaque(true);
            l.setFont(kind == 0 ? pub_var.times_plain18 : kind == 1 ? pub_var.adad25 : pub_var.adad23);
            l.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            l.setHorizontalAlignment(kind == 2 ? SwingConstants.CENTER : SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            String s = val == null ? "" : val.toString();
            // Blank or null shows ten blanks; text gets a leading space, amounts go through Double
            // and are grouped, and numbers and dates go through remove_ashar. Example: kind 1 with
            // "2500" shows "2,500 " in an English locale, and non-numeric text there makes
            // Double.valueOf throw.
            l.setText(s.trim().length() == 0 ? "          " : kind == 0 ? " " + s : kind == 1 ? nf.format(Double.valueOf(s)) + " " : pub_var.remove_ashar(s));
            l.setForeground(isSelected ? Color.black : Color.white);
            l.setBackground(isSelected ? (hasFocus ? Color.orange : abi_brith) : abi);
            return l;
        }
    }
}
