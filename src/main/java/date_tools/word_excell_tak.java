/*
 * Writes Office files with Apache POI. createDocFile writes a fixed two-paragraph, right-aligned
 * Word document. createExclFile keeps the given QueryDataSet in qds_data and copies its other
 * arguments into the static fields, then builds a single sheet holding a PNG from the working
 * directory, a caption cell with the given title, and every dataset row below it. A please_wait
 * dialog shows progress until the file is saved or an exception is reported in a message box.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

import variables.pub_var;

public class word_excell_tak
{

  public static XSSFRow row ;
  public static  Cell cell;
  public static XSSFWorkbook workbook;
  public static XSSFSheet SpreadShit_1;
  /**
   * Keeps the dataset from the last createExclFile call after it returns.
   */
  public static QueryDataSet qds_data;

  public static  String titl_string = " ";
  public static  int titl_line_num = 11;
  public static  String titl_picture = "/images/1.png";
  public static  int pic_row = 0;
  /**
   * pic_col has no parameter and sets both the picture's left column and the caption cell's
   * column.
   */
  public static  int pic_col = 3;

 public  static void createDocFile(String fileName)   {
    try {
      File file = new File(fileName);

      FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
      XWPFDocument doc = new XWPFDocument();
      XWPFParagraph tempParagraph = doc.createParagraph();
      tempParagraph.setAlignment(ParagraphAlignment.RIGHT);
     XWPFRun tempRun = tempParagraph.createRun();
     tempRun.setFontSize(20);
     tempRun.setText("This is a Paragraph\n another kwjhr kwjhed kwjhdkwjehdkwjehdkjwhiekd");
     tempParagraph =  doc.createParagraph();
     tempRun = tempParagraph.createRun();
     tempRun.setFontSize(20);
     tempRun.setText("Second paragraph\n another");
              // Unlike the writes in createExclFile, this write is not in a try/finally block.
              doc.write(fos);
     
      fos.close();
      System.out.println(file.getAbsolutePath() + " created successfully!");
         }
    catch(Exception e){JOptionPane.showMessageDialog(null, e.getMessage());}
          }
           
         public  static void createExclFile(String fileName,QueryDataSet qds_in,String titl,int titl_row,String titl_pic,int pic_r)
                                      {
  
  // The non-modal dialog lets execution continue; update(getGraphics()) forces a repaint while the
  // work runs on the calling thread.
  JDialog jde = new please_wait(null,"لطفا صبر کنید",false);
  jde.setVisible(true);
  jde.update(jde.getGraphics());
  jde.update(jde.getGraphics());
  jde.setTitle("Start ...");
  jde.update(jde.getGraphics());
    try
    {
     qds_data = qds_in;
     titl_string = titl;
     titl_line_num = titl_row;
     titl_picture = titl_pic;
     pic_row = pic_r;
     workbook = new XSSFWorkbook();
     XSSFSheet SpreadShit_1 = null;
     XSSFSheet SpreadShit_2 = null;
     SpreadShit_1 = workbook.createSheet("  شیت  ");
     jde.update(jde.getGraphics());
     jde.setTitle("make row a ...");
     jde.update(jde.getGraphics());
    // Widens one column per dataset row, to 5000 units of 1/256 character, about 19.5 characters;
    // e.g. 4 rows widen columns 0 to 3.
    for (int rc = 0 ; rc < qds_data.rowCount(); rc++)
    { 
                  jde.setTitle("row_id  = "+rc);
                  SpreadShit_1.setColumnWidth(rc,5000);
            }
     
        SpreadShit_1.setDisplayRowColHeadings(true);
        CellStyle style1 = workbook.createCellStyle();
        style1.setAlignment(CellStyle.ALIGN_CENTER);
        style1.setWrapText(false);
        style1.setBorderTop(CellStyle.BORDER_THIN);
        style1.setBorderBottom(CellStyle.BORDER_THIN);
        style1.setBorderLeft(CellStyle.BORDER_THIN);
        style1.setBorderRight(CellStyle.BORDER_THIN);
        
        // style2, a solid bright-green fill, marks only the first dataset row; style1's thin
        // borders mark the caption and every later row.
        CellStyle style2 = workbook.createCellStyle();
        style2.setAlignment(CellStyle.ALIGN_CENTER);
        style2.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style2.setFillForegroundColor(IndexedColors.BRIGHT_GREEN.getIndex());
        style2.setFillBackgroundColor(IndexedColors.BRIGHT_GREEN.getIndex());
        
         // titl_picture is appended directly to user.dir, so it must start with a separator; the
         // bytes are always registered as PNG.
         InputStream inputStream = new FileInputStream(System.getProperties().getProperty("user.dir").trim() + titl_picture);
         byte[] bytes = IOUtils.toByteArray(inputStream);
         int pictureIdx = workbook.addPicture(bytes,Workbook.PICTURE_TYPE_PNG);
         inputStream.close();
         CreationHelper helper = workbook.getCreationHelper();

         Drawing drawing = SpreadShit_1.createDrawingPatriarch();
         ClientAnchor anchor = helper.createClientAnchor();
         anchor.setRow1(pic_row);
         anchor.setCol1(pic_col);
         Picture pict = drawing.createPicture(anchor, pictureIdx);
         pict.resize();

         int rowid = titl_line_num;

         boolean start_row  = true;
         // The caption goes to row titl_row at column pic_col; the second increment leaves one
         // empty row, so titl_row 11 starts data at row 13.
         row = SpreadShit_1.createRow(rowid++);
         cell = row.createCell(pic_col);
         cell.setCellValue(titl_string);
         cell.setCellStyle(style1); rowid++;
         // Every dataset row becomes a sheet row, with dataset column c written as text into cell
         // c.
         qds_data.first();
         while (qds_data.inBounds())
         {
         jde.update(jde.getGraphics());
         jde.setTitle("row_id  A ="+rowid);
         jde.update(jde.getGraphics());
            row = SpreadShit_1.createRow(rowid++);
            int cellid = 0;
            for (int c = 0; c < qds_data.getColumnCount(); c++)
            {
              cell = row.createCell(cellid++);
              cell.setCellValue( qds_data.getString(c));
               if(start_row) {cell.setCellStyle(style2);}
                        else {cell.setCellStyle(style1);}
            }
            if(start_row) {start_row = false;}
            qds_data.next();
         }

           jde.update(jde.getGraphics());jde.setTitle("Write Excell ");jde.update(jde.getGraphics());
           FileOutputStream out = new FileOutputStream(new File(fileName));
           workbook.write(out);
           out.close();
           JOptionPane.showMessageDialog(null, pub_var.source_path+"/*.xlsx"+" written successfully");
           // showMessageDialog blocks until dismissed, so the wait dialog stays open behind the
           // message box until then.
           jde.dispose();
      }
      catch(Exception e){jde.dispose(); JOptionPane.showMessageDialog(null, e.getMessage());}
   }

 public static void main(String[] args) 
 {
    
   // Writes the sample Word document to a fixed path.
   createDocFile("d:/bank.docx");
   
   
   
 }
}
