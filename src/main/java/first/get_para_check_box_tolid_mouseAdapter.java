/*
 * Stops anba and tolid on get_para from both being checked, tested when tolid is clicked, as the
 * anba box's mouse listener does.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

class get_para_check_box_tolid_mouseAdapter extends MouseAdapter {
	get_para adaptee;

	get_para_check_box_tolid_mouseAdapter(get_para adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		// Both boxes are read after the click, so the check fires on whichever box is ticked
		// second. Both are then unchecked.
		if (adaptee.check_box_anba.isSelected() &&
			adaptee.check_box_tolid.isSelected()) {
			JOptionPane.showMessageDialog(null,
										  "شما مجاز به انتخاب یکی از دو مورد < انبار مختلف >  یا  < تولید صنعتی > میباشد  ");
			adaptee.check_box_anba.setSelected(false);
			adaptee.check_box_tolid.setSelected(false);
		}
	}
}
