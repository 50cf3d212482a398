/*
 * Exports rows of an account ledger data set to a spreadsheet and opens it. show_excell recreates
 * the scratch table temp_daftar so that qds_new has twelve VARCHAR columns, then fills it with a
 * header row, one row per source entry with credit and debit amounts, a blank row and a totals
 * row. The data set goes to word_excell.createExclFile, which writes daftar_x.xlsx under
 * pub_var.source_path; show_file launches an installed EXCEL.EXE on it, and the scratch table is
 * dropped afterwards.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import office.word_excell;

import variables.pub_var;

/**
 * Holds no fields; each call depends only on its arguments and the shared pub_var statement and
 * path.
 */
public class show_excell_daftar{
  
    /**
     * Declared void, so this is a method named like the class rather than a constructor; the
     * object must be created before calling it.
     */
    public void show_excell(QueryDataSet qds,String sartitr,String cod){
        // Modeless wait dialog, painted directly with update so it shows while the loop below
        // occupies the calling thread.
        JDialog jde=new please_wait(null,"لطفا صبر کنید",false);
        jde.setVisible(true);
        jde.update(jde.getGraphics());
        // Default-locale number format with grouping and at most three fraction digits, for
        // example 15000 as "15,000".
        NumberFormat nf=NumberFormat.getInstance();
        try{
        // A missing table makes the drop fail; the exception is ignored so the create can follow.
        pub_var.stmt_data.execute("drop table temp_daftar");
        }catch (Exception ex){
        }
        try{
        // A create failure is only reported; execution continues regardless.
        pub_var.stmt_data.execute("create table temp_daftar(d1 VARCHAR(200) , d2  VARCHAR(200) ,d3 VARCHAR(200) , d4 VARCHAR(200) ,d5 VARCHAR(200) ,d6 VARCHAR(200) ,d7 VARCHAR(200) ,d8 VARCHAR(200) ,d9 VARCHAR(200) ,d10 VARCHAR(200) ,d11 VARCHAR(200),d12 VARCHAR(200) )");
        }catch(Exception ex) {
        JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        QueryDataSet qds_new=new QueryDataSet();
        // The select over the new table gives qds_new the columns d1 to d12.
        pub_var.query(qds_new, "select  *  from temp_daftar ");
        qds_new.open();
        qds_new.setRowId("d1", true);
        // Header row; only d1 to d9 get titles and the columns d10 to d12 are never filled
        // anywhere in this method.
        qds_new.insertRow(false);
        qds_new.setString("d1"," بستانکار ");
        qds_new.setString("d2"," بدهکار ");
        qds_new.setString("d3"," تیک ");
        qds_new.setString("d4"," شرح ");
        qds_new.setString("d5"," تاریخ ");
        qds_new.setString("d6"," شماره سند ");
        qds_new.setString("d7","کد حساب");
         qds_new.setString("d8"," نام حساب ");
         qds_new.setString("d9","ردیف");
        // Row number written to d9 and shown as the dialog title, starting at 1.
        int trad=1;
        // Credit and debit totals, both starting at zero.
        BigDecimal tbes=BigDecimal.ZERO;
        BigDecimal tbed=BigDecimal.ZERO;
        qds.first();
        // Copies from the first source row until the cursor runs past the end; with no rows the
        // totals row shows 0 and 0.
        while (qds.inBounds()){
            jde.update(jde.getGraphics());
            jde.setTitle(trad+"");
            jde.update(jde.getGraphics());
            qds_new.insertRow(false);
            // A null amount becomes an empty cell instead of a formatted number.
            qds_new.setString("d1", qds.getBigDecimal("mab_bes") == null ? "" : nf.format(qds.getBigDecimal("mab_bes")));
            qds_new.setString("d2", qds.getBigDecimal("mab_bed") == null ? "" : nf.format(qds.getBigDecimal("mab_bed")));
            qds_new.setString("d3", qds.getString("tike"));
            qds_new.setString("d4", qds.getString("sharh"));
            qds_new.setString("d5", qds.getString("tarykh"));
            // Document number written as plain integer text with no grouping.
            qds_new.setString("d6", qds.getInt("sanadno")+"");
            qds_new.setString("d7", qds.getString("hesabno"));
            qds_new.setString("d8", qds.getString("hes_name"));
            qds_new.setString("d9", trad++ +"");
            // Null amounts are skipped in the sums; credits 100, null and 50 give tbes 150 while
            // the cells read "100", "" and "50".
            if (qds.getBigDecimal("mab_bes") != null) tbes=tbes.add(qds.getBigDecimal("mab_bes"));
            if (qds.getBigDecimal("mab_bed") != null) tbed=tbed.add(qds.getBigDecimal("mab_bed"));
            qds.next();
        }
        // an empty separator row, then the totals row
        qds_new.insertRow(false);
       // Totals row: credit and debit sums under their own columns, spaces elsewhere and a label
       // in d9.
       qds_new.insertRow(false);
       qds_new.setString("d1", nf.format(tbes));
       qds_new.setString("d2", nf.format(tbed));
       qds_new.setString("d3", " ");
       qds_new.setString("d4", " ");
       qds_new.setString("d5", " ");
       qds_new.setString("d6", " ");
       qds_new.setString("d7", " ");
       qds_new.setString("d8", " ");
       qds_new.setString("d9", "جمع");
              
       // Returns the cursor to the header row before the export.
       qds_new.first();
jde.dispose();
    new word_excell();
            
// Fixed output name under pub_var.source_path, with the caller's title sartitr.
word_excell.createExclFile(pub_var.source_path+"/daftar_x.xlsx",qds_new,sartitr,11,"/images/1.png",0);
qds_new.close();
            
// Starts the viewer on the file just written.
show_file(pub_var.source_path+"/daftar_x.xlsx");
try{
        // Drops the scratch table right after the launch, since show_file does not wait for the
        // viewer; errors here are ignored.
        pub_var.stmt_data.execute("drop table temp_daftar");
        }catch (Exception ex){
        } 
        
    }
    // opens the file with Excel; the last existing install path in the list wins
    private void show_file(String fileName){
        // Remains empty when no listed path exists, in which case the start attempt below fails
        // and the error message is shown.
        String 
                wordPadExecutable = "",x86Office12 = "C:/Program Files (x86)/Microsoft Office/Office12/EXCEL.EXE",
                x86Office14 = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE",
                x86Office15 = "C:/Program Files (x86)/Microsoft Office/Office15/EXCEL.EXE",
                x86Office16 = "C:/Program Files (x86)/Microsoft Office/Office16/EXCEL.EXE",
                x86Office19 = "C:/Program Files (x86)/Microsoft Office/Office19/EXCEL.EXE",
                x86RootOffice12 = "C:/Program Files (x86)/Microsoft Office/root/Office12/EXCEL.EXE",
                x86RootOffice14="C:/Program Files (x86)/Microsoft Office/root/Office14/EXCEL.EXE",
                x86RootOffice15="C:/Program Files (x86)/Microsoft Office/root/Office15/EXCEL.EXE",
                x86RootOffice16="C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE",
                x86RootOffice19="C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE",
                office12 = "C:/Program Files/Microsoft Office/Office12/EXCEL.EXE",
                office14 = "C:/Program Files/Microsoft Office/Office14/EXCEL.EXE",
                office15 = "C:/Program Files/Microsoft Office/Office15/EXCEL.EXE",
                office16 = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE",
                office19 = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE",
                rootOffice12 = "C:/Program Files/Microsoft Office/root/Office12/EXCEL.EXE",
                rootOffice14 = "C:/Program Files/Microsoft Office/root/Office14/EXCEL.EXE",
                rootOffice15 = "C:/Program Files/Microsoft Office/root/Office15/EXCEL.EXE",
                rootOffice16 = "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE",
                rootOffice19 = "C:/Program Files/Microsoft Office/root/Office19/EXCEL.EXE";
        
        
        // Path descriptors only; existence is tested in the checks that follow.
        File x86Office12File = new File(x86Office12);
        File x86Office14File = new File(x86Office14);
        File x86Office15File = new File(x86Office15);
        File x86Office16File = new File(x86Office16);
        File x86Office19File = new File(x86Office19);
        File x86RootOffice12File = new File(x86RootOffice12);
        File x86RootOffice14File = new File(x86RootOffice14);
        File x86RootOffice15File = new File(x86RootOffice15);
        File x86RootOffice16File = new File(x86RootOffice16);
        File x86RootOffice19File = new File(x86RootOffice19);
        File office12File = new File(office12);
        File office14File = new File(office14);
        File office15File = new File(office15);
        File office16File = new File(office16);
        File office19File = new File(office19);
        File rootOffice12File = new File(rootOffice12);
        File rootOffice14File = new File(rootOffice14);
        File rootOffice15File = new File(rootOffice15);
        File rootOffice16File = new File(rootOffice16);
        File rootOffice19File = new File(rootOffice19);
        
        // A later existing path replaces an earlier one, so the 64-bit root Office19 location,
        // checked last, wins over every other.
        if (x86Office12File.exists())
            wordPadExecutable = x86Office12;
        if (x86Office14File.exists())
            wordPadExecutable = x86Office14;
        if (x86Office15File.exists())
            wordPadExecutable = x86Office15;
        if (x86Office16File.exists())
            wordPadExecutable = x86Office16;
        if (x86Office19File.exists())
            wordPadExecutable = x86Office19;
        if (x86RootOffice12File.exists())
            wordPadExecutable = x86RootOffice12;
        if (x86RootOffice14File.exists())
            wordPadExecutable = x86RootOffice14;
        if (x86RootOffice15File.exists())
            wordPadExecutable = x86RootOffice15;
        if (x86RootOffice16File.exists())
            wordPadExecutable = x86RootOffice16;
        if (x86RootOffice19File.exists())
            wordPadExecutable = x86RootOffice19;
        if (office12File.exists())
            wordPadExecutable = office12;
        if (office14File.exists())
            wordPadExecutable = office14;
        if (office15File.exists())
            wordPadExecutable = office15;
        if (office16File.exists())
            wordPadExecutable = office16;
        if (office19File.exists())
            wordPadExecutable = office19;
        if (rootOffice12File.exists())
            wordPadExecutable = rootOffice12;
        if (rootOffice14File.exists())
            wordPadExecutable = rootOffice14;
        if (rootOffice15File.exists())
            wordPadExecutable = rootOffice15;
        if (rootOffice16File.exists())
            wordPadExecutable = rootOffice16;
        if (rootOffice19File.exists())
            wordPadExecutable = rootOffice19;
        // Program path and file name are separate arguments, so a file path containing spaces
        // stays one argument.
        ProcessBuilder pb = new ProcessBuilder(
                wordPadExecutable, fileName);
        try {
            // The process is started without waiting for it; an IOException is shown in a message.
            pb.start();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        
        
    }        
}
