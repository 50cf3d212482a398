/*
 * Handles stepwise entry of the invoice date field vfactdate on bforosh, with part as the step
 * counter. Each Enter checks the segment that is due, adds a leading slash and turns the event
 * into Home. A full date of 8 or 10 characters sets part to 4, fills vtasv_date from
 * owner.tol.add_shamsi and moves focus to vsaheb_cod with an orange background. Escape calls
 * exit_proc(-1).
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class VfactdateKeyHandler extends KeyAdapter {
  VfactdateKeyHandler(final bforosh f0)
  {
    owner = f0;
  }

  public void keyPressed(KeyEvent e) {
    if(e.getKeyCode()==KeyEvent.VK_ESCAPE){
      owner.exit_proc(-1);
     }
if(e.getKeyCode()==KeyEvent.VK_ENTER){
   if(owner.vfactdate.getText().trim().length()==8||owner.vfactdate.getText().trim().length()==10)
    {
    	part=4;
        // Year, month and day are read around the slashes, e.g. "1402/03/05" gives 1402, 03
        // and 05, and "02/03/05" gives 02, 03 and 05.
        String d=owner.vfactdate.getText().trim();
        int y=d.length()-6;
        // Passes year, month and day as ints, plus 7, to add_shamsi, and the returned text goes to
        // vtasv_date.
        String t=owner.tol.add_shamsi(Integer.valueOf(pub_var.substr(d,1,y)),Integer.valueOf(pub_var.substr(d,y+2,2)),Integer.valueOf(pub_var.substr(d,y+5,2)),7);
    	owner.vtasv_date.setText(t);
    	owner.san_date_table=2;
    	owner.vfactdate.setBackground(Color.white);
    	owner.vsaheb_cod.setBackground(Color.orange);
    	owner.vsaheb_cod.requestFocus(true);
    }
   // After a full date, part is 4, which matches no case, so the switch does nothing.
   switch(part)
   {
   case 1:
     	// Non-numeric day text ends the press silently with part still at 1.
     	try { temp=Integer.valueOf(owner.vfactdate.getText().trim()); }
     	catch(NumberFormatException ex) { return; }
     	if(temp>31)
     	{
     	owner.vfactdate.setText("");
    	m="بیشتر از";
    	m=m+" 31 ";
    	m=m+"روز مورد قبول نمیباشد";
    	 final JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
   	 Conf_dlg.setVisible(true);
     	return;
     	}
     	roz=Integer.valueOf(owner.vfactdate.getText().trim());
	part=2;
	if(roz<10 && owner.vfactdate.getText().trim().length()==1) owner.vfactdate.setText("/0"+owner.vfactdate.getText().trim());
	else owner.vfactdate.setText("/"+owner.vfactdate.getText().trim());
	e.setKeyCode(KeyEvent.VK_HOME);
	break;
    case 2:
	m=owner.vfactdate.getText().trim();
	str_len=m.length()-3;
	mah=0;
	switch(str_len)
	{
	case 0 :  break;
	case 1 :
        	mah=Integer.valueOf(pub_var.substr(m,1,1));
        	part=3;
		owner.vfactdate.setText("/0"+owner.vfactdate.getText().trim());
		e.setKeyCode(KeyEvent.VK_HOME);
        	break;
	case 2 :
        	mah=Integer.valueOf(pub_var.substr(m,1,2));
        	// A month over 12 shows a message and leaves part at 2.
        	if(mah>12)
        	{
        	m="تعداد ماه در سال بیشتر از";
        	m=m+" 12 ";
        	m=m+"اشتباه میباشد";
        	final JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
        	Conf_dlg.setVisible(true);
        	}
        	else
        	{
        	part=3;
		owner.vfactdate.setText("/"+owner.vfactdate.getText().trim());
		e.setKeyCode(KeyEvent.VK_HOME);
		}
        	break;
	default :
		// The literal tested is non-empty, so m always becomes the month message.
		m="तعداد".length()==0?m:"تعداد ماه در سال بیشتر از";
		m=m+" 12 ";
		m=m+"اشتباه میباشد";
		final JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
   		Conf_dlg.setVisible(true);
	}
	break;
	// the year part is checked on the next press
    case 3:
	m=owner.vfactdate.getText().trim();
	// While the text is still "/03/05", str_len is 0 and nothing more happens on
	// that press.
	str_len=m.length()-6;
	sal=0;
	switch(str_len)
	{
	case 0 :  break;
	case 2 :
	case 4 :
		if(str_len==8) sal=Integer.valueOf(pub_var.substr(m,1,2));
		else	sal=Integer.valueOf(pub_var.substr(m,1,4));
		// When the year is finished here, vtasv_date gets the date text unchanged rather than an
		// add_shamsi result.
		owner.vtasv_date.setText(owner.vfactdate.getText());
		part=4;
		e.setKeyCode(KeyEvent.VK_HOME);
		owner.san_date_table=2;
    		owner.vfactdate.setBackground(Color.white);
    		owner.vsaheb_cod.setBackground(Color.orange);
       		owner.vsaheb_cod.requestFocus(true);
       		break;
	// Any count other than 0, 2 or 4 gets a message, and part stays at 3.
	default :
		final JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
   		Con_dlg.setVisible(true);
    	}
    	}
     }
  }

  public void keyTyped(KeyEvent e) {

  }

  public void keyReleased(KeyEvent e) {
  }
 
  private final bforosh owner;
  // part: date segment being entered (1 day, 2 month, 3 year, 4 done)
  int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
  String m="";
  
}
