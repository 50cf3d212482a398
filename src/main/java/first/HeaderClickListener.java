/*
 * Any click on the table header reinstalls the same eight-column layout that jbInit builds,
 * pairing model indexes 0–7 with daste_cheq's column objects. It then selects the first row's
 * first cell.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class HeaderClickListener extends  MouseAdapter {
    private final daste_cheq dialog;

    HeaderClickListener(daste_cheq daste_cheq1) {
        dialog = daste_cheq1;
    }

    public void mouseClicked(MouseEvent e)
		{
			   dialog.jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1, 2,3     ,4,5,6,7},new TableColumn[] {dialog.c_tik,dialog.c_current_no , dialog.c_last_no  , dialog.c_first_no      ,dialog.c_bank_nam,dialog.c_bank_cod,dialog.c_hesab_no,dialog.c_radif}) );
		      dialog.jtable.changeSelection(0,0,false,true) ;
		}
	}
