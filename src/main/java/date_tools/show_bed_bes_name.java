/*
 * Shows an account-balance query in a modal, right-aligned dialog with three visible columns: two
 * balance amounts and an account name. The caller supplies an already built QueryDataSet, and
 * jbInit binds it to a JdbTable with custom column objects and per-column cell renderers. While
 * painting selected cells, the renderers write the row and column into the shared rowno and colno
 * fields. The window listener reads rowno back on activation to restore the selection. A key
 * listener blocks typing into the table, Escape closes the dialog, and F8 passes the same dataset
 * to chap_bed_bes_name.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_bed_bes_name;
import variables.pub_var;

public class show_bed_bes_name extends  JDialog
{
    /**
     * Row and column of the most recently painted selected cell, written by the renderers during
     * painting rather than by selection events.
     */
    int rowno = 0,colno = 0 ;
    /**
     * Default-locale number format used by NumberRender to group digits in the balance columns.
     */
    NumberFormat nf = NumberFormat.getInstance();
    Double double_class = new Double(0);
    JDialog last_frm = this;
	code_pars cp = new code_pars();
    BorderLayout borderLayout1 = new BorderLayout();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JdbTable jdbTable_seler = new JdbTable();
    QueryDataSet qds_sel = new QueryDataSet();
    TableColumn col_mand_bes,col_mand_bed,col_hes_name;
	/**
	 * Cell colours shared by all renderers: one pair for selected cells, one for the selected cell
	 * that has focus, and one for every other cell.
	 */
	Color Grid_color = Color.white ,
          hilight_Select_Forground = Color.black,
          hilight_Select_background = Color.cyan,
          hilight_Fucuse_forground = Color.black,
          hilight_Fucuse_background = Color.cyan,
          hilight_Unselect_Forground = Color.yellow,
          hilight_Unselect_background = pub_var.black;
    /**
     * Caller's title without the F8 hint, appended to the heading that F8 passes on.
     */
    String titr = "";
    //constructors:
    public show_bed_bes_name(QueryDataSet  qds ,JDialog owner, String title, boolean modal)
    {
      // The title is padded with spaces and an F8 hint so the shortcut shows in the title bar,
      // while titr keeps the plain title.
      super(owner,title+"                              F8 = چاپ   ", modal);
       qds_sel = qds;
	   titr = title;
      // An exception from jbInit is only printed, so the dialog can still be shown, possibly
      // without all of its setup.
      try
      {
        jbInit();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }

	private void jbInit() throws Exception
    {
       this.getContentPane().setBackground(pub_var.tosi.darker().darker());
       this.getContentPane().setLayout( borderLayout1 );
       jdbTable_seler.getTableHeader().setFont(pub_var.times_bold16);
       jdbTable_seler.setFont(pub_var.times_bold16);
       jdbTable_seler.setRowHeight(35);
       jdbTable_seler.setIntercellSpacing(new Dimension(1,1));
       jdbTable_seler.setPopupMenuEnabled(false);
       jdbTable_seler.setColumnSortEnabled(true);
       jdbTable_seler.setGridColor(Grid_color );
       jdbTable_seler.setBorder(BorderFactory.createLineBorder(Grid_color,2));
       jdbTable_seler.setForeground(hilight_Unselect_Forground);
       jdbTable_seler.setBackground(hilight_Unselect_background);
       // Binds the caller's dataset, so reading or moving the table also moves that dataset's
       // cursor.
       jdbTable_seler.setDataSet(qds_sel);
       Dimension scr_dim  = Toolkit.getDefaultToolkit().getScreenSize();
       // Integer arithmetic: on a 1000-pixel-high screen this gives 800.
       int height = scr_dim.height * 80 /100 ;
       int width = scr_dim.width;
       // Puts the cursor on the first row before the table is shown.
       qds_sel.first();
       col_mand_bes     = new TableColumn(0) ; col_mand_bes.setPreferredWidth( width /7) ;col_mand_bes.setHeaderValue("مانده بستانکار");
       col_mand_bed     = new TableColumn(1) ; col_mand_bed.setPreferredWidth( width /7) ;col_mand_bed.setHeaderValue("مانده بدهکار");
       col_hes_name     = new TableColumn(2) ; col_hes_name.setPreferredWidth(width /4 + 70);col_hes_name.setHeaderValue("نام حساب");
       // Dialog width is the sum of the three column widths plus 70. On a 1400-pixel-wide screen:
       // 200 + 200 + (350 + 70) + 70 = 890.
       int tmp = (width /7) + (width /7) + (width /4 +70) + 70;
       // The x position is screen width minus dialog width (1400 - 890 = 510), so the dialog's
       // right edge meets the screen's right edge, 80 pixels from the top.
       this.setSize(tmp,height );width = scr_dim.width;this.setLocation(width-tmp,80);
       jdbTable_seler.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2}, new TableColumn[]{col_mand_bes,col_mand_bed,col_hes_name}));
       // Dataset columns 3 to 9 stay loaded but are hidden; only columns 0 to 2 are shown through
       // the custom TableColumn objects.
       jdbTable_seler.setHiddenColumns(new int[]{3,4,5,6,7,8,9});
       jdbTable_seler.setSmartColumnWidths(true);
       jdbTable_seler.getTableHeader().addMouseListener(new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
           // Re-applies the same column descriptor on every header click, with sorting enabled, so
           // the widths, headers and renderers stay attached.
           jdbTable_seler.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2}, new TableColumn[]{col_mand_bes,col_mand_bed,col_hes_name}));
          }
        });
       // Each renderer reuses one component for every cell in its column, so only text and colours
       // change per cell.
       JTextField sha_lable = new JTextField(" ") ;
       col_hes_name.setCellRenderer(new PersianRender(sha_lable)) ;
       JLabel man_bes_lable = new JLabel(" ");
       col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable));
       JLabel man_bed_lable = new JLabel(" ");
       col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable)) ;
       jdbTable_seler.addKeyListener(new KeyAdapter() {
       public void keyPressed(KeyEvent e) {
        // Consumes keys that would type into or edit a cell: letters, digits, punctuation, keypad
        // keys and F1 to F12. Consuming does not stop the switch below, so F8 is still handled
        // there.
        if (   (e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9)
            || (e.getKeyCode() >= KeyEvent.VK_NUMPAD0 && e.getKeyCode() <= KeyEvent.VK_NUMPAD9)
            || (e.getKeyCode() >= KeyEvent.VK_A && e.getKeyCode() <= KeyEvent.VK_Z)
            || (e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12)
            || e.getKeyCode() == KeyEvent.VK_BACK_QUOTE
            || e.getKeyCode() == KeyEvent.VK_MINUS
            || e.getKeyCode() == KeyEvent.VK_EQUALS
            || e.getKeyCode() == KeyEvent.VK_BACK_SLASH
            || e.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET
            || e.getKeyCode() == KeyEvent.VK_OPEN_BRACKET
            || e.getKeyCode() == KeyEvent.VK_QUOTE
            || e.getKeyCode() == KeyEvent.VK_SEMICOLON
            || e.getKeyCode() == KeyEvent.VK_COMMA
            || e.getKeyCode() == KeyEvent.VK_PERIOD
            || e.getKeyCode() == KeyEvent.VK_SLASH
            || e.getKeyCode() ==  KeyEvent.VK_BACK_SPACE
            || e.getKeyCode() == KeyEvent.VK_NUM_LOCK
            || e.getKeyCode() ==  KeyEvent.VK_DIVIDE
            || e.getKeyCode() ==  KeyEvent.VK_MULTIPLY
            || e.getKeyCode() ==  KeyEvent.VK_SUBTRACT
            || e.getKeyCode() ==  KeyEvent.VK_ADD
            || e.getKeyCode() ==  KeyEvent.VK_DECIMAL
            || e.getKeyCode() ==  KeyEvent.VK_DELETE
            || e.getKeyCode() ==  KeyEvent.VK_SCROLL_LOCK
            || e.getKeyCode() ==   KeyEvent.VK_PAUSE
            || e.getKeyCode() ==  KeyEvent.VK_DELETE
           )
           e.consume();
        switch(e.getKeyCode())
        {
            case    KeyEvent.VK_ENTER:
                e.consume();
                break;
            // 0x1B is the Escape key code, which closes the dialog.
            case 0x1B:
                exit_proc();
                break;
            case    KeyEvent.VK_SPACE:
                e.consume();
                break;
            case    KeyEvent.VK_DOWN:
                // On the last row, Down is swallowed so the selection cannot move past the end.
                if(qds_sel.getRow()== qds_sel.getRowCount()-1)
                    e.consume();
                break;
            case    KeyEvent.VK_F8:
                e.consume();
                // Passes the same dataset and a title that includes titr; the null owner and true
                // flag are its first and third arguments.
                new chap_bed_bes_name(null,"مانده حساب فروشندگان سرفصل حساب   "+titr,true,qds_sel );
                break;
            // 0x7F and 0x9B are the Delete and Insert key codes, swallowed so rows cannot be
            // removed or added from the keyboard.
            case 0x7F:
                e.consume();
                break;
            case 0x9B:
                e.consume();
                break;
            default:
                break;
           }
       }}
       );
       tableScrollPane1.setBackground(hilight_Unselect_background);
       tableScrollPane1.getViewport().add( jdbTable_seler );tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
       tableScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );tableScrollPane1.setOpaque(true);
       this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
       addWindowListener(new WindowAdapter() {
       public void windowClosing(WindowEvent e) {
           exit_proc() ;
          }
       // On each activation, focus returns to the table and the selection jumps to column 0 of
       // rowno, the last row a renderer painted as selected.
       public void windowActivated(WindowEvent e) {
           jdbTable_seler.requestFocus(true);jdbTable_seler.changeSelection(rowno,0,false,true);jdbTable_seler.repaint();
          }
       });
     }
    /**
     * Renders the account-name column right to left in a Persian font on a bevelled field.
     */
    public class PersianRender implements TableCellRenderer
    {
         JTextField  n_lable;
         public PersianRender(JTextField in_lable)
         {
             n_lable = in_lable;
             n_lable.setOpaque(true);n_lable.setFont( pub_var.farsi21 );
             n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
             n_lable.setBorder(BorderFactory.createBevelBorder(-1 ,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
         }
        public Component getTableCellRendererComponent(  JTable table,Object val, boolean isSelected, boolean hasFocus,int row, int column)
        {
          // Null values show as blank padding instead of the text "null".
          if (val != null && val.toString() != null) n_lable.setText(val.toString()) ;
          else n_lable.setText("          ");
          if(isSelected)
           {
            // Recording rowno here makes the painted selection the row that windowActivated
            // restores.
            n_lable.setForeground(hilight_Select_Forground);n_lable.setBackground(hilight_Select_background);rowno = row ;
              if(hasFocus){
                 colno = column ;
                 n_lable.setForeground(hilight_Fucuse_forground);n_lable.setBackground(hilight_Fucuse_background);}
           }
           else{n_lable.setForeground(hilight_Unselect_Forground);n_lable.setBackground( hilight_Unselect_background );}
           return n_lable;
        }
    }
    /**
     * Plain right-aligned text renderer using the numeric font, with the same three-way colouring
     * as the other renderers.
     */
    public class english_render implements TableCellRenderer
    {
         JLabel e_lable;
         public english_render(JLabel en_lable)
         {
             e_lable = en_lable;e_lable.setOpaque(true);e_lable.setFont( pub_var.adad25 );e_lable.setHorizontalAlignment(SwingConstants.RIGHT);
         }
        public Component getTableCellRendererComponent(  JTable table,Object val, boolean isSelected, boolean hasFocus,int row, int column)
        {
           if (val != null && val.toString() != null) e_lable.setText(val.toString()) ;
	       else e_lable.setText("              ");
           if(isSelected)

           {
            e_lable.setForeground(hilight_Select_Forground);e_lable.setBackground(hilight_Select_background);rowno = row ;
              if(hasFocus){
                 colno = column ;
                 e_lable.setForeground(hilight_Fucuse_forground);
                 e_lable.setBackground(hilight_Fucuse_background);
                 }
           }
           else{e_lable.setForeground(hilight_Unselect_Forground);e_lable.setBackground( hilight_Unselect_background );}
           return e_lable;
        }
    }
    /**
     * Renders the balance columns as grouped numbers. The value's text is parsed back into a
     * Double before formatting.
     */
    public class NumberRender implements TableCellRenderer
    {
         JLabel d_lable;
         public NumberRender(JLabel in_lable)
         {
             d_lable = in_lable;
             d_lable.setOpaque(true);d_lable.setFont( pub_var.adad25 );
             d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
         }
        public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected, boolean hasFocus,int row, int column)
        {

              if (val != null && val.toString() != null) d_lable.setText(val.toString()) ;
	     else d_lable.setText("          ");
            // Blank text, including the padding written for null, skips formatting. Non-numeric
            // text makes Double.valueOf throw a NumberFormatException.
            if(d_lable.getText().toString().trim().length() != 0)
              d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
            if(isSelected)
           {
            d_lable.setForeground(hilight_Select_Forground);d_lable.setBackground(hilight_Select_background);rowno = row ;

              if(hasFocus){
                 colno = column ;
                 d_lable.setForeground(hilight_Fucuse_forground);d_lable.setBackground(hilight_Fucuse_background);
                 }
           }
           else {d_lable.setForeground(hilight_Unselect_Forground);d_lable.setBackground( hilight_Unselect_background );}
           return d_lable;
        }
    }

    /**
     * Closes the dataset the caller passed in, so the caller's object is closed too, then disposes
     * the window and requests garbage collection.
     */
    public void exit_proc()
    {
      qds_sel.close();this.dispose();System.gc();
    }
    /**
     * Takes a substring with a 1-based start and a length: substr("abcdef", 2, 3) calls
     * substring(1, 4) and returns "bcd". A start below 1 or a length past the end throws
     * StringIndexOutOfBoundsException.
     */
    static String substr(String in, int beg, int tol)
    {
       return( in.substring(beg-1, beg + tol-1)) ;
    }
}
