/*
 * Resets the owner's grid layout when its header is clicked. Each click installs the fixed column
 * set, hides the remaining model columns and moves the selection to the top row. It reads the
 * owner's column objects and col_count, so these must exist before the first click.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class def_zamin_jdbTable1_header_mouseAdapter extends MouseAdapter {
	private final def_zamin owner;

	def_zamin_jdbTable1_header_mouseAdapter(def_zamin owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
		// Clicking restores the ten visible columns in this fixed order and hides model columns 10
		// to 29.
		this.owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, new TableColumn[]{this.owner.col_feshar, this.owner.col_masraf_ab, this.owner.col_mojry, this.owner.col_chah, this.owner.col_noe_kesht, this.owner.col_gor_kesht, this.owner.col_mas_zamin, this.owner.col_mas_kesht, this.owner.col_name, this.owner.col_code}));
		this.owner.jdbTable1.setHiddenColumns(new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29});
		// Runs after the layout change, so the selection lands on row 0 in column col_count of the
		// new layout.
		this.owner.jdbTable1.changeSelection(0, this.owner.col_count, false, true);
	}
}
