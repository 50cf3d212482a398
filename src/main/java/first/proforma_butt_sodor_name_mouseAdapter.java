/*
 * Handles a click that produces a bank request letter as a .docx file and records the currency
 * conversion on the form's rows. The click first asks for a target title through a get_string
 * dialog, using the shared pub_var.temp_str both to seed the text and to read it back. A non-blank
 * answer is copied into the bank or nima field, whichever is selected. It then lays out the page
 * and paragraphs with Apache POI, writes the file, tries to open it in a locally installed
 * WINWORD.EXE, and writes amount, title and status 4 into every row of owner.queryDataSet1.
 * Failures are reported in message dialogs, not thrown.
 */
package first;

import date_tools.get_string;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.TextAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STOnOff;

import variables.pub_var;

class proforma_butt_sodor_name_mouseAdapter
    extends MouseAdapter
    {
      /**
       * Form whose dataset, radio buttons and text fields are both read and updated by the click.
       */
      private final proforma owner;

      proforma_butt_sodor_name_mouseAdapter(proforma proforma1)
      {
          owner = proforma1;
      }

      public void mouseClicked(MouseEvent e)
      { 
          // Seeds the shared string with the row's current title so the dialog can start from it;
          // the same static field carries the edited answer back.
          pub_var.temp_str  =  owner.queryDataSet1.getString("namebank_noe_pol");

          JDialog jd = new get_string(null,"تبدیل "+owner.txt_noe_pol.getText().trim()+" "+"به",true);
          jd.setSize(300,100);
          int x = Toolkit.getDefaultToolkit().getScreenSize().width-500;
          int y = 200;
          jd.setLocation(x,y);
          jd.setVisible(true);
          // Whatever is left in pub_var.temp_str once setVisible returns is taken as the new
          // title.
          String sar_titr = pub_var.temp_str;

          // A blank answer leaves both text fields unchanged, so the letter falls back to the
          // value already shown in the selected field.
          if ( sar_titr.trim().length()  != 0 )
              {
                  if ( owner.banki.isSelected()  )
                      owner.txt_pole_bank.setText(sar_titr.trim());
                  if ( owner.nimai.isSelected()  )
                      owner.txt_pole_nima.setText(sar_titr.trim());
              }
          // The title saved to the rows later comes from the selected field, not straight from the
          // dialog. If neither button is selected it stays the untrimmed dialog text; nimai is
          // checked last, so it wins if both are selected.
          if ( owner.banki.isSelected()  )
              sar_titr = owner.txt_pole_bank.getText();
          if ( owner.nimai.isSelected()  )
              sar_titr = owner.txt_pole_nima.getText();

          // Clears the shared static string so this answer is not seen by the next dialog that
          // reads it.
          pub_var.temp_str = "";
          FileOutputStream fos = null;
          
          try
              {
                 // A relative name, so the file lands in the process working directory;
                 // FileOutputStream truncates any earlier letter for the same code.
                 String fileName = "G" + owner.last_cod + ".docx";
                 String sx = ""; 

                 /* create a blank document */
                 File file = new File(fileName);
                 fos = new FileOutputStream(file.getAbsolutePath());
                 XWPFDocument doc = new XWPFDocument();

                 /* set section properties such as page dimensions and margins */
                 CTSectPr   sectPr   = doc.getDocument().getBody().getSectPr( );
                 // A new XWPFDocument may have no section properties yet, so each element is
                 // created only when missing before its values are set.
                 if (sectPr == null)
                     {
                        sectPr = doc.getDocument().getBody().addNewSectPr();
                     } 
                 CTPageSz   pageSize = sectPr.getPgSz();
                 if (pageSize == null)
                     {
                        pageSize = sectPr.addNewPgSz() ;
                     } 
                 pageSize = sectPr.getPgSz();
                 // Page size is in twentieths of a point: 8400 gives 8400/1440 ≈ 5.83 inches wide
                 // and 11900 gives ≈ 8.26 inches high.
                 pageSize.setW(BigInteger.valueOf(8400));
                 pageSize.setH(BigInteger.valueOf(11900));
                 CTPageMar  pageMar  = sectPr.getPgMar();
                 if (pageMar == null)
                     {
                        pageMar = sectPr.addNewPgMar() ;
                     } 
                 // The top margin of 2200 (≈ 1.53 inches) leaves room above the text; the other
                 // margins of 360 are each 0.25 inch.
                 pageMar.setTop(BigInteger.valueOf(2200));
                 pageMar.setLeft(BigInteger.valueOf(360));
                 pageMar.setRight(BigInteger.valueOf(360));
                 pageMar.setBottom(BigInteger.valueOf(360));
                 pageMar.setFooter(BigInteger.valueOf(360));
                 pageMar.setHeader(BigInteger.valueOf(360));
                 pageMar.setGutter(BigInteger.valueOf(0));

           XWPFParagraph tempParagraph1 = doc.createParagraph();
           tempParagraph1.setAlignment(ParagraphAlignment.CENTER);
           CTP ctp = tempParagraph1.getCTP();
           CTPPr ctppr;
           if ((ctppr = ctp.getPPr()) == null) {
              ctppr = ctp.addNewPPr();
           }
           // Turns on right-to-left direction for the heading so the Persian text is laid out in
           // reading order; every paragraph below repeats this pattern on its own CTPPr.
           ctppr.addNewBidi().setVal(STOnOff.ON);
           XWPFRun tempRun1 = tempParagraph1.createRun();
           tempRun1.setFontSize(20);
           sx = "بسمه تعالی";
           tempRun1.setText(sx);

           XWPFParagraph tempParagraph2 = doc.createParagraph();
           tempParagraph2.setAlignment(ParagraphAlignment.LEFT);
           ctp = tempParagraph2.getCTP();
           if ((ctppr = ctp.getPPr()) == null) {
              ctppr = ctp.addNewPPr();
           }
           // Only the date paragraph has bidi switched off, which keeps its digits and separators
           // in left-to-right order.
           ctppr.addNewBidi().setVal(STOnOff.OFF);
           XWPFRun tempRun2 = tempParagraph2.createRun();
           tempRun2.setFontSize(15);
           // The date text is whatever pub_var.substr returns for pub_var.date_roz with bounds 1
           // and 10.
           sx = pub_var.substr(pub_var.date_roz,1,10);
           tempRun2.setText(sx);
           
           XWPFParagraph tempParagraph3 = doc.createParagraph();
           tempParagraph3.setAlignment(ParagraphAlignment.LEFT);
           ctp = tempParagraph3.getCTP();
           if ((ctppr = ctp.getPPr()) == null) {
              ctppr = ctp.addNewPPr();
           }
           ctppr.addNewBidi().setVal(STOnOff.ON);
           XWPFRun tempRun3 = tempParagraph3.createRun();
           tempRun3.setFontSize(15);
           // Addressee line built from the bank name and branch columns of the current dataset
           // row.
           sx = "ریاست محترم بانک "+  owner.queryDataSet1.getString("sabtsefaresh_bank_name") + " شعبه" + " " + owner.queryDataSet1.getString("sabtsefaresh_shobe");
           tempRun3.setText(sx);
           
           XWPFParagraph tempParagraph4 = doc.createParagraph();
           tempParagraph4.setAlignment(ParagraphAlignment.LEFT);
           ctp = tempParagraph4.getCTP();
           if ((ctppr = ctp.getPPr()) == null) {
              ctppr = ctp.addNewPPr();
           }
           ctppr.addNewBidi().setVal(STOnOff.ON);
           XWPFRun tempRun4 = tempParagraph4.createRun();
           tempRun4.setFontSize(15);
           // Subject line; both columns are trimmed, so getString must return non-null values here
           // or the NullPointerException goes to the outer catch and no letter is written.
           sx = "موضوع : ثبت سفارش " + owner.queryDataSet1.getString("moin_name").trim() + " به شماره " + owner.queryDataSet1.getString("sabtsefaresh_seltetor_no").trim() ; 
           tempRun4.setText(sx);

          // Paragraph with an empty run, used only as a blank spacer line; it gets no bidi
          // setting.
          XWPFParagraph tempParagraphx = doc.createParagraph();
          tempParagraphx.setAlignment(ParagraphAlignment.LEFT);
          XWPFRun tempRunx = tempParagraphx.createRun();
          tempRunx.setFontSize(15);
          sx = "";
          tempRunx.setText(sx);
           
           XWPFParagraph tempParagraph5 = doc.createParagraph();
           tempParagraph5.setAlignment(ParagraphAlignment.LEFT);
           // First-line indent of 500 twentieths of a point, about 0.35 inch.
           tempParagraph5.setIndentationFirstLine(500);
           ctp = tempParagraph5.getCTP();
           if ((ctppr = ctp.getPPr()) == null) {
              ctppr = ctp.addNewPPr();
           }
           ctppr.addNewBidi().setVal(STOnOff.ON);
           tempParagraph5.setVerticalAlignment(TextAlignment.CENTER);
           XWPFRun tempRun5 = tempParagraph5.createRun();
           tempRun5.setFontSize(15);
           String sxx = "";
           // The closing clause depends on the selected button. If neither is selected, sxx stays
           // empty and the sentence ends right after its last fixed words.
           if ( owner.banki.isSelected()  ) 
               sxx = owner.txt_pole_bank.getText().trim() + " " + "اصل و کارمزد در پرتال بانک مرکزی و به صورت بانکی ثبت نمائید"+ " ، ";
           if ( owner.nimai.isSelected()  )
               sxx = owner.txt_pole_nima.getText().trim()+"  " + "در پرتال بانک مرکزی و به صورت نیمایی ثبت نمایید" + " ، ";
           // Main body: the amount from in_mab and the currency from txt_noe_pol, followed by the
           // clause chosen above.
           sx = "با سلام ، احترامـاً با توجه به درخواست این شرکت مبنی بر تخصیص گواهی منشا ارز پروفرمای ثبت سفارش فوق الذکر به مبلغ "+" " +owner.in_mab.getText().trim()+"  "+owner.txt_noe_pol.getText().trim()+"  " +"را پس از تبدیل به"+"  " + sxx;
           tempRun5.setText(sx);
           
           // Reuses the spacer variables for a second blank line before the closing text.
           tempParagraphx = doc.createParagraph();
           tempParagraphx.setAlignment(ParagraphAlignment.LEFT);
           tempRunx = tempParagraphx.createRun();
           tempRunx.setFontSize(15);
           sx = "";
           tempRunx.setText(sx);
           
           XWPFParagraph tempParagraph7 = doc.createParagraph();
           tempParagraph7.setAlignment(ParagraphAlignment.LEFT);
           ctp = tempParagraph7.getCTP();
           if ((ctppr = ctp.getPPr()) == null) {
              ctppr = ctp.addNewPPr();
           }
           ctppr.addNewBidi().setVal(STOnOff.ON);
           XWPFRun tempRun7 = tempParagraph7.createRun();
           tempRun7.setFontSize(15);
           sx = "قبلا از همکاری شما تقدیر و تشکر میگردد" ;
           tempRun7.setText(sx);
           
           XWPFParagraph tempParagraph8 = doc.createParagraph();
           tempParagraph8.setAlignment(ParagraphAlignment.RIGHT);
           ctp = tempParagraph8.getCTP();
           if ((ctppr = ctp.getPPr()) == null) {
              ctppr = ctp.addNewPPr();
           }
           ctppr.addNewBidi().setVal(STOnOff.ON);
           XWPFRun tempRun8 = tempParagraph8.createRun();
           tempRun8.setFontSize(15);
           sx = "با تشکر       ";
           tempRun8.setText(sx);
           
           XWPFParagraph tempParagraph9 = doc.createParagraph();
           tempParagraph9.setAlignment(ParagraphAlignment.RIGHT);
           ctp = tempParagraph9.getCTP();
           if ((ctppr = ctp.getPPr()) == null) {
              ctppr = ctp.addNewPPr();
           }
           ctppr.addNewBidi().setVal(STOnOff.ON);
           XWPFRun tempRun9 = tempParagraph9.createRun();
           tempRun9.setFontSize(15);
           sx = "گروه بازرگانی نمونه";
           tempRun9.setText(sx );
           
           // fos is closed here after a successful write, or in the catch below on failure.
           doc.write(fos);

                 // The stream is closed before the launch below, so the file is complete on disk
                 // before another process opens it.
                 fos.close();

                 String wordPadExecutable = "";
                 
                 File storeFile1a = new File("C:/Program Files (x86)/Microsoft Office/Office14/WINWORD.EXE");
                 File storeFile1b = new File("C:/Program Files (x86)/Microsoft Office/root/Office16/WINWORD.EXE");
                 File storeFile1c = new File("C:/Program Files (x86)/Microsoft Office/root/Office19/WINWORD.EXE");
                 File storeFile1d = new File("C:/Program Files/Microsoft Office/Office16/WINWORD.EXE");
                 File storeFile1e = new File("C:/Program Files/Microsoft Office/Office19/WINWORD.EXE");

                 // The first three paths form an else-if chain, but the checks at 250 and 255 run
                 // regardless. The final preference is Office19 under Program Files, then Office16
                 // under Program Files, then the first match among the x86 paths.
                 if (storeFile1a.exists())
                     {
                         wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/Office14/WINWORD.EXE";
                     }
                 else if (storeFile1b.exists())
                     {
                         wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office16/WINWORD.EXE";
                     } 
                 else if (storeFile1c.exists())
                     {
                         wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office19/WINWORD.EXE";
                     }
                 
                 if (storeFile1d.exists())
                     {
                         wordPadExecutable = "C:/Program Files/Microsoft Office/Office16/WINWORD.EXE";
                     }
                 
                 if (storeFile1e.exists())
                     {
                         wordPadExecutable = "C:/Program Files/Microsoft Office/Office19/WINWORD.EXE";
                     }

                 // The child process inherits this working directory, so the relative fileName
                 // resolves to the file just written.
                 ProcessBuilder pb = new ProcessBuilder(wordPadExecutable, fileName);
                 try
                 {
                     // A launch failure is swallowed and the code still goes on to update the
                     // rows.
                     pb.start();
                 }
                 catch (java.io.IOException ex) {
                 }
 
                 try
                 {
                     // Walks every row of the dataset, not only the current one, giving each the
                     // same amount, title and status.
                     owner.queryDataSet1.first();
                     while (owner.queryDataSet1.inBounds())
                         {
                         // The in_mab text passes through pub_var.remove_kama before the
                         // BigDecimal is built. Text that still is not a plain number throws
                         // NumberFormatException, which is shown with the " -A " suffix; by then
                         // the letter is already written.
                         owner.queryDataSet1.setBigDecimal("namebank_mablagh",new BigDecimal(pub_var.remove_kama(owner.in_mab.getText().trim()).trim()));
                         owner.queryDataSet1.setString("namebank_noe_pol",sar_titr.trim());
                         // Status 4 is at least 3, so rows updated here pass the vaz check in the
                         // currency allocation click handler.
                         owner.queryDataSet1.setInt("vaz",4);
                         owner.queryDataSet1.next();
                         }
                     // Persists all edited rows in one call, then moves the cursor back to the
                     // first row for the form.
                     owner.queryDataSet1.saveChanges();
                     owner.queryDataSet1.first();
                 }
                 catch (Exception exx)
                     {
                     JOptionPane.showMessageDialog(null,exx.getMessage()+" -A ");
                     }
              } 
          catch (Exception ee) 
              {
                 // Closes the stream only if it was opened before the failure; an error from that
                 // close is ignored so the original message is the one shown.
                 if (fos != null)
                     try { fos.close(); } catch (IOException ce) { }
                 JOptionPane.showMessageDialog(null,ee.getMessage());
              }   

      }

    }
