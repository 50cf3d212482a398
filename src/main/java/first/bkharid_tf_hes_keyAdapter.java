/*
 * Handles Enter and F1 in the item-code (kala_hes) cell editor of bkharid's table. Enter passes
 * the typed text to cod_pars.standard_check_name. F1 opens a def_kala picker, placed by how much
 * of a code is already known, and builds a code from the kol, moin and taf numbers found in
 * pub_var once it returns. An accepted code goes into kala_hes, a name into kala_nam and the
 * purchase price into an empty fi, and editing then moves to the next column. The called methods
 * pass their results back only through pub_var, so each read has to come after the call that fills
 * it. Ticked rows are refused.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class  bkharid_tf_hes_keyAdapter  extends KeyAdapter
{private final bkharid outer;private final JTextField tfHes;bkharid_tf_hes_keyAdapter(bkharid owner, JTextField ftHes){outer=owner;tfHes=ftHes;}
			    public void keyPressed(KeyEvent e)
                  { outer.san_date_table=4;
          	         switch (e.getKeyCode())
          	         {case KeyEvent.VK_ENTER: {  if (outer.queryDataSet1.getString("tik").trim().length()==0)
                            {String cod="";
                             // cod holds the code as standard_check_name returns it, and that text
                             // goes into both the field and the row.
                             cod=outer.cod_pars.standard_check_name(tfHes.getText());
                             // A non-zero kol_cod means standard_check_name recognised a code.
                             if (pub_var.kol_cod!=0)
                                 {String n=pub_var.name_hesab;
                                   	// A blank name rejects the code. The field is reset to a
                                   	// single space, and the break leaves the switch with nothing
                                   	// else changed.
                                   	if (n.trim().equals(""))
                                        { outer.jdbTable1.requestFocus();
                                         tfHes.setText(" ");
                                        break;}
                                   else  {tfHes.setText(cod);
                                        outer.queryDataSet1.setString("kala_hes",cod);
                                        // The purchase price is copied only into an empty fi, so a
                                        // price already typed is kept.
                                        if ((outer.queryDataSet1.getBigDecimal("fi").doubleValue()==0)&&(pub_var.kharid.doubleValue()!=0))
                                            outer.queryDataSet1.setBigDecimal("fi",pub_var.kharid);
						        		// The name comes from the taf level when a taf code
						        		// exists, otherwise from the moin level.
						        		if (pub_var.taf_cod==0)
                                           outer.queryDataSet1.setString("kala_nam",pub_var.moin_nam.trim());
                                        else
                                           outer.queryDataSet1.setString("kala_nam",pub_var.taf_nam.trim());
                                         // send_f2 plus the new selection moves editing on. With
                                         // multy_anbar every column sits one place further right.
                                         outer.send_f2=true;
                                         // With send_f2 set, the table adapter turns the next
                                         // non-navigation key into F2, which opens the newly
                                         // selected cell for editing.
                                         e.setKeyCode(KeyEvent.VK_ENTER);
                                         // Column 3 holds col_bon_name in the multy_anbar header
                                         // layout and column 2 holds col_tedad in the other one.
                                         if (pub_var.multy_anbar)
                                           outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),3,true,false);
                                         else
                                         outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),2,true,false);
                                         }
                                 }
                             else
                                 {
					  // With no recognised code the entry is skipped, and editing jumps ahead to
					  // column 5 or 4.
					  outer.send_f2=true;
                                          e.setKeyCode(KeyEvent.VK_ENTER);
                                          if (pub_var.multy_anbar)
                                             outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),5,true,false);
                                          else
                                             outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),4,true,false);

                                 }
                             }
                         else
                         JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
                      break;}

           case KeyEvent.VK_F1:
           {
                if (outer.queryDataSet1.getString("tik").trim().length()==0)
                {pub_var.kol_nam="";pub_var.moin_nam="";
                 // The picker opens further left for each code level that is filled: width minus
                 // 680, 850 or 1000.
                 int x=pub_var.Scr_Size.width-680;
                 if (tfHes.getText().trim().length()>=1)
                    {pub_var.temp_str=outer.cod_pars.standard(tfHes.getText());
                     // substr(…,1,4) and substr(…,6,4) take the kol and moin parts of the
                     // standardised code. Each must parse as an integer, or Integer.valueOf
                     // throws.
                     pub_var.kol_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim()).intValue();
                     pub_var.moin_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim()).intValue();
                     if (pub_var.kol_cod==0)
                        pub_var.kol_nam="";
                     else
                     { pub_var.kol_nam=pub_var.substr(pub_var.temp_str,1,4).trim();
                       // With a screen width of 1366, x is 686 with no code, 516 with a kol code
                       // and 366 when a moin code is also present.
                       x=pub_var.Scr_Size.width-850;
                      }
                     if (pub_var.moin_cod==0)
                        pub_var.moin_nam="";
                     else
                     { pub_var.moin_nam=pub_var.substr(pub_var.temp_str,6,4).trim();
                       x=pub_var.Scr_Size.width-1000;
                     }
                    }
                 else
                    if (pub_var.kala.trim().length()!=0)
                      { x=pub_var.Scr_Size.width-850;
                        // With an empty field, a non-empty pub_var.kala fills the kol prefix from
                        // its first part and moves the picker to width minus 850.
                        pub_var.kol_nam=pub_var.substr(pub_var.kala,1,4).trim();
                      }
                outer.hes1=new def_kala(null,"انتخاب کالا",true,true,pub_var.kol_nam,pub_var.moin_nam,0);
                outer.hes1.setFont(pub_var.times_bold16);
                outer.hes1.setLocation(x,70);
                outer.hes1.setVisible(true);
                // hes1 is cleared once setVisible returns, and the lines after it read the chosen
                // codes from pub_var.
                outer.hes1=null;
		// After the picker closes, the chosen codes are read back from pub_var. A zero kol_cod
		// means nothing was picked.
		if (pub_var.kol_cod!=0)
                {String cod=(Integer.toString(pub_var.kol_cod).toString().trim()) +"-"+
                                  (Integer.toString(pub_var.moin_cod).toString().trim())+"-"+
                                  (Integer.toString(pub_var.taf_cod).toString().trim());
                 // The code is built as kol-moin-taf, so 12, 3 and 0 give "12-3-0" before
                 // standard_check_name puts it in standard form.
                 cod=outer.cod_pars.standard_check_name(cod);
                 tfHes.setText(cod);
                 outer.queryDataSet1.setString("kala_hes",cod);
                 // As on the Enter path, the purchase price fills fi only when fi is zero.
                 if ((outer.queryDataSet1.getBigDecimal("fi").doubleValue()==0)&&(pub_var.kharid.doubleValue()!=0))
                     outer.queryDataSet1.setBigDecimal("fi",pub_var.kharid);
                 if (pub_var.taf_cod==0)
                     outer.queryDataSet1.setString("kala_nam",pub_var.moin_nam.trim());
                 else
                     outer.queryDataSet1.setString("kala_nam",pub_var.taf_nam.trim());
                 outer.send_f2=true;
                 e.setKeyCode(KeyEvent.VK_ENTER);
                 if (pub_var.multy_anbar)
                   outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),3,true,false);
                 else
                   outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),2,true,false);
                }
                else
                {outer.san_date_table=4;
		 // When nothing is picked, the row is left unchanged and editing goes to column 5 or 4, as
		 // when Enter finds no code.
		 outer.send_f2=true;
                 e.setKeyCode(KeyEvent.VK_ENTER);
                 if (pub_var.multy_anbar)
                   outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),5,true,false);
                 else
                   outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),4,true,false);
                }

                }
                 else
                 JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
              break;}
    		 }
    }
   public void keyReleased(KeyEvent e)     {}
 }
