/*
 * Computes the net debit or credit balance of accounts from the voucher lines in asnad, stages the
 * results in the clip_board table, and later posts them as one balanced voucher. calcul_mandeh
 * runs its steps in a fixed order: clear old ticks and clip_board, load and tick hesab rows into
 * qds_hesab, net each ticked row against asnad, then copy nonzero rows into clip_board. qds_hesab
 * and the wait dialog jd are the state those steps share. sabt_sanad_traz only reads clip_board,
 * so it has nothing to post until calcul_mandeh has filled it.
 */
package first;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_code;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class ekhtetamieh {
  int rowno = 0;
  int colno = 0;
  /**
   * Codes of the hesab row being processed in read_mandeh_from_asnad, rewritten for every ticked
   * row.
   */
  int kol = 0, moin = 0, taf = 0;
  String s = "";

  String taraf_dovom_code = "";

  JDialog jd;
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0.0);
  code_pars cod_pars = new code_pars();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Holds the hesab rows from read_last_sarfasl until save_to_clipboard closes it; the ticks and
   * added amounts live only in this dataset.
   */
  QueryDataSet qds_hesab = new QueryDataSet();
  QueryDataSet qds_clip = new QueryDataSet();
  QueryDataSet queryDataSet_temp = new QueryDataSet();

  public void calcul_mandeh() {
    jd = new please_wait(new Frame(), "Please Wait", false);
    jd.setVisible(true);
    jd.update(jd.getGraphics());

    // Must run first: save_to_clipboard appends rows, so old clip_board contents would otherwise
    // be mixed with the new results.
    reset_tick_clean_clip_board();
    jd.setTitle(" %25 Compelete ");
    read_last_sarfasl(qds_hesab);
    jd.setTitle(" %50 Compelete ");

    read_mandeh_from_asnad(qds_hesab);
    jd.setTitle(" %85 Compelete ");

    save_to_clipboard();
        jd.setTitle(" %100 Compelete ");
jd.dispose();
    exit_proc();

  }

  private void exit_proc() {
    System.gc();
  }

  private void reset_tick_clean_clip_board() {
    try {
      jd.update(jd.getGraphics());
      // Clears any stored tick in the database; a failure here only shows a message, and
      // calcul_mandeh still goes on to the next steps.
      pub_var.stmt_data.
          executeUpdate("update hesab set sod_zian=' ' where  trim(sod_zian)<>''");
      pub_var.stmt_data.
          executeUpdate("delete from clip_board");

    }
    catch (Exception ee) {
      JOptionPane.showMessageDialog(null, ee.getMessage());
    }
  }

  /**
   * Ticks the rows whose balances should be computed. Each loaded row is ticked, then a moin-level
   * row (taf 0) is unticked when the next row is one of its taf rows. For example,
   * (11,2,0),(11,2,5),(11,3,0) leaves only the last two ticked, so moin 2 is summed only through
   * its detail row.
   */
  private void read_last_sarfasl(QueryDataSet qds) {
    jd.update(jd.getGraphics());
    int k = 0;
    int m = 0;
    boolean sw = false;
    pub_var.query(qds, "select  *  from hesab where moin<>0");
    qds.open();
    qds.setRowId("kol", true);
    // The ascending kol, moin, taf sort puts each moin's taf-0 row directly before its taf rows,
    // which the look-ahead below depends on.
    qds.setSort(new SortDescriptor("", new String[] {
                "kol", "moin", "taf"},
                                   new boolean[] {false, false, false},
                                   null, 0));
    qds.last();
    qds.first();
    while (qds.inBounds()) {
      jd.update(jd.getGraphics());
      qds.setString("sod_zian", pub_var.tick);
    qds.next();
    }
    qds.first();
    k = qds.getInt("kol");
    m = qds.getInt("moin");
    while (qds.inBounds()) {
      jd.update(jd.getGraphics());
      if (qds.getInt("kol") != 0 &&
          qds.getInt("moin") != 0 && qds.getInt("taf") == 0) {
        k = qds.getInt("kol");
        m = qds.getInt("moin");
        qds.next();
        // A moin row that is the last row keeps its tick.
        if (!qds.inBounds()) {
          break;
        }
        // After the look-ahead, prior() steps back so the tick is cleared on the moin row itself
        // and not on its child.
        if (qds.getInt("kol") == k && qds.getInt("moin") ==
            m && qds.getInt("taf") != 0) {
          qds.prior();
          qds.setString("sod_zian", " ");
        }
        else {
          qds.prior();
        }
      }
      qds.next();
    }
    qds.first();
  }

  /**
   * For each ticked row, sums mab_bes and mab_bed in asnad over every hesabno that starts with the
   * row's formatted code. It then adds only the net to one side of the row.
   */
  private void read_mandeh_from_asnad(QueryDataSet qds) {
    String temp = "";
    jd.update(jd.getGraphics());
    BigDecimal tot_bes = new BigDecimal(0);
    BigDecimal tot_bed = new BigDecimal(0);
    int tmp = 1, recno = 0;
    int all = qds.rowCount();
    qds.first();
    while (qds.inBounds()) {
      if (qds.getString("sod_zian").trim().length() != 0) {
        recno++;
        jd.
            setTitle(" %50 - " + recno +
                     "  From  " + all);
        jd.update(jd.getGraphics());
        kol = qds.getInt("kol");
        moin = qds.getInt("moin");
        taf = qds.getInt("taf");
        temp = kol + "-" + moin + "-" + taf;
        // The prefix length matches the code level: 4 characters for a kol code, 10 for a moin
        // code and 14 for a taf code, taken from this formatted string.
        temp = cod_pars.standard(temp);
        queryDataSet_temp.close();
        // tmp is declared outside the loop, so a row matching none of these tests keeps the level
        // of the row before it.
        if (kol != 0 && moin == 0 && taf == 0) {
          tmp = 1;
        }
        if (kol != 0 && moin != 0 && taf == 0) {
          tmp = 2;
        }
        if (kol != 0 && moin != 0 && taf != 0) {
          tmp = 3;
        }
        switch (tmp) {
          case 1: {
            pub_var.query(queryDataSet_temp,
                          "select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 4) ='" +
                          substr(temp, 1, 4) + "'");
            break;
          }
          case 2: {
            pub_var.query(queryDataSet_temp,
                          "select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 10) ='" +
                          substr(temp, 1, 10) + "'");
            break;
          }
          case 3: {
            pub_var.query(queryDataSet_temp,
                          "select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 14) ='" +
                          substr(temp, 1, 14) + "'");
            break;
          }
          default: {
            pub_var.query(queryDataSet_temp,
                          "select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 14) ='" +
                          substr(temp, 1, 14) + "'");
          }
        }
        queryDataSet_temp.open();
        queryDataSet_temp.
            setRowId(queryDataSet_temp.getColumn(0).getColumnName(), true);
        // An aggregate query yields one row; a SUM over no matching lines is null, which is read
        // as 0.
        if (queryDataSet_temp.rowCount() > 0) {
          tot_bes = queryDataSet_temp.isNull(0) ? new BigDecimal(0) :
              queryDataSet_temp.getBigDecimal(0);
          tot_bed = queryDataSet_temp.isNull(1) ? new BigDecimal(0) :
              queryDataSet_temp.getBigDecimal(1);
          // Example: tot_bes 700 and tot_bed 250 add 450 to mab_bes. When the totals are equal, 0
          // is added to mab_bed.
          if (tot_bes.doubleValue() > tot_bed.doubleValue()) {
            qds.setBigDecimal("mab_bes",
                              qds.getBigDecimal("mab_bes").
                              add(tot_bes.add(tot_bed.negate())));
          }
          else {
                qds.setBigDecimal("mab_bed",
                              qds.getBigDecimal("mab_bed").
                              add(tot_bed.add(tot_bes.negate())));
          }
        }
      }
      qds.next();
    }
  }

  /**
   * Copies ticked rows that have a nonzero amount on either side into clip_board, then closes
   * qds_hesab.
   */
  private void save_to_clipboard() {
    jd.update(jd.getGraphics());
    // This local dataset hides the qds_clip field; the field is only used by sabt_sanad_traz.
    QueryDataSet qds_clip = new QueryDataSet();
    pub_var.query(qds_clip, "select *  from clip_board");
    qds_clip.open();
    qds_clip.setRowId(qds_clip.getColumn(0).getColumnName(), true);
    boolean sw = true;
    qds_hesab.first();
    while (qds_hesab.inBounds()) {
      jd.update(jd.getGraphics());
      if (qds_hesab.getString("sod_zian").trim().length() != 0) {
        if (qds_hesab.getBigDecimal("mab_bes").abs().floatValue() != 0
            ||
            qds_hesab.getBigDecimal("mab_bed").abs().floatValue() != 0) {
          qds_clip.insertRow(false);
          qds_clip.setString("name", qds_hesab.getString("name"));
          qds_clip.setInt("kol", qds_hesab.getInt("kol"));
          qds_clip.setInt("moin", qds_hesab.getInt("moin"));
          qds_clip.setInt("taf", qds_hesab.getInt("taf"));
          qds_clip.setBigDecimal("mab_bes", qds_hesab.getBigDecimal("mab_bes"));
          qds_clip.setBigDecimal("mab_bed", qds_hesab.getBigDecimal("mab_bed"));
        }
      }
      qds_hesab.next();
    }
    qds_clip.saveChanges();
    // qds_hesab is closed without saveChanges, so the ticks and adjusted amounts leave this class
    // only through the clip_board rows saved just above.
    qds_hesab.cancel();
    qds_hesab.close();
    qds_clip.close();
  }

  /**
   * Takes a 1-based start and a length: substr("abcdef", 2, 3) gives "bcd". It throws if the
   * string is shorter than beg + tol - 1.
   */
  static String substr(String in, int beg, int tol) {
    return in.substring(beg - 1, beg + tol - 1);
  }

  /**
   * Posts clip_board as one voucher. The description text is chosen by kodom == -1. The amounts
   * are copied as they are only when kodom is 1; any other value swaps the debit and credit sides.
   * A balancing line on the code the user enters is added when the totals differ.
   */
  public void sabt_sanad_traz(int kodom) {
    boolean swww = true;
    pub_var.query(qds_clip, "select * from clip_board");
    qds_clip.open();
    qds_clip.setRowId(qds_clip.getColumn(0).getColumnName(), true);
    swww = qds_clip.rowCount() == 0 ? false : true ;
    qds_clip.close();
    JDialog jd = null;
    if (swww==false) {
      JOptionPane.showMessageDialog(null,
                                    "محاسبه اختتامیه در کلیپ برد     را مجددا انجام داده سپس مبادرت به انجام این عمل فرمائید");
    }
    else{
    int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400) / 2;
    int y = 0;
    // get_code is modal, so the next lines run only after it closes; its result is read from
    // pub_var.temp_str.
    jd = new get_code(null,
                      "کد طرف مقابل بالانس کننده",
                      true);
    jd.setSize(400, 100);
    jd.setLocation(x, 300);
    jd.setVisible(true);
    jd = null;
    String dovom_code ="";

    dovom_code = pub_var.temp_str;

    jd = new please_wait(new Frame(), "Please Wait", false);
    jd.setVisible(true);
    jd.update(jd.getGraphics());

    // A blank code skips posting, but the wait dialog is still disposed at the end.
    if (dovom_code.trim().length() != 0) {
      QueryDataSet qds_asnad = new QueryDataSet();
      // sanadno=-1 is queried so that the dataset has the asnad columns to insert new rows into.
      pub_var.query(qds_asnad,
                    "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=-1 ");
      qds_asnad.open();
      qds_asnad.setRowId("sanadno", true);
      pub_var.query(qds_clip, "select * from clip_board");
      qds_clip.open();
      qds_clip.setRowId(qds_clip.getColumn(0).getColumnName(), true);
      float ar = 1;
      int no_of_tik = 0;
      String tsh = "";
      if (kodom == -1) {
        tsh += "اختتامیه";
      }
      else {
        tsh += "افتتاحیه";
      }
      // All lines of this run share this one voucher number, and articlno counts them up from 1.
      int snno = new def_sanad_fact_check_no().def_sanadno();
      String s = "";
      BigDecimal m_bed = new BigDecimal(0);
      BigDecimal m_bes = new BigDecimal(0);
      qds_clip.first();
      while (qds_clip.inBounds()) {
        if (qds_clip.getBigDecimal("mab_bes").doubleValue() != 0 ||
            qds_clip.getBigDecimal("mab_bed").doubleValue() != 0) {
          no_of_tik++;
          qds_asnad.insertRow(false);
          // Example with any kodom other than 1: a clip_board row with mab_bes 300 and mab_bed 0
          // is posted as mab_bed 300 and mab_bes 0.
          if (kodom == 1) {
            qds_asnad.setBigDecimal("mab_bed",
                                    qds_clip.getBigDecimal("mab_bed"));
            qds_asnad.
                setBigDecimal("mab_bes",
                              qds_clip.getBigDecimal("mab_bes"));
          }
          else {
            qds_asnad.setBigDecimal("mab_bed",
                                    qds_clip.getBigDecimal("mab_bes"));
            qds_asnad.
                setBigDecimal("mab_bes",
                              qds_clip.getBigDecimal("mab_bed"));
          }
          s = qds_clip.getInt("kol") + "-" + qds_clip.getInt("moin") + "-" +
              qds_clip.getInt("taf");
          // The name fields below are read from pub_var right after this call, for the code it was
          // given.
          s = cod_pars.standard_check_name(s);
          qds_asnad.setString("hesabno", s);
          qds_asnad.setString("hes_name", pub_var.name_hesab);
          qds_asnad.setString("kol_name", pub_var.kol_nam);
          qds_asnad.setString("moin_name", pub_var.moin_nam);
          qds_asnad.setString("taf_name", pub_var.taf_nam);
          qds_asnad.setInt("sanadno", snno);
          qds_asnad.setFloat("articlno", ar);
          qds_asnad.setString("tarykh",
                              substr(pub_var.date_roz, 1, 10));
          qds_asnad.setString("sharh", tsh);
          ar = ar + 1;
          // The totals are read back from the inserted row, so they already reflect any swap of
          // sides.
          m_bes = m_bes.add(qds_asnad.getBigDecimal("mab_bes"));
          m_bed = m_bed.add(qds_asnad.getBigDecimal("mab_bed"));
        }
        qds_clip.next();
      }

      // Example: m_bes 500 and m_bed 300 add a line on the entered code with mab_bed 200, so both
      // sides total 500.
      if (m_bes.doubleValue() != m_bed.doubleValue()) {
        qds_asnad.insertRow(false);
        if (m_bes.doubleValue() > m_bed.doubleValue()) {
          qds_asnad.setBigDecimal("mab_bed", m_bes.add(m_bed.negate()));
          qds_asnad.setBigDecimal("mab_bes", new BigDecimal(0));
        }
        else {
            qds_asnad.setBigDecimal("mab_bed",new BigDecimal(0));
            qds_asnad.setBigDecimal("mab_bes", m_bed.add(m_bes.negate()));

        }
        dovom_code = cod_pars.standard_check_name(dovom_code);
        qds_asnad.setString("hesabno", dovom_code);
        qds_asnad.setString("hes_name", pub_var.name_hesab);
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);

      }
      // All inserted lines, including any balancing line, reach the database in this one save.
      qds_asnad.saveChanges();
      JOptionPane.showMessageDialog(null,
                                    "سند شماره(" + snno + ")" + "ثبت گردید");
      qds_clip.close();
      qds_asnad.close();
    }
  }



  // no wait dialog is shown when the clip board was empty
  if (jd != null) {
    jd.dispose();
  }
  exit_proc();

}
}
