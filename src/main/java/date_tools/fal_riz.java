/*
 * A modal dialog that loads the fal_riz rows whose code equals a given number into a QueryDataSet
 * and shows them in a JdbTable with five custom columns, edited only from the keyboard. Enter in
 * the table is rewritten to F2 so the selected cell's editor opens. Editors for the kala_hes,
 * tedad and fi columns each move the selection on to the next column when Enter is pressed there,
 * and set send_f2 so the next table key becomes Enter and reopens an editor. Insert appends a row,
 * Delete asks before removing one, and Escape or closing the window runs exit_proc. exit_proc
 * stamps the code on every row, drops rows with a blank kala_hes and saves.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import first.def_kala;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class fal_riz extends JDialog {
    /**
     * Number of rows that PageUp and PageDown move the data set cursor, one prior() or next() call
     * per row.
     */
    int line_per_page =15;
	JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	QueryDataSet qds_list = new QueryDataSet(); 
	JdbTable jtable = new JdbTable();
	  JDialog inee = this ;
      NumberFormat nf = NumberFormat.getInstance();
	  JLabel  tot_ted = new JLabel("");
      code_pars cod_pars = new code_pars();
      /**
       * Set by every editor's Enter handler and by add_end; while def_sel is 0, the table's next
       * key press is turned into Enter (and then F2), so editing carries on in the newly selected
       * column.
       */
      boolean send_f2 = false;
      TableColumn c_fi,c_tedad,c_kala_name ,c_kala_hes,c_code;

Color abi = new Color(0,0,160);
/**
 * Background for selected cells in all four renderers.
 */
Color abi_brith = new Color(205,205,255);
int x = 0 ;
int y = 0 ;
/**
 * Zero gives the editing hint in the bottom label and turns on the send_f2 key rewrite; any other
 * value shows only the selection hint.
 */
int def_sel=0;
/**
 * Used both as the query filter and as the code value written into each row by add_end and
 * exit_proc.
 */
int fal_code =0;
/**
 * The layout is built and packed here; any failure is printed and rethrown unchecked, so the
 * dialog is never returned half built.
 */
