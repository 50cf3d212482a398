/*
 * Loads every asnad row whose sanadno equals the number given to the constructor into
 * queryDataSet1 and shows the two amounts, the description and the code of each row in a JdbTable,
 * where the user can add, insert, delete and post rows. jbInit builds the screen, wires the tick
 * boxes, cell editors and renderers, and fills the header fields and the totals. While painting,
 * the renderers write the selected position into rowno and colno and the level names of the
 * selected row into the sath_ fields. Key handlers call add_end or add_befo, set_tah_jam
 * recomputes the two totals, and end_sabt drops empty rows, renumbers and stamps the rest, keeps
 * the shomareh counter at least as high as the document number, and saves. is_editable is cleared
 * by the constructor or by a non-blank lock_snd, and it turns the inline tick-box handlers into
 * no-ops; show_excell exports the rows through a scratch table to a spreadsheet file.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.peigam;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import office.word_excell;

import variables.pub_var;

/**
 * A JDialog whose whole state lives in instance fields shared by jbInit, the listeners and the
 * inner renderer classes. The renderers are non-static inner classes, so they can write rowno and
 * colno and read queryDataSet1 and the sath_ fields directly.
 */
public class pop extends JDialog {
    /**
     * Default-locale number format shared by set_tah_jam for the two totals and by NumberRender
     * for the amount cells, so 1234567 shows as 1,234,567 under an English locale; show_excell
     * declares its own local one.
     */
    NumberFormat nf = NumberFormat.getInstance() ;
    Double double_class =new Double(0);
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Alias of this dialog. jbInit sets the window title through it, and exit_proc and end_sabt
     * empty its content pane through it before dispose.
     */
    JDialog last_frm = this ;
    JPanel jPanel1 = new JPanel();// bala
    TableScrollPane tableScrollPane1 = new TableScrollPane();//ghalb
    JPanel jPanel2 = new JPanel(); //payin
    JdbTable jdbTable1 = new JdbTable();
    /**
     * Holds the rows of the open document. The table, the renderers, the totals, the insert and
     * delete helpers and posting all work on this one dataset, and most of them act on its cursor
     * row.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();//asnad
    /**
     * Set to 2 after a non-empty document loads, and again when the user chooses to keep editing
     * in exit_proc.
     */
    int san_date_table = 0 ;
    /**
     * Row and column of the focused cell, written by the three renderers each time a selected cell
     * is painted. The table focus listener reads colno and, when it is 4, moves focus back to
     * column 3 of row rowno.
     */
    int rowno = 0 ;
    int colno = 0 ;
    int line_per_page =  14 ;
     /**
      * Starts as a single space so that the setCaretPosition(1) call in jbInit stays inside the
      * text even when no document row was loaded.
      */
     JTextField vsanadno =new JTextField(" ");
     JTextField vfactdate =new JTextField(" ");
     /**
      * The three sath_ fields are refilled by english_render with kol_name, moin_name and taf_name
      * of the dataset's current row whenever a selected code cell is painted.
      */
     JTextField sath_kol =new JTextField();
     JTextField sath_moin =new JTextField(); 
     JTextField sath_taf =new JTextField();
     JLabel sath_kol_nam =new JLabel("سرفصل کل");
     JLabel sath_moin_nam =new JLabel("سرفصل معین");
     JLabel sath_taf_nam =new JLabel("سرفصل تفصیلی");
     JLabel vsanad_nam =new JLabel("شماره سند");
     JLabel vdate_nam =new JLabel("تاریخ  سند");
     JLabel last_snd_nam =new JLabel(" ");
     /**
      * The five approval boxes and the lock box mirror the tasv1..tasv5 and lock_snd columns:
      * read_chek_box ticks a box when its column is non-blank.
      */
     JCheckBox check_box_tasv1 = new JCheckBox();
     JCheckBox check_box_tasv2 = new JCheckBox();
     JCheckBox check_box_tasv3 = new JCheckBox();
     JCheckBox check_box_tasv4 = new JCheckBox();
     JCheckBox check_box_tasv5 = new JCheckBox();
     JCheckBox check_box_lock = new JCheckBox();
     JButton butt_scan  = new JButton();
     JButton butt_view  = new JButton();
    /**
     * The state each box had when it was last settled, set from the loaded row by read_chek_box
     * and updated by the click handlers. A box whose last_ value is already true takes a new tick
     * without going through the role check.
     */
    boolean last_tasv1,last_tasv2,last_tasv3,last_tasv4,last_tasv5 ,
            last_lock;
  {
      last_tasv1 = false;last_tasv2 = false;last_tasv3 = false;last_tasv4 = false;last_tasv5 = false;
      last_lock = false;
       }
    JLabel jblbes  = new JLabel("");
    JLabel jblbed  = new JLabel("");
    /**
     * Built in jbInit over model columns 0 to 3; each gets its own cell editor and renderer there.
     */
    TableColumn col_mab_bes, col_mab_bed, col_sharh,col_hesabno;
    /**
     * Set to true only at the end of add_befo.
     */
    boolean send_f2 = false ;
    /**
     * Dark blue used as the table background and as the background of unselected cells in all
     * three renderers.
     */
    Color abi = new Color(0, 0 ,120);
    int in_sanad = 0 ;
    /**
     * While false, every inline tick-box handler returns at once. The constructor sets it from its
     * last argument, and read_chek_box clears it when lock_snd is non-blank.
     */
    boolean is_editable = true ;
    code_pars cod_pars = new code_pars();
    /**
     * Stores the document number and the edit flag before jbInit runs, because jbInit uses
     * in_sanad in its query and read_chek_box may then clear is_editable.
     */
    public pop(Frame owner, String title, boolean modal,int in_sanadno,String editable_or_not ) {
        super(owner, title, modal);
              in_sanad = in_sanadno ;
             // Any text containing NO makes the dialog read-only: "NO Edit" gives false, and "YES"
             // gives true.
             is_editable = !editable_or_not.contains("NO") ;
            try {
                // An exception from jbInit or pack is only printed, so the constructor still
                // returns a dialog that may be only partly built.
                jbInit();
                pack();
            } catch(Exception exception) {
                exception.printStackTrace();
            }
       
        }

