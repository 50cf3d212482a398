/*
 * Shows the rows of kharid_kh_parts for one factno in a keyboard-driven table and hands the chosen
 * row's row_id back through pub_var.temp_int. The constructor stores the factno, then jbInit runs
 * the query, lays out the columns and renderers, and wires the key, header and window listeners.
 * Enter, Escape and closing the window all end in exit_proc, which reads the current row before
 * closing the dataset and disposing the dialog. Enter only exits when the row's meghdar is
 * non-zero. The inner renderer classes share the dialog's colour fields and its NumberFormat.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class multy_part_select extends JDialog
{    
    /**
     * Number of rows the cursor jumps on Page Up and Page Down. Each press calls prior() or next()
     * this many times.
     */
    int line_per_page = 15;

    JPanel jpanel1             = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    QueryDataSet qds_list     = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    /**
     * Kept so exit_proc can reach the dialog's content pane through a plain field.
     */
    JDialog inee              = this; //pointer to this object
    NumberFormat nf           = NumberFormat.getInstance();

    JLabel tot_ted = new JLabel("");
    code_pars cod_pars = new code_pars();
    /**
     * While set, and def_sel is 0, the key handler rewrites the next key (other than Escape,
     * Insert or Delete) into Enter and then clears the flag.
     */
    boolean send_f2 = false;

    /**
     * Each column takes one model index of the query result, 0 to 7, in select-list order. The
     * header click handler reuses these same instances.
     */
    TableColumn c_nameh_bank,c_riyal,c_arzi,c_tarkhis,c_saheb,c_meghdar,c_factno,c_row_id;

    Color abi = new Color(0,0,160);
    Color abi_brith = new Color(205,205,255);

    /**
     * First holds the full screen width and height for sizing columns, then is rescaled to 60% and
     * 90% of that.
     */
    int x=0, y=0;
    
    /**
     * When non-zero, F2 is consumed in the key handler instead of passing through.
     */
    int def_sel = 0; //agar kholase mode dashte bashad
    
    /**
     * Spliced into the WHERE clause as an int, so it must be set before jbInit runs.
     */
    int vfactno=0;
    BigDecimal v_riyal = BigDecimal.ZERO,v_arz = BigDecimal.ZERO,v_meghdar = BigDecimal.ZERO ;
    String v_nameh_bank = "";
    
    /**
     * Calls jbInit and pack in that order. An exception is only printed, so the dialog can come up
     * partly built.
     */
    public multy_part_select(Frame frame, String title,boolean modal,int fnno)
    {
        super(frame, title, modal);
        vfactno = fnno;
        try
        {
            jbInit();
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        scrollPane1.setBackground(pub_var.tosi);
        scrollPane1.getViewport().setBackground(pub_var.tosi);
        jtable.setBackground(pub_var.abi);

        jpanel1.setLayout(borderLayout1);
        getContentPane().add(jpanel1);
        
        
        // Closing first means the dataset is not open when pub_var.query prepares it; open() then
        // runs the select.
        qds_list.close();
        pub_var.query(qds_list,"select "+
                " nameh_date ,riyal ,arzi ,tarkhis_hes ,saheb_hes ,meghdar ,factno ,row_id ,tarkhis_nam ,saheb_nam "+
                " from  kharid_kh_parts "+
                " where  factno="+ vfactno);
        qds_list.open();
        // Marks factno as part of the dataset's row identifier.
        qds_list.setRowId("factno", true);
        jtable.setDataSet(qds_list);
        // Starts on the first row, column 5 (meghdar), with the selection replaced rather than
        // toggled or extended.
        jtable.changeSelection(0,5,false,true);
        
        //***** jtablo
        jtable.getTableHeader().setFont(pub_var.times_plain20);
        jtable.getTableHeader().setBackground(java.awt.Color.gray.brighter());
        
        jtable.setFont(pub_var.times_bold16);
        jtable.setGridColor(java.awt.Color.white.darker());
        jtable.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.cyan,1));
        jtable.setRowHeight(30);
        jtable.setIntercellSpacing(new java.awt.Dimension(3,3));
        jtable.setPopupMenuEnabled(false);
        jtable.setColumnSortEnabled(true);
        jtable.setForeground(Color.white);
        jtable.removeEditor();
        
        
        // Column widths below are fractions of this width. For example, on a 1300-pixel screen
        // nameh_bank gets 1300/13 = 100 and riyal gets 1300/6 = 216.
        x = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
        y = pub_var.Scr_Size.height;

        
        c_nameh_bank = new TableColumn(0);
        c_nameh_bank.setHeaderValue("نامه بانک");
        c_nameh_bank.setPreferredWidth(x / 13);

        c_riyal = new TableColumn(1);
        c_riyal.setHeaderValue("مبلغ ریالی");
        c_riyal.setPreferredWidth(x / 6);

        c_arzi = new TableColumn(2);
        c_arzi.setHeaderValue("مبلغ ارزی");
        c_arzi.setPreferredWidth(x / 6);
        
        c_tarkhis = new TableColumn(3);
        c_tarkhis.setHeaderValue("کد ترخیصکار ");
        c_tarkhis.setPreferredWidth(x / 7);

        c_saheb = new TableColumn(4);
        c_saheb.setHeaderValue("کد فروشنده");
        c_saheb.setPreferredWidth(x / 7);

        c_meghdar = new TableColumn(5);
        c_meghdar.setHeaderValue("مقدار");
        c_meghdar.setPreferredWidth(x / 8);

        c_factno = new TableColumn(6);
        c_factno.setHeaderValue("فاکتور");
        c_factno.setPreferredWidth(x / 13);

        c_row_id = new TableColumn(7);
        c_row_id.setHeaderValue("Id");
        c_row_id.setPreferredWidth(x / 16);
        
        // Maps model indices 0 to 7 onto the prepared columns. Indices 8 and 9 (tarkhis_nam,
        // saheb_nam) are fetched but hidden on the next line.
        jtable.setCustomColumns(new CustomColumnsDescriptor(
                new int[]      {0    ,1      ,2     ,3        ,4         ,5       ,6       ,7       }, 
                new TableColumn[]{c_nameh_bank,c_riyal,c_arzi,c_tarkhis,c_saheb,c_meghdar,c_factno,c_row_id}));
        jtable.setHiddenColumns(new int[]{8 ,9 });
        
        scrollPane1.getViewport().add(jtable);
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        
        jpanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);
        tot_ted.setOpaque(true);
        tot_ted.setText("  Enter = انتخاب");
        tot_ted.setFont(pub_var.times_plain18);
        tot_ted.setSize(new Dimension(150,30));
        tot_ted.setForeground(Color.BLACK);
        tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
        tot_ted.setBorder(javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = pub_var.Scr_Size.height;
        // Integer arithmetic: for example, width 1280 becomes 1280*600/1000 = 768.
        x = ((x * 600 )/1000 );
        y = ((y * 900 )/ 1000);
        
        jPanel2.setLayout(new BorderLayout(10, 20));
        jPanel2.add(tot_ted, BorderLayout.CENTER);
     

        // jpanel1 was already added to the content pane earlier; this call places it in the NORTH
        // slot of the content pane's BorderLayout.
        getContentPane().add(jpanel1, java.awt.BorderLayout.NORTH);
        getContentPane().add(scrollPane1, java.awt.BorderLayout.CENTER);
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
                
                
        jtable.setOpaque(true);
        scrollPane1.setOpaque(true);
        jpanel1.setOpaque(true);
        jPanel2.setOpaque(true);

        // Column sorting is enabled, so after any header click this handler reapplies the same
        // column descriptor and hidden columns, then moves the selection back to the first row's
        // meghdar column.
        jtable.getTableHeader().addMouseListener (new java.awt.event.MouseAdapter()
        {
            public void mouseClicked (java.awt.event.MouseEvent e)
            {
                
                jtable.setCustomColumns(new CustomColumnsDescriptor(
                new int[]      {0    ,1      ,2     ,3        ,4         ,5       ,6       ,7       }, 
                new TableColumn[]{c_nameh_bank,c_riyal,c_arzi,c_tarkhis,c_saheb,c_meghdar,c_factno,c_row_id}));
        jtable.setHiddenColumns(new int[]{8 ,9 });
                jtable.changeSelection(0,5,false,true);
            }
        });                
        
        

        // Moves through qds_list directly rather than through the table. Keys that get special
        // handling are consumed so the table's own key bindings do not move the cursor a second
        // time.
        jtable.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyPressed(KeyEvent e) 
            {
                // The rewrite happens before the switch, so the substituted Enter goes through the
                // normal Enter case below.
                if(def_sel == 0 && send_f2 && e.getKeyCode() != KeyEvent.VK_ESCAPE  && e.getKeyCode() != KeyEvent.VK_INSERT &&  e.getKeyCode() != KeyEvent.VK_DELETE )
                {
                   send_f2 = false;
                   e.setKeyCode (KeyEvent.VK_ENTER);
                }
                
                switch (e.getKeyCode ())
                {
                    case KeyEvent.VK_F2 :
                        
                        // The empty assignment leaves F2 to pass through when def_sel is 0. Any
                        // other value swallows it.
                        if(def_sel == 0)
                            def_sel = def_sel;
                        else
                            e.consume();
                        break;
                        
                    // Moves the dataset cursor line_per_page rows forward with next(); consuming
                    // the event keeps the table from also scrolling a page.
                    case KeyEvent.VK_PAGE_DOWN :
                        e.consume ();
                        for (int j = 1;j <= line_per_page;j ++)
                        {
                            qds_list.next ();
                        }
                        break;
                        
                     case KeyEvent.VK_SPACE :
                        e.consume ();
                         break;
                     case KeyEvent.VK_ENTER :
                      // meghdar is read as text, passed through pub_var.remove_kama and trimmed,
                      // then parsed as an Integer. Text that is not a whole number makes the
                      // constructor throw inside the handler. A value of 0 keeps the dialog open
                      // and shows a message; anything else exits with this row.
                      if(new Integer(pub_var.remove_kama(qds_list.getString("meghdar")).trim()).intValue() != 0)
                          exit_proc();
                      else
                          JOptionPane.showMessageDialog(null,"موجودی این پارتی به صفر رسیده");
                         break;

                        // Leaves through the same exit_proc as Enter, so the current row's row_id
                        // is still written to pub_var.temp_int when rows exist.
                        case KeyEvent.VK_ESCAPE :
                            exit_proc();
                            break;
                            
                    case KeyEvent.VK_PAGE_UP :
                        e.consume ();
                        for (int j = 1;j <= line_per_page;j ++)
                        {
                            qds_list.prior ();
                        }
                        break;
                        
                    // getRow is zero-based. With 10 rows, pressing Down on row 9 is consumed, so
                    // the cursor never moves past the last row.
                    case KeyEvent.VK_DOWN :
                        if(qds_list.getRow() == (qds_list.getRowCount() - 1))
                            e.consume();
                        break;
                        
                    // Only jumps when at least one row exists. The event is consumed either way.
                    case KeyEvent.VK_HOME :
                        e.consume ();
                        if (qds_list.getRowCount () >= 1)
                        {
                            qds_list.first();
                        }
                        break;
                    case KeyEvent.VK_END :
                        e.consume ();
                        if (qds_list.getRowCount () >= 1)
                            qds_list.last ();
                        break;
                }
            }
            public void keyReleased(KeyEvent e) {
            }

            
        });
        

        
        // Each column gets its own renderer with its own JLabel, because every renderer returns
        // and reconfigures the same label for every cell it paints.
        JLabel l_tik = new JLabel(" ");
        c_nameh_bank.setCellRenderer(new english_render(l_tik));
        
        JLabel l_current_no = new JLabel(" ");
        c_riyal.setCellRenderer(new MablaghRender(l_current_no));
        
        JLabel l_last_no = new JLabel(" ");
        c_arzi.setCellRenderer(new MablaghRender(l_last_no));
        
        JLabel l_first_no = new JLabel(" ");
        c_tarkhis.setCellRenderer(new AdadRender(l_first_no));
        
        JLabel l_bank_nam = new JLabel(" ");
        c_saheb.setCellRenderer(new AdadRender( l_bank_nam));
        
        JLabel l_bank_cod = new JLabel(" ");
        c_meghdar.setCellRenderer(new MablaghRender( l_bank_cod));
        
        JLabel l_hesabno = new JLabel(" ");
        c_factno.setCellRenderer(new AdadRender( l_hesabno));

        JLabel l_id = new JLabel(" ");
        c_row_id.setCellRenderer(new AdadRender( l_id));
        
        // Closing through the window frame goes through exit_proc, the same as Escape. Activation
        // gives the table focus so key presses reach the listener above.
        addWindowListener (new WindowAdapter ()
        {
            public void windowClosing (WindowEvent e)
            {
                exit_proc();
            }
            public void windowActivated (WindowEvent e)
            {
                jtable.requestFocus(true);
            }
        });        

    }

    /**
     * Right-to-left renderer: prefixes a space to the value's text. Selected cells are black on
     * light blue, or white on dark orange when the cell also has focus. Unselected cells are black
     * on pub_var.tosi.
     */
    public class PersianRender implements TableCellRenderer {
        JLabel n_lable;

        public PersianRender(JLabel in_lable) {
            this.n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object val, boolean isSelected, boolean hasFocus, int row,
                int column) {

            if (val != null && val.toString() != null) {
                n_lable.setText(" "+val.toString());
            }
            else {
                n_lable.setText("          ");
            }

            if (isSelected) {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(abi_brith);
                if (hasFocus) {
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(Color.orange.darker());
                }
            }
            else {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(pub_var.tosi);
            }

            return n_lable;
        }
    }

    /**
     * Centered text in the farsi21 font, shown exactly as the value's toString, with the same
     * selection colours as the other renderers.
     */
    public class english_render implements TableCellRenderer {
        JLabel e_lable;

        public english_render(JLabel en_lable) {
            this.e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21);
            e_lable.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column) {

                if (val != null && val.toString() != null)
                    e_lable.setText(val.toString());
                else
                    e_lable.setText("              ");

                if (isSelected) {
                    e_lable.setForeground(Color.black);
                    e_lable.setBackground(abi_brith);
                    if (hasFocus) {
                        e_lable.setForeground(Color.white);
                        e_lable.setBackground(Color.orange.darker());
                    }
                }
                else {
                    e_lable.setForeground(Color.black);
                    e_lable.setBackground(pub_var.tosi);
                }


            return e_lable;
        }
    }

    /**
     * Right-aligned amount renderer. A null value leaves only spaces, which trim to empty and skip
     * formatting. Otherwise the text is parsed with Double.valueOf and re-printed through nf with
     * grouping, plus a trailing space; for example 1500000 can show as "1,500,000 " depending on
     * the default locale. Text that does not parse as a double throws from here.
     */
    public class MablaghRender implements TableCellRenderer {
        JLabel d_lable;

        public MablaghRender(JLabel in_lable) {
            this.d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object val, boolean isSelected, boolean hasFocus, int row,
                int column) {

            if (val != null && val.toString() != null) {
                d_lable.setText(val.toString());
            }
            else {
                d_lable.setText("          ");
            }

            if (d_lable.getText().toString().trim().length() != 0)
            {
                d_lable.setText(nf.format(Double.valueOf(d_lable.getText() )) + " ");
            }
            if (isSelected) {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(abi_brith);
                if (hasFocus) {
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(Color.orange.darker());
                }
            }
            else {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(pub_var.tosi);
            }

            return d_lable;
        }
    }

    /**
     * Centered number renderer. It passes the value through pub_var.remove_ashar and then
     * pub_var.remove_kama before display, and uses the shared selection colours.
     */
    public class AdadRender implements TableCellRenderer
    {
        JLabel a_lable;

        public AdadRender(JLabel in_lable)
        {
            this.a_lable = in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column)
        {

            if (val != null && val.toString() != null)
            {
                a_lable.setText(pub_var.remove_kama(pub_var.remove_ashar(val.toString())));
            }
            else
            {
                a_lable.setText("          ");
            }

            if (isSelected)
            {
                a_lable.setForeground(Color.black);
                a_lable.setBackground(abi_brith);
                if (hasFocus)
                {
                    a_lable.setForeground(Color.white);
                    a_lable.setBackground(Color.orange.darker());
                }
            }
            else
            {
                a_lable.setForeground(Color.black);
                a_lable.setBackground(pub_var.tosi);
            }

            return a_lable;
        }
    }

    /**
     * Runs on Enter with a non-zero meghdar, on Escape, and on window closing. With no rows,
     * pub_var.temp_int keeps whatever value it had before.
     */
    public void exit_proc()
    {
        // hand the selected row id back to the caller
        if (qds_list.rowCount() > 0)
            pub_var.temp_int = qds_list.getInt("row_id");
        
        // Must come after row_id is read above, since the value comes from the dataset's current
        // row.
        qds_list.close();

        inee.getContentPane().removeAll();
        dispose();
        System.gc();

    }
}