public fal_riz( Frame jfframe  , String  data_code , boolean data_modal , int flag_def , int fal_c ) {
        super(jfframe,data_code,data_modal);
        def_sel=flag_def;
        fal_code = fal_c;
      try {
          jbInit();
          pack();
          } catch(Exception exception) {
          exception.printStackTrace();
          throw new RuntimeException(exception);
          }
}
private void jbInit() throws Exception {
	scrollPane1.setBackground(pub_var.jigari.brighter());
	scrollPane1.getViewport().setBackground(pub_var.jigari);
	jtable.setBackground(pub_var.abi);
	    jpanel1.setLayout(borderLayout1);
	    getContentPane().add(jpanel1);
       // The selected column order (fi, tedad, kala_name, kala_hes, code) gives the indexes 0 to 4
       // that the TableColumns below refer to.
       String sx = "select  fi ,tedad ,kala_name ,kala_hes ,code   from  fal_riz  where code="+fal_code ;
       // The data set is closed before its query is replaced and opened again afterwards.
       qds_list.close();
       pub_var.query(qds_list,sx);
       qds_list.open();
       // kala_hes and code are marked as row identifiers for the data set when changes are saved.
       qds_list.setRowId("kala_hes", true);
       qds_list.setRowId("code", true);
       jtable.setDataSet(qds_list);

       jtable.getTableHeader().setFont(pub_var.times_plain20);
       jtable.getTableHeader().setBackground(Color.gray.brighter());
       jtable.setFont(pub_var.times_bold16);
       jtable.setGridColor(Color.white.darker());
       jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
       jtable.setRowHeight(30);

            jtable.setIntercellSpacing(new Dimension(3,3));
            jtable.setPopupMenuEnabled(false);
           jtable.setColumnSortEnabled(true);
           jtable.setForeground(Color.white);
           jtable.removeEditor() ;

        // x is the full screen width here, used for the column widths: at 1600 px, fi, tedad,
        // kala_hes and code each get 200 and kala_name gets 400.
        x = Toolkit.getDefaultToolkit().getScreenSize().width ;
        y = pub_var.Scr_Size.height ;

      c_fi = new TableColumn(0);
      c_fi.setHeaderValue("فی");
      c_fi.setPreferredWidth(x/8);

      c_tedad = new TableColumn(1);
      c_tedad .setHeaderValue("تعداد");
      c_tedad.setPreferredWidth(x/8);

      c_kala_name = new TableColumn(2);
      c_kala_name .setHeaderValue("نام کالا");
      c_kala_name.setPreferredWidth(x/4);

      c_kala_hes = new TableColumn(3);
      c_kala_hes .setHeaderValue("کد کالا ");
      c_kala_hes.setPreferredWidth(x/8);

      c_code = new TableColumn(4);
      c_code .setHeaderValue("شماره فال");
      c_code.setPreferredWidth(x/8);

      // Binds data set columns 0 to 4 to the TableColumns above, which carry the headers and,
      // further down, the renderers and editors.
      jtable.setCustomColumns( new CustomColumnsDescriptor ( new int[] {0,1,2,3,4},
                                      new TableColumn[] { c_fi,c_tedad,c_kala_name,c_kala_hes,c_code } ) );

	    scrollPane1.getViewport().add(jtable);
      scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jpanel1.setBackground(Color.LIGHT_GRAY);
	  jPanel2.setBackground(Color.LIGHT_GRAY);


      tot_ted.setOpaque(true);
      if (def_sel==0)
      {
  	   tot_ted.setText("Ins اضافه / Del حذف / Enter تغییر / Space,Blank تیک");
      }
      else {
        tot_ted.setText("Enter انتخاب");
      }
      tot_ted.setFont(pub_var.times_plain18);
      tot_ted.setSize(new Dimension(150,30));
      tot_ted.setForeground(Color.BLACK);
      tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
      tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      x = Toolkit.getDefaultToolkit().getScreenSize().width ;
      y = pub_var.Scr_Size.height ;
      // Rescaled to 60% of the screen width and 90% of its height, e.g. 1600 becomes 960.
      x = x * 600 / 1000 ;
      y = y * 900 / 1000 ;
      jPanel2.setLayout(new BorderLayout(10,20));
      jPanel2.add(tot_ted,BorderLayout.CENTER);
   	  getContentPane().add(jpanel1, BorderLayout.NORTH);
      getContentPane().add(scrollPane1,BorderLayout.CENTER);
   	  getContentPane().add( jPanel2, BorderLayout.SOUTH);
      jtable.setOpaque(true) ;
      scrollPane1.setOpaque(true);
      jpanel1.setOpaque(true) ;
      jPanel2.setOpaque(true);
      // Sorting is enabled on the header, so after each header click the same column descriptor is
      // set again and the selection goes back to the first row and column.
      jtable.getTableHeader().addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
             jtable.setCustomColumns( new CustomColumnsDescriptor ( new int[] {0,1,2,3,4},
                                      new TableColumn[] { c_fi,c_tedad,c_kala_name,c_kala_hes,c_code } ) );
             jtable.changeSelection(0,0,false,true);
      }
  });
     jtable.addKeyListener(new KeyAdapter() {
	 public void keyPressed(KeyEvent e) {
         // after a cell was edited, the next key is turned into Enter to reopen the editor
         if (def_sel==0) {
            // Escape, Insert and Delete pass through unchanged so they keep their own action, and
            // send_f2 stays set for the key after them.
            if (send_f2 && e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyCode() != KeyEvent.VK_INSERT && e.getKeyCode() != KeyEvent.VK_DELETE ) {
                send_f2=false;
                e.setKeyCode(KeyEvent.VK_ENTER);
            }
         }
		 switch (e.getKeyCode()) {
		 // The switch has already picked this case, so the rewritten F2 is not consumed here; it
		 // reaches the table, where F2 starts editing the selected cell.
		 case KeyEvent.VK_ENTER :
            e.setKeyCode(KeyEvent.VK_F2) ;
            break;
		 case KeyEvent.VK_ESCAPE : // خروج
             exit_proc(0);
			 break;
         case KeyEvent.VK_PAGE_UP :  // کلید بالا
            e.consume();
            // Consumed so the table does not also page; with line_per_page at 15 the cursor steps
            // back fifteen times.
            for ( int j = 1; j <= line_per_page ; j++)
            {
            qds_list.prior();
            }
            break;

           case KeyEvent.VK_PAGE_DOWN :  // کلید پائین
            e.consume();
            for ( int j = 1; j <= line_per_page ; j++)
            {
            qds_list.next();
            }
            break;

         case KeyEvent.VK_END :  // کلید اند
            e.consume();
            // Guarded so last() and first() are only called when the data set has at least one
            // row.
            if (qds_list.getRowCount()>=1) {
              qds_list.last();
            }
            break;

         case KeyEvent.VK_HOME :  // کلید هوم
            e.consume();
            if (qds_list.getRowCount()>=1) {
              qds_list.first();
            }
            break;

          case KeyEvent.VK_DOWN:
           // getRow() is zero based, so with 5 rows the key is swallowed at row 4, the last one,
           // and Down does nothing there.
           if (qds_list.getRow() == qds_list.getRowCount()-1) {
              e.consume();
              }
             break;

		  case KeyEvent.VK_DELETE:    // delete
             // if_chap is modal, so setVisible returns only after it closes; the choice is then
             // read from the shared pub_var.answer.
             JDialog Conf_dlg = new if_chap( null, "Invalid",
                "ایا مایل به حذف این سطر میباشید ؟", true , (pub_var.Scr_Size.width-300)/2 , 230) ;
             Conf_dlg.setVisible(true);
             if ( pub_var.answer ){
                 qds_list.deleteRow();
                 // After deleteRow the selection is moved to whatever row the data set cursor is
                 // now on.
                 jtable.changeSelection(qds_list.row(),0,false,true);
             }
             Conf_dlg.dispose();
             break;

		  case KeyEvent.VK_INSERT: //Insert
               add_end(e);
               break ;

		  case KeyEvent.VK_F2: // تغییر
          // A real F2 press is swallowed, so editing opens only through Enter, Insert or an
          // editor's Enter handler.
          e.consume();
          break;
		 }
	 }
	 public void keyReleased(KeyEvent e) {
	 }
   });

   // Each renderer owns one JLabel and reuses it for every cell of its column.
   JLabel l_fi = new JLabel(" ") ;
   c_fi.setCellRenderer(new AdadRender(l_fi));

   JLabel l_ted = new JLabel(" ") ;
   c_tedad.setCellRenderer(new AdadRender(l_ted));

   JLabel l_nam = new JLabel(" ") ;
   c_kala_name.setCellRenderer(new PersianRender(l_nam));

   JLabel l_hes = new JLabel(" ") ;
   c_kala_hes.setCellRenderer(new AdadRender(l_hes));

   JLabel l_cod = new JLabel(" ") ;
   c_code.setCellRenderer(new AdadRender(l_cod));

   // Editor for the kala_hes column; its Enter and F1 handlers write kala_hes and kala_name
   // straight into the current data set row.
   JTextField tf_hes = new JTextField(100);
   tf_hes.setBackground(Color.yellow);
   tf_hes.setForeground(Color.black);
   tf_hes.setHorizontalAlignment(JTextField.LEFT);
   tf_hes.setFont(pub_var.adad23);
   DefaultCellEditor dce_cod = new DefaultCellEditor(tf_hes);
   c_kala_hes.setCellEditor(dce_cod);
   tf_hes.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode() ) {

            case KeyEvent.VK_ENTER :
                String cod = "";
                // The typed text is normalised first, and the lookup result is then read from
                // pub_var: kol_cod, name_hesab, taf_cod, moin_nam and taf_nam.
                cod = cod_pars.standard(tf_hes.getText().trim()) ;
                cod_pars.cod_to_name(cod);
                // A kol_cod of zero means the lookup found nothing: a message is shown and the
                // selection stays on kala_hes (column 3). Found but with a blank name, the field
                // is cleared and focus goes back to the table.
                if (pub_var.kol_cod !=0 ) {
                       String n = pub_var.name_hesab ;
                       if ( n.trim().length() == 0 )
                       {
                          jtable.requestFocus() ;
                          tf_hes.setText("");
                       }
                       else {
                          tf_hes.setText(cod);
                          qds_list.setString("kala_hes",cod);
                          // With no taf_cod, kala_name takes moin_nam; otherwise it takes taf_nam.
                          // The selection then moves on to tedad (column 1).
                          if (pub_var.taf_cod ==0 ) {
                            qds_list.setString("kala_name",pub_var.moin_nam.trim());
                          }
                          else
                          {
                            qds_list.setString("kala_name",pub_var.taf_nam.trim());
                          }
                          send_f2 = true;
                          e.setKeyCode(KeyEvent.VK_F2) ;
                          jtable.changeSelection(qds_list.row(),1,false,true);
                       }
                    }
                    else {
                        JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                        send_f2 = true;
                        e.setKeyCode(KeyEvent.VK_F2) ;
                        jtable.changeSelection(qds_list.row(),3,false,true);
                    }
                break;
            case KeyEvent.VK_F1:   // choise moin // tafzili
                String k = "";
                String m = "";
                // Splits the normalised code into two four-character pieces, taken at positions 1
                // and 6; a piece whose integer value is zero is blanked so the picker gets an
                // empty value for it. A non-numeric piece makes Integer.valueOf throw
                // NumberFormatException.
                if (tf_hes.getText().trim().length()!=0) {
                  cod = cod_pars.standard(tf_hes.getText().trim());
                  k = pub_var.substr(cod,1,4);
                  m = pub_var.substr(cod,6,4);
                  if (Integer.valueOf(k.trim()).intValue() ==0) {
                      k = "";
                  }
                  if (Integer.valueOf(m.trim()).intValue() ==0) {
                      m = "";
                  }
                }

                JDialog hes1 =  new def_kala( null,"Voucher",true,true,k,m,0 ) ;
                hes1.setFont(pub_var.times_bold16) ;
                int x=0 ;
                // The picker sits further left the more pieces are given: on a 1920 px screen it
                // goes to 1240 with none, 1070 with only k, and 920 with both.
                x = pub_var.Scr_Size.width-680;
                if ( k.length() != 0 && m.length() == 0 )
                {
                x = pub_var.Scr_Size.width-850;
                }
                if ( k.length() != 0 && m.length() != 0 )
                {
                    x = pub_var.Scr_Size.width-1000;
                }
               hes1.setLocation(x,70) ;
               hes1.setVisible(true);
               hes1 = null;
              if (pub_var.kol_cod !=0 )
               {
                  // The picked levels are joined with dashes, e.g. 12, 3 and 0 give "12-3-0", and
                  // then normalised before being stored.
                  String code = (Integer.toString(pub_var.kol_cod ).toString()).trim() +"-"
                                  + (Integer.toString(pub_var.moin_cod).toString()).trim() +"-"
                                  + (Integer.toString(pub_var.taf_cod).toString()).trim();
                  cod = "";
                   cod = cod_pars.standard(code) ;
                   tf_hes.setText(cod);
                   qds_list.setString("kala_hes",cod);
                   // def_kala sets name_hesab to the deepest picked level's name.
                   qds_list.setString("kala_name",pub_var.name_hesab.trim());
                   send_f2 = true;
                   e.setKeyCode(KeyEvent.VK_F2) ;
                   jtable.changeSelection(qds_list.row(),1,false,true);
               }
               else {
                    // When nothing was picked (kol_cod is 0), the row is left as it was and
                    // editing returns to kala_hes.
                    send_f2 = true;
                   e.setKeyCode(KeyEvent.VK_F2) ;
                   jtable.changeSelection(qds_list.row(),3,false,true);
               }
               break;
            }
        }
		public void keyReleased(KeyEvent e) {
		}
    });

   // Editor for tedad (column 1); Enter moves on to fi (column 0), so the editing cycle runs
   // kala_hes, tedad, fi, then back to kala_hes.
   JTextField tf_tedad = new JTextField();
   tf_tedad.setBackground(Color.yellow);
   tf_tedad.setForeground(Color.black);
   tf_tedad.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   tf_tedad.setFont(pub_var.times_plain18);
   tf_tedad.setOpaque(true) ;
   DefaultCellEditor dce_first = new DefaultCellEditor(tf_tedad);
   c_tedad.setCellEditor(dce_first);
     tf_tedad.addKeyListener(new KeyAdapter() {
	 public void keyPressed(KeyEvent e) {
           if (e.getKeyCode() == KeyEvent.VK_ENTER )
           {
                 send_f2 = true;
                 e.setKeyCode(KeyEvent.VK_F2) ;
                 jtable.changeSelection(qds_list.row(),0,false,true);
           }
     }
	 public void keyTyped(KeyEvent e) {
     }
	 public void keyReleased(KeyEvent e) {
     }
    });

  JTextField tf_fi = new JTextField();
  tf_fi.setBackground(Color.yellow);
  tf_fi.setForeground(Color.black);
  tf_fi.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  tf_fi.setFont(pub_var.times_plain18);
  tf_fi.setOpaque(true) ;
  DefaultCellEditor dce_last = new DefaultCellEditor(tf_fi);
  c_fi.setCellEditor(dce_last);
  tf_fi.addKeyListener(new KeyAdapter() {
	 public void keyPressed(KeyEvent e) {
           if (e.getKeyCode() == KeyEvent.VK_ENTER)
           {
               // An empty price is written as "0" before moving back to kala_hes (column 3).
               if(tf_fi.getText().trim().length()==0) {
                   tf_fi.setText("0") ;
               }
                send_f2 = true;
                e.setKeyCode(KeyEvent.VK_F2) ;
                jtable.changeSelection(qds_list.row(),3,false,true);
           }
     }
	 public void keyTyped(KeyEvent e) {
     }
     public void keyReleased(KeyEvent e) {
     }
   });

   addWindowListener(new WindowAdapter() {
       // Closing through the window frame takes the same save path as Escape.
       public void windowClosing(WindowEvent e) {
           exit_proc(0);
           }
            public void windowActivated(WindowEvent e) {
                // Keeps keyboard focus on the table whenever the dialog becomes active, so its key
                // listener gets the keys.
                jtable.requestFocus(true);
      }
	   });
}
/**
 * Right-to-left, right-aligned text cell with a leading space. Unselected cells are yellow on
 * pub_var.jigari, selected ones black on abi_brith, and the selected cell that has focus white on
 * dark orange.
 */
