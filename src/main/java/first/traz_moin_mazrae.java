/*
 * Shows, in a dialog, the moin accounts under one kol code from the hesab table. It works out each
 * account's turnover and balance from the asnad voucher lines in the pub_var date range, then
 * appends a total row marked by moin 9999. The constructor stores its flags and calls jbInit,
 * which lays out one of two column sets chosen by traz_mande (1 gives a short layout, any other
 * value a wide one with extra columns); read_sarfasl then loads the rows and
 * read_mandeh_from_asnad fills the sums. After that, one key listener on the table moves the
 * cursor, ticks rows, searches by name, filters, prints and opens child dialogs for a moin's
 * sub-accounts, its ledger, a summary by for_code or a filtered view. Filters delete rows from the
 * shared dataset qds_hesab_moi in place and rebuild the total row, and nothing reloads them, so
 * each filter narrows the one before it.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_bongah_liste;
import date_tools.get_string;
import date_tools.please_wait;
import date_tools.show_bed_bes_nam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.traz_2_chap;
import teltevia.traz_4_chap;

import variables.pub_var;

/**
 * Holds the dataset, the column objects and the colours that jbInit, the key listener and the
 * inner renderers all share. The renderers are inner classes, so they can read these colours and
 * write rowno and colno while painting.
 */
public class traz_moin_mazrae extends JDialog {

    /**
     * Row last painted as selected by any renderer, or the row found by the name search.
     * windowActivated selects this row again, so it has to stay a valid view row.
     */
    int rowno = 0;
    /**
     * Column of the cell last painted with focus; only the renderers write it.
     */
    int colno = 0;
    /**
     * The kol code given to the constructor. It picks the hesab rows and the asnad lines by the
     * first part of hesabno, and is passed on to traz_taf and traz_moin_filter.
     */
    int kol_cod = 0;
    /**
     * Taken from the current row when Enter opens traz_taf; the value 9999 marks the total row,
     * which opens nothing.
     */
    int moin_cod = 0;
    int taf_cod = 0;
    /**
     * Number of single next() or prior() steps that Page Down and Page Up take.
     */
    int line_per_page = 12;
    /**
     * Scratch string used by the Enter handler: either the row's name for traz_taf, or the
     * kol-moin-taf code built for the ledger.
     */
    String s = "";
    /**
     * The constructor's title argument. It is not the window title; it goes into the print
     * headings and into the dialog opened by show_seler.
     */
    String titr = "";
    /**
     * Layout switch. 1 selects the short column set and query; 0 and every other value select the
     * wide one. F8 uses traz_2_chap only when the value is exactly 0.
     */
    int traz_mande = 0;
    /**
     * Default-locale number format; NumberRender uses it to add digit grouping to every amount it
     * paints.
     */
    java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
    Double double_class = new Double(0.00d);
    /**
     * Alias of this dialog, used as the owner of child dialogs from inside the listeners, where
     * this would refer to the listener object instead.
     */
    JDialog last_frm = this;
    /**
     * Code helper: standard() normalises a kol-moin-taf string, and cod_to_name() looks up account
     * names.
     */
    code_pars cp = new code_pars();
    BorderLayout borderLayout1 = new BorderLayout();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    /**
     * The table is bound to qds_hesab_moi in read_sarfasl, and its selection follows that
     * dataset's cursor, which the key handlers move directly.
     */
    JdbTable jdbTable_moi = new JdbTable();
    /**
     * The one dataset behind the table. Loading, the balance pass, the filters, ticking and the
     * summary by for_code all move its cursor and change its rows.
     */
    QueryDataSet qds_hesab_moi = new QueryDataSet();
    /**
     * Holds the asnad voucher lines during the balance pass and is given a new query each time.
     */
    QueryDataSet queryDataSet_temp = new QueryDataSet();
    /**
     * Column objects for both layouts; those used only by the wide layout stay null when
     * traz_mande is 1.
     */
    TableColumn col_mas_zam;
    TableColumn col_mas_kesh;
    TableColumn col_kala;
    TableColumn col_noe;
    TableColumn col_goroh;
    TableColumn col_mand_bes;
    TableColumn col_mand_bed;
    TableColumn col_mab_bes;
    TableColumn col_mab_bed;
    TableColumn col_hes_name;
    TableColumn col_kol;
    TableColumn col_moin;
    TableColumn col_taf;
    TableColumn col_chah;
    TableColumn col_feshar;
    TableColumn col_masraf_ab;
    TableColumn col_mojry;
    /**
     * When true, rows with a zero balance are removed after the totals are computed, and the
     * kharid and forosh totals count only rows with a nonzero balance.
     */
    boolean zero_or_not;
    /**
     * Colours shared by the four renderers: cyan on black for selected and focused cells,
     * pub_var.tosi for unselected cells and the table background.
     */
    Color Grid_color = Color.black;
    Color hilight_Select_Forground = Color.black;
    Color hilight_Select_background = Color.cyan;
    Color hilight_Fucuse_forground = Color.black;
    Color hilight_Fucuse_background = Color.cyan;
    Color hilight_Unselect_Forground = Color.black;
    Color hilight_Unselect_background = pub_var.tosi;