    private void jbInit() throws Exception {
       // Runs first so that the last-number label has its text before it is laid out further down.
       get_last_snd();
         this.getContentPane().add(jPanel1, BorderLayout.WEST);
         this.setCursor(pub_var.hand_cursor);
        // Fetches 19 columns, indexes 0 to 18. Only the first four are shown; the rest carry the
        // level names, the approval and lock flags and the audit fields that posting and the
        // renderers use.
        pub_var.query(this.queryDataSet1, "select mab_bes ,mab_bed ,sharh ,hesabno, hes_name ,kol_name, moin_name, taf_name ," +
            "sanadno ,tarykh ,articlno ,tasv1 ,tasv2 ,tasv3 ,tasv4 ,tasv5 ,lock_snd ,user_nam ,user_date from" +
            " asnad " + " where sanadno=" + in_sanad);
        this.queryDataSet1.setMetaDataUpdate(1);
        this.queryDataSet1.open();
        this.queryDataSet1.setRowId("sanadno", true);
        this.jdbTable1.setDataSet(this.queryDataSet1);
        // Reads user_date and user_nam before sort_table moves the cursor, so the title uses
        // whichever row the query returned first.
        this.last_frm.setTitle(this.queryDataSet1.getString("user_date") + " مورخه " + this.queryDataSet1.getString("user_nam") + " اخرین اصلاح توسط " );
          // Orders the rows by articlno and moves to the first one, so read_chek_box and the
          // header fields below read the lowest-numbered row.
          sort_table();
          
       // The header fields, tick boxes and totals are only filled when the document has at least
       // one row; an empty document leaves them at their defaults.
       if (this.queryDataSet1.rowCount() >= 1) {
          read_chek_box();
          this.vsanadno.setText( queryDataSet1.getInt("sanadno") + "");
          this.vfactdate.setText( queryDataSet1.getString("tarykh")); 
           set_tah_jam();
          san_date_table = 2 ;
           // Selects the code column of the first row, where editing normally starts.
           jdbTable1.changeSelection(0, 3, true, false);
        }
       check_box_tasv1.setText("تائید حسابدار A");
       check_box_tasv1.setFont(pub_var.times_plain18.deriveFont(18.0f));
       check_box_tasv1.setBackground(Color.white);
       check_box_tasv1.setBorderPainted(true);
       check_box_tasv1.setMargin(new Insets(1,1 ,1, 1));
       check_box_tasv1.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png") );
       check_box_tasv1.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png") );
       check_box_tasv2.setText("تائید رئیس حسابداری B");
       check_box_tasv2.setFont(pub_var.times_plain18);
       check_box_tasv2.setBackground(Color.white);
       check_box_tasv2.setBorderPainted(true);
       check_box_tasv2.setMargin(new Insets(1, 1 ,1, 1));
       check_box_tasv2.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png") );
       check_box_tasv2.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png") );
       check_box_tasv3.setText(" تائید مدیر مالی C");
       check_box_tasv3.setFont(pub_var.times_plain18);
       check_box_tasv3.setBackground(Color.white);
       check_box_tasv3.setBorderPainted(true);
       check_box_tasv3.setMargin(new Insets(1, 1 ,1, 1));
       check_box_tasv3.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png") );
       check_box_tasv3.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png") );
       check_box_lock.setText("سند لاک گردیده");
       check_box_lock.setFont(pub_var.times_plain18);
       check_box_lock.setBackground(Color.white);
       check_box_lock.setBorderPainted(true);
       check_box_lock.setMargin(new Insets(1, 1 ,1, 1));
       check_box_lock.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png") );
       check_box_lock.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png") );
       butt_scan .setText("اسکن نمودن");
       butt_scan.setFont(pub_var.times_plain18);
       butt_scan.setBackground(Color.white);
       butt_scan.setBorderPainted(true);
       butt_scan.setMargin(new Insets(1, 1 ,1,1 ));
       butt_scan.setIcon(new ImageIcon(pub_var.source_path + "/images/pic.png") );
       butt_view .setText("نمایش اسکن");
       butt_view.setFont(pub_var.times_plain18);
       butt_view.setBackground(Color.white);
       butt_view.setBorderPainted(true);
       butt_view.setMargin(new Insets(1, 1 ,1, 1));
       butt_view.setIcon(new ImageIcon(pub_var.source_path + "/images/pic.png") );
      // Swing toggles the box before mouseClicked runs, so isSelected here is the new state. An
      // untick is undone and confirmed by a question. A tick is kept if last_tasv1 was already
      // true; otherwise it depends on pub_var.tasvie_kon and the user's group.
      this.check_box_tasv1.addMouseListener(new java.awt.event.MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
              if (is_editable == true) {
                // Limited users cannot change any box; the toggle Swing already made is left as it
                // is.
                if (pub_var.limited == true) {
                        return;
                    }
                    // Approval makes no sense without rows, so the box is forced back off.
                    if (queryDataSet1.rowCount() == 0) {
                        check_box_tasv1.setSelected(false);
                        check_box_tasv1.repaint();
                        last_tasv1 = false;
                        return;
                    }
                    // The user unticked the box. It is re-ticked at once and the question dialog
                    // is shown. If pub_var.answer is false, the tick stays and the selection goes
                    // back to the code column of the cursor row; otherwise the box is cleared and
                    // last_tasv1 drops to false.
                    if (check_box_tasv1.isSelected() == false) {
                      check_box_tasv1.setSelected(true);
                      check_box_tasv1.requestFocus();
                      JDialog mess = new peigam(null, "Question", "آیا برای ادامه ویرایش این پروند مایل میباشید ؟", true, 350, 230);
                              mess.setVisible(true);
                              mess.dispose();
                            if (pub_var.answer == false) {
                            jdbTable1.changeSelection(queryDataSet1.row(), 3, false, false);
                            return;
                        }
                        check_box_tasv1.setSelected(false);
                        check_box_tasv1.repaint();
                        last_tasv1 = false;
                        return;
                    } else {
                        // An approval that was already recorded, or an empty dataset, is accepted
                        // without a role check.
                        if (queryDataSet1.rowCount() == 0 || last_tasv1 == true) {
                            check_box_tasv2.setSelected(true);
                            check_box_tasv1.repaint();
                            last_tasv1 = true;
                            return;
                        } else {
                            // With pub_var.tasvie_kon set, the tick is always removed, and the
                            // warning appears only when grh_id is not 3. Without it, the tick is
                            // kept, the box is disabled so it cannot be unticked by clicking, and
                            // last_tasv1 records it.
                            if (pub_var.tasvie_kon == true) {
                                if (pub_var.grh_id != 3) {
                                    JDialog  mess = new peigam(null, "پیام", "این سند توسط حسابداری باید تائید گردد ", false, false, 350, 230);
                                    mess.setVisible(true);
                                    mess.dispose();
                                }
                                  check_box_tasv1.setSelected(false);
                                check_box_tasv1.repaint();
                                last_tasv1 = false;
                            } else {
                                check_box_tasv2.setSelected(true);
                                check_box_tasv1.repaint();
                                check_box_tasv1.setEnabled(false);
                                last_tasv1 = true;
                            }
                        }
                    }
                } else {
                    return;
                }
          }
          });
       
      // Follows the same pattern as the tasv1 handler, but uses last_tasv2, and grh_id 2 is the
      // group that gets no warning when pub_var.tasvie_kon forces the tick off.
      this.check_box_tasv2.addMouseListener(new java.awt.event.MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
              if (is_editable == true) {
                if (pub_var.limited == true) {
                        return;
                    }
                    if (queryDataSet1.rowCount() == 0) {
                        check_box_tasv2.setSelected(false);
                        check_box_tasv2.repaint();
                        last_tasv2 = false;
                        return;
                    }
                    // An untick is undone and confirmed, exactly as for tasv1; answering no keeps
                    // the approval and returns to the code column.
                    if (check_box_tasv2.isSelected() == false) {
                        check_box_tasv2.setSelected(true);
                        JDialog mess = new peigam(null, "Question", "آیا برای ادامه ویرایش این پروند مایل میباشید ؟", true, 350, 230);
                        mess.setVisible(true);
                        mess.dispose();
                        if (pub_var.answer == false) {
                            jdbTable1.changeSelection(queryDataSet1.row(), 3, false, false);
                            return;
                        }
                        check_box_tasv2.setSelected(false);
                        check_box_tasv2.repaint();
                        last_tasv2 = false;
                        return;
                    } else {
                        if (queryDataSet1.rowCount() == 0 || last_tasv2 == true) {
                            check_box_tasv3.setSelected(true);
                            check_box_tasv2.repaint();
                            last_tasv2 = true;
                            return;
                        } else {
                            // With pub_var.tasvie_kon set, the tick is removed whatever the group;
                            // only the warning depends on grh_id.
                            if (pub_var.tasvie_kon == true) {
                                if (pub_var.grh_id != 2) {
                                    JDialog mess = new peigam(null, "پیام", "این سند توسط رئیس حسابداری باید تائید گردد ", false, false, 350, 230);
                                    mess.setVisible(true);
                                    mess.dispose();
                                }
                                check_box_tasv2.setSelected(false);
                                check_box_tasv2.repaint();
                                last_tasv2 = false;
                            } else {
                                check_box_tasv3.setSelected(true);
                                check_box_tasv2.repaint();
                                check_box_tasv2.setEnabled(false);
                                last_tasv2 = true;
                            }
                        }
                    }
                } else {
                    return;
                }
          }
          });    
      
      

          
       // Follows the same pattern as the tasv1 handler for the third approval, using last_tasv3,
       // with grh_id 1 as the group spared the warning.
       this.check_box_tasv3.addMouseListener(new java.awt.event.MouseAdapter() {
           public void mouseClicked(MouseEvent e) {
               if (is_editable == true) {
                 if (pub_var.limited == true) {
                         return;
                     }
                     if (queryDataSet1.rowCount() == 0) {
                         check_box_tasv3.setSelected(false);
                         check_box_tasv3.repaint();
                         last_tasv3 = false;
                         return;
                     }
                     if (check_box_tasv3.isSelected() == false) {
                         check_box_tasv3.setSelected(true);
                         JDialog mess = new peigam(null, "Question",
                                 "آیا برای ادامه ویرایش این پروند مایل میباشید ؟", true,
                                 350, 230);
                         mess.setVisible(true);
                         mess.dispose();
                         if (pub_var.answer == false) {
                             jdbTable1.changeSelection(queryDataSet1.row(), 3, false,
                                     false);
                             return;
                         }
                         check_box_tasv3.setSelected(false);
                         check_box_tasv3.repaint();
                         last_tasv3 = false;
                         return;
                     } else {
                         if (queryDataSet1.rowCount() == 0 || last_tasv3 == true) {
                             check_box_tasv4.setSelected(true);
                             check_box_tasv3.repaint();
                             last_tasv3 = true;
                             return;
                         } else {
                             // With pub_var.tasvie_kon set, the box is always cleared; otherwise
                             // the tick sticks and the box is disabled.
                             if (pub_var.tasvie_kon == true) {
                                 if (pub_var.grh_id != 1) {
                                     JDialog  mess = new peigam(null, "پیام",
                                             "این سند توسط مدیر مالی باید تائید گردد ", false,
                                             false, 350, 230);
                                     mess.setVisible(true);
                                     mess.dispose();
                                 }
                                 check_box_tasv3.setSelected(false);
                                 check_box_tasv3.repaint();
                                 last_tasv3 = false;
                             } else {
                                 check_box_tasv4.setSelected(true);
                                 check_box_tasv3.repaint();
                                 check_box_tasv3.setEnabled(false);
                                 last_tasv3 = true;
                             }
                         }
                     }
                 } else {
                     return;
                 }
           }
           });

          
       // Follows the same pattern for the fourth approval, using last_tasv4; here grh_id 0 is the
       // group that gets no warning.
       this.check_box_tasv4.addMouseListener(new java.awt.event.MouseAdapter() {
           public void mouseClicked(MouseEvent e) {
               if (is_editable == true) {
                 if (pub_var.limited == true) {
                         return;
                     }
                     if (queryDataSet1.rowCount() == 0) {
                         check_box_tasv4.setSelected(false);
                         check_box_tasv4.repaint();
                         last_tasv4 = false;
                         return;
                     }
                     if (check_box_tasv4.isSelected() == false) {
                         check_box_tasv4.setSelected(true);
                         JDialog mess = new peigam(null, "Question",
                                 "آیا برای ادامه ویرایش این پروند مایل میباشید ؟", true,
                                 350, 230);
                         mess.setVisible(true);
                         mess.dispose();
                         if (pub_var.answer == false) {
                             jdbTable1.changeSelection(queryDataSet1.row(), 3, false,
                                     false);
                             return;
                         }
                         check_box_tasv4.setSelected(false);
                         check_box_tasv4.repaint();
                         last_tasv4 = false;
                         return;
                     } else {
                         if (queryDataSet1.rowCount() == 0 || last_tasv4 == true) {
                             check_box_tasv5.setSelected(true);
                             check_box_tasv4.repaint();
                             last_tasv4 = true;
                             return;
                         } else {
                             // With pub_var.tasvie_kon set, the tick is always undone, with the
                             // message shown to every group except 0.
                             if (pub_var.tasvie_kon == true) {
                                 if (pub_var.grh_id != 0) {
                                     JDialog  mess = new peigam(null, "پیام",
                                             "این سند توسط مدیرعامل باید تائید گردد ", false,
                                             false, 350, 230);
                                     mess.setVisible(true);
                                     mess.dispose();
                                 }
                                 check_box_tasv4.setSelected(false);
                                 check_box_tasv4.repaint();
                                 last_tasv4 = false;
                             } else {
                                 check_box_tasv5.setSelected(true);
                                 check_box_tasv4.repaint();
                                 check_box_tasv4.setEnabled(false);
                                 last_tasv4 = true;
                             }
                         }
                     }
                 } else {
                     return;
                 }
           }
           });
      

          
       // The fifth approval has no role check: a tick is always kept and recorded in last_tasv5,
       // and only an untick goes through the confirmation question.
       this.check_box_tasv5.addMouseListener(new java.awt.event.MouseAdapter() {
           public void mouseClicked(MouseEvent e) {
               if (is_editable == true) {
                 if (pub_var.limited == true) {
                         return;
                     }
                     if (queryDataSet1.rowCount() == 0) {
                         check_box_tasv5.setSelected(false);
                         check_box_tasv5.repaint();
                         last_tasv5 = false;
                         return;
                     }
                     // An untick is re-ticked and confirmed; only a yes answer clears the box and
                     // last_tasv5.
                     if (check_box_tasv5.isSelected() == false) {
                         check_box_tasv5.setSelected(true);
                         JDialog mess = new peigam(null, "Question",
                                 "آیا برای ادامه ویرایش این پروند مایل میباشید ؟", true,
                                 350, 230);
                         mess.setVisible(true);
                         mess.dispose();
                         if (pub_var.answer == false) {
                             jdbTable1.changeSelection(queryDataSet1.row(), 3, false,
                                     false);
                             return;
                         }
                         check_box_tasv5.setSelected(false);
                         check_box_tasv5.repaint();
                         last_tasv5 = false;
                         return;
                     } else {
                              check_box_tasv5.setSelected(true);
                             check_box_tasv5.repaint();
                             last_tasv5 = true;
                             return;
                         } 
                     }
           }
           });
      
      
       // The lock box works like check_box_tasv5 and records last_lock.
       this.check_box_lock.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
               if (is_editable == true) {
                if (pub_var.limited == true) {
                         return;
                     }
                     if (queryDataSet1.rowCount() == 0) {
                         check_box_lock.setSelected(false);
                         check_box_lock.repaint();
                         last_lock = false;
                         return;
                     }
                     if (check_box_lock.isSelected() == false) {
                         check_box_lock.setSelected(true);
                         JDialog mess = new peigam(null, "Question",
                                 "آیا برای ادامه ویرایش این پروند مایل میباشید ؟", true,
                                 350, 230);
                         mess.setVisible(true);
                         mess.dispose();
                         if (pub_var.answer == false) {
                             jdbTable1.changeSelection(queryDataSet1.row(), 3, false,
                                     false);
                             return;
                         }
                         check_box_lock.setSelected(false);
                         check_box_lock.repaint();
                         last_lock = false;
                         return;
                     } else {
                              check_box_lock.setSelected(true);
                             check_box_lock.repaint();
                             last_lock = true;
                         return;
                         } 
                     }
            }
           });
       // These listener objects are added after the inline handlers above, so each click reaches
       // both.
       check_box_tasv1.addMouseListener(new pop_check_box_tasv1_mouseAdapter(this));
       check_box_tasv2.addMouseListener(new Tasv2Listener(this));
       check_box_tasv3.addMouseListener(new Tasv3Listener(this));
       check_box_tasv4.addMouseListener(new Tasv4Listener(this));
       check_box_tasv5.addMouseListener(new Tasv5Listener(this));
       check_box_lock.addMouseListener(new LockListener(this));
      
      
      
      
       // Styles the grid: white text on the dark blue abi background, 38-pixel rows, no popup
       // menu, and sorting by column header click.
       this.jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
      this.jdbTable1.setFont(pub_var.times_bold16);
      jdbTable1.setGridColor(Color.white.darker());
      jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
      jdbTable1.setRowHeight(38);
      jdbTable1.setIntercellSpacing(new Dimension(3, 3));
      jdbTable1.setPopupMenuEnabled(false);
      jdbTable1.setColumnSortEnabled(true);
      jdbTable1.setForeground(Color.white); 
      jdbTable1.setBackground(abi);
      // Screen width and height drive every column width and panel position below, so the layout
      // scales with the display rather than with the dialog.
      int x = Toolkit.getDefaultToolkit().getScreenSize().width;
      int y = Toolkit.getDefaultToolkit().getScreenSize().height;
      // TableColumn(n) binds each view column to model column n: credit is 0, debit is 1,
      // description is 2 and code is 3, in the query's column order.
      col_mab_bes = new TableColumn(0);
      col_mab_bes.setPreferredWidth(x/6 -10);
      col_mab_bes.setHeaderValue("بستانکار");
      col_mab_bed = new TableColumn(1);
      col_mab_bed.setPreferredWidth(x/6 - 10);
      col_mab_bed.setHeaderValue("بدهکار");       
      col_sharh = new TableColumn(2);
      col_sharh.setPreferredWidth(x/2 - 10);
      col_sharh.setHeaderValue("شرح حساب");       
      col_hesabno = new TableColumn(3);
      col_hesabno.setPreferredWidth(x/9 + 5);
      col_hesabno.setHeaderValue("کد حساب");       
      // When the four preferred widths leave spare width, the description column takes all of it
      // less 55 pixels. For x = 1920 the widths are 310, 310, 950 and 218, leaving 132 spare, so
      // the description becomes 1920 - 838 - 55 = 1027.
      if ((x - (x/6 - 10 + x/6 - 10 + x/2 - 10 + x/9 + 5)) > 0 ) {
          int yy = x - (x/6 - 10 + x/6 - 10 +  x/9 + 5 );
          col_sharh.setPreferredWidth(yy-55);
      }
      // Replaces the dataset's default columns for model indexes 0 to 3 with the four columns
      // built above.
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]  {0, 1,2,3},new TableColumn[] {col_mab_bes, col_mab_bed,
                                                      col_sharh,col_hesabno}));
      // Hides model columns 4 to 18, so only the four custom columns remain visible.
      jdbTable1.setHiddenColumns(new int[]{4,5,6,7,8,9,10,11,12,13,14,15,16,17,18});
      jdbTable1.removeEditor();
      // The 165 is a column count and only sets the field's preferred width; the yellow background
      // marks the cell being edited.
      final JTextField tf_bes = new JTextField(165);
      tf_bes.setBackground(Color.yellow);
      tf_bes.setForeground(Color.black);
      tf_bes.setHorizontalAlignment(SwingConstants.LEFT);
      tf_bes.setFont(pub_var.adad25.deriveFont(29.0f));
      tf_bes.addKeyListener( new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
          int keyCode = e.getKeyCode();
// Inside the credit editor, F9 appends a row and F2 inserts one above the
// current row.
if (keyCode == KeyEvent.VK_F9)  {
    add_end(e);
      }
      else if (keyCode == KeyEvent.VK_F2)  {
          add_befo(e);  
              }
     }
       
      });
    
    
    // A second key listener on the same editor; both it and the F9/F2 adapter above receive every
    // key press.
    tf_bes.addKeyListener(new BesCalcKeyListener(this, tf_bes));
    DefaultCellEditor dce_bes = new DefaultCellEditor(tf_bes);
    col_mab_bes.setCellEditor(dce_bes);
    final JTextField tf_bed = new JTextField(165);
    tf_bed.setBackground(Color.yellow);
    tf_bed.setForeground(Color.black);
    tf_bed.setHorizontalAlignment(SwingConstants.LEFT);
    tf_bed.setFont(pub_var.adad25.deriveFont(29.0f));
    // In the debit editor, F9 appends a row after the last one and F2 inserts a blank row above
    // the current one, just as in the credit editor.
    tf_bed.addKeyListener( new java.awt.event.KeyAdapter() {
                                                                 public void keyPressed(KeyEvent e) {
                                                                     int keyCode = e.getKeyCode();
                                                                     if (keyCode == KeyEvent.VK_F9) {
                                                                         add_end(e);
                                                                     }
                                                                          else if (keyCode == KeyEvent.VK_F2          ) {
                                                                         add_befo(e);
                                                                                     }
                                                             }
                                });
    
    
   
