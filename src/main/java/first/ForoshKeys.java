/*
 * Turns function and navigation keys on the forosh table into actions on owner.queryDataSet1, the
 * form's fields and forosh rows written through pub_var.stmt_data. Some keys are rewritten rather
 * than handled: with send_f2 set, or for F1 and plain Enter, the event's key code becomes F2, and
 * Delete becomes Enter, so later processing of the same event sees the new code. Saved-invoice
 * actions take the number from owner.vfactno. Dialogs report back through pub_var fields such as
 * answer, temp_str, temp_int and tasvie_shod, which are read after setVisible returns.
 */
package first;

import date_tools.def_bongah_liste;
import date_tools.if_chap;
import date_tools.peigam;
import date_tools.please_wait;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import teltevia.chap_forosh;
import teltevia.chap_forosh_seyyed;
import teltevia.chap_sopery;

import variables.pub_var;

class ForoshKeys extends KeyAdapter
{
  /**
   * Form whose dataset, fields and methods every case below reads or changes; it is set once in
   * the constructor.
   */
  private forosh  owner;

  ForoshKeys(forosh f)
 {super();owner=f;}

  public void keyTyped(KeyEvent e)
 {

 }

  /**
   * The send_f2 rewrite runs first, so the switch below already sees F2. Each case then either
   * consumes the event, replacing the table's own handling, or lets it pass on.
   */
  public void keyPressed(KeyEvent e)
 {

  // after an F2 request, any key other than navigation/edit keys is treated as F2
  if(owner.send_f2)
  {
    // Cleared before the check so the rewrite applies to the next key press only.
    owner.send_f2=false;
    if(e.getKeyCode()!=KeyEvent.VK_UP && e.getKeyCode()!=KeyEvent.VK_DOWN && e.getKeyCode()!=KeyEvent.VK_LEFT && e.getKeyCode()!=KeyEvent.VK_RIGHT &&
       e.getKeyCode()!=KeyEvent.VK_INSERT && e.getKeyCode()!=KeyEvent.VK_DELETE && e.getKeyCode()!=KeyEvent.VK_ESCAPE && e.getKeyCode()!=KeyEvent.VK_F5)
    {
      // Arrows, Insert, Delete, Escape and F5 keep their meaning; any other key, e.g. a letter,
      // continues as F2. F2 has no case in this switch, so it reaches later handling unchanged.
      e.setKeyCode(KeyEvent.VK_F2);
    }

  }

  switch(e.getKeyCode())
  {
    // The page keys call prior() or next() once per row, line_per_page times, and consume the
    // event so the table does not scroll as well. A zero or negative line_per_page moves nothing.
    case KeyEvent.VK_PAGE_UP:e.consume();
                             for(int j=1;j<=owner.line_per_page;j++)
                             {
                              owner.queryDataSet1.prior();
                             }
                             break;
    case KeyEvent.VK_PAGE_DOWN:e.consume();
                               for(int j=1;j<=owner.line_per_page;j++)
                               {
                                owner.queryDataSet1.next();
                               }
                               break;
    // Home and End act only when the dataset has rows; End calls next() until it returns false,
    // leaving the cursor on the last row.
    case KeyEvent.VK_HOME:e.consume();
                          if(owner.queryDataSet1.getRowCount()>=1)
                          {
                           owner.queryDataSet1.first();
                          }
                          break;
    case KeyEvent.VK_END:e.consume();
                         if(owner.queryDataSet1.getRowCount()>=1)
                         {
                          while(owner.queryDataSet1.next());
                         }
                         break;
    // Space is swallowed so it has no effect in the table.
    case KeyEvent.VK_SPACE:e.consume();
                           break;
    // getRow() is compared with getRowCount()-1, so on the last row (e.g. row 4 of 5) Down is
    // consumed and does not reach the table's own handling.
    case KeyEvent.VK_DOWN: if(owner.queryDataSet1.getRow()==owner.queryDataSet1.getRowCount()-1)
                           {
                             e.consume();
                           }
                           break;
    // Escape leaves through exit_proc with 0, whereas the F11 delete path passes -1.
    case KeyEvent.VK_ESCAPE:owner.exit_proc(0);
                            break;
    // F4 needs a saved invoice number. sabt_barname(1, number) is called, and the text it leaves
    // in pub_var.temp_str becomes the carried quantity shown in txt_haml.
    case KeyEvent.VK_F4: e.consume();
                         if(owner.vfactno.getText().trim().length()!=0)
                         {
                          owner.sabt_barname(1,Integer.valueOf(owner.vfactno.getText().trim()));
                          owner.txt_haml.setText(pub_var.temp_str);
                          BigDecimal shod=BigDecimal.ZERO;
                          BigDecimal nashod=BigDecimal.ZERO;
                          if(owner.txt_haml.getText().trim().length()!=0)
                          {
                           shod=new BigDecimal(pub_var.remove_kama(owner.txt_haml.getText().trim()));
                          }
                          // The not-carried amount is the invoice total minus the carried amount:
                          // a total of 1,200 and carried 1,000 store haml_shod 1000 and haml_nash
                          // 200. An empty txt_haml counts as zero carried.
                          nashod=new BigDecimal(pub_var.remove_kama(owner.tot_ted.getText().trim())).add(shod.negate());
                          try
                          {
                           // The two columns are written by separate statements. A failure shows
                           // the driver's message, and the quantity check below still runs.
                           pub_var.stmt_data.execute(new StringBuffer().append("update forosh set haml_shod=").append(shod)
                                                                       .append("  where factno=")
                                                                       .append(new Integer(owner.vfactno.getText().trim()).intValue()).toString());
                           pub_var.stmt_data.execute(new StringBuffer().append("update forosh set haml_nash=").append(nashod)
                                                                       .append("  where factno=")
                                                                       .append(new Integer(owner.vfactno.getText().trim()).intValue()).toString());
                          }
                          catch(Exception r)
                          {
                           JOptionPane.showMessageDialog(null,r.getMessage());
                          }
                          // Separators are removed so both strings parse as BigDecimal; an empty
                          // temp_str skips the check.
                          String s1=pub_var.remove_kama(owner.tot_ted.getText().trim()).trim();
                          String s2=pub_var.remove_kama(pub_var.temp_str.trim()).trim();
                          // carried quantity larger than the invoice total: correct the last row's quantity
                          if(s2.length()!=0 && new BigDecimal(s1).compareTo(new BigDecimal(s2))<0)
                          {
                           JOptionPane.showMessageDialog(null,"\u062c\u0645\u0639 \u062d\u0645\u0644 \u0634\u062f\u0647 \u0628\u0632\u0631\u06af\u062a\u0631 \u0627\u0632 \u062c\u0645\u0639 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0645\u06cc\u0628\u0627\u0634\u062f \u0644\u0630\u0627 \u0633\u062a\u0648\u0646 \u062a\u0639\u062f\u0627\u062f \u0627\u0635\u0644\u0627\u062d \u0645\u06cc\u06af\u0631\u062f\u062f ");
                           owner.queryDataSet1.last();
                           // Adds carried minus total to the last row's tedad, then calls
                           // set_tah_jam. For example, a total of 1,000 and carried 1,200 raise
                           // the last row by 200.
                           owner.queryDataSet1.setBigDecimal("tedad",owner.queryDataSet1.getBigDecimal("tedad")
                                                             .add(new BigDecimal(pub_var.remove_kama(owner.txt_haml.getText().trim()))
                                                             .add(new BigDecimal(pub_var.remove_kama(owner.tot_ted.getText().trim())).negate())));
                           owner.set_tah_jam();
                          }
                         }
                         else
                         {
                          // Without an invoice number nothing is written; only a message is shown.
                          JOptionPane.showMessageDialog(null," \u0642\u0628\u0644 \u0627\u0632 \u062b\u0628\u062a \u0641\u0627\u06a9\u062a\u0648\u0631 \u0627\u0645\u06a9\u0627\u0646 \u062b\u0628\u062a \u0628\u0627\u0631\u0646\u0627\u0645\u0647 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f");
                         }
                         break;
    // F7 is consumed and does nothing else here.
    case KeyEvent.VK_F7: //F7
                             e.consume();
                             break;
    case KeyEvent.VK_F9: //F9
                            e.consume();
                            // F9 jumps straight to txt_darsad_takhfif, skipping the fields that F5
                            // walks through.
                            owner.txt_darsad_takhfif.setBackground(Color.white);
                            owner.txt_darsad_takhfif.requestFocus(true);
                            break;
    case KeyEvent.VK_F5:
                         e.consume();
                         // Users with limit 2 and sub_limit 4 are refused. The break inside the if
                         // ends the switch after focus moves to txt_darsad_takhfif.
                         if(pub_var.limit==2 && pub_var.sub_limit==4)
                         {
                          JOptionPane.showMessageDialog(null,"امکان پذیر نیست");
                          owner.txt_darsad_takhfif.setBackground(Color.white);
                          owner.txt_darsad_takhfif.requestFocus(true);
                          break;
                         }
                         else
                         {
                          boolean ok=true;
                          // This applies only to an unsaved invoice with a txt_darsad_avarez
                          // value. The dialog's result is read from pub_var.answer, and a no
                          // zeroes both avarez fields; san_date_table becomes 100 either way.
                          if(owner.vfactno.getText().trim().length()==0)
                          {
                            if(owner.txt_darsad_avarez.getText().trim().length()!=0)
                            {
                             JDialog Conf_dlg;
                             Conf_dlg = new if_chap(null, "Invalid", "ایا ارزش افزوده محاسبه گردد  ؟", true , (pub_var.Scr_Size.width - 300) / 2, 230);
                             Conf_dlg.setVisible(true);
                             if(!pub_var.answer)
                             {
                             owner.txt_darsad_avarez.setText("0");
                             owner.txt_avarez.setText("0");
                             }
                             owner.san_date_table=100;
                            }
                          }
                          if(owner.vfactno.getText().trim().length()!=0 )
                          {
                           // A last_for of 0 disables the lock. Otherwise invoice numbers up to
                           // and including last_for are refused: with last_for 150, invoice 150 is
                           // blocked and 151 goes on.
                           if(owner.last_for!=0)
                           {
                            int cur_fact=new Integer(owner.vfactno.getText().trim()).intValue();
                            if(cur_fact<=owner.last_for)
                            {
                             JOptionPane.showMessageDialog(null,
                                       "این فاکتور لاک شده لذا قابل ثبت مجدد نمیباشد");

                             ok=false;
                            }
                           }
                          }

                          if(ok)
                          {
                           // When allowed, focus moves to txt_haml_tavasot. From there Enter walks
                           // through txt_barbari, txt_maghsad, txt_ojrat, txt_megdar_kasri,
                           // txt_kasri and txt_darsad_takhfif through the other Forosh*Keys
                           // listeners.
                           owner.txt_haml_tavasot.setBackground(Color.WHITE);
                           owner.txt_haml_tavasot.requestFocus(true);
                          }
                         }
                         break;

    case KeyEvent.VK_F6:
                            e.consume();
                            // noe_printer 1 prints through chap_sopery with no question. Any other
                            // value asks first: yes prints queryDataSet1 with chap_forosh_seyyed,
                            // no with chap_forosh, and the question dialog is disposed afterwards.
                            if(pub_var.noe_printer==1)
                            new chap_sopery(null,"",true,owner.queryDataSet1);
                            else
                            {
                            JDialog Conf_dlg;
                            Conf_dlg = new if_chap(null, "Invalid", "با فرمول عوارض چاپ گردد  ؟", true , (pub_var.Scr_Size.width - 300) / 2, 230);
                            Conf_dlg.setVisible(true);
                              if(pub_var.answer)
                              new chap_forosh_seyyed(null,"",true,owner.queryDataSet1,1);
                              else
                              new chap_forosh(null,"",true,owner.queryDataSet1,1);
                            Conf_dlg.dispose();
                            }
                             break;
    case KeyEvent.VK_F10:
                            e.consume();
                            // F10 is consumed and handed to owner.show_dafater.
                            owner.show_dafater();
                            break;
    case KeyEvent.VK_F11:
                            {
                             // F11 is not consumed. On a yes answer, pub_var gets temp_int -1 and
                             // the invoice number in temp_str before exit_proc(-1) runs, so both
                             // are set while it runs.
                             JDialog Conf_dlg=new peigam(null,"Invalid","\u0622\u064a\u0627 \u0645\u0627\u064a\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0627\u064a\u0646 \u0633\u0646\u062f \u0645\u064a\u0628\u0627\u0634\u064a\u062f \u061f",true,295,230,2);
                             Conf_dlg.setVisible(true);
                             Conf_dlg.dispose();
                             if(pub_var.answer)
                             {
                              pub_var.temp_int=-1;
                              pub_var.temp_str=owner.vfactno.getText().trim();
                              owner.exit_proc(-1);
                             }
                            }
                            break;
    // After del_art(e) the event's code becomes Enter, so later handling of this event sees Enter
    // rather than Delete; set_tah_jam runs afterwards.
    case KeyEvent.VK_DELETE:owner.del_art(e);
                            e.setKeyCode(KeyEvent.VK_ENTER);
                            owner.set_tah_jam();
                            break;
    // Plain Insert calls add_end; Insert with any modifier held, such as Shift or Ctrl, calls
    // add_befo.
    case KeyEvent.VK_INSERT:if(e.getModifiersEx()==0)
                            {
                             owner.add_end(e);
                            }
                            else
                            {
                             owner.add_befo(e);
                            }
                            break;
    case KeyEvent.VK_TAB:
                            e.consume();
                            // Tab opens settlement. Limit 2 with sub_limit 5 is refused, and an
                            // empty or zero invoice number only shows a message.
                            if(pub_var.limit==2 && pub_var.sub_limit==5)
                            {
                             JOptionPane.showMessageDialog(null,"امکان پذیر نیست");
                            }
                            else
                            {
                            if(owner.vfactno.getText().trim().length()!=0)
                            {
                            if(new Integer(owner.vfactno.getText().trim()).intValue()!=0)
                            {
                            pub_var.tasvie_shod=false;
                            // The amount passed to tasvie is v_mab plus kasri minus takhfif plus
                            // avarez, with separators stripped. For example, v_mab 10000, kasri
                            // 500, takhfif 300 and avarez 200 give 10400.
                            BigDecimal k=new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(owner.txt_kasri.getText())));
                            BigDecimal t=new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(owner.txt_takhfif.getText())));
                            BigDecimal a=new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(owner.txt_avarez.getText())));
                            // A missing nameh_date only warns; the dialog still opens with the
                            // empty value.
                            if(owner.nameh_date.trim().length()==0)
                            {
                             JOptionPane.showMessageDialog(null,"در فاکتور خرید خارجی این کالا تاریخ نامه بانک تعریف نشده");
                            }
                            // tasvie_shod and tasv_mashrot are reset before the dialog, so a value
                            // left by an earlier run is not read as this run's result.
                            pub_var.tasv_mashrot=false;
                            JDialog jd =new tasvie(null,"چکهای تسویه کننده این فاکتور",true,new Integer(owner.vfactno.getText().trim()).intValue(),owner.vsaheb_cod.getText(),owner.v_mab.add(k).add(t.negate()).add(a).toString(),owner.nameh_date);
            // The dialog gets the full screen width and 96% of its height, e.g. a 1920x1080 screen
            // gives 1920x1036.
            int x=(int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
            int y=(int) Toolkit.getDefaultToolkit().getScreenSize().getHeight();
             jd.setSize(x,y*96/100);

             jd.setVisible(true);
             jd=null;

             // On success the settlement date is taken from pub_var.temp_str. Its pieces at
             // positions 9, 6 and 1 are joined with slashes in that order for lbl_mohlat.
             if(pub_var.tasvie_shod)
             {
             // A nameh_date of length 8 or 10 is shown as well, cut the same way; any other length
             // shows only the settlement date.
             if(owner.nameh_date.length()!=8 && owner.nameh_date.length()!=10)
             {
                 owner.lbl_mohlat.setText(new StringBuffer().append("راس تسویه\u00a0\u00a0").append(pub_var.substr(pub_var.temp_str,9,2)).append("/")
                                                           .append(pub_var.substr(pub_var.temp_str,6,2)).append("/")
                                                           .append(pub_var.substr(pub_var.temp_str,1,4)).toString());
             }
             else
             {
               owner.lbl_mohlat.setText(new StringBuffer().append("راس تسویه\u00a0\u00a0").append(pub_var.substr(pub_var.temp_str,9,2)).append("/")
                                                           .append(pub_var.substr(pub_var.temp_str,6,2)).append("/")
                                                           .append(pub_var.substr(pub_var.temp_str,1,4)).append("\u00a0\u00a0(")
                                                           .append("نسبت به نامه بانک").append(pub_var.substr(owner.nameh_date,9,2)).append("/")
                                                           .append(pub_var.substr(owner.nameh_date,6,2)).append("/")
                                                           .append(pub_var.substr(owner.nameh_date,1,4)).append(")")
                                                           .toString());
             }
             // The checkbox is set before the database write, which stores pub_var.tick in tasv
             // and the settlement date in mohlat.
             owner.check_box_tasv.setSelected(true);
             try
             {
              String sx="";
              sx=new StringBuffer().append("update forosh set tasv='").append(pub_var.tick).append("' , mohlat='")
                                              .append(pub_var.temp_str).append("'   where factno=").append(new Integer(owner.vfactno.getText().trim()).intValue()).toString();
              pub_var.stmt_data.execute(sx);
             }
             catch(Exception r)
             {
              JOptionPane.showMessageDialog(null,r.getMessage());
             }
             }
             else
             {
               // Without settlement, the label, the checkbox and both columns are cleared.
               owner.lbl_mohlat.setText(" ");
               owner.check_box_tasv.setSelected(false);
               try
               {
                 pub_var.stmt_data.execute(new StringBuffer().append("update forosh set tasv=' ' , mohlat=''  where factno=").append(new Integer(owner.vfactno.getText().trim()).intValue()).toString());
               }
               catch(Exception r)
               {
               JOptionPane.showMessageDialog(null,r.getMessage());
               }
             }
             }
            else
            {
            JOptionPane.showMessageDialog(null,"قبل از ثبت فاکتور امکان تسویه وجود ندارد"); 
            }
            }
            else
            {
            JOptionPane.showMessageDialog(null,"قبل از ثبت فاکتور امکان تسویه وجود ندارد"); 
            }
            }
                             break;
    // F12 toggles tasv between pub_var.tick and a blank, using the checkbox as the current state.
    // The checkbox flips only after its update succeeds, so a failed write leaves both unchanged.
    case KeyEvent.VK_F12:e.consume();
                               if(!owner.check_box_tasv.isSelected())
                               {
                                try
                                {
                                 pub_var.stmt_data.execute(new StringBuffer().append("update forosh set tasv='")
                                                                             .append(pub_var.tick).append("'  where factno=")
                                                                             .append(new Integer(owner.vfactno.getText().trim()).intValue()).toString());
                                 owner.check_box_tasv.setSelected(true);
                                }
                                catch(Exception p)
                                {
                                 JOptionPane.showMessageDialog(null,p.getMessage());
                                }
                               }
                               else
                               {
                                try
                                {
                                 pub_var.stmt_data.execute(new StringBuffer().append("update forosh set tasv=' '  where factno=")
                                                                             .append(new Integer(owner.vfactno.getText().trim()).intValue()).toString());
                                 owner.check_box_tasv.setSelected(false);
                                }
                                catch(Exception p)
                                {
                                 JOptionPane.showMessageDialog(null,p.getMessage());
                                }
                               }
                               break;
    case KeyEvent.VK_F1:
                               // F1 is not consumed and continues as F2.
                               e.setKeyCode(KeyEvent.VK_F2);
                               break;
    // Enter with a modifier, multy_anbar on and colno 5 opens the fal_name picker. After the
    // picker, read_sabad receives pub_var.temp_int as it stands, and selection returns to row 0.
    case KeyEvent.VK_ENTER:  if(e.getModifiersEx()!=0 && pub_var.multy_anbar && owner.colno==5)
                             {
                                Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
                                int width=scr_dim.width;
                                // The height here is 90% of the screen. The picker is placed at
                                // 12% of the width and of that height, and sized 40% of the width
                                // by 90% of that height; e.g. 1000x800 gives height 720, position
                                // 120,86 and size 400x648.
                                int height=scr_dim.height*90/100;
                                JDialog bon_templat=new def_bongah_liste(null,"تعریف اسامی فال ها",true,"select  name , code  from  fal_name order by name",1);
                                bon_templat.setLocation(width*12/100,height*12/100);
                                bon_templat.setSize(width*40/100,height*90/100);
                                bon_templat.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                                bon_templat.setVisible(true);
                                bon_templat=null;
                                owner.read_sabad(pub_var.temp_int);
                                owner.jdbTable1.changeSelection(0,(pub_var.multy_anbar ? 5 : 4),true,false);
                             }
                             else
                             {
                               // Any other Enter continues as F2.
                               e.setKeyCode(KeyEvent.VK_F2);
                             }
                             break;
 case KeyEvent.VK_F3:
 {
  e.consume();
  // The wait dialog is painted at once through update(getGraphics()) so it shows while baravat_dar
  // is built. It is disposed only after that dialog's setVisible returns.
  JDialog pw=null;
  pw = new please_wait(null,"Please Wait",false);
  pw.setVisible(true);
  pw.update(pw.getGraphics());
  Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
  int height=scr_dim.height*96/100;
  int width=scr_dim.width;
  // The raw vfactno text is passed, so this also runs with no saved invoice. The dialog is sized
  // to the full width by 96% of the screen height.
  JDialog jd =new baravat_dar(null,"inee",true,owner.vfactno.getText());
             jd.setSize(width,height);
             jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
             jd.setTitle("< بروات دریافتی >");
             jd.setBackground(Color.blue.darker().darker());

             jd.setVisible(true);
  pw.dispose();

 }
 break;
 default:
 }

 }

  public void keyReleased(KeyEvent e)
 {

 }


}
