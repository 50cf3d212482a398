/*
 * Shows sold quantities for one item code, one row per customer account, spread over twelve
 * monthly columns and grouped by province with subtotal rows, and lets the program figure of each
 * row be edited and saved. The constructor runs jbInit, which fills the data before it builds any
 * of the UI. read_data asks for an item code and a date range and loads the matching forosh rows
 * into qds_help, which is backed by the scratch table for_shakhs. seperate_ostan then rebuilds
 * qds_help with province subtotals and province program figures, add_ashkhas_tik_nakhorde appends
 * one summary row, and calcul_barname fills the three footer totals. After that the columns,
 * renderers, key handling and the barname editor are all wired to the same qds_help. Escape writes
 * the program figures back to hesab and exit_proc drops for_shakhs, while F8 passes qds_help and
 * the sales total to a print dialog.
 */
package amar;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_amar_mosh;

import variables.pub_var;

public class amar_for_mahane extends JDialog {
  int line_per_page = 16;
  /**
   * All three renderers write these while painting: rowno gets the row of any selected cell and
   * colno gets the column of the focused cell.
   */
  int rowno = 0, colno = 0;
  int item_no = 0;
  /**
   * Text field behind the barname column's cell editor; jbInit sets it up so that pressing Enter
   * on blank text stores 0.
   */
  JTextField tf;
  Boolean tru = new Boolean(true), fal = new Boolean(false);
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * The only dataset behind the table. It is opened on for_shakhs and its rows are rewritten by
   * each loading pass, and the key handlers, the print call and the save loop all read it
   * afterwards.
   */
  QueryDataSet qds_help = new QueryDataSet();
  JdbTable jdbtable1 = new JdbTable();
  /**
   * Refers to this dialog; exit_proc uses it to empty the content pane before disposing.
   */
  JDialog inee = this;
  /**
   * Default-locale number format, used by MablaghRender for cell text and by calcul_barname for
   * the footer labels.
   */
  NumberFormat nf = NumberFormat.getInstance();
  JLabel lbl_for = new JLabel("جمع فروش");
  JLabel lbl_ostan = new JLabel("جمع برنامه استان");
  JLabel lbl_shakhs = new JLabel("جمع برنامه شخص");
  /**
   * tot_for, tot_ostan and tot_shakhs start empty and are given their text only by calcul_barname.
   */
  JLabel tot_for = new JLabel("");
  JLabel tot_ostan = new JLabel("");
  JLabel tot_shakhs = new JLabel("");
  /**
   * Footer totals built by calcul_barname: bar_os sums province programs, bar_sh sums the program
   * of every non-subtotal row, and t_for sums jam over rows with a non-blank hesabno. Nothing
   * resets them, so a second call would add on top of the first.
   */
  BigDecimal bar_os = BigDecimal.ZERO, bar_sh = BigDecimal.ZERO, t_for = BigDecimal.ZERO;

  /**
   * Model indexes 0 to 16 follow the column order of for_shakhs, so hesabno at index 17 never gets
   * a visible column.
   */
  TableColumn c_ostan, c_saheb_nam, c_visit_nam, c_jam, c_barname,
      c_tedad1, c_tedad2, c_tedad3, c_tedad4, c_tedad5, c_tedad6, c_tedad7,
      c_tedad8, c_tedad9, c_tedad10, c_tedad11, c_tedad12;
  /**
   * abi_brith is the background of selected but unfocused cells in all three renderers.
   */
  Color abi = pub_var.tosi, abi_brith = pub_var.sefid;

  /**
   * Monthly quantity totals of every account for which pub_var.sod_zian_tik was null or blank
   * during read_data. Those accounts get no row of their own, and add_ashkhas_tik_nakhorde turns
   * these sums into a single summary row.
   */
  BigDecimal nt_ted1 = BigDecimal.ZERO, nt_ted2 = BigDecimal.ZERO,
      nt_ted3 = BigDecimal.ZERO, nt_ted4 = BigDecimal.ZERO,
      nt_ted5 = BigDecimal.ZERO, nt_ted6 = BigDecimal.ZERO,
      nt_ted7 = BigDecimal.ZERO, nt_ted8 = BigDecimal.ZERO,
      nt_ted9 = BigDecimal.ZERO, nt_ted10 = BigDecimal.ZERO,
      nt_ted11 = BigDecimal.ZERO, nt_ted12 = BigDecimal.ZERO,
      nt_tot_jam = BigDecimal.ZERO;
  /**
   * Scratch values for screen-size arithmetic, reused first for column widths and then for the
   * footer layout.
   */
  int x = 0, y = 0;
  /**
   * Called once per account group in read_data, just before the pub_var fields that decide that
   * group's handling are read.
   */
  code_pars cp = new code_pars();