// An extra key listener on the debit editor, added after the F9/F2 adapter, so both see each key.
tf_bed.addKeyListener(new BedCalcKeyListener(this, tf_bed));
DefaultCellEditor dce_bed = new DefaultCellEditor(tf_bed);
col_mab_bed.setCellEditor(dce_bed);
// Description editor: right-aligned, right-to-left text in a larger font, with a 70-column
// preferred width.
final JTextField tf_sh = new JTextField(70);
tf_sh.setBackground(Color.yellow);
tf_sh.setForeground(Color.black);
   tf_sh.setHorizontalAlignment(SwingConstants.RIGHT);
   tf_sh.setFont(pub_var.times_plain23);
   tf_sh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT); 
   tf_sh.addKeyListener( new java.awt.event.KeyAdapter() {
                                                                    public void keyPressed(KeyEvent e) {
                                                                        int keyCod = e.getKeyCode();
                                                                        String sss = tf_sh.getText().toString() ;
                    // When the description is blank, every key below is ignored, so F1 and F5 to
                    // F7 need at least one non-space character typed first.
                    if (sss.trim().length() < 1) return ;
                    if (keyCod == KeyEvent.VK_F1 && jdbTable1.getSelectedRow() > 0) {//f1 is pressed: repeat the description of the previous row
                        tf_sh.setText(jdbTable1.getValueAt(jdbTable1.getSelectedRow() - 1, 2).toString());
                    }
                     else if (keyCod == KeyEvent.VK_F5) {
                       // F5, F6 and F7 send focus to the three level fields and return, so the key
                       // does no further work in the editor.
                       sath_kol.requestFocus(true);
                        return;
                    } else if (keyCod == KeyEvent.VK_F6) {
                        sath_moin.requestFocus(true);                         
                        return;  
                    } else if (keyCod == KeyEvent.VK_F7) {
                        sath_taf.requestFocus(true);                         
                        return; 
                    }
                    
                                                                         
                                             }
                                                             }
                                );
   
    
