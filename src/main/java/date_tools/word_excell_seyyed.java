/*
 * Writes Office files with Apache POI. createDocFile writes a fixed two-paragraph, right-aligned
 * Word document. createExclFile shows a please_wait dialog, then fills two sheets from two
 * QueryDataSets: a PNG from the working directory is anchored on the first sheet, a caption row is
 * placed at titl_row, and every dataset row follows below it, the first in a green fill and the
 * rest with thin borders. The parameters are first copied into the public static fields, so those
 * fields keep the last call's values after it returns.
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

public class word_excell_seyyed
{

  /**
   * Shared by every cell write in createExclFile; each new row or cell replaces the previous one
   * here.
   */
  public static XSSFRow row ;
  public static  Cell cell;
  public static XSSFWorkbook workbook;
  public static XSSFSheet SpreadShit_1;

  public static  String titl_string = " ";
  /**
   * Defaults only; createExclFile overwrites titl_string, titl_line_num, titl_picture and pic_row
   * from its arguments before reading them.
   */
  public static  int titl_line_num = 11;
  public static  String titl_picture = "/images/1.png";
  public static  int pic_row = 0;
  /**
   * No parameter sets pic_col, so it fixes both the picture's left column and the caption cell's
   * column.
   */
  public static  int pic_col = 3;

 public  static void createDocFile(String fileName)   {
    try {
      File file = new File(fileName);

      FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
      // The stream is closed in finally even when writing fails; the exception then reaches the
      // outer catch and is shown in a message box.
      try {
      XWPFDocument doc = new XWPFDocument();
      XWPFParagraph tempParagraph = doc.createParagraph();
      tempParagraph.setAlignment(ParagraphAlignment.RIGHT);
     XWPFRun tempRun = tempParagraph.createRun();
     tempRun.setFontSize(20);
     tempRun.setText("This is a Paragraph\n another ");
     tempParagraph =  doc.createParagraph();
     tempRun = tempParagraph.createRun();
     tempRun.setFontSize(20);
     tempRun.setText("Second paragraph\n another");
              doc.write(fos);
      } finally {
      fos.close();
      }
      System.out.println(file.getAbsolutePath() + " created successfully!");
         }
    catch(Exception e){JOptionPane.showMessageDialog(null, e.getMessage());}
          }
           
         public  static void createExclFile(String fileName,QueryDataSet qds_head,
              QueryDataSet qds_body,String titl,int titl_row,String titl_pic,int pic_r){
  
   // The dialog is non-modal, so execution continues; update(getGraphics()) forces an immediate
   // repaint, because while the work below runs on the calling thread the dialog would not
   // otherwise be redrawn before it finishes.
   JDialog jde = new please_wait(null,"لطفا صبر کنید",false);
   jde.setVisible(true);
   jde.update(jde.getGraphics());
   jde.update(jde.getGraphics());
   jde.setTitle("Start ...");
   jde.update(jde.getGraphics());
    try
    {
     titl_string = titl;
     titl_line_num = titl_row;
     titl_picture = titl_pic;
     pic_row = pic_r;
     workbook = new XSSFWorkbook();
     XSSFSheet SpreadShit_1 = null;
     XSSFSheet SpreadShit_2 = null;
     SpreadShit_1 = workbook.createSheet(" پروفرما ");
     SpreadShit_2 = workbook.createSheet(" کالاها ");
     jde.update(jde.getGraphics());
     jde.setTitle(" Define Column Width = ");
     jde.update(jde.getGraphics());
    // Widens one column per dataset row, not per column, to 5000 units of 1/256 character, about
    // 19.5 characters; e.g. 3 head rows widen columns 0, 1 and 2.
    for (int rc = 0 ; rc < qds_head.rowCount(); rc++)
    { 
                SpreadShit_1.setColumnWidth(rc,5000);
                  jde.setTitle(" Define Sheet A Width  = "+rc);
                  jde.update(jde.getGraphics());
            }
     jde.setTitle(" Define Column Width Body");
     jde.update(jde.getGraphics());
        for (int rc = 0 ; rc < qds_body.rowCount(); rc++)
            { 
                   SpreadShit_2.setColumnWidth(rc,5000);
                  jde.setTitle(" Define Sheet B Width  = "+rc);
                  jde.update(jde.getGraphics());
            }

        SpreadShit_1.setDisplayRowColHeadings(true);
        SpreadShit_2.setDisplayRowColHeadings(true);
        // style1, centred with thin borders on all four sides, is used for the caption and for
        // every data row after the first.
        CellStyle style1 = workbook.createCellStyle();
        style1.setAlignment(CellStyle.ALIGN_CENTER);
        style1.setWrapText(false);
        style1.setBorderTop(CellStyle.BORDER_THIN);
        style1.setBorderBottom(CellStyle.BORDER_THIN);
        style1.setBorderLeft(CellStyle.BORDER_THIN);
        style1.setBorderRight(CellStyle.BORDER_THIN);
        
        // style2, a centred solid bright-green fill, is applied only to the first row written from
        // each dataset.
        CellStyle style2 = workbook.createCellStyle();
        style2.setAlignment(CellStyle.ALIGN_CENTER);
        style2.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style2.setFillForegroundColor(IndexedColors.BRIGHT_GREEN.getIndex());
        style2.setFillBackgroundColor(IndexedColors.BRIGHT_GREEN.getIndex());
        
         // The path is user.dir, trimmed, with titl_picture appended directly, so titl_pic must
         // begin with a separator, as "/images/1.png" does; the bytes are always registered as
         // PNG.
         InputStream inputStream = new FileInputStream(System.getProperties().getProperty("user.dir").trim() + titl_picture);
         byte[] bytes = IOUtils.toByteArray(inputStream);
         int pictureIdx = workbook.addPicture(bytes,Workbook.PICTURE_TYPE_PNG);
         inputStream.close();
         CreationHelper helper = workbook.getCreationHelper();

         Drawing drawing = SpreadShit_1.createDrawingPatriarch();
         ClientAnchor anchor = helper.createClientAnchor();
         anchor.setRow1(pic_row);
         anchor.setCol1(pic_col);
         Picture pict1 = drawing.createPicture(anchor, pictureIdx);
         // resize() sizes the picture to its own dimensions, starting from the anchor's top-left
         // cell.
         pict1.resize();

         int rowid = titl_line_num;

         boolean start_row  = true;
         // rowid is incremented twice, so one blank row follows the caption; e.g. titl_row 11 puts
         // the caption in row 11, leaves row 12 empty and starts data at row 13.
         row = SpreadShit_1.createRow(rowid++);
         cell = row.createCell(pic_col);
         cell.setCellValue("پروفرم");
         cell.setCellStyle(style1); rowid++;
         // first() plus inBounds()/next() walks every row; dataset column c is written as text to
         // cell c of the new sheet row.
         qds_head.first();
         while (qds_head.inBounds())
         {
         jde.update(jde.getGraphics());
         jde.setTitle("Insert Sheet A ="+rowid);
         jde.update(jde.getGraphics());
            row = SpreadShit_1.createRow(rowid++);
            int cellid = 0;
            for (int c = 0; c < qds_head.getColumnCount(); c++)
            {
              cell = row.createCell(cellid++);
              cell.setCellValue( qds_head.getString(c));
               if(start_row) {cell.setCellStyle(style2);}
                        else {cell.setCellStyle(style1);}
            }
            if(start_row) {start_row = false;}
            qds_head.next();
         }

         // The second sheet repeats the same layout from the same starting row, with start_row
         // reset so its first dataset row is also green.
         rowid = titl_line_num;
         start_row  = true;
         row = SpreadShit_2.createRow(rowid++);
         cell = row.createCell(pic_col);
         cell.setCellValue("کالاها");
         cell.setCellStyle(style1); rowid++;
         qds_body.first();
         while (qds_body.inBounds())
         {
           jde.update(jde.getGraphics());
           jde.setTitle("Insert Sheet B ="+rowid);
           jde.update(jde.getGraphics());
           row = SpreadShit_2.createRow(rowid++);
           int cellid = 0;
           for (int c = 0; c < qds_body.getColumnCount(); c++)
           {
             cell = row.createCell(cellid++);
             cell.setCellValue( qds_body.getString(c));
               if(start_row) {cell.setCellStyle(style2);}
                        else {cell.setCellStyle(style1);}
           }
            if(start_row) {start_row = false;}
            qds_body.next();
         } 
           jde.update(jde.getGraphics());
           jde.setTitle("Save Excell File");
           jde.update(jde.getGraphics());
           // The file is written only after both sheets are complete; any exception before this
           // point leaves no file.
           FileOutputStream out = new FileOutputStream(new File(fileName));
           try {
           workbook.write(out);
           } finally {
           out.close();
           }
           // The wait dialog is disposed before the success box appears, whereas the catch below
           // disposes it on any failure.
           jde.dispose();
           JOptionPane.showMessageDialog(null, fileName+" written successfully");
      }
      catch(Exception e){jde.dispose(); JOptionPane.showMessageDialog(null, e.getMessage());}
   }

 public static void main(String[] args) 
 {
    
   // Writes the sample Word document to a fixed path.
   createDocFile("d:/bank.docx");
   
    
 }
}
