/*
 * Computes two amount-weighted averages of the int that tole.tole_shamsi yields between each row's
 * sodor and sarresid strings: one over the tas_ent rows of enteghal record ent, and one over the
 * tasvieh rows of every forosh invoice whose party is ent. For each set it appends the detail rows
 * and one summary row to the caller's dataset javab. get_ras creates a scratch table ras_for and
 * opens two empty datasets on it. read_data then fills both datasets and gives each set one shared
 * sodor date. Eval_Ras_ent and Eval_Ras_for run in that order, and the table is dropped.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JOptionPane;

import variables.pub_var;

public class get_ras_fac_forosh {
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Results of Eval_Ras_ent: the weighted average, the date add_shamsi builds from lowest_ent plus
   * that average, and the total mablagh. The _chk trio holds the same for Eval_Ras_for. These
   * fields are package-private, so other date_tools classes can read them after get_ras.
   */
  int roz_ent = 0;
  String date_ent = "";
  BigDecimal mab_ent = BigDecimal.ZERO;
  int roz_chk = 0;
  String date_chk = "";
  BigDecimal mab_chk = BigDecimal.ZERO;
  /**
   * Both datasets query the freshly created, empty ras_for, so they start with no rows and serve
   * as in-memory buffers with its column layout. Each Eval method ends with cancel() and close()
   * on its buffer.
   */
  QueryDataSet ras_check_for = new QueryDataSet(); //for tas vieh
  QueryDataSet ras_check_ent = new QueryDataSet(); //for tas vieh
  /**
   * Sentinel that sorts after any real date of this layout, so the first comparison in read_data
   * replaces it. If no tasvieh row is read, lowest_for keeps it.
   */
  String lowest_ent="9999/99/99";
  String lowest_for="9999/99/99";
  int ent = 0;
  QueryDataSet javab;

  /**
   * jav must already be open with radif, sodor, sarresid, roz, datef and mablagh columns, because
   * both Eval methods write those names. enteghale is used both as the enteghal factno and as the
   * forosh party key.
   */
  public get_ras_fac_forosh(QueryDataSet jav, int enteghale) {
    javab = jav;
    ent = enteghale;
  }

  public void get_ras() {
    try {
      // If the create fails, for example because ras_for already exists, control jumps to the
      // catch. The catch drops the table, so a later call can create it again.
      pub_var.stmt_data.execute(
          "create table ras_for (" +
          " radif     int(8)           , " +
          " sodor     VARCHAR(8)        , " +
          " sarresid  VARCHAR(8)        , " +
          " mablagh   DECIMAL(15,1) , " +
          " roz       int(7)           , " +
          " datef     VARCHAR(8)         " +
          "                           ) "
          );
      pub_var.query(this.ras_check_for,
                    "select *  from ras_for  where radif>=1 ");
      pub_var.query(this.ras_check_ent,
                    "select *  from ras_for  where radif>=1 ");
      ras_check_ent.open();
      ras_check_ent.setRowId("radif", true);

      ras_check_for.open();
      ras_check_for.setRowId("radif", true);
      // Order matters. read_data fills both buffers and sets lowest_ent and lowest_for, which the
      // Eval methods parse. Eval_Ras_ent runs first, so its rows and summary come before the
      // forosh ones in javab.
      read_data();
      Eval_Ras_ent(); //hesab va inhe baray ras ha    for tas vieh
      Eval_Ras_for(); //hesab va inhe baray ras ha    for tas vieh

  pub_var.stmt_data.execute("drop table ras_for");
    }
    catch (Exception ee) {
      // Catches failures from setup, from read_data, and any non-NumberFormat error in the Eval
      // methods. The drop is retried here, and a failure of that drop is ignored.
      JOptionPane.showMessageDialog(null, ee.toString());
      try{
      pub_var.stmt_data.execute("drop table ras_for");
      }
      catch (Exception ed){
          
      }
    }
  }

  private void read_data() {
    QueryDataSet qds_temp = new QueryDataSet();
    QueryDataSet qds_temp_factno = new QueryDataSet();
    int tf=0;
    pub_var.query(qds_temp,
                    "select  factno ,factdate  from enteghal where factno="+ent);
    qds_temp.open();
    qds_temp.setRowId("factno", true);
    // The factdate of the enteghal row becomes the common start date for every tas_ent row loaded
    // below. Only the dataset's current row is read.
    lowest_ent=qds_temp.getString("factdate"); // bedooune brgrdan ras
    qds_temp.close();

    pub_var.query(qds_temp,
                    "select * from tas_ent where factno="+ent);
    qds_temp.open();
    qds_temp.setRowId("factno", true);
    while (qds_temp.inBounds()){
      // roz starts at 0 and datef holds a placeholder. roz stays 0 for any row that Eval later
      // finds with sodor sorting after sarresid.
      ras_check_ent.insertRow(false);
      ras_check_ent.setInt("radif",qds_temp.getInt("radif"));
      ras_check_ent.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
      ras_check_ent.setString("sodor",qds_temp.getString("sodor"));
      ras_check_ent.setString("sarresid",qds_temp.getString("sarresid"));
      ras_check_ent.setInt("roz",0);
      ras_check_ent.setString("datef","  /  /  ");
      qds_temp.next();
    }
    qds_temp.cancel();
    qds_temp.close();// tamame fakeh ha tokhtieh shavand

// bedonbe brgrdan ras
    ras_check_ent.first();
    // Replaces each row's own sodor with lowest_ent, so every roz is measured from the enteghal
    // date.
    while (ras_check_ent.inBounds()){
    ras_check_ent.setString("sodor",lowest_ent);
    ras_check_ent.next();
    }
    ras_check_ent.first();
// bedonbe brgrdan ras


    tf=0;
    // Reset so the minimum is taken across the rows of all forosh invoices of this party.
    lowest_for="9999/99/99";

    pub_var.query(qds_temp_factno,
                    "select distinct factno from forosh where party="+ent);
    qds_temp_factno.open();
    qds_temp.setRowId("factno", true);
    qds_temp_factno.first();
    // For each distinct invoice number, its tasvieh rows are appended to the same buffer, so
    // several invoices feed one average.
    while (qds_temp_factno.inBounds()){
      tf=qds_temp_factno.getInt("factno");


    pub_var.query(qds_temp,
                    "select * from tasvieh where factno="+tf);
    qds_temp.open();
    qds_temp.setRowId("factno", true);
    while (qds_temp.inBounds()){
      ras_check_for.insertRow(false);
      ras_check_for.setInt("radif",qds_temp.getInt("radif"));
      ras_check_for.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
      ras_check_for.setString("sodor",qds_temp.getString("sodor"));
      ras_check_for.setString("sarresid",qds_temp.getString("sarresid"));
      ras_check_for.setInt("roz",0);
      ras_check_for.setString("datef","  /  /  ");
      // A string comparison works as a date comparison because all dates share the fixed
      // 9999/99/99 layout: the earlier year, then month, then day sorts first.
      lowest_for=(ras_check_for.getString("sodor").compareToIgnoreCase(lowest_for)<=0?
                  ras_check_for.getString("sodor"):
                  lowest_for);
      qds_temp.next();
    }
    qds_temp.cancel();
    qds_temp.close();

      qds_temp_factno.next();
    }
      qds_temp_factno.cancel();
      qds_temp_factno.close();

    ras_check_for.first();
    while (ras_check_for.inBounds()){
    // As on the ent side, every forosh row is given the earliest sodor found across all invoices.
    ras_check_for.setString("sodor",lowest_for);
    ras_check_for.next();
    }
    ras_check_for.first();
  }

  /**
   * Makes three passes over ras_check_ent: the first sets roz on each row, the second sums the
   * totals, and the third copies the rows plus one summary row into javab. The buffer is closed
   * even after a NumberFormatException.
   */
  private void Eval_Ras_ent() {
    ras_check_ent.first();
    tole tol_tol = new tole(0,0,0,0,0,0);
    try {
      ras_check_ent.first();
      while (ras_check_ent.inBounds()) {
        String t_rcvd = ras_check_ent.getString("sodor");
        String t_wrtd = ras_check_ent.getString("sarresid");
        // Only rows whose sodor sorts no later than sarresid get a roz from tole_shamsi. The other
        // rows keep 0, so their mablagh counts in t_mab but adds nothing to vazn.
        if (t_rcvd.compareToIgnoreCase(t_wrtd) <= 0) {
          // Cuts the date at positions 1-4, 6-7 and 9-10 into the three ints tole_shamsi takes. A
          // non-numeric piece throws NumberFormatException, which skips the rest of this method's
          // output.
          int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4));
          int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2));
          int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2));

          int ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4));
          int mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2));
          int rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2));
          ras_check_ent.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
        }
        ras_check_ent.next();
      }
      BigDecimal t_mab=new BigDecimal(0);
      BigDecimal vazn=new BigDecimal(0);
      ras_check_ent.first();
      while (ras_check_ent.inBounds()) {
 t_mab=t_mab.add(ras_check_ent.getBigDecimal("mablagh"));
 // vazn is the sum of mablagh times roz; t_mab is the sum of mablagh.
 vazn =vazn.add(ras_check_ent.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_check_ent.getInt("roz"))));
 ras_check_ent.next();
      }
      int tole_kol=0;
      // For example, mablagh 100 at roz 10 and 300 at roz 30 give t_mab 400, vazn 10000 and
      // tole_kol 25. The division rounds up at vazn's scale, then intValue drops any fraction. The
      // guard leaves tole_kol at 0 when t_mab's integer part is 0, which also avoids dividing by
      // zero.
      if (t_mab.intValue()!=0)
      tole_kol = vazn.divide(t_mab, BigDecimal.ROUND_CEILING).intValue();
 int ss1 = Integer.valueOf(pub_var.substr(lowest_ent, 1, 4));
 int mm1 = Integer.valueOf(pub_var.substr(lowest_ent, 6, 2));
 int rr1 = Integer.valueOf(pub_var.substr(lowest_ent, 9, 2));
 date_ent=tol_tol.add_shamsi(ss1,mm1,rr1,tole_kol);
 roz_ent=tole_kol;
 date_ent=date_ent;
 mab_ent=t_mab;

      ras_check_ent.first();
      while (ras_check_ent.inBounds()){
        javab.insertRow(false);
   javab.setInt("radif", ras_check_ent.getInt("radif"));
        javab.setString("sodor", ras_check_ent.getString("sodor"));
   javab.setString("sarresid", ras_check_ent.getString("sarresid"));
   javab.setInt("roz", ras_check_ent.getInt("roz"));
   javab.setString("datef","        ");
   javab.setBigDecimal("mablagh", ras_check_ent.getBigDecimal("mablagh"));
   ras_check_ent.next();
      }
      // The summary row follows the detail rows, which carry a blank datef. It has radif 0, a
      // fixed label in sodor, and the computed date in both sarresid and datef.
      javab.insertRow(false);
      javab.setInt("radif",0);
 javab.setString("sodor", "\u0631\u0627\u0633 \u062e\u0631\u064a\u062f");
 javab.setString("sarresid", date_ent);
 javab.setInt("roz", roz_ent);
 javab.setString("datef", date_ent);
 javab.setBigDecimal("mablagh", mab_ent);
    }
    catch (NumberFormatException ex) {
      JOptionPane.showMessageDialog(null,
 "\u0628\u0631\u0648\u0632 \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0645\u062d\u0627\u0633\u0628\u0647 \u0631\u0627\u0633 \u0686\u0643\u0647\u0627\u064a \u0641\u0627\u0643\u062a\u0648\u0631 \u0627\u0646\u062a\u0642\u0627\u0644");
    }
    tol_tol = null;
    ras_check_ent.cancel();
    ras_check_ent.close();
  }

  /**
   * Mirrors Eval_Ras_ent over ras_check_for. It starts from lowest_for, fills date_chk, roz_chk
   * and mab_chk, and appends its rows after the ent rows.
   */
  private void Eval_Ras_for() {
    ras_check_for.first();
    tole tol_tol = new tole(0,0,0,0,0,0);
    String lowest_rcvd = "";
    try {
      ras_check_for.first();
      while (ras_check_for.inBounds()) {
        String t_rcvd = ras_check_for.getString("sodor");
        String t_wrtd = ras_check_for.getString("sarresid");
        if (t_rcvd.compareToIgnoreCase(t_wrtd) <= 0) {
          int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4));
          int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2));
          int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2));

          int ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4));
          int mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2));
          int rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2));
          ras_check_for.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
        }
        ras_check_for.next();
      }
      BigDecimal t_mab=new BigDecimal(0);
      BigDecimal vazn=new BigDecimal(0);
      ras_check_for.first();
      while (ras_check_for.inBounds()) {
 t_mab=t_mab.add(ras_check_for.getBigDecimal("mablagh"));
 vazn =vazn.add(ras_check_for.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_check_for.getInt("roz"))));
 ras_check_for.next();
      }
      int tole_kol=0;
      if (t_mab.intValue()!=0)
      tole_kol = vazn.divide(t_mab, BigDecimal.ROUND_CEILING).intValue();
 // If no tasvieh rows were read, lowest_for is still the sentinel, and its pieces parse as 9999,
 // 99 and 99 before going to add_shamsi.
 int ss1 = Integer.valueOf(pub_var.substr(lowest_for, 1, 4));
 int mm1 = Integer.valueOf(pub_var.substr(lowest_for, 6, 2));
 int rr1 = Integer.valueOf(pub_var.substr(lowest_for, 9, 2));
 date_chk=tol_tol.add_shamsi(ss1,mm1,rr1,tole_kol);
 roz_chk=tole_kol;
 date_chk=date_chk;
 mab_chk=t_mab;

      ras_check_for.first();
      while (ras_check_for.inBounds()){
        javab.insertRow(false);
   javab.setInt("radif", ras_check_for.getInt("radif"));
        javab.setString("sodor", ras_check_for.getString("sodor"));
   javab.setString("sarresid", ras_check_for.getString("sarresid"));
   javab.setInt("roz", ras_check_for.getInt("roz"));
   javab.setString("datef","        ");
   javab.setBigDecimal("mablagh", ras_check_for.getBigDecimal("mablagh"));
   ras_check_for.next();
      }
      javab.insertRow(false);
      javab.setInt("radif",0);
 javab.setString("sodor", "\u0631\u0627\u0633 \u0686\u0643\u0647\u0627");
 javab.setString("sarresid", date_chk);
 javab.setInt("roz", roz_chk);
 javab.setString("datef", date_chk);
 javab.setBigDecimal("mablagh", mab_chk);
    }
    catch (NumberFormatException ex) {
      JOptionPane.showMessageDialog(null,
 "\u0628\u0631\u0648\u0632 \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0645\u062d\u0627\u0633\u0628\u0647 \u0631\u0627\u0633 \u0686\u0643\u0647\u0627\u064a \u0641\u0627\u0643\u062a\u0648\u0631 \u0641\u0631\u0648\u0634");
    }
    tol_tol = null;
    ras_check_for.cancel();
    ras_check_for.close();
  }
}
