/*
 * Sets tike to "C" on asnad lines tied to hesab rows whose get_mandeh_koli result is zero.
 * calcul_and_tik walks every hesab row with kol, moin and taf all non-zero and builds
 * "kol-moin-taf", normalized by code_pars.standard. It passes that code to mand.get_mandeh_koli
 * and, on a zero result, marks each asnad line with that hesabno, showing the current code in a
 * wait dialog.
 */
package date_tools;

import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;

import javax.swing.JDialog;

import variables.pub_var;

public class tik_zan_taf {

  JdbTable jdbTable1=new JdbTable();
  JDialog please;

  public void calcul_and_tik() {
    please =new please_wait(null,"خواندن اطلاعات",false);
    please.setVisible(true);
    please.update(please.getGraphics());

    get_mandeh mand=new get_mandeh();
    QueryDataSet asnad=new QueryDataSet();
    code_pars cp=new code_pars();
    int kol=0,moin=0,taf=0;
    String thes="";
    BigDecimal javab=BigDecimal.ZERO;

QueryDataSet hesab=new QueryDataSet();
pub_var.query(hesab,"select * from hesab where kol<>0 and moin<>0 and taf<>0");
hesab.open();
hesab.setRowId("kol",true);
while (hesab.inBounds()) {
  kol=hesab.getInt("kol");
  moin=hesab.getInt("moin");
  taf=hesab.getInt("taf");
  thes=kol+"-"+moin+"-"+taf;
  thes=cp.standard(thes);
  please.setTitle("code = "+thes);
  please.update(please.getGraphics());
  javab=mand.get_mandeh_koli(thes);
  // intValue drops the fraction, so a result of 0.75 also counts as zero.
  if (javab.intValue()==0) {
    pub_var.query(asnad,"select * from asnad where hesabno='"+thes+"'");
    asnad.open();
    asnad.setRowId("sanadno",true);
    while (asnad.inBounds()) {
      asnad.setString("tike","C");
      asnad.next();
    }
    asnad.saveChanges();
    asnad.close();
  }
  hesab.next();
}
hesab.cancel();
hesab.close();

  please.dispose();
  System.gc();

} //calc_and_tik
} //class
