/*
 * A modal dialog that loads a list of names from a database table, picked by the title text, lets
 * the user edit it in a one-column JTable from the keyboard, and writes the whole list back when
 * it closes. The constructor picks the table name and column header, then jbInit calls read_data
 * to fill the data vector that MyModel shows. The key listener sends Insert, Delete, Enter and
 * Escape to add_art, del_art and exit_proc. exit_proc always calls write_data before disposing.
 * The data vector is shared by the dialog, the model and the renderer, and pub_var supplies the
 * statement, fonts and the name handed back.
 */
package first;

import date_tools.peigam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import variables.pub_var;

public class def_vahed extends JDialog {
    JDialog inee=this;
    JTable tb;
   /**
    * One trimmed name per table row; MyModel reads and writes it directly, and write_data saves it
    * as the table's full contents.
    */
   Vector data =new Vector();
    /**
     * Column titles; its size is the model's column count, so one entry is added per title match
     * in the constructor.
     */
    Vector heder =new Vector();
    AbstractTableModel my_model;
    /**
     * Table name pasted into every SQL statement in read_data and write_data.
     */
    String file_name="";
    JPanel south_pan = new JPanel(new GridLayout(2, 0, 0, 0));
    JPanel south_pan1 = new JPanel(new GridLayout(1, 3, 3, 1));
    JPanel south_pan2 = new JPanel(new GridLayout(1, 1, 3, 1));
    JLabel b_ins = new JLabel("Ins=\u0627\u0636\u0627\u0641\u0647 ");
    JLabel b_del = new JLabel("Del=\u062d\u0630\u0641 ");
    JLabel b_ent = new JLabel("Esc=\u062e\u0631\u0648\u062c");
    JLabel b_esc = new JLabel("Enter = \u0627\u0646\u062a\u062e\u0627\u0628 ");
    JLabel b_f2 = new JLabel("F2 = \u062a\u063a\u06cc\u06cc\u0631 ");
    Frame last_frm;
    String vahed="";
    JTextField tf2;
    
