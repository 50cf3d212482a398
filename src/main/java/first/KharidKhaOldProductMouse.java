/*
 * Click handler for the product code field vgood_cod. A code of ten or more characters opens a
 * proforma dialog at once for the kol and moin parsed from it, backed by a QueryDataSet of that
 * kol's moin-level hesab rows. Shorter codes need pub_var.kala_varedat to be set, and otherwise
 * exit the form; when it is set they get a right-to-left popup of five menu items. Each item opens
 * a bookkey view filtered by the product code and a san_num limit from active_year minus four up
 * to active_year, and each also opens a proforma for the kol alone. After every proforma closes,
 * the dataset is saved and closed and owner.fill_form(-1) refreshes the form.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.ComponentOrientation;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import variables.pub_var;

class KharidKhaOldProductMouse extends MouseAdapter {
	/**
	 * This is the form whose fields and tkol the handler reads and writes; it is package-visible
	 * here, unlike the private owner in the sibling handlers.
	 */
	final kharid_kha_old owner;

	KharidKhaOldProductMouse(kharid_kha_old owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
		// Ten characters is taken as a full kol-moin code and both parts are parsed; shorter codes
		// fall to the popup path, where moin is passed as 0.
		if (owner.vgood_cod.getText().length() >= 10) {
			// Integer.valueOf on a non-numeric part throws NumberFormatException, so a malformed
			// ten-character code ends the click before any query runs.
			int tkol_cod = Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
			int tmoin_cod = Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(), 6, 4).trim()).intValue();
			// owner.tkol gets the same kol value as tkol_cod, and it is the value the hesab query
			// filters on.
			owner.tkol = Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
			QueryDataSet qd = new QueryDataSet();
			// The query selects the kol's moin-level rows (moin nonzero, taf 0) sorted by moin;
			// for tkol 12 the filter reads kol=12 and moin<>0 and taf=0.
			pub_var.query(qd, "select    *  from hesab  where kol=" + owner.tkol + " and moin<>0 and taf=0 order by moin");
			qd.open();
			// setRowId marks moin as the column that identifies rows when saveChanges writes edits
			// back.
			qd.setRowId("moin", true);
			// The decorated look and feel is on only while the proforma is constructed, and is
			// switched off again before any other dialog is made.
			JDialog.setDefaultLookAndFeelDecorated(true);
			JDialog jd = new proforma(null, "جدید", true, qd, tkol_cod, tmoin_cod);
			// farsi24 is set on the layered pane's child at index 1; getComponent throws if that
			// index is absent.
			jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
			JDialog.setDefaultLookAndFeelDecorated(false);
			// The direct path uses the full Scr_Size width and the height minus 50, placed at the
			// top-left corner; the popup items also make the dialog 50 pixels narrower.
			jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height - 50);
			int x = (Toolkit.getDefaultToolkit().getScreenSize().width - (pub_var.Scr_Size.width - 100)) / 2;
			int y = Toolkit.getDefaultToolkit().getScreenSize().height;
			jd.setLocation(0, 0);
			jd.setVisible(true);
			// saveChanges runs only after setVisible returns, writing back the dataset's edits
			// before it is closed and before fill_form(-1) reloads the form.
			qd.saveChanges();
			qd.close();
			jd = null;
			// fill_form(-1) redraws the owner after the proforma, and the same call ends every
			// proforma path in this handler.
			owner.fill_form(-1);
		} else {
			JDialog hes1 = null;
			int x = 0;
			// An empty kala_varedat shows a message dialog and exits the form with exit_proc(-1)
			// instead of showing the popup.
			if (pub_var.kala_varedat.trim().length() == 0) {
				JOptionPane.showMessageDialog(owner.inee, "بخش تعاریف -  پارامترهای سیستم پر نشده");
				owner.exit_proc(-1);
			} else {
				// There are five items separated by lines, each given times_plain20, the tosi
				// background and right-to-left orientation.
				JPopupMenu vaz = new JPopupMenu();
				JMenuItem vaz1 = new JMenuItem("کالاهای چهار سال گذشته این پرونده");
				JMenuItem vaz2 = new JMenuItem("کالاهای سه سال گذشته این پرونده");
				JMenuItem vaz3 = new JMenuItem("کالاهای دو سال گذشته این پرونده");
				JMenuItem vaz4 = new JMenuItem("کالاهای یک سال گذشته این پرونده");
				JMenuItem vaz5 = new JMenuItem("کالاهای سال جاری این پرونده");
				vaz1.setFont(pub_var.times_plain20);
				vaz2.setFont(pub_var.times_plain20);
				vaz3.setFont(pub_var.times_plain20);
				vaz4.setFont(pub_var.times_plain20);
				vaz4.setFont(pub_var.times_plain20);
				vaz5.setFont(pub_var.times_plain20);
				vaz1.setBackground(pub_var.tosi);
				vaz2.setBackground(pub_var.tosi);
				vaz3.setBackground(pub_var.tosi);
				vaz4.setBackground(pub_var.tosi);
				vaz5.setBackground(pub_var.tosi);
				vaz1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
				vaz2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
				vaz3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
				vaz4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
				vaz5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
				vaz.add(vaz1);
				vaz.addSeparator();
				vaz.add(vaz2);
				vaz.addSeparator();
				vaz.add(vaz3);
				vaz.addSeparator();
				vaz.add(vaz4);
				vaz.addSeparator();
				vaz.add(vaz5);
				vaz.requestFocus(true);
				// The popup is placed in jPanel1 at x = Scr_Size width − 335 and y = 130, e.g. x
				// 1585 for a 1920-pixel width.
				vaz.show(owner.jPanel1, pub_var.Scr_Size.width - 350 + 15, 130);
				// vaz1 reaches back the furthest: a release, or a middle-button click, opens
				// bookkey for this kala with san_num up to active_year − 4, e.g. 96 when
				// active_year is 100.
				vaz1.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						new bookkey("kala=" + owner.vgood_cod.getText().trim() + " and san_num<=" + (pub_var.active_year - 4));
					}

					public void mouseClicked(MouseEvent e) {
						if (e.getButton() == MouseEvent.BUTTON2) {
							new bookkey(
									"kala=" + owner.vgood_cod.getText().trim() + " and san_num<=" + (pub_var.active_year - 4));
						}
					}
				});
				// Selecting vaz1 also opens a proforma for the kol alone, repeating the direct
				// path with an empty title and a dialog 50 pixels narrower.
				vaz1.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (e.getSource() instanceof JMenuItem) {
							// kol is re-read from vgood_cod when the item fires, not taken from
							// the text seen when the popup was built.
							int tkol_cod = Integer
									.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
							// the popup is shown for a code shorter than a kol-moin: no moin, 0 starts a new proforma
							int tmoin_cod = 0;
							owner.tkol = Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim())
									.intValue();
							QueryDataSet qd = new QueryDataSet();
							pub_var.query(qd, "select    *  from hesab  where kol=" + owner.tkol
									+ " and moin<>0 and taf=0 order by moin");
							qd.open();
							qd.setRowId("moin", true);
							JDialog.setDefaultLookAndFeelDecorated(true);
							// The title is empty here, while the direct path passes its own title.
							JDialog jd = new proforma(null, "", true, qd, tkol_cod, tmoin_cod);
							jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
							JDialog.setDefaultLookAndFeelDecorated(false);
							jd.setSize(pub_var.Scr_Size.width - 50, pub_var.Scr_Size.height - 50);
							int x = (Toolkit.getDefaultToolkit().getScreenSize().width
									- (pub_var.Scr_Size.width - 100)) / 2;
							int y = Toolkit.getDefaultToolkit().getScreenSize().height;
							jd.setLocation(0, 0);
							jd.setVisible(true);
							// As on the direct path, edits are saved only after the dialog's
							// setVisible returns.
							qd.saveChanges();
							qd.close();
							jd = null;
							owner.fill_form(-1);
						}
					}
				});
				// vaz2 uses a san_num limit of active_year − 3.
				vaz2.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						new bookkey("kala=" + owner.vgood_cod.getText().trim() + " and san_num<="
								+ (pub_var.active_year - 3));
					}

					public void mouseClicked(MouseEvent e) {
						if (e.getButton() == MouseEvent.BUTTON2) {
							new bookkey(
									"kala=" + owner.vgood_cod.getText().trim() + " and san_num<=" + (pub_var.active_year - 3));
						}
					}
				});
				// This is the same proforma flow as vaz1, independent of the item's year limit.
				vaz2.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (e.getSource() instanceof JMenuItem) {
							int tkol_cod = Integer
									.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
							// the popup is shown for a code shorter than a kol-moin: no moin, 0 starts a new proforma
							int tmoin_cod = 0;
							owner.tkol = Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim())
									.intValue();
							QueryDataSet qd = new QueryDataSet();
							pub_var.query(qd, "select    *  from hesab  where kol=" + owner.tkol
									+ " and moin<>0 and taf=0 order by moin");
							qd.open();
							qd.setRowId("moin", true);
							JDialog.setDefaultLookAndFeelDecorated(true);
							JDialog jd = new proforma(null, "", true, qd, tkol_cod, tmoin_cod);
							jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
							JDialog.setDefaultLookAndFeelDecorated(false);
							jd.setSize(pub_var.Scr_Size.width - 50, pub_var.Scr_Size.height - 50);
							int x = (Toolkit.getDefaultToolkit().getScreenSize().width
									- (pub_var.Scr_Size.width - 100)) / 2;
							int y = Toolkit.getDefaultToolkit().getScreenSize().height;
							jd.setLocation(0, 0);
							jd.setVisible(true);
							qd.saveChanges();
							qd.close();
							jd = null;
							owner.fill_form(-1);
						}
					}
				});
				// vaz3 limits san_num to active_year − 2.
				vaz3.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						new bookkey("kala=" + owner.vgood_cod.getText().trim() + " and san_num<="
								+ (pub_var.active_year - 2));
					}

					public void mouseClicked(MouseEvent e) {
						if (e.getButton() == MouseEvent.BUTTON2) {
							new bookkey(
									"kala=" + owner.vgood_cod.getText().trim() + " and san_num<=" + (pub_var.active_year - 2));
						}
					}
				});
				// This is the same proforma flow as vaz1 and vaz2.
				vaz3.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (e.getSource() instanceof JMenuItem) {
							int tkol_cod = Integer
									.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
							// the popup is shown for a code shorter than a kol-moin: no moin, 0 starts a new proforma
							int tmoin_cod = 0;
							owner.tkol = Integer
									.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
							QueryDataSet qd = new QueryDataSet();
							pub_var.query(qd, "select    *  from hesab  where kol=" + owner.tkol
									+ " and moin<>0 and taf=0 order by moin");
							qd.open();
							qd.setRowId("moin", true);
							JDialog.setDefaultLookAndFeelDecorated(true);
							JDialog jd = new proforma(null, "", true, qd, tkol_cod, tmoin_cod);
							jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
							JDialog.setDefaultLookAndFeelDecorated(false);
							jd.setSize(pub_var.Scr_Size.width - 50, pub_var.Scr_Size.height - 50);
							int x = (Toolkit.getDefaultToolkit().getScreenSize().width
									- (pub_var.Scr_Size.width - 100)) / 2;
							int y = Toolkit.getDefaultToolkit().getScreenSize().height;
							jd.setLocation(0, 0);
							jd.setVisible(true);
							qd.saveChanges();
							qd.close();
							jd = null;
							owner.fill_form(-1);
						}
					}
				});
				// vaz4 limits san_num to active_year − 1.
				vaz4.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						new bookkey("kala=" + owner.vgood_cod.getText().trim() + " and san_num<="
								+ (pub_var.active_year - 1));
					}

					public void mouseClicked(MouseEvent e) {
						if (e.getButton() == MouseEvent.BUTTON2) {
							new bookkey(
									"kala=" + owner.vgood_cod.getText().trim() + " and san_num<=" + (pub_var.active_year - 1));
						}
					}
				});
				// This is the same proforma flow as the other items; the kol comes from the
				// vgood_cod text at the moment the item fires.
				vaz4.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (e.getSource() instanceof JMenuItem) {
							int tkol_cod = Integer
									.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
							// the popup is shown for a code shorter than a kol-moin: no moin, 0 starts a new proforma
							int tmoin_cod = 0;
							owner.tkol = Integer
									.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
							QueryDataSet qd = new QueryDataSet();
							pub_var.query(qd, "select    *  from hesab  where kol=" + owner.tkol
									+ " and moin<>0 and taf=0 order by moin");
							qd.open();
							qd.setRowId("moin", true);
							JDialog.setDefaultLookAndFeelDecorated(true);
							JDialog jd = new proforma(null, "", true, qd, tkol_cod, tmoin_cod);
							jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
							JDialog.setDefaultLookAndFeelDecorated(false);
							jd.setSize(pub_var.Scr_Size.width - 50, pub_var.Scr_Size.height - 50);
							int x = (Toolkit.getDefaultToolkit().getScreenSize().width
									- (pub_var.Scr_Size.width - 100)) / 2;
							int y = Toolkit.getDefaultToolkit().getScreenSize().height;
							jd.setLocation(0, 0);
							jd.setVisible(true);
							qd.saveChanges();
							qd.close();
							jd = null;
							owner.fill_form(-1);
						}
					}
				});
				// The vaz5 proforma flow matches the other four items.
				vaz5.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (e.getSource() instanceof JMenuItem) {
							int tkol_cod = Integer
									.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
							// the popup is shown for a code shorter than a kol-moin: no moin, 0 starts a new proforma
							int tmoin_cod = 0;
							owner.tkol = Integer
									.valueOf(pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim()).intValue();
							QueryDataSet qd = new QueryDataSet();
							pub_var.query(qd, "select    *  from hesab  where kol=" + owner.tkol
									+ " and moin<>0 and taf=0 order by moin");
							qd.open();
							qd.setRowId("moin", true);
							JDialog.setDefaultLookAndFeelDecorated(true);
							JDialog jd = new proforma(null, "", true, qd, tkol_cod, tmoin_cod);
							jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
							JDialog.setDefaultLookAndFeelDecorated(false);
							jd.setSize(pub_var.Scr_Size.width - 50, pub_var.Scr_Size.height - 50);
							int x = (Toolkit.getDefaultToolkit().getScreenSize().width
									- (pub_var.Scr_Size.width - 100)) / 2;
							int y = Toolkit.getDefaultToolkit().getScreenSize().height;
							jd.setLocation(0, 0);
							jd.setVisible(true);
							qd.saveChanges();
							qd.close();
							jd = null;
							owner.fill_form(-1);
						}
					}
				});
				// vaz5 is the only item with no offset: san_num runs up to active_year itself.
				vaz5.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						new bookkey("kala=" + owner.vgood_cod.getText().trim() + " and san_num<="
								+ pub_var.active_year);
					}

					public void mouseClicked(MouseEvent e) {
						if (e.getButton() == MouseEvent.BUTTON2) {
							new bookkey(
									"kala=" + owner.vgood_cod.getText().trim() + " and san_num<=" + pub_var.active_year);
						}
					}
				});
			}
		}
	}
}
