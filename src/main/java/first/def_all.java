/*
 * A dialog that lists the rows of a QueryDataSet in a dbswing JdbTable, with a name column and a
 * code column, and lets the user move through them from the keyboard and edit names in place. The
 * constructor stores the dataset and the noe mode flag, then jbInit sorts and binds the data, sets
 * up the columns, renderers, editor, hint labels and listeners, and pack sizes the window. Key
 * handlers move the dataset cursor directly, and the bound table follows it. Enter and Escape on
 * the table, and closing the window, all end in exit_proc. When noe is 1, Enter in the name editor
 * checks the typed name against every row.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class def_all extends JDialog{

/**
 * How many rows PageUp and PageDown move: each press calls prior or next this many times, so one
 * press moves the cursor 15 rows.
 */
int line_per_page=15;                             //enedadi ke dadeha ghabl ya bad az ang balgard
/**
 * Read only by the name editor's Enter handler, which calls tagir_in_moj_bon only when this text
 * contains template_bon.
 */
String query_string="";
String soton_name="code";

JPanel jpanel1=new JPanel();
TableScrollPane scrollPane1=new TableScrollPane();
JPanel jPanel2=new JPanel();
BorderLayout borderLayout1=new BorderLayout();

/**
 * Replaced by the constructor's q_s. The table is bound to it, and every key handler moves its
 * cursor.
 */
QueryDataSet qds_list=new QueryDataSet();
JdbTable jtable=new JdbTable();
QueryDataSet testx=new QueryDataSet();
/**
 * Gives exit_proc a reference to this dialog whose content pane it empties.
 */
JDialog inee=this;
/**
 * Number format for the default locale, used by MablaghRender to group digits. In an English
 * locale 12345 shows as 12,345.
 */
NumberFormat nf=NumberFormat.getInstance();
JLabel ins_label=new JLabel("");
JLabel del_label=new JLabel("");
JLabel oth_label=new JLabel("");

/**
 * Custom columns for model indexes 0 and 1. They are kept as fields so the header click handler
 * can apply them again, and so renderers and the editor can be attached to them.
 */
TableColumn c_name;
TableColumn c_code;

Color abi=new  Color(0,0,160);

Color abi_brith=new Color(205,205,255);

 /**
  * x first holds the screen width used for column widths. Both are then rescaled from
  * pub_var.Scr_Size, so 1920x1080 gives x=1152 and y=972.
  */
 int x=0,y=0;
 /**
  * Mode flag from the constructor. Only the value 1 turns on the duplicate-name check in the name
  * editor.
  */
 int noe=0;

/**
 * q_s must have at least two columns, because column 0 is used for sorting and indexes 0 and 1 are
 * shown. The editor also reads columns called name and code. If jbInit throws, the trace is
 * printed and the dialog stays partly built.
 */
public def_all(Frame owner,String title,boolean modal,QueryDataSet q_s,int noe){
         super(owner,title,modal);
         qds_list=q_s;
         this.noe=noe;
         soton_name="code";
    try{
      jbInit();
      pack();
    }
    catch (Exception exception){
          exception.printStackTrace();
    }
 }

/**
 * The order matters here. The dataset is sorted and bound before the custom columns are set, and
 * c_name and c_code exist before their renderers and editor are attached near the end.
 */
