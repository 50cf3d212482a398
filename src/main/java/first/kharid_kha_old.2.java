package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbLabel;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Dialog over rows of the kharid_kha table. It has an invoice header panel at the top, a grid
 * bound to queryDataSet1 in the center and a totals strip at the bottom. All widgets are built in
 * field initializers and wired up in jbInit.
 */
public class kharid_kha_old extends JDialog {
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
 
    QueryDataSet queryDataSet1 = new QueryDataSet();
    /**
     * This stays 0 until jbInit computes it from the screen height.
     */
    int line_per_page=0;

    /**
     * ImageIcon reads the file from pub_var.source_path. A missing file gives an icon with no
     * image rather than an exception, so the button just shows blank.
     */
    JButton form_chp = new JButton( new ImageIcon(pub_var.source_path+"/images/print.png"));
    JLabel lbl_factno=new JLabel("\u0634\u0645\u0627\u0631\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631");
    /**
     * The single-space text is what allows setCaretPosition(1) further down. With empty text that
     * call throws IllegalArgumentException, since the caret may not pass the text length.
     */
    JTextField vfactno=new JTextField(" ");
    JLabel lbl_factdate=new JLabel("\u062a\u0627\u0631\u06cc\u062e \u0641\u0627\u06a9\u062a\u0648\u0631");
    JTextField vfactdate=new JTextField(" ");
    JLabel lbl_goroh_ejra_hes=new JLabel(" ");
    JTextField txt_goroh_ejra_hes=new JTextField(" ");
    JLabel lbl_moavenat_hes=new JLabel(" ");
    JTextField txt_moavenat_hes=new JTextField(" ");
    JLabel lbl_sahamdar_hes=new JLabel(" ");
    JTextField txt_sahamdar_hes=new JTextField(" ");
    JLabel vsaheb_lbl=new  JdbLabel("\u0641\u0631\u0648\u0634\u0646\u062f\u0647");
    JLabel vsaheb_cod=new JLabel(" ");
    JLabel vsaheb_nam=new JLabel(" ");
    JLabel lbl_proform=new JLabel("\u067e\u0631\u0648\u0641\u0631\u0645\u0627");
    JButton jb_proform=new JButton(new ImageIcon(pub_var.source_path+"/images/UNDERCON.gif"));

    JLabel vgood_lbl=new  JdbLabel("\u06a9\u062f \u06a9\u0627\u0644\u0627 ");
    /**
     * This is read once when the dialog is constructed, so pub_var.kala_varedat must already be
     * non-null here; trim() on null throws NullPointerException before jbInit ever runs.
     */
    JLabel vgood_cod=new JLabel(pub_var.kala_varedat.trim());
    JLabel vgood_nam=new JLabel(" ");
    JLabel lbl_vgoroh=new JLabel("\u06af\u0631\u0648\u0647 \u06a9\u0627\u0644\u0627");
    JLabel vgoroh_nam=new JLabel(" ");
    JLabel lbl_meghdar=new JLabel("\u0645\u0642\u062f\u0627\u0631");
    JLabel txt_meghdar=new JLabel(" ");
    JLabel lbl_vahed=new JLabel("\u0648\u0627\u062d\u062f \u06a9\u0627\u0644\u0627");
    JLabel txt_vahed=new JLabel(" ");

    JLabel lbl_part=new JLabel("\u0644\u06cc\u0633\u062a \u067e\u0627\u0631\u062a\u06cc \u0647\u0627");
    JButton jb_part=new JButton(new ImageIcon(pub_var.source_path+"/images/kardex.jpg"));

