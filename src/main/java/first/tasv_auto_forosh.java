/*
 * Settles one sales invoice from forosh against its cheques in daryaft by inserting allocation
 * rows into tasvieh. The constructor does all the work: it reads the invoice, totals it and its
 * existing allocations, then walks the cheques by sodor. Each cheque gives its unspent remainder
 * from get_masraf until the invoice is covered. On full cover it sets pub_var.tasvie_shod and
 * stamps the invoice's tasv with pub_var.tick, so callers read the outcome from
 * pub_var.tasvie_shod after construction.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;

import javax.swing.JOptionPane;

import variables.pub_var;

public class tasv_auto_forosh {

int factno=0;
String tas="";
/**
 * Running total of allocations recorded for this invoice, existing and newly inserted.
 */
BigDecimal tot_mab_tsv=BigDecimal.ZERO;
/**
 * Invoice total that the allocations must reach.
 */
BigDecimal tot_mab_fac=BigDecimal.ZERO;
QueryDataSet qds_forosh=new QueryDataSet();
QueryDataSet qds_tasv=new QueryDataSet();
QueryDataSet qds_chk=new QueryDataSet();
BigDecimal masraf_shode =BigDecimal.ZERO;
BigDecimal asl=BigDecimal.ZERO;
BigDecimal mandeh=BigDecimal.ZERO;
String tsaheb_hes="";

    public tasv_auto_forosh(int fnno) {
          // Cleared first, so it stays false when the invoice is already settled and the
          // constructor returns early.
          pub_var. tasvie_shod=false;
       pub_var.query(qds_forosh,"select * from forosh "+
                     " where factno="+fnno);
       qds_forosh.open();
       qds_forosh.setRowId("factno",true);
       tas=qds_forosh.getString("tasv");
       qds_forosh.close();
       // A non-blank tasv marks the invoice as already settled, and nothing is changed.
       if (tas.trim().length()!=0)
         return;
       else
       {
         pub_var.query(qds_forosh,"select * from forosh "+
                     " where factno="+fnno);
       qds_forosh.open();
       qds_forosh.setRowId("factno",true);


       tsaheb_hes= pub_var.substr(qds_forosh.getString("saheb_hes"),1,10);

       BigDecimal k=qds_forosh.getBigDecimal("mab_kasri");
       BigDecimal t=qds_forosh.getBigDecimal("takhfif");
       BigDecimal a=qds_forosh.getBigDecimal("avarez");
       // Invoice total is tot_mab plus mab_kasri minus takhfif plus avarez; for example, 1000 + 50
       // - 100 + 20 = 970.
       tot_mab_fac=qds_forosh.getBigDecimal("tot_mab").add(k).add(t.negate()).add(a);

       // Cheques are ordered by sodor so that earlier ones are used first.
       pub_var.query(qds_chk,"select * from daryaft "+
                     " where factno="+fnno+
          "  order by sodor");

       qds_chk.open();
       qds_chk.setRowId("radif",true);
       pub_var.query(qds_tasv,"select  mablagh ,sharh ,sh_check ,sarresid ,radif ,factno,"+
       "sodor  from tasvieh "+
       " where factno="+fnno);
       qds_tasv.open();
       qds_tasv.setRowId("radif",true);
       // Sums the allocations already stored for this invoice before any new ones are added.
       while(qds_tasv.inBounds())
       {
         tot_mab_tsv=tot_mab_tsv.add(qds_tasv.getBigDecimal("mablagh"));
         qds_tasv.next();

       }
      qds_tasv.first();
       qds_chk.first();
    // longValue() truncates, so a remaining gap under 1 (e.g. 0.6) counts as covered and ends the
    // loop.
    while(tot_mab_fac.add(tot_mab_tsv.negate()).longValue() >0 &&
             qds_chk.inBounds())//به ترتيب تاريخ مشخص شوند
    {
         masraf_shode=BigDecimal.ZERO;
         asl=qds_chk.getBigDecimal("mablagh");
        // get_masraf sums every tasvieh row carrying this cheque's radif, whatever the invoice, so
        // mandeh is what is left of the cheque.
        masraf_shode=get_masraf(qds_chk.getInt("radif"));
        mandeh=asl.add(masraf_shode.negate());
     // Cheques that are fully spent, or that have less than 1 left after truncation, are skipped.
     if (mandeh.longValue() != 0)
     {
        // The whole remainder fits when the gap stays non-negative: with invoice 970, allocated
        // 500 and remainder 300, 970 - 800 ≥ 0, so all 300 is recorded.
        if (tot_mab_fac.add(tot_mab_tsv.add(mandeh).negate()).signum()>=0)//چك باقي مانده کامل با صفر يا مثبت  خواهد بود
         //چون کل مبلغ چک صرف تسويه شود
        {
           qds_tasv.insertRow(false);
           qds_tasv.setString("sharh","\u062a\u0645\u0627\u0645\u06cc \u0645\u0628\u0644\u063a \u0686\u06a9");
           qds_tasv.setInt("factno",fnno);
           qds_tasv.setInt("radif",qds_chk.getInt("radif"));
           qds_tasv.setString("sodor",qds_chk.getString ("sodor"));
           qds_tasv.setString("sarresid",qds_chk.getString("sarresid"));
           qds_tasv.setBigDecimal("sh_check",qds_chk.getBigDecimal("sh_check"));
           qds_tasv.setBigDecimal("mablagh",mandeh);
         tot_mab_tsv=tot_mab_tsv.add(mandeh);
        }
        else
        {
         // Otherwise only the outstanding gap is taken: with a remainder of 600 the row gets 970 -
         // 500 = 470, the total reaches 970, and the loop ends.
         qds_tasv.insertRow(false);
         qds_tasv.setString("sharh"," \u0628\u062e\u0634\u06cc \u0627\u0632 \u0645\u0628\u0644\u063a \u0686\u06a9"); 
         qds_tasv.setInt("factno",fnno);
         qds_tasv.setInt("radif",qds_chk.getInt("radif"));
         qds_tasv.setString("sodor",qds_chk.getString ("sodor"));
         qds_tasv.setString("sarresid",qds_chk.getString("sarresid"));
         qds_tasv.setBigDecimal("sh_check",qds_chk.getBigDecimal("sh_check"));
         qds_tasv.setBigDecimal("mablagh",tot_mab_fac.add(tot_mab_tsv.negate()));
         tot_mab_tsv=tot_mab_tsv.add(tot_mab_fac.add(tot_mab_tsv.negate()));
        }

       }
      qds_chk.next();

    }
    // Truncation applies here too, so a gap under 1 still counts as settled.
    if (tot_mab_fac.add(tot_mab_tsv.negate()).longValue() ==0 )
      pub_var.tasvie_shod=true;
       // The read-only datasets are cancelled and closed; only the rows inserted into qds_tasv are
       // saved.
       qds_chk.cancel();
       qds_chk.close();
       qds_forosh.cancel();
       qds_forosh.close();
       qds_tasv.saveChanges();
       qds_tasv.close();
       // This stamp is what the early-return check reads, so a later run on the same invoice
       // changes nothing.
       if (pub_var.tasvie_shod)
       {
         try
         {
         pub_var.stmt_data.execute("update forosh set tasv='"+pub_var.tick+ "'" +
                                   "  where factno="+fnno);
         }catch(Exception ex)
         {
          JOptionPane.showMessageDialog(null, ex.getMessage());

         }
       }
  }

  }
  /**
   * Returns the sum of mablagh over all tasvieh rows with the given radif, or zero when there are
   * none; the radif check inside the loop repeats the query's own filter.
   */
  private BigDecimal get_masraf(int trad)
  {
    BigDecimal javab=BigDecimal.ZERO;
    QueryDataSet kol_tasv=new QueryDataSet();
    pub_var.query(kol_tasv,"select  radif ,mablagh  from tasvieh "+
         " where radif="+trad);
    kol_tasv.open();
    kol_tasv.setRowId("radif",true);
    kol_tasv.first();
    while (kol_tasv.inBounds())
    {
      if (kol_tasv.getInt("radif")==trad)
        javab=javab.add(kol_tasv.getBigDecimal("mablagh"));
      kol_tasv.next();

    }
    kol_tasv.cancel();
    kol_tasv.close();
    return javab;
  }
}
