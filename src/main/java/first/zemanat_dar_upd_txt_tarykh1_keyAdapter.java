/*
 * Builds a date in the owner form's txt_tarykh1 field, one part per Enter press: day, then month,
 * then year. Each part is typed at the start of the text, and a slash is added in front of it. The
 * fields part, roz, mah and sal keep the progress between key events, with part running from 1 to
 * 4. A finished date sets item_no to 3 and moves focus to txt_mab1. F2 runs the form's
 * completeness check and closes on success, and Escape closes with exit_proc(1). Most rejected
 * parts show a peigam dialog and set item_no back to 2.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_tarykh1_keyAdapter extends KeyAdapter
{
	private final zemanat_dar_upd owner;

	zemanat_dar_upd_txt_tarykh1_keyAdapter(zemanat_dar_upd owner){this.owner=owner;}
   /**
    * These fields hold the day, month and year parsed so far; part is the piece expected next, and
    * 4 means the date is complete.
    */
   int sal=0,mah=0,roz=0;
   int part=1,temp=0,str_len=0;
   String m="";
public void keyPressed(KeyEvent e)
    {
     if(e.getKeyCode()==KeyEvent.VK_F2)
	 {
         owner.sw=false;
         owner.test_aghlam();
         if(owner.sw)
		 {
		   owner.exit_proc(0);
           }
          else
          {   owner.item_no=2;
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
		  }
     }  // end of if(e.getKeyCode()==KeyEvent.VK_F2)
     if(e.getKeyCode()==KeyEvent.VK_ESCAPE)	 owner.exit_proc(1);
    if(e.getKeyCode()==KeyEvent.VK_ENTER)
	{   // for long date form
	    // Pressing Enter again on a completed date starts over at the day.
	    if(part==4) part=1;
	    // A text of 8 or 10 characters, i.e. yy/mm/dd or yyyy/mm/dd, counts as a whole date: part
	    // becomes 4, focus moves on, and the switch below does nothing more.
	    if((owner.txt_tarykh1.getText().trim().length())==8 || (owner.txt_tarykh1.getText().trim().length())==10 )
	    {   part=4;
	        owner.txt_tarykh1.setBackground(pub_var.tosi);
             owner.item_no=3; 
             owner.txt_mab1.setBackground(Color.yellow.darker());
             owner.txt_mab1.requestFocus(true);
        }
     	switch(part)
        {
		    // A non-number clears the field and waits for another try, with part staying 1.
		    case 1: try{temp=Integer.valueOf(owner.txt_tarykh1.getText().trim());}
		            catch(NumberFormatException ex){owner.txt_tarykh1.setText("");owner.item_no=2;return;}
		            if(temp>31)
                    {
		                owner.txt_tarykh1.setText("");
      	                m="بیشتر از";m=m+" 31 ";m=m+"روز مورد قبول نمیباشد";
       	                JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                        Conf_dlg.setVisible(true);
                        owner.item_no=2;return;
                    }
 		            roz=Integer.valueOf(owner.txt_tarykh1.getText().trim());
 		            part=2;
 		            // The day gets a leading slash and is padded to two digits: 5 becomes "/05",
 		            // and 15 becomes "/15".
 		            if (roz<10 && (owner.txt_tarykh1.getText().trim()).length()==1)
 		            	{owner.txt_tarykh1.setText("/0"+owner.txt_tarykh1.getText().trim());}
 		            else{owner.txt_tarykh1.setText("/"+owner.txt_tarykh1.getText().trim());}
 		           // Rewriting the key code makes the text field handle this press as Home,
 		           // putting the caret at the start, where the month is typed next.
 		           e.setKeyCode(KeyEvent.VK_HOME);return;
 		    case 2: m=owner.txt_tarykh1.getText().trim();
 		            // The three characters "/dd" are already there, so str_len counts the typed
 		            // month; e.g. "3/05" gives str_len 1 and becomes "/03/05".
 		            str_len=m.length()-3;
 		            mah=0;
                    switch(str_len)
                    {
		            	  case 0:break;        // 0 length input
		            	  case 1: mah=Integer.valueOf(zemanat_dar_upd.substr(m,1,1));    // 1 length
     	                        part=3;
					            owner.txt_tarykh1.setText("/0"+owner.txt_tarykh1.getText().trim());
					            e.setKeyCode(KeyEvent.VK_HOME);
                                break;
		   	              // A two-digit month over 12, e.g. "13/05", is refused and part stays 2;
		   	              // otherwise "11/05" becomes "/11/05".
		   	              case 2: mah=Integer.valueOf(zemanat_dar_upd.substr(m,1,2));    //2 length
					            if(mah>12)
					            {   m="تعداد ماه در سال بیشتر از";m=m+" 12 ";m=m+"اشتباه میباشد";
       	                 	        JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                    Conf_dlg.setVisible(true);
                                    owner.item_no=2;
                                    break;
                                }
		   			            part=3;
		   			            owner.txt_tarykh1.setText("/"+owner.txt_tarykh1.getText().trim());
		   			            e.setKeyCode(KeyEvent.VK_HOME);
		   			            break;
		   	             // Three or more month characters are refused the same way, and part stays
		   	             // 2.
		   	             default: m="تعداد ماه در سال بیشتر از";m=m+" 12 ";m=m+"اشتباه میباشد";
		   	                      JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                  Conf_dlg.setVisible(true);
                                  owner.item_no=2;
                                  break;
       	            }  //end of switch case 2
              break;
            case 3: m=owner.txt_tarykh1.getText().trim();
                    // Six characters "/mm/dd" come before the year, so str_len counts the typed
                    // year digits: 2 or 4 finish the date, 0 does nothing, and 1 or any other
                    // count is refused, with part staying 3.
                    str_len=m.length()-6;
       	            sal=0;
 		            switch (str_len)
                    {
		                case 0: break;
		                case 1: m="سال اشتباه میباشد";
       	                     JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                             Conf_dlg.setVisible(true);
  		                     break;
		                case 2: //str_len=2
		                case 4: if(str_len==8)
							    {
	  					     	 sal=Integer.valueOf((pub_var.substr(m,1,2)));					      
		  			         }else
		  			         {
							    sal=Integer.valueOf((pub_var.substr(m,1,4)));						  
							    
						     }
						     part=4;
						     e.setKeyCode(KeyEvent.VK_HOME);
						     owner.txt_tarykh1.setBackground(pub_var.tosi);
                             owner.item_no=3; 
                             owner.txt_mab1.setBackground(Color.yellow.darker());
                             owner.txt_mab1.requestFocus(true);
						     break;
				        default:JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
							Con_dlg.setVisible(true);
       	                    owner.item_no=2;break;
                     }
			return;
			// Part 4 is reached only after the 8- or 10-character check above has already moved
			// focus on.
			case 4:	break;
			default:return;

			}
	}  //end of if(e.getKeyCode()==KeyEvent.VK_ENTER)
} //**********  end if KeyPressed Event
} // end of class