// An extra listener on the description editor; it runs alongside the F1/F5-F7 adapter.
tf_sh.addKeyListener(new ShareKeyListener(this, tf_sh));
DefaultCellEditor dce_sh = new DefaultCellEditor(tf_sh);
col_sharh.setCellEditor(dce_sh);
// Code-column editor. Its keys are handled by pop_tf1_keyAdapter, which gets the field and this
// dialog.
final JTextField tf1 = new JTextField(100);
tf1.setBackground(Color.yellow);
tf1.setForeground(Color.black);
tf1.setHorizontalAlignment(SwingConstants.LEFT);
   tf1.setFont(pub_var.adad23);
DefaultCellEditor  dce1 = new DefaultCellEditor(tf1);
 col_hesabno.setCellEditor(dce1);
tf1.addKeyListener(new pop_tf1_keyAdapter(this, tf1));
//----------------------------------------------------------------------------------  
      JLabel cod_lable =new JLabel(" "); 
      // Every column's renderer reuses the single component passed to it, and that component is
      // reconfigured for each cell painted.
      col_hesabno.setCellRenderer(new english_render(cod_lable));
      JTextField sha_lable =new JTextField(" "); 
      col_sharh.setCellRenderer(new PersianRender(sha_lable));
      JLabel bes_lable =new JLabel(" "); 
      col_mab_bes.setCellRenderer(new NumberRender(bes_lable));
      JLabel bed_lable =new JLabel(" "); 
      col_mab_bed.setCellRenderer(new NumberRender(bed_lable));
//----------------------------------------------------------------------------------  
      jdbTable1.addFocusListener(new java.awt.event.FocusAdapter() {
             public void focusGained(FocusEvent e) {
                 if (colno == 4) {
                    jdbTable1.changeSelection( rowno,3,false,false );
                    }
                 }
          });
//----------------------------------------------------------------------------------  
      jdbTable1.addFocusListener(new pop_jdbTable1_focusAdapter(this));
     jdbTable1.addKeyListener(new pop_jdbTable1_keyAdapter(this));

//----------------------------------------------------------------------------------  
        sath_kol.setPreferredSize(new Dimension(300,23));
        sath_kol.setHorizontalAlignment(SwingConstants.RIGHT); 
        sath_kol.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black,Color.black));
        sath_kol.setFont(pub_var.times_bold16);
        sath_kol.setOpaque(true);
        sath_kol.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        sath_kol.setForeground(Color.black);
        sath_kol.setBackground(Color.white);
        sath_moin.setPreferredSize(new Dimension(300,23));
        sath_moin.setHorizontalAlignment(SwingConstants.RIGHT); 
        sath_moin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black,Color.black));
        sath_moin.setFont(pub_var.times_bold16);
        sath_moin.setOpaque(true);
        sath_moin.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        sath_moin.setForeground(Color.black);
        sath_moin.setBackground(Color.white);
        sath_taf.setPreferredSize(new Dimension(300,23));
        sath_taf.setHorizontalAlignment(SwingConstants.RIGHT); 
        sath_taf.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black,Color.black));
        sath_taf.setFont(pub_var.times_bold16);
        sath_taf.setOpaque(true);
        sath_taf.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        sath_taf.setForeground(Color.black);
        sath_taf.setBackground(Color.white);
        sath_kol_nam.setPreferredSize(new Dimension(100,23));
        sath_kol_nam.setHorizontalAlignment(SwingConstants.RIGHT); 
        sath_kol_nam.setFont(pub_var.times_bold16);
        sath_moin_nam.setPreferredSize(new Dimension(100,23));
        sath_moin_nam.setHorizontalAlignment(SwingConstants.RIGHT); 
        sath_moin_nam.setFont(pub_var.times_bold16);
        sath_taf_nam.setPreferredSize(new Dimension(100,23));
        sath_taf_nam.setHorizontalAlignment(SwingConstants.RIGHT); 
        sath_taf_nam.setFont(pub_var.times_bold16);
          // Label showing the last document number that get_last_snd read from shomareh.
          last_snd_nam.setPreferredSize(new Dimension(100,30));
          last_snd_nam.setHorizontalAlignment(SwingConstants.RIGHT); 
          last_snd_nam.setFont(pub_var.nazanin.deriveFont(20f));
          last_snd_nam.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
          last_snd_nam.setOpaque(true);
          last_snd_nam.setForeground(Color.white);
          last_snd_nam.setBackground(Color.orange.darker());
          // Position 1 is valid only because vsanadno starts as a single space or holds the loaded
          // number.
          vsanadno.setCaretPosition(1);
          vsanadno.setCursor(pub_var.felesh_cursor);
          vsanadno.setHorizontalAlignment(SwingConstants.LEFT);
          vsanadno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black,Color.black));
          vsanadno.setFont(pub_var.adad25);
          vsanadno.setBackground(Color.white);
          vsanad_nam.setFont(pub_var.times_bold16);
          vsanad_nam.setHorizontalAlignment(SwingConstants.RIGHT);
         vfactdate.setCursor(pub_var.felesh_cursor);
          // Puts the caret after the trimmed text; the trimmed length is never longer than the
          // text, so the position stays in range.
          vfactdate.setCaretPosition(vfactdate.getText().trim().length());
          vfactdate.setHorizontalAlignment(SwingConstants.LEFT);
          vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black,Color.black));
           vfactdate.setFont(pub_var.adad25);
          vfactdate.setBackground(Color.white);
          // The number and date fields have their own key adapters that take this dialog.
          vsanadno.addKeyListener(new pop_vsanadno_keyAdapter(this));
          vfactdate.addKeyListener(new pop_vfactdate_keyAdapter(this));
          vdate_nam.setFont(pub_var.times_bold16);
          vdate_nam.setSize(new Dimension(100,23));
          vdate_nam.setHorizontalAlignment(SwingConstants.RIGHT);
