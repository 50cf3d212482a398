/*
 * Handles keys on the line table jdbTable1 of bforosh. Enter and F1 always become F2. After an
 * editor has set owner.send_f2, the next press other than an arrow, Insert, Delete, Escape or F5
 * also becomes F2, and the flag is cleared first so it acts only once. Function keys call owner
 * operations: waybill totals (F4), show_dafater (F10), a chap_forosh dialog (F6), row insert and
 * delete, and focus moves to header fields. End, Home and the page keys move through
 * queryDataSet1, and Escape and F11 leave through exit_proc.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import teltevia.chap_forosh;

import variables.pub_var;

class TableKeyHandler extends KeyAdapter
{
  private final bforosh owner;

  TableKeyHandler(bforosh owner)
  {this.owner = owner;}

  public void keyTyped(KeyEvent e) {}

  public void keyPressed(KeyEvent e) {
	  int i;
	  if(owner.send_f2) {
		  owner.send_f2=false;
		  if (e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN &&
				  e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT &&
				  e.getKeyCode() != KeyEvent.VK_INSERT && e.getKeyCode() != KeyEvent.VK_DELETE &&
				  e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyCode() != KeyEvent.VK_F5) e.setKeyCode(KeyEvent.VK_F2);
	  }

	  switch (e.getKeyCode()) {
	      case KeyEvent.VK_ENTER :e.setKeyCode(KeyEvent.VK_F2);
	                              break;
	      case KeyEvent.VK_F1    :e.setKeyCode(KeyEvent.VK_F2);
	                              break;
		  case KeyEvent.VK_F4    :e.consume();
		                          // A waybill needs an invoice number first. sabt_barname returns
		                          // its total through pub_var.temp_str, left empty when there are no waybills.
		                          if (owner.vfactno.getText().trim().length() != 0) {
		                          	owner.sabt_barname(1,Integer.valueOf(owner.vfactno.getText().trim()));
			                          owner.txt_haml.setText(pub_var.temp_str);
									// Both totals are compared with separators removed. When a
									// non-blank shipped total exceeds tot_ted, the last row's
									// tedad grows by the difference, so tot_ted 10 and txt_haml 12
									// add 2 to that row.
									if (owner.txt_haml.getText().trim().length() != 0 && new BigDecimal(pub_var.remove_kama(owner.tot_ted.getText().trim())).compareTo(new BigDecimal(pub_var.remove_kama(owner.txt_haml.getText().trim()))) < 0) {
										JOptionPane.showMessageDialog(null, "جمع حمل شده بزرگتر از جمع فاکتور میباشد لذا ستون تعداد اصلاح میگردد ");
										owner.queryDataSet1.last();
										owner.queryDataSet1.setBigDecimal("tedad", owner.queryDataSet1.getBigDecimal("tedad").add((new BigDecimal(pub_var.remove_kama(owner.txt_haml.getText().trim())).add((new BigDecimal(pub_var.remove_kama(owner.tot_ted.getText().trim())).negate())))));
										owner.set_tah_jam();
									}
		                          } else {JOptionPane.showMessageDialog(null, " قبل از ثبت فاکتور امکان ثبت بارنامه نمی باشد");}
								  break;
		  case KeyEvent.VK_F3    :e.consume();
		                          break;
		  case KeyEvent.VK_F7    :e.consume();
	              				  break;
		  case KeyEvent.VK_F10   :e.consume();
		  						  owner.show_dafater();
		  						  break;
		  case KeyEvent.VK_F6    :e.consume();
		                          // The chap_forosh object is created with the dataset and 2 and
		                          // is not kept.
		                          new chap_forosh(null,"",true,owner.queryDataSet1,2);
		                          break;
		  case KeyEvent.VK_INSERT:owner.add_end(e);
                                  break;
          // del_art runs first, then the event is turned into Enter and set_tah_jam is called
          // afterwards.
          case KeyEvent.VK_DELETE:owner.del_art(e);e.setKeyCode(KeyEvent.VK_ENTER);
                                  owner.set_tah_jam();
                                  break;
          case KeyEvent.VK_END   :e.consume();
                                  // Calls next() until it returns false, which leaves the cursor
                                  // on the last row.
                                  if (owner.queryDataSet1.getRowCount()>=1) {
								  while (owner.queryDataSet1.next()) ;
                                  }
                                  break;
          case KeyEvent.VK_HOME  :e.consume();
                                  if (owner.queryDataSet1.getRowCount()>=1) owner.queryDataSet1.first();
                                  break;
          case KeyEvent.VK_PAGE_DOWN :e.consume();
			      				  // Moves line_per_page rows, one step at a time.
			      				  for (i=1;i<=owner.line_per_page;i++) owner.queryDataSet1.next();
			      				  break;
          case KeyEvent.VK_PAGE_UP   :e.consume();
								  for (i=1;i<=owner.line_per_page;i++) owner.queryDataSet1.prior();
                                  break;
          // Down is swallowed when getRow() equals getRowCount()-1, so the table does not move
          // below the last row.
          case KeyEvent.VK_DOWN  :if (owner.queryDataSet1.getRow()==owner.queryDataSet1.getRowCount()-1) e.consume();
                                  break;
		  case KeyEvent.VK_SPACE :e.consume();
								  break;
		  // Escape passes 0 to exit_proc, while F11 passes -1.
		  case KeyEvent.VK_ESCAPE:owner.exit_proc(0);
		  						  break;
		  case KeyEvent.VK_F5    :e.consume();
		                          if(pub_var.limit == 2 && pub_var.sub_limit == 4)
		  						    	  JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
		  						  else {
		  							// The break sits inside the else, so only the allowed case
		  							// stops here.
		  							owner.txt_hav.setBackground(Color.white);
		  							owner.txt_hav.requestFocus(true);
		  							break;}
		  						  // when not allowed, continues to the discount percent field as F9 does
		  case KeyEvent.VK_F9    :e.consume();
		                          owner.txt_darsad_takhfif.setBackground(Color.white);
		                          owner.txt_darsad_takhfif.requestFocus(true);
		                          break;
	      // F11 is not consumed. The confirmation reports through pub_var.answer, and on yes
	      // temp_int is -1 and temp_str carries the invoice number for exit_proc(-1).
	      case KeyEvent.VK_F11   :JDialog Conf_dlg = new peigam(null,
		                          "Invalid","\u0622\u064a\u0627 \u0645\u0627\u064a\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0627\u064a\u0646 \u0633\u0646\u062f \u0645\u064a\u0628\u0627\u0634\u064a\u062f \u061f",
		                          true,295,230,2);
		                          Conf_dlg.setVisible(true);
		                          Conf_dlg.dispose();
		                          if (pub_var.answer) {
		                            pub_var.temp_int=-1;
		                            pub_var.temp_str=owner.vfactno.getText().trim();
		                            owner.exit_proc(-1);
		                          }
								  break;
		  case KeyEvent.VK_F12 :  e.consume();
		   						  if (owner.check_box_tasv.isSelected())
									owner.check_box_tasv.setSelected(false);
								  else
									owner.check_box_tasv.setSelected(true);
								  break;
	  }
  }

  public void keyReleased(KeyEvent e) {}
}
