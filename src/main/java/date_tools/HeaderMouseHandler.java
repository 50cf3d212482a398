/*
 * On any header click, puts back the name-then-code column layout from the owner's c_name and
 * c_code and selects the first row.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class HeaderMouseHandler extends MouseAdapter
    {
    private final def_bongah_list outer;
    HeaderMouseHandler(def_bongah_list owner)
    {
        outer = owner;
    }

        public void mouseClicked(MouseEvent e)
        {
       outer.jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1},
                                              new TableColumn[] {outer.c_name,outer.c_code}));
        outer.jtable.changeSelection(0,0,false,true);
        }
   }