public class PersianRender implements TableCellRenderer {
  JLabel n_lable;
   public PersianRender(JLabel in_lable) {
        this.n_lable = in_lable ;
        this.n_lable.setOpaque(true) ;
        this.n_lable.setFont(pub_var.times_plain18);
        this.n_lable.setComponentOrientation(
        ComponentOrientation.RIGHT_TO_LEFT);
        this.n_lable.setHorizontalAlignment(SwingConstants.RIGHT)  ;
  }
  public Component getTableCellRendererComponent(JTable table, Object val,
    boolean isSelected, boolean hasFocus, int row, int column) {
        if ( val != null && val.toString() != null ) {
                n_lable.setText(" " + val.toString()) ;
        }
        else
        {
                // A null value shows as blanks so the label does not keep the text of the previous
                // cell it drew.
                n_lable.setText("          ") ;
        }
    if (isSelected) {
        this.n_lable.setForeground(Color.black);
        this.n_lable.setBackground(abi_brith);
        if (hasFocus) {
                this.n_lable.setForeground(Color.white);
                this.n_lable.setBackground(Color.orange.darker());
        }
    }
    else
    {
        this.n_lable.setForeground(Color.yellow);
        this.n_lable.setBackground(pub_var.jigari);
    }
      return n_lable;
  }
}