  public amar_for_mahane(Frame owner, String title,
                         boolean modal) {
    super(owner, title, modal);
    // If jbInit throws, for example on a non-numeric month in factdate, pack is skipped and the
    // exception is only printed.
    try {
      jbInit();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Builds the whole dialog, and the database work happens inside this call rather than when the
   * dialog is shown.
   */
  private void jbInit() throws Exception {

    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jdbtable1.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);
    item_no = 0;

    // The order matters. seperate_ostan needs qds_help ordered by ostan and visitor as read_data
    // leaves it, the summary row must come after grouping so it belongs to no province, and
    // calcul_barname needs the final set of rows.
    read_data();
    seperate_ostan();
    add_ashkhas_tik_nakhorde();

    calcul_barname();
    jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbtable1.setFont(pub_var.times_bold16);
    jdbtable1.setGridColor(Color.white.darker());
    jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jdbtable1.setRowHeight(35);
    jdbtable1.setIntercellSpacing(new Dimension(3, 3));
    jdbtable1.setPopupMenuEnabled(false);
    // Header clicks sort the table; the header mouse listener below puts the custom columns back
    // after every click.
    jdbtable1.setColumnSortEnabled(true);
    jdbtable1.setForeground(Color.white);
    jdbtable1.removeEditor();

    // Widths are fractions of the screen width; at 1280 pixels, for example, province is 155,
    // customer 276, seller 213, program 128, sales 123 and each month 128.
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    c_ostan = new TableColumn(0);
    c_ostan.setHeaderValue("استان");
    c_ostan.setPreferredWidth(x / 8 - 5);
    c_saheb_nam = new TableColumn(1);
    c_saheb_nam.setHeaderValue("مشتری");
    c_saheb_nam.setPreferredWidth(x / 5 + 20);
    c_visit_nam = new TableColumn(2);
    c_visit_nam.setHeaderValue("فروشنده");
    c_visit_nam.setPreferredWidth(x / 6);
    c_barname = new TableColumn(3);
    c_barname.setHeaderValue("برنامه ماه");
    c_barname.setPreferredWidth(x / 10);
    c_jam = new TableColumn(4);
    c_jam.setHeaderValue("جمع فروش");
    c_jam.setPreferredWidth(x / 10 - 5);
    c_tedad1 = new TableColumn(5);
    c_tedad1.setHeaderValue("1 برج");
    c_tedad1.setPreferredWidth(x / 10);
    c_tedad2 = new TableColumn(6);
    c_tedad2.setHeaderValue("2 برج");
    c_tedad2.setPreferredWidth(x / 10);
    c_tedad3 = new TableColumn(7);
    c_tedad3.setHeaderValue("3 برج");
    c_tedad3.setPreferredWidth(x / 10);
    c_tedad4 = new TableColumn(8);
    c_tedad4.setHeaderValue("4 برج");
    c_tedad4.setPreferredWidth(x / 10);
    c_tedad5 = new TableColumn(9);
    c_tedad5.setHeaderValue("5 برج");
    c_tedad5.setPreferredWidth(x / 10);
    c_tedad6 = new TableColumn(10);
    c_tedad6.setHeaderValue("6 برج");
    c_tedad6.setPreferredWidth(x / 10);
    c_tedad7 = new TableColumn(11);
    c_tedad7.setHeaderValue("7 برج");
    c_tedad7.setPreferredWidth(x / 10);
    c_tedad8 = new TableColumn(12);
    c_tedad8.setHeaderValue("8 برج");
    c_tedad8.setPreferredWidth(x / 10);
    c_tedad9 = new TableColumn(13);
    c_tedad9.setHeaderValue("9 برج");
    c_tedad9.setPreferredWidth(x / 10);
    c_tedad10 = new TableColumn(14);
    c_tedad10.setHeaderValue("10 برج");
    c_tedad10.setPreferredWidth(x / 10);
    c_tedad11 = new TableColumn(15);
    c_tedad11.setHeaderValue("11 برج");
    c_tedad11.setPreferredWidth(x / 10);
    c_tedad12 = new TableColumn(16);
    c_tedad12.setHeaderValue("12 برج");
    c_tedad12.setPreferredWidth(x / 10);

    // Maps view positions 0 to 16 one to one onto these columns, so program is shown before sales,
    // matching model indexes 3 and 4.
    jdbtable1.setCustomColumns(new CustomColumnsDescriptor(
        new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
        new TableColumn[] {c_ostan, c_saheb_nam, c_visit_nam, c_barname, c_jam, c_tedad1,
        c_tedad2, c_tedad3, c_tedad4, c_tedad5, c_tedad6, c_tedad7, c_tedad8,
        c_tedad9, c_tedad10, c_tedad11, c_tedad12}));

    scrollPane1.getViewport().add(jdbtable1);
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.
                                           VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.
                                             HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);

    lbl_for.setOpaque(true);
    lbl_for.setFont(pub_var.times_plain20);
    lbl_for.setForeground(Color.BLACK);
    lbl_for.setBackground(pub_var.tosi);
    lbl_for.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_for.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_for.setOpaque(true);
    tot_for.setFont(pub_var.adad25);
    tot_for.setPreferredSize(new Dimension(150, 30));
    tot_for.setForeground(Color.BLACK);
    tot_for.setBackground(Color.orange.darker());
    tot_for.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_for.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    lbl_ostan.setOpaque(true);
    lbl_ostan.setFont(pub_var.times_plain20);
    lbl_ostan.setForeground(Color.BLACK);
    lbl_ostan.setBackground(pub_var.tosi);
    lbl_ostan.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_ostan.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_ostan.setOpaque(true);
    tot_ostan.setFont(pub_var.adad25);
    tot_ostan.setPreferredSize(new Dimension(150, 30));
    tot_ostan.setForeground(Color.BLACK);
    tot_ostan.setBackground(Color.orange.darker());
    tot_ostan.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_ostan.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    lbl_shakhs.setOpaque(true);
    lbl_shakhs.setFont(pub_var.times_plain20);
    lbl_shakhs.setForeground(Color.BLACK);
    lbl_shakhs.setBackground(pub_var.tosi);
    lbl_shakhs.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_shakhs.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_shakhs.setOpaque(true);
    tot_shakhs.setFont(pub_var.adad25);
    tot_shakhs.setPreferredSize(new Dimension(150, 30));
    tot_shakhs.setForeground(Color.BLACK);
    tot_shakhs.setBackground(Color.orange.darker());
    tot_shakhs.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_shakhs.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    // The footer is laid out on 60% of the screen width and 90% of its height. At 1280×1024 this
    // gives x=768 and y=921, a panel 70 pixels tall, and a label row at y/35-8 = 18.
    x = pub_var.Scr_Size.width;
    y = pub_var.Scr_Size.height;
    x = (x * 600) / 1000;
    y = (y * 900) / 1000;
    jPanel2.setLayout(new XYLayout(x, y / 13));

    // The six labels sit at 10% to 130% of x in steps of 20% or 25%; at x=768 that is 76, 268,
    // 422, 614, 806 and 998 pixels.
    jPanel2.add(tot_shakhs, new XYConstraints( (x * 10) / 100, y / 35 - 8, -1, -1));
    jPanel2.add(lbl_shakhs, new XYConstraints( (x * 35) / 100, y / 35 - 8, -1, -1));
    jPanel2.add(tot_ostan, new XYConstraints( (x * 55) / 100, y / 35 - 8, -1, -1));
    jPanel2.add(lbl_ostan, new XYConstraints( (x * 80) / 100, y / 35 - 8, -1, -1));
    jPanel2.add(tot_for, new XYConstraints( (x * 105) / 100, y / 35 - 8, -1, -1));
    jPanel2.add(lbl_for, new XYConstraints( (x * 130) / 100, y / 35 - 8, -1, -1));

    // jpanel1 was already added at the top of jbInit; this call places it in the NORTH region of
    // the BorderLayout.
    getContentPane().add(jpanel1, BorderLayout.NORTH);
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    jdbtable1.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);

