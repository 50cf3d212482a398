/*
 * Checks cheque rows of daryaft against their vouchers in asnad and lists the cheques that have no
 * matching voucher line. The constructor shows a wait dialog, runs Write_last_snno and disposes
 * the dialog. Write_last_snno builds the scratch table temp_list and walks the selected cheques in
 * radif order. It marks matched voucher lines and cheques, writes one message row per unmatched
 * cheque, shows the list through def_bongah_list and then drops temp_list.
 */
package date_tools;

import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class test_asnad_chk {

  JdbTable jdbTable1=new JdbTable();
  JDialog please=new please_wait(null,"تست اسناد و چکها ",false);

  public test_asnad_chk() {
    please.setVisible(true);
    // Paints the wait dialog at once, because the checking below runs on this same thread.
    please.update(please.getGraphics());

    Write_last_snno();
    please.dispose();
    System.gc();
  }

  public void Write_last_snno() {
    please.update(please.getGraphics());
    QueryDataSet qds_chk=new QueryDataSet(), qds_asnad=new QueryDataSet(),qds_list=new QueryDataSet();
    boolean yaft=false;
    String esm="";
    BigDecimal tmab=BigDecimal.ZERO;

    try {
      // If temp_list already exists, this create fails and the catch block drops the table, so the
      // next run can start.
      pub_var.stmt_data.execute("create table  temp_list (code int(5),name String(50))");
      pub_var.query(qds_list, "select  name , code  from  temp_list ");
      qds_list.open();
      qds_list.setRowId("code", true);
      qds_list.deleteAllRows();


      pub_var.query(qds_chk,
                    "select sanad_san ,sanad_nazd ,sanad_bank ,sanad_bar ,sanad_mar ,sanad_kha ,mablagh ,radif ,tike ,chap " +
                    "  from daryaft " +
                    "where sanad_nazd<>999999 AND sanad_nazd<>0 AND  nazd_code='2   -5   -17  ' AND " +
                    " vaziat_cod=3  order by radif");

      qds_chk.open();
      qds_chk.setRowId("radif", true);
      while (qds_chk.inBounds()) {
        esm="sanad_nazd";
        tmab=qds_chk.getBigDecimal("mablagh");

        if (qds_chk.getInt(esm)==0 || qds_chk.getInt(esm)==999999) {}
        else {
        please.setTitle("radif = "+qds_chk.getInt("radif") +" sanad = "+qds_chk.getInt(esm) );
        please.update(please.getGraphics());
        //chek sanad
        yaft=false;
        pub_var.query(qds_asnad, "select sanadno ,sharh ,mab_bed ,tike ,hesabno  from asnad where sanadno="+qds_chk.getInt(esm));
        qds_asnad.open();
        qds_asnad.setRowId("sanadno", true);
        while (qds_asnad.inBounds()) {
          // A voucher line matches when its sharh contains the cheque's radif as text, its mab_bed
          // minus the cheque amount has an integer part of zero, its tike is blank and its hesabno
          // equals the code used in the query. A difference under one, such as 0.4, still matches.
          if (qds_asnad.getString("sharh").contains(qds_chk.getInt("radif") +"") &&
              qds_asnad.getBigDecimal("mab_bed").add(tmab.negate()).intValue()==0 && qds_asnad.getString("tike").trim().length()==0 &&
              qds_asnad.getString("hesabno").compareToIgnoreCase("2   -5   -17  ")==0) {
            qds_asnad.setString("tike","♥♥");
            qds_chk.setString("chap","♥");
            yaft=true;
            // Only the first matching line is claimed. Its "♥♥" mark stops it from matching a
            // later cheque, since a match needs a blank tike.
            break;
          }
        qds_asnad.next();
        }
        if (!yaft) {

          // On a miss, every line of this voucher is reset to blank, except lines that earlier
          // cheques had claimed, which keep their mark.
          qds_asnad.first();
          while (qds_asnad.inBounds()) {
            if (!qds_asnad.getString("tike").trim().equals("♥♥"))
              qds_asnad.setString("tike","  ");
            qds_asnad.next();
          }
          qds_chk.setString("tike"," ");
          qds_list.insertRow(false);
          qds_list.setString("name","چک ردیف "+qds_chk.getInt("radif")+" در سند  "+qds_chk.getInt(esm)+" علط");
          qds_list.setInt("code",0);
        }
        qds_asnad.saveChanges();
        qds_asnad.close();

        }
        qds_chk.next();
      } //while chk
      qds_chk.saveChanges();
      qds_chk.close();
      qds_list.saveChanges();
      qds_list.close();
      // For a 1920 x 1080 screen, height is 972, so the list dialog is placed at (230, 116) with
      // size 768 x 874.
      Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
      int width=scr_dim.width;
      int height=scr_dim.height*90 / 100;
      JDialog bon_templat = new def_bongah_list(null, "inee", true, "temp_list");
      bon_templat.setLocation(width*12/100,height*12/100);
      bon_templat.setSize(width*40/100,height*90 / 100);
      bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      bon_templat.setTitle("");
      bon_templat.setVisible(true);
      bon_templat=null;
      pub_var.stmt_data.execute("drop table  temp_list ");
    }  catch (Exception e) {
      JOptionPane.showMessageDialog(null,e.getMessage());
      try {
        pub_var.stmt_data.execute("drop table  temp_list ");
      } catch (Exception ee) {}
    }
  }
} //class
