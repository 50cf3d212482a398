/*
 * Exports the rows of a query result to an Excel file by way of a scratch table. The constructor
 * creates table tempx and opens it as a second dataset. It adds a header row, then one row per
 * input row holding kol, moin, taf, name and a formatted mojodi. It passes that dataset to
 * word_excell.createExclFile to write bank.xlsx under pub_var.source_path, then drops the table.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JOptionPane;

import office.word_excell;

import variables.pub_var;

public class cr_excell {
    public cr_excell(QueryDataSet qds_in)
    {
        NumberFormat nf=NumberFormat.getInstance();
        try
        {
            pub_var.stmt_data.execute("create table tempx(d1 VARCHAR(200) , d2  VARCHAR(200) ,d3 VARCHAR(200) , d4 VARCHAR(200) ," +
                                     "d5 VARCHAR(200) ,d6 VARCHAR(200) ,d7 VARCHAR(200) )");
        }
        catch (Exception ex)
        {
             // A failed create, such as when tempx already exists, is only shown in a dialog, and
             // the export goes on with the table as it stands.
             JOptionPane.showMessageDialog(null,ex.getMessage());
        }
        QueryDataSet qds_new=new QueryDataSet();
        pub_var.query(qds_new,"select  *  from tempx ");
         qds_new.open();
         qds_new.setRowId("d1",true); // this field is unique key
          // This first row holds the column labels, so the sheet opens with a header line.
          qds_new.insertRow(false);
          qds_new.setString("d1", "شماره");
          qds_new.setString("d2", "تاریخ");
          qds_new.setString("d3", "راس تسویه");
          qds_new.setString("d4", "نام");
          qds_new.setString("d5", "تعداد");
          qds_new.setString("d6", "فی");
          qds_new.setString("d7", "مبلغ");


         qds_in.first();
         while(qds_in.inBounds())
         {
             qds_new.insertRow(false);
             qds_new.setString("d1", qds_in.getInt("kol")+"");
             qds_new.setString("d2", qds_in.getInt("moin")+"");
             qds_new.setString("d3", qds_in.getInt("taf")+"");
             qds_new.setString("d4", qds_in.getString("name"));
             // Going through Float.toString keeps the short decimal text, so 12.5f becomes
             // BigDecimal 12.5 before NumberFormat adds grouping in the default locale.
             qds_new.setString("d5",  nf.format(new BigDecimal(Float.toString(qds_in.getFloat("mojodi")).trim())));
             qds_in.next();
         }
        qds_new.first();
        new word_excell();
        word_excell.createExclFile(pub_var.source_path+"/bank.xlsx",qds_new,"اینه داشی ",11,"/images/1.png",0);
        qds_new.close();
        try
        {
            // Any error while dropping the table is ignored.
            pub_var.stmt_data.execute("drop table tempx");
        }
        catch (Exception ex)
        {

        }

    }
}