    /**
     * zer_or_not goes to zero_or_not, kol_cod picks the account group, trz_mnd picks the layout,
     * and title is kept in titr. All of these must be set before jbInit, because jbInit branches
     * on traz_mande and loads the data straight away.
     */
    public traz_moin_mazrae(boolean zer_or_not, JDialog owner, String title, boolean modal, int kol_cod, int trz_mnd) {
        // The window title is a fixed key legend (Enter, Ctrl+Enter, F8, F3, F4, F5, F7, Ins, F10)
        // and does not use the title argument.
        super(owner, " \u0645\u0639\u06cc\u0646                    Enter = \u0645\u0634\u0627\u0647\u062f\u0647 \u0632\u06cc\u0631 \u062d\u0633\u0627\u0628  / Ctrl+Enter = \u0645\u0634\u0627\u0647\u062f\u0647 \u062f\u0641\u062a\u0631  /  F8 = \u0686\u0627\u067e  / "
            + "F3 = \u0641\u0631\u0648\u0634\u0646\u062f\u0647 / F4 = \u0646\u0648\u0639 \u062a\u0641\u0635\u064a\u0644\u064a/ F5 = \u0646\u0648\u0639 \u06a9\u0627\u0644\u0627  / F7 = \u0646\u0648\u0639 \u06a9\u0634\u062a  / Ins = \u221a / F10=\u062a\u06cc\u06a9 \u062e\u0648\u0631\u062f\u0647 \u0647\u0627  /", modal);
        titr = title;
        traz_mande = trz_mnd;
        this.kol_cod = kol_cod;
        zero_or_not = zer_or_not;
        // Any exception while building or loading is only printed, and the dialog is still
        // returned, possibly with a partly built or empty table.
        try {
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Builds the dialog in a fixed order: table style, the column set for the layout, the
     * renderers, the data load through read_sarfasl then read_mandeh_from_asnad, and finally the
     * key and window listeners.
     */
    private void jbInit()
        throws Exception {
        this.getContentPane().setBackground(pub_var.tosi.darker().darker());
        this.getContentPane().setLayout(borderLayout1);
        // Large fonts and 35-pixel rows. The table is not editable, so cell values change only
        // through the key handlers, such as the goroh ticks.
        jdbTable_moi.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable_moi.setFont(pub_var.times_bold16);
        jdbTable_moi.setRowHeight(35);
        jdbTable_moi.setIntercellSpacing(new Dimension(1, 1));
        jdbTable_moi.setPopupMenuEnabled(false);
        // Column sort is enabled; the header listener below applies the column layout again after
        // every header click.
        jdbTable_moi.setColumnSortEnabled(true);
        jdbTable_moi.setGridColor(Grid_color);
        jdbTable_moi.setBorder(BorderFactory.createLineBorder(Grid_color, 2));
        jdbTable_moi.setForeground(hilight_Unselect_Forground);
        jdbTable_moi.setBackground(hilight_Unselect_background);
        jdbTable_moi.setEditable(false);

        // Sizes come from the screen size; the short layout uses 70% of the screen height.
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int height = (scr_dim.height * 70) / 100;
        int width = scr_dim.width;
        // Short layout: eight columns at positions 0 to 7, in the same order as the select list of
        // the traz_mande 1 query in read_sarfasl: mand_bes, mand_bed, mab_bes, mab_bed, name,
        // moin, kol, taf.
        if (traz_mande == 1) {
            col_mand_bes = new TableColumn(0);
            col_mand_bes.setPreferredWidth(width / 7);
            col_mand_bes.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");
            col_mand_bed = new TableColumn(1);
            col_mand_bed.setPreferredWidth(width / 7);
            col_mand_bed.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u062f\u0647\u06a9\u0627\u0631");
            col_mab_bes = new TableColumn(2);
            col_mab_bes.setPreferredWidth(width / 7);
            col_mab_bes.setHeaderValue("\u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");
            col_mab_bed = new TableColumn(3);
            col_mab_bed.setPreferredWidth(width / 7);
            col_mab_bed.setHeaderValue("\u0628\u062f\u0647\u06a9\u0627\u0631");
            col_hes_name = new TableColumn(4);
            col_hes_name.setPreferredWidth((width / 4) + 60);
            col_hes_name.setHeaderValue("\u0646\u0627\u0645 \u062d\u0633\u0627\u0628");
            col_moin = new TableColumn(5);
            col_moin.setPreferredWidth(60);
            col_moin.setHeaderValue("\u0645\u0639\u06cc\u0646");
            col_kol = new TableColumn(6);
            col_kol.setPreferredWidth(60);
            col_kol.setHeaderValue("\u06a9\u0644");
            col_taf = new TableColumn(7);
            col_taf.setPreferredWidth(60);
            col_taf.setHeaderValue("\u062a\u0641\u0635\u06cc\u0644\u06cc");
            // Dialog width is four sevenths of the screen, plus a quarter plus 70, plus 110. On a
            // 1400-pixel screen that is 800 + 420 + 110 = 1330, placed at x = 70 so the right edge
            // meets the screen edge.
            int tmp = (width / 7) + (width / 7) + (width / 7) + (width / 7) + ((width / 4) + 70) + 110;
            this.setSize(tmp, height);
            width = scr_dim.width;
            this.setLocation(width - tmp, 110);
            jdbTable_moi.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6, 7},
                                                                      new TableColumn[] {col_mand_bes, col_mand_bed,
                                          col_mab_bes,
                                          col_mab_bed, col_hes_name, col_moin, col_kol, col_taf}));
            // Positions 6 and 7 (kol and taf) stay in the model for the key handlers and renderers
            // but are not shown.
            jdbTable_moi.setHiddenColumns(new int[] {6, 7});
        }
        else {
            // Wide layout: seventeen columns at positions 0 to 16, in the order of the other
            // query's select list. So position 0 shows goroh, 1 adr, 2 tel, 3 forosh, 4 kharid, 11
            // for_name, 12 feshar, 13 masraf_ab and 14 mojry_name.
            col_goroh = new TableColumn(0);
            col_goroh.setPreferredWidth(width / 40);
            col_goroh.setHeaderValue(pub_var.tick);
            col_noe = new TableColumn(1);
            col_noe.setPreferredWidth((width / 12) - 20);
            col_noe.setHeaderValue("\u0646\u0648\u0639");
            col_kala = new TableColumn(2);
            col_kala.setPreferredWidth((width / 12) - 10);
            col_kala.setHeaderValue("\u06a9\u0627\u0644\u0627");
            col_mas_kesh = new TableColumn(3);
            col_mas_kesh.setPreferredWidth((width / 10) - 30);
            col_mas_kesh.setHeaderValue("\u0645\u0633\u0627\u062d\u062a \u06a9\u0634\u062a");
            col_mas_zam = new TableColumn(4);
            col_mas_zam.setPreferredWidth((width / 10) - 30);
            col_mas_zam.setHeaderValue("\u0645\u0633\u0627\u062d\u062a \u0632\u0645\u06cc\u0646");
            col_mand_bes = new TableColumn(5);
            col_mand_bes.setPreferredWidth(width / 8);
            col_mand_bes.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");
            col_mand_bed = new TableColumn(6);
            col_mand_bed.setPreferredWidth((width / 8) - 20);
            col_mand_bed.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u062f\u0647\u06a9\u0627\u0631");
            col_mab_bes = new TableColumn(7);
            // The two mab columns get zero width and are hidden below, so this layout shows only
            // balances and not turnover.
            col_mab_bes.setPreferredWidth(0);
            col_mab_bes.setHeaderValue("\u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");
            col_mab_bed = new TableColumn(8);
            col_mab_bed.setPreferredWidth(0);
            col_mab_bed.setHeaderValue("\u0628\u062f\u0647\u06a9\u0627\u0631");
            col_hes_name = new TableColumn(9);
            col_hes_name.setPreferredWidth(width / 3);
            col_hes_name.setHeaderValue("\u0646\u0627\u0645 \u062d\u0633\u0627\u0628");
            col_moin = new TableColumn(10);
            col_moin.setPreferredWidth(70);
            col_moin.setHeaderValue("\u0645\u0639\u06cc\u0646");
            col_chah = new TableColumn(11);
            col_chah.setPreferredWidth(width / 10);
            col_chah.setHeaderValue("\u0686\u0627\u0647");
            col_feshar = new TableColumn(12);
            col_feshar.setPreferredWidth(50);
            col_feshar.setHeaderValue("\u0641\u0634\u0627\u0631");
            col_masraf_ab = new TableColumn(13);
            col_masraf_ab.setPreferredWidth(100);
            col_masraf_ab.setHeaderValue("\u0645\u0635\u0631\u0641 \u0622\u0628");
            col_mojry = new TableColumn(14);
            col_mojry.setPreferredWidth(width / 10);
            col_mojry.setHeaderValue("\u0645\u062c\u0631\u06cc");
            col_kol = new TableColumn(15);
            col_kol.setPreferredWidth(70);
            col_kol.setHeaderValue("\u06a9\u0644");
            col_taf = new TableColumn(16);
            col_taf.setPreferredWidth(70);
            col_taf.setHeaderValue("\u062a\u0641\u0635\u06cc\u0644\u06cc");
            width = scr_dim.width;
            // The wide layout spans the full screen width and the screen height less 70 pixels, at
            // y = 25.
            this.setSize(scr_dim.width, (scr_dim.height - 70));
            this.setLocation(0, 25);
            jdbTable_moi.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                                                                          13, 14, 15, 16},
                                                                      new TableColumn[] {col_goroh, col_noe, col_kala,
                                          col_mas_kesh, col_mas_zam, col_mand_bes, col_mand_bed, col_mab_bes,
                                          col_mab_bed, col_hes_name, col_moin, col_chah, col_feshar, col_masraf_ab,
                                          col_mojry, col_kol, col_taf}));
            // Hides mab_bes, mab_bed, kol and taf, plus positions 17 to 19 (for_code, mojry_code,
            // mojodi), which have no column object in the descriptor.
            jdbTable_moi.setHiddenColumns(new int[] {7, 8, 15, 16, 17, 18, 19});
        }
        jdbTable_moi.setSmartColumnWidths(true);
        // After any header click, the same descriptor and hidden set are applied again and the
        // cursor goes back to the first row. Both branches here must be kept in step with the ones
        // above whenever a column changes.
        jdbTable_moi.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (traz_mande == 1) {
                    jdbTable_moi.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6, 7},
                                                                              new TableColumn[] {col_mand_bes,
                                                  col_mand_bed,
                                                  col_mab_bes, col_mab_bed, col_hes_name, col_moin, col_kol,
                                                  col_taf}));
                    jdbTable_moi.setHiddenColumns(new int[] {6, 7});
                } else {
                    jdbTable_moi.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
                                                  12, 13, 14, 15, 16},
                                                                              new TableColumn[] {col_goroh, col_noe, col_kala,
                                                  col_mas_kesh, col_mas_zam, col_mand_bes, col_mand_bed, col_mab_bes,
                                                  col_mab_bed, col_hes_name, col_moin, col_chah, col_feshar,
                                                  col_masraf_ab,
                                                  col_mojry, col_kol, col_taf}));
                    jdbTable_moi.setHiddenColumns(new int[] {7, 8, 15, 16, 17, 18, 19});
                }
                qds_hesab_moi.first();
            }
        });
        // These column objects exist only in the wide layout and stay null in the short one, so
        // their renderers are set only here.
        if (traz_mande != 1) {
            JLabel col_goroh_lbl = new JLabel(" ");
            // goroh and feshar show a tick for any value other than 0.
            col_goroh.setCellRenderer(new tik_render(col_goroh_lbl));
        JTextField col_ch = new JTextField(" ");
        // Text columns use a right-to-left JTextField in pub_var.farsi21; one component paints
        // every cell of its column.
        col_chah.setCellRenderer(new PersianRender(col_ch));
        JLabel col_fesh = new JLabel(" ");
        col_feshar.setCellRenderer(new tik_render(col_fesh));
        JTextField col_moj = new JTextField(" ");
        col_mojry.setCellRenderer(new PersianRender(col_moj));
        JLabel col_ab = new JLabel(" ");
        col_masraf_ab.setCellRenderer(new NumberRender(col_ab));

        JTextField col_noe_lable = new JTextField(" ");
        col_noe.setCellRenderer(new PersianRender(col_noe_lable));
        JTextField col_kala_lable = new JTextField(" ");
        col_kala.setCellRenderer(new PersianRender(col_kala_lable));
        JLabel mas_zamin_lable = new JLabel(" ");
        col_mas_zam.setCellRenderer(new NumberRender(mas_zamin_lable));
        JLabel mas_kesh_lable = new JLabel(" ");
        col_mas_kesh.setCellRenderer(new NumberRender(mas_kesh_lable));
        }

        // Code columns use english_render in both layouts: right-aligned, with no digit grouping.
        JLabel kol_lable = new JLabel(" ");
        col_kol.setCellRenderer(new english_render(kol_lable));
        JLabel moin_lable = new JLabel(" ");
        col_moin.setCellRenderer(new english_render(moin_lable));
        JLabel taf_lable = new JLabel(" ");
        col_taf.setCellRenderer(new english_render(taf_lable));

        JTextField sha_lable = new JTextField(" ");
        col_hes_name.setCellRenderer(new PersianRender(sha_lable));
        JLabel bes_lable = new JLabel(" ");
        // Amount columns use NumberRender, which parses each value and groups its digits with nf.
        col_mab_bes.setCellRenderer(new NumberRender(bes_lable));
        JLabel bed_lable = new JLabel(" ");
        col_mab_bed.setCellRenderer(new NumberRender(bed_lable));
        JLabel man_bes_lable = new JLabel(" ");
        col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable));
        JLabel man_bed_lable = new JLabel(" ");
        col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable));

        // Load order matters: read_sarfasl opens the hesab rows first, then read_mandeh_from_asnad
        // adds the voucher sums onto them and appends the total row.
        read_sarfasl(kol_cod, 0, 0, qds_hesab_moi);
        read_mandeh_from_asnad(qds_hesab_moi);

        qds_hesab_moi.first();
        // Each key handled here except Escape and F3 is consumed, so the table's own key bindings
        // do not act a second time. All cursor moves go through qds_hesab_moi, and the table
        // follows them.
        jdbTable_moi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        e.consume();
                        // Plain Enter opens traz_taf for the row's moin, and so does Enter with a
                        // modifier on a row whose kol is 0, which is the total row. The total
                        // row's moin of 9999 then opens nothing.
                        if ( (e.getModifiers() == 0) || (qds_hesab_moi.getInt("kol") == 0)) {
                            moin_cod = (qds_hesab_moi.getInt("moin"));
                            s = qds_hesab_moi.getString("name").trim();
                            if (moin_cod != 9999) {
                                JDialog jdm = new traz_taf(zero_or_not, last_frm, s, true, kol_cod, moin_cod, traz_mande);
                                jdm.setVisible(true);
                            }
                        } else {
                            // Enter with any modifier, such as Ctrl, on an account row opens its
                            // ledger instead. The codes, the date range and the name are passed
                            // through pub_var, so they are set before show_daftar is built.
                            int height = (pub_var.Scr_Size.height * 96) / 100;
                            int width = pub_var.Scr_Size.width;
                            QueryDataSet temp = null;
                            QueryDataSet qds_hazf = null;

                            pub_var.kol_cod = qds_hesab_moi.getInt("kol");
                            pub_var.moin_cod = qds_hesab_moi.getInt("moin");
                            pub_var.taf_cod = qds_hesab_moi.getInt("taf");
                            // The ledger's date range is reset to the range these balances were
                            // computed for.
                            pub_var.rcvd = pub_var.rcvdd;
                            pub_var.wrtd = pub_var.wrtdd;

                            // Builds kol-moin-taf: for example, kol 12, moin 34 and taf 0 give
                            // "12-34-0". cp.standard reshapes it before cp.cod_to_name looks up
                            // the account name for the ledger.
                            s = Integer.toString(pub_var.kol_cod).toString().trim() + "-" +
                                Integer.toString(pub_var.moin_cod).toString().trim() +
                                "-" + Integer.toString(pub_var.taf_cod).toString().trim();
                            s = cp.standard(s);
                            pub_var.name_hesab = cp.cod_to_name(s);

                            // Modal, so this handler continues only after the ledger dialog
                            // closes.
                            JDialog jd = new show_daftar(null, "inee", true, qds_hazf);
                            jd.setSize(width, height);
                            jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            jd.setVisible(true);
                            jd = null;
                            if (qds_hazf != null) {
                                qds_hazf.cancel();
                                qds_hazf.close();
                            }
                        }
                        break;
                    case KeyEvent.VK_DOWN:
                        e.consume();
                        // Down does nothing on the last row; otherwise it moves the dataset cursor
                        // and the table follows.
                        if (qds_hesab_moi.getRow() == qds_hesab_moi.getRowCount() - 1) {
                            e.consume();
                        } else
                            qds_hesab_moi.next();
                        break;
                    case KeyEvent.VK_UP:
                        e.consume();
                        // Up does nothing on row 0.
                        if (qds_hesab_moi.getRow() == 0) {
                            e.consume();
                        } else
                            qds_hesab_moi.prior();
                        break;
                    case KeyEvent.VK_DELETE:
                        e.consume();
                        // Delete clears the tick (goroh 0) and steps down; on the last row it does
                        // nothing. The goroh field exists only in the wide layout's query.
                        if (qds_hesab_moi.getRow() == qds_hesab_moi.getRowCount() - 1) {
                            e.consume();
                        } else {
                            qds_hesab_moi.setInt("goroh", 0);
                            qds_hesab_moi.next();
                        }
                        break;
                    case KeyEvent.VK_PAGE_UP:
                        e.consume();
                        // Page moves are line_per_page single steps with no bounds check in this
                        // handler.
                        for (int j = 1; j <= line_per_page; j++) {
                            qds_hesab_moi.prior();
                        }
                        break;
                    case KeyEvent.VK_PAGE_DOWN:
                        e.consume();
                        for (int j = 1; j <= line_per_page; j++) {
                            qds_hesab_moi.next();
                        }
                        break;
                    case KeyEvent.VK_SPACE:
                        e.consume();
                        // Name search: temp_str is cleared, the modal get_string prompt runs, and
                        // temp_str is read again afterwards. A blank answer skips the search
                        // entirely.
                        pub_var.temp_str = "";
                        JDialog jd = new get_string(null, "\u0646\u0627\u0645", true);
                        jd.setSize(300, 100);
                        int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
                        int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
                        jd.setLocation(x, y);
                        jd.setVisible(true);

                        pub_var.temp_str = pub_var.temp_str.trim();

                        if (pub_var.temp_str.trim().length() != 0) {

                            int variable_tol = pub_var.temp_str.trim().length(); //طول تكه ورودي
                            int name_tol = 0; //طول كامل فيلد نام
                            int minimum = 0; //اين عدد كه همان طول كمينه هست با توجه به
                            //ميزان بزرگي طول تكه ورودي يا كل فيلد تنظيم ميشود
                            char yex = '\u06cc';
                            char yey = '\u064a';
                            String tmp_vector = "";
                            String tmp_serch = pub_var.temp_str; //ذخيره براي بررسي
                            // yex is mapped to yey in both the input and each name, so names that
                            // differ only in that character still match.
                            tmp_serch = tmp_serch.replace(yex, yey);

                            qds_hesab_moi.first();
                            // Prefix match: each name is cut to the shorter of its own length and
                            // the input's length, then compared ignoring case, either directly or
                            // through pub_var.dorost on both sides. For input "ka" against name
                            // "kamal", "ka" is compared with "ka" and the search stops there. A
                            // name shorter than the input is compared whole with the whole input
                            // and so fails the direct test.
                            while (qds_hesab_moi.inBounds()) {
                                name_tol = qds_hesab_moi.getString("name").trim().length();
                                minimum = (variable_tol < name_tol) ? variable_tol : name_tol;
                                tmp_vector = pub_var.substr(qds_hesab_moi.getString("name").trim(), 1, minimum);

                                tmp_vector = tmp_vector.replace(yex, yey);
                                if ( (tmp_vector.compareToIgnoreCase(tmp_serch) == 0) ||
                                    (pub_var.dorost(tmp_vector).compareToIgnoreCase(pub_var.dorost(
                                    tmp_serch)) ==
                                     0))
                                    break;
                                qds_hesab_moi.next();
                            }
                            // rowno is set to the hit before focusing, so windowActivated and the
                            // selection agree. When no row matched, the cursor is out of bounds
                            // and a not-found message is shown.
                            rowno = qds_hesab_moi.row();
                            jdbTable_moi.requestFocus();
                            if (qds_hesab_moi.inBounds())
                                jdbTable_moi.changeSelection(qds_hesab_moi.row(), 0, false, true);
                            else {
                                JOptionPane.showMessageDialog(null, "Not Found(\u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a)", "", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                        break;
                    case KeyEvent.VK_INSERT:
                        e.consume();
                        // Insert sets the tick (goroh 1) and steps down, mirroring Delete, with
                        // the same exception on the last row.
                        if (qds_hesab_moi.getRow() == qds_hesab_moi.getRowCount() - 1) {
                            e.consume();
                        } else {
                            qds_hesab_moi.setInt("goroh", 1);
                            qds_hesab_moi.next();
                        }
                        break;
                    // F7 filter: def_bongah_liste lists table_noe_kesht, and the chosen value
                    // comes back in pub_var.temp_str, which is cleared first. Nothing changes if
                    // it comes back empty.
                    case KeyEvent.VK_F7: {
                        e.consume();
                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width;
                        int height = (scr_dim.height * 90) / 100;
                        pub_var.temp_str = "";
                        JDialog bon_templat = new def_bongah_liste(null, "inee", true,
                            "select  name , code  from  table_noe_kesht ", 1);
                        // The picker is placed at 12% of the screen width and 10.8% of the height
                        // (12% of 90%), and sized to 40% of the width and 81% of the height.
                        bon_templat.setLocation( (width * 12) / 100, (height * 12) / 100);

                        bon_templat.setSize( (width * 40) / 100, (height * 90) / 100);
                        bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        bon_templat.setTitle("");
                        bon_templat.setVisible(true);
                        bon_templat = null;

                        if (pub_var.temp_str.trim().length() != 0) {
                            // Rows whose adr differs from the choice are deleted from the dataset
                            // itself, and so is the old total row. Only the keep branch calls
                            // next(), so the loop relies on deleteRow leaving the cursor on the
                            // following row.
                            qds_hesab_moi.first();
                            while (qds_hesab_moi.inBounds()) {
                                if ( (qds_hesab_moi.getString("adr").compareToIgnoreCase(pub_var.temp_str) == 0) &&
                                    (qds_hesab_moi.getInt("moin") != 9999))
                                    qds_hesab_moi.next();
                                else
                                    qds_hesab_moi.deleteRow();
                            }
                            // Totals are rebuilt from the remaining rows: BigDecimal sums for the
                            // balances and turnover, float sums for kharid and forosh, and
                            // masraf_ab only for rows with a nonzero balance. For example, two
                            // rows with masraf_ab 10 and 5, where the second has both balances at
                            // 0, give 10.
                            BigDecimal tbed = BigDecimal.ZERO;
                            BigDecimal tbes = BigDecimal.ZERO;
                            BigDecimal tmbed = BigDecimal.ZERO;
                            BigDecimal tmbes = BigDecimal.ZERO;
                            float tkh = 0f;
                            float tfor = 0f;
                            float tab = 0f;
                            qds_hesab_moi.first();
                            while (qds_hesab_moi.inBounds() && (qds_hesab_moi.getInt("moin") != 9999)) {
                                tbed = tbed.add(qds_hesab_moi.getBigDecimal("mand_bed"));
                                tbes = tbes.add(qds_hesab_moi.getBigDecimal("mand_bes"));
                                tmbed = tmbed.add(qds_hesab_moi.getBigDecimal("mab_bed"));
                                tmbes = tmbes.add(qds_hesab_moi.getBigDecimal("mab_bes"));
                                tkh = tkh + qds_hesab_moi.getFloat("kharid");
                                tfor = tfor + qds_hesab_moi.getFloat("forosh");
                                if ( (qds_hesab_moi.getBigDecimal("mand_bes").floatValue() != 0) ||
                                    (qds_hesab_moi.getBigDecimal("mand_bed").floatValue() != 0))
                                    tab = tab + qds_hesab_moi.getFloat("masraf_ab");
                                qds_hesab_moi.next();
                            }

                            if (qds_hesab_moi.inBounds()) {
                                jdbTable_moi.changeSelection(0, 0, false, true);
                            }
                            // A fresh total row is added with kol 0, moin 9999 and the same padded
                            // marker name as in read_mandeh_from_asnad. This keeps Enter, F3 and
                            // the later filters recognising it.
                            qds_hesab_moi.insertRow(false);
                            qds_hesab_moi.setBigDecimal("mand_bes", tbes);
                            qds_hesab_moi.setBigDecimal("mand_bed", tbed);
                            qds_hesab_moi.setBigDecimal("mab_bes", tmbes);
                            qds_hesab_moi.setBigDecimal("mab_bed", tmbed);
                            qds_hesab_moi.setFloat("kharid", tkh);
                            qds_hesab_moi.setFloat("forosh", tfor);
                            qds_hesab_moi.setFloat("masraf_ab", tab);
                            qds_hesab_moi.setInt("kol", 0);
                            qds_hesab_moi.setInt("moin", 9999);
                            qds_hesab_moi.setInt("taf", 0);
                            qds_hesab_moi.setString("name", "\u25a0                                                 ");

                        }
                    }
                    break;
                    // F10 keeps only ticked rows (goroh 1) and the total row, deleting everything
                    // else in place, then recomputes the sums over the rows before the first
                    // moin-9999 row.
                    case KeyEvent.VK_F10: {
                        e.consume();
                        qds_hesab_moi.first();
                        while (qds_hesab_moi.inBounds()) {
                            if ( (qds_hesab_moi.getInt("goroh") == 1) || (qds_hesab_moi.getInt("moin") == 9999)) {
                                qds_hesab_moi.next();
                            } else
                                qds_hesab_moi.deleteRow();
                        }
                        BigDecimal tbed = BigDecimal.ZERO;
                        BigDecimal tbes = BigDecimal.ZERO;
                        BigDecimal tmbed = BigDecimal.ZERO;
                        BigDecimal tmbes = BigDecimal.ZERO;
                        float tkh = 0f;
                        float tfor = 0f;
                        float tab = 0f;
                        qds_hesab_moi.first();
                        while (qds_hesab_moi.inBounds() && (qds_hesab_moi.getInt("moin") != 9999)) {
                            tbed = tbed.add(qds_hesab_moi.getBigDecimal("mand_bed"));
                            tbes = tbes.add(qds_hesab_moi.getBigDecimal("mand_bes"));
                            tmbed = tmbed.add(qds_hesab_moi.getBigDecimal("mab_bed"));
                            tmbes = tmbes.add(qds_hesab_moi.getBigDecimal("mab_bes"));
                            tkh = tkh + qds_hesab_moi.getFloat("kharid");
                            tfor = tfor + qds_hesab_moi.getFloat("forosh");
                            if ( (qds_hesab_moi.getBigDecimal("mand_bes").floatValue() != 0) ||
                                (qds_hesab_moi.getBigDecimal("mand_bed").floatValue() != 0))
                                tab = tab + qds_hesab_moi.getFloat("masraf_ab");
                            qds_hesab_moi.next();
                        }
                        // Instead of inserting a new row, the sums are written over whatever row
                        // is last.
                        qds_hesab_moi.last();
                        qds_hesab_moi.setBigDecimal("mand_bed", tbed);
                        qds_hesab_moi.setBigDecimal("mand_bes", tbes);
                        qds_hesab_moi.setBigDecimal("mab_bed", tmbed);
                        qds_hesab_moi.setBigDecimal("mab_bes", tmbes);
                        qds_hesab_moi.setFloat("kharid", tkh);
                        qds_hesab_moi.setFloat("forosh", tfor);
                        qds_hesab_moi.setFloat("masraf_ab", tab);
                        if (qds_hesab_moi.inBounds()) {
                            jdbTable_moi.changeSelection(0, 0, false, true);
                        }
                    }
                    break;

                    case KeyEvent.VK_F8:
                        e.consume();
                        // Printing passes the whole dataset, total row included, with titr in the
                        // heading. traz_mande 0 selects traz_2_chap; any other value selects
                        // traz_4_chap.
                        if (traz_mande == 0) {
                            new traz_2_chap(null,
                                            "\u0645\u0627\u0646\u062f\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0645\u0639\u06cc\u0646 \u0627\u0632 \u06a9\u0644 (" + titr + ")", true, qds_hesab_moi, 2);
                        } else {
                            new traz_4_chap(null, "\u062a\u0631\u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0645\u0639\u06cc\u0646 \u0627\u0632 \u06a9\u0644 (" + titr + ")",
                                            true, qds_hesab_moi, 2);
                        }
                        break;
                    // F5 is the F7 filter applied to the tel field, with the choice taken from
                    // table_kala_kesht.
                    case KeyEvent.VK_F5: {
                        e.consume();
                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width;
                        int height = (scr_dim.height * 90) / 100;
                        pub_var.temp_str = "";
                        JDialog bon_templat = new def_bongah_liste(null, "inee", true,
                            "select  name , code  from  table_kala_kesht ", 1);
                        bon_templat.setLocation( (width * 12) / 100, (height * 12) / 100);

                        bon_templat.setSize( (width * 40) / 100, (height * 90) / 100);
                        bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        bon_templat.setTitle("");
                        bon_templat.setVisible(true);
                        bon_templat = null;

                        if (pub_var.temp_str.trim().length() != 0) {
                            qds_hesab_moi.first();
                            while (qds_hesab_moi.inBounds()) {
                                if ( (qds_hesab_moi.getString("tel").compareToIgnoreCase(pub_var.temp_str) == 0) &&
                                    (qds_hesab_moi.getInt("moin") != 9999))
                                    qds_hesab_moi.next();
                                else
                                    qds_hesab_moi.deleteRow();
                            }
                            BigDecimal tbed = BigDecimal.ZERO;
                            BigDecimal tbes = BigDecimal.ZERO;
                            BigDecimal tmbed = BigDecimal.ZERO;
                            BigDecimal tmbes = BigDecimal.ZERO;
                            float tkh = 0f;
                            float tfor = 0f;
                            float tab = 0f;
                            qds_hesab_moi.first();
                            while (qds_hesab_moi.inBounds() && (qds_hesab_moi.getInt("moin") != 9999)) {
                                tbed = tbed.add(qds_hesab_moi.getBigDecimal("mand_bed"));
                                tbes = tbes.add(qds_hesab_moi.getBigDecimal("mand_bes"));
                                tmbed = tmbed.add(qds_hesab_moi.getBigDecimal("mab_bed"));
                                tmbes = tmbes.add(qds_hesab_moi.getBigDecimal("mab_bes"));
                                // The short layout's query has no kharid, forosh or masraf_ab, so
                                // those sums are collected and written only in the wide layout.
                                if (traz_mande != 1) {
                                tkh = tkh + qds_hesab_moi.getFloat("kharid");
                                tfor = tfor + qds_hesab_moi.getFloat("forosh");
                                if ( (qds_hesab_moi.getBigDecimal("mand_bes").floatValue() != 0) ||
                                    (qds_hesab_moi.getBigDecimal("mand_bed").floatValue() != 0))
                                    tab = tab + qds_hesab_moi.getFloat("masraf_ab");
                                }
                                qds_hesab_moi.next();
                            }

                            if (qds_hesab_moi.inBounds()) {
                                jdbTable_moi.changeSelection(0, 0, false, true);
                            }
                            qds_hesab_moi.insertRow(false);
                            qds_hesab_moi.setBigDecimal("mand_bes", tbes);
                            qds_hesab_moi.setBigDecimal("mand_bed", tbed);
                            qds_hesab_moi.setBigDecimal("mab_bes", tmbes);
                            qds_hesab_moi.setBigDecimal("mab_bed", tmbed);
                            if (traz_mande != 1) {
                            qds_hesab_moi.setFloat("kharid", tkh);
                            qds_hesab_moi.setFloat("forosh", tfor);
                            qds_hesab_moi.setFloat("masraf_ab", tab);
                            }
                            qds_hesab_moi.setInt("kol", 0);
                            qds_hesab_moi.setInt("moin", 9999);
                            qds_hesab_moi.setInt("taf", 0);
                            qds_hesab_moi.setString("name", "\u25a0                                                 ");

                        }
                    }
                    break;
                    // Escape and F3 do not consume the event, unlike the other keys handled here.
                    case KeyEvent.VK_ESCAPE:
                        exit_proc();
                        break;
                    case KeyEvent.VK_F3: {
                        show_seler();
                        break;
                    }
                    // F4 opens a numbered popup whose choices open traz_moin_filter.
                    case KeyEvent.VK_F4: {
                        e.consume();
                        show_noe_taf();
                        break;
                    }

                }
            }
        });

        // The table sits in a scroll pane with a vertical bar that is always shown, filling the
        // centre of the dialog.
        tableScrollPane1.setBackground(hilight_Unselect_background);
        tableScrollPane1.getViewport().add(jdbTable_moi);
        tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
        tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPane1.setOpaque(true);
        this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        // Closing through the window button runs the same cleanup as Escape.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }

            // Each time the dialog regains focus, for example after a modal child closes,
            // selection returns to rowno: the last row a renderer painted as selected, or the
            // search hit.
            public void windowActivated(WindowEvent e) {
                jdbTable_moi.requestFocus(true);
                jdbTable_moi.changeSelection(rowno, 0, false, true);
                jdbTable_moi.repaint();
            }
        });
    }

    /**
     * Paints text cells through the one JTextField handed in: right to left, in pub_var.farsi21,
     * with a bevel border. Like the other renderers, it records the selected row in rowno and the
     * focused column in colno while painting.
     */
    public class PersianRender implements TableCellRenderer {
        JTextField n_lable;

        public PersianRender(JTextField in_lable) {
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.farsi21);
            n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setBorder(BorderFactory.createBevelBorder(-1,
                pub_var.sefid, pub_var.sefid,
                pub_var.sefid, pub_var.sefid));
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            // A null value shows blanks. Without this, the shared component would keep the
            // previous cell's text.
            if (val != null && val.toString() != null) {
                n_lable.setText(val.toString());
            } else {
                n_lable.setText("          ");
            }
            // Selected cells take the select colours, and the focused cell takes the focus
            // colours; any other cell gets the unselected colours.
            if (isSelected) {
                n_lable.setForeground(hilight_Select_Forground);
                n_lable.setBackground(hilight_Select_background);
                // rowno follows the selection only through painting, so it is as current as the
                // last repaint of a selected cell.
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(hilight_Fucuse_forground);
                    n_lable.setBackground(hilight_Fucuse_background);
                }
            } else {
                n_lable.setForeground(hilight_Unselect_Forground);
                n_lable.setBackground(hilight_Unselect_background);
            }
            return n_lable;
        }

    }

    /**
     * Right-aligned labels in pub_var.adad25 for the kol, moin and taf code columns. There is no
     * number formatting, so codes appear exactly as their text.
     */
    public class english_render implements TableCellRenderer {
        JLabel e_lable;

        public english_render(JLabel en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.adad25);
            e_lable.setHorizontalAlignment(e_lable.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                e_lable.setText(val.toString());

            } else {
                e_lable.setText("              ");
            }
            if (isSelected) {
                e_lable.setForeground(hilight_Select_Forground);
                e_lable.setBackground(hilight_Select_background);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(hilight_Fucuse_forground);
                    e_lable.setBackground(hilight_Fucuse_background);
                }
            } else {
                e_lable.setForeground(hilight_Unselect_Forground);
                e_lable.setBackground(hilight_Unselect_background);
            }
            return e_lable;
        }

    }

    /**
     * Formats amounts: the value's text is parsed as a double and formatted with nf, so 1234567.5
     * becomes 1,234,567.5 under an English default locale. The font is chosen by layout in the
     * constructor.
     */
    public class NumberRender implements TableCellRenderer {
        JLabel d_lable;

        public NumberRender(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            if (traz_mande == 1) {
                d_lable.setFont(pub_var.nazanin.deriveFont(20f));
            } else {
                d_lable.setFont(pub_var.adad25);
            }
            d_lable.setHorizontalAlignment(d_lable.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                d_lable.setText(val.toString());
            } else {
                d_lable.setText("          ");
            }
            // Only blank text (from a null value) skips formatting; any other text must parse as a
            // number.
            if (d_lable.getText().toString().trim().length() != 0) {
                d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
            }
            if (isSelected) {
                d_lable.setForeground(hilight_Select_Forground);
                d_lable.setBackground(hilight_Select_background);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    d_lable.setForeground(hilight_Fucuse_forground);
                    d_lable.setBackground(hilight_Fucuse_background);
                }
            } else {
                d_lable.setForeground(hilight_Unselect_Forground);
                d_lable.setBackground(hilight_Unselect_background);
            }
            return d_lable;
        }
    }
    /**
     * Centred label showing pub_var.tick for any value whose text is not "0", and a blank for 0 or
     * null. Used for goroh and feshar.
     */
    public class tik_render implements TableCellRenderer {
        JLabel t_lable;

        public tik_render(JLabel en_lable) {
            t_lable = en_lable;
            t_lable.setOpaque(true);
            t_lable.setFont(pub_var.times_bold16);
            t_lable.setHorizontalAlignment(t_lable.CENTER);

        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                if (val.toString().trim().compareToIgnoreCase("0") == 0) {
                    t_lable.setText(" ");
                } else {
                    t_lable.setText(pub_var.tick);
                }
            } else {
                t_lable.setText(" ");

            }
            if (isSelected) {
                t_lable.setForeground(hilight_Select_Forground);
                t_lable.setBackground(hilight_Select_background);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    t_lable.setForeground(hilight_Fucuse_forground);
                    t_lable.setBackground(hilight_Fucuse_background);
                }
            } else {
                t_lable.setForeground(hilight_Unselect_Forground);
                t_lable.setBackground(hilight_Unselect_background);
            }
            return t_lable;
        }

    }

    /**
     * Closes the table's dataset, disposes the dialog and asks for a garbage collection. Shared by
     * Escape and the close button.
     */
    public void exit_proc() {
        qds_hesab_moi.close();
        this.dispose();
        System.gc();
    }

    /**
     * Loads the moin rows of one kol: every hesab row with that kol, a nonzero moin and taf 0,
     * ordered by name. The select list differs by layout, and its order has to match the column
     * positions set in jbInit. The dataset is then opened, kol is marked as its row id, and the
     * dataset is bound to the table.
     */
    void read_sarfasl(int kol, int moin, int tafsili, QueryDataSet qds) {
        if (traz_mande == 1) {
            // kol is an int, so it is put into the SQL text as plain digits.
            pub_var.query(qds,
                "select mand_bes ,mand_bed ,mab_bes ,mab_bed ,name ,moin ,kol ,taf ,for_code ,"+
                "for_name,mojodi,tel from hesab  where kol="+kol+" and moin<>0 and taf=0 order by name");
        } else {
            pub_var.query(qds,
                "select goroh  ,adr,tel,forosh,kharid  ,mand_bes ,mand_bed ,"+
                "mab_bes ,mab_bed  ,name ,moin     ,for_name ,feshar ,"+
                "masraf_ab ,mojry_name    ,kol ,taf ,for_code,mojry_code ,mojodi "+
                "from hesab  where kol="+kol+" and moin<>0 and taf=0"+
                " order by name");
        }
        qds.open();
        qds.setRowId("kol", true);
        jdbTable_moi.setDataSet(qds);
    }

    /**
     * Fills mab and mand for each loaded row from asnad and appends the total row. It fetches this
     * kol's voucher lines within the date range, adds each line onto the matching kol and moin
     * rows, turns each row's turnover into a one-sided balance, and totals everything into a
     * moin-9999 row. When zero_or_not is set, it then drops zero-balance rows. With no loaded
     * rows, nothing is fetched and no total row is added.
     */
    void read_mandeh_from_asnad(QueryDataSet qds) {
        // Non-modal wait dialog. Each update(getGraphics()) paints it immediately, because the
        // loops below keep running without returning to the event loop.
        JDialog pww = new please_wait(null, "\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f", false);
        pww.setVisible(true);
        pww.update(pww.getGraphics());

        String temp = "";
        BigDecimal m_bes = new BigDecimal(0);
        BigDecimal m_bed = new BigDecimal(0);
        BigDecimal t_bes = new BigDecimal(0);
        BigDecimal t_bed = new BigDecimal(0);
        BigDecimal s_bes = new BigDecimal(0);
        BigDecimal s_bed = new BigDecimal(0);
        float tmas = 0f;
        float tzam = 0f;
        float tab = 0f;
        // Dates are compared as text from rcvdd to wrtdd, both ends included.
        String condi = " AND tarykh>='" +pub_var.rcvdd+ "' AND tarykh<='" +pub_var.wrtdd+ "'";
        pww.update(pww.getGraphics());

        queryDataSet_temp.open();
        queryDataSet_temp.deleteAllRows();
        queryDataSet_temp.saveChanges();
        queryDataSet_temp.close();
        if (qds.rowCount() >= 1) {
            queryDataSet_temp.close();
            // Lines are picked when the first four characters of hesabno, trimmed, equal kol_cod
            // written as decimal digits.
            pub_var.query(queryDataSet_temp,
                "select mab_bes ,mab_bed ,hesabno,sanadno from asnad  where " +
                "trim(substring(hesabno from 1 for 4))='" +kol_cod+"'" +condi);
            queryDataSet_temp.open();
            queryDataSet_temp.setRowId("sanadno", true);
            int k = 0;
            int m = 0;
            int t = 0;
            queryDataSet_temp.first();
            pww.update(pww.getGraphics());
            while (queryDataSet_temp.inBounds()) {
                // hesabno is split into kol, moin and taf. If any piece is not a whole number, a
                // message naming the voucher's sanadno is shown and that line is skipped, so the
                // pass carries on with the next one.
                try {
                    k = Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"), 1, 4)
                                        .trim()).intValue();
                    m = Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"), 6, 4)
                                        .trim()).intValue();
                    t = Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"), 11, 4)
                                        .trim()).intValue();
                } catch (Exception exx) {
                    JOptionPane.showMessageDialog(null,
                                                  "\u0633\u0646\u062f \u0634\u0645\u0627\u0631\u0647" + queryDataSet_temp.getInt("sanadno") +
                                                  "\u0631\u0627 \u0645\u062c\u062f\u062f\u0627 \u062b\u0628\u062a \u0646\u0645\u0627\u0626\u06cc\u062f");
                    queryDataSet_temp.next();
                    continue;
                }
                // All account rows are scanned for every voucher line. A line adds to each row
                // with the same kol and moin; t is not compared.
                qds.first();
                while (qds.inBounds()) {
                    if ( (qds.getInt("kol") == k) && (qds.getInt("moin") == m) ) {
                        // The sums are added on top of the mab values already loaded from hesab.
                        qds.setBigDecimal("mab_bes", qds.getBigDecimal("mab_bes").add(queryDataSet_temp.getBigDecimal("mab_bes")));
                        qds.setBigDecimal("mab_bed", qds.getBigDecimal("mab_bed").add(queryDataSet_temp.getBigDecimal("mab_bed")));
                    }
                    qds.next();
                }
                queryDataSet_temp.next();
            }

            pww.setTitle("\u0645\u062d\u0627\u0633\u0628\u0647 \u0645\u0627\u0646\u062f\u0647");
            pww.update(pww.getGraphics());
            qds.first();
            while (qds.inBounds()) {
                // Balance is one-sided. With mab_bes 500 and mab_bed 200, mand_bes is 300 and
                // mand_bed 0; with 200 and 500 it is 0 and 300; equal sums give 0 on both sides
                // through the else branch.
                if (qds.getBigDecimal("mab_bes").doubleValue() > qds.getBigDecimal("mab_bed").doubleValue()) {
                    qds.setBigDecimal("mand_bes", qds.getBigDecimal("mab_bes").add(qds.getBigDecimal("mab_bed").negate()));
                    qds.setBigDecimal("mand_bed", new BigDecimal(0));
                } else {
                    qds.setBigDecimal("mand_bes", new BigDecimal(0));
                    qds.setBigDecimal("mand_bed", qds.getBigDecimal("mab_bed").add(qds.getBigDecimal("mab_bes").negate()));
                }
                // Grand totals include every row before any zero-balance row is removed, so the
                // mab totals also count rows the filter later drops.
                t_bes = t_bes.add(qds.getBigDecimal("mab_bes"));
                t_bed = t_bed.add(qds.getBigDecimal("mab_bed"));
                m_bes = m_bes.add(qds.getBigDecimal("mand_bes"));
                m_bed = m_bed.add(qds.getBigDecimal("mand_bed"));

                if (traz_mande != 1) {
                // With zero_or_not, kharid and forosh count only rows with a nonzero balance.
                // Since one side is always 0 here, the difference of the absolute values is just
                // the balance.
                if (zero_or_not) {
                    if ( (qds.getBigDecimal("mand_bes").abs().add(qds.getBigDecimal(
                        "mand_bed").abs().negate())).floatValue() != 0) {

                        tmas += qds.getFloat("kharid");
                        tzam += qds.getFloat("forosh");
                    }
                } else {
                    tmas += qds.getFloat("kharid");
                    tzam += qds.getFloat("forosh");
                }
                // masraf_ab counts only rows with a nonzero balance, in either mode.
                if ( (qds.getBigDecimal("mand_bes").floatValue() != 0) ||
                    (qds.getBigDecimal("mand_bed").floatValue() != 0))
                    tab += qds.getFloat("masraf_ab");
                }
                qds.next();
            }
            // The total row goes after the last account row, with kol 0 and moin 9999, the marker
            // that Enter, F3, F5, F7 and F10 test for. Its name is a padded marker string.
            qds.last();
            qds.insertRow(false);
            qds.setBigDecimal("mand_bes", m_bes);
            qds.setBigDecimal("mand_bed", m_bed);
            qds.setBigDecimal("mab_bes", t_bes);
            qds.setBigDecimal("mab_bed", t_bed);
            // Only the wide layout's query has kharid, forosh and masraf_ab.
            if (traz_mande != 1) {
            qds.setFloat("kharid",  tmas);
            qds.setFloat("forosh",  tzam);
            qds.setFloat("masraf_ab",  tab);
            }
            qds.setInt("kol", 0);
            qds.setInt("moin", 9999);
            qds.setInt("taf", 0);
            qds.setString("name", "\u25a0                                                 ");

            // Zero-balance rows are removed after the totals are fixed. The total row goes too if
            // both its balance sums are 0.
            if (zero_or_not) {
                qds.first();
                while (qds.inBounds()) {
                    if ( (qds.getBigDecimal("mand_bes").floatValue() == 0)
                        && (qds.getBigDecimal("mand_bed").floatValue() == 0)) {
                        qds.deleteRow();
                    } else {
                        qds.next();
                    }
                }
            }
            queryDataSet_temp.close();

        }
        pww.setVisible(false);
        pww.dispose();

    }

    /**
     * 1-based substring of length tol: substr("abcdef", 2, 3) gives "bcd". It throws if the string
     * is shorter than beg - 1 + tol.
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, (beg - 1) + tol);
    }

    /**
     * Sums the current account rows by for_code. Every non-total row is copied into qds_copy and
     * sorted by for_code; each run of equal codes is folded into one qds_seler row, a grand-total
     * row is added, and show_bed_bes_nam opens modally. It works on the rows as they stand, so
     * filters already applied narrow the result.
     */
    void show_seler() {
        QueryDataSet qds_copy = new QueryDataSet();
        QueryDataSet qds_seler = new QueryDataSet();
        // Both datasets are opened on hesab with kol=-1 and then filled row by row; the two select
        // lists hold the same fields in a different order.
        pub_var.query(qds_seler,
                      "select  mand_bes ,mand_bed ,for_name ,mab_bes ,mab_bed ,name ,moin ,kol ,taf ,for_code "+
                      " from hesab  where kol=-1");
        qds_seler.open();
        qds_seler.setRowId("kol", true);
        ;
        pub_var.query(qds_copy,
                      "select  mand_bes ,mand_bed ,mab_bes ,mab_bed ,name ,moin ,kol ,taf ,for_code ,for_name"+
                      " from hesab  where kol=-1");
        qds_copy.open();
        qds_copy.setRowId("kol", true);

        qds_hesab_moi.first();
        while (qds_hesab_moi.inBounds()) {
            if (qds_hesab_moi.getInt("moin") != 9999) {
                qds_copy.insertRow(false);
                qds_copy.setBigDecimal("mand_bes", qds_hesab_moi.getBigDecimal("mand_bes"));
                qds_copy.setBigDecimal("mand_bed", qds_hesab_moi.getBigDecimal("mand_bed"));
                qds_copy.setBigDecimal("mab_bes", qds_hesab_moi.getBigDecimal("mab_bes"));
                qds_copy.setBigDecimal("mab_bed", qds_hesab_moi.getBigDecimal("mab_bed"));
                qds_copy.setString("name", qds_hesab_moi.getString("name"));
                qds_copy.setInt("kol", qds_hesab_moi.getInt("kol"));
                qds_copy.setInt("moin", qds_hesab_moi.getInt("moin"));
                qds_copy.setInt("taf", qds_hesab_moi.getInt("taf"));
                qds_copy.setInt("for_code", qds_hesab_moi.getInt("for_code"));
                // Rows with for_code 0 get a fixed label instead of for_name, so they all fall
                // under one heading.
                qds_copy.setString("for_name",
                                   (qds_hesab_moi.getInt("for_code") != 0) ?
                                   qds_hesab_moi.getString("for_name") : " - \u0628\u062f\u0648\u0646 \u0641\u0631\u0648\u0634\u0646\u062f\u0647");

            }
            qds_hesab_moi.next();

        }
        // Sorting puts equal for_code values next to each other, which the fold below depends on.
        pub_var.sort_table(qds_copy, "for_code");
        qds_copy.first();
        int for_c = 0;
        String for_n = "";
        BigDecimal tbes = BigDecimal.ZERO;
        BigDecimal tbed = BigDecimal.ZERO;
        BigDecimal bes = BigDecimal.ZERO;
        BigDecimal bed = BigDecimal.ZERO;

        String n = "";
        int k = 0;
        int m = 0;
        int t = 0;
        // Each run of one for_code becomes one row. It keeps the name, kol, moin and taf of the
        // run's first row and sums the four amounts. Rows with for_code 5, 5, 7 and mand_bes 100,
        // 50, 20 give two rows: 150 for 5 and 20 for 7.
        while (qds_copy.inBounds()) {
            for_c = qds_copy.getInt("for_code");
            for_n = qds_copy.getString("for_name");
            k = qds_copy.getInt("kol");
            m = qds_copy.getInt("moin");
            t = qds_copy.getInt("taf");
            n = qds_copy.getString("name");
            tbes = BigDecimal.ZERO;
            tbed = BigDecimal.ZERO;
            bes = BigDecimal.ZERO;
            bed = BigDecimal.ZERO;
            while (qds_copy.getInt("for_code") == for_c && qds_copy.inBounds()) {
                tbes = tbes.add(qds_copy.getBigDecimal("mand_bes"));
                tbed = tbed.add(qds_copy.getBigDecimal("mand_bed"));
                bes = bes.add(qds_copy.getBigDecimal("mab_bes"));
                bed = bed.add(qds_copy.getBigDecimal("mab_bed"));
                qds_copy.next();
            }
            qds_seler.insertRow(false);
            qds_seler.setBigDecimal("mand_bes", tbes);
            qds_seler.setBigDecimal("mand_bed", tbed);
            qds_seler.setBigDecimal("mab_bes", bes);
            qds_seler.setBigDecimal("mab_bed", bed);
            qds_seler.setString("name", n);
            qds_seler.setInt("kol", k);
            qds_seler.setInt("moin", m);
            qds_seler.setInt("taf", t);
            qds_seler.setInt("for_code", for_c);
            qds_seler.setString("for_name", for_n);

        }
        // Grand total: only mand_bes and mand_bed are summed. for_name gets a fixed label, and the
        // row's other fields are left unset.
        tbes = BigDecimal.ZERO;
        tbed = BigDecimal.ZERO;
        qds_seler.first();
        while (qds_seler.inBounds()) {
            tbes = tbes.add(qds_seler.getBigDecimal("mand_bes"));
            tbed = tbed.add(qds_seler.getBigDecimal("mand_bed"));
            qds_seler.next();
        }
        qds_seler.insertRow(false);
        qds_seler.setBigDecimal("mand_bes", tbes);
        qds_seler.setBigDecimal("mand_bed", tbed);
        qds_seler.setString("for_name", "\u062c\u0645\u0639");
        qds_seler.first();

        // Modal, so the working datasets are closed only after the summary dialog returns.
        JDialog jdd = new show_bed_bes_nam(qds_seler, this, titr, true, qds_hesab_moi);

        jdd.setDefaultCloseOperation(jdd.DISPOSE_ON_CLOSE);
        jdd.setVisible(true);
        jdd = null;

        qds_copy.cancel();
        qds_copy.close();
        qds_seler.close();
    }

    /**
     * Shows a popup of eleven numbered items, at 80% of the scroll pane's width and 10 pixels
     * down, after setting pub_var.noe_taf to 2. Picking an item calls show_taf_noe with that
     * item's number as text.
     */
    final void show_noe_taf() {
        JPopupMenu pp = new JPopupMenu();
        pub_var.noe_taf = 2;
        javax.swing.JMenuItem pp1 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 1 ");
        javax.swing.JMenuItem pp2 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 2 ");
        javax.swing.JMenuItem pp3 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 3 ");
        javax.swing.JMenuItem pp4 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 4 ");
        javax.swing.JMenuItem pp5 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 5 ");
        javax.swing.JMenuItem pp6 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 6 ");

        javax.swing.JMenuItem pp7 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 7 ");
        javax.swing.JMenuItem pp8 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 8 ");
        javax.swing.JMenuItem pp9 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 9 ");
        javax.swing.JMenuItem pp10 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 10");
        javax.swing.JMenuItem pp11 = new javax.swing.JMenuItem("\u062a\u0641\u0635\u06cc\u0644\u06cc \u06a9\u062f 11");

        pp1.setFont(pub_var.times_plain20);
        pp2.setFont(pub_var.times_plain20);
        pp3.setFont(pub_var.times_plain20);
        pp4.setFont(pub_var.times_plain20);
        pp5.setFont(pub_var.times_plain20);

        pp6.setFont(pub_var.times_plain20);
        pp7.setFont(pub_var.times_plain20);
        pp8.setFont(pub_var.times_plain20);
        pp9.setFont(pub_var.times_plain20);
        pp10.setFont(pub_var.times_plain20);
        pp11.setFont(pub_var.times_plain20);

        pp1.setBackground(pub_var.tosi);
        pp2.setBackground(pub_var.tosi);
        pp3.setBackground(pub_var.tosi);
        pp4.setBackground(pub_var.tosi);
        pp5.setBackground(pub_var.tosi);

        pp6.setBackground(pub_var.tosi);
        pp7.setBackground(pub_var.tosi);
        pp8.setBackground(pub_var.tosi);
        pp9.setBackground(pub_var.tosi);
        pp10.setBackground(pub_var.tosi);
        pp11.setBackground(pub_var.tosi);

        pp1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        pp6.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp7.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp8.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp9.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp10.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp11.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        pp.add(pp1);  pp.addSeparator();
        pp.add(pp2);  pp.addSeparator();
        pp.add(pp3);  pp.addSeparator();
        pp.add(pp4);  pp.addSeparator();
        pp.add(pp5);  pp.addSeparator();

        pp.add(pp6);  pp.addSeparator();
        pp.add(pp7);  pp.addSeparator();
        pp.add(pp8);  pp.addSeparator();
        pp.add(pp9);  pp.addSeparator();
        pp.add(pp10);  pp.addSeparator();
        pp.add(pp11);  pp.addSeparator();

        int x = pub_var.Scr_Size.width;
        int y = pub_var.Scr_Size.height;
        x = (x * 600) / 1000;
        y = (y * 900) / 1000;
        pp.requestFocus(true);
        // JPopupMenu.show returns at once, so the listeners below are attached before any item can
        // be picked.
        pp.show(tableScrollPane1, (tableScrollPane1.getWidth() * 80) / 100, 10);
        pp1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("1");
            }
        });
        pp2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("2");

            }
        });
        pp3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("3");
            }
        });
        pp4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("4");
            }
        });
        pp5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("5");
            }
        });
        pp6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("6");
            }
        });
        pp7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("7");
            }
        });
        pp8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("8");
            }
        });
        pp9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("9");
            }
        });
        pp10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("10");
            }
        });
        pp11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show_taf_noe("11");
            }
        });

    }
    /**
     * Opens traz_moin_filter modally for this kol, with the number parsed from taf_code (from "1"
     * to "11" as the popup passes it) and an empty last argument.
     */
    private void show_taf_noe(String taf_code)    {
        JDialog jdx = new traz_moin_filter(zero_or_not, last_frm, titr, true , kol_cod, Integer.parseInt(taf_code) , "");
        jdx.setDefaultCloseOperation(jdx.DISPOSE_ON_CLOSE);
        jdx.setVisible(true);
        jdx = null;
    }
    /**
     * Returns fi from the last forosh row for the code when ordered by factdate, or 1 when no row
     * matches. The code is put into the SQL between quotes.
     */
    private BigDecimal get_last_fi(String codex)   {
        BigDecimal last_fi= BigDecimal.ONE;
        QueryDataSet serc = new QueryDataSet();
        pub_var.query(serc, "select fi  from forosh "+
                      "where kala_hes='" +codex+ "'  order by factdate " );
        serc.open();
        serc.setRowId("fi", true);
        if(serc.rowCount()>0)    {
           serc.last();
           last_fi=serc.getBigDecimal("fi");
        }
        serc.close();
        return last_fi;
    }
    /**
     * Appends two opposite lines to qds_asnad under voucher snno, one on cod_kala and one on
     * dovom_hesab, for mab = last_fi × moj_kala − mab_kala. With last_fi 120, moj_kala 10 and
     * mab_kala 1000, mab is 200: cod_kala is debited 200 and dovom_hesab is credited 200. With
     * mab_kala 1400, mab is −200 and the sides swap.
     */
    private void sabt_sod_zian(String cod_kala,BigDecimal mab_kala, float moj_kala, BigDecimal last_fi, String dovom_hesab, QueryDataSet qds_asnad, int snno, float ar)    {
        // moj_kala goes through String.valueOf, so the float's short decimal form is used: 0.1f
        // becomes 0.1, not its long binary expansion.
        BigDecimal mab =  ((last_fi.multiply( new BigDecimal(String.valueOf(moj_kala)))).add(mab_kala.negate()));
        int no_of_tik=0  ;
        String tsh ="";
        boolean sw=true;
        String s="";
        no_of_tik++;

        tsh="\u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u0647 \u0633\u0648\u062f \u0648 \u0632\u064a\u0627\u0646 / \u0639\u0645\u0644\u0643\u0631\u062f" ;

        qds_asnad.last();
        qds_asnad.insertRow(false);
        // signum 1 debits cod_kala. Zero and negative values take the else branch, so a zero gap
        // still writes two lines with 0 on both sides.
        if(mab.signum()==1)   {
            qds_asnad.setBigDecimal("mab_bed", mab);
            qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        } else    {
            qds_asnad.setBigDecimal("mab_bes",  mab.abs());
            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        }
        // The name fields are read from pub_var right after cp.cod_to_name, so they hold whatever
        // values that lookup left there.
        s = cp.cod_to_name(cod_kala);
        qds_asnad.setString("hesabno",  cod_kala);
        qds_asnad.setString("hes_name", pub_var.name_hesab);
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);

        qds_asnad.setFloat("articlno", ar);
        // tarykh takes the first ten characters of pub_var.date_roz.
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));

        qds_asnad.setString("sharh", tsh);
        // The second line gets article number ar + 1; the increments change only this call's copy
        // of ar.
        ar++;
        // The description is a fixed prefix, then the name found for the code cut to nine
        // characters plus "-0", then " - ", then the name found for the full code. Each name is
        // read from pub_var.name_hesab after its lookup.
        s = cp.cod_to_name( pub_var.substr( cod_kala, 1, 9)  + "-0   ");
        tsh="\u0646\u0642\u0644 \u0627\u0632 " + pub_var.name_hesab + " - ";
        s = cp.cod_to_name(cod_kala);
        tsh=tsh + pub_var.name_hesab;

        qds_asnad.last();
        qds_asnad.insertRow(false);
        // The amount goes on the side opposite the first line, so the two lines balance.
        if(mab.signum()==1)   {
            qds_asnad.setBigDecimal("mab_bes", mab );
            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        } else    {
            qds_asnad.setBigDecimal("mab_bed", mab.abs());
            qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        }
        // Called for its effect on the pub_var name fields that the second line reads.
        cp.cod_to_name( dovom_hesab  );
        qds_asnad.setString("hesabno",  dovom_hesab );
        qds_asnad.setString("hes_name", pub_var.name_hesab);
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);

        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));

        qds_asnad.setString("sharh", tsh);
        ar++;

    }

}