    JLabel lbl_arzi=new JLabel("\u0645\u0628\u0644\u063a \u0627\u0631\u0632\u06cc");
    JLabel txt_arzi=new JLabel(" ");
    JLabel lbl_noe_arzi=new JLabel("\u0646\u0648\u0639 \u0627\u0631\u0632");
    JLabel txt_noe_arzi=new JLabel(" ");
    JLabel lbl_riyal=new JLabel("\u0631\u06cc\u0627\u0644\u06cc");
    JLabel txt_riyal=new JLabel(" ");
    JLabel lbl_nameh=new JLabel("\u0646\u0627\u0645\u0647 \u0628\u0627\u0646\u06a9");
    JLabel txt_nameh=new JLabel(" ");
    JLabel lbl_par_date=new JLabel("\u062a\u0627\u0631\u06cc\u062e \u067e\u0631\u062f\u0627\u062e\u062a");
    JTextField txt_par_date=new JTextField(" ");
    JLabel lbl_Country=new JLabel("\u0627\u0632 \u06a9\u0634\u0648\u0631");
    JLabel txt_Country=new JLabel(" ");
    JLabel lbl_City=new JLabel("\u0627\u0632 \u0634\u0647\u0631");
    JLabel txt_City=new JLabel(" ");
    JLabel lbl_be_bandar=new JLabel("\u0628\u0647 \u0628\u0646\u062f\u0631");
    JLabel txt_be_bandar=new JLabel(" ");
    JLabel lbl_fact_no=new JLabel("\u0641\u0627\u06a9\u062a\u0648\u0631");
    JTextField txt_fact_no=new JTextField(" ");
    JLabel lbl_Contin=new JLabel("\u062a\u0639\u062f\u0627\u062f \u06a9\u0627\u0646\u062a\u06cc\u0646");
    JTextField txt_Contin=new JTextField(" ");

    JTextField vtarkhis_cod=new JTextField(" ");
    JTextField txt_tarkhis=new JTextField(" ");

    int current_snno=0;
    /**
     * Builds and wires the dialog. Several steps depend on their order: setIntercellSpacing must
     * run before line_per_page is computed, and the query must be set and opened before the custom
     * columns are attached. The screen size is read again before each panel layout.
     */
    private void jbInit() throws Exception {
        // ToolTipManager is shared by the whole application. Enabling it and dropping the initial
        // delay to 0 makes every tooltip in the program appear at once, not just the ones in this
        // dialog.
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);

