package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbLabel;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class kharid_kha extends JDialog {
 JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  int line_per_page=0;
  JButton form_chp=new JButton(new ImageIcon(pub_var.source_path+"/images/print.png"));
  JLabel lbl_factno = new JLabel("شماره فاکتور");
  JTextField vfactno = new JTextField(" ");
  JLabel lbl_factdate = new JLabel("تاریخ فاکتور");
  JTextField vfactdate = new JTextField(" ");
  JLabel lbl_goroh_ejra_hes = new JLabel(" ");
  JTextField txt_goroh_ejra_hes = new JTextField(" ");
  JLabel lbl_moavenat_hes = new JLabel(" ");
  JTextField txt_moavenat_hes = new JTextField(" ");
  JLabel lbl_sahamdar_hes = new JLabel(" ");
  JTextField txt_sahamdar_hes = new JTextField(" ");
  JLabel vsaheb_lbl = new JdbLabel("فروشنده");
  JLabel vsaheb_cod = new JLabel(" ");
  JLabel vsaheb_nam = new JLabel(" ");
  JLabel lbl_proform = new JLabel("پروفرما");
  JButton jb_proform = new JButton(new ImageIcon(pub_var.source_path+"/images/UNDERCON.gif"));
  JLabel vgood_lbl = new JdbLabel("کد کالا ");
  JLabel vgood_cod = new JLabel( pub_var.kala_varedat.trim());
  JLabel vgood_nam = new JLabel(" ");
  JLabel lbl_vgoroh = new JLabel("گروه کالا");
  JLabel vgoroh_nam = new JLabel(" ");
  JLabel lbl_meghdar = new JLabel("مقدار");
  JLabel txt_meghdar = new JLabel(" ");
  JLabel lbl_vahed = new JLabel("واحد کالا");
  JLabel txt_vahed = new JLabel(" ");
  JLabel lbl_part = new JLabel("لیست پارتی ها");
  JButton jb_part = new JButton(new ImageIcon(pub_var.source_path+"/images/kardex.jpg"));
  JLabel lbl_arzi = new JLabel("مبلغ ارزی");
  JLabel txt_arzi = new JLabel(" ");
  JLabel lbl_noe_arzi = new JLabel("نوع ارز");
  JLabel txt_noe_arzi = new JLabel(" ");
  JLabel lbl_riyal = new JLabel("ریالی");
  JLabel txt_riyal = new JLabel(" ");
  JLabel lbl_nameh = new JLabel("نامه بانک");
  JLabel txt_nameh = new JLabel(" ");
  JLabel lbl_par_date = new JLabel("تاریخ پرداخت");
  JTextField txt_par_date = new JTextField(" ");
  JLabel lbl_Country = new JLabel("از کشور");
  JLabel txt_Country = new JLabel(" ");
  JLabel lbl_City = new JLabel("از شهر");
  JLabel txt_City = new JLabel(" ");
  JLabel lbl_be_bandar = new JLabel("به بندر");
  JLabel txt_be_bandar = new JLabel(" ");

  JLabel lbl_fact_no = new JLabel("فاکتور");
  JTextField txt_fact_no = new JTextField(" ");
  JLabel lbl_Contin = new JLabel("تعداد کانتین");
  JTextField txt_Contin = new JTextField(" ");

  JTextField vtarkhis_cod=new JTextField(" ");
  JTextField txt_tarkhis=new JTextField(" ");
  int current_snno=0;



    private void jbInit() throws Exception {
        //=============================
        ToolTipManager.sharedInstance().setEnabled(true);

        ToolTipManager.sharedInstance().setInitialDelay(0);
        //=============================
        Toolkit kit = Toolkit.getDefaultToolkit();
        Image img = kit.createImage(pub_var.source_path+"/images/magnify.gif");
        img = img.getScaledInstance(90,85,0);
        Icon ic = new ImageIcon(img);
        jb_amar = new JButton(ic);
        //=============================
        jb_amar.setToolTipText("\u00a0\u00a0\u00a0توجه نمائید   :   تمامی محاسبات بر اساس گروه کالا صورت میپذیرد \u00a0\u00a0\u00a0\u00a0");
        //=============================
        form_chp.setToolTipText("\u00a0\u00a0\u00a0چاپ محتویات این صفحه\u00a0\u00a0\u00a0");
        //=======================================
        jde_lp.update(jde_lp.getGraphics());
        //======================================
       
        get_last_fno();
        //============================
       
        this.getContentPane().add(jPanel1,BorderLayout.WEST);
        setCursor(pub_var.hand_cursor);
        //===========================
        pub_var.query(queryDataSet1,"select  tedad ,bon_name ,row_id_parts ,kala_nam ,kala_hes ,"+
               "                factno ,sanadno ,factdate ,saheb_hes ,saheb_nam ,good_hes ,good_nam  ,tarkhis_cod ,"+
               "tarkhis_nam ,meghdar ,  vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival ,      be_bandar ,"+
               "fact_no ,Contin ,tarkhis ,fi_tarkhis ,seltetor ,bon_code , sanad_mix ,sanad_eslahe_enteghal "+
               ",sanad_sod ,user_nam ,user_date , goroh_hes ,moavenat_hes ,sahamdar_hes ,rasmi_norasmi "+
               "   from kharid_kha  where factno=-1 ");
        jdbTable1.setDataSet(queryDataSet1);
       
        queryDataSet1.open(); 
        queryDataSet1.setRowId("factno",true);
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
        jdbTable1.setIntercellSpacing(new Dimension( 3, 3 ));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi);
        jdbTable1.setRowHeight(38);
        int h=pub_var.Scr_Size.height;
        line_per_page=(h-(h/6+h/13+62))/((jdbTable1.getRowMargin()*2)+38)-2;
       
        jb_amar.setFont(pub_var.farsi20);
        jtf_1.setFont(pub_var.farsi20);
        jtf_2.setFont(pub_var.farsi20);
        jtf_3.setFont(pub_var.farsi20);
        jtf_4.setFont(pub_var.farsi20);
        jtf_5.setFont(pub_var.farsi20);
        jtf_6.setFont(pub_var.farsi20);
        jtf_7.setFont(pub_var.farsi20);
        //=============================
        check_box_tasv.setText(" رسمی ");
        check_box_tasv.setFont(pub_var.times_plain18);
        check_box_tasv.setBackground(Color.white);
        check_box_tasv.setBorderPainted(true);
        check_box_tasv.setMargin (new Insets(1, 1, 1, 1));
        check_box_tasv.setIcon(new ImageIcon(pub_var.source_path+"/images/untik.png"));
        check_box_tasv.setSelectedIcon(new ImageIcon(pub_var.source_path+"/images/tik.png"));
        //=======================
        int x =Toolkit.getDefaultToolkit().getScreenSize().width;
        int y =Toolkit.getDefaultToolkit().getScreenSize().height;
        col_tedad =new TableColumn(0);
        col_tedad.setPreferredWidth(x/7);
        col_tedad.setHeaderValue("تعداد");
        col_bon_name =new TableColumn(1);
        col_bon_name.setPreferredWidth(x/6);
        col_bon_name.setHeaderValue("انبار");

        col_row_id =new TableColumn(2);
        col_row_id.setPreferredWidth(x/8);
        col_row_id.setHeaderValue("پارتی");

        col_kala_nam =new TableColumn(3);
        col_kala_nam.setPreferredWidth(x/3+40);
        col_kala_nam.setHeaderValue("نام کالا ");

        col_kala_hes =new TableColumn(4);
        col_kala_hes.setPreferredWidth(x/7+15);
        col_kala_hes.setHeaderValue("کد کالا ");

        jdbTable1.setCustomColumns( new CustomColumnsDescriptor(
         new int[] { 0,1,2,3,4},new TableColumn [] { col_tedad,col_bon_name, col_row_id, col_kala_nam, col_kala_hes } ) );
          jdbTable1.setHiddenColumns(new int[]{5,6,7,8,9,10,11,12,13,
                                            14,15,16,17,18,19,20,21,22,
                                            23,24,25,26,27,28,29,30,31,32,33,34,35,36,37});
          jdbTable1.removeEditor();
          butt_adi.addMouseListener(new MouseListener() {

              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
              }

              public void mouseExited(MouseEvent e) {
              }
          });
          butt_ghan.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
              }

              public void mouseExited(MouseEvent e) {
              }
          });

          form_chp.addMouseListener(new MouseListener() {

              public void mouseClicked(MouseEvent e) {
                
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                  setCursor(pub_var.hand2_cursor);
              }

              public void mouseExited(MouseEvent e) {
                  setCursor(pub_var.normal_cursor);
              }
          });
          issu_sanad_mohasebat.addMouseListener(new MouseListener() {

              public void mouseClicked(final MouseEvent e) {
                 
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }
              public void mouseEntered(MouseEvent e) {
                  issu_sanad_mohasebat.setBackground(new Color(245,190,105));
              }

              public void mouseExited(MouseEvent e) {
                 issu_sanad_mohasebat.setBackground(Color.cyan.darker());
              }
          });
          issu_sanad_ziyan.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }
              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                   issu_sanad_ziyan.setBackground(new Color(245,190,105));
              }

              public void mouseExited(MouseEvent e) {
                   issu_sanad_ziyan.setBackground(Color.cyan.darker());
              }
          });
          chap.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }
              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                   chap.setBackground(new Color(245,190,105));
              }

              public void mouseExited(MouseEvent e) {
                   chap.setBackground(Color.cyan.darker());
              }
          });
          //=============================
          jdbTable1.addFocusListener(new FocusListener() {

              public void focusGained(final FocusEvent e) {
                   adel_tuple();
                 }
              public void focusLost(FocusEvent e) {
              }
          });
          //======================================
          jb_amar.addMouseListener(new MouseListener() {

              public void mouseClicked(MouseEvent e) {
                 
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                  jb_amar.setBackground(new Color(185,225,20));
              }

              public void mouseExited(MouseEvent e) {
                  jb_amar.setBackground(Color.orange.darker());
              }
          });
         
        jtf_1.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_1.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_1.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
         jtf_2.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_2.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_2.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
         jtf_3.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_3.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_3.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
          jtf_4.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_4.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_4.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
           jtf_5.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_5.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_5.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                             jtf_6.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_6.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_6.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                   jtf_7.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_7.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_7.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                              jtf_8.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_8.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_8.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                   jtf_9.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_9.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_9.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
                                   jtf_10.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_10.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_10.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                      jtf_11.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_11.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_11.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                          jtf_12.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
               jtf_12.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
               jtf_12.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                   jtf_13.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_13.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_13.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                      jtf_14.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_14.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_14.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                         jtf_15.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_15.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_15.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                      jtf_amalkard.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_amalkard.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_amalkard.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                             jtf_16.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
               jtf_16.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
              jtf_16.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                             jtf_17.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_17.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_17.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                          jtf_18.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_18.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_18.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                    jtf_19.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_19.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_19.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                       jtf_20.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
               jtf_20.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
               jtf_20.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                           jtf_21.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_21.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_21.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                         jtf_komision.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_komision.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_komision.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                       jtf_23.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_23.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_23.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                     jtf_24.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_24.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_24.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
                                          jtf_25.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                  jtf_25.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_25.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
                                     jtf_26.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_26.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_26.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                       jtf_27.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_27.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_27.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                 
            }
        });
                                       jtf_28.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_28.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_28.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                     jtf_29.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_29.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_29.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                       jtf_30.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_30.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_30.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                       jtf_sod_ziyan_v.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_sod_ziyan_v.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_sod_ziyan_v.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                    jtf_goroh.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_goroh.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_goroh.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                     jtf_moaven.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_moaven.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_moaven.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                        jtf_saham.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_saham.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_saham.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                jtf_35.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_35.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_35.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
                                        jdbTable1.addKeyListener(new KeyListener() {
           
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                if(e.getKeyCode()==e.VK_INSERT){
                     set_record_for_tasvie_hess();
                }
                if(e.getKeyCode()==e.VK_DELETE){
                    delete_row();
                }
               
            }
        });
            final JTextField tf_hes = new JTextField();
            tf_hes.setBackground(Color.yellow);
            tf_hes.setForeground(Color.black);
            tf_hes.setHorizontalAlignment(2);
            tf_hes.setFont(pub_var.adad23);
            tf_hes.setOpaque(true);
            tf_hes.addKeyListener(new KeyListener(){

                public void keyTyped(KeyEvent e) {
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                        kala_cod_finder ds=new kala_cod_finder(
                              "  where bil_nam='"+de_code(tf_hes.getText())+"' and kala_cod_twocharacter='"+pub_var.fno_header
                              +"' order by bil_nam","kala_hes","kala","بر اساس کد کالا",queryDataSet_kala_finder);
                    if(e.getKeyCode()==e.VK_F12){
                        int r=jdbTable1.getSelectedRow();
                         update_qds_row(r,true);
                    }
                }
            });
             DefaultCellEditor dce_hes = new DefaultCellEditor (tf_hes);
             col_kala_hes.setCellEditor (dce_hes);

              final JTextField tf_part = new JTextField();
            tf_part.setBackground(Color.yellow);
            tf_part.setForeground(Color.black);
            tf_part.setHorizontalAlignment(4);
            tf_part.setFont(pub_var.times_plain20);
            tf_part.setOpaque(true);
            tf_part.addKeyListener(new KeyListener(){

                public void keyTyped(KeyEvent e) {
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                         part_finder ds=new part_finder(
                              " where row_id_kala='"+de_code(tf_part.getText())+"' and part_nam<>'سند موجودي تصفيه شده' and part_mande<>0 ","row_id_kala","part_nam","بر اساس پارتی"
                              ,queryDataSet_part_finder);
                 }
            });
             DefaultCellEditor dce_part = new DefaultCellEditor (tf_part);
             col_row_id.setCellEditor (dce_part);
             //=========
              final JTextField tf_bon = new JTextField();
            tf_bon.setBackground(Color.yellow);
            tf_bon.setForeground(Color.black);
            tf_bon.setHorizontalAlignment(4);
            tf_bon.setFont(pub_var.times_plain20);
            tf_bon.setOpaque(true);
            tf_bon.addKeyListener(new KeyListener(){
                public void keyTyped(KeyEvent e) {
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                        bon_finder ds=new bon_finder(
                              " where bon_code='"+de_code(tf_bon.getText())+"' order by bon_code","bon_code","bon_nam","بر اساس سریال انبار",queryDataSet_bon_finder);
                 }
            });
             DefaultCellEditor dce_bon = new DefaultCellEditor (tf_bon);
             col_bon_name.setCellEditor (dce_bon);
             //=====================================================================
              final JTextField tf_tedad = new JTextField();
              tf_tedad.setBackground(Color.yellow);
              tf_tedad.setForeground(Color.black);
              tf_tedad.setHorizontalAlignment(2);
              tf_tedad.setFont(pub_var.adad25.deriveFont((float)(29)));
              tf_tedad.setOpaque(true);
              tf_tedad.addKeyListener(new KeyListener(){
                  public void keyTyped(KeyEvent e) {
                  }

                  public void keyPressed(KeyEvent e) {
                  }

                  public void keyReleased(KeyEvent e) {

                      if(e.getKeyCode()==e.VK_F12){
                           edite_factor_row();
                        }
                   }
              });
               DefaultCellEditor dce_tedad = new DefaultCellEditor (tf_tedad);
               col_tedad.setCellEditor (dce_tedad);
              //=========================================================

              final JTextField tf_kala = new JTextField();
              tf_kala.setBackground(Color.yellow);
              tf_kala.setForeground(Color.black);
              tf_kala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
              tf_kala.setFont(pub_var.times_plain20);
              tf_kala.setOpaque(true);
              tf_kala.addKeyListener(new KeyListener(){
                
                public void keyTyped(KeyEvent e) {
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                    if(e.getKeyCode()==e.VK_F12){
                        kala_finder ds=new kala_finder(
                             " where kala_cod_twocharacter='" +pub_var.fno_header  + "' order by kala_nam" ,"kala_hes","kala_nam","بر اساس نام کالا",queryDataSet_kala_finder);
                    }
                        
                 }
              });
             DefaultCellEditor dce_kala = new DefaultCellEditor(tf_kala);
             col_kala_nam.setCellEditor(dce_kala);
             //=============================================================
             final JLabel kala_hes_lable = new JLabel(" ");
             col_kala_hes.setCellRenderer(new english_render(kala_hes_lable));
            final JTextField kala_nam_lable = new JTextField(" ");
             col_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable));
             final JLabel row_id_parts = new JLabel(" ");
             col_row_id.setCellRenderer(new NumberRender(row_id_parts));
             final JTextField bon_nam_lable = new JTextField(" ");
             col_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));
             final JLabel tedad_lable = new JLabel(" ");
             col_tedad.setCellRenderer(new NumberRender(tedad_lable));
            //==============================================================
            lbl_last_factno.setPreferredSize(new Dimension(100, 30));
            lbl_last_factno.setHorizontalAlignment(4);
            lbl_last_factno.setFont(pub_var.nazanin.deriveFont((float)(21)));
            lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
            lbl_last_factno.setOpaque(true);
            lbl_last_factno.setForeground(Color.white);
            lbl_last_factno.setBackground(Color.orange.darker());
            //==============================================================

         vfactno.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              if (e.getKeyCode()==e.VK_ENTER){
                       try{
                    String farm_formate="";
                    try{
                    if(vfactno.getText().trim().equals("")){vfactno.setText("1");}
                    if(pub_var.fno_header.equals("05")){farm_formate ="%"+vfactno.getText()+"%";}
                    else if(pub_var.fno_header.equals("01")){farm_formate="%"+vfactno.getText();}
                    else{farm_formate="%"+pub_var.fno_header+vfactno.getText();}
                     pub_var.query(queryDataSet1,"select  tedad ,bon_name ,row_id_parts ,kala_nam ,kala_hes ,"+
                        "factno ,sanadno ,factdate ,saheb_hes ,saheb_nam ,good_hes ,good_nam ,tarkhis_cod ,tarkhis_nam ,meghdar , "+
                      " vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival , "+
                      "      be_bandar ,fact_no ,Contin ,tarkhis ,fi_tarkhis ,seltetor ,bon_code , sanad_mix , sanad_eslahe_enteghal "+
                      ",sanad_sod ,user_nam ,user_date , goroh_hes ,moavenat_hes , sahamdar_hes , rasmi_norasmi  "+
                      " from kharid_kha  where factno like '" + sql_literal(farm_formate) + "' order by tedad ");
                      String sel_serial="select serial from sanad_detaile_amar_such where factor_no_for_trn like '"+sql_literal(farm_formate)+"' and active=1";
                      QueryDataSet  qdssss=new  QueryDataSet();
                      pub_var.query(qdssss,sel_serial);

                            vfactdate.setText(d.format(queryDataSet1.getValue("factdate")));
                            qdssss.open();
                            current_snno=qdssss.getInt("serial");
                            lbl_current_snno.setText(" سند حسابداری = "+current_snno);
                      }catch(Exception ss){
                      }
                      //======فاکتور های رسمی=============================
                      actionmethod_check_box();
                      //=====================================================
                      vfactno.setText(queryDataSet1.getString("factno"));
                      vfactdate.setText(vfactdate.getText());
                      vsaheb_cod.setText(de_name(queryDataSet1.getString("saheb_hes")));
                      vsaheb_nam.setText(queryDataSet1.getString("saheb_nam"));
                      if(jdbTable1.getRowCount()>0){
                          vgood_cod.setText(de_name(queryDataSet1.getValue("good_hes")));
                          vgood_nam.setText(queryDataSet1.getString("good_nam"));

                          vgood_cod.setText(de_name(queryDataSet1.getString("good_hes")));
                          bye_name nn=new bye_name(vgood_cod.getText());
                          getRootPane().registerKeyboardAction(nn,"Test-Ecape",KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK),JComponent.WHEN_IN_FOCUSED_WINDOW );
                          setCursor(pub_var.revarsi_3down_cursor);
                      }
                      //=====================================================
                      txt_goroh_ejra_hes.setText(kala_goroh.goroh_ejra_kala_szm(vgood_cod.getText(),queryDataSet1.getString("goroh_hes")));
                       txt_moavenat_hes.setText(kala_vahed_moavenat.get_moavenat_kala_szm(vgood_cod.getText(),queryDataSet1.getString("moavenat_hes")));
                        txt_sahamdar_hes.setText(kala_vahed_moavenat.get_сolleg_kala_szm(vgood_cod.getText(),queryDataSet1.getString("sahamdar_hes")));
                      //=====================
                      txt_meghdar.setText(pub_var.add_comma((long)queryDataSet1.getDouble("meghdar")));
                      txt_vahed.setText(queryDataSet1.getString("vahed"));
                      txt_arzi.setText(pub_var.add_comma((long)queryDataSet1.getDouble("arzi")));
                      txt_noe_arzi.setText(queryDataSet1.getString("noe_arz"));
                      txt_riyal.setText(pub_var.add_comma((long)queryDataSet1.getDouble("riyal")));
                      txt_nameh.setText(d.format(queryDataSet1.getValue("nameh_date")));
                      txt_par_date.setText(d.format(queryDataSet1.getValue("par_date")));
                      txt_Country.setText(queryDataSet1.getString("Country"));
                      txt_City.setText(queryDataSet1.getString("City"));
                      txt_be_bandar.setText(queryDataSet1.getString("be_bandar"));
                      txt_fact_no.setText(queryDataSet1.getString("fact_no"));
                      txt_Contin.setText(queryDataSet1.getString("Contin"));
                      try{
                      txt_tarkhis.setText(tksh.get_tarkhis_nam(queryDataSet1.getString("tarkhis_cod")));
                      vtarkhis_cod.setText(de_name(queryDataSet1.getString("tarkhis_cod")));
                      }catch(Exception ss){
                      }
                      txt_man_tarkhis.setText(queryDataSet1.getString("fi_tarkhis"));
                      txt_seltetor.setText(queryDataSet1.getString("seltetor"));
                      jde_lp.update(jde_lp.getGraphics());
                      try{
                          txt_tamam.setText(pub_var.add_comma(queryDataSet_jam.getLong("jam")));
                      }catch(Exception sd){
                         txt_tamam.setText("0");
                      }
                      tot_ted.setText(queryDataSet_ted_jam.getString("jam"));
                      long jam_riyal_mande = get_jam_be_riyal_mande();
                      lbl_last_factno.setText(" مانده نهایی = "+pub_var.add_comma(jam_riyal_mande)+"   ");
                      jdbTable1.setVisible(true);

                      jtf_1.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("ejtmai")));
                     jtf_2.setText(queryDataSet_kala.getString("goroh_ejra_kala"));
                     jtf_3.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("ghanon")));
                     jtf_4.setText(queryDataSet_kala.getString("bank"));
                     jtf_5.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("bank_nafi")));
                     jtf_6.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("naft")));
                     jtf_7.setText(queryDataSet_kala.getString("moavenat_kala"));
                     jtf_8.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("havasale_naft")));
                     jtf_9.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("naft_kotage")));
                     jtf_10.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("komision")));
                     jtf_11.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("asnad_khazane")));
                     jtf_12.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("factor_kuti")));
                     jtf_13.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("bar")));
                     jtf_14.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("layehe_borgozari")));
                     jtf_15.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("nazer")));
                     jtf_16.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("e_cost")));
                     jtf_17.setText(queryDataSet_kala.getString("hava"));
                     jtf_18.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("sayer")));
                     jtf_19.setText(queryDataSet_kala.getString("baj"));
                     jtf_20.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("sayer_hazine")));
                     jtf_21.setText(queryDataSet_kala.getString("komision_siman"));
                     jtf_komision.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("komision_komision")));
                     jtf_23.setText(queryDataSet_kala.getString("variz_goh_nakhale_vezni"));
                     jtf_24.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("variz_goh_nakhale_hazine")));
                     jtf_25.setText(queryDataSet_kala.getString("naghde_koshi"));
                     jtf_26.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("naghde_koshi_hazine")));
                     jtf_27.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("hozer_fni")));
                     jtf_28.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("moshakhes")));
                     jtf_29.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("maliat_room")));
                     jtf_30.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("hosoule_hesabe_khas")));
                     jtf_sod_ziyan_v.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("sod_ziyan")));
                     jtf_goroh.setText(queryDataSet_kala.getString("goroh"));
                     jtf_moaven.setText(queryDataSet_kala.getString("moavenat"));
                     jtf_saham.setText(queryDataSet_kala.getString("sahamdar"));
                     jb_proform.setText(txt_fact_no.getText()+" | "+vfactdate.getText());
                     jtf_16.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("e_cost")));
                  
                      }catch(Exception r){
                      }


              }else if(e.getKeyCode() == e.VK_F6){
                      set_record_for_tasvie_hess();
              }else if(e.getKeyCode() == e.VK_F7){
                          try{
                            factor_select_finder ds=new factor_select_finder(
                              "select tarkhis_nam as tarkhis from tarkhis_table where "+
                              "tarkhis_cod='"+de_name(queryDataSet1.getString("tarkhis_cod"))+"'",
                              "  where active=false and fact_no<>'0' order by fact_no ","order by factno",
                              "تاریخ فاکتور  |فیکس شده|صادره|برگشتی|وصولی",queryDataSet_factor_select);
                          }catch(Exception tu){
                              JOptionPane.showMessageDialog(null,"ابتدا تاریخ فاکتور را انتخاب نمائید");
                          }
                }else if(e.getKeyCode() == e.VK_F5){
                     draft ob=new draft("  where active=true ");
                }
              }
         });
         vfactdate.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         jb_proform.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         jb_proform.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                  setCursor(pub_var.hand2_cursor);
              }

              public void mouseExited(MouseEvent e) {
                  setCursor(pub_var.normal_cursor);
              }
         });
         jb_part.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         jb_part.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                  setCursor(pub_var.hand2_cursor);
              }

              public void mouseExited(MouseEvent e) {
                  setCursor(pub_var.normal_cursor);
              }
         });
         txt_goroh_ejra_hes.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         txt_moavenat_hes.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         txt_sahamdar_hes.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
           //=======================
            lbl_factno.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_factno.setHorizontalAlignment(4);
            vfactno.setCaretPosition(1);
            vfactno.setCursor(pub_var.felesh_cursor);
            vfactno.setHorizontalAlignment(2);
            vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vfactno.setFont(pub_var.adad25);
            vfactno.setBackground(Color.white);
            lbl_factdate.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_factdate.setSize(new Dimension(100, 23));
            lbl_factdate.setHorizontalAlignment(4);
            vfactdate.setCursor(pub_var.felesh_cursor);
            vfactdate.setCaretPosition(1);
            vfactdate.setHorizontalAlignment(2);
            vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vfactdate.setFont(pub_var.adad25);
            vfactdate.setBackground(Color.white);
           //=======================
            vsaheb_lbl.setHorizontalAlignment(4);
            vsaheb_lbl.setFont(pub_var.times_bold16.deriveFont((float)20));
            vsaheb_cod.setHorizontalAlignment(2);
            vsaheb_cod.setFont(pub_var.adad25);
            vsaheb_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vsaheb_nam.setHorizontalAlignment(4);
            vsaheb_nam.setFont(pub_var.times_Bold20);
            vsaheb_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            lbl_proform.setHorizontalAlignment(4);
            lbl_proform.setFont(pub_var.times_bold16.deriveFont((float)20));
            jb_proform.setHorizontalAlignment(2);
            jb_proform.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            jb_proform.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            jb_proform.setHorizontalAlignment(JButton.CENTER);
            //=======================
            vgood_lbl.setHorizontalAlignment(4);
            vgood_lbl.setFont(pub_var.times_bold16.deriveFont((float)20));
            vgood_cod.setHorizontalAlignment(2);
            vgood_cod.setFont(pub_var.adad25);
            vgood_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vgood_nam.setHorizontalAlignment(4);
            vgood_nam.setFont(pub_var.times_bold16.deriveFont((float)17));
            vgood_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            //=====================
            lbl_vgoroh.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_vgoroh.setHorizontalAlignment(4);
            vgoroh_nam.setHorizontalAlignment(4);
            vgoroh_nam.setFont(pub_var.times_Bold20);
            vgoroh_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            lbl_teb.setHorizontalAlignment(4);
             lbl_teb.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_ava.setHorizontalAlignment(4);
             lbl_ava.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_mab.setHorizontalAlignment(4);
             lbl_mab.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_ted_adi.setHorizontalAlignment(4);
             lbl_ted_adi.setFont(pub_var.times_bold16.deriveFont((float)20));

            txt_ted_adi.setHorizontalAlignment(4);
            txt_ted_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ted_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            txt_mab_adi.setHorizontalAlignment(4);
            txt_mab_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 19F));
            txt_mab_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_ava_adi.setHorizontalAlignment(4);
            txt_ava_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ava_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            butt_adi.setFont(pub_var.times_plain18);

            lbl_ted_ghan.setHorizontalAlignment(4);
            lbl_ted_ghan.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_ted_ghan.setHorizontalAlignment(4);
            txt_ted_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ted_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            txt_mab_ghan.setHorizontalAlignment(4);
            txt_mab_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 19F));
            txt_mab_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_ava_ghan.setHorizontalAlignment(4);
            txt_ava_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ava_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
             butt_ghan.setFont(pub_var.times_plain18);
            txt_ted_jam.setHorizontalAlignment(4);
            txt_ted_jam.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ted_jam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_ted_jam.setBackground(Color.cyan);

            txt_ted_mand.setHorizontalAlignment(4);
            txt_ted_mand.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ted_mand.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_ted_mand.setBackground(Color.cyan);
            //=======================
            lbl_meghdar.setHorizontalAlignment(4);
            lbl_meghdar.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_meghdar.setHorizontalAlignment(2);
            txt_meghdar.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            txt_meghdar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
             lbl_vahed.setHorizontalAlignment(4);
            lbl_vahed.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_vahed.setHorizontalAlignment(4);
            txt_vahed.setFont(pub_var.times_plain20);
            txt_vahed.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
              lbl_arzi.setHorizontalAlignment(4);
            lbl_arzi.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_arzi.setHorizontalAlignment(2);
            txt_arzi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            txt_arzi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            //===========================
             lbl_part.setHorizontalAlignment(4);
             lbl_part.setFont(pub_var.times_bold16.deriveFont((float)20));
            jb_part.setHorizontalAlignment(2);
            jb_part.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            jb_part.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            jb_part.setHorizontalAlignment(JButton.CENTER);
            //=====================================
            lbl_noe_arzi.setHorizontalAlignment(4);
            lbl_noe_arzi.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_noe_arzi.setHorizontalAlignment(4);
            txt_noe_arzi.setFont(pub_var.times_plain20);
            txt_noe_arzi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            lbl_riyal.setHorizontalAlignment(4);
            lbl_riyal.setFont(pub_var.times_bold16.deriveFont((float)20));

            txt_riyal.setHorizontalAlignment(2);
            txt_riyal.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_riyal.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            //=======================================
            lbl_par_date.setHorizontalAlignment(4);
            lbl_par_date.setFont(pub_var.times_bold16.deriveFont((float)20));

            txt_par_date.setHorizontalAlignment(2);
            txt_par_date.setFont(pub_var.adad25);
            txt_par_date.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_par_date.setCaretPosition(1);
            //======
             lbl_Country.setHorizontalAlignment(4);
            lbl_Country.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_Country.setHorizontalAlignment(4);
            txt_Country.setFont(pub_var.times_plain20);
            txt_Country.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

             lbl_City.setHorizontalAlignment(4);
            lbl_City.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_City.setHorizontalAlignment(4);
            txt_City.setFont(pub_var.times_plain20);
            txt_City.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            //======

            lbl_nameh.setHorizontalAlignment(4);
            lbl_nameh.setFont(pub_var.times_bold16.deriveFont((float)20));

            txt_nameh.setHorizontalAlignment(2);
            txt_nameh.setFont(pub_var.adad25);
            txt_nameh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            //=======================================
            lbl_goroh_ejra_hes.setText("گروه اجرائی کالا");
            lbl_goroh_ejra_hes.setForeground(Color.black);
            lbl_goroh_ejra_hes.setFont(pub_var.times_plain20);
            lbl_goroh_ejra_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
             //============
            txt_goroh_ejra_hes.setBackground(Color.white);
            txt_goroh_ejra_hes.setFont(pub_var.farsi20);
            txt_goroh_ejra_hes.setCaretPosition(0);
            txt_goroh_ejra_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            txt_goroh_ejra_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            
            //============
            lbl_moavenat_hes.setText("معاونت این کالا");
            lbl_moavenat_hes.setForeground(Color.black);
            lbl_moavenat_hes.setFont(pub_var.times_plain20);
            lbl_moavenat_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
             //============
            txt_moavenat_hes.setBackground(Color.white);
            txt_moavenat_hes.setFont(pub_var.farsi20);
            txt_moavenat_hes.setCaretPosition(0);
            txt_moavenat_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            txt_moavenat_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            
            //============
            lbl_sahamdar_hes.setText("سهام دار این کالا");
            lbl_sahamdar_hes.setForeground(Color.black);
            lbl_sahamdar_hes.setFont(pub_var.times_plain20);
            lbl_sahamdar_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
             //============
            txt_sahamdar_hes.setBackground(Color.white);
            txt_sahamdar_hes.setFont(pub_var.farsi20);
            txt_sahamdar_hes.setCaretPosition(0);
            txt_sahamdar_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            txt_sahamdar_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            //=======================
            lbl_fact_no.setHorizontalAlignment(4);
             lbl_fact_no.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_fact_no.setHorizontalAlignment(2);
            txt_fact_no.setFont(pub_var.adad25);
            txt_fact_no.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_fact_no.setCaretPosition(1);
            //=====================================
            lbl_be_bandar.setHorizontalAlignment(4);
             lbl_be_bandar.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_be_bandar.setHorizontalAlignment(4);
            txt_be_bandar.setFont(pub_var.times_plain20);
            txt_be_bandar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            lbl_Contin.setHorizontalAlignment(4);
             lbl_Contin.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_Contin.setHorizontalAlignment(2);
            txt_Contin.setFont(pub_var.adad25);
            txt_Contin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_Contin.setCaretPosition(1);

            vtarkhis_lbl.setHorizontalAlignment(4);
            vtarkhis_lbl.setFont(pub_var.times_bold16.deriveFont((float)16));
            vtarkhis_cod.setHorizontalAlignment(2);
            vtarkhis_cod.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            vtarkhis_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vtarkhis_cod.setCaretPosition(1);

            lbl_tarkhis.setHorizontalAlignment(4);
            lbl_tarkhis.setFont(pub_var.times_bold16.deriveFont((float)16));
            txt_tarkhis.setHorizontalAlignment(2);
            txt_tarkhis.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            txt_tarkhis.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_tarkhis.setCaretPosition(1);

            lbl_man_tarkhis.setHorizontalAlignment(4);
             lbl_man_tarkhis.setFont(pub_var.times_bold16.deriveFont((float)16));
            txt_man_tarkhis.setHorizontalAlignment(2);
            txt_man_tarkhis.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            txt_man_tarkhis.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_man_tarkhis.setCaretPosition(1);

            lbl_seltetor.setHorizontalAlignment(4);
             lbl_seltetor.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_seltetor.setHorizontalAlignment(2);
            txt_seltetor.setFont(pub_var.adad25);
            txt_seltetor.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_seltetor.setCaretPosition(1);

            lbl_tamam.setHorizontalAlignment(4);
             lbl_tamam.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_tamam.setHorizontalAlignment(2);
            txt_tamam.setFont(pub_var.nazanin.deriveFont((float)27));
            txt_tamam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_tamam.setCaretPosition(1);

        //========================header jpanel=======================

           x =Toolkit.getDefaultToolkit().getScreenSize().width;
           y =Toolkit.getDefaultToolkit().getScreenSize().height;
           jPanel1.setLayout(new XYLayout(x,y/2));
           jPanel1.add(lbl_factno,    new XYConstraints(x*35/40, y/50-1,x/9,-1));
           jPanel1.add(vfactno,  new XYConstraints(x*61/80,y/50-1,x/7, -1));
           jPanel1.add(check_box_tasv,  new XYConstraints(x*635/1000+20,15, -1, -1));
           jPanel1.add(lbl_factdate,   new XYConstraints(x*14/80,y/50-1,x/10, -1));
           jPanel1.add(vfactdate, new XYConstraints(x*5/80, y/50-1,x/8, -1));
           jPanel1.add(lbl_proform, new XYConstraints(x*70/80, y*10/110,x/10,-1));
           jPanel1.add(jb_proform, new XYConstraints(x*61/80,y*10/150, x/7,65));

           tableScrollPane1.getViewport().add(jdbTable1);
           tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());

           jPanel1.setBackground(Color.lightGray);
           jPanel2.setBackground(Color.lightGray);
      
           lbl_ted.setOpaque(true);
           lbl_ted.setFont(pub_var.nazanin.deriveFont((float)20));

           lbl_ted.setForeground(Color.black);
           lbl_ted.setBackground(Color.lightGray);
           lbl_ted.setHorizontalAlignment(4);

           
           tot_ted.setOpaque(true);
           tot_ted.setFont(pub_var.nazanin.deriveFont((float)27));
           tot_ted.setPreferredSize(new Dimension(300, 30));

           tot_ted.setForeground(Color.black);
           tot_ted.setBackground(Color.orange.darker());
           tot_ted.setHorizontalAlignment(4);
           tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
           //=========================
           lbl_current_snno=new JLabel(" سند حسابداری = "+current_snno);
           lbl_current_snno.setPreferredSize(new Dimension(100, 30));
           lbl_current_snno.setHorizontalAlignment(4);
           lbl_current_snno.setFont(pub_var.nazanin.deriveFont((float)(20)));
           lbl_current_snno.setOpaque(true);
           lbl_current_snno.setForeground(Color.white);
           lbl_current_snno.setBackground(Color.orange.darker());
           lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));


           //=====================================
           x =Toolkit.getDefaultToolkit().getScreenSize().width;
           y =Toolkit.getDefaultToolkit().getScreenSize().height;
           jPanel2.setLayout(new XYLayout(x,y/15));
           jPanel2.add(tot_ted, new XYConstraints(x*21/1000,y/80,x/8, -1));
           jPanel2.add(lbl_current_snno,new XYConstraints(x*673/1000+5, y/80, x*15/100,-1));
           jPanel2.add(lbl_last_factno,new XYConstraints(x*835/1000, y/80, x*14/100+5,-1));
           jPanel2.add(lbl_tamam,new XYConstraints(x*40/80, y/80, x/10,29));
           jPanel2.add(txt_tamam,new XYConstraints(x*29/80-2, y/80, x/6,28));

           this.getContentPane().add(jPanel1, BorderLayout.NORTH);
           this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
           this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
           //==============================================================
           addWindowListener(new WindowAdapter(){
                public void windowClosing(WindowEvent e){
                    dispose();
                    exit();
                   jdbTable1.getTableHeader().setMinimumSize(new Dimension( (int)kharid_kha.this.getSize().getWidth()-10, 24) );
                   jdbTable1.getTableHeader().validate();
                }
           });
          jdbTable1.getTableHeader().addMouseListener( new MouseAdapter () {
                   public void mouseClicked (MouseEvent e) {
                        if (e.getClickCount () != 1) return;
                        // sort the data set on the clicked column
                        int col = jdbTable1.convertColumnIndexToModel (jdbTable1.getColumnModel ().getColumnIndexAtX (e.getPoint ().x));
                        if (col < 0) return;
                        queryDataSet1.setSort (new SortDescriptor (new String[] { queryDataSet1.getColumn (col).getColumnName () }));
                        }
          });
           tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
           jdbTable1.setOpaque(true);
           tableScrollPane1.setOpaque(true);
           jPanel1.setOpaque(true);
           jPanel2.setOpaque(true);
           tableScrollPane1.setOpaque(true);
           vfactno.setOpaque(true);
           vfactdate.setOpaque(true);
           vfactno.requestFocus(true);
        }

    private static String sql_literal(String s) {
        return s == null ? "" : s.replace("'", "''");
    }
    
    
}
