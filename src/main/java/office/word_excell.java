/*
 * Exports a QueryDataSet into a new .xlsx sheet under a PNG picture and a title cell, while a wait
 * dialog shows which row is being written. createExclFile stores its arguments in public static
 * fields, so they persist after the call. pic_col is not a parameter and stays 3, and it places
 * both the picture and the title. Every column value is written as text, and the first dataset row
 * gets the filled style. createDocFile separately writes a fixed two-paragraph .docx, and main
 * runs only that.
 */
package office;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.please_wait;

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

public class word_excell {

    public static XSSFRow row;
    public static Cell cell;
    public static XSSFWorkbook workbook;
    public static XSSFSheet SpreadShit_1;
    public static QueryDataSet qds_data;
    public static String titl_string = " ";
    /**
     * Sheet row index where the title cell goes. Data starts two rows below it.
     */
    public static int titl_line_num = 11;
    /**
     * Appended directly to the user.dir path, so it must begin with a separator.
     */
    public static String titl_picture = "/images/1.png";
    public static int pic_row = 0;
    /**
     * Column of the picture's top-left corner and also of the title cell.
     */
    public static int pic_col = 3;

    /**
     * Creates or overwrites fileName with fixed text at font size 20. Only the first paragraph is
     * right-aligned, and the full path is printed to stdout on success.
     */
    public static void createDocFile(String fileName) {

        try {

            File file = new File(fileName);
            FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
            XWPFDocument doc = new XWPFDocument();
            XWPFParagraph tempParagraph1 = doc.createParagraph();
            tempParagraph1.setAlignment(ParagraphAlignment.RIGHT);
            XWPFRun tempRun1 = tempParagraph1.createRun();
            tempRun1.setFontSize(20);
            tempRun1.setText("This is a Paragraph\n another kwjhr kwjhed kwjhdkwjehdkwjehdkjwhiekd");
            XWPFParagraph tempParagraph2 = doc.createParagraph();
            XWPFRun tempRun2 = tempParagraph2.createRun();
            tempRun2.setFontSize(20);
            tempRun2.setText("Second paragraph\n another");
            doc.write(fos);
            fos.close();
            System.out.println(file.getAbsolutePath() + " created successfully!");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void createExclFile(String fileName, QueryDataSet qds_in, String titl, int titl_row, 
            String titl_pic, int pic_r) {
        // Repainting through getGraphics forces the dialog to draw on the calling thread before
        // the long export runs. The same call after each title change keeps the row counter
        // visible.
        JDialog jde = new please_wait(null, "لطفا صبر کنید", false);
        jde.setVisible(true);
        jde.update(jde.getGraphics());
        try {
            qds_data = qds_in;
            titl_string = titl;
            titl_line_num = titl_row;
            titl_picture = titl_pic;
            pic_row = pic_r;

            workbook = new XSSFWorkbook();
            XSSFSheet SpreadShit_1 = workbook.createSheet(" لیست درخواستی ");
            // One 5000-unit width, about 19 characters, is set for every dataset column.
            for (int rc = 0; rc < qds_data.getColumnCount(); rc++) {
                SpreadShit_1.setColumnWidth(rc, 5000);
            }
            SpreadShit_1.setDisplayRowColHeadings(true);
            CellStyle style1 = workbook.createCellStyle();
            style1.setAlignment(CellStyle.ALIGN_CENTER);
            style1.setWrapText(false);
            style1.setBorderTop(CellStyle.BORDER_THIN);
            style1.setBorderBottom(CellStyle.BORDER_THIN);
            style1.setBorderLeft(CellStyle.BORDER_THIN);
            style1.setBorderRight(CellStyle.BORDER_THIN);
            // Unlike style1, this style has a fill but no borders, and only the first dataset row
            // uses it.
            CellStyle style2 = workbook.createCellStyle();
            style2.setAlignment(CellStyle.ALIGN_CENTER);
            style2.setFillPattern(CellStyle.SOLID_FOREGROUND);
            style2.setFillForegroundColor((short) 11);
            style2.setFillBackgroundColor((short) 11);

            // If the picture file is missing, the exception jumps to the catch. The wait dialog is
            // closed there and no workbook is written.
            InputStream inputStream = new FileInputStream(System.getProperties().getProperty("user.dir").trim() + titl_picture);
            byte[] bytes = IOUtils.toByteArray(inputStream);
            int pictureIdx = workbook.addPicture(bytes, Workbook.PICTURE_TYPE_PNG);
            inputStream.close();
            CreationHelper helper = workbook.getCreationHelper();
            Drawing drawing = SpreadShit_1.createDrawingPatriarch();
            ClientAnchor anchor = helper.createClientAnchor();
//set top-left corner of the picture,
//subsequent call of Picture#resize() will operate relative to it
            anchor.setRow1(pic_row);
            anchor.setCol1(pic_col);
            Picture pict = drawing.createPicture(anchor, pictureIdx);
            //auto-size picture relative to its top-left corner
            pict.resize();
            // For example, with titl_line_num 11 the title goes in row 11, row 12 stays empty, and
            // data starts at row 13.
            int rowid = titl_line_num;
            boolean start_row = true;
            row = SpreadShit_1.createRow(rowid++);
            cell = row.createCell(pic_col);
            cell.setCellValue(titl_string);
            cell.setCellStyle(style1);
            rowid++;
            // The loop ends when next() moves past the last row and inBounds() turns false. An
            // empty dataset writes only the title and the picture.
            for (qds_data.first(); qds_data.inBounds(); rowid++) {
                row = SpreadShit_1.createRow(rowid);
                int cellid = 0;
                jde.setTitle(" Excell row = " + rowid);
                jde.update(jde.getGraphics());
                for (int c = 0; c < qds_data.getColumnCount(); c++) {
                    cell = row.createCell(cellid++);
                    // getString is used for every column, so numbers and dates land as text cells.
                    cell.setCellValue(qds_data.getString(c));
                    if (start_row) {
                        cell.setCellStyle(style2);
                    } else {
                        cell.setCellStyle(style1);
                    }
                }
                if (start_row) {
                    start_row = false;
                }
                qds_data.next();
            }
            // The dialog is closed before the file write, so a write failure reaches the catch,
            // which disposes it again.
            jde.dispose();
            FileOutputStream out = new FileOutputStream(new File(fileName));
            workbook.write(out);
            out.close();
            JOptionPane.showMessageDialog(null, pub_var.source_path + "/*.xlsx written successfully");
        } catch (Exception e) {
            jde.dispose();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void main(String[] args) {
        // Writes the sample .docx to a fixed path and does not use the Excel export.
        createDocFile("d:/bank.docx");
    }
}