        // Toolkit.createImage loads lazily; wrapping it in ImageIcon waits for the scaled 90 by 85
        // pixel image before the button is built.
        Image image = Toolkit.getDefaultToolkit().createImage(pub_var.source_path+"/images/magnify.gif").getScaledInstance(90,85,0);
        Icon ic=new ImageIcon(image);
        jb_amar=new JButton(ic);
        jb_amar.setToolTipText("\u00a0\u00a0\u00a0\u062a\u0648\u062c\u0647 \u0646\u0645\u0627\u0626\u06cc\u062f   :   \u062a\u0645\u0627\u0645\u06cc \u0645\u062d\u0627\u0633\u0628\u0627\u062a \u0628\u0631 \u0627\u0633\u0627\u0633 \u06af\u0631\u0648\u0647 \u06a9\u0627\u0644\u0627 \u0635\u0648\u0631\u062a \u0645\u06cc\u067e\u0630\u06cc\u0631\u062f \u00a0\u00a0\u00a0\u00a0");
        form_chp.setToolTipText("\u00a0\u00a0\u00a0\u0686\u0627\u067e \u0645\u062d\u062a\u0648\u06cc\u0627\u062a \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647\u00a0\u00a0\u00a0");
                // This paints jde_lp immediately on the current thread rather than queuing a
                // repaint, so it is drawn before get_last_fno and the query below run.
                jde_lp.update(jde_lp.getGraphics());
        get_last_fno();
        getContentPane().add(jPanel1,  BorderLayout.WEST);
        this.setCursor(pub_var.hand_cursor);
        // The column order in this select fixes the model indexes used later: tedad is 0, bon_name
        // 1, row_id_parts 2, kala_nam 3, kala_hes 4, and factno through sahamdar_hes are 5 to 37.
        // Adding, removing or reordering a column here means updating the TableColumn indexes, the
        // custom column array and the hidden column list together. The factno=-1 filter loads the
        // column layout; rows show up only if a stored row has factno -1.
        pub_var.query(queryDataSet1,"select  tedad ,bon_name ,row_id_parts ,kala_nam ,kala_hes ,                factno ,sanadno ,factdate ,saheb_hes ,saheb_nam ,good_hes ,good_nam  ,tarkhis_cod ,tarkhis_nam ,meghdar ,  vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival ,      be_bandar ,fact_no ,Contin ,tarkhis ,fi_tarkhis ,seltetor ,bon_code , sanad_mix ,sanad_eslahe_enteghal ,user_nam ,user_date , goroh_hes ,moavenat_hes ,sahamdar_hes                                            from kharid_kha  where factno=-1 ");
        // The table is bound before open so it picks up the columns as soon as the dataset opens.
        jdbTable1.setDataSet(queryDataSet1);
        queryDataSet1.open();
        // Marks factno as the column that identifies a row when changes are resolved back to
        // kharid_kha.
        queryDataSet1.setRowId("factno", true);
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.setFont(pub_var.times_bold16);
        // darker() scales each channel by 0.7 and truncates, so white 255 becomes 178 on every
        // channel, giving a mid gray grid.
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
        // This also sets the row margin to 3, which line_per_page reads below; moving this line
        // after that calculation changes the page size.
        jdbTable1.setIntercellSpacing(new Dimension(3,3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi);
        // The 38 here is repeated as a literal in the line_per_page formula, so change both
        // together.
        jdbTable1.setRowHeight(38);
        int h=pub_var.Scr_Size.height;
        // number of table rows that fit on the screen below the panels
        line_per_page=((h-(h/6+h/13+62))/(jdbTable1.getRowMargin()*2+38))-2;
        jb_amar.setFont(pub_var.farsi20);
        jtf_1.setFont(pub_var.farsi20);
        jtf_2.setFont(pub_var.farsi20);
        jtf_3.setFont(pub_var.farsi20);
        jtf_4.setFont(pub_var.farsi20);
        jtf_5.setFont(pub_var.farsi20);
        jtf_6.setFont(pub_var.farsi20);
        jtf_7.setFont(pub_var.farsi20);
        // Column widths are fractions of the screen width. At 1280 pixels: tedad is 182, bon_name
        // 213, the row id column 160, kala_nam 1280/3+40 = 466 and kala_hes 197, for 1218 in
        // total.
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
          // The TableColumn argument is the model index, meaning the position in the select list
          // above, not the position on screen.
          col_tedad= new TableColumn(0);
          col_tedad.setPreferredWidth(x/7);
          col_tedad.setHeaderValue("\u062a\u0639\u062f\u0627\u062f");
        
          col_bon_name= new TableColumn(1);
          col_bon_name.setPreferredWidth(x/6);
          col_bon_name.setHeaderValue("\u0627\u0646\u0628\u0627\u0631");
          col_row_id= new TableColumn(2);
          col_row_id.setPreferredWidth(x/8);
          col_row_id.setHeaderValue("\u067e\u0627\u0631\u062a\u06cc");
          col_kala_nam= new TableColumn(3);
                col_kala_nam.setPreferredWidth(x/3+40);
                col_kala_nam.setHeaderValue("\u0646\u0627\u0645 \u06a9\u0627\u0644\u0627 ");
          col_kala_hes= new TableColumn(4);
                col_kala_hes.setPreferredWidth(x/7+15);
                col_kala_hes.setHeaderValue("\u06a9\u062f \u06a9\u0627\u0644\u0627 ");

                // Shows model columns 0 to 4 with these TableColumn objects. The int array and the
                // column array must stay the same length and in step.
                jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4},
                           new TableColumn[]{col_tedad,col_bon_name,col_row_id,col_kala_nam,col_kala_hes}));

              // This hides every other column of the select, 5 through 37. A column added to the
              // query shows up in the grid unless its index is added here.
              jdbTable1.setHiddenColumns(new int[]{5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,
                  26,27,28,29,30,31,32,33,34,35,36,37});
         // Drops any open cell editor without committing its value; at this point no cell is being
         // edited yet.
         jdbTable1.removeEditor();

         butt_adi.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
                           {
                           }
                       });
        butt_ghan.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
                          {
        }
                      });
         form_chp.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
                           {
                           }
                       });
         issu_sanad.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
                          {
                          }
                       });
         chap.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
                          {
                          }
                       });

        jdbTable1.addFocusListener(new java.awt.event.FocusAdapter() {
                          public void focusGained(FocusEvent e)
                     {
                     }
         });
       jb_amar.addMouseListener(new java.awt.event.MouseAdapter() {
                        public void mouseClicked(MouseEvent e)
                     {
                     }
        });

       jtf_1.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_2.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_3.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_4.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_5.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_6.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_7.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
        jtf_8.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_9.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_10.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_11.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_12.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_13.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });

       jtf_14.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_15.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_amalkard.addMouseListener(new java.awt.event.MouseAdapter() {
                              public void mouseClicked(MouseEvent e)
         {
        }
       });


       jtf_16.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_17.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_18.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });

       jtf_19.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_20.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_21.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
        jtf_komision.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_23.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_24.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });

       jtf_25.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_26.addMouseListener(new java.awt.event.MouseAdapter() {
                         public void mouseClicked(MouseEvent e)
       {
       }
      });
      jtf_27.addMouseListener(new java.awt.event.MouseAdapter() {
                         public void mouseClicked(MouseEvent e)
       {
       }
      });
      jtf_28.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });
      jtf_29.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });
      jtf_30.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });
       jtf_sod_ziyan_v.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });
        jtf_goroh.addMouseListener(new java.awt.event.MouseAdapter() {
                            public void mouseClicked(MouseEvent e)
          {
          }
         });
        jtf_moaven.addMouseListener(new java.awt.event.MouseAdapter() {
                            public void mouseClicked(MouseEvent e)
          {
          }
         });
        jtf_saham.addMouseListener(new java.awt.event.MouseAdapter() {
                            public void mouseClicked(MouseEvent e)
          {
          }
         });
        jtf_35.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });

        jdbTable1.addKeyListener(new java.awt.event.KeyAdapter() {
              public void keyPressed(KeyEvent e)
              {
              }
           });


            // Each editable column gets its own yellow text field. A DefaultCellEditor built on a
            // JTextField starts editing after two clicks and commits when Enter is pressed in the
            // field.
            JTextField tf_hes = new JTextField();
            tf_hes.setBackground(Color.yellow);
            tf_hes.setForeground(Color.black);
            tf_hes.setHorizontalAlignment(SwingConstants.LEFT);
            tf_hes.setFont(pub_var.adad23);
            tf_hes.setOpaque(true);

            tf_hes.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }

                            });

            DefaultCellEditor dce_hes = new DefaultCellEditor(tf_hes);
            // The editor is set on the column object, so it only takes effect because col_kala_hes
            // is one of the custom columns installed above.
            col_kala_hes.setCellEditor(dce_hes);

            JTextField tf_part=new JTextField();
            tf_part.setBackground(Color.yellow);
            tf_part.setForeground(Color.black);
            tf_part.setHorizontalAlignment(SwingConstants.RIGHT);
            tf_part.setFont(pub_var.times_plain20);
            tf_part.setOpaque(true);

            tf_part.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }

                            });

            DefaultCellEditor dce_part = new DefaultCellEditor(tf_part);
            col_row_id.setCellEditor(dce_part);
       
           JTextField tf_bon = new JTextField();
           tf_bon.setBackground(Color.yellow);
           tf_bon.setForeground(Color.black);
            tf_bon.setHorizontalAlignment(SwingConstants.RIGHT);
            tf_bon.setFont(pub_var.times_plain20);
            tf_bon.setOpaque(true);

            tf_bon.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }

     });

           DefaultCellEditor dce_bon= new DefaultCellEditor(tf_bon);
           col_bon_name.setCellEditor(dce_bon);

            JTextField tf_tedad = new JTextField();
            tf_tedad.setBackground(Color.yellow);
            tf_tedad.setForeground(Color.black);
            tf_tedad.setHorizontalAlignment(SwingConstants.LEFT);
            // deriveFont with a float keeps the family and style of adad25 and changes only the
            // size, to 29 points.
            tf_tedad.setFont(pub_var.adad25.deriveFont(29f));
            tf_tedad.setOpaque(true);

            tf_tedad.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }

                            });

            DefaultCellEditor dce_tedad= new DefaultCellEditor(tf_tedad);
            col_tedad.setCellEditor(dce_tedad);


            JTextField tf_kala = new JTextField();
            tf_kala.setBackground(Color.yellow);
            tf_kala.setForeground(Color.black);
            // applyComponentOrientation sets right-to-left on the field and any children, so the
            // caret starts at the right edge.
            tf_kala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            tf_kala.setFont(pub_var.times_plain20);
            tf_kala.setOpaque(true);

            tf_kala.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }
                            });

              DefaultCellEditor dce_kala = new DefaultCellEditor(tf_kala);
              col_kala_nam.setCellEditor(dce_kala);

            JLabel kala_hes_lable = new JLabel(" ");
          col_kala_hes.setCellRenderer(new english_render(kala_hes_lable));

              JTextField kala_nam_lable = new JTextField(" ");
            col_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable));

              JLabel row_id_parts = new JLabel(" ");
            col_row_id.setCellRenderer(new NumberRender(row_id_parts));

              JTextField bon_nam_lable = new JTextField(" ");
              col_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));

              JLabel tedad_lable = new JLabel(" ");
              col_tedad.setCellRenderer(new NumberRender(tedad_lable));

            lbl_last_factno.setPreferredSize(new Dimension(100,30));
            lbl_last_factno.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_last_factno.setFont(pub_var.nazanin.deriveFont(21f));
            lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
            lbl_last_factno.setOpaque(true);
            lbl_last_factno.setForeground(Color.white);
            // Color.orange is 255,200,0, and darker() turns it into 178,140,0.
            lbl_last_factno.setBackground(Color.orange.darker());



         vfactno.addKeyListener(new java.awt.event.KeyAdapter() {
                           public void keyPressed(KeyEvent e)
                          {
                              // Key code 10 is KeyEvent.VK_ENTER. Enter in vfactno moves focus to
                              // vfactdate, and Enter there moves on to jtf_1.
                              if(e.getKeyCode()==10)
                              {
                                  vfactdate.requestFocus();
                              }
                          }
                         });
         vfactdate.addKeyListener(new java.awt.event.KeyAdapter() {
                           public void keyPressed(KeyEvent e)
                          {
                              if(e.getKeyCode()==10)
                              {
                                  jtf_1.requestFocus();
                              }
                          }
                         });

         // Enter on either image button also jumps straight to jtf_1.
         jb_proform.addKeyListener(new java.awt.event.KeyAdapter() {
                           public void keyPressed(KeyEvent e)
                          {
                              if(e.getKeyCode()==10)
                              {
                                  jtf_1.requestFocus();
                              }
                          }
                         });
         jb_proform.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
                          {
                          }
                         });
         jb_part.addKeyListener(new java.awt.event.KeyAdapter() {
                           public void keyPressed(KeyEvent e)
                          {
                              if(e.getKeyCode()==10)
                              {
                                  jtf_1.requestFocus();
                              }
                          }
                         });
         jb_part.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
                          {
                          }
                         });

        txt_goroh_ejra_hes.addKeyListener(new java.awt.event.KeyAdapter() {
                          public void keyPressed(KeyEvent e)
                         {
                         }
                        });
        txt_moavenat_hes.addKeyListener(new java.awt.event.KeyAdapter() {
                          public void keyPressed(KeyEvent e)
                         {
                         }
                        });
        txt_sahamdar_hes.addKeyListener(new java.awt.event.KeyAdapter() {
                          public void keyPressed(KeyEvent e)
                         {
                         }
                        });

        // The f suffix matters here: deriveFont(20f) sets the size, while deriveFont(20) with an
        // int would call the style overload and change the style instead.
        lbl_factno.setFont(pub_var.times_bold16.deriveFont(20f));
        lbl_factno.setHorizontalAlignment(SwingConstants.RIGHT);
        // This is valid only while vfactno holds at least one character, which the single-space
        // initial text provides.
        vfactno.setCaretPosition(1);
        vfactno.setCursor(pub_var.felesh_cursor);
        vfactno.setHorizontalAlignment(SwingConstants.LEFT);
        // With all four bevel colors black, the lowered bevel draws as a plain black frame.
        vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        vfactno.setFont(pub_var.adad25);
        vfactno.setBackground(Color.white);

        lbl_factdate.setFont(pub_var.times_bold16.deriveFont(20f));
        // The layout sets the final bounds, so this size is replaced once jPanel1 is laid out.
        lbl_factdate.setSize(new Dimension(100,23));
        lbl_factdate.setHorizontalAlignment(SwingConstants.RIGHT);
        vfactdate.setCursor(pub_var.felesh_cursor);
        vfactdate.setCaretPosition(1);
        vfactdate.setHorizontalAlignment(SwingConstants.LEFT);
        vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        vfactdate.setFont(pub_var.adad25);
        vfactdate.setBackground(Color.white);

         vsaheb_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
         vsaheb_lbl.setFont(pub_var.times_bold16.deriveFont(20f));
         vsaheb_cod.setHorizontalAlignment(SwingConstants.LEFT);
         vsaheb_cod.setFont(pub_var.adad25);
         vsaheb_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         vsaheb_nam.setHorizontalAlignment(SwingConstants.RIGHT);
         vsaheb_nam.setFont(pub_var.times_Bold20);
         vsaheb_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_proform.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_proform.setFont(pub_var.times_bold16.deriveFont(20f));
         jb_proform.setHorizontalAlignment(SwingConstants.LEFT);
         // In deriveFont(int, float) the 26 is widened to a float size, and Font.PLAIN replaces
         // the style of farsi20.
         jb_proform.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         jb_proform.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         // This overrides the LEFT alignment set above, so the button content ends up centered.
         jb_proform.setHorizontalAlignment(SwingConstants.CENTER);

         vgood_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
         vgood_lbl.setFont(pub_var.times_bold16.deriveFont(20f));
         vgood_cod.setHorizontalAlignment(SwingConstants.LEFT);
         vgood_cod.setFont(pub_var.adad25);
         vgood_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         vgood_nam.setHorizontalAlignment(SwingConstants.RIGHT);
         vgood_nam.setFont(pub_var.times_bold16.deriveFont(17f));
         vgood_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_vgoroh.setFont(pub_var.times_bold16.deriveFont(20f));
         lbl_vgoroh.setHorizontalAlignment(SwingConstants.RIGHT);

         vgoroh_nam.setHorizontalAlignment(SwingConstants.RIGHT);
         vgoroh_nam.setFont(pub_var.times_Bold20);
         vgoroh_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         
         lbl_teb.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_teb.setFont(pub_var.times_bold16.deriveFont(20f));
               
         lbl_ava.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_ava.setFont(pub_var.times_bold16.deriveFont(20f));
        lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_mab.setFont(pub_var.times_bold16.deriveFont(20f));
        lbl_ted_adi.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_ted_adi.setFont(pub_var.times_bold16.deriveFont(20f));
        txt_ted_adi.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_ted_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
        txt_ted_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        txt_mab_adi.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_mab_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,19));
        txt_mab_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        txt_ava_adi.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_ava_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
        txt_ava_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        butt_adi.setFont(pub_var.times_plain18);

        lbl_ted_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_ted_ghan.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_ted_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_ted_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_ted_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_mab_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_mab_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,19));
         txt_mab_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_ava_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_ava_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_ava_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         butt_ghan.setFont(pub_var.times_plain18);

         txt_ted_jam.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_ted_jam.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_ted_jam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_ted_jam.setBackground(Color.cyan);
         txt_ted_mand.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_ted_mand.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_ted_mand.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_ted_mand.setBackground(Color.cyan);

        lbl_meghdar.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_meghdar.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_meghdar.setHorizontalAlignment(SwingConstants.LEFT);

         txt_meghdar.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         txt_meghdar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_vahed.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_vahed.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_vahed.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_vahed.setFont(pub_var.times_plain20);
         txt_vahed.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_arzi.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_arzi.setHorizontalAlignment(SwingConstants.LEFT);
         txt_arzi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         txt_arzi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_part.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_part.setFont(pub_var.times_bold16.deriveFont(20f));
         jb_part.setHorizontalAlignment(SwingConstants.LEFT);
         jb_part.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         jb_part.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         // As with jb_proform, this later call wins and the content ends up centered.
         jb_part.setHorizontalAlignment(SwingConstants.CENTER);

         lbl_noe_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_noe_arzi.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_noe_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_noe_arzi.setFont(pub_var.times_plain20);
         txt_noe_arzi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_riyal.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_riyal.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_riyal.setHorizontalAlignment(SwingConstants.LEFT);
         txt_riyal.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_riyal.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_par_date.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_par_date.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_par_date.setHorizontalAlignment(SwingConstants.LEFT);
         txt_par_date.setFont(pub_var.adad25);
         txt_par_date.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_par_date.setCaretPosition(1);
         lbl_Country.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_Country.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_Country.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_Country.setFont(pub_var.times_plain20);
         txt_Country.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_City.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_City.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_City.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_City.setFont(pub_var.times_plain20);
         txt_City.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_nameh.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_nameh.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_nameh.setHorizontalAlignment(SwingConstants.LEFT);
         txt_nameh.setFont(pub_var.adad25);
         txt_nameh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

         lbl_goroh_ejra_hes.setText("\u06af\u0631\u0648\u0647 \u0627\u062c\u0631\u0627\u0626\u06cc \u06a9\u0627\u0644\u0627");
         lbl_goroh_ejra_hes.setForeground(Color.black);
         lbl_goroh_ejra_hes.setFont(pub_var.times_plain20);
         // The captions run right to left while the code fields beside them run left to right, so
         // the caret in each code field starts at the left.
         lbl_goroh_ejra_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         txt_goroh_ejra_hes.setBackground(Color.white);
         txt_goroh_ejra_hes.setFont(pub_var.farsi20);
         // Position 0 is valid even for empty text, unlike the setCaretPosition(1) calls
         // elsewhere.
         txt_goroh_ejra_hes.setCaretPosition(0);
         txt_goroh_ejra_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
         txt_goroh_ejra_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        lbl_moavenat_hes.setText("\u0645\u0639\u0627\u0648\u0646\u062a \u0627\u06cc\u0646 \u06a9\u0627\u0644\u0627");
        lbl_moavenat_hes.setForeground(Color.black);
        lbl_moavenat_hes.setFont(pub_var.times_plain20);
        lbl_moavenat_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_moavenat_hes.setBackground(Color.white);
        txt_moavenat_hes.setFont(pub_var.farsi20);
        txt_moavenat_hes.setCaretPosition(0);
        txt_moavenat_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_moavenat_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
       lbl_sahamdar_hes.setText("\u0633\u0647\u0627\u0645 \u062f\u0627\u0631 \u0627\u06cc\u0646 \u06a9\u0627\u0644\u0627");
       lbl_sahamdar_hes.setForeground(Color.black);
       lbl_sahamdar_hes.setFont(pub_var.times_plain20);
       lbl_sahamdar_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       txt_sahamdar_hes.setBackground(Color.white);
       txt_sahamdar_hes.setFont(pub_var.farsi20);
       txt_sahamdar_hes.setCaretPosition(0);
       txt_sahamdar_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
       txt_sahamdar_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_be_bandar.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_be_bandar.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_be_bandar.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_be_bandar.setFont(pub_var.times_plain20);
         txt_be_bandar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_fact_no.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_fact_no.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_fact_no.setHorizontalAlignment(SwingConstants.LEFT);
         txt_fact_no.setFont(pub_var.adad25);
         txt_fact_no.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_fact_no.setCaretPosition(1);
        lbl_Contin.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_Contin.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_Contin.setHorizontalAlignment(SwingConstants.LEFT);
         txt_Contin.setFont(pub_var.adad25);
         txt_Contin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_Contin.setCaretPosition(1);
         vtarkhis_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
         vtarkhis_lbl.setFont(pub_var.times_bold16.deriveFont(16f));
         vtarkhis_cod.setHorizontalAlignment(SwingConstants.LEFT);
         vtarkhis_cod.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         vtarkhis_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         vtarkhis_cod.setCaretPosition(1);
         lbl_tarkhis.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_tarkhis.setFont(pub_var.times_bold16.deriveFont(16f));
         txt_tarkhis.setHorizontalAlignment(SwingConstants.LEFT);
         txt_tarkhis.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         txt_tarkhis.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_tarkhis.setCaretPosition(1);
         lbl_man_tarkhis.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_man_tarkhis.setFont(pub_var.times_bold16.deriveFont(16f));
         txt_man_tarkhis.setHorizontalAlignment(SwingConstants.LEFT);
         txt_man_tarkhis.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         txt_man_tarkhis.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         // Like the other setCaretPosition(1) calls, this needs txt_man_tarkhis to hold at least
         // one character when jbInit runs.
         txt_man_tarkhis.setCaretPosition(1);

        lbl_seltetor.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_seltetor.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_seltetor.setHorizontalAlignment(SwingConstants.LEFT);
         txt_seltetor.setFont(pub_var.adad25);
         txt_seltetor.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_seltetor.setCaretPosition(1);

        lbl_tamam.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_tamam.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_tamam.setHorizontalAlignment(SwingConstants.LEFT);
         txt_tamam.setFont(pub_var.nazanin.deriveFont(27f));
         txt_tamam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         // This needs txt_tamam to hold at least one character when jbInit runs, or the call
         // throws IllegalArgumentException.
         txt_tamam.setCaretPosition(1);

        // The screen size is read again here. XYLayout(x, y/2) asks for a top panel as wide as the
        // screen and half its height.
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        jPanel1.setLayout(new XYLayout(x,y/2));
        // XYConstraints take x, y, width and height; a height of -1 means the component's
        // preferred height. Multiplying before dividing keeps integer precision. At 1280 by 1024,
        // lbl_factno sits at 1280*35/40 = 1120 and 1024/50-1 = 19, and is 142 wide.
        jPanel1.add(lbl_factno,new XYConstraints(x*35/40, y/50-1, x/9, -1));
        jPanel1.add(vfactno,new XYConstraints(x*61/80, y/50-1, x/7, -1));
        jPanel1.add(lbl_factdate,new XYConstraints(x*14/80, y/50-1, x/10, -1));
        jPanel1.add(vfactdate,new XYConstraints(x*5/80, y/50-1, x/8, -1));

        // At 1024 pixels high, lbl_proform is placed at y 93 and jb_proform at y 68 with a fixed
        // 65 pixel height. The button therefore spans 68 to 133 next to the caption.
        jPanel1.add(lbl_proform,new XYConstraints(x*70/80,y*10/110, x/10, -1));
        jPanel1.add(jb_proform,new XYConstraints(x*61/80, y*10/150, x/7, 65));

        tableScrollPane1.getViewport().add(jdbTable1);
        // Two darker() steps take blue 255 to 178 and then to 124. This is the color shown below
        // the last row.
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
        jPanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);
                lbl_ted.setOpaque(true);
                lbl_ted.setFont(pub_var.nazanin.deriveFont(20f));
                lbl_ted.setForeground(Color.black);
                lbl_ted.setBackground(Color.lightGray);
                lbl_ted.setHorizontalAlignment(SwingConstants.RIGHT);
                tot_ted.setOpaque(true);
                tot_ted.setFont(pub_var.nazanin.deriveFont(27f));
                tot_ted.setPreferredSize(new Dimension(300,30));
                tot_ted.setForeground(Color.black);
                tot_ted.setBackground(Color.orange.darker());
                tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
                tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                // The text is built once from current_snno as it stands now. Later changes to
                // current_snno do not reach the label unless its text is set again.
                lbl_current_snno=new JLabel(" \u0633\u0646\u062f \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc = "+current_snno);
        lbl_current_snno.setPreferredSize(new Dimension(100,30));
        lbl_current_snno.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_current_snno.setFont(pub_var.nazanin.deriveFont(20f));
        lbl_current_snno.setOpaque(true);
        lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        lbl_current_snno.setForeground(Color.white);
        lbl_current_snno.setBackground(Color.orange.darker());

        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // The bottom strip asks for a fifteenth of the screen height, which is 68 pixels at 1024.
        jPanel2.setLayout(new XYLayout(x,y/15));
        jPanel2.add(tot_ted,new XYConstraints(x*21/1000, y/80, x/8, -1));
        // At 1280 wide this label starts at 1280*673/1000+5 = 866 and is 192 wide, ending at 1058.
        // lbl_last_factno starts at 1068, just past that edge.
        jPanel2.add(lbl_current_snno,new XYConstraints(x*673/1000+5, y*1/80, 15*x/100, -1));
        jPanel2.add(lbl_last_factno,new XYConstraints(x*835/1000, y*1/80, 14*x/100+5, -1));

        jPanel2.add(lbl_tamam,new XYConstraints(x*40/80, y*1/80, x/10, 29));
        jPanel2.add(txt_tamam,new XYConstraints(x*29/80-2, y*1/80, x/6, 28));


        // BorderLayout keeps one place per component. Adding jPanel1 again moves it from WEST to
        // NORTH, so the earlier add has no lasting effect.
        getContentPane().add(jPanel1,  BorderLayout.NORTH);
        getContentPane().add(tableScrollPane1,  BorderLayout.CENTER);
        getContentPane().add(jPanel2,  BorderLayout.SOUTH);

        // form_closing runs when the user asks to close the window, before the dialog's default
        // close operation takes effect.
        this.addWindowListener(new WindowAdapter()
        {
          public void windowClosing(WindowEvent e)
          {
            form_closing();
          }
        });
       jdbTable1.getTableHeader().addMouseListener(new MouseAdapter()
         {
             public void mouseClicked(MouseEvent e)
             {
                // A double click first delivers a click with count 1, so the single-click branch
                // runs before the keyboard is hidden.
                if(e.getClickCount()==2)
                   keyboard.setVisible(false);
                else
              {
                  jdbTable1.requestFocus();
                keyboard.setValue(textbox.farsi);
                keyboard.setValue_num(textbox.faqat_number);
              }
            }
          });

        // The vertical scroll bar always shows, so the grid width does not change when the rows
        // grow past the visible area.
        tableScrollPane1.setVerticalScrollBarPolicy(tableScrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        vfactno.setOpaque(true);
        vfactdate.setOpaque(true);
        // Focus starts in vfactno, the first field of the Enter chain.
        vfactno.requestFocus(true);
    }
}
