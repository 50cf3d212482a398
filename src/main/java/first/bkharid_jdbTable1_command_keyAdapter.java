/*
 * Drives jdbTable1 of a bkharid form from the keyboard. Navigation keys move outer.queryDataSet1
 * directly and are consumed, so the table does not act on them a second time. Enter and F1 become
 * F2, so the table edits the cell. F5 runs end_sabt behind a wait dialog and F4 calls
 * sabt_barname. F6 opens chap_forosh on the dataset, and F9 jumps to txt_darsad_takhfif. F10 calls
 * show_dafater, F11 exits after confirmation, F12 toggles check_box_tasv, and Escape exits.
 */
package first;

import date_tools.peigam;
import date_tools.please_wait;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import teltevia.chap_forosh;

import variables.pub_var;

class  bkharid_jdbTable1_command_keyAdapter extends KeyAdapter
{ private final bkharid outer;
	bkharid_jdbTable1_command_keyAdapter(bkharid owner){outer=owner;}
 public void keyTyped(KeyEvent e)
 {
 }
 public void keyPressed(KeyEvent e)
 {// after a cell edit, any non-navigation key is handled as F2
  if (outer.send_f2)
   {  outer.send_f2=false;
      if ((e.getKeyCode()!=e.VK_UP)&&(e.getKeyCode()!=e.VK_DOWN) && (e.getKeyCode()!=e.VK_LEFT) && (e.getKeyCode()!=e.VK_RIGHT) && (e.getKeyCode()!=e.VK_INSERT) && (e.getKeyCode()!=e.VK_DELETE) && (e.getKeyCode()!=e.VK_ESCAPE) && (e.getKeyCode()!=e.VK_F5))
      e.setKeyCode(e.VK_F2);
   }

  switch (e.getKeyCode())
  { case KeyEvent.VK_DELETE:
    outer.del_art(e);
    // After del_art, the table receives the key as Enter rather than Delete, and set_tah_jam then
    // runs.
    e.setKeyCode(KeyEvent.VK_ENTER);
    outer.set_tah_jam();
    break;
    case KeyEvent.VK_INSERT:
    outer.add_end(e);
    break;
        case KeyEvent.VK_DOWN :
        // On the last row Down is consumed, so the table does not act on it there.
        if (outer.queryDataSet1.getRow() == outer.queryDataSet1.getRowCount()-1) {e.consume();}
        break;
        case KeyEvent.VK_SPACE :
        e.consume(); break;

    case KeyEvent.VK_PAGE_DOWN:
      e.consume();
      // Paging steps the dataset cursor line_per_page times, one row at a time.
      for (int j=1; j<=outer.line_per_page; j++)
           outer.queryDataSet1.next();
     break;
     case KeyEvent.VK_PAGE_UP:
      e.consume();
      for (int j=1; j<=outer.line_per_page; j++)
          outer.queryDataSet1.prior();
    break;
    case KeyEvent.VK_END:
      e.consume();
      // next() is called until it returns false, which leaves the cursor on the last row. An empty
      // dataset is skipped.
      if (outer.queryDataSet1.getRowCount()>= 1)
           while (outer.queryDataSet1.next());
     break;
    case KeyEvent.VK_HOME:
      e.consume();
      if (outer.queryDataSet1.getRowCount()>= 1)
        { outer.queryDataSet1.first(); }
      break;


  // Key codes here are KeyEvent values. F1 and Enter become F2, so the table
  // starts editing the cell.
  case KeyEvent.VK_F1:
        e.setKeyCode(KeyEvent.VK_F2);
        break;
  case KeyEvent.VK_ENTER:
        e.setKeyCode(KeyEvent.VK_F2);
        break;
  case KeyEvent.VK_ESCAPE:
         outer.exit_proc(0); break;
  case KeyEvent.VK_F5:
         e.consume();

   if ((pub_var.limit==2)&&(pub_var.sub_limit==4))
      {JOptionPane.showMessageDialog(null,"امکان پذیر نیست");
       outer.txt_darsad_takhfif.setBackground(Color.white);
       outer.txt_darsad_takhfif.requestFocus(true);
      }
    else{
      try
         { outer.pw=new please_wait(null,"( در حال ثبت اطلاعات )",false);
           outer.pw.setVisible(true);
           // The wait dialog is painted at once, because end_sabt runs on this event thread and
           // would hold back its repaint until it returns.
           outer.pw.update(outer.pw.getGraphics());
           outer.end_sabt();
           outer.pw.dispose();
        }
        catch(Exception efor) {outer.pw.dispose();
         JOptionPane.showMessageDialog(null,"اشکال در ثبت ،  لطفا مجددا ثبت نمائید");}
    }
       break;

  case KeyEvent.VK_F6:
        e.consume();
        new chap_forosh(null,"",true,outer.queryDataSet1,4);
    break;
  case KeyEvent.VK_F7:
         e.consume();
    break;

 case KeyEvent.VK_F9:
         e.consume();
         outer.txt_darsad_takhfif.setBackground(Color.white);
         outer.txt_darsad_takhfif.requestFocus(true);
    break;
        case KeyEvent.VK_F3:
         e.consume();
    break;
  case KeyEvent.VK_F4:
        e.consume();
        // sabt_barname needs a number in vfactno; with an empty field, only a message is shown.
        if (outer.vfactno.getText().trim().length()!=0)
        {
        pub_var.temp_str="";
        outer.sabt_barname(1,new Integer(outer.vfactno.getText().trim()));
        // sabt_barname leaves the carried total in pub_var.temp_str, empty when there are no waybills.
        outer.txt_haml.setText(pub_var.temp_str);
        // If the carried total exceeds tot_ted, the last row's tedad takes the difference. For
        // example, tot_ted "1,000" and txt_haml "1,200" add 200 to it, and then set_tah_jam runs.
        if (outer.txt_haml.getText().trim().length()!=0 && new BigDecimal(pub_var.remove_kama(outer.tot_ted.getText().trim())).compareTo(new BigDecimal(pub_var.remove_kama(outer.txt_haml.getText().trim())))<0)
          {JOptionPane.showMessageDialog(null,"جمع حمل شده بزرگتر از جمع فاکتور میباشد لذا ستون تعداد اصلاح میگردد ");
           outer.queryDataSet1.last();
           outer.queryDataSet1.setBigDecimal("tedad",outer.queryDataSet1.getBigDecimal("tedad").add((new BigDecimal(pub_var.remove_kama(outer.txt_haml.getText().trim()))).add((new BigDecimal(pub_var.remove_kama(outer.tot_ted.getText().trim()))).negate())));
           outer.set_tah_jam();
          }
        }
        else
         JOptionPane.showMessageDialog(null," قبل از ثبت فاکتور امکان ثبت بارنامه نمی باشد");
    break;
    case KeyEvent.VK_F10:
        e.consume();
        outer.show_dafater();
    break;
    case KeyEvent.VK_F12:
		if (outer.check_box_tasv.isSelected())
		{outer.check_box_tasv.setSelected(false);}
                else
		{outer.check_box_tasv.setSelected(true);}
	e.consume();
	break;
    case KeyEvent.VK_F11:
     {JDialog Conf_dlg = new peigam(null,"Invalid","آيا مايل به حذف اين سند ميباشيد ؟",true,295,230,2 );
      Conf_dlg.setVisible(true);
      Conf_dlg.dispose();
      // A confirmed answer sets temp_int to -1 and temp_str to the vfactno text in pub_var before
      // exit_proc(-1).
      if (pub_var.answer==true)
        { pub_var.temp_int=-1;
          pub_var.temp_str=outer.vfactno.getText().trim();
          outer.exit_proc(-1);
         }
     }break;
 }
 }
 public void keyReleased(KeyEvent e)
 {
 }
 }
