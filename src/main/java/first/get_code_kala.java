package first;

import date_tools.code_pars;

import java.awt.Frame;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import variables.pub_var;

/**
 * The goods picker of bkharid (F1 on the goods column): def_kala in picking mode, opened at the
 * level of the code in the cell. On leaving it puts, beside what def_kala leaves, the chosen goods'
 * purchase price in pub_var.temp_fi and the first warehouse holding it (moj_bon) in
 * pub_var.bon_cod / bon_nam (0 and "" when none).
 */
public class get_code_kala extends def_kala {

  public get_code_kala(Frame owner, String cod, boolean modal) {
    super(owner, "انتخاب کالا", modal, true, part(cod, 1), part(cod, 6), 0);
  }

  /** The kol (beg 1) or moin (beg 6) part of the code, "" when blank or 0, as kharid's F1 picker reads it. */
  static String part(String cod, int beg) {
    if (cod.trim().length() == 0) return "";
    String p = pub_var.substr(new code_pars().standard(cod), beg, 4).trim();
    return Integer.valueOf(p).intValue() == 0 ? "" : p;
  }

  public void exit_proc() {
    super.exit_proc();
    pub_var.temp_fi = pub_var.kharid.toString();
    pub_var.bon_cod = 0;
    pub_var.bon_nam = "";
    if (pub_var.kol_cod == 0) return;
    PreparedStatement pst = null;
    try {
      pst = pub_var.stmt_data.getConnection().prepareStatement(
          "select bon_code, bon_name from moj_bon where kala_hes=? order by tedad desc");
      pst.setString(1, new code_pars().standard(pub_var.kol_cod + "-" + pub_var.moin_cod + "-" + pub_var.taf_cod));
      ResultSet rs = pst.executeQuery();
      if (rs.next()) {
        pub_var.bon_cod = rs.getInt("bon_code");
        pub_var.bon_nam = rs.getString("bon_name");
      }
    } catch (Exception e) {
      System.out.println(e.getMessage());
    } finally {
      if (pst != null) {
        try {
          pst.close();
        } catch (Exception e) {
          System.out.println(e.getMessage());
        }
      }
    }
  }
}