  /**Constructor*/
  public def_vahed(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    last_frm=frame;

    // Each check that matches adds one header entry and overwrites file_name, so when several
    // match, the last one decides the table.
    if (title.contains("\u062a\u0639\u0637\u064a\u0644"))
    {
        heder.addElement("\u062a\u0627\u0631\u064a\u062e \u0631\u0648\u0632\u0647\u0627\u064a \u062a\u0639\u0637\u064a\u0644               ");
        file_name="holiday";
    }
    if (title.contains("\u0648\u0627\u062d\u062f"))
    {
        heder.addElement("   ");
        file_name="vaheds";
    }
    if (title.contains("\u0627\u0633\u062a\u0627\u0646"))
    {
        heder.addElement("   ");
        file_name="ostan";
    }
    if (title.contains("\u0634\u0647\u0631\u0633\u062a\u0627\u0646"))
    {
        heder.addElement("   ");
        file_name="shahrestan";
    }
    try
    { jbInit();
      pack();
    }
    catch(Exception ex) { ex.printStackTrace(); }

  }
  /**Component initialization*/
  private void jbInit() throws Exception  {
      // Must run before the model is built, so the table sees the loaded rows when it first asks
      // for the row count.
      read_data();
      getContentPane().setLayout(new BorderLayout(5, 5));
      my_model= new MyModel(this);
      tb=new  JTable(my_model);
      tb.setOpaque(true);
      tb.getTableHeader().setReorderingAllowed(false);
      tb.getTableHeader().setResizingAllowed(true);
      tb.getColumnModel().getColumn(0).setPreferredWidth(20);
      tb.setRowHeight(30);
      tb.getColumnModel().setColumnSelectionAllowed(true);
      tb.changeSelection(0, 0, true, false);
      tb.setFont(pub_var.roya);
      tb.addKeyListener(new KeyAdapter() {
        public void keyTyped(KeyEvent e) {
        }

        // Only keyPressed acts. Consuming a press stops it from reaching the table's key bindings,
        // so plain typing never starts a cell edit.
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode())  {
                case KeyEvent.VK_DELETE:
                    e.consume();
                    del_art();
                    break;
                case KeyEvent.VK_ESCAPE:
                    exit_proc();
                    break;
                case KeyEvent.VK_ENTER:
                    // With no selected row (-1), nothing is stored in pub_var.vahed, but the
                    // dialog still closes and saves.
                    if (tb.getSelectedRow()>=0)
                        pub_var.vahed=data.elementAt(tb.getSelectedRow()).toString();
                    exit_proc();
                    break;
                case KeyEvent.VK_INSERT:
                    // Not consumed, so the event goes on to the table's bindings after add_art
                    // changes its key code.
                    add_art(e);
                    break;
                // navigation keys and F2 are left to the table
                case KeyEvent.VK_SPACE:
                case KeyEvent.VK_PAGE_UP:
                case KeyEvent.VK_PAGE_DOWN:
                case KeyEvent.VK_END:
                case KeyEvent.VK_HOME:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_DOWN:
                // F2 is let through so the table's own binding starts editing the selected cell.
                case  KeyEvent.VK_F2:            
                    break;
                default:
                    e.consume();
            }
        }
        public void keyReleased(KeyEvent e) {
          }
      });
      tf2 = new JTextField(30);
      tf2.setBackground(Color.cyan);
      tf2.setFont(pub_var.times_bold16);
      tf2.setHorizontalAlignment(SwingConstants.RIGHT);
      tf2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      DefaultCellEditor dce2 = new DefaultCellEditor(tf2);
      tf2.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
              // Runs when Enter is pressed in the cell editor. It normalises the text with
              // pub_var.dorost before checking the length.
              tf2.setText(pub_var.dorost(tf2.getText().trim()));
              if (tf2.getText().trim().length()>30){
                  JOptionPane.showMessageDialog(null,"\u0637\u0648\u0644 \u0646\u0627\u0645 \u062d\u0633\u0627\u0628 \u0628\u06cc\u0634 \u0627\u0632 \u0633\u06cc \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0645\u06cc\u0628\u0627\u0634\u062f");
                  // Keeps the last 30 characters. For a 35-character text, beg is 35-30+1=6, so
                  // substr returns substring(5,35).
                  tf2.setText(substr(tf2.getText(),tf2.getText().length()-30+1,30));
              }
          }
      });
      // The editor and renderer are set on column 0 only, which covers the single-header case.
      tb.getColumnModel().getColumn(0).setCellEditor(dce2);

      JLabel nam_lb = new JLabel("");
      tb.getColumnModel().getColumn(0).setCellRenderer(new NamRenderer(nam_lb));
      tb.setGridColor(Color.gray);
      tb.setBackground(pub_var.sefid);
      // With both scrollbars off, rows below the visible height are reached only by keyboard
      // navigation.
      JScrollPane scrollPane = new JScrollPane(tb,ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setOpaque(true);

      scrollPane.setViewportBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.GREEN));
      getContentPane().add(scrollPane,BorderLayout.NORTH);

