/*
 * Records the opening inventory as purchase invoice number 1 in kharid. When pub_var.sodor_sanad
 * is set, it also records it as journal voucher number 1 in asnad. The constructor checks that
 * pub_var.mojodi_aval is set, then init picks the source by pub_var.multy_anbar: either the
 * nonzero moj_bon rows, or the nonzero hesab balances with moin totals dropped where tafsili rows
 * exist. Each read method appends rows while summing t_ted and t_mab, then stamps those totals and
 * the numbers on every row in a second pass, calls issu_sanad and saves kharid. issu_sanad reads
 * the same cursor and totals, so it runs after the totals pass and before queryDataSet1 is closed.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;

import java.awt.ComponentOrientation;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * One instance does the whole job from its constructor; t_mab and t_ted start at zero and are only
 * added to, so a second run on the same instance would add to the old totals.
 */
public class mojodi_aval_dore {
  /**
   * Target dataset for the new kharid rows; the read methods fill it and issu_sanad walks it
   * again, so both share its cursor.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  code_pars cp = new code_pars();
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Invoice and voucher numbers; both are set to 1 before the totals pass and shown in the closing
   * messages.
   */
  int fnno = 0;
  int snno = 0;
  /**
   * Running sums of mablagh and tedad over all inserted rows; every row's tot_mab and tot_ted and
   * the summary credit article take these final values.
   */
  BigDecimal t_mab = new BigDecimal("0");
  BigDecimal t_ted = new BigDecimal("0");
  /**
   * Dialog repainted inside each loop so it stays drawn while the work runs on the calling thread.
   */
  JDialog jdd;

  public mojodi_aval_dore(JDialog jd) {
    jdd = jd;
    try {
      // An empty opening-balance account code stops the run before any table is touched, since
      // every invoice row uses that code as saheb_hes.
      if (pub_var.mojodi_aval.trim().length() == 0) {
        JOptionPane.showMessageDialog(null,
                                      "ابتدا در بخش تعاریف -  تعریف پارامترهای سیستم موجودی ریالی اول دوره را تعریف نموده و سپس اقدام به این عمل نمائید");
        return;
      }
      init();
    }
    catch (Exception ex) {
      // Exceptions from read_from_hesab end up here, because only read_from_moj_bon has its own
      // catch.
      JOptionPane.showMessageDialog(null, ex.getMessage());
    }
  }

  /**
   * Reads moj_bon rows when pub_var.multy_anbar is set, otherwise hesab balances.
   */
  private void init() throws Exception {
    if (pub_var.multy_anbar)
      read_from_moj_bon();
    else
      read_from_hesab();

  }