/**
 * Centered text with no leading space, using the same three colour states as PersianRender.
 */
public class english_render  implements TableCellRenderer {

  JLabel e_lable;
   public english_render(JLabel en_lable) {
        this.e_lable = en_lable ;
        this.e_lable.setOpaque(true) ;
        this.e_lable.setFont(pub_var.farsi21);
        this.e_lable.setHorizontalAlignment(SwingConstants.CENTER)  ;
  }
  public Component getTableCellRendererComponent(JTable table, Object val,
    boolean isSelected, boolean hasFocus, int row, int column) {
        if ( val != null && val.toString() != null ) {
                e_lable.setText(val.toString()) ;
        }
        else
        {
                e_lable.setText("              ") ;
        }
    if (isSelected) {
     this.e_lable.setForeground(Color.black);
     this.e_lable.setBackground(abi_brith);
     if (hasFocus) {
        this.e_lable.setForeground(Color.white);
        this.e_lable.setBackground(Color.orange.darker());
        }
      }
      else
      {
            this.e_lable.setForeground(Color.yellow);
            this.e_lable.setBackground(pub_var.jigari);
        }
      return e_lable;
  }
}

/**
 * Right-aligned number formatted by nf with the default locale's grouping, e.g. "1234567" becomes
 * "1,234,567 " in a US-style locale. Null values become blanks, which trim to empty and so are not
 * parsed.
 */
