/*
 * Drives stepwise entry of the date field vfactdate on a tolid form. The day, the month and the
 * year are each typed and confirmed with Enter, and the step field remembers which segment is due,
 * so state lasts across presses and each field needs its own handler. Every accepted segment gets
 * a leading slash, and the event is turned into Home so the caret goes to the start for the next
 * segment. A text of 8 or 10 characters counts as complete and sends focus to jdbTable1. Escape
 * calls exit_proc(-1).
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class TolidDateKeyHandler extends KeyAdapter{
    
     int year = 0;
     int month = 0;
     int day = 0;
     int step = 1;
     int value = 0;
     int textLen = 0;
     String text = "";
     private final tolid owner;

    TolidDateKeyHandler(tolid owner) 
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        owner.exit_proc(-1);
      }
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        // A complete date sets step to 4, whose case does nothing, so the switch below has no
        // effect on this press.
        if (owner.vfactdate.getText().trim().length()==8 || owner.vfactdate.getText().trim().length()==10) {
          step=4;
          owner.san_date_table=2;
          owner.vfactdate.setBackground(Color.white);
          owner.jdbTable1.requestFocus(true);
        }
        
        switch (step) {
          case 1:
           value=Integer.valueOf(owner.vfactdate.getText().trim());
           // A day over 31 clears the field and shows a message, and step stays at 1.
           if(value>31){
                owner.vfactdate.setText("");
                text="بیشتر از"; text=text+" 31 ";
                text=text+"روز مورد قبول نمیباشد";
                JDialog Conf_dlg = new peigam(null,"Invalid", text, true, 295, 230);
                Conf_dlg.setVisible(true); 
                break;
           }
           day=Integer.valueOf(owner.vfactdate.getText().trim());
           step=2;
           // Pads a single digit, so "5" becomes "/05", while "12" becomes "/12".
           if (day<10 && owner.vfactdate.getText().trim().length()==1)
               owner.vfactdate.setText("/0"+owner.vfactdate.getText().trim());
           else
               owner.vfactdate.setText("/"+owner.vfactdate.getText().trim());
           e.setKeyCode(KeyEvent.VK_HOME);
           break;
          case 2:
           text=owner.vfactdate.getText().trim();
           // Counts the month digits typed before "/dd". "4/05" gives 1 and becomes "/04/05", and
           // "11/05" gives 2. A count of 0 waits for input, and 3 or more is rejected.
           textLen=text.length()-3;
           month=0;
           switch (textLen) {
             case 0:
              break;
             case 1:
              month=Integer.valueOf(tolid.substr(text, 1, 1));
              step=3;
              owner.vfactdate.setText("/0"+owner.vfactdate.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);
              break;
             case 2:
              month=Integer.valueOf(tolid.substr(text, 1, 2));
              // A month over 12 shows a message and leaves step at 2 with the text as typed.
              if(month>12){
                text="تعداد ماه در سال بیشتر از";
                text=text+" 12 ";
                text=text+"اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null,"Invalid", text, true, 295, 230);
                Conf_dlg.setVisible(true);
                break;}
              step=3;
              owner.vfactdate.setText("/"+owner.vfactdate.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);
              break;
             default:
                text="تعداد ماه در سال بیشتر از";
                text=text+" 12 ";
                text=text+"اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null,"Invalid", text, true, 295, 230);
                Conf_dlg.setVisible(true);
                break;
           }
           break;
          // the year is checked on the next Enter
          case 3:
           text=owner.vfactdate.getText().trim();
           // Counts the year digits before "/mm/dd", which is six characters long. Two or four
           // digits finish the date and move focus to the table, one or three get a message, and
           // zero waits for input.
           textLen=text.length()-6;
           year=0;
           switch (textLen) {
             case 1:
             case 3:
                text="سال اشتباه میباشد";
                JDialog Conf__dlg = new peigam(null,"Invalid", text, true, 295, 230);
                Conf__dlg.setVisible(true);
                break;
             case 2:
             case 4:
               if (textLen==8) year=Integer.valueOf(pub_var.substr(text, 1, 2));
               else year=Integer.valueOf(pub_var.substr(text, 1, 4));
               step=4;
               e.setKeyCode(KeyEvent.VK_HOME);
               owner.san_date_table=2;
               owner.vfactdate.setBackground(Color.white);
               owner.jdbTable1.requestFocus(true);
             case 0:
               break;
             default:
                JDialog Con_dlg = new peigam(null,"Invalid", "سال اشتباه میباشد", true, 295, 230);
                Con_dlg.setVisible(true);
                break;
            }
          // Step 3 has no break and falls into this empty case.
          case 4:
            break;
        }
      }   
    }
    
    @Override
    public void keyTyped(KeyEvent e) {
    
    }
    
    @Override
    public void keyReleased(KeyEvent e) {
    
    }
  }
