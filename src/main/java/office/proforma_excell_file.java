/*
 * Builds an .xlsx template with a five-column header row, opens it in Excel, and copies the
 * sheet's rows back into a QueryDataSet once the user confirms in a dialog. ExclFile drives the
 * whole flow. It writes the template only when the file does not exist yet, starts Excel without
 * waiting for it, and reads the file as it is on disk after the confirmation dialog returns. The
 * public static fields row, cell and workbook are scratch state that both methods overwrite. vfact
 * holds the invoice number stamped onto every dataset row the import adds.
 */
package office;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.def_sanad_fact_check_no;
import date_tools.if_chap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import variables.pub_var;

public class proforma_excell_file {

    public static XSSFRow row;
    public static Cell cell;
    public static XSSFWorkbook workbook;
    public static XSSFSheet SpreadShit_1;
    /**
     * Source of the row_id value given to each dataset row the import adds.
     */
    public static def_sanad_fact_check_no def = new def_sanad_fact_check_no();
    public static int tkol = 0;
    /**
     * Set from the fact argument on each ExclFile call and written to the factno column of every
     * added row.
     */
    public static int vfact = 0;

    /**
     * Leaves an existing file untouched, so a sheet the user already filled is reused rather than
     * reset. Failures are shown in a message dialog and are not rethrown.
     */
    public static void create_Empty_Excell_File(String fileName) {
        try {
            File y_n = new File(fileName);
            if (!y_n.exists()) {
                workbook = new XSSFWorkbook();
                XSSFSheet SpreadShit_1 = workbook.createSheet(" ");
                SpreadShit_1.setDisplayRowColHeadings(true);
                CellStyle style1 = workbook.createCellStyle();
                style1.setAlignment(CellStyle.ALIGN_CENTER);
                style1.setWrapText(false);
                style1.setBorderTop(CellStyle.BORDER_THIN);
                style1.setBorderBottom(CellStyle.BORDER_THIN);
                style1.setBorderLeft(CellStyle.BORDER_THIN);
                style1.setBorderRight(CellStyle.BORDER_THIN);
                CellStyle style2 = workbook.createCellStyle();
                style2.setAlignment(CellStyle.ALIGN_CENTER);
                style2.setFillPattern(CellStyle.SOLID_FOREGROUND);
                // Fill colour index 11 is applied only to the header cells.
                style2.setFillForegroundColor((short) 11);
                style2.setFillBackgroundColor((short) 11);
                style2.setBorderTop(CellStyle.BORDER_THIN);
                style2.setBorderBottom(CellStyle.BORDER_THIN);
                style2.setBorderLeft(CellStyle.BORDER_THIN);
                style2.setBorderRight(CellStyle.BORDER_THIN);
                // The header goes in row 0, which the import skips. The heading order must match
                // the cell indices read there: 0 name, 1 pattern, 2 vazn, 3 tedad, 4 mablagh.
                row = SpreadShit_1.createRow(0);
                int cellid = 0;
                cell = row.createCell(cellid++);
                cell.setCellValue("description/size");
                cell.setCellStyle(style2);
                cell = row.createCell(cellid++);
                cell.setCellValue("pattern");
                cell.setCellStyle(style2);
                cell = row.createCell(cellid++);
                cell.setCellValue("وزن");
                cell.setCellStyle(style2);
                cell = row.createCell(cellid++);
                cell.setCellValue("تعداد");
                cell.setCellStyle(style2);
                cell = row.createCell(cellid++);
                cell.setCellValue("مبلغ");
                cell.setCellStyle(style2);
                // Widths are in 1/256ths of a character, so 10000 gives the description column
                // about 39 characters and 5000 about 19.
                SpreadShit_1.setColumnWidth(0, 10000);
                SpreadShit_1.setColumnWidth(1, 5000);
                SpreadShit_1.setColumnWidth(2, 5000);
                SpreadShit_1.setColumnWidth(3, 5000);
                SpreadShit_1.setColumnWidth(4, 5000);
                FileOutputStream out = new FileOutputStream(new File(fileName));
                workbook.write(out);
                out.close();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void ExclFile(QueryDataSet qds, String fileName, int kol, int fact) {
        tkol = kol;
        vfact = fact;
        create_Empty_Excell_File(fileName);
        String wordPadExecutable = "";
        File storeFile1a = new File("C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE");
        File storeFile1b = new File("C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE");
        File storeFile1c = new File("C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE");
        File storeFile1d = new File("C:/Program Files/Microsoft Office/Office16/EXCEL.EXE");
        File storeFile1e = new File("C:/Program Files/Microsoft Office/Office19/EXCEL.EXE");
        // The first three paths are checked in turn, but the last two are separate ifs and
        // override any earlier match. When several installs exist, Office19 under Program Files
        // wins, then Office16 there, then the first match among the x86 paths.
        if (storeFile1a.exists()) {
            wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
        } else if (storeFile1b.exists()) {
            wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
        } else if (storeFile1c.exists()) {
            wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
        }
        if (storeFile1d.exists()) {
            wordPadExecutable = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
        }
        if (storeFile1e.exists()) {
            wordPadExecutable = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
        }
        // If no path matched the command is empty. Any IOException from the launch is shown, and
        // the import still goes ahead.
        ProcessBuilder pb = new ProcessBuilder(wordPadExecutable, fileName);
        try {
            pb.start();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        FileInputStream infile = null;
        try {
            int rowid = 1;
            infile = new FileInputStream(new File(fileName));
            workbook = new XSSFWorkbook(infile);
            XSSFSheet SpreadShit = workbook.getSheetAt(0);
            
            JDialog Conf_dlg = new if_chap(null, "Invalid", 
                    " اقلام فایل اکسل به جدول ذیل منتقل گردد ؟ ", true,(pub_var.Scr_Size.width -300) /2, 230);
            Conf_dlg.setVisible(true);
            if(pub_var.answer){
                // count the data rows below the header row
                for (rowid = 0; (row = SpreadShit.getRow(rowid)) != null; rowid++);
                rowid--;
                // Dataset rows are added only until there is one per sheet row. Existing rows are
                // overwritten from the first one onward, and surplus dataset rows stay as they
                // were. Each new row gets kol, vfact and a "." name as a placeholder until the
                // copy loop fills it.
                if(qds.rowCount() < rowid)
                    while(qds.rowCount() < rowid){
                        qds.insertRow(false);
                        qds.setInt("row_id", def.def_proform());
                        qds.setInt("kol", kol);
                        qds.setInt("factno", vfact);
                        qds.setString("name",".") ;
                    }
                // Sheet row 1 pairs with the first dataset row, and each later sheet row with the
                // row that next() moves to.
                qds.first();
                for (rowid = 1; (row = SpreadShit.getRow(rowid)) != null; rowid++) {
                    // Any cell that is not a string is read as a number, so 12 is stored as the
                    // text "12.0".
                    if (row.getCell(0) != null)
                        if (row.getCell(0).getCellType() == Cell.CELL_TYPE_STRING)
                            qds.setString("name", row.getCell(0).getStringCellValue());
                        else qds.setString("name", row.getCell(0).getNumericCellValue()+"");
                    if (row.getCell(1) != null)
                        if (row.getCell(1).getCellType() == Cell.CELL_TYPE_STRING)
                            qds.setString("pattern", row.getCell(1).getStringCellValue());
                        else qds.setString("pattern",
                                row.getCell(1).getNumericCellValue()+"");
                    // Columns 2 to 4 are always read as numbers. A text cell there throws, the
                    // catch below reports it, and the import stops with earlier rows already
                    // written.
                    if (row.getCell(2) != null)
                        qds.setBigDecimal("vazn", new BigDecimal(pub_var.remove_kama(row.getCell(2).getNumericCellValue()+"")));
                    if (row.getCell(3) != null)
                        qds.setBigDecimal("tedad", new BigDecimal(pub_var.remove_kama(row.getCell(3).getNumericCellValue()+"")));
                    if (row.getCell(4) != null)
                        qds.setBigDecimal("mablagh", new BigDecimal(pub_var.remove_kama(row.getCell(4).getNumericCellValue()+"")));
                    // fi is mablagh divided by tedad, rounded up at mablagh's scale. For example,
                    // 1000.0 / 3.0 gives 333.4. It is skipped when tedad's integer part is 0,
                    // which also covers values such as 0.5.
                    if (row.getCell(3) != null && row.getCell(4) != null && qds.getBigDecimal("tedad").intValue() != 0) 
                        qds.setBigDecimal("fi",qds.getBigDecimal("mablagh").divide(qds.getBigDecimal("tedad"), BigDecimal.ROUND_CEILING));
                    qds.next();
                }
            }
            infile.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        } finally {
            try { if (infile != null) infile.close(); } catch (IOException ex) { }
        }
    }
    public static void main(String[] args) {
    }
    
    

}