public class MablaghRender implements TableCellRenderer {
   JLabel d_lable;
   public MablaghRender(JLabel in_lable) {
   this.d_lable = in_lable ;
   this.d_lable.setOpaque(true) ;
   this.d_lable.setFont(pub_var.adad25);
   this.d_lable.setHorizontalAlignment(SwingConstants.RIGHT)  ;
  }
  public Component getTableCellRendererComponent(JTable table, Object val,
    boolean isSelected,
    boolean hasFocus, int row, int column) {
        if ( val != null && val.toString() != null ) {
                d_lable.setText(val.toString()) ;
        }
        else
        {
                d_lable.setText("          ");
        }
        if (d_lable.getText().toString().trim().length()!=0) {
          // Text that is not numeric makes Double.valueOf throw NumberFormatException here.
          this.d_lable.setText(nf.format(Double.valueOf(this.d_lable.getText())) + " ");
        }
    if (isSelected) {
        this.d_lable.setForeground(Color.black);
        this.d_lable.setBackground(abi_brith);
        if (hasFocus) {
            this.d_lable.setForeground(Color.white);
            this.d_lable.setBackground(Color.orange.darker());
      }
    }
    else
    {
        this.d_lable.setForeground(Color.yellow);
        this.d_lable.setBackground(pub_var.jigari);
    }
      return d_lable;
  }
}


