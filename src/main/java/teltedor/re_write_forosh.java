/*
 * Rebuilds the asnad rows of each forosh invoice that has a nonzero avarez. The constructor does
 * the whole run. For each invoice number it loads the invoice's rows into queryDataSet1, copies
 * header amounts from the first row into the text fields and labels, and calls end_sabt, which
 * calls issu_sanad. issu_sanad reads those fields back, appends mab_bes and mab_bed rows to a new
 * data set, deletes the old rows of the invoice's sanadno and saves. Account names come from
 * pub_var fields filled by cod_pars calls, so each lookup must come before the reads of those
 * fields.
 */
package teltedor;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.please_wait;

import java.awt.ComponentOrientation;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class re_write_forosh {

  /**
   * Holds every forosh row of the invoice being processed. The constructor reopens it per invoice,
   * and issu_sanad walks it several times, so the cursor position carries over between its blocks.
   */
  QueryDataSet queryDataSet1=new QueryDataSet();
  /**
   * These fields carry the first row's header amounts from the constructor to issu_sanad as
   * formatted text. issu_sanad passes them through pub_var.remove_kama before parsing, so they
   * must keep the form nf.format gives.
   */
  JTextField txt_avarez=new JTextField(" ");
  JTextField txt_darsad_avarez=new JTextField(" ");
  JTextField txt_takhfif=new JTextField(" ");
  JTextField txt_darsad_takhfif=new JTextField(" ");
  JTextField txt_kasri=new JTextField(" ");
  JTextField txt_megdar_kasri=new JTextField(" ");
  JTextField txt_haml=new JTextField(" ");
  JTextField txt_ojrat=new JTextField("0");
  JTextField txt_haml_tavasot=new JTextField(" ");
  JTextField txt_barbari=new JTextField(" ");
  JTextField txt_maghsad=new JTextField(" ");
  /**
   * tot_ted is the divisor for the per-unit shares of takhfif, ojrat and kasri in issu_sanad.
   * tot_mab is the single mab_bed amount used when pub_var.multy_sanad is set.
   */
  JLabel tot_mab=new JLabel("0");
  JLabel tot_ted=new JLabel("0");

    /**
     * Default-locale formatter whose grouped output fills the text fields. By default it keeps at
     * most three fraction digits, so a longer fraction is rounded before issu_sanad reads it back.
     */
    NumberFormat nf= NumberFormat.getInstance();
    /**
     * Every cod_to_name call is followed by reads of pub_var.kol_nam, moin_nam and taf_nam, so the
     * stored names are those of the most recent lookup.
     */
    code_pars cod_pars=new code_pars();
    public re_write_forosh() {

     int b_fnno=0,e_fnno=0;
     // Only invoices with a nonzero avarez are rebuilt. The distinct keyword gives one pass per
     // invoice even when it has many item rows.
     QueryDataSet qds_fn=new QueryDataSet();
     pub_var.query(qds_fn, ""+
         "select distinct factno from forosh where avarez<>0 order by factno");
     qds_fn.open();
     qds_fn.setRowId("factno", true);
     JDialog jde_lp = null;
     // The try surrounds the whole loop, so an exception while copying fields stops the run at
     // that invoice. Failures inside end_sabt are reported there, and the loop goes on.
     try {
      int tfn=0;
jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
      jde_lp.setVisible(true);
      // Painting the dialog directly makes it show at once, since the loop below keeps the calling
      // thread busy.
      jde_lp.update(jde_lp.getGraphics());
     while (qds_fn.inBounds()) {
      tfn=qds_fn.getInt("factno");
      jde_lp.setTitle("fact_no = "+tfn);
      jde_lp.update(jde_lp.getGraphics());
      // The query text is built from the int factno, so the inserted value holds only digits.
      pub_var.query(queryDataSet1, "select *  from forosh  where factno="+tfn);
      queryDataSet1.open();
      queryDataSet1.setRowId("factno", true);
      // Header amounts are read from the first row only. Where a blank or zero test fails, "0" is
      // written, so the parses in issu_sanad still get a number.
      if (queryDataSet1.getBigDecimal("takhfif").toString().trim().length()!=0) txt_takhfif.setText(nf.format(queryDataSet1.getBigDecimal("takhfif"))); else txt_takhfif.setText("0");
      if (new Integer(queryDataSet1.getInt("dar_takhfif")).intValue()!=0) txt_darsad_takhfif.setText(""+queryDataSet1.getInt("dar_takhfif")+""); else txt_darsad_takhfif.setText("0");
      if (queryDataSet1.getBigDecimal("avarez").toString().length()!=0) txt_avarez.setText(nf.format(queryDataSet1.getBigDecimal("avarez"))); else txt_avarez.setText("0");
      if (new Integer(queryDataSet1.getInt("dar_avarez")).intValue()!=0) txt_darsad_avarez.setText(""+queryDataSet1.getInt("dar_avarez")+""); else txt_darsad_avarez.setText("0");
      txt_haml.setText(nf.format(queryDataSet1.getBigDecimal("haml_shod")));
      tot_mab.setText(nf.format(queryDataSet1.getBigDecimal("tot_mab")));
      tot_ted.setText(nf.format(queryDataSet1.getBigDecimal("tot_ted")));
      txt_ojrat.setText(nf.format(queryDataSet1.getBigDecimal("ojrat")));
      txt_kasri.setText(nf.format(queryDataSet1.getBigDecimal("mab_kasri")));
    // The field itself is passed, so issu_sanad, which reads the field, and the save in end_sabt
    // work on the same rows.
    end_sabt(queryDataSet1,1);
    // Closed before the next pass reopens it with another invoice's query.
    queryDataSet1.close();
     qds_fn.next();
    }
    }
    catch (Exception ex) {
     JOptionPane.showMessageDialog(null, ex.getMessage());
    }
    finally {
    // Runs on both normal end and error, so the invoice list is closed and the wait dialog removed
    // either way.
    qds_fn.close();
    if (jde_lp != null) jde_lp.dispose();
    }


    }

/**
 * Writes the new asnad rows of the invoice's sanadno in place of the old ones, then saves queryDataSet1.
 * Any exception is shown here, so the constructor goes on to the next invoice.
 */
void end_sabt(QueryDataSet queryDataSet1,int noe) {
    try {
      issu_sanad();
      // Reached only when issu_sanad completed, so on any failure neither the forosh rows nor the
      // new asnad rows are saved.
      queryDataSet1.saveChanges();
    }
    catch (Exception efor) {

      JOptionPane.showMessageDialog(null,
                                    efor.getMessage() +
                                    "قسمت ثبت سند مشکل دارد");
    }

  }


  /**
   * Removes every asnad row of snno through pub_var.stmt_data. An exception is caught and dropped,
   * so issu_sanad still saves its new rows after a failed delete.
   */
  private void delet_sanadno(int snno) {
    try {
      pub_var.stmt_data.execute("delete from asnad where sanadno="+snno);
    } catch (Exception e) {
    }

  }

/**
 * Builds the new asnad rows for the invoice in queryDataSet1, all under the sanadno of its first
 * row, with articlno counting up from 1 in append order. The blocks run in a fixed order: item
 * mab_bes rows, counterparty mab_bed rows, then takhfif, ojrat, kasri and avarez when their fields
 * are nonzero. Each of the last four spreads a header total over the items and puts any remainder
 * on the last share row, so the shares sum to the total. Exceptions pass up to end_sabt.
 */
private void issu_sanad() {
    QueryDataSet qds_asnad = new QueryDataSet();
    // Rows are only appended to this set. The query opens it on the asnad columns that the blocks
    // below fill.
    pub_var.query(qds_asnad,
"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    String sx = "";
    // Running articlno. It is incremented after every appended row, and the value is written with
    // setFloat.
    float ar = 1;
    JTextField tsh = new JTextField();
    tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    String shakhs_code = "", shakhs_name = "";
    queryDataSet1.first();
    // Every appended row gets this sanadno, and delet_sanadno clears this same number just before
    // the save.
    int snno = queryDataSet1.getInt("sanadno");
    queryDataSet1.first();
    String tx = "";
// بستانکار کردن حساب کالاها
    while (queryDataSet1.inBounds()) {
      // insertRow(false) adds the new row after the current one, so moving to last first appends
      // the row at the end.
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
      qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("mablagh"));
      qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
      qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
      // Runs before the three name reads below, which take the values this call leaves in pub_var.
      cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
      tsh.setText("فروش به " +
                  pub_var.rdjst(queryDataSet1.getString("saheb_nam")) + " "
                  + " مقدار " +
                  (nf.format(queryDataSet1.getBigDecimal("tedad"))).trim()
                  + " " + pub_var.vahed + " " + "فی" + " " +
                  (nf.format(queryDataSet1.getBigDecimal("fi"))).trim()
                  + " " + "ف" + "=" + queryDataSet1.getInt("factno"));
      tsh.setText(pub_var.rdjst(tsh.getText()));
      qds_asnad.setString("sharh",
                          pub_var.fit_to_100(tsh.getText().toString()));

      qds_asnad.setString("user_nam", pub_var.user_name);
      // Stores the first ten characters of pub_var.date_roz through the 1-based substr below; a
      // shorter string throws.
      qds_asnad.setString("user_date",
                          substr(pub_var.date_roz, 1,
                                 10));
      ar++;
      queryDataSet1.next();
    }
    // Rewinds for the counterparty block; every block walks the items from the first row.
    queryDataSet1.first();
// بدهکار کردن طرف حساب
    if (!pub_var.multy_sanad) {
      while (queryDataSet1.inBounds()) {
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed",
                                queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
        cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
        // This second lookup runs after the names were already stored, so it only changes what
        // pub_var holds for later reads.
        cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
        tsh.setText("خرید " +
                    pub_var.rdjst(queryDataSet1.getString("kala_nam")) +
                    " مقدار " +
                    (nf.format(queryDataSet1.getBigDecimal("tedad"))).trim()
                    + " " + pub_var.vahed + " " + "فی" + " " +
                    (nf.format(queryDataSet1.getBigDecimal("fi"))).trim()
                    + " " + "ف" + "=" + queryDataSet1.getInt("factno"));
        tsh.setText(pub_var.rdjst(tsh.getText()));
        qds_asnad.setString("sharh",
                            pub_var.fit_to_100(tsh.getText().toString()));

        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date",
                            substr(pub_var.date_roz, 1,
                                   10));
        ar++;
        queryDataSet1.next();
      }

    } else {
      qds_asnad.last();
      qds_asnad.insertRow(false);
      // tot_mab holds nf.format output, which goes through remove_kama before new BigDecimal
      // parses it.
      qds_asnad.setBigDecimal("mab_bed",
                              new BigDecimal(pub_var.remove_kama(tot_mab.getText().
          trim())));
      qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
      qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
      cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
      tsh.setText("خرید طی فاکتور شماره  " + queryDataSet1.getInt("factno"));
      qds_asnad.setString("sharh",
                          pub_var.fit_to_100(tsh.getText().toString()));

      qds_asnad.setString("user_nam", pub_var.user_name);
      qds_asnad.setString("user_date",
                          substr(pub_var.date_roz, 1,
                                 10));
      ar++;
    }
////////////////////////////// تخفیف بگیرد
float tt=0;
    // Runs only for a nonzero takhfif on an invoice with at least one row. new Integer throws for
    // a value with a fraction or one beyond int range. end_sabt then reports it, and nothing is
    // deleted or saved for that invoice.
    if (txt_takhfif.getText().trim().length() != 0 &&
        new Integer(pub_var.remove_kama(txt_takhfif.getText().trim())).intValue()
        != 0 && queryDataSet1.rowCount() >= 1) {
      tsh.setText("تخفیف فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
      // One mab_bes row on the counterparty carries the whole takhfif column value.
      qds_asnad.setBigDecimal("mab_bes",
                              queryDataSet1.getBigDecimal("takhfif"));
      qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
      qds_asnad.setString("sharh",
                          pub_var.fit_to_100(tsh.getText().toString()));
      qds_asnad.setString("user_nam", pub_var.user_name);
      qds_asnad.setString("user_date",
                          substr(pub_var.date_roz, 1,
                                 10));
      ar++;
      BigDecimal tafazol = new BigDecimal(0);
      queryDataSet1.first();
      int ttt=0;
      // Per-unit share as a float: takhfif 1000 over tot_ted 3 gives 333.33. Each item then gets
      // floor(tedad * tt), so items with tedad 1 and 2 get 333 and 666.
      tt = new Float(pub_var.remove_kama(txt_takhfif.getText().trim())).
          floatValue() /
          (new Float(pub_var.remove_kama(tot_ted.getText().trim()))).
          floatValue();
      while (queryDataSet1.inBounds()) {
        tsh.setText(new String("تخفیف فاکتور فروش شماره " + queryDataSet1.getInt("factno")));
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed",
                                new BigDecimal(queryDataSet1.getBigDecimal("tedad").floatValue()*tt
                                           ).setScale(0, BigDecimal.ROUND_FLOOR));
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        // Reads back the value just set, to keep a running sum of the share rows.
        tafazol=tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
        cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh",
                            pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date",
                            substr(pub_var.date_roz, 1,
                                   10));
        ar++;
        queryDataSet1.next();
      }
// The remainder is takhfif minus the shares: 1000 - 999 = 1 in the example. It is added to the
// last share row, which becomes 667.
tafazol=new BigDecimal(pub_var.remove_kama(txt_takhfif.getText().trim())).add(tafazol.negate());
// longValue drops any fraction, so a remainder smaller than one whole unit leaves the rows as they
// are.
if (tafazol.longValue()!=0) {
     qds_asnad.last();
     // Only the last row's amount changes here; no row is inserted.
     qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
  }

    }