//----------------------------------------------------------------------------------  
  x = Toolkit.getDefaultToolkit().getScreenSize().width;
  y = Toolkit.getDefaultToolkit().getScreenSize().height;
  // Absolute layout sized to the full screen width and one sixth of its height. For a 1920x1080
  // screen the first level caption sits at x = 1920*40/60 + 5 = 1285 and y = 1080/50 - 1 = 20.
  jPanel1.setLayout(new XYLayout(x,y/6));    
  jPanel1.add(sath_kol_nam, new XYConstraints(x * 40/60 + 5, y /50 - 1 , x/9, -1));
  jPanel1.add(sath_moin_nam, new XYConstraints(x * 40/60 + 5, y /20 + 5 , x/9, -1));
  jPanel1.add(sath_taf_nam, new XYConstraints(x * 40/60 + 5, y /10 - 1, x/9, -1));
  // The three level fields share the left edge x*28/70, which is 768 on a 1920-wide screen; their
  // vertical steps match the captions beside them.
  jPanel1.add(sath_kol, new XYConstraints(x * 28/70 , y /50 - 1 , x * 0, -1));
  jPanel1.add(sath_moin, new XYConstraints(x * 28/70 , y /20 + 6 , x * 0, -1));
  jPanel1.add(sath_taf, new XYConstraints(x * 28/70 , y /10 - 1  , x  * 0, -1));
  jPanel1.add(vsanad_nam, new XYConstraints(x * 35/40  , y /50 - 1 , x/10, -1));
  jPanel1.add(vsanadno, new XYConstraints(x * 65/80 , y /50 - 1 , x/10, -1));
  jPanel1.add(vdate_nam, new XYConstraints(x * 35/40  , y /11 , x/10, -1));
  jPanel1.add(vfactdate, new XYConstraints(x * 65/80 , y /11 - 5, x/10, -1));
  // The tick boxes stack every 40 pixels, ending at y/9. On a 1080-high screen that gives rows at
  // 40, 80 and 120, with the lock box and scan button in a second column at x = 235.
  jPanel1.add(check_box_tasv1, new XYConstraints(10,y/9 - 80 , x/7 + 25, -1));
  jPanel1.add(check_box_tasv2, new XYConstraints(10,y/9 - 40 , x/7 + 25, -1));
  jPanel1.add(check_box_tasv3, new XYConstraints(10,y/9 , x/7 + 25, -1));
  jPanel1.add(check_box_lock, new XYConstraints(235,y/9 - 80 , x/7 + 25, -1));
  jPanel1.add(butt_scan, new XYConstraints(235,y/9 - 40 , x/7 + 25, 30));
  jPanel1.add(butt_view, new XYConstraints(235,y/7 - 25 , x/7 + 25, 30));
  jPanel1.setBackground(Color.LIGHT_GRAY);
  jPanel2.setBackground(Color.LIGHT_GRAY);
  this.tableScrollPane1.getViewport().add(jdbTable1);
  this.tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
   
   // Static key-hint labels for the bottom panel; the actual key bindings live in the adapters and
   // listeners wired in this method.
   JLabel jbl1 = new JLabel(" Ins =اضافه به اخرین سطر "); 
  JLabel jbl2 = new JLabel(" F3 =اضافه به قبل از سطر رنگی "); 
  JLabel jbl3 = new JLabel(" Enter = تغییر "); 
  JLabel jbl4 = new JLabel(" F5 = ثبت سند "); 
  JLabel jbl5 = new JLabel(" Del = حذف "); 
  JLabel jbl6 = new JLabel("تکرار شرح =  F1  (تایپ شرح)"); 
  JLabel jbl7 = new JLabel(" F11 =حذف سند");
    // jblbes and jblbed display the credit and debit totals that set_tah_jam formats.
    jblbes.setOpaque(true);
    jblbes.setFont(pub_var.nazanin.deriveFont(27f));
   jblbes.setPreferredSize(new Dimension(300,30));
    jblbes.setForeground(Color.black);
    jblbes.setBackground(Color.orange.darker());
    jblbes.setHorizontalAlignment(SwingConstants.RIGHT);
  jblbed.setOpaque(true);
  jblbed.setFont(pub_var.nazanin.deriveFont(27f));
 jblbed.setPreferredSize(new Dimension(300,30));
  jblbed.setForeground(Color.black);
  jblbed.setBackground(Color.orange.darker());
  jblbed.setHorizontalAlignment(SwingConstants.RIGHT);
      jbl1.setFont(pub_var.times_bold16);
      jbl2.setFont(pub_var.times_bold13.deriveFont(13f));
      jbl3.setFont(pub_var.times_bold16);
      jbl4.setFont(pub_var.times_bold16);
      jbl5.setFont(pub_var.times_bold16);
      jbl6.setFont(pub_var.times_bold13.deriveFont(13f));
      jbl6.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      jbl7.setFont(pub_var.times_bold13.deriveFont(16f));
      jblbes.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jblbed.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jbl4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jbl5.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jbl7.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
x = Toolkit.getDefaultToolkit().getScreenSize().width;
y = Toolkit.getDefaultToolkit().getScreenSize().height;
// Bottom panel, full screen width and y/13 + 10 high, which is 93 pixels on a 1080-high screen.
// The totals sit at the left and the hints on two rows further right.
jPanel2.setLayout(new XYLayout(x, y/13 + 10));
jPanel2.add(jblbes, new XYConstraints(x * 3/100, y /80, x/6, -1));
jPanel2.add(jblbed, new XYConstraints(x * 20/100, y /80, x/6, -1));
jPanel2.add(jbl1, new XYConstraints(x * 50/100, y /90 - 4, x * 16/100, -1));        
jPanel2.add(jbl3, new XYConstraints(x * 66/100 + 5, y /90 - 4, x * 10/100 , -1));
jPanel2.add(jbl4, new XYConstraints(x * 76/100 + 10, y /90 - 4, x * 11/100, -1));
jPanel2.add(jbl5, new XYConstraints(x * 87/100 + 15, y /90 - 4, x * 8/100, -1));
jPanel2.add(jbl7, new XYConstraints(x * 40/100 + 15, y /90 - 4, x * 8/100, -1));
jPanel2.add(jbl2, new XYConstraints(x * 50/100, y /25, x * 16/100, -1));
jPanel2.add(jbl6, new XYConstraints(x * 66/100 + 5, y /25, x * 15/100 , 21));
jPanel2.add(last_snd_nam, new XYConstraints(x * 82/100, y /25, x * 14/100 + 5, -1));
      // Clicking the delete-document hint label is handled by pop_jbl7_mouseAdapter.
      jbl7.addMouseListener(new pop_jbl7_mouseAdapter(this));
// jPanel1 was added at WEST at the start of jbInit; adding it again to the same container moves
// it, so it ends up at NORTH.
this.getContentPane().add(jPanel1,   BorderLayout.NORTH);
this.getContentPane().add(tableScrollPane1,   BorderLayout.CENTER);
this.getContentPane().add(jPanel2,   BorderLayout.SOUTH);
 // When pub_var.face_grab is empty, a warning is shown; the return only ends this adapter.
 butt_scan.addMouseListener(new java.awt.event.MouseAdapter() {
               public void mousePressed(MouseEvent e) {
                     if (pub_var.face_grab.length() == 0) {
                       JDialog mess2 = new peigam(null, "اخطار", "برنامه پویشگر  Img.exeدر دایرکتوری  برنامه یافت نگردید", true, 500, 140);
                       mess2.setVisible(true);
                       mess2.dispose();
                           return;
                                                  }
                  } 
               });
 // Added after the inline check, so this adapter also receives every press, including the ones
 // that produced the warning.
 butt_scan.addMouseListener(new pop_butt_scan_mouseAdapter(this));
  butt_view.addMouseListener(new java.awt.event.MouseAdapter() {

        public void mousePressed(MouseEvent e) {
             // An empty field and numbers below 1 get a warning.
             if (vsanadno.getText().trim().length() == 0 || Integer.parseInt(vsanadno.getText().trim()) < 1) {
                     JDialog mess2 = new peigam(null, "اخطار", "شماره سند منفی یا صفر است", true, 450, 140);
                       mess2.setVisible(true);
                       mess2.dispose();
                       return ;
             }
        }
    
    });
 // Runs after the inline number check above. That check's return does not stop it, so this adapter
 // receives the press as well.
 butt_view.addMouseListener(new ImageBrowseListener(this));
   // Window activation events go to WindowActivateListener.
   this.addWindowListener(new WindowActivateListener(this));
     // This switches off tooltips for the whole application, since the ToolTipManager is shared,
     // not only for this dialog.
     ToolTipManager.sharedInstance().setEnabled(false);
   
   // A click on any column header moves the selection to the description cell of the first row.
   this.jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
                  jdbTable1.changeSelection(0,2,false,false);
                 }
        });
   jdbTable1.getTableHeader().addMouseListener(new ColumnsListener(this));
   
   // Keeps the vertical scroll bar always visible, so the viewport width does not change as rows
   // are added.
   tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);   
    this.jdbTable1.setOpaque(true); 
    this.tableScrollPane1.setOpaque(true);
   this.jPanel1.setOpaque(true); 
    this.jPanel2.setOpaque(true); 
   this.tableScrollPane1.setOpaque(true);
    this.vsanadno.setOpaque(true); 
   this.vfactdate.setOpaque(true);
     // Runs the query again at the end of setup, after the boxes, fields and totals were filled
     // from the first open.
     this.queryDataSet1.executeQuery();
}

/**
 * Puts the current value of the first shomareh row into last_snd_nam. The local queryDataSet1
 * shadows the field, so the document dataset is untouched, and it is closed afterwards.
 */
void get_last_snd() {
      QueryDataSet queryDataSet1 = new QueryDataSet() ;
    pub_var.query(queryDataSet1,"select  sanadno from shomareh");   
    queryDataSet1.open(); 
    queryDataSet1.setRowId("sanadno",true);
  queryDataSet1.first(); 
   int sn =   queryDataSet1.getInt("sanadno");
    this.last_snd_nam.setText(" اخرین سند "+ String.valueOf(sn));
    queryDataSet1.close();
 }
/**
 * Sums the credit and debit columns over all rows, shows them in jblbes and jblbed, and puts the
 * cursor back on the row it started from. The first row's values seed the sums; later rows are
 * added only when non-null and non-empty, so credits of 100, 50 and null give 150.
 */
public void set_tah_jam()
{
    if(queryDataSet1.getRowCount() !=0){
// The current row is saved because the summing loop walks the cursor to the end; goToRow restores
// it so editing continues where it was.
int r=queryDataSet1.row();
BigDecimal bes,bed;
queryDataSet1.first();
bes =queryDataSet1.getBigDecimal("mab_bes");
bed =queryDataSet1.getBigDecimal("mab_bed");
while(queryDataSet1.next())
{
if (queryDataSet1.getBigDecimal("mab_bes") != null &&  queryDataSet1.getBigDecimal("mab_bes").toString().length() != 0 ) {
bes=bes.add(queryDataSet1.getBigDecimal("mab_bes"));
        }
if (queryDataSet1.getBigDecimal("mab_bed") != null &&  queryDataSet1.getBigDecimal("mab_bed").toString().length() != 0 ) {
bed=bed.add(queryDataSet1.getBigDecimal("mab_bed"));
            }
}
jblbes .setText(nf.format(Double.valueOf(bes.toString())));
jblbed .setText(nf.format(Double.valueOf(bed.toString())));
jdbTable1.requestFocus(true);
queryDataSet1.goToRow(r);
jdbTable1.repaint();
    }
}
/**
 * One-based substring of tol characters starting at position beg: substr("abcdefghijkl", 1, 10)
 * returns "abcdefghij". It throws when the input is shorter than beg + tol - 1.
 */
