/*
 * Turns key presses on the owner's table into list actions. Enter returns the current row's code
 * and name through pub_var and closes. Escape returns 0 and an empty name and closes. Page keys
 * move a page of rows, Home and End jump, Delete removes an unreferenced row, and Insert appends
 * one. Every action works through the owner's qds_list and jtable.
 */
package date_tools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class GridKeyHandler extends KeyAdapter
{
private final def_bongah_list outer;
GridKeyHandler(def_bongah_list owner)
{
    outer = owner;
}

 public void  keyPressed(KeyEvent e)
 {
 int j;
 int key=e.getKeyCode();
 switch(key)
 {
 case KeyEvent.VK_ENTER :

   // With an empty list, Enter does nothing and the dialog stays open.
   if(outer.qds_list.rowCount()!=0)
   {
   pub_var.temp_int=outer.qds_list.getInt("code");
   pub_var.temp_str=outer.qds_list.getString("name");
   outer.exit_proc();
   } 
   break; 
   
   

case KeyEvent.VK_ESCAPE : 
 pub_var.temp_int=0;
 pub_var.temp_str="";
 outer.exit_proc();
break; 

case KeyEvent.VK_PAGE_UP : 

// Consumed so the table does not also act on the key; the loop moves line_per_page rows, 15 by
// default.
e.consume();
for(j=1;j<=outer.line_per_page;j++)
{
outer.qds_list.prior();
}
break;

case KeyEvent.VK_PAGE_DOWN : 
e.consume();
for(j=1;j<=outer.line_per_page;j++)
{
outer.qds_list.next();
}
break;

case KeyEvent.VK_DELETE : 
e.consume();
 // A code still used in moj_bon rows is never deleted; the user gets a message instead.
 if(!outer.is_in_moj_bon(outer.qds_list.getInt("code")))
{

  outer.qds_list.deleteRow();
  // Moves the table selection to the row the data set now points to after the delete.
  outer.jtable.changeSelection(outer.qds_list.row(),0 ,false,true);
 }
 else
 {
 JOptionPane.showMessageDialog(null,"این بنگاه در فاکتورها استفاده شده لذا قابل حذف نمیباشد");
 }
break;

case KeyEvent.VK_INSERT :
outer.add_end(e);
break;

case KeyEvent.VK_HOME : 
e.consume();
if(outer.qds_list.getRowCount()>=1)
outer.qds_list.first();
break;


case KeyEvent.VK_END : 
e.consume();
if(outer.qds_list.getRowCount()>=1)
outer.qds_list.last();
break;


// stay on the last row instead of moving past it
case KeyEvent.VK_DOWN :
if(outer.qds_list.getRow()==outer.qds_list.getRowCount()-1)
e.consume(); 
break;

case KeyEvent.VK_F2:
  outer.jtable.changeSelection(outer.qds_list.row(),0 ,false,true);
break;

}

    }

 public void keyReleased(KeyEvent e){}
}