/**
 * Centered cell whose text is passed through pub_var.remove_ashar and then pub_var.remove_kama
 * before it is shown.
 */
public class AdadRender implements TableCellRenderer {
   JLabel a_lable;
   public AdadRender(JLabel in_lable) {
   this.a_lable = in_lable ;
   this.a_lable.setOpaque(true) ;
   this.a_lable.setFont(pub_var.adad23);
   this.a_lable.setHorizontalAlignment(SwingConstants.CENTER)  ;
  }
  public Component getTableCellRendererComponent(JTable table, Object val,
    boolean isSelected,
    boolean hasFocus, int row, int column) {
     if ( val != null && val.toString() != null ) {
        this.a_lable.setText(pub_var.remove_kama(
                             pub_var.remove_ashar(val.toString()) )  );
     }
     else
     {
       this.a_lable.setText("          ");
     }
    if (isSelected)
    {
     this.a_lable.setForeground(Color.black);
     this.a_lable.setBackground(abi_brith);
     if (hasFocus) {
        this.a_lable.setForeground(Color.white);
        this.a_lable.setBackground(Color.orange.darker());
    }
    }
    else
    {
        this.a_lable.setForeground(Color.yellow);
        this.a_lable.setBackground(pub_var.jigari);
    }
      return a_lable;
  }
}

/**
 * Walks every row from the first one: the row is stamped with fal_code and, if its kala_hes trims
 * to empty, deleted. deleteRow leaves the cursor on the following row, so next() is only called
 * for rows that are kept. For rows A, blank, B: A is kept, the blank row is deleted and the cursor
 * lands on B, and B is kept. All changes are then saved and the dialog is disposed.
 */
public void exit_proc(int kodom)
{
    qds_list.first() ;
    while(qds_list.inBounds()) {
        qds_list.setInt("code",fal_code);
        if (qds_list.getString("kala_hes").trim().length()==0 ) {
          qds_list.deleteRow();
        }
        else
        {
            qds_list.next();
        }
    }
    // Runs after the walk, so the rows that were dropped are deleted in the database in the same
    // save as the edits and inserts.
    qds_list.saveChanges() ;
    qds_list.close() ;
    inee.getContentPane().removeAll();
    dispose() ;
    System.gc();
}

/**
 * Appends a row after the last one and stamps it with fal_code. A kala_hes of " " trims to empty,
 * so a row left unfilled is removed by exit_proc. The Insert event is turned into F2 so the table
 * opens the kala_hes editor (column 3) right away.
 */
final void add_end(KeyEvent e)
{
        qds_list.last();
        qds_list.insertRow(false);
        qds_list.setInt("code",fal_code);
        qds_list.setString("kala_hes"," ");
        jtable.changeSelection(qds_list.row(),3,false,true);
        send_f2 = true;
        e.setKeyCode(KeyEvent.VK_F2) ;
}

} // end class