static String substr(String in,int beg, int tol) {
String s1="";
s1 = in.substring(beg - 1,beg + tol - 1);
return (s1);
}

/**
 * Returns the largest tarykh in asnad as a string, or an empty string when the query yields no
 * row; the comparison is the database's ordering of that column.
 */
final String max_date() {
 String javab = "";
 QueryDataSet qds_d = new QueryDataSet() ;
pub_var.query(qds_d,"select max(tarykh) from asnad" );
qds_d.open();
// The aggregate column has a database-chosen name, so it is looked up by index before it is marked
// as the row id.
qds_d.setRowId(qds_d.getColumn(0).getColumnName(),true);
if (qds_d.rowCount() != 0) javab = qds_d.getString(0);
qds_d.close();
return javab ;
} // end of method

/**
 * Sorts by articlno. The false in the boolean array means not descending, so the rows run from the
 * lowest article number, and the cursor moves to the first of them.
 */
void sort_table() {
queryDataSet1.setSort(new SortDescriptor("", new String[] {"articlno"}, new boolean[] {false}, null, 0));   
queryDataSet1.first();
}

/**
 * Sets each box from the current row: a column that is blank after trimming leaves its box clear,
 * and anything else ticks it. A ticked lock also makes the whole dialog read-only. It must run
 * with the cursor on a row, because it reads the columns directly.
 */
final void read_chek_box() {
    if (queryDataSet1.getString("tasv1").trim().length() == 0 ) check_box_tasv1.setSelected(false);
    else check_box_tasv1.setSelected(true);
   if ( queryDataSet1.getString("tasv2").trim().length() == 0 ) check_box_tasv2.setSelected(false);
   else check_box_tasv2.setSelected(true);
   if ( queryDataSet1.getString("tasv3").trim().length() == 0 ) check_box_tasv3.setSelected(false);
   else check_box_tasv3.setSelected(true);
    if (queryDataSet1.getString("tasv4").trim().length() == 0 ) check_box_tasv4.setSelected(false);
    else check_box_tasv4.setSelected(true);
    if (queryDataSet1.getString("tasv5").trim().length() == 0 ) check_box_tasv5.setSelected(false);
    else check_box_tasv5.setSelected(true);
     if (queryDataSet1.getString("lock_snd").trim().length() == 0 ) check_box_lock.setSelected(false);
    else  {
    check_box_lock.setSelected(true);
    is_editable = false ;
    }
    // The last_ values capture the loaded state, so a box that came from the database ticked is
    // treated as already approved when clicked.
    last_tasv1 = check_box_tasv1.isSelected();
    last_tasv2=check_box_tasv2.isSelected();
    last_tasv3=check_box_tasv3.isSelected();
    last_tasv4=check_box_tasv4.isSelected();
    last_tasv5=check_box_tasv5.isSelected();
    last_lock = check_box_lock.isSelected();
}

/**
 * Inserts a blank row above the cursor row by rebuilding the whole dataset. Rows before the
 * cursor, then a new row, then the remaining rows are copied into a scratch dataset, the original
 * rows are deleted, and the scratch rows are copied back. Finally the cursor returns to the same
 * position, which now holds the new row.
 */
protected void add_befo(KeyEvent e) {
 QueryDataSet temp = new QueryDataSet() ;  
// Used only for its column structure: it is filled entirely by insertRow calls below.
pub_var.query(temp,"select * from asnad where sanadno=-1");
temp.open();
temp.setRowId("articlno",true);
// cur marks the insertion point. Rows whose position is below cur are copied first, and the cursor
// ends on the first row at cur.
int cur = queryDataSet1.getRow();
// ar numbers the rows in the scratch dataset and keeps counting when they are copied back.
// Inserting into A, B, C at B gives scratch numbers 1 to 4 and final articlno values 5 to 8;
// end_sabt renumbers from 1 on posting.
float ar=1;
               queryDataSet1.first();
while( queryDataSet1.getRow() < cur ) {
    temp.insertRow(false);
                 temp.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("mab_bes"));
                 temp.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("mab_bed"));
                 temp.setString("sharh", queryDataSet1.getString("sharh"));
                 temp.setString("hesabno" , queryDataSet1.getString("hesabno")); 
                         temp.setString("hes_name" , queryDataSet1.getString("hes_name")); 
               temp.setString("kol_name" , queryDataSet1.getString("kol_name")); 
               temp.setString("moin_name" , queryDataSet1.getString("moin_name"));
                       temp.setString("taf_name" , queryDataSet1.getString("taf_name")); 
                       temp.setInt("sanadno" , queryDataSet1.getInt("sanadno")); 
              temp.setFloat("articlno" , ar++);
                         temp.setString("tarykh" ,  queryDataSet1.getString("tarykh")); 
                           temp.setString("lock_snd" ,queryDataSet1.getString("lock_snd")); 
                           temp.setString("tasv1" ,queryDataSet1.getString("tasv1"));
                           temp.setString("tasv2" ,queryDataSet1.getString("tasv2"));
                           temp.setString("tasv3" ,queryDataSet1.getString("tasv3"));
                           temp.setString("tasv4" ,queryDataSet1.getString("tasv4"));
                           temp.setString("tasv5" ,queryDataSet1.getString("tasv5"));
             temp.setString("user_nam" ,  queryDataSet1.getString("user_nam"));
              temp.setString("user_date" ,  queryDataSet1.getString("user_date"));
             queryDataSet1.next();
                 }
 // The new row gets only a code prefix made of pub_var.kala trimmed with a dash appended, plus its
 // article number; its amounts and description stay empty.
 temp.insertRow(false);
 temp.setString("hesabno" , pub_var.kala.trim() + "-");
  temp.setFloat("articlno" , ar++);
 // Copies the cursor row and every row after it until the cursor leaves the dataset.
 while(queryDataSet1.getRow() >= cur && queryDataSet1.inBounds() == true) {
    temp.insertRow(false);
                 temp.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("mab_bes"));
                 temp.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("mab_bed"));
                 temp.setString("sharh", queryDataSet1.getString("sharh"));
                 temp.setString("hesabno" , queryDataSet1.getString("hesabno")); 
                  temp.setString("hes_name" , queryDataSet1.getString("hes_name")); 
               temp.setString("kol_name" , queryDataSet1.getString("kol_name")); 
               temp.setString("moin_name" , queryDataSet1.getString("moin_name")); 
               temp.setString("taf_name" , queryDataSet1.getString("taf_name")); 
               temp.setInt("sanadno" , queryDataSet1.getInt("sanadno")); 
              temp.setFloat("articlno" , ar++);
              temp.setString("tarykh" ,  queryDataSet1.getString("tarykh")); 
               temp.setString("lock_snd" ,queryDataSet1.getString("lock_snd")); 
               temp.setString("tasv1" ,queryDataSet1.getString("tasv1"));
               temp.setString("tasv2" ,queryDataSet1.getString("tasv2"));
               temp.setString("tasv3" ,queryDataSet1.getString("tasv3"));
               temp.setString("tasv4" ,queryDataSet1.getString("tasv4"));
               temp.setString("tasv5" ,queryDataSet1.getString("tasv5"));
              temp.setString("user_nam" ,  queryDataSet1.getString("user_nam")); 
              temp.setString("user_date" ,  queryDataSet1.getString("user_date")); 
              queryDataSet1.next();
                 }
  // cancel discards any pending edit on the current row before all rows are deleted, so the
  // half-edited values are not posted into the rows being removed.
  queryDataSet1.cancel();
 queryDataSet1.deleteAllRows();
 temp.first();
while(temp.inBounds() == true) {
    queryDataSet1.insertRow(false);
                 queryDataSet1.setBigDecimal("mab_bes", temp.getBigDecimal("mab_bes"));
                 queryDataSet1.setBigDecimal("mab_bed", temp.getBigDecimal("mab_bed"));
                 queryDataSet1.setString("sharh", temp.getString("sharh"));
                 queryDataSet1.setString("hesabno" , temp.getString("hesabno")); 
                   queryDataSet1.setString("hes_name" , temp.getString("hes_name"));
               queryDataSet1.setString("kol_name" , temp.getString("kol_name"));
               queryDataSet1.setString("moin_name" , temp.getString("moin_name"));
               queryDataSet1.setString("taf_name" , temp.getString("taf_name")); 
               queryDataSet1.setInt("sanadno" , temp.getInt("sanadno")); 
            
              queryDataSet1.setFloat("articlno" , ar++);
              queryDataSet1.setString("tarykh" ,  temp.getString("tarykh")); 
                queryDataSet1.setString("lock_snd" , temp.getString("lock_snd")); 
                queryDataSet1.setString("tasv1" , temp.getString("tasv1"));
                queryDataSet1.setString("tasv2" , temp.getString("tasv2"));
                queryDataSet1.setString("tasv3" , temp.getString("tasv3"));
                queryDataSet1.setString("tasv4" , temp.getString("tasv4"));
                queryDataSet1.setString("tasv5" , temp.getString("tasv5"));
              queryDataSet1.setString("user_nam" ,  temp.getString("user_nam"));
            queryDataSet1.setString("user_date" ,  temp.getString("user_date")); 
              temp.next();
                 } 
 temp.cancel();
 temp.close();
 queryDataSet1.first();
 // first() followed by goToRow(cur) lands on the position of the inserted row, and the selection
 // then moves to its code cell.
 queryDataSet1.goToRow(cur);
 jdbTable1.changeSelection(queryDataSet1.row(),3,false,true);
     send_f2 = true ;
    // Rewriting the key to F2 hands the event on as the table's own F2 binding, which starts
    // editing the selected cell, so the new row opens straight into edit mode.
    e.setKeyCode(KeyEvent.VK_F2);
}