////////////////////////////// کرایه حمل *****************
    if (txt_ojrat.getText().trim().length() != 0 &&
        new Integer(pub_var.remove_kama(txt_ojrat.getText().trim())).intValue()
        != 0 && queryDataSet1.rowCount() >= 1) {
      tsh.setText("اجرت حمل فاکتور فروش شماره " +
                  queryDataSet1.getInt("factno"));
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
      qds_asnad.setBigDecimal("mab_bes",
                              queryDataSet1.getBigDecimal("ojrat"));
      qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
      qds_asnad.setString("sharh",
                          pub_var.fit_to_100(tsh.getText().toString()));
      qds_asnad.setString("user_nam", pub_var.user_name);
      qds_asnad.setString("user_date",
                          substr(pub_var.date_roz, 1,
                                 10));
      ar++;
      queryDataSet1.first();
      BigDecimal tafazol = new BigDecimal(0);
      // Here the share is cut to a whole number before use. Ojrat 1000 over tot_ted 3 gives tt
      // 333, so items with tedad 1 and 2 get 333 and 666, and the missing 1 goes to the last row
      // below.
      tt=Float.valueOf(""+(new Float(pub_var.remove_kama(txt_ojrat.getText().trim())).
          floatValue() /
          (new Float(pub_var.remove_kama(tot_ted.getText().trim()))).
          floatValue())).intValue();
      boolean sww = true;
      // The body runs once before next() is first tested; the rowCount >= 1 check above ensures a
      // row exists. next() returning false ends the loop.
      while (sww) {
        tsh.setText(new String("اجرت حمل فاکتور فروش شماره " + queryDataSet1.getInt("factno")));
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        // BigDecimal multiply keeps the product exact, so with a whole-number tt no rounding is
        // applied.
        qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
        tafazol=tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
        cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh",
                            pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date",
                            substr(pub_var.date_roz, 1,
                                   10));
        ar++;
       sww= queryDataSet1.next();
      }
      tafazol=new BigDecimal(pub_var.remove_kama(txt_ojrat.getText().trim())).add(tafazol.negate());
      if (tafazol.longValue()!=0) {
           qds_asnad.last();
           qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
        }
    }
    // کسری
    tt=0;
        // Kasri follows the ojrat pattern. It uses mab_kasri for the counterparty row and
        // txt_kasri for the total to spread, with the share cut to a whole number in the same way.
        if (txt_kasri.getText().trim().length() != 0 &&
            new Integer(pub_var.remove_kama(txt_kasri.getText().trim())).intValue()
            != 0 && queryDataSet1.rowCount() >= 1) {
          tsh.setText("بابت کسری فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
          qds_asnad.last();
          qds_asnad.insertRow(false);
          qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
          qds_asnad.setBigDecimal("mab_bes",
                                  queryDataSet1.getBigDecimal("mab_kasri"));
          qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
          qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
          cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
          qds_asnad.setString("kol_name", pub_var.kol_nam);
          qds_asnad.setString("moin_name", pub_var.moin_nam);
          qds_asnad.setString("taf_name", pub_var.taf_nam);
          qds_asnad.setInt("sanadno", snno);
          qds_asnad.setFloat("articlno", ar);
          qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
          qds_asnad.setString("sharh",
                              pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam", pub_var.user_name);
          qds_asnad.setString("user_date",
                              substr(pub_var.date_roz, 1,
                                     10));
          ar++;
          queryDataSet1.first();
          BigDecimal tafazol = new BigDecimal(0);
          tt=Float.valueOf(""+(new Float(pub_var.remove_kama(txt_kasri.getText().trim())).
              floatValue() /
              (new Float(pub_var.remove_kama(tot_ted.getText().trim()))).
              floatValue())).intValue();
          boolean sww = true;
          while (sww) {
            tsh.setText(new String("بابت کسری فاکتور فروش شماره " + queryDataSet1.getInt("factno")));
            qds_asnad.last();
            qds_asnad.insertRow(false);
            qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("tedad").
                                    multiply(new BigDecimal(tt)));
            qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
            tafazol=tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
            cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
            qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", snno);
            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
            qds_asnad.setString("sharh",
                                pub_var.fit_to_100(tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);
            qds_asnad.setString("user_date",
                                substr(pub_var.date_roz, 1,
                                       10));
            ar++;
           sww= queryDataSet1.next();
          }
          tafazol=new BigDecimal(pub_var.remove_kama(txt_kasri.getText().trim())).add(tafazol.negate());
          if (tafazol.longValue()!=0) {
               qds_asnad.last();
               qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
            }
        }
    // ارزش افزوده
    String kala_kharej_from_enteghal = "";
    // The constructor never leaves txt_avarez blank, so the two tests inside decide whether avarez
    // rows are added.
    if (txt_avarez.getText().trim().length() != 0) {
      // With no pub_var.avarez account set, an amount longer than one character only produces the
      // warning and no avarez rows. A one-character amount falls to the next test, which needs it
      // to be above zero.
      if (pub_var.avarez.trim().length() == 0 &&
          pub_var.remove_kama(txt_avarez.getText()).trim().length() > 1) {
        JOptionPane.showMessageDialog(null,
            "در منوی تعاریف بخش پارامترها سرفصل حساب عوارض Set نشده");
      } else if (new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim())).intValue() > 0
                 && queryDataSet1.rowCount() >= 1) {
        // part is the number in characters 11-14 of kala_hes divided by 100, plus one: "0250"
        // gives 3. It is read before the rewind below, from whichever row the earlier blocks left
        // current.
        int part = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 11, 4).trim()).intValue()
            / 100 + 1;
        String sxx = "";
        BigDecimal tafazol = new BigDecimal(0);
        int ttt = 0;
        int av = 0;
        BigDecimal tem = BigDecimal.ZERO;
        tafazol = BigDecimal.ZERO;
        queryDataSet1.first();
        while (queryDataSet1.inBounds()) {
          tsh.setText("پرداخت ارزش افزوده فاکتور فروش شماره " +
                      queryDataSet1.getInt("factno") + " کالای کد  " +
                      rev(queryDataSet1.getString("kala_hes")));
          qds_asnad.last();
          qds_asnad.insertRow(false);
          // avarez per item is floor(mablagh * av / 100) to a whole unit. mablagh 12345 at av 9
          // gives 1111.05, booked as 1111. av is the row's dar_avarez.
          av = queryDataSet1.getInt("dar_avarez");
          tem = queryDataSet1.getBigDecimal("mablagh").multiply(new BigDecimal(av)).
              divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR);
          qds_asnad.setBigDecimal("mab_bes", tem);
          qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
          tafazol = tafazol.add(tem);
          // An enteghal row whose be_hes matches the item code supplies the account base in place
          // of the item code.
          sxx = get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.getString("kala_hes"));
          kala_kharej_from_enteghal = sxx;
          // With no match, an item whose first four digits equal those of pub_var.takhfif_kh or
          // pub_var.kala_varedat is booked to its first ten characters plus "6   "; any other item
          // is booked to its own code. With a match, the first ten characters of az_hes get that
          // suffix.
          if (sxx.trim().length() == 0) {
            int last_goshayes = new Integer(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim());
            int new_goshayes = new Integer(pub_var.substr(pub_var.kala_varedat, 1, 4).trim());
            int kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim());
            if (kala != last_goshayes && kala != new_goshayes) {
              sxx = queryDataSet1.getString("kala_hes");
            } else {
              sxx = pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 10) + "6   ";
            }
          } else {
            sxx = pub_var.substr(sxx, 1, 10) + "6   ";
          }
          // The checked code becomes the account, and the name fields below read pub_var right
          // after this call.
          sxx = cod_pars.standard_check_name(sxx);
          qds_asnad.setString("hesabno", sxx);
          qds_asnad.setString("hes_name", pub_var.name_hesab);
          qds_asnad.setString("kol_name", pub_var.kol_nam);
          qds_asnad.setString("moin_name", pub_var.moin_nam);
          qds_asnad.setString("taf_name", pub_var.taf_nam);
          qds_asnad.setInt("sanadno", snno);
          qds_asnad.setFloat("articlno", ar);
          qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
          qds_asnad.setString("sharh",
                              pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam", pub_var.user_name);
          qds_asnad.setString("user_date",
                              substr(pub_var.date_roz, 1,
                                     10));
          ar++;
          queryDataSet1.next();
        }
        // The avarez shares are mab_bes rows, so the remainder of txt_avarez minus their sum is
        // added to the last row's mab_bes.
        tafazol=new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim())).add(tafazol.negate());
        if (tafazol.longValue()!=0) {
          qds_asnad.last();
          qds_asnad.setBigDecimal("mab_bes",qds_asnad.getBigDecimal("mab_bes").add(tafazol));
        }
        // One mab_bed row on the counterparty for the whole avarez, on the other side of the item
        // rows above.
        tsh.setText("ارزش افزوده فاکتور  " + queryDataSet1.getInt("factno"));
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed",
                                new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim())));
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
        cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh",
                            pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date",
                            substr(pub_var.date_roz, 1,
                                   10));
        ar++;
        tafazol = new BigDecimal(0);
        // The rest of the block looks only at the first item row.
        queryDataSet1.first();
        ttt = 0;
        queryDataSet1.first();
        // Four-character prefixes parsed as ints. Leading zeros are lost, so "0210" becomes 210 in
        // the codes built below. A prefix that is not a number makes new Integer throw, and
        // end_sabt reports the invoice.
        int last_goshayes = new Integer(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim());
        int new_goshayes = new Integer(pub_var.substr(pub_var.kala_varedat, 1, 4).trim());
        int last_avarez = new Integer(pub_var.substr(pub_var.kala_goshaye, 1, 4).trim());
        int new_avarez = new Integer(pub_var.substr(pub_var.avarez, 1, 4).trim());
        int kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim());
        int ent_kala = 0;
        sxx = "";
        kala_kharej_from_enteghal = get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.getString("kala_hes"));
        // The enteghal source code, when found, replaces the item code in these tests. A prefix
        // equal to that of takhfif_kh maps to the kala_goshaye prefix, and one equal to that of
        // kala_varedat maps to the avarez prefix; each is joined with characters 6-9 and part, for
        // example "210-0012-3". Any other prefix leaves sxx empty.
        if (kala_kharej_from_enteghal.trim().length() != 0) {
          ent_kala = new Integer(pub_var.substr(kala_kharej_from_enteghal, 1, 4).trim());
          if (ent_kala != last_goshayes && ent_kala != new_goshayes) {
            sxx = "";
          } else if (ent_kala == last_goshayes) {
            sxx = "" + last_avarez + "-" +
                pub_var.substr(kala_kharej_from_enteghal, 6, 4).trim() + "-" + part;
          } else {
            sxx = "" + new_avarez + "-" +
                pub_var.substr(kala_kharej_from_enteghal, 6, 4).trim() + "-" + part;
          }
        } else {
          kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim());
          if (kala != last_goshayes && kala != new_goshayes) {
            sxx = "";
          } else if (kala == last_goshayes) {
            sxx = "" + last_avarez + "-" +
                pub_var.substr(queryDataSet1.getString("kala_hes"), 6, 4).trim() + "-" + part;
          } else {
            sxx = "" + new_avarez + "-" +
                pub_var.substr(queryDataSet1.getString("kala_hes"), 6, 4).trim() + "-" + part;
          }
        }
        // A built account gets one mab_bes row and one mab_bed row, both for the first row's
        // avarez column and on the same account, so the pair nets to zero.
        if (sxx.trim().length() != 0) {
          tsh.setText(" ارزش افزوده فاکتور " + queryDataSet1.getInt("factno") +
                      " کالای کد  " + rev(queryDataSet1.getString("kala_hes")));
          qds_asnad.last();
          qds_asnad.insertRow(false);
          qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("avarez"));
          qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
          sxx = cod_pars.standard_check_name(sxx);
          qds_asnad.setString("hesabno", sxx);
          qds_asnad.setString("hes_name", pub_var.name_hesab);
          qds_asnad.setString("kol_name", pub_var.kol_nam);
          qds_asnad.setString("moin_name", pub_var.moin_nam);
          qds_asnad.setString("taf_name", pub_var.taf_nam);
          qds_asnad.setInt("sanadno", snno);
          qds_asnad.setFloat("articlno", ar);
          qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
          qds_asnad.setString("sharh",
                              pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam", pub_var.user_name);
          qds_asnad.setString("user_date",
                              substr(pub_var.date_roz, 1,
                                     10));
          ar++;
          tafazol = new BigDecimal(0);
          ttt = 0;
          tsh.setText(" ارزش افزوده فاکتور " + queryDataSet1.getInt("factno") +
                      " کالای کد  " + rev(queryDataSet1.getString("kala_hes")));
          qds_asnad.last();
          qds_asnad.insertRow(false);
          qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("avarez"));
          qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
          sxx = cod_pars.standard_check_name(sxx);
          qds_asnad.setString("hesabno", sxx);
          qds_asnad.setString("hes_name", pub_var.name_hesab);
          qds_asnad.setString("kol_name", pub_var.kol_nam);
          qds_asnad.setString("moin_name", pub_var.moin_nam);
          qds_asnad.setString("taf_name", pub_var.taf_nam);
          qds_asnad.setInt("sanadno", snno);
          qds_asnad.setFloat("articlno", ar);
          qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
          qds_asnad.setString("sharh",
                              pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam", pub_var.user_name);
          qds_asnad.setString("user_date",
                              substr(pub_var.date_roz, 1,
                                     10));
          ar++;
        }
      }
    }
    // The message is shown after saveChanges, so a failing save shows only end_sabt's error
    // dialog.
    delet_sanadno(snno);
    qds_asnad.saveChanges();
    // The confirmation is shown only when pub_var.test_http() returns false.
    if (!pub_var.test_http())
      JOptionPane.showMessageDialog(null, "سند شماره(" + snno + ")" +
                                    "ثبت گردید");
    qds_asnad.close();
  }

  /**
   * Reorders a code's three four-character groups, taking characters 11-14, 6-9 and 1-4, so
   * "1101-0020-0005" becomes "0005-0020-1101". The input needs at least 14 characters.
   */
  private String rev(String in) {
    String javab = "";
    javab = "" + pub_var.substr(in, 11, 4) + "-" + pub_var.substr(in, 6, 4) +
        "-" + pub_var.substr(in, 1, 4);
    return javab;
  }


