/*
 * Writes a header-only spreadsheet and imports its rows into a dataset. ExclFile first ensures the
 * file exists, since create_Empty_Excell_File writes a one-sheet workbook with a five-column
 * header only when no file is there. It then opens the file in a locally installed Excel, loads
 * the workbook and, after the user confirms, copies each data row into the given QueryDataSet by
 * position. The static row, cell and workbook fields are shared by both methods and replaced on
 * each call, and vfact carries the fact number stamped on rows added during the import.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.def_sanad_fact_check_no;
import date_tools.if_chap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import variables.pub_var;

public class read_personel {
    /**
     * Scratch objects reused by both methods; each call replaces them, so they hold only the last
     * workbook, row and cell touched.
     */
    public static XSSFRow row;
    public static Cell   cell;
    public static XSSFWorkbook workbook;
    public static XSSFSheet SpreadShit_1;
    /**
     * Supplies a row_id for each dataset row added during an import.
     */
    public static def_sanad_fact_check_no def = new def_sanad_fact_check_no() ;
    public static int tkol=0;
    /**
     * Set from the fact argument at the start of ExclFile and written to factno of each row it
     * adds.
     */
    public static int vfact=0;

    /**
     * Does nothing when the file already exists, so a sheet edited earlier is kept and reopened.
     * Otherwise it builds a workbook whose only sheet holds row 0 with the five column titles that
     * ExclFile reads back in the same order, and writes it to fileName. Any failure is shown in a
     * message box and not rethrown, so ExclFile carries on.
     */
    public static void create_Empty_Excell_File(String fileName) {
        try {
             File y_n = new File(fileName);
             if (! y_n.exists()){
                 workbook = new XSSFWorkbook();
                 XSSFSheet SpreadShit_1 = workbook.createSheet(" ");
                 SpreadShit_1.setDisplayRowColHeadings(true);
                 CellStyle style1 = workbook.createCellStyle();
                 style1.setAlignment((short) 2);
                 style1.setWrapText(false);
                 style1.setBorderTop((short) 1);
                 style1.setBorderBottom((short) 1);
                 style1.setBorderLeft((short) 1);
                 style1.setBorderRight((short) 1);
                 // Header style: borders on all four sides plus a solid fill.
                 CellStyle style2 = workbook.createCellStyle();
                 style2.setAlignment((short) 2);
                 style2.setFillPattern((short) 1);
                 style2.setFillForegroundColor((short) 11);
                 style2.setFillBackgroundColor((short) 11);
                 style2.setBorderTop((short) 1);
                 style2.setBorderBottom((short) 1);
                 style2.setBorderLeft((short) 1);
                 style2.setBorderRight((short) 1);
                 // header row
                 row = SpreadShit_1.createRow(0);
                 int cellid=0;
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
                 // Widths are in POI's units of 1/256 of a character, so the first column is twice
                 // as wide as each of the other four.
                 SpreadShit_1.setColumnWidth(0,10000);
                 SpreadShit_1.setColumnWidth(1,5000);
                 SpreadShit_1.setColumnWidth(2,5000);
                 SpreadShit_1.setColumnWidth(3,5000);
                 SpreadShit_1.setColumnWidth(4,5000);
                 FileOutputStream out = new FileOutputStream(new File(fileName));
                 workbook.write(out);
                 out.close();
             }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        } 
    }    
    
    
    /**
     * kol and fact are stamped only on dataset rows this method has to add; existing rows keep
     * their own. qds must be open, because sheet rows are written into it from its first record
     * onward.
     */
    public static void ExclFile(QueryDataSet qds , String fileName , int kol , int fact ) {
        tkol = kol;
        vfact =fact;
        create_Empty_Excell_File(fileName);
        String wordPadExecutable ="";
            final File storeFile1a = new File("C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE");
            final File storeFile1b = new File("C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE");
            final File storeFile1c = new File("C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE");
            final File storeFile1d = new File("C:/Program Files/Microsoft Office/Office16/EXCEL.EXE");
            final File storeFile1e = new File("C:/Program Files/Microsoft Office/Office19/EXCEL.EXE");
            // Later checks override earlier ones, so the Program Files Office19 path wins when
            // several are installed; with none found the path stays empty, start fails and
            // the user is told.
            if(storeFile1a.exists()){
                wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
            }else	if(storeFile1b.exists()){
                wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
            }else	if(storeFile1c.exists()){
                wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
            }
            if(storeFile1d.exists()){
                wordPadExecutable = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
            }
            if(storeFile1e.exists()){
                wordPadExecutable = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
            }
            
                
            // start() does not wait for Excel to exit; the method goes straight on to read the
            // file from disk, and the import below still runs even when start throws.
            ProcessBuilder pb = new ProcessBuilder(wordPadExecutable,fileName);
                 try {
                       pb.start();
                     } 
                 catch (IOException ex)
                 {
                     JOptionPane.showMessageDialog(null, ex.getMessage());
                 }        
        FileInputStream infile = null;
        try {
                 int rowid=1;
                 // The workbook is loaded from disk here, before the confirmation dialog is shown,
                 // so the data copied is what the file held at this moment.
                 infile = new FileInputStream(new File(fileName));
                 workbook = new XSSFWorkbook(infile);
                 XSSFSheet SpreadShit = workbook.getSheetAt(0);
                 // The dialog is modal and blocks until closed; pub_var.answer is read afterwards
                 // to decide whether to import.
                 JDialog Conf_dlg = new if_chap( null , "Invalid" 
                         , " اقلام فایل اکسل به جدول ذیل منتقل گردد ؟ "
                         , true , (pub_var.Scr_Size.width- 300 ) /2 , 230);
                 Conf_dlg.setVisible(true);
                 if (pub_var.answer){ 
                     // count the sheet rows (header included), then drop the header
                     rowid=0;
                     // Counting stops at the first missing row, so a blank row in the middle ends
                     // the import there. Example: rows 0 to 3 present and row 4 absent leaves
                     // rowid at 4, which becomes 3 data rows after the decrement.
                     while ((row = SpreadShit.getRow(rowid)) != null)
                        {
                            rowid++;
                        }
                     rowid--;
                     // Pads qds with new rows until it has one per data row. Each new row gets a
                     // row_id from def, the kol argument, vfact and a "." name. A dataset that
                     // already has as many rows or more is left as is, and its extra rows are not
                     // touched by the copy.
                     if (qds.rowCount()<rowid){
                         while (qds.rowCount()<rowid){
                             qds.insertRow(false);
                             qds.setInt("row_id",def.def_proform());
                             qds.setInt("kol",kol);
                             qds.setInt("factno",vfact);
                             qds.setString("name",".");                            
                         }
                     }
                     // Sheet rows are matched to dataset rows by position from the first record,
                     // not by any key.
                     qds.first();
                     rowid=1;
                     while ((row = SpreadShit.getRow(rowid)) != null)
                        {
                            // A cell of type 1 is read as a string; any other type goes through
                            // getNumericCellValue, so a number 12 is stored as the text 12.0.
                            if  (row.getCell(0)!=null)
                                if  (row.getCell(0).getCellType()==1)
                                    qds.setString("name",row.getCell(0).getStringCellValue());
                                else
                                    qds.setString("name",row.getCell(0).getNumericCellValue()+"");
                            if  (row.getCell(1)!=null)
                                if  (row.getCell(1).getCellType()==1)
                                    qds.setString("pattern",row.getCell(1).getStringCellValue());
                                else
                                    qds.setString("pattern",row.getCell(1).getNumericCellValue()+"");
                            // Each numeric column goes from the double's string form through
                            // pub_var.remove_kama into a BigDecimal. A missing cell leaves that
                            // field with whatever value the dataset row already held.
                            if (row.getCell(2)!=null) qds.setBigDecimal("vazn",new java.math.BigDecimal(pub_var.remove_kama(row.getCell(2).getNumericCellValue()+"")));
                            if (row.getCell(3)!=null) qds.setBigDecimal("tedad",new java.math.BigDecimal(pub_var.remove_kama(row.getCell(3).getNumericCellValue()+"")));
                            if (row.getCell(4)!=null) qds.setBigDecimal("mablagh",new java.math.BigDecimal(pub_var.remove_kama(row.getCell(4).getNumericCellValue()+"")));                    
                            // fi is set only when tedad's integer part is nonzero, so a tedad of
                            // 0.5 leaves fi unchanged. The division keeps mablagh's scale and
                            // rounds up: a mablagh of 100.0 (scale 1) divided by 3 gives 33.4.
                            if (row.getCell(3)!=null && row.getCell(4)!=null && qds.getBigDecimal("tedad").intValue()!=0){
                                qds.setBigDecimal("fi",qds.getBigDecimal("mablagh").divide(qds.getBigDecimal("tedad"),java.math.BigDecimal.ROUND_CEILING));
                            }
                            rowid++;
                            // Moves to the next dataset row; the padding above gives qds at least
                            // as many rows as the sheet has data rows.
                            qds.next();
                        }                    
                 }
                 infile.close();
            } catch (Exception e) {
            // On failure the input is closed and the error text shown. Nothing is rethrown, so
            // fields already set stay in qds.
            if (infile != null) try { infile.close(); } catch (IOException ex) { }
            JOptionPane.showMessageDialog(null, e.getMessage());
            }            
    }
    
    public static void main(String[] args) {

    }
}