private void jbInit() throws Exception{

   scrollPane1.setBackground(pub_var.tosi.brighter());
   scrollPane1.getViewport().setBackground(pub_var.tosi);

   jtable.setBackground(pub_var.abi);

   jpanel1.setLayout(borderLayout1);
   getContentPane().add(jpanel1);


    ///****************************************************************************///

    pub_var.sort_table(qds_list,qds_list.getColumn(0).getColumnName());
    // The data is bound right after being sorted by its first column's name, so rows open in that
    // order.
    jtable.setDataSet( qds_list);
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());

    jtable.setBorder(BorderFactory.createLineBorder(Color.black,1));

    jtable.setRowHeight(35);
    jtable.setIntercellSpacing(new Dimension(2,2));
    jtable.setPopupMenuEnabled(false);

    // Clicking a header sorts by that column. The header listener below then resets the columns
    // and the selection.
    jtable.setColumnSortEnabled(true);

    jtable.setForeground(Color.white);

    // Column widths are fractions of the screen width: a quarter for the name and a tenth for the
    // code. A 1920-wide screen gives 480 and 192.
    x=(Toolkit.getDefaultToolkit().getScreenSize()).width;

     c_name=new TableColumn(0);
     c_name.setHeaderValue("نام");
     c_name.setPreferredWidth(x/4);

     c_code=new TableColumn(1);
     c_code.setHeaderValue("کد");
     c_code.setPreferredWidth(x/10);


     // Maps model indexes 0 and 1 onto these two columns, so only they are shown, name first.
     jtable.setCustomColumns(new CustomColumnsDescriptor(
                                    new int[]{0,1},new TableColumn[]{c_name,c_code}));

     scrollPane1.getViewport().add(jtable);

     scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
     scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);



    ///****************************************************************************///

    jpanel1.setBackground(Color.LIGHT_GRAY);

    jPanel2.setBackground(Color.LIGHT_GRAY);

    // These labels only show key hints. No listener is attached to them.
    ins_label.setOpaque(true);
    ins_label.setText(" Ins اضافه");
    ins_label.setFont(pub_var.times_plain18);
    ins_label.setPreferredSize(new Dimension(150,30));
    ins_label.setForeground(Color.BLACK);
    ins_label.setHorizontalAlignment(SwingConstants.CENTER);
    ins_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    del_label.setOpaque(true);
    del_label.setText(" Del حذف ");
    del_label.setFont(pub_var.times_plain18);
    del_label.setPreferredSize(new Dimension(150,30));
    del_label.setForeground(Color.BLACK);
    del_label.setHorizontalAlignment(SwingConstants.CENTER);
    del_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));


    oth_label.setOpaque(true);
    oth_label.setText(" F2 تغییر / Enter انتخاب ");
    oth_label.setFont(pub_var.times_bold16);
    oth_label.setPreferredSize(new Dimension(150,30));
    oth_label.setForeground(Color.BLACK);
    oth_label.setHorizontalAlignment(SwingConstants.CENTER);
    oth_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    x=pub_var.Scr_Size.width;
    y=pub_var.Scr_Size.height;

    x=x*600/1000;
    y=y*900/1000;

    jPanel2.setLayout(new FlowLayout());
    jPanel2.add(ins_label);
    jPanel2.add(del_label);
    jPanel2.add(oth_label);

    // jpanel1 was added before without a constraint. Adding it again moves it to the north region,
    // because a component can sit in only one place in a container.
    getContentPane().add(jpanel1, BorderLayout.NORTH);
    getContentPane().add(scrollPane1,  BorderLayout.CENTER);
    getContentPane().add(jPanel2,  BorderLayout.SOUTH);


    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);

    jPanel2.setOpaque(true);

    // After a header click sorts the rows, the custom columns are applied again and the selection
    // jumps to row 0, column 0, so the user starts at the top of the new order.
    jtable.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {

         jtable.setCustomColumns(new CustomColumnsDescriptor(
                                    new int[]{0,1},new TableColumn[]{c_name,c_code}));
         jtable.changeSelection(0,0,false,true);
       }
     });

    // Drops any cell editor that is active, so the dialog opens with no edit in progress.
    jtable.removeEditor();

    jtable.addKeyListener(new KeyAdapter(){
   public void keyPressed(KeyEvent e){
    switch(e.getKeyCode()){
           // Enter closes the dialog without resetting pub_var.temp_int or temp_str, unlike
           // Escape.
           case  KeyEvent.VK_ENTER: {
                       exit_proc();
                       break;
                          }

           case  KeyEvent.VK_DOWN: {
                             // getRow is zero-based, so with 10 rows the last one is row 9. Down
                             // is consumed there so the table's own Down handling does not run on
                             // the last row.
                             if (qds_list.getRow()==qds_list.getRowCount()-1){
                                 e.consume();
                                 break;
                             }
			   	break;
			    }


	
         case  KeyEvent.VK_ESCAPE: {
                            // Clears the shared temp values to 0 and an empty string before
                            // closing, so no earlier value is left in them.
                            variables.pub_var.temp_int=0;
                            variables.pub_var.temp_str="";
                            exit_proc();
                            break;
                       }


         // The key is consumed so the table's own paging does not also run. The cursor is then
         // stepped back line_per_page times.
         case  KeyEvent.VK_PAGE_UP: {
                              e.consume();
                              for (int j=1;j<=line_per_page;j++){
                                 qds_list.prior();
                              }
                            break;

                          }

       case  KeyEvent.VK_PAGE_DOWN: {
                            e.consume();
                            for (int j=1;j<=line_per_page;j++){
                              qds_list.next();
                            }
                            break;

                        }

      case  KeyEvent.VK_HOME: {
                            e.consume();
                            // The guard keeps first from being called on an empty dataset. End
                            // does the same with last.
                            if (qds_list.getRowCount()>=1) qds_list.first();
                            break;

                       }

      case  KeyEvent.VK_END: {
                           e.consume();
                           if (qds_list.getRowCount() >=1) qds_list.last();
                           break;

                        }

      // Delete is consumed, so this key never reaches the table's own handling.
      case  KeyEvent.VK_DELETE: {
                             e.consume();
                             break;
                       }

      case  KeyEvent.VK_F2: {
                             // Selects the name cell of the current dataset row, so that editing
                             // starts in the name column.
                             jtable.changeSelection(qds_list.row(),0,false,true);
                             break;
                        }
	


    }
  }

  public void keyReleased(KeyEvent e) { }

});

       JLabel code_lable=new JLabel(" ");
        // Each renderer owns one label and reuses it for every cell it paints. Code cells are
        // number-formatted and name cells are right-to-left.
        c_code.setCellRenderer(new MablaghRender(code_lable));

       JLabel nam_lable=new JLabel(" ");
        c_name.setCellRenderer(new PersianRender(nam_lable));


       // Final so the anonymous key listener below can read its text.
       final JTextField tf_bon=new JTextField();
       tf_bon.setBackground(Color.yellow);
       tf_bon.setForeground(Color.black);
       tf_bon.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       tf_bon.setFont(pub_var.times_plain18);
       tf_bon.setOpaque(true);

      tf_bon.addKeyListener(new KeyAdapter(){
	public void keyTyped(KeyEvent e){ }

	public void keyPressed(KeyEvent e){
            if ((e.getKeyCode()==KeyEvent.VK_ENTER)&&(noe==1)){
               // Remembers the cursor, because the scan moves it. It is put back once the scan
               // ends.
               int r=qds_list.getRow();
               qds_list.first();
               String s1="";
               int tekrar=0;
               // Persian yeh is replaced with Arabic yeh so both spellings compare equal
               char yex='\u06cc';
               char yey='\u064a';


               // Only runs when noe is 1. The typed text is compared with every row's name,
               // ignoring case and surrounding spaces; the edited row, whose stored name is not
               // yet updated, always counts once.
               String s2=tf_bon.getText().replace(yex,yey).trim();
               // Example: rows Ali and Reza, editing row 0 to reza. Row 0 counts 1 and row 1
               // matches, so the count reaches 2, the message shows and the scan stops.
               while(qds_list.inBounds()){
                  s1=qds_list.getString("name").replace(yex,yey).trim();
                  if ((qds_list.getRow()==r)||(s1.compareToIgnoreCase(s2)==0)) {
                       tekrar+=1;
                       if (tekrar >=2) {
                            JOptionPane.showMessageDialog(null,"نام تکراری است");
                            break;
                          }
                     }
                  qds_list.next();
                }
                // Puts the cursor back on the edited row before it is deleted or read.
                qds_list.goToRow(r);

                 if (tekrar>=2) {
                       // This overwrites and deletes the row being edited.
                       qds_list.setString("name","----------- ");
                       qds_list.deleteRow();
                      }

                // Moves to r again and passes that row's code and the cleaned typed name, with yeh
                // replaced and spaces trimmed.
                if (query_string.contains("template_bon")) {
                      qds_list.goToRow(r);
                      tagir_in_moj_bon(qds_list.getInt("code"),s2);
                     }


         }
      }


      public void keyReleased(KeyEvent e){ }
  });


       // Wraps the yellow field, so editing a name cell uses it and its Enter listener.
       DefaultCellEditor dce_bon=new DefaultCellEditor(tf_bon);
       c_name.setCellEditor(dce_bon);



    // Closing the window goes through exit_proc like Enter and Escape. Each activation gives the
    // table focus so its key listener gets input.
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
          exit_proc();

      }
      public void windowActivated(WindowEvent e){
        jtable.requestFocus(true);

      }
    });

  }


 /**
  * Paints name cells with a right-to-left, right-aligned label and a leading space. A null value
  * shows as blanks. Selected cells get pub_var.abi_brith and others pub_var.tosi, with black text
  * in both cases.
  */
 public class PersianRender implements TableCellRenderer{
    JLabel n_lable;

     public PersianRender(JLabel in_lable){

      n_lable=in_lable;
      n_lable.setOpaque(true);
	 n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }


	public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column){
                if ((val!=null)&&(val.toString() !=null)){
                         n_lable.setText(" "+val.toString());
                 }
                else{
                        n_lable.setText("          ");


                }

               // === check selected colum========

                if (isSelected) {
		  n_lable.setForeground(Color.black);
		  n_lable.setBackground(pub_var.abi_brith);

               }
               else {
		  n_lable.setForeground(Color.black);
                 n_lable.setBackground(pub_var.tosi);

               }
               return n_lable;
    }

   }

   /**
    * Shows text centered in the farsi21 font with no padding or formatting. It uses the same
    * selected and unselected colours as the other renderers.
    */
   public class english_render implements TableCellRenderer{
    JLabel e_lable;

     public english_render(JLabel en_lable){

      e_lable=en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);

    }


	public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column){
                if ((val!=null)&&(val.toString() !=null)){
                         e_lable.setText(val.toString());
                 }
                else{
                        e_lable.setText("              ");
                }


                if (isSelected) {
					 e_lable.setForeground(Color.black);
					  e_lable.setBackground(pub_var.abi_brith);

				}
               else {
		  e_lable.setForeground(Color.black);
                 e_lable.setBackground(pub_var.tosi);

               }

      return e_lable;
   }
}


 /**
  * Shows the value right-aligned in the adad25 font, formatted through nf with a trailing space.
  */
 public class MablaghRender implements TableCellRenderer{
    JLabel d_lable;

     public MablaghRender(JLabel in_lable){

      d_lable=in_lable;
      d_lable.setOpaque(true);
	 d_lable.setFont(pub_var.adad25);
	 d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }




	 public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column){
                if ((val!=null)&&(val.toString() !=null)){
                         d_lable.setText(val.toString());
                 }
                else{
                    d_lable.setText("          ");

                }
                // Blank text skips formatting, which covers null values. Other text is parsed with
                // Double.valueOf, so "1500" shows as "1,500 " in an English locale. Text that is
                // not a number makes Double.valueOf throw NumberFormatException.
                if (d_lable.getText().toString().trim().length()!=0) d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" " );


             // === check selected colum========

                if (isSelected) {
		  d_lable.setForeground(Color.black);
		  d_lable.setBackground(pub_var.abi_brith);

               }
               else {
		  d_lable.setForeground(Color.black);
                 d_lable.setBackground(pub_var.tosi);

               }
               return d_lable;
    }

   }


/**
 * Shows the raw value centered in the adad23 font, with no number formatting.
 */
public class AdadRender implements TableCellRenderer{
    JLabel a_lable;

     public AdadRender(JLabel in_lable){

      a_lable=in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
        a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

	public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column){
                if ((val!=null)&&(val.toString() !=null)){
                         a_lable.setText(val.toString());
                 }
                else{
                        a_lable.setText("          ");

                }

               // === check selected colum========

                if (isSelected) {
		  a_lable.setForeground(Color.black);
		  a_lable.setBackground(pub_var.abi_brith);

               }
               else {
		  a_lable.setForeground(Color.black);
                 a_lable.setBackground(pub_var.tosi);

               }
               return a_lable;
    }

 }

/**
 * Empties the content pane, then disposes the dialog. System.gc only asks the JVM to run a
 * collection.
 */
public void exit_proc(){
   inee.getContentPane().removeAll();

   this.dispose();
   System.gc();
}

private void add_end(){
}

private boolean is_in_moj_bon(int kodom){
  return false;
}

final void tagir_in_moj_bon(int kodom,String esm){
}

private void calcul_jam(){
}

} //end class