/**
 * Appends a row after the last one. Its articlno is one more than the last row's, so a last value
 * of 7 gives 8, and an empty document starts at 1. Both amounts start at zero and the code cell is
 * selected.
 */
protected void add_end(KeyEvent e) {
      queryDataSet1.last();
      float tarticlno = 1 ;
if (queryDataSet1.rowCount() != 0 ) {
      tarticlno = queryDataSet1.getFloat("articlno");
      tarticlno +=1 ;
 }
    queryDataSet1.insertRow(false);
    queryDataSet1.setFloat("articlno", tarticlno);
     queryDataSet1.setBigDecimal("mab_bed", new BigDecimal(0));
     queryDataSet1.setBigDecimal("mab_bes", new BigDecimal(0));

   jdbTable1.changeSelection(queryDataSet1.row(),3,false,true);
    // The same F2 rewrite as in add_befo, so the appended row's code cell opens for editing at
    // once.
    e.setKeyCode(KeyEvent.VK_F2);
}

/**
 * Deletes the cursor row, then moves the table selection to the code cell of whichever row the
 * dataset cursor lands on after the delete. The row variable is assigned but only the dataset's
 * own position is used.
 */
protected void del_art(KeyEvent e) {
int row =0 ;
row = queryDataSet1.row();
jdbTable1.changeSelection(queryDataSet1.row(),3,false,true);
      queryDataSet1.deleteRow();
row = queryDataSet1.row();
jdbTable1.changeSelection(queryDataSet1.row(),3,false,true);
}

/**
 * Closes the dialog. When kodom is not -1, the dialog is editable and rows exist, it first asks
 * whether to keep editing; a yes returns focus to the table and leaves the dialog open. Any other
 * case cancels the pending row edit, empties the content pane and disposes without asking.
 */
public void exit_proc(int kodom)
{
if(kodom  != -1 && is_editable ==true && queryDataSet1.rowCount()>=1)
{
JDialog mess = new peigam(null,"Question","ایا مایل به ادامه ویرایش این فرم میباشید ؟",true,350,230);
mess.setVisible(true);
mess.dispose();
if(pub_var.answer == true)
{
san_date_table = 2 ;
jdbTable1.requestFocus(true);
return ;
}
    queryDataSet1.cancel();
    this.last_frm.getContentPane().removeAll();
     dispose(); 
System.gc();
}
else
{
    queryDataSet1.cancel();
    this.last_frm.getContentPane().removeAll();
     dispose(); 
System.gc();
}
}

 /**
  * Posts the document. It drops unusable rows, picks the document number, raises the shomareh
  * counter if needed, renumbers and stamps every row, and saves. It then closes the dialog unless
  * the save fails.
  */
 void end_sabt() {
    // The first pass removes unusable rows. A row goes when its code is blank, or when both
    // amounts are null or zero. A row holding only a code and a zero credit and debit is therefore
    // dropped.
    queryDataSet1.first();
    boolean sw = true ;
    if (queryDataSet1.rowCount() == 0) sw = false ;
    while(sw == true)  {
        // && binds tighter than ||, so the test reads as: blank code, or (credit empty or zero and
        // debit empty or zero).
        if  (queryDataSet1.getString("hesabno").toString().trim().length() == 0 || 
             (queryDataSet1.getBigDecimal("mab_bes") == null || queryDataSet1.getBigDecimal("mab_bes").doubleValue() ==0)
             && (queryDataSet1.getBigDecimal("mab_bed") == null || queryDataSet1.getBigDecimal("mab_bed").doubleValue() ==0)
             ) {
            queryDataSet1.deleteRow();
            // deleteRow already moves the cursor on, so the row it lands on is checked without next().
            if (queryDataSet1.rowCount() != 0) continue ;
        }
        // The loop stops when the deletes have emptied the dataset; otherwise next() decides,
        // returning false after the last row.
        if (queryDataSet1.rowCount() == 0 ) {
                sw = false ;
                continue ;
        }
        sw = queryDataSet1.next();
        
    } //end while
// Nothing is saved when every row was dropped, but the dialog still closes below.
if (queryDataSet1.rowCount() >= 1)
      {
      int snno = 0 ;
    // A blank number field takes a new number from def_sanad_fact_check_no; otherwise the field
    // must hold an integer, or Integer.valueOf throws out of the method.
    if (vsanadno.getText().trim().length() == 0)  snno =  new def_sanad_fact_check_no().def_sanadno() ;
    else  snno =  Integer.valueOf(vsanadno.getText().trim())  ;
     QueryDataSet qds_sh = new QueryDataSet() ;
     pub_var.query(qds_sh,"select * from shomareh");
     // If shomareh cannot be opened, conn_mojadad rebuilds the database connections, or shows a
     // message and exits the program.
     try {  qds_sh.open(); }
     catch(Exception s) { conn_mojadad(); }
     qds_sh.setRowId("sanadno",true);
       qds_sh.first();
       // The counter only ever moves up. With a stored value of 120, posting number 125 saves 125,
       // while posting number 100 leaves 120 untouched.
       if (qds_sh.getInt("sanadno") < snno ) {
       qds_sh.setInt("sanadno",snno);
        qds_sh.saveChanges();
        }
       qds_sh.close();
       // The second pass stamps every remaining row: null or zero amounts become an explicit zero,
       // and every row gets the document number, a fresh article number from 1 upward, the date
       // typed in vfactdate, the user name, and the first ten characters of pub_var.date_roz.
       float tarticlno = 1 ;
    queryDataSet1.first();
    while(queryDataSet1.inBounds()) 
            {
       if  (queryDataSet1.getBigDecimal("mab_bes") == null ||   queryDataSet1.getBigDecimal("mab_bes").doubleValue() == 0)
       { queryDataSet1.setBigDecimal("mab_bes",BigDecimal.ZERO);}
       if  (queryDataSet1.getBigDecimal("mab_bed") == null || queryDataSet1.getBigDecimal("mab_bed").doubleValue() == 0)
       { 
       queryDataSet1.setBigDecimal("mab_bed",BigDecimal.ZERO); }
    queryDataSet1.setInt( "sanadno", snno);
    queryDataSet1.setFloat( "articlno", tarticlno++);
    queryDataSet1.setString("tarykh",vfactdate.getText().trim());
    queryDataSet1.setString("user_nam", pub_var.user_name);
    queryDataSet1.setString("user_date", substr(pub_var.date_roz,1,10));
    queryDataSet1.next();
            } 
      try {
         // A save failure shows its message and keeps the dialog open.
         queryDataSet1.saveChanges();
      }catch (Exception ex ) {
            JOptionPane.showMessageDialog(null,ex.getMessage());
            return ;
      }
      // Reached only after a successful save; the failure path returned above with the dialog
      // still open.
      queryDataSet1.close();
        } //end rowcount >=1 
    // Closes the dialog, whether the rows were saved or none were left to save.
    last_frm.getContentPane().removeAll();
    dispose(); 
System.gc();
}
   //---------------------------------------------------------
public class PersianRender  implements TableCellRenderer {
JTextField  n_lable;
public  PersianRender(JTextField in_lable){
n_lable = in_lable;
n_lable.setOpaque(true);
// Screens wider than 1024 pixels get the larger 23-point font; narrower ones get a 19-point font.
if (pub_var.Scr_Size.width > 1024) n_lable.setFont(pub_var.farsi21.deriveFont(23f));
else
n_lable.setFont(pub_var.times_plain18.deriveFont(19f));
n_lable.setBorder(  BorderFactory.createBevelBorder(-1,pub_var.sefid, pub_var.sefid,pub_var.sefid, pub_var.sefid));  
n_lable.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);   
}
public  Component getTableCellRendererComponent(     JTable table,   Object val, 
                                    boolean isSelected,   boolean hasFocus,   int row,  int column)   {
 if  (val != null && val.toString() != null) {
     n_lable.setText(val.toString());
     // Moves the caret to the start so that long descriptions show their beginning rather than
     // their end.
     n_lable.setCaretPosition(0);
      }
      else  {
       // Null values show as blanks, so the previous cell's text never remains on the shared
       // component.
       n_lable.setText( "          ");
       }
       // Selected and focused cells are white on dark orange, selected but unfocused cells use
       // pub_var.abi_brith, and all others use white on abi.
       if (isSelected)   {
           rowno = row ; 
         if (hasFocus)  { 
             colno = column ; 
             n_lable.setForeground(Color.white);
             n_lable.setBackground(Color.orange.darker()); 
            }   else   {
             n_lable.setForeground(Color.white);
             n_lable.setBackground(pub_var.abi_brith);
           }
      }else {
         n_lable.setForeground(Color.white);
         n_lable.setBackground(abi);
           }
 return n_lable;
}}
   //-----------------------------------------------------------------