//********* key hints below the table
      b_ins.setForeground(Color.blue);
      b_ins.setBorder(BorderFactory.createRaisedBevelBorder());
      b_ins.setHorizontalAlignment(SwingConstants.CENTER);
      b_ins.setFont(pub_var.times_bold16);

      b_ent.setForeground(Color.blue);
      b_ent.setBorder(BorderFactory.createRaisedBevelBorder());
      b_ent.setHorizontalAlignment(SwingConstants.CENTER);
      b_ent.setFont(pub_var.times_bold16);

      b_del.setForeground(Color.blue);
      b_del.setBorder(BorderFactory.createRaisedBevelBorder());
      b_del.setHorizontalAlignment(SwingConstants.CENTER);
      b_del.setFont(pub_var.times_bold16);

      b_esc.setForeground(Color.blue);
      b_esc.setBorder(BorderFactory.createRaisedBevelBorder());
      b_esc.setHorizontalAlignment(SwingConstants.CENTER);
      b_esc.setFont(pub_var.times_bold16);

      b_f2.setForeground(Color.blue);
      b_f2.setBorder(BorderFactory.createRaisedBevelBorder());
      b_f2.setHorizontalAlignment(SwingConstants.CENTER);
      b_f2.setFont(pub_var.times_bold16);

      south_pan1.setBorder(BorderFactory.createLoweredBevelBorder());
      south_pan1.setForeground(Color.red.darker());
      south_pan2.setBorder(BorderFactory.createLoweredBevelBorder());
      south_pan2.setForeground(Color.red.darker());

      // Added without a constraint, so BorderLayout places it in CENTER, below the table in NORTH.
      getContentPane().add(south_pan);
      south_pan1.add(b_ins);
      south_pan1.add(b_del);
      south_pan1.add(b_ent);
      south_pan2.add(b_esc);
      south_pan2.add(b_f2);
      south_pan.add(south_pan1);
      south_pan.add(south_pan2);
      requestFocus(true);

      addWindowListener(new WindowAdapter()
      { public void windowClosing(WindowEvent e)
      { exit_proc();
      }
        public void windowOpened(WindowEvent e)
      {
          // Gives the table focus once the window shows, so the key listener gets keys straight
          // away.
          tb.requestFocus(true);
      }

      }
      );
  }

    /**
     * Takes a 1-based start and a length. For example, substr("abcdef",2,3) gives substring(1,4),
     * which is "bcd". It throws if the range runs past the end.
     */
    static String substr(String in,int beg,int tol)
    { return  in.substring(beg-1,beg+tol-1);
    }
  /**
   * Closing from the window frame goes through exit_proc, so the list is saved on that path too.
   */
  protected void processWindowEvent(WindowEvent e)
  { super.processWindowEvent(e);
    switch (e.getID()) {
    case WindowEvent.WINDOW_CLOSING:
      exit_proc();
      break;
    default:break;
    }
  }
  /**
   * Every exit path (Escape, Enter, window close) ends here, so edits are written before the
   * content is cleared and the dialog disposed.
   */
  public void exit_proc()
  {
      write_data();
      getContentPane().removeAll();
      this.dispose();
      System.gc();
  }
      //**** read the names from the database table into the list ****
      void read_data()
      { data.setSize(0);
          try {
                ResultSet rst=null;
                // The names come back sorted by the database, and each is trimmed before it is
                // stored.
                rst=pub_var.stmt_data.executeQuery("select name from " +file_name+" order by name");
                String tmp1;
                while(rst.next()){
                    tmp1=rst.getString(1).trim();
                    data.addElement(tmp1);
                }
                rst.close();
                data.trimToSize();
                heder.trimToSize();
              }
            catch(Exception e)
            {
                // Any failure, including an unknown table name, shows a message and then ends the
                // whole program with exit code 1.
                JOptionPane.showConfirmDialog(inee, "\u0645\u062c\u062f\u0648\u0644 \u0627\u0633\u0627\u0645\u06cc \u0648\u0627\u062d\u062f\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u0645\u06cc\u0628\u0627\u0634\u062f", e.getMessage(),
                          JOptionPane.YES_NO_OPTION);
                  System.exit(1);
            }
        }

        // names are cut to 20 characters, then the database table is rewritten
        void write_data()
        { int j;
          int row=0;
          // Taken before the truncation loop, which replaces elements but never changes the size.
          int no_row=data.size();
          int siz;
          siz=data.size();
          StringBuffer temp=new StringBuffer(0);

          for ( int i=0; i<siz; i++)
          { temp.setLength(0);
            j=data.elementAt(i).toString().trim().length();
            // Names longer than 20 characters after trimming are cut to their first 20. A
            // 25-character name keeps characters 0 to 19.
            if (j>20)
            { temp.append(data.elementAt(i).toString().trim());
              data.setElementAt(temp.substring(0,20).toString(),i);
            }
          }

          try
          { pub_var.stmt_data.execute("delete from "+file_name+"  where trim(name)<>''");
            PreparedStatement ins=pub_var.stmt_data.getConnection().prepareStatement("insert into "+file_name+"(name) values(?)");
            try
            { for (row=0; row<no_row ;row++)
              { ins.setString(1, pub_var.dorost(data.elementAt(row).toString().trim()));
                ins.executeUpdate();
              }
            }
            finally
            { ins.close();
            }
          // Clears blank rows, including rows added with Insert but left empty, so they are not
          // kept.
          pub_var.stmt_data.execute("delete from "+file_name+"  where trim(name)=''");
          }
          catch (Exception ex)
          {
              // A failure here is only shown in a message; exit_proc still disposes the dialog
              // afterwards.
              JOptionPane.showMessageDialog(this,ex.getMessage());
          }
        }

      public void add_art(KeyEvent l)
      {
        // Appends an empty row at the end and selects it, ready for editing.
        data.addElement("");
        my_model.fireTableRowsInserted(data.size()-1,data.size()-1);

        tb.changeSelection(data.size()-1, 0, true, false);
        // Turns the Insert press into F2 while it is still being dispatched, so the table's F2
        // binding then opens the editor on the new row.
        l.setKeyCode(KeyEvent.VK_F2);
      }
      public void del_art()
      {
          if(data.size()>0)
          {
               int r=tb.getSelectedRow();
              // The modal question blocks until it is answered. The choice is read from
              // pub_var.answer once it closes.
              JDialog mess = new peigam(null,"Question","\u0645\u0627\u06cc\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0645\u0648\u0631\u062f \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f",true,350,230);
              mess.setVisible(true);
              mess.dispose();
              if (pub_var.answer)
              {
                  data.removeElementAt(r);
                  // Deleting shifts the indices of the following rows, so the whole table is
                  // refreshed and selection goes back to the first row.
                  my_model.fireTableDataChanged();
                  tb.changeSelection(0,0, true, false);
              }
          }
      }
  /**
   * One label is reused for every cell, so each call must reset both its text and its border.
   */
  public class NamRenderer implements TableCellRenderer{
    JLabel n_lable;
    public NamRenderer(JLabel new_lb){
    n_lable=new_lb;
    n_lable.setOpaque(true);
    n_lable.setFont(pub_var.times_bold16);
    n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    n_lable.setBackground(pub_var.sefid);
    }
    public Component getTableCellRendererComponent(JTable table,
                                               Object val,
                                               boolean isSelected,
                                               boolean hasFocus,
                                               int row,
                                               int column){
       n_lable.setText(val.toString());
       // The focused cell gets a 2-pixel blue border. Other cells get a zero-width border, so no
       // frame shows.
       if (hasFocus){
       n_lable.setBorder(BorderFactory.createLineBorder(Color.BLUE.brighter(),2));
       }else{
       n_lable.setBorder(BorderFactory.createLineBorder(Color.black,0));
       }
       return n_lable;
    }
  }
  