  private void read_from_moj_bon() {

    try {
      // Zero-quantity rows are deleted from moj_bon outright, not just skipped by the query
      // further down.
      pub_var.stmt_data.execute("delete from moj_bon where tedad=0");
      // The filter factno=-1 gives the column layout for the insert target; rows are only appended
      // to it here.
      pub_var.query(queryDataSet1, "select " +
                    "mablagh ," +
                    "fi ," +
                    "tedad ," +
                    "bon_code ," +
                    "bon_name ," +
                    "kala_nam ," +
                    "kala_hes ," +
                    "factno ," +
                    "factdate ," +
                    "sanadno ," +
                    "new_san ," +
                    "saheb_hes ," +
                    "saheb_nam ," +
                    "visit_hes ," +
                    "visit_nam ," +
                    "haml_shod ," +
                    "haml_nash ," +
                    "cash ," +
                    "dar_takhfif ," +
                    "takhfif ," +
                    "dar_avarez ," +
                    "avarez ," +
                    "tot_mab ," +
                    "tot_ted ," +
                    "amany ," +
                    "havale ," +
                    "mohlat ," +
                    "mount_chk ," +
                    "tasv_date ," +
                    "tasv_mab ," +
                    "tasv ," +
                    "user_nam ," +
                    "user_date " +
                    " from kharid " +
                    " where factno=-1");
      queryDataSet1.open();
      // Makes factno the row identifier used when saveChanges writes the new rows.
      queryDataSet1.setRowId("factno", true);
      QueryDataSet qds_bon = new QueryDataSet();
      pub_var.query(qds_bon, "select * " +
                    " from moj_bon " +
                    " where tedad<>0");
      qds_bon.open();
      qds_bon.setRowId(qds_bon.getColumn(0).getColumnName(), true);
      // First pass: one kharid row for each moj_bon row with nonzero tedad, with its tedad added
      // to t_ted and its mablagh to t_mab.
      while (qds_bon.inBounds()) {
        jdd.update(jdd.getGraphics());
        queryDataSet1.insertRow(false);
        queryDataSet1.setString("kala_hes", qds_bon.getString("kala_hes"));
        queryDataSet1.setString("kala_nam", qds_bon.getString("kala_name"));
        queryDataSet1.setInt("bon_code", qds_bon.getInt("bon_code"));
        queryDataSet1.setString("bon_name", qds_bon.getString("bon_name"));
        queryDataSet1.setBigDecimal("tedad", qds_bon.getBigDecimal("tedad"));
        // The unit price comes from this moj_bon row, so each store line keeps its own fi.
        queryDataSet1.setBigDecimal("fi", qds_bon.getBigDecimal("fi"));
        // mablagh is fi times tedad, e.g. fi 10 and tedad 3 give 30.
        queryDataSet1.setBigDecimal("mablagh",
                                    queryDataSet1.getBigDecimal("fi").multiply(queryDataSet1.
            getBigDecimal("tedad")));
        queryDataSet1.setString("factdate",
                                pub_var.substr(pub_var.date_roz, 3, 8));
        // The normalized account code is written back to pub_var.mojodi_aval, so the row and later
        // uses see the same form.
        pub_var.mojodi_aval = cp.standard_check_name(pub_var.mojodi_aval);
        queryDataSet1.setString("saheb_hes", pub_var.mojodi_aval);
        queryDataSet1.setString("saheb_nam", pub_var.name_hesab);
        queryDataSet1.setString("user_nam", "Computer");
        queryDataSet1.setString("user_date",
                                pub_var.substr(pub_var.date_roz, 3, 8));
        t_ted = t_ted.add(queryDataSet1.getBigDecimal("tedad"));
        t_mab = t_mab.add(queryDataSet1.getBigDecimal("mablagh"));
        qds_bon.next();
      }
      // Totals are known only after the first pass, so this second pass writes them to every row
      // along with invoice and voucher number 1; with rows of 30 and 20, both rows get tot_mab 50.
      fnno = 1;
      snno = 1;
      queryDataSet1.first();
      while (queryDataSet1.inBounds()) {
        jdd.update(jdd.getGraphics());

        queryDataSet1.setBigDecimal("tot_mab", t_mab);
        queryDataSet1.setBigDecimal("tot_ted", t_ted);
        queryDataSet1.setInt("factno", fnno);
        queryDataSet1.setInt("sanadno", snno);
        queryDataSet1.next();
      }
      // The voucher is built and saved from queryDataSet1 before the invoice itself is saved a few
      // lines below.
      if (pub_var.sodor_sanad)
        issu_sanad();
      qds_bon.cancel();
      qds_bon.close();
      queryDataSet1.saveChanges();
      JOptionPane.showMessageDialog(null,
                                    "فاکتور خرید شماره(" + fnno + ")" +
                                    "ثبت گردید");
      queryDataSet1.close();

    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null, e.getMessage());
    }
  }

  /**
   * Selects the moj_bon rows whose kala_hes equals inn, doubling any single quote so it stays
   * inside the SQL literal, and returns fi from the first row.
   */
  private BigDecimal get_fi(String inn) {
    BigDecimal javab = new BigDecimal("0");
    QueryDataSet qds_hesab = new QueryDataSet();
    pub_var.query(qds_hesab, "select * " +
                  " from moj_bon " +
                  " where kala_hes='" +
                  String.valueOf(inn).replace("'", "''") +
                  "'");
    qds_hesab.open();
    qds_hesab.setRowId("row_id", true);
    javab = qds_hesab.getBigDecimal("fi");
    qds_hesab.close();
    return javab;
  }

  /**
   * Same flow as read_from_moj_bon, but fed from hesab balances and with no catch of its own.
   */
  private void read_from_hesab() {
    jdd.update(jdd.getGraphics());
    QueryDataSet qds_hesab = new QueryDataSet();
    String tmp = "";
    pub_var.query(queryDataSet1, "select " +
                  "mablagh ," +
                  "fi ," +
                  "tedad ," +
                  "kala_nam ," +
                  "kala_hes ," +
                  "factno ," +
                  "factdate ," +
                  "sanadno ," +
                  "new_san ," +
                  "saheb_hes ," +
                  "saheb_nam ," +
                  "tot_mab ," +
                  "tot_ted ," +
                  "user_nam ," +
                  "user_date " +
                  " from kharid " +
                  " where factno=-1");
    queryDataSet1.open();
    queryDataSet1.setRowId("factno", true);
    // Sorting by kol, moin, taf puts each moin row (taf 0) just before its tafsili rows when taf
    // values are positive, which remove_mojodi_from_moin_with_tafsili relies on.
    pub_var.query(qds_hesab, "select * from hesab " +
                  " where mojodi<>0 " +
                  " order by kol,moin,taf");
    qds_hesab.open();
    qds_hesab.setRowId("kol", true);
    // Must run before the loop: it zeroes the moin rows that the mojodi == 0 check then skips, and
    // leaves the cursor on the first row.
    remove_mojodi_from_moin_with_tafsili(qds_hesab);
    while (qds_hesab.inBounds()) {
      jdd.update(jdd.getGraphics());
      if (qds_hesab.getFloat("mojodi") == 0) {
        qds_hesab.next();
        continue;
      }
      // The account key becomes the item code, e.g. kol 1, moin 2, taf 3 give "1-2-3" before
      // standard_check_name.
      tmp = qds_hesab.getInt("kol") + "-" + qds_hesab.getInt("moin") + "-" +
          qds_hesab.getInt("taf");
      tmp = cp.standard_check_name(tmp);
      queryDataSet1.insertRow(false);
      queryDataSet1.setString("kala_hes", tmp);
      queryDataSet1.setString("kala_nam", pub_var.name_hesab);
      // mojodi and kharid are read as float and go through Float.toString and remove_kama before
      // BigDecimal; BigDecimal also accepts the exponent form Float.toString gives for large
      // values.
      queryDataSet1.setBigDecimal("tedad",
                                  new BigDecimal(pub_var.remove_kama(new Float(qds_hesab.getFloat("mojodi")).toString())));
      queryDataSet1.setBigDecimal("fi",
                                  new BigDecimal(pub_var.remove_kama(new Float(qds_hesab.getFloat("kharid")).toString())));
      queryDataSet1.setBigDecimal("mablagh",
                                  queryDataSet1.getBigDecimal("fi").multiply(queryDataSet1.
          getBigDecimal("tedad")));
      queryDataSet1.setString("factdate",
                              pub_var.substr(pub_var.date_roz, 3, 8));
      pub_var.mojodi_aval = cp.standard_check_name(pub_var.mojodi_aval);
      queryDataSet1.setString("saheb_hes", pub_var.mojodi_aval);
      queryDataSet1.setString("saheb_nam", pub_var.name_hesab);
      queryDataSet1.setString("user_nam", "Computer");
      queryDataSet1.setString("user_date",
                              pub_var.substr(pub_var.date_roz, 3, 8));
      t_ted = t_ted.add(queryDataSet1.getBigDecimal("tedad"));
      t_mab = t_mab.add(queryDataSet1.getBigDecimal("mablagh"));
      qds_hesab.next();
    }
    // Same totals pass as in read_from_moj_bon: every row gets the final t_mab, t_ted and number
    // 1.
    fnno = 1;
    snno = 1;
    queryDataSet1.first();
    while (queryDataSet1.inBounds()) {
      jdd.update(jdd.getGraphics());
      queryDataSet1.setBigDecimal("tot_mab", t_mab);
      queryDataSet1.setBigDecimal("tot_ted", t_ted);
      queryDataSet1.setInt("factno", fnno);
      queryDataSet1.setInt("sanadno", snno);
      queryDataSet1.next();
    }
    if (pub_var.sodor_sanad)
      issu_sanad();
    // Nothing here saves qds_hesab, so the zeroed moin balances only affect this pass.
    qds_hesab.cancel();
    qds_hesab.close();
    queryDataSet1.saveChanges();
    JOptionPane.showMessageDialog(null,
                                  "فاکتور خرید شماره(" + fnno + ")" +
                                  "ثبت گردید");
    queryDataSet1.close();
  }

  /**
   * Builds voucher snno in asnad with credit articles on saheb_hes totalling t_mab and one debit
   * article per invoice row on its kala_hes, numbered from articlno 1. With rows of 30 and 20,
   * multy_sanad gives credit 50 then debits 30 and 20 (articles 1 to 3); otherwise credits 30 and
   * 20 then debits 30 and 20 (articles 1 to 4).
   */
  private void issu_sanad() {
    jdd.update(jdd.getGraphics());
    QueryDataSet qds_asnad = new QueryDataSet();
    // The filter sanadno=99999 serves as the insert target; articles are appended with last()
    // followed by insertRow.
    pub_var.query(qds_asnad, "select " +
                  "mab_bes ," +
                  "mab_bed ," +
                  "sharh ," +
                  "hesabno ," +
                  "hes_name ," +
                  "kol_name ," +
                  "moin_name ," +
                  "taf_name ," +
                  "sanadno ," +
                  "tarykh ," +
                  "articlno ," +
                  "user_nam ," +
                  "user_date " +
                  " from asnad " +
                  " where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    float ar = 1;
    // Only used to build the sharh text, which is read back with getText.
    JTextField tsh = new JTextField();
    tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    String shakhs_code = "";
    String shakhs_name = "";
    queryDataSet1.first();
    boolean sw = true;

    queryDataSet1.first();
    // credit side: one summary article, or one article per invoice row
    if (pub_var.multy_sanad) {
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed", new BigDecimal("0"));
      qds_asnad.setBigDecimal("mab_bes", t_mab);
      qds_asnad.setString("hesabno",
                          queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("hes_name",
                          queryDataSet1.getString("saheb_nam"));
      // kol_name, moin_name and taf_name are read from pub_var right after cp.cod_to_name runs on
      // the same code, so the call comes first.
      cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));

      tsh.setText("موجودی اول دوره  طی فاکتور شماره " +
                  queryDataSet1.getInt("factno"));
      qds_asnad.setString("sharh", tsh.getText().toString());
      qds_asnad.setString("user_nam", pub_var.user_name);
      qds_asnad.setString("user_date",
                          pub_var.substr(pub_var.date_roz, 1, 10));
      // The debit articles continue numbering after the single summary credit.
      ar++;
    }
    else {
      while (sw == true) {
        jdd.update(jdd.getGraphics());
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", new BigDecimal("0"));
        qds_asnad.setBigDecimal("mab_bes",
                                queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno",
                            queryDataSet1.getString("saheb_hes"));
        qds_asnad.setString("hes_name",
                            queryDataSet1.getString("saheb_nam"));
        cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
        cp.cod_to_name(queryDataSet1.getString("kala_hes"));
        tsh.setText("موجودی اول دوره " +
                    queryDataSet1.getString("kala_nam").trim() + " مقدار " +
                    nf.format(queryDataSet1.getBigDecimal("tedad")) +
                    " " +
                    pub_var.vahed + " " + "فی" + " " +
                    nf.format(queryDataSet1.getBigDecimal("fi")) + " " + "ف" +
                    "=" + queryDataSet1.getInt("factno"));

        qds_asnad.setString("sharh", tsh.getText().toString());
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date",
                            pub_var.substr(pub_var.date_roz, 1, 10));
        ar++;
        // next() returns false past the last row, which ends the loop.
        sw = queryDataSet1.next();
      }
    }
    // debit side: one article per invoice row
    sw = true;
    // Rewind, since the per-row credit loop left the cursor at the end.
    queryDataSet1.first();
    while (sw == true) {
      jdd.update(jdd.getGraphics());
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("mablagh"));
      qds_asnad.setBigDecimal("mab_bes", new BigDecimal("0"));
      qds_asnad.setString("hesabno",
                          queryDataSet1.getString("kala_hes"));
      qds_asnad.setString("hes_name",
                          queryDataSet1.getString("kala_nam"));
      cp.cod_to_name(queryDataSet1.getString("kala_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
      // The sharh follows multy_sanad: per-row text with quantity and fi, or the short invoice
      // reference that matches the summary credit.
      if (!pub_var.multy_sanad)
        tsh.setText("موجودی اول دوره " +
                    queryDataSet1.getString("kala_nam").trim() + " مقدار " +
                    nf.format(queryDataSet1.getBigDecimal("tedad")) +
                    " " +
                    pub_var.vahed + " " + "فی" + " " +
                    nf.format(queryDataSet1.getBigDecimal("fi")) + " " + "ف" +
                    "=" + queryDataSet1.getInt("factno"));
      else
        tsh.setText("موجودی اول دوره " + " طی فاکتور شماره " +
                    queryDataSet1.getInt("factno"));

      qds_asnad.setString("sharh", tsh.getText().toString());
      qds_asnad.setString("user_nam", pub_var.user_name);
      qds_asnad.setString("user_date",
                          pub_var.substr(pub_var.date_roz, 1, 10));
      ar++;
      sw = queryDataSet1.next();
    }
    // Voucher rows are saved here, before the calling read method saves kharid.
    qds_asnad.saveChanges();
    JOptionPane.showMessageDialog(null,
                                  "سند شماره(" + snno + ")" +
                                  "ثبت گردید");
    qds_asnad.close();
  }

  // zeroes the balance of a moin row (taf == 0) that is followed by its own tafsili rows
  private void remove_mojodi_from_moin_with_tafsili(QueryDataSet qds_h) {
    // k and m hold the kol and moin of the current tafsili row, to compare with the row just
    // before it.
    int k = 0;
    int m = 0;
    int t = 0;
    qds_h.first();

    while (qds_h.inBounds()) {
      // Moin rows are passed over here; they are only changed when a tafsili row looks back at
      // them.
      if (qds_h.getInt("taf") == 0) {
        qds_h.next();
        continue;
      }

      k = qds_h.getInt("kol");
      m = qds_h.getInt("moin");
      // Steps back one row, so only the directly preceding row is checked. E.g. rows (1,2,0) 500,
      // (1,2,1) 200, (1,2,2) 300: visiting (1,2,1) zeroes the 500, and visiting (1,2,2) finds a
      // tafsili row and changes nothing.
      qds_h.prior();
      if (qds_h.getInt("kol") == k && qds_h.getInt("moin") == m &&
          qds_h.getInt("taf") == 0)
        qds_h.setFloat("mojodi", 0);
      // Two next() calls return to the tafsili row and move past it.
      qds_h.next();
      qds_h.next();
    }
    // Rewind so read_from_hesab loops from the first row.
    qds_h.first();
  }
}