public class english_render  implements TableCellRenderer {
JLabel  e_lable;
public  english_render(JLabel en_lable){
e_lable = en_lable;
e_lable.setOpaque(true);
e_lable.setFont(pub_var.nazanin.deriveFont(20f));
e_lable.setHorizontalAlignment(SwingConstants.LEFT);
}
public  Component getTableCellRendererComponent(     JTable table,   Object val, 
                                    boolean isSelected,   boolean hasFocus,   int row,  int column)   {
 if  (val != null && val.toString() != null) {
     e_lable.setText(val.toString());
      }
      else  {
       e_lable.setText( "              ");
       }
       if (isSelected)   {
           // Reads the level names from the dataset's current row, not from the row argument, so
           // the fields show whatever row the cursor is on when the cell is painted.
           sath_kol.setText(" " + queryDataSet1.getString("kol_name"));
           sath_moin.setText(" " + queryDataSet1.getString("moin_name"));
           sath_taf.setText(" " + queryDataSet1.getString("taf_name"));
           rowno = row ; 
         if (hasFocus)  { 
             colno = column ; 
             e_lable.setForeground(Color.white);
             e_lable.setBackground(Color.orange.darker()); 
            }   else   {
             e_lable.setForeground(Color.white);
             e_lable.setBackground(pub_var.abi_brith);
           }
      }else {
         e_lable.setForeground(Color.white);
         e_lable.setBackground(abi);
           }
 return e_lable;
}}
   //-----------------------------------------------------------------
public class NumberRender  implements TableCellRenderer {
JLabel  d_lable;
public  NumberRender(JLabel in_lable){
d_lable = in_lable;
d_lable.setOpaque(true);
d_lable.setFont(pub_var.nazanin.deriveFont(27f));
d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
}
public  Component getTableCellRendererComponent(     JTable table,   Object val, 
                                    boolean isSelected,   boolean hasFocus,   int row,  int column)   {
 if  (val != null && val.toString() != null) {
     d_lable.setText(val.toString());
      }
      else  {
       d_lable.setText( "          ");
       }
       // The blank placeholder for a null value trims to nothing and is left unformatted; any
       // other text is parsed as a double and regrouped, so 2500000 becomes 2,500,000 under an
       // English locale.
       if (d_lable.getText().toString().trim().length() != 0 ) {
    d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
}

       
       if (isSelected)   {
           rowno = row ; 
         if (hasFocus)  { 
             colno = column ; 
             d_lable.setForeground(Color.white);
             d_lable.setBackground(Color.orange.darker()); 
            }   else   {
             d_lable.setForeground(Color.white);
             d_lable.setBackground(pub_var.abi_brith);
           }
      }else {
         d_lable.setForeground(Color.white);
         d_lable.setBackground(abi);
           }
 return d_lable;
}}
   //-----------------------------------------------------------------       
// exports the document rows to an Excel file and opens it
public void show_excell() {
   
    // The wait dialog is painted by hand with update, because the export below runs on the calling
    // thread.
    JDialog jde =new please_wait(null,"لطفا صبر کنید", false);
    jde.setVisible(true);
        jde.update(jde.getGraphics());
     NumberFormat nf = NumberFormat.getInstance();
          try {
           // Drops any leftover scratch table first and ignores the error if it does not exist. A
           // failing create is reported, but the export still goes on.
           pub_var.stmt_data.execute("drop table tempx");
        } catch (Exception ex) {}
           try {
      // Sixteen text columns, of which the export fills d1 to d6.
      pub_var.stmt_data.execute("create table tempx(d1 VARCHAR(200) , d2  VARCHAR(200) ,"
              + "d3 VARCHAR(200) , d4 VARCHAR(200) ,d5 VARCHAR(200) ,d6 VARCHAR(200) ,"
              + "d7 VARCHAR(200) ,d8 VARCHAR(200) ,d9 VARCHAR(200) "
              + ",d10 VARCHAR(200) ,d11 VARCHAR(200),d12 VARCHAR(200),d13 VARCHAR(200),d14 VARCHAR(200),d15 VARCHAR(200),d16 VARCHAR(200) )");
    } catch (Exception ex) {
    JOptionPane.showMessageDialog(null, ex.getMessage());    }
    QueryDataSet qds_new = new QueryDataSet() ;
    pub_var.query(qds_new,"select  *  from tempx ");   
    qds_new.open(); 
    qds_new.setRowId("d1",true);   
    // The first row written is the header row. Each document row after it gets the formatted
    // credit in d1, the formatted debit in d2, the description, code and name, and a row number
    // counted from 1.
    qds_new.insertRow(false);
    qds_new.setString("d1","بدهکار");
    qds_new.setString("d2","بستانکار");
    qds_new.setString("d3", "شرح");
    qds_new.setString("d4","کد");  
    qds_new.setString("d5","نام");  
    qds_new.setString("d6","ردیف");
    int trad = 1 ;
    queryDataSet1.first();
    while (queryDataSet1.inBounds()) {
        jde.update(jde.getGraphics());
    qds_new.insertRow(false);
     // A null amount becomes an empty cell; a string column that is null is written as the text
     // "null", because it is concatenated with an empty string.
     qds_new.setString("d1", queryDataSet1.getBigDecimal("mab_bes") == null ? "" : nf.format(queryDataSet1.getBigDecimal("mab_bes"))  );
    qds_new.setString("d2", queryDataSet1.getBigDecimal("mab_bed") == null ? "" : nf.format( queryDataSet1.getBigDecimal("mab_bed")) );
    qds_new.setString("d3", queryDataSet1.getString("sharh") + "" );
     qds_new.setString("d4",queryDataSet1.getString("hesabno") + ""); 
    qds_new.setString("d5",  queryDataSet1.getString("hes_name")+"");
   qds_new.setString("d6", (trad++) + "");
   queryDataSet1.next(); }
    qds_new.first();
    jde.dispose();
    word_excell we = new word_excell() ;
                 // Writes the scratch rows to hesab.xlsx under pub_var.source_path, overwriting
                 // that path on every export, and then opens it.
                 we.createExclFile(pub_var.source_path + "/hesab.xlsx", qds_new, "لیست حسابها"  ,11, "/images/1.png", 0);
                qds_new.close();
  show_file(pub_var.source_path + "/hesab.xlsx");
        try {
           // Removes the scratch table once the file has been written, again ignoring any error.
           pub_var.stmt_data.execute("drop table tempx");
        } catch (Exception ex) {}
}

/**
 * Opens the given file with the first Excel executable found in a fixed list of install paths. The
 * first three checks form one else-if chain, but the last three are separate ifs, so a later one
 * that exists replaces the choice: with both the second and the sixth path present, the sixth is
 * used.
 */
private void show_file(String fileName) {
   String wordPadExecutable = "";
   File storeFile1a = new File("C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE");
   File storeFile1b = new File("C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE");
   File storeFile1c = new File("C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE");
  File storeFile1d = new File("C:/Program Files/Microsoft Office/Office16/EXCEL.EXE");
   File storeFile1e = new File("C:/Program Files/Microsoft Office/Office19/EXCEL.EXE");
  File storeFile1f = new File("C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE");
   if (storeFile1a.exists())
       wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
    else if (storeFile1b.exists())
      wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
    else if (storeFile1c.exists())
       wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
   if (storeFile1d.exists())
       wordPadExecutable = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
   if (storeFile1e.exists())
        wordPadExecutable = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
    if (storeFile1f.exists())
        wordPadExecutable = "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE";
    // open the file with the Excel program that was found
    ProcessBuilder pb = new ProcessBuilder(wordPadExecutable, fileName);
    try {
        // A failure to start the process is ignored without any message.
        pb.start();
    } catch (IOException ex) {}
}
         
//----------------------------------------------------------------------------------  
public static void main(String[] s) {
    Dimension scr_dim =Toolkit.getDefaultToolkit().getScreenSize();
    int  height =scr_dim.height * 90/100 ;
    int  width =scr_dim.width;
    JDialog jd =new pop(null,"inee", true,0,"NO Edit");
    jd.setSize(width, height);
    jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    jd.setTitle("صدور سند ");
    jd.setVisible(true);
   }
   //---------------------------------------------------------  
   public void conn_mojadad() {
      try { 
          Dialog jde = new please_wait (null,"لطفا صبر کنید",false);
            jde.setVisible(true); jde.update(jde.getGraphics());
            jde.setTitle("DataBase Connection... ");
            jde.update(jde.getGraphics());  
            boolean prompt_password = false;
            pub_var.database_data.setConnection(new ConnectionDescriptor(pub_var.parvande_url, pub_var.Db_username, pub_var.Db_password, prompt_password, pub_var.DRIVER));
            pub_var.database_data.setAutoCommit(true);
            jde.setTitle("RootData Conn . . . . ");  jde.update(jde.getGraphics());
            Class.forName(pub_var.DRIVER);
            pub_var.conn_data = DriverManager.getConnection(pub_var.parvande_url, pub_var.Db_username,pub_var.Db_password);
            // The statement is forward-only but updatable, and auto-commit is on, so each
            // statement executed through it commits on its own.
            pub_var.stmt_data = pub_var.conn_data.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_UPDATABLE );
            pub_var.conn_data.setAutoCommit(true);
            jde.dispose(); 
    } catch(Exception ex) {
        // Any failure while reconnecting shows a message, closes everything through
        // pub_var.close_all and ends the whole program.
        JOptionPane.showMessageDialog(null,"به دلیل قطع و وصل شدن نت اتصال اصلی  غیر قابل استفاده میباشد");
         pub_var.close_all();
          System.exit(0); 
    } 
      }
   }
//-------------------------------------------------------------------------------------------------