    // After any click on the header, which may sort the data, the same seventeen columns are
    // applied again with their headers, widths, renderers and the barname editor.
    jdbtable1.getTableHeader().addMouseListener(new java.awt.event.
                                                MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jdbtable1.setCustomColumns(new CustomColumnsDescriptor(
            new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
            new TableColumn[] {c_ostan, c_saheb_nam, c_visit_nam, c_barname, c_jam,
                c_tedad1,
                c_tedad2, c_tedad3, c_tedad4, c_tedad5, c_tedad6, c_tedad7,
                c_tedad8,
                c_tedad9, c_tedad10, c_tedad11, c_tedad12}));
      }
    });
    // Navigation keys move the qds_help cursor directly, and the table follows the dataset's
    // current row.
    jdbtable1.addKeyListener(new java.awt.event.KeyAdapter() {

      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {

          // Page Up and Page Down move the dataset line_per_page rows, 16 by default.
          // The event is consumed so the table does not scroll as well.
          case KeyEvent.VK_PAGE_UP: {
            e.consume();
            for (int j = 1; j <= line_per_page; j++) {
              qds_help.prior();
            }
            break;
          }
          case KeyEvent.VK_PAGE_DOWN: {
            e.consume();
            for (int j = 1; j <= line_per_page; j++) {
              qds_help.next();
            }
            break;
          }
          case KeyEvent.VK_END: {
            e.consume();
            // Home and End act only when there is at least one row.
            if (qds_help.getRowCount() >= 1) {
              qds_help.last();
            }
            break;
          }
          case KeyEvent.VK_HOME: {
            e.consume();
            if (qds_help.getRowCount() >= 1) {
              qds_help.first();
            }
            break;
          }
          case KeyEvent.VK_ESCAPE: {
            e.consume();
            // kol, moi and taf hold the account parts parsed from hesabno; barname holds the row's
            // program figure that is written back.
            int kol = 0, moi = 0, taf = 0, barname = 0;
            try {

              // Walks every row, including subtotals and markers, from the first row.
              qds_help.first();
              while (qds_help.inBounds()) {
                // Subtotal and marker rows have a blank hesabno and are skipped; every other row
                // triggers one update.
                if (qds_help.getString("hesabno").trim().length() != 0) {
                  // hesabno is read as three four-character fields at positions 1, 6 and 11. For
                  // example, "1234-0056-0000" gives kol 1234, moi 56 and taf 0, and the update
                  // then matches kol and moin with taf=0.
                  kol = Integer.valueOf(pub_var.substr(qds_help.getString(
                      "hesabno"), 1, 4).trim()).intValue();
                  moi = Integer.valueOf(pub_var.substr(qds_help.getString(
                      "hesabno"), 6, 4).trim()).intValue();
                  taf = Integer.valueOf(pub_var.substr(qds_help.getString(
                      "hesabno"), 11, 4).trim()).intValue();
                  barname = qds_help.getInt("barname");
                  // The statement is built from ints only, so no quoting is needed here.
                  pub_var.stmt_data.execute("update hesab set barname=" +
                                            barname + " where kol=" + kol +
                                            " AND moin=" + moi + " AND taf=0");
                }
                qds_help.next();
              }
            }
            catch (Exception eo) {
              JOptionPane.showMessageDialog(null, "برنامه فروش اشخاص ثبت نگردید");
            }

            // Pending dataset edits are cancelled before exit_proc closes the dataset and drops
            // for_shakhs.
            qds_help.cancel();
            exit_proc();
            break;
          }

          case KeyEvent.VK_DOWN: {
            // On the last row the Down press is consumed, so the table gets no Down key there; on
            // other rows it passes through.
            if (qds_help.getRow() == qds_help.getRowCount() - 1) {
              e.consume();
              break;
            }

            break;
          }
          case KeyEvent.VK_ENTER: {
            e.consume();
            // On the last row Enter does nothing more; the second consume has no extra effect.
            if (qds_help.getRow() == qds_help.getRowCount() - 1) {
              e.consume();
              break;
            }
            // Enter moves to the next row as if Down was pressed
            KeyEvent ep = new KeyEvent(jdbtable1,
                                       KeyEvent.KEY_PRESSED, 0, 0,
                                       KeyEvent.VK_DOWN, ' ');
            jdbtable1.dispatchEvent(ep);
            // View column 3 is barname, so after the synthetic Down the selection lands on the
            // program cell of the next row, ready for the next entry.
            jdbtable1.changeSelection(qds_help.row(), 3, false, true);
            break;
          }
          case KeyEvent.VK_F8: {
            // qds_help is moved to the first row both before the print dialog receives it and
            // after the constructor returns; t_for is the sales total from calcul_barname.
            qds_help.first();
            JDialog chap = new chap_amar_mosh(null, "", true, qds_help, t_for);
            chap = null;
            qds_help.first();

            break;

          }

        }
      }

      public void keyReleased(KeyEvent e) {
      }

    });

    // Each column gets its own label, so no two renderers paint with the same component.
    JLabel ostan_lable = new JLabel(" ");
    c_ostan.setCellRenderer(new PersianRender(ostan_lable));
    JLabel saheb_nam_lable = new JLabel(" ");
    c_saheb_nam.setCellRenderer(new PersianRender(saheb_nam_lable));
    JLabel visit_nam_lable = new JLabel(" ");
    c_visit_nam.setCellRenderer(new PersianRender(visit_nam_lable));
    JLabel jam_lable = new JLabel(" ");
    // Sales and monthly columns use MablaghRender, which groups digits; program uses AdadRender,
    // which shows the raw value centred.
    c_jam.setCellRenderer(new MablaghRender(jam_lable));
    JLabel barname_lable = new JLabel(" ");
    c_barname.setCellRenderer(new AdadRender(barname_lable));
    JLabel ted_lable1 = new JLabel(" ");
    c_tedad1.setCellRenderer(new MablaghRender(ted_lable1));
    JLabel ted_lable2 = new JLabel(" ");
    c_tedad2.setCellRenderer(new MablaghRender(ted_lable2));
    JLabel ted_lable3 = new JLabel(" ");
    c_tedad3.setCellRenderer(new MablaghRender(ted_lable3));
    JLabel ted_lable4 = new JLabel(" ");
    c_tedad4.setCellRenderer(new MablaghRender(ted_lable4));
    JLabel ted_lable5 = new JLabel(" ");
    c_tedad5.setCellRenderer(new MablaghRender(ted_lable5));
    JLabel ted_lable6 = new JLabel(" ");
    c_tedad6.setCellRenderer(new MablaghRender(ted_lable6));
    JLabel ted_lable7 = new JLabel(" ");
    c_tedad7.setCellRenderer(new MablaghRender(ted_lable7));
    JLabel ted_lable8 = new JLabel(" ");
    c_tedad8.setCellRenderer(new MablaghRender(ted_lable8));
    JLabel ted_lable9 = new JLabel(" ");
    c_tedad9.setCellRenderer(new MablaghRender(ted_lable9));
    JLabel ted_lable10 = new JLabel(" ");
    c_tedad10.setCellRenderer(new MablaghRender(ted_lable10));
    JLabel ted_lable11 = new JLabel(" ");
    c_tedad11.setCellRenderer(new MablaghRender(ted_lable11));
    JLabel ted_lable12 = new JLabel(" ");
    c_tedad12.setCellRenderer(new MablaghRender(ted_lable12));

    // Right-to-left text field used as the editor for program cells.
    tf = new JTextField(30);
    tf.setBackground(Color.cyan);
    tf.setFont(pub_var.times_bold16);
    tf.setHorizontalAlignment(JTextField.RIGHT);
    tf.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
    tf.addKeyListener(new KeyAdapter() {

      public void keyTyped(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
        // Key listeners run before the field's Enter action commits the edit, so blank input is
        // turned into "0" first and the int column receives a number.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          if (tf.getText().trim().length() == 0) {
            tf.setText("0");
          }
        }

      }

      public void keyReleased(KeyEvent e) {
      }

    });

    DefaultCellEditor dce2 = new DefaultCellEditor(tf);
    c_barname.setCellEditor(dce2);

    this.addWindowListener(new WindowAdapter() {
      // Closing the window runs the same cleanup as Escape but without writing programs back to
      // hesab.
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      public void windowActivated(WindowEvent e) {
        // Each activation puts focus on the table and selects the program cell of the first row.
        jdbtable1.requestFocus(true);
        jdbtable1.changeSelection(0, 3, false, true);

      }
    });

    // With at least one row, the cursor moves to the last row, which is the summary row added by
    // add_ashkhas_tik_nakhorde, and its program cell is selected.
    if (qds_help.rowCount() >= 1) {
      qds_help.last();
      jdbtable1.changeSelection(qds_help.row(), 3, false, true);
    }

  }

  /**
   * Renders text cells right-to-left by reusing one label per column for every cell.
   */
  public class PersianRender
      implements TableCellRenderer {
    JLabel n_lable;

    public PersianRender(JLabel in_lable) {
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(java.awt.ComponentOrientation.
                                      RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
        boolean isSelected, boolean hasFocus, int row, int column) {

      // A value gets a leading space; null shows ten spaces.
      if (val != null && val.toString() != null) {
        n_lable.setText(" " + val.toString());
      }
      else {
        n_lable.setText("          ");
      }
      // Unselected cells are yellow on pub_var.jigari, selected cells are black on abi_brith, and
      // the focused cell is black on orange.
      if (isSelected) {
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);

        rowno = row;
        if (hasFocus) {
          colno = column;
          n_lable.setForeground(Color.black);
          n_lable.setBackground(Color.orange);
        }
      }
      else {

        n_lable.setForeground(Color.yellow);
        n_lable.setBackground(pub_var.jigari);
      }
      return n_lable;
    }

  }

  ;

  /**
   * Renders numbers right-aligned with digit grouping, reusing one label per column.
   */
  public class MablaghRender
      implements TableCellRenderer {
    JLabel d_lable;

    public MablaghRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

      if (val != null && val.toString() != null) {
        d_lable.setText(val.toString());
      }
      else {
        d_lable.setText("          ");
      }
      // Any non-blank text is parsed as a double and formatted with a trailing space, so "12500.0"
      // shows as "12,500 " in a locale that groups with commas. Null stays as ten spaces, and
      // non-numeric text throws NumberFormatException.
      if (d_lable.getText().toString().trim().length() != 0) {

        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
      }
      if (isSelected) {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
          d_lable.setForeground(Color.black);
          d_lable.setBackground(Color.orange);
        }
      }
      else {

        d_lable.setForeground(Color.yellow);
        d_lable.setBackground(pub_var.jigari);
      }
      return d_lable;
    }
  }

  /**
   * Renders the program column centred and unformatted, with the same colours as the other
   * renderers.
   */
  public class AdadRender
      implements TableCellRenderer {
    JLabel a_lable;

    public AdadRender(JLabel in_lable) {
      a_lable = in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(JLabel.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

      if (val != null && val.toString() != null) {
        a_lable.setText(val.toString());
      }
      else {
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
      }
      else {

        a_lable.setForeground(Color.yellow);
        a_lable.setBackground(pub_var.jigari);
      }
      return a_lable;
    }
  }

  ;

  /**
   * Collects an item code and a date range through two modal dialogs, recreates for_shakhs, and
   * loads per-account monthly quantity totals into qds_help or into the nt_ted fields.
   */
  private void read_data() {
    JDialog jd = new get_code(null, "کد معین کالا", true);

    jd.setSize(400, 100);
    jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - 400) /
                   2, 300);
    jd.setVisible(true);
    // Only the first 10 characters of pub_var.temp_str are used; when it is shorter than 10, a run
    // of spaces is used as the code instead.
    String j = pub_var.substr( (pub_var.temp_str.length() >= 10 ?
                                pub_var.temp_str : "              "), 1, 10);
    // rcvd and wrtd are cleared before get_2_date, so the query uses whatever that dialog leaves
    // in them, or empty strings.
    pub_var.rcvd = "";
    pub_var.wrtd = "";
    JDialog jdx = new get_2_date(null, "", true, "");
    jdx.setSize(400, 100);
    jdx.setLocation( (pub_var.Scr_Size.width - 400) / 2,
                    (pub_var.Scr_Size.height - 100) / 2);
    jdx.setVisible(true);
    JDialog pw = null;
    // The wait dialog is non-modal so that loading can continue while it is shown, and its title
    // is updated with progress.
    pw = new please_wait(null, "خواندن اطلاعات", false);
    pw.setVisible(true);
    // Forces an immediate paint, since the loop below keeps this thread busy until loading ends.
    pw.update(pw.getGraphics());

    QueryDataSet temp = new QueryDataSet();

    // Filters on the first 10 characters of kala_hes and an inclusive factdate range compared as
    // text. Ordering by saheb_hes keeps each account's rows together, which the grouping loops
    // below rely on.
    String con =
        "select  tedad ,mablagh ,saheb_nam ,saheb_hes ,visit_hes ,visit_nam ,factdate "
        + "  from forosh where  substring(kala_hes from 1 for 10)='" + quote_text(j) + "' " +
        "AND factdate>='" + quote_text(pub_var.rcvd) + "' " +
        " AND factdate<='" + quote_text(pub_var.wrtd) + "' "
        +
        "   order by saheb_hes";

    pub_var.query(temp, con);
    temp.open();
    // Marks the first column as the row id before the dataset is walked.
    temp.setRowId(temp.getColumn(0).getColumnName(), true);
    temp.first();
    int kol_rec = temp.rowCount(), r_c = 1;
    // Any for_shakhs left from an earlier run is dropped; the error when it does not exist is
    // ignored.
    try {
      pub_var.stmt_data.execute("drop table for_shakhs");
    }
    catch (Exception dd) {}
    try {
      pub_var.stmt_data.execute(
          "create table for_shakhs" +
          "(ostan VARCHAR(30) , name VARCHAR(50) , visitor VARCHAR(50) ," +
          "barname INT(9) ," +
          "jam DECIMAL(15,1) ," +
          "ted1 DECIMAL(15,1),ted2 DECIMAL(15,1),ted3 DECIMAL(15,1) ," +
          "ted4 DECIMAL(15,1) ,ted5 DECIMAL(15,1) ,ted6 DECIMAL(15,1) ," +
          "ted7 DECIMAL(15,1) ,ted8 DECIMAL(15,1)," +
          "ted9 DECIMAL(15,1) ," +
          "ted10 DECIMAL(15,1) ,ted11 DECIMAL(15,1) ,ted12 DECIMAL(15,1)  " +
          ",hesabno VARCHAR(14) )");

    }
    catch (Exception dd) {
      // If creation fails, a drop is tried so the table is not left half made.
      try {
        pub_var.stmt_data.execute("drop table for_shakhs");
      }
      catch (Exception ff) {}
    }

    // The table was just created, so this opens an empty dataset with for_shakhs's columns that
    // rows can be inserted into.
    qds_help.close();
    pub_var.query(qds_help,
                  "select  *  from for_shakhs  where hesabno='' ");
    qds_help.open();
    qds_help.setRowId(qds_help.getColumn(0).getColumnName(), true);
    // Sorted by ostan, then visitor, both ascending. seperate_ostan groups consecutive rows with
    // equal ostan in this order.
    qds_help.setSort(new SortDescriptor("",
                                        new String[] {"ostan", "visitor"},
                                        new boolean[] {false, false}, null, 0));
    String tc = "";
    BigDecimal ted1 = BigDecimal.ZERO, ted2 = BigDecimal.ZERO,
        ted3 = BigDecimal.ZERO, ted4 = BigDecimal.ZERO,
        ted5 = BigDecimal.ZERO, ted6 = BigDecimal.ZERO,
        ted7 = BigDecimal.ZERO, ted8 = BigDecimal.ZERO,
        ted9 = BigDecimal.ZERO, ted10 = BigDecimal.ZERO,
        ted11 = BigDecimal.ZERO, ted12 = BigDecimal.ZERO,
        tot_jam = BigDecimal.ZERO;
    tot_jam = BigDecimal.ZERO;
    // Each pass of the outer loop handles one account group, meaning consecutive rows whose
    // saheb_hes agrees with tc in its first 10 characters.
    while (temp.inBounds()) {
      tc = temp.getString("saheb_hes");
      cp.standard_check_name(cp.standard(tc));

      // The title shows a counter that goes up once per account group, next to the total row
      // count.
      pw.setTitle( (++r_c) + " From " + kol_rec);
      pw.update(pw.getGraphics());
      // When sod_zian_tik is null or blank after the check above, the group's quantities go into
      // the class-wide nt_ted buckets and no row is added.
      if (pub_var.sod_zian_tik == null || pub_var.sod_zian_tik.trim().length() == 0) {
        while (pub_var.substr(temp.getString("saheb_hes"), 1, 10).
               compareToIgnoreCase(pub_var.substr(tc, 1, 10)) == 0 &&
               temp.inBounds()) {
          // Characters 6-7 of factdate (yyyy/mm/dd) pick the month bucket, e.g. 1402/07/15 gives
          // 07 and adds to ted7. A value outside 1-12 is skipped. A non-numeric one throws
          // NumberFormatException out through jbInit to the constructor's catch.
          switch (Integer.valueOf(pub_var.substr(temp.getString("factdate"), 6, 2)).
                  intValue()) {
            case 1:
              nt_ted1 = nt_ted1.add(temp.getBigDecimal("tedad"));
              break;
            case 2:
              nt_ted2 = nt_ted2.add(temp.getBigDecimal("tedad"));
              break;
            case 3:
              nt_ted3 = nt_ted3.add(temp.getBigDecimal("tedad"));
              break;
            case 4:
              nt_ted4 = nt_ted4.add(temp.getBigDecimal("tedad"));
              break;
            case 5:
              nt_ted5 = nt_ted5.add(temp.getBigDecimal("tedad"));
              break;
            case 6:
              nt_ted6 = nt_ted6.add(temp.getBigDecimal("tedad"));
              break;
            case 7:
              nt_ted7 = nt_ted7.add(temp.getBigDecimal("tedad"));
              break;
            case 8:
              nt_ted8 = nt_ted8.add(temp.getBigDecimal("tedad"));
              break;
            case 9:
              nt_ted9 = nt_ted9.add(temp.getBigDecimal("tedad"));
              break;
            case 10:
              nt_ted10 = nt_ted10.add(temp.getBigDecimal("tedad"));
              break;
            case 11:
              nt_ted11 = nt_ted11.add(temp.getBigDecimal("tedad"));
              break;
            case 12:
              nt_ted12 = nt_ted12.add(temp.getBigDecimal("tedad"));
              break;
            default:
              break;
          }
          temp.next();
        }
      }
      else {
        // Otherwise one row is added per account, with province, name, seller and program taken
        // from the pub_var fields and hesabno set to the full saheb_hes.
        qds_help.insertRow(false);
        qds_help.setString("ostan", pub_var.ostan);
        qds_help.setString("name", pub_var.moin_nam);
        qds_help.setString("visitor", pub_var.visit_n);
        qds_help.setInt("barname", pub_var.barname);
        qds_help.setString("hesabno", temp.getString("saheb_hes"));
        // The per-account buckets restart at zero for every group.
        ted1 = BigDecimal.ZERO;
        ted2 = BigDecimal.ZERO;
        ted3 = BigDecimal.ZERO;
        ted4 = BigDecimal.ZERO;
        ted5 = BigDecimal.ZERO;
        ted6 = BigDecimal.ZERO;
        ted7 = BigDecimal.ZERO;
        ted8 = BigDecimal.ZERO;
        ted9 = BigDecimal.ZERO;
        ted10 = BigDecimal.ZERO;
        ted11 = BigDecimal.ZERO;
        ted12 = BigDecimal.ZERO;
        while (pub_var.substr(temp.getString("saheb_hes"), 1, 10).
               compareToIgnoreCase(pub_var.substr(tc, 1, 10)) == 0 &&
               temp.inBounds()) {
          // Same month bucketing as above, but into this account's own ted1 to ted12.
          switch (Integer.valueOf(pub_var.substr(temp.getString("factdate"), 6, 2)).
                  intValue()) {
            case 1:
              ted1 = ted1.add(temp.getBigDecimal("tedad"));
              break;
            case 2:
              ted2 = ted2.add(temp.getBigDecimal("tedad"));
              break;
            case 3:
              ted3 = ted3.add(temp.getBigDecimal("tedad"));
              break;
            case 4:
              ted4 = ted4.add(temp.getBigDecimal("tedad"));
              break;
            case 5:
              ted5 = ted5.add(temp.getBigDecimal("tedad"));
              break;
            case 6:
              ted6 = ted6.add(temp.getBigDecimal("tedad"));
              break;
            case 7:
              ted7 = ted7.add(temp.getBigDecimal("tedad"));
              break;
            case 8:
              ted8 = ted8.add(temp.getBigDecimal("tedad"));
              break;
            case 9:
              ted9 = ted9.add(temp.getBigDecimal("tedad"));
              break;
            case 10:
              ted10 = ted10.add(temp.getBigDecimal("tedad"));
              break;
            case 11:
              ted11 = ted11.add(temp.getBigDecimal("tedad"));
              break;
            case 12:
              ted12 = ted12.add(temp.getBigDecimal("tedad"));
              break;
            default:
              break;
          }
          temp.next();
        }
        qds_help.setBigDecimal("ted1", ted1);
        qds_help.setBigDecimal("ted2", ted2);
        qds_help.setBigDecimal("ted3", ted3);
        qds_help.setBigDecimal("ted4", ted4);
        qds_help.setBigDecimal("ted5", ted5);
        qds_help.setBigDecimal("ted6", ted6);
        qds_help.setBigDecimal("ted7", ted7);
        qds_help.setBigDecimal("ted8", ted8);
        qds_help.setBigDecimal("ted9", ted9);
        qds_help.setBigDecimal("ted10", ted10);
        qds_help.setBigDecimal("ted11", ted11);
        qds_help.setBigDecimal("ted12", ted12);
        // jam is the sum of the twelve months, for example 3 in month 1 and 5 in month 7 give 8.
        qds_help.setBigDecimal("jam",
                               ted1.add(ted2).add(ted3).add(ted4).add(ted5).add(
            ted6).add(ted7).add(ted8).add(ted9).add(ted10).add(ted11).
                               add(ted12));
        tot_jam = tot_jam.add(qds_help.getBigDecimal("jam"));
      }
    }
    temp.close();
    // The table is bound only after all rows are in, and the wait dialog is closed.
    jdbtable1.setDataSet(qds_help);
    pw.dispose();
  }

  /**
   * Runs three passes over qds_help, each rebuilding it through a second dataset on for_shakhs.
   * Pass one appends a subtotal after each province, pass two records the province program in the
   * subtotal's ostan column, and pass three adds a marker row where that program differs from the
   * sum of person programs.
   */
  private void seperate_ostan() {
    String tc = "", th = "";
    BigDecimal jam = BigDecimal.ZERO;
    int bar = 0;
    BigDecimal ted1 = BigDecimal.ZERO, ted2 = BigDecimal.ZERO,
        ted3 = BigDecimal.ZERO, ted4 = BigDecimal.ZERO,
        ted5 = BigDecimal.ZERO, ted6 = BigDecimal.ZERO,
        ted7 = BigDecimal.ZERO, ted8 = BigDecimal.ZERO,
        ted9 = BigDecimal.ZERO, ted10 = BigDecimal.ZERO,
        ted11 = BigDecimal.ZERO, ted12 = BigDecimal.ZERO;
    // qds_temp opens on the empty for_shakhs table and collects the rebuilt rows.
    QueryDataSet qds_temp = new QueryDataSet();
    pub_var.query(qds_temp,
                  "select  *  from for_shakhs  where hesabno='' ");
    qds_temp.open();
    qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
    qds_help.first();
    // Relies on qds_help being sorted by ostan, so each province's rows are consecutive.
    while (qds_help.inBounds()) {
      tc = qds_help.getString("ostan");
      jam = BigDecimal.ZERO;
      bar = 0;
      ted1 = BigDecimal.ZERO;
      ted2 = BigDecimal.ZERO;
      ted3 = BigDecimal.ZERO;
      ted4 = BigDecimal.ZERO;
      ted5 = BigDecimal.ZERO;
      ted6 = BigDecimal.ZERO;
      ted7 = BigDecimal.ZERO;
      ted8 = BigDecimal.ZERO;
      ted9 = BigDecimal.ZERO;
      ted10 = BigDecimal.ZERO;
      ted11 = BigDecimal.ZERO;
      ted12 = BigDecimal.ZERO;
      // Copies every row of the current province unchanged and adds its jam, program and monthly
      // values to the province sums.
      while (qds_help.getString("ostan").compareToIgnoreCase(tc) == 0 &&
             qds_help.inBounds()) {
        qds_temp.insertRow(false);
        qds_temp.setString("ostan", qds_help.getString("ostan"));
        qds_temp.setString("name", qds_help.getString("name"));
        qds_temp.setString("visitor", qds_help.getString("visitor"));
        qds_temp.setBigDecimal("jam", qds_help.getBigDecimal("jam"));
        qds_temp.setInt("barname", qds_help.getInt("barname"));
        qds_temp.setString("hesabno", qds_help.getString("hesabno"));

        qds_temp.setBigDecimal("ted1", qds_help.getBigDecimal("ted1"));
        qds_temp.setBigDecimal("ted2", qds_help.getBigDecimal("ted2"));
        qds_temp.setBigDecimal("ted3", qds_help.getBigDecimal("ted3"));
        qds_temp.setBigDecimal("ted4", qds_help.getBigDecimal("ted4"));
        qds_temp.setBigDecimal("ted5", qds_help.getBigDecimal("ted5"));
        qds_temp.setBigDecimal("ted6", qds_help.getBigDecimal("ted6"));
        qds_temp.setBigDecimal("ted7", qds_help.getBigDecimal("ted7"));
        qds_temp.setBigDecimal("ted8", qds_help.getBigDecimal("ted8"));
        qds_temp.setBigDecimal("ted9", qds_help.getBigDecimal("ted9"));
        qds_temp.setBigDecimal("ted10", qds_help.getBigDecimal("ted10"));
        qds_temp.setBigDecimal("ted11", qds_help.getBigDecimal("ted11"));
        qds_temp.setBigDecimal("ted12", qds_help.getBigDecimal("ted12"));

        jam = jam.add(qds_help.getBigDecimal("jam"));
        bar += qds_help.getInt("barname");
        ted1 = ted1.add(qds_temp.getBigDecimal("ted1"));
        ted2 = ted2.add(qds_temp.getBigDecimal("ted2"));
        ted3 = ted3.add(qds_temp.getBigDecimal("ted3"));
        ted4 = ted4.add(qds_temp.getBigDecimal("ted4"));
        ted5 = ted5.add(qds_temp.getBigDecimal("ted5"));
        ted6 = ted6.add(qds_temp.getBigDecimal("ted6"));
        ted7 = ted7.add(qds_temp.getBigDecimal("ted7"));
        ted8 = ted8.add(qds_temp.getBigDecimal("ted8"));
        ted9 = ted9.add(qds_temp.getBigDecimal("ted9"));
        ted10 = ted10.add(qds_temp.getBigDecimal("ted10"));
        ted11 = ted11.add(qds_temp.getBigDecimal("ted11"));
        ted12 = ted12.add(qds_temp.getBigDecimal("ted12"));

        qds_help.next();
      }

      // province subtotal row
      qds_temp.insertRow(false);
      // Subtotal rows are recognised later by their blank hesabno. The province name moves into
      // name and ostan gets a dash line.
      qds_temp.setString("ostan", "-------------------");
      qds_temp.setString("name", tc);
      qds_temp.setString("visitor", " ");
      qds_temp.setString("hesabno", "  ");

      qds_temp.setBigDecimal("ted1", ted1);
      qds_temp.setBigDecimal("ted2", ted2);
      qds_temp.setBigDecimal("ted3", ted3);
      qds_temp.setBigDecimal("ted4", ted4);
      qds_temp.setBigDecimal("ted5", ted5);
      qds_temp.setBigDecimal("ted6", ted6);
      qds_temp.setBigDecimal("ted7", ted7);
      qds_temp.setBigDecimal("ted8", ted8);
      qds_temp.setBigDecimal("ted9", ted9);
      qds_temp.setBigDecimal("ted10", ted10);
      qds_temp.setBigDecimal("ted11", ted11);
      qds_temp.setBigDecimal("ted12", ted12);
      qds_temp.setBigDecimal("jam", jam);
      // The subtotal's program is the sum of its persons' programs, for example 200 + 280 = 480.
      qds_temp.setInt("barname", bar);
    }
    // The sort is removed before the rows are replaced, so qds_help keeps the copy order: each
    // province's rows followed by their subtotal.
    qds_help.setSort(null);

    // Pending edits are cancelled before every row is deleted, then the rows are reinserted from
    // qds_temp.
    qds_help.cancel();
    qds_help.deleteAllRows();
    qds_temp.first();
    while (qds_temp.inBounds()) {
      qds_help.insertRow(false);
      qds_help.setString("ostan", qds_temp.getString("ostan"));
      qds_help.setString("name", qds_temp.getString("name"));
      qds_help.setString("visitor", qds_temp.getString("visitor"));
      qds_help.setBigDecimal("jam", qds_temp.getBigDecimal("jam"));
      qds_help.setInt("barname", qds_temp.getInt("barname"));
      qds_help.setString("hesabno", qds_temp.getString("hesabno"));

      qds_help.setBigDecimal("ted1", qds_temp.getBigDecimal("ted1"));
      qds_help.setBigDecimal("ted2", qds_temp.getBigDecimal("ted2"));
      qds_help.setBigDecimal("ted3", qds_temp.getBigDecimal("ted3"));
      qds_help.setBigDecimal("ted4", qds_temp.getBigDecimal("ted4"));
      qds_help.setBigDecimal("ted5", qds_temp.getBigDecimal("ted5"));
      qds_help.setBigDecimal("ted6", qds_temp.getBigDecimal("ted6"));
      qds_help.setBigDecimal("ted7", qds_temp.getBigDecimal("ted7"));
      qds_help.setBigDecimal("ted8", qds_temp.getBigDecimal("ted8"));
      qds_help.setBigDecimal("ted9", qds_temp.getBigDecimal("ted9"));
      qds_help.setBigDecimal("ted10", qds_temp.getBigDecimal("ted10"));
      qds_help.setBigDecimal("ted11", qds_temp.getBigDecimal("ted11"));
      qds_help.setBigDecimal("ted12", qds_temp.getBigDecimal("ted12"));

      qds_temp.next();
    }
    qds_temp.cancel();
    qds_temp.close();
    qds_help.first();
    bar = 0;

    // tbar sums person programs since the previous subtotal and is reset at each subtotal.
    int tbar = 0;
    // The ostan table supplies each province's own program figure.
    pub_var.query(qds_temp, "select *  from ostan");
    qds_temp.open();
    qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);

    while (qds_help.inBounds()) {
      if (qds_help.getString("hesabno").trim().length() == 0) {
        // The subtotal's program is overwritten with tbar, the same sum pass one stored.
        qds_help.setInt("barname", tbar);
        tbar = 0;
        tc = qds_help.getString("name").trim();
        bar = 0;
        qds_temp.first();
        while (qds_temp.inBounds()) {
          // The province is matched on trimmed name, ignoring case; when nothing matches, bar
          // stays 0.
          if (qds_temp.getString("name").trim().compareToIgnoreCase(tc) == 0) {
            bar = (qds_temp.getBigDecimal("barname")).intValue();
            break;
          }
          qds_temp.next();
        }
        // The subtotal's ostan now holds the province program as text, for example "500", which
        // pass three and calcul_barname parse as a number.
        qds_help.setString("ostan", bar + "");
      }
      else {
        tbar += qds_help.getInt("barname");
      }
      qds_help.next();
    }
    qds_temp.cancel();
    qds_temp.deleteAllRows();
    qds_temp.close();

    // Third pass: qds_temp is reopened empty to collect the final order.
    pub_var.query(qds_temp,
                  "select  *  from for_shakhs  where hesabno='' ");
    qds_temp.open();
    qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);

    qds_help.first();
    while (qds_help.inBounds()) {
      if (qds_help.getString("hesabno").trim().length() == 0) {
        // When the province program differs from the persons' sum, for example 500 against 480, a
        // marker row is inserted first and then the subtotal copy, so the mismatch shows as an
        // extra line above the subtotal.
        if (Integer.valueOf(qds_help.getString("ostan").trim()).intValue() !=
            qds_help.getInt("barname")) {
          // The marker row carries the province name in ostan with zeros and blanks elsewhere. Its
          // name and hesabno are blank, so calcul_barname adds its 0 program to bar_sh.
          qds_temp.insertRow(false);
          qds_temp.setString("ostan", qds_help.getString("name"));
          qds_temp.setString("name", " ");
          qds_temp.setString("visitor", " ");
          qds_temp.setBigDecimal("jam", BigDecimal.ZERO);
          qds_temp.setInt("barname", 0);

          qds_temp.setBigDecimal("ted1", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted2", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted3", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted4", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted5", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted6", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted7", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted8", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted9", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted10", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted11", BigDecimal.ZERO);
          qds_temp.setBigDecimal("ted12", BigDecimal.ZERO);

          qds_temp.setString("hesabno", " ");

          qds_temp.insertRow(false);
          qds_temp.setString("ostan", qds_help.getString("ostan"));
          qds_temp.setString("name", qds_help.getString("name"));
          qds_temp.setString("visitor", qds_help.getString("visitor"));
          qds_temp.setBigDecimal("jam", qds_help.getBigDecimal("jam"));
          qds_temp.setInt("barname", qds_help.getInt("barname"));

          qds_temp.setBigDecimal("ted1", qds_help.getBigDecimal("ted1"));
          qds_temp.setBigDecimal("ted2", qds_help.getBigDecimal("ted2"));
          qds_temp.setBigDecimal("ted3", qds_help.getBigDecimal("ted3"));
          qds_temp.setBigDecimal("ted4", qds_help.getBigDecimal("ted4"));
          qds_temp.setBigDecimal("ted5", qds_help.getBigDecimal("ted5"));
          qds_temp.setBigDecimal("ted6", qds_help.getBigDecimal("ted6"));
          qds_temp.setBigDecimal("ted7", qds_help.getBigDecimal("ted7"));
          qds_temp.setBigDecimal("ted8", qds_help.getBigDecimal("ted8"));
          qds_temp.setBigDecimal("ted9", qds_help.getBigDecimal("ted9"));
          qds_temp.setBigDecimal("ted10", qds_help.getBigDecimal("ted10"));
          qds_temp.setBigDecimal("ted11", qds_help.getBigDecimal("ted11"));
          qds_temp.setBigDecimal("ted12", qds_help.getBigDecimal("ted12"));

          qds_temp.setString("hesabno", qds_help.getString("hesabno"));

        }
        else {
          // Matching provinces get only the subtotal copy.
          qds_temp.insertRow(false);
          qds_temp.setString("ostan", qds_help.getString("ostan"));
          qds_temp.setString("name", qds_help.getString("name"));
          qds_temp.setString("visitor", qds_help.getString("visitor"));
          qds_temp.setBigDecimal("jam", qds_help.getBigDecimal("jam"));
          qds_temp.setInt("barname", qds_help.getInt("barname"));

          qds_temp.setBigDecimal("ted1", qds_help.getBigDecimal("ted1"));
          qds_temp.setBigDecimal("ted2", qds_help.getBigDecimal("ted2"));
          qds_temp.setBigDecimal("ted3", qds_help.getBigDecimal("ted3"));
          qds_temp.setBigDecimal("ted4", qds_help.getBigDecimal("ted4"));
          qds_temp.setBigDecimal("ted5", qds_help.getBigDecimal("ted5"));
          qds_temp.setBigDecimal("ted6", qds_help.getBigDecimal("ted6"));
          qds_temp.setBigDecimal("ted7", qds_help.getBigDecimal("ted7"));
          qds_temp.setBigDecimal("ted8", qds_help.getBigDecimal("ted8"));
          qds_temp.setBigDecimal("ted9", qds_help.getBigDecimal("ted9"));
          qds_temp.setBigDecimal("ted10", qds_help.getBigDecimal("ted10"));
          qds_temp.setBigDecimal("ted11", qds_help.getBigDecimal("ted11"));
          qds_temp.setBigDecimal("ted12", qds_help.getBigDecimal("ted12"));

          qds_temp.setString("hesabno", qds_help.getString("hesabno"));
        }
      }
      else {
        // Person rows are copied unchanged.
        qds_temp.insertRow(false);
        qds_temp.setString("ostan", qds_help.getString("ostan"));
        qds_temp.setString("name", qds_help.getString("name"));
        qds_temp.setString("visitor", qds_help.getString("visitor"));
        qds_temp.setBigDecimal("jam", qds_help.getBigDecimal("jam"));
        qds_temp.setInt("barname", qds_help.getInt("barname"));

        qds_temp.setBigDecimal("ted1", qds_help.getBigDecimal("ted1"));
        qds_temp.setBigDecimal("ted2", qds_help.getBigDecimal("ted2"));
        qds_temp.setBigDecimal("ted3", qds_help.getBigDecimal("ted3"));
        qds_temp.setBigDecimal("ted4", qds_help.getBigDecimal("ted4"));
        qds_temp.setBigDecimal("ted5", qds_help.getBigDecimal("ted5"));
        qds_temp.setBigDecimal("ted6", qds_help.getBigDecimal("ted6"));
        qds_temp.setBigDecimal("ted7", qds_help.getBigDecimal("ted7"));
        qds_temp.setBigDecimal("ted8", qds_help.getBigDecimal("ted8"));
        qds_temp.setBigDecimal("ted9", qds_help.getBigDecimal("ted9"));
        qds_temp.setBigDecimal("ted10", qds_help.getBigDecimal("ted10"));
        qds_temp.setBigDecimal("ted11", qds_help.getBigDecimal("ted11"));
        qds_temp.setBigDecimal("ted12", qds_help.getBigDecimal("ted12"));

        qds_temp.setString("hesabno", qds_help.getString("hesabno"));
      }
      qds_help.next();
    }
    // As before, qds_help is emptied and refilled from qds_temp in the new order.
    qds_help.setSort(null);
    qds_help.cancel();
    qds_help.deleteAllRows();
    qds_temp.first();
    while (qds_temp.inBounds()) {
      qds_help.insertRow(false);
      qds_help.setString("ostan", qds_temp.getString("ostan"));
      qds_help.setString("name", qds_temp.getString("name"));
      qds_help.setString("visitor", qds_temp.getString("visitor"));
      qds_help.setBigDecimal("jam", qds_temp.getBigDecimal("jam"));
      qds_help.setInt("barname", qds_temp.getInt("barname"));

      qds_help.setString("hesabno", qds_temp.getString("hesabno"));

      qds_help.setBigDecimal("ted1", qds_temp.getBigDecimal("ted1"));
      qds_help.setBigDecimal("ted2", qds_temp.getBigDecimal("ted2"));
      qds_help.setBigDecimal("ted3", qds_temp.getBigDecimal("ted3"));
      qds_help.setBigDecimal("ted4", qds_temp.getBigDecimal("ted4"));
      qds_help.setBigDecimal("ted5", qds_temp.getBigDecimal("ted5"));
      qds_help.setBigDecimal("ted6", qds_temp.getBigDecimal("ted6"));
      qds_help.setBigDecimal("ted7", qds_temp.getBigDecimal("ted7"));
      qds_help.setBigDecimal("ted8", qds_temp.getBigDecimal("ted8"));
      qds_help.setBigDecimal("ted9", qds_temp.getBigDecimal("ted9"));
      qds_help.setBigDecimal("ted10", qds_temp.getBigDecimal("ted10"));
      qds_help.setBigDecimal("ted11", qds_temp.getBigDecimal("ted11"));
      qds_help.setBigDecimal("ted12", qds_temp.getBigDecimal("ted12"));

      qds_temp.next();
    }
    qds_temp.cancel();
    qds_temp.close();

    // Leaves the cursor on the first row for the next step.
    qds_help.first();

  }

  /**
   * Doubles single quotes so the value can sit inside an SQL string literal; null is returned as
   * null.
   */
  private static String quote_text(String s) {
    return s == null ? s : s.replace("'", "''");
  }

  /**
   * Closes the dataset, empties and disposes the dialog, then drops for_shakhs, ignoring any error
   * from the drop.
   */
  public void exit_proc() {
    qds_help.close();
    inee.getContentPane().removeAll();
    this.dispose();
    try {
      pub_var.stmt_data.execute("drop table for_shakhs");
    }
    catch (Exception dd) {}
    System.gc();
  }

  /**
   * Appends one row that gathers the nt_ted monthly sums of the accounts given no row of their
   * own, labelled with a fixed name and a fixed marker in ostan.
   */
  private void add_ashkhas_tik_nakhorde() {
    qds_help.insertRow(false);
    qds_help.setString("ostan", "☺              ");
    qds_help.setString("name", "اشخاص تیک نخورده");
    qds_help.setString("visitor", " ");
    qds_help.setInt("barname", 0);

    // jam is the sum of all twelve nt_ted buckets; the grouping only changes the order of the
    // additions.
    qds_help.setBigDecimal("jam",
                           nt_ted1.add(nt_ted2).add(nt_ted3.add(nt_ted4)).add(nt_ted5.add(nt_ted6)).add(
                               nt_ted7.add(nt_ted8)).add(nt_ted9.add(nt_ted10)).add(
                               nt_ted11.add(nt_ted12)));

    qds_help.setBigDecimal("ted1", nt_ted1);
    qds_help.setBigDecimal("ted2", nt_ted2);
    qds_help.setBigDecimal("ted3", nt_ted3);
    qds_help.setBigDecimal("ted4", nt_ted4);
    qds_help.setBigDecimal("ted5", nt_ted5);
    qds_help.setBigDecimal("ted6", nt_ted6);
    qds_help.setBigDecimal("ted7", nt_ted7);
    qds_help.setBigDecimal("ted8", nt_ted8);
    qds_help.setBigDecimal("ted9", nt_ted9);
    qds_help.setBigDecimal("ted10", nt_ted10);
    qds_help.setBigDecimal("ted11", nt_ted11);
    qds_help.setBigDecimal("ted12", nt_ted12);
    // This fixed hesabno is non-blank and parses to 0, 0 and 0, so calcul_barname counts this
    // row's jam in t_for and the Escape loop handles it like a person row.
    qds_help.setString("hesabno", "0   -0   -0   ");
  }

  /**
   * Walks every row once, then sets the three footer labels.
   */
  public void calcul_barname() {
    // The current row is saved and restored at the end, so the cursor does not move.
    int r = qds_help.getRow();
    qds_help.first();
    while (qds_help.inBounds()) {
      // Only rows with a non-blank hesabno, meaning persons and the summary row, add to the sales
      // total.
      if (qds_help.getString("hesabno").trim().length() != 0) {
        t_for = t_for.add(qds_help.getBigDecimal("jam"));
      }
      // A subtotal row has a blank hesabno and a non-blank name, and its ostan holds the province
      // program. A marker row has both blank and falls through to the else branch.
      if (qds_help.getString("hesabno").trim().length() == 0 &&
          qds_help.getString("name").trim().length() != 0) {
        // Separators are removed before parsing, for example "1,500" adds 1500; text that is still
        // non-numeric would throw.
        bar_os = bar_os.add(new BigDecimal(pub_var.remove_kama(qds_help.
            getString("ostan").trim())));

      }
      else {
        // Person, summary and marker rows add their program column here; the last two always
        // contribute 0.
        bar_sh = bar_sh.add(BigDecimal.valueOf(qds_help.getInt("barname")));
      }
      qds_help.next();
    }
    // Each total is shown with the default locale's digit grouping.
    tot_shakhs.setText(nf.format(bar_sh));
    tot_ostan.setText(nf.format(bar_os));
    tot_for.setText(nf.format(t_for));
    qds_help.goToRow(r);
  }

}