/**
 * Takes a 1-based start and a length: substr("abcdef", 2, 3) is "bcd". Throws when in is null or
 * shorter than beg + tol - 1 characters.
 */
static String substr(String in, int beg, int tol) {
    return in.substring(beg-1, beg + tol-1);
  }
/**
 * Returns az_hes of the first enteghal row whose be_hes equals in_cod ignoring case, or "" when no
 * row matches.
 */
private String get_hesabno_kharid_kharej_from_enteghal(String in_cod) {
    QueryDataSet qds_ent=new QueryDataSet();
    String javab="";
    String sx="";
    // quotes in the code are doubled so the value stays inside the SQL literal
    sx=""+
"select   factno ,az_hes ,be_hes  from  enteghal where  be_hes = '"+(in_cod == null ? null : in_cod.replace("'", "''"))+"'";
pub_var.query(qds_ent, sx);
qds_ent.open();
qds_ent.setRowId("factno", true);
qds_ent.first();
    while (qds_ent.inBounds()) {
 // Each fetched row is checked again with compareToIgnoreCase, and the first row that compares
 // equal ends the loop.
 if (qds_ent.getString("be_hes").compareToIgnoreCase(in_cod)==0) {
    javab=qds_ent.getString("az_hes");
      break;
    }
    qds_ent.next();
}
qds_ent.close();
return javab;
}
}