/**Main method*/
    public static void main(String [] s)
    {
        // Runs the dialog on its own with no parent frame. Because it is modal, setVisible blocks
        // until it closes.
        JDialog jd =new def_vahed(null,"\u062a\u0639\u0631\u06cc\u0641 \u0648\u0627\u062d\u062f",true);
        jd.setSize(new Dimension(240, 500));
        jd.validate();
        jd.setVisible(true);
        jd.dispose();
        jd=null;
        System.gc();
    }
    /**
     * Lazily cached String class, returned for every column by getColumnClass.
     */
    static Class stringClass;

    static class MyModel extends AbstractTableModel {
        private final def_vahed dialog;

        MyModel(def_vahed dialog) {
            this.dialog = dialog;
        }

        public int getColumnCount() {
            return dialog.heder.size();
        }

        public int getRowCount() {
            return dialog.data.size();
        }

        public String getColumnName(int col) {
            return dialog.heder.elementAt(col).toString();
        }

        public Object getValueAt(int row, int col) {
            // The column index is ignored, so each column shows the row's name.
            return dialog.data.elementAt(row);
        }

        public Class getColumnClass(int c) {
            return (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        }

        public boolean isCellEditable(int row, int col) {
            return true;
        }

        public void setValueAt(Object value, int row, int col) {
            int siz = dialog.data.size();
            // Checks for duplicates case-insensitively on trimmed text and skips the row being
            // edited. If " tehran " is typed in row 2 while row 0 holds "Tehran", the edit is
            // rejected and the old value stays. Re-entering a row's own value is allowed.
            for (int i = 0; i <= siz - 1; i++)
                if ((value.toString().trim().compareToIgnoreCase(dialog.data.elementAt(i).toString().trim()) == 0) && (i != row)) {
                    JOptionPane.showMessageDialog(dialog.inee, "\u062a\u06a9\u0631\u0627\u0631\u06cc \u0645\u06cc\u0628\u0627\u0634\u062f");
                    return;
                }
            dialog.data.setElementAt(value.toString().trim(), row);
            fireTableCellUpdated(row, col);
        }
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an Error, so getColumnClass needs no throws
            // clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
