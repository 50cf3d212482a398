/*
 * Shows every row of the goroh_kala table in a read-only JdbTable bound to a QueryDataSet, sorted
 * by name, with thirteen visible columns and thirteen hidden ones. A key listener on the table
 * drives the data set cursor. It also opens modal add and edit dialogs that receive the same
 * QueryDataSet, deletes the current row, and closes the window. The shared flag
 * pub_var.new_upd_del is reset to 0 in jbInit and set to 1 by new_art and tagir_art; exit_proc
 * saves pending changes only when it is non-zero. The inner renderers paint cells in the colours
 * abi and abi_brith and record the selected row and focused column in rowno and colno.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Modal dialog; def_sel, passed to the constructor, decides whether Enter closes the dialog or
 * edits the current row.
 */
public class def_gorohe_kala extends JDialog {

    /**
     * View column index that changeSelection uses when reselecting a row; 12 is the last visible
     * column, which shows the code field.
     */
    int col_count = 12;
    /**
     * Data set row position remembered before add, edit or delete, so windowActivated can reselect
     * that row once a child dialog closes.
     */
    int rec_no = 0;
    /**
     * Number formatter used only by MablaghRender; its grouping follows the default locale.
     */
    NumberFormat nf = NumberFormat.getInstance();
    Double double_class = new Double(0);
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Alias of this dialog; exit_proc clears its content pane.
     */
    JDialog last_frm = this;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();

    /**
     * rowno and colno are written by every renderer: rowno with the selected row, colno with the
     * focused column.
     */
    int rowno = 0;
    int colno = 0;
    /**
     * Number of single-row steps one PageUp or PageDown key press makes through the data set.
     */
    int line_per_page = 15;
    String serc = "";

    /**
     * The column objects are kept as fields so the header click listener can install the same
     * objects again after a sort.
     */
    TableColumn col_a;
    TableColumn col_b;
    TableColumn col_c;
    TableColumn col_d;
    TableColumn col_e;
    TableColumn col_f;
    TableColumn col_g;
    TableColumn col_h;
    TableColumn col_i;
    TableColumn col_j;
    TableColumn col_k;
    TableColumn col_l;
    TableColumn col_m;

    /**
     * abi is the background of unselected cells and abi_brith the background of selected ones; a
     * focused cell turns orange instead.
     */
    Color abi = new Color(0, 0, 160);
    Color abi_brith = new Color(205, 205, 255);
    /**
     * A value of 1 makes Enter close the dialog; any other value makes Enter open the edit dialog.
     */
    int def_sel = 0;


    /**
     * Builds the interface through jbInit and then pack; any exception only shows its message, and
     * the dialog is still constructed.
     */
    public def_gorohe_kala(Frame frame, String title, boolean modal, int sel_def) {
        super(frame, title, modal);
        def_sel = sel_def;
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }


    //Component initialization
    private void jbInit() throws Exception {
        // Resetting the shared flag means exit_proc saves only if an add or edit dialog was opened
        // from this instance.
        pub_var.new_upd_del = 0;
        this.getContentPane().add(jPanel1, BorderLayout.WEST);
        this.setCursor(pub_var.hand_cursor);
        // Column order in the select list is relied on below: indices 0 to 12 are the visible
        // columns (the code field is index 12), and indices 13 to 25 are hidden, ending with
        // row_id.
        pub_var.query(queryDataSet1, "select  "
                    +"dar_komision, dar_khadamat, dar_sod_mosharekat, dar_sod_amal, "
                    +"dar_sod_sarmaye, dar_makharej, dar_maliyat_motealeg, dar_maliyat_alal, "
                    +"dar_goroh_ejra, dar_moanenat, dar_sahamdar, name, "
                    +" code                  , sarfal_khadamat, sarfal_andokhte, sarfasl_sod_mosharekat, "
                    +"sarfasl_sod_amal, sarfasl_sod_sarmaye, sarfasl__makharej, sar_maliyat_motealeg, "
                    +"sar_maliyat_alal, sar_sod_ziyan, sar_goroh_ejra, sar_moanenat, "
                    +"sar_sahamdar,sar_komision ,row_id   from goroh_kala order by name ");

        jdbTable1.setDataSet(queryDataSet1);
        queryDataSet1.open();
        // Marks row_id as the row identifier, which saveChanges uses to locate rows when it writes
        // edits and deletions back.
        queryDataSet1.setRowId("row_id", true);
        // Sorting, and moving to the first row, happens only when the query returned rows.
        if (queryDataSet1.rowCount() != 0) {
            sort_table();
        }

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
        // Column widths are fractions of the screen width; on a 1280 px screen x/16 gives 80 px
        // and x/10 gives 128 px, while the code column is fixed at 40 px.
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
        col_m = new TableColumn(0);
        col_m.setHeaderValue("کمیسیون");
        col_m.setPreferredWidth(x / 16);
        col_a = new TableColumn(1);
        col_a.setHeaderValue("خدمات");
        col_a.setPreferredWidth(x / 17);
        col_b = new TableColumn(2);
        col_b.setHeaderValue("سود مشارکت");
        col_b.setPreferredWidth(x / 12);
        col_c = new TableColumn(3);
        col_c.setHeaderValue("سود عملکرد");
        col_c.setPreferredWidth(x / 11);
        col_d = new TableColumn(4);
        col_d.setHeaderValue("سود سرمایه گذار");
        col_d.setPreferredWidth(x / 11);
        col_e = new TableColumn(5);
        col_e.setHeaderValue("مخارج شرکت");
        col_e.setPreferredWidth(x / 13);
        col_f = new TableColumn(6);
        col_f.setHeaderValue("مالیات متعلقه");
        col_f.setPreferredWidth(x / 12);
        col_g = new TableColumn(7);
        col_g.setHeaderValue("مالیات علیالحساب");
        col_g.setPreferredWidth(x / 11);
        col_h = new TableColumn(8);
        col_h.setHeaderValue("گروه اجرائی");
        col_h.setPreferredWidth(x / 13);
        col_i = new TableColumn(9);
        col_i.setHeaderValue("معاونت");
        col_i.setPreferredWidth(x / 17);
        col_j = new TableColumn(10);
        col_j.setHeaderValue("سهامدار");
        col_j.setPreferredWidth(x / 17);
        col_k = new TableColumn(11);
        col_k.setHeaderValue("نام");
        col_k.setPreferredWidth(x / 10);
        col_l = new TableColumn(12);
        col_l.setHeaderValue("کد");
        col_l.setPreferredWidth(40);

        // Maps model indices 0 to 12 to the prepared columns; the same two arrays are repeated in
        // the header click listener and must stay in step with these.
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
                                       new int[] {0, 1, 2, 3, 4, 5,6,7,8,9
                                   ,10
                                   ,11
                                   ,12}
                                   , new TableColumn[] {col_m, col_a, col_b, col_c,
                                   col_d, col_e,col_f,col_g,col_h,col_i
                                   ,col_j
                                   ,col_k
                                   ,col_l
                                   }));

        // Hides model indices 13 to 25, that is sarfal_khadamat through row_id from the query.
        jdbTable1.setHiddenColumns(new int[] {13,14,15,16,17,18
                                   ,19
                                   ,20
                                   ,21
                                   ,22
                                   ,23
                                   ,24,25});

        // Each column gets its own JLabel because a renderer returns the same label for every cell
        // it paints. AdadRender handles the eleven numeric columns and PersianRender handles the
        // name and code columns.
        JLabel m_lable = new JLabel(" ");
        col_m.setCellRenderer(new def_gorohe_kala.AdadRender(m_lable));
        JLabel a_lable = new JLabel(" ");
        col_a.setCellRenderer(new def_gorohe_kala.AdadRender(a_lable));
        JLabel b_lable = new JLabel(" ");
        col_b.setCellRenderer(new def_gorohe_kala.AdadRender(b_lable));
        JLabel c_lable = new JLabel(" ");
        col_c.setCellRenderer(new def_gorohe_kala.AdadRender(c_lable));
        JLabel d_lable = new JLabel(" ");
        col_d.setCellRenderer(new def_gorohe_kala.AdadRender(d_lable));
        JLabel e_lable = new JLabel(" ");
        col_e.setCellRenderer(new def_gorohe_kala.AdadRender(e_lable));
        JLabel f_lable = new JLabel(" ");
        col_f.setCellRenderer(new def_gorohe_kala.AdadRender(f_lable));
        JLabel g_lable = new JLabel(" ");
        col_g.setCellRenderer(new def_gorohe_kala.AdadRender(g_lable));
        JLabel h_lable = new JLabel(" ");
        col_h.setCellRenderer(new def_gorohe_kala.AdadRender(h_lable));
        JLabel i_lable = new JLabel(" ");
        col_i.setCellRenderer(new def_gorohe_kala.AdadRender(i_lable));
        JLabel j_lable = new JLabel(" ");
        col_j.setCellRenderer(new def_gorohe_kala.AdadRender(j_lable));
        JLabel name_lable = new JLabel(" ");
        col_k.setCellRenderer(new def_gorohe_kala.PersianRender(name_lable));
        JLabel cod_lable = new JLabel(" ");
        col_l.setCellRenderer(new def_gorohe_kala.PersianRender(cod_lable));
        jdbTable1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                // The event is consumed so the table's own row movement does not run, and only the
                // data set cursor moves. getRow is zero-based, so the last row is getRowCount() -
                // 1; with 5 rows, Down does nothing at row 4.
                case KeyEvent.VK_DOWN:
                    e.consume();
                    if (queryDataSet1.getRow() ==
                        queryDataSet1.getRowCount() - 1 ||
                        queryDataSet1.rowCount() == 0) {
                        e.consume();
                    } else {
                        queryDataSet1.next();
                    }
                    break;
                // Same guard for the top: at row 0, or with no rows, Up is swallowed.
                case KeyEvent.VK_UP:
                    e.consume();
                    if (queryDataSet1.getRow() == 0 ||
                        queryDataSet1.rowCount() == 0) {
                        e.consume();
                    } else {
                        queryDataSet1.prior();
                    }
                    break;
               case KeyEvent.VK_ESCAPE:
                   exit_proc();
                   break;
                // In selection mode (def_sel 1) Enter just closes. Otherwise it edits the current
                // row, but only when there is one.
                case KeyEvent.VK_ENTER:
                    if (def_sel==1) {
                        exit_proc();
                    } else {
                        e.consume();
                        if (queryDataSet1.rowCount() != 0) {
                            tagir_art(e);
                        }
                    }
                    break;

                // Insert opens the add dialog even when the data set is empty.
                case KeyEvent.VK_INSERT:
                    e.consume();
                    new_art(e);
                    break;
                // Delete runs only when rows exist. The event is not consumed, so the table still
                // receives the key.
                case KeyEvent.VK_DELETE:
                    if (queryDataSet1.rowCount() != 0) {
                        del_art();
                    }
                    break;
                // Calls prior once per line, 15 times in all, moving the cursor up to a page at a
                // time.
                case KeyEvent.VK_PAGE_UP:
                    e.consume();
                    for (int i = 1; i <= line_per_page; i++) {
                        queryDataSet1.prior();
                    }
                    break;
                case KeyEvent.VK_PAGE_DOWN:
                    e.consume();
                    for (int i = 1; i <= line_per_page; i++) {
                        queryDataSet1.next();
                    }
                    break;
                // F12 is consumed so that no other handler acts on it.
                case KeyEvent.VK_F12:
                    e.consume();
                    break;
                // Home and End jump to the first or last row only when there is at least one row.
                case KeyEvent.VK_HOME:
                    e.consume();
                    if (queryDataSet1.getRowCount() >= 1) {
                        queryDataSet1.first();
                    }
                    break;
                case KeyEvent.VK_END:
                    e.consume();
                    if (queryDataSet1.getRowCount() >= 1) {
                        queryDataSet1.last();
                    }
                    break;
                }
            }

            public void keyReleased(KeyEvent e) {
            }

        });

        int x1 = Toolkit.getDefaultToolkit().getScreenSize().width;

        jPanel1.setLayout(new XYLayout(x1, y / 20));
        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().
                darker());
        tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.
                VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.
                HORIZONTAL_SCROLLBAR_ALWAYS);
        jPanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);
        // Bottom legend: jbl1 and jbl3 describe the Insert and Enter keys; jbl0 and jbl6 are blank
        // framed boxes.
        JLabel jbl0 = new JLabel("  ");
        JLabel jbl1 = new JLabel(" Ins = اضافه");
        JLabel jbl3 = new JLabel(" Enter = تغییر ");
        JLabel jbl6 = new JLabel("  ");
        jbl0.setFont(pub_var.times_bold16);
        jbl1.setFont(pub_var.times_bold16);
        jbl3.setFont(pub_var.times_bold16);
        jbl6.setFont(pub_var.times_bold16);

        jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        x1 = Toolkit.getDefaultToolkit().getScreenSize().width;
        jPanel2.setLayout(new XYLayout(x1, y / 13));
        // XYConstraints take x, y, width and height, where -1 keeps the preferred height. On an
        // 800 px high screen, y / 100 + 10 gives a top offset of 18 px.
        jPanel2.add(jbl1, new XYConstraints(15, y / 100 + 10, 90, -1));
        jPanel2.add(jbl3, new XYConstraints(120, y / 100 + 10, 100, -1));
        jPanel2.add(jbl6, new XYConstraints(235, y / 100 + 10, 120, -1));
        jPanel2.add(jbl0, new XYConstraints(380, y / 100 + 10, 120, -1));
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        // Closing the window goes through exit_proc, so saving and closing the data set also
        // happen when the window is closed.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }

            // Runs each time the dialog regains activation, including after a modal child dialog
            // closes. It puts focus back on the table and reselects row rec_no in column
            // col_count.
            public void windowActivated(WindowEvent e) {
                jdbTable1.requestFocus(true);
                jdbTable1.changeSelection(rec_no, col_count, false, true);
                tableScrollPane1.repaint();
            }
        });

        // Turns off tooltips for every component in the application, because the manager is
        // shared.
        ToolTipManager.sharedInstance().setEnabled(false);

        // sorting by header click resets the columns, so restore them
        jdbTable1.getTableHeader().addMouseListener(new
                MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jdbTable1.setCustomColumns(new
                        CustomColumnsDescriptor(
                                new int[] {0, 1, 2, 3, 4, 5,6,7,8,9
                                ,10
                                ,11
                                ,12} , new TableColumn[]
                                {col_m, col_a, col_b, col_c, col_d, col_e,col_f,col_g,col_h,col_i
                                ,col_j
                                ,col_k
                                ,col_l
                }));

                jdbTable1.setHiddenColumns(new int[] {13,14,15,16,17,18
                                           ,19
                                           ,20
                                           ,21
                                           ,22
                                           ,23
                                           ,24,25});


            }
        });
    }

    /**
     * Takes a 1-based start and a length; substr("abcdef", 2, 3) calls substring(1, 4) and returns
     * "bcd". A start or length past the end throws StringIndexOutOfBoundsException.
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * Sorts ascending by name, because the descending flag is false, and then moves the cursor to
     * the first row.
     */
    void sort_table() {
        queryDataSet1.setSort(new SortDescriptor("", new String[] {"name"},
                new boolean[] {false}, null, 0));
        queryDataSet1.first();
    }

    /**
     * Remembers the cursor and sets the shared flag so exit_proc saves. The add dialog is modal,
     * so setVisible blocks until it closes, and then the table is repainted. It is 800 by 750 px,
     * centred horizontally at the top; on a 1280 px screen x1 is 240.
     */
    protected void new_art(KeyEvent e) {
        rec_no = queryDataSet1.getRow();
        pub_var.new_upd_del = 1;
        JDialog jd = new def_gorohe_kala_new(null, "جدید", true,
                                             queryDataSet1);
        jd.setSize(800, 750);
        int x1 = (Toolkit.getDefaultToolkit().getScreenSize().width - 800) / 2;
        int y1 = Toolkit.getDefaultToolkit().getScreenSize().height;
        jd.setLocation(x1, 0);
        jd.setVisible(true);
        tableScrollPane1.repaint();
        jd = null;
    }

    /**
     * Same sequence as new_art, but opens the edit dialog on the shared data set at its current
     * row.
     */
    protected void tagir_art(KeyEvent e) {
        rec_no = queryDataSet1.getRow();
        pub_var.new_upd_del = 1;
        JDialog jd = new def_gorohe_kala_upd(null, "تغییر", true,
                                             queryDataSet1);
        jd.setSize(800, 750);
        int x1 = (Toolkit.getDefaultToolkit().getScreenSize().width - 800) / 2;
        int y1 = Toolkit.getDefaultToolkit().getScreenSize().height;
        jd.setLocation(x1, 0);
        jd.setVisible(true);
        tableScrollPane1.repaint();
        jd = null;

    }

    /**
     * Selects the current row, deletes it from the data set, and then reselects the row the cursor
     * lands on. saveChanges writes the deletion to the database at once, independently of
     * new_upd_del.
     */
    protected void del_art() {
        int row = 0;
        row = queryDataSet1.row();
        rec_no = queryDataSet1.getRow();
        jdbTable1.changeSelection(queryDataSet1.row(), 0, true, true);
        queryDataSet1.deleteRow();
        row = queryDataSet1.row();
        jdbTable1.changeSelection(queryDataSet1.row(), col_count, false, true);
        queryDataSet1.saveChanges();
        tableScrollPane1.repaint();

    }

    /**
     * Reached from Escape, from Enter in selection mode, and from window closing. If saving fails,
     * the error is shown and the data set is still closed before the dialog is cleared and
     * disposed.
     */
    public void exit_proc() {
        try {
            if (pub_var.new_upd_del != 0) {
                queryDataSet1.saveChanges();
            }
            queryDataSet1.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            queryDataSet1.close();
        }
        last_frm.getContentPane().removeAll();

        this.dispose();
        System.gc();
    }

    /**
     * Right-to-left renderer for text columns. It prefixes a space to the value and shows a run of
     * blanks for null.
     */
    public class PersianRender
        implements TableCellRenderer {
        JLabel n_lable;
        public PersianRender(JLabel in_lable) {
            super();
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.
                                            RIGHT_TO_LEFT);
            n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val
                , boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                n_lable.setText(" " + val.toString());

            } else {
                n_lable.setText("          ");
            }

            // Selected cells are black on abi_brith, and the focused cell is black on orange.
            // While painting, rowno and colno take the row and column of the selected or focused
            // cell.
            if (isSelected) {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(abi_brith);
                rowno = row;

                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(Color.orange);
                }
            } else {
                n_lable.setForeground(Color.white);
                n_lable.setBackground(abi);
            }
            return n_lable;
        }
    }

    /**
     * Centred renderer in the farsi21 font. It shows the value unpadded and a run of blanks for
     * null, using the same selection colours.
     */
    public class english_render
        implements TableCellRenderer {
        JLabel e_lable;
        public english_render(JLabel en_lable) {
            super();
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21);
            e_lable.setHorizontalAlignment(SwingConstants.CENTER);

        }

        public Component getTableCellRendererComponent(JTable table, Object val
                , boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                e_lable.setText(val.toString());
            } else {
                e_lable.setText("              ");
            }

            if (isSelected) {
                e_lable.setForeground(Color.black);
                e_lable.setBackground(abi_brith);
                rowno = row;

                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(Color.black);
                    e_lable.setBackground(Color.orange);
                }
            } else {
                e_lable.setForeground(Color.white);
                e_lable.setBackground(abi);
            }
            return e_lable;
        }
    }

    /**
     * Right-aligned amount renderer that groups digits with nf.
     */
    public class MablaghRender
        implements TableCellRenderer {
        JLabel d_lable;
        public MablaghRender(JLabel in_lable) {
            super();
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);// changes font of labels
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val
                , boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                d_lable.setText(val.toString());
            } else {
                d_lable.setText("          ");
            }
            // Blank text is left as is; any other text must parse as a Double or a
            // NumberFormatException is thrown. In a locale with comma grouping, "1234567" becomes
            // "1,234,567 ".
            if (d_lable.getText().toString().trim().length()!=0)
             d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");

            if (isSelected) {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(abi_brith);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    d_lable.setForeground(Color.black);
                    d_lable.setBackground(Color.orange);
                }
            } else {
                d_lable.setForeground(Color.white);
                d_lable.setBackground(abi);
            }
            return d_lable;
        }
    }

    /**
     * Centred renderer for the numeric columns, in the adad23 font, with the same selection
     * colours as the others.
     */
    public class AdadRender
        implements TableCellRenderer {
        JLabel a_lable;
        public AdadRender(JLabel in_lable) {
            super();
            a_lable = in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);// changes font of labels
            a_lable.setHorizontalAlignment(SwingConstants.CENTER);

        }

        public Component getTableCellRendererComponent(JTable table, Object val
                , boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                // Builds two Integer values with pub_var.remove_ashar: one from the raw text,
                // multiplied by 10, and one from the text of its float value times 10. If they are
                // equal, the cell shows remove_ashar of the value; otherwise it shows the raw
                // text. Text that does not parse as a number throws during rendering.
                if (new Integer(pub_var.remove_ashar(val.toString().trim())).
                    intValue() * 10 ==
                    new Integer(pub_var.remove_ashar(new StringBuffer().append(new
                        Float(val.toString().trim()).floatValue() * 10.0).
                                             append("").toString())).intValue()) {
                    a_lable.setText(pub_var.remove_ashar(val.toString()));
                } else {
                    a_lable.setText(val.toString());
                }

            } else {
                a_lable.setText("          ");
            }

            if (isSelected) {
                a_lable.setForeground(Color.black);
                a_lable.setBackground(abi_brith);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    a_lable.setForeground(Color.black);
                    a_lable.setBackground(Color.orange);
                }
            } else {
                a_lable.setForeground(Color.white);
                a_lable.setBackground(abi);
            }
            return a_lable;
        }
    }




}
