/*
 * Shows a modal table of the detail accounts under one ledger pair, with four money columns per
 * row and a net total in the window title. The dialog setup loads the account rows into
 * qds_hesab_taf, and three passes then walk that same dataset, each filling one money column from
 * a summed query over a due date plus any following dates found in the holiday table.
 * show_mand_in_title must run after those passes, because it totals the columns they wrote. The
 * three renderer classes record the selected row in the shared rowno, which the window-activation
 * handler uses to restore the selection.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.please_wait;
import date_tools.tole;

import teltevia.bank_ha;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class vaziat_hesab extends JDialog
{
    /**
     * rowno is written by every renderer whenever it paints a selected cell, so it holds the last
     * selected row painted; windowActivated reselects that row.
     */
    int rowno=0,colno=0;
    int kol_cod=0;
    int moin_cod=0;
    int taf_cod=0;
    String s="";
    String titr="";
    /**
     * Captured once when the dialog is built, so a later change to pub_var.rcvd does not affect an
     * open dialog's queries or title.
     */
    String  date_goz = pub_var.rcvd;
    tole toltol = new tole(0,0,0,0,0,0);
    NumberFormat    nf = NumberFormat.getInstance();
    Double double_class = new Double(0);
    JDialog last_frm = this;
    code_pars cp = new code_pars();

    Color abi= new Color(0,0,160);
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();

    JPanel jPanel2 = new JPanel();

    JdbTable jdbTable_taf = new JdbTable();
    QueryDataSet qds_hesab_taf = new QueryDataSet();

    QueryDataSet qds_temp = new QueryDataSet();
    QueryDataSet qds_holiday = new QueryDataSet();

    TableColumn col_mand_bes;
    TableColumn col_mand_bed;
    TableColumn col_mab_bes;
    TableColumn col_mab_bed;

    TableColumn col_hes_name;

    TableColumn col_kol;
    TableColumn col_moin;
    TableColumn col_taf;

    /**
     * Number of rows moved by one PageUp or PageDown press; the dataset cursor is stepped one row
     * at a time that many times.
     */
    int line_per_page=12;

    Color  Grid_color=Color.black;
    Color  hilight_Select_Forground=Color.black;
    Color  hilight_Select_background=Color.cyan;
    Color  hilight_Fucuse_forground=Color.black;
    Color  hilight_Fucuse_background=Color.orange;
    Color  hilight_Unselect_Forground=Color.black;
    Color  hilight_Unselect_background=pub_var.tosi;

    //Construct the dialog

    public vaziat_hesab( Frame owner, String title, boolean modal)
    {
        // The caller's title is kept in titr only for the F8 report heading; the dialog's own
        // title is set later in jbInit and again by show_mand_in_title.
        super(owner, "",  modal);          titr=title;
        try
        {
            // Any exception during setup is printed and swallowed, so the dialog can still be
            // shown partly built, for example with an empty table if a query failed.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception
    {
        // Provisional title; show_mand_in_title replaces it with one that starts with the net
        // total once the money columns are filled.
        setTitle("      وضعيت حساب در تاريخ    "+date_goz+"                                                          F8 = چاپ   ");
        getContentPane().setBackground(pub_var.tosi.darker().darker().darker());
        getContentPane().setLayout(borderLayout1);

        jdbTable_taf.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable_taf.setFont(pub_var.times_bold16);
        jdbTable_taf.setRowHeight(35);
        jdbTable_taf.setIntercellSpacing(new java.awt.Dimension(1,1));
        jdbTable_taf.setPopupMenuEnabled(false);
        jdbTable_taf.setColumnSortEnabled(true);

        jdbTable_taf.setGridColor(Grid_color);
        jdbTable_taf.setBorder(BorderFactory.createLineBorder(Grid_color,2));
        jdbTable_taf.setForeground(hilight_Unselect_Forground);
        jdbTable_taf.setBackground(hilight_Unselect_background);
        jdbTable_taf.setOpaque(true);

        java.awt.Dimension scr_dim  = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog is sized from the screen: 98% of its width feeds the column widths and 80% of
        // its height is the dialog height.
        int  width  = scr_dim.width* 98/100;
        int  height = scr_dim.height*80/100;

        // Each TableColumn is bound by model index to the matching field of the select in
        // read_sarfasl: indexes 0–3 are the money fields, 4 the name and 5–7 the three code
        // fields.
        col_mand_bes= new TableColumn(0);  col_mand_bes.setPreferredWidth(width/7);    col_mand_bes.setHeaderValue(  "ضمانت"      );
        col_mand_bed= new TableColumn(1);  col_mand_bed.setPreferredWidth(width/7);    col_mand_bed.setHeaderValue(  "پرداختي"    );
        col_mab_bes= new TableColumn(2);      col_mab_bes.setPreferredWidth(width/7);  col_mab_bes.setHeaderValue(     "وصولي احتمالي" );
        col_mab_bed= new TableColumn(3);      col_mab_bed.setPreferredWidth(width/7);  col_mab_bed.setHeaderValue(     "موجودي امروز"  );
        col_hes_name= new TableColumn(4);                  col_hes_name.setPreferredWidth(width/4+100);  col_hes_name.setHeaderValue(  "نام حساب"       );
        col_kol= new TableColumn(5);                             col_kol.setPreferredWidth(50);  col_kol.setHeaderValue(      "کل"             );
        col_moin= new TableColumn(6);                            col_moin.setPreferredWidth(50);     col_moin.setHeaderValue(     "معین"           );
        col_taf= new TableColumn(7);                             col_taf.setPreferredWidth(50);      col_taf.setHeaderValue(      "تفصیلی"            );


        // Dialog width is four sevenths plus one quarter of the scaled width, plus 160. For a
        // 1920x1080 screen: width 1881, 1881/7 = 268 (integer division), 4*268 = 1072, 1881/4 =
        // 470, total 1072+470+50+110 = 1702, with height 864.
        int tmp=width/7+width/7+width/7+width/7+width/4+50+110;
        // width is reset to the full screen width here but is not read again in this method.
        setSize(tmp,height);   width=scr_dim.width;
        setLocation(10,80);

        jdbTable_taf.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0,1,2,3,4,5,6,7},new TableColumn[] { col_mand_bes,col_mand_bed,col_mab_bes,col_mab_bed,col_hes_name,col_kol,col_moin,col_taf}));
        jdbTable_taf.setSmartColumnWidths(true);
        // Column sorting is enabled, and each header click re-applies the same descriptor so the
        // eight column objects, with their widths, headers and renderers, are in place after the
        // click.
        jdbTable_taf.getTableHeader().addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                jdbTable_taf.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1,2,3,4,5,6,7},new TableColumn[] {col_mand_bes,col_mand_bed,col_mab_bes,col_mab_bed,col_hes_name,col_kol,col_moin,col_taf}));
            }
          });

        JLabel  kol_lable = new JLabel(" ");
        // Each renderer keeps one label and reuses it for every cell in its column, setting its
        // text and colours again on each paint.
        col_kol.setCellRenderer(new english_render(kol_lable));
        JLabel  moin_lable = new JLabel(" ");
        col_moin.setCellRenderer(new english_render(moin_lable));
        JLabel  taf_lable = new JLabel(" ");
        col_taf.setCellRenderer(new english_render(taf_lable));

        JTextField     sha_lable = new JTextField(" ");
        col_hes_name.setCellRenderer(new PersianRender(sha_lable));

        JLabel  bes_lable = new JLabel(" ");
        col_mab_bes.setCellRenderer(new NumberRender(bes_lable));
        JLabel  bed_lable = new JLabel(" ");
        col_mab_bed.setCellRenderer(new NumberRender(bed_lable));

        JLabel  man_bes_lable = new JLabel(" ");
        col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable));
        JLabel  man_bed_lable = new JLabel(" ");
        col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable));

        // The ledger pair is read from fixed positions of pub_var.nazd_bank: four characters from
        // position 1 and four from position 6, trimmed and parsed. A non-numeric field throws
        // NumberFormatException, which the constructor only prints.
        kol_cod=Integer.valueOf(pub_var.substr(pub_var.nazd_bank,1,4).trim()).intValue();
        moin_cod=Integer.valueOf(pub_var.substr(pub_var.nazd_bank,6,4).trim()).intValue();

        // Passing 0 as the third code is what lets read_sarfasl run; any other value makes it
        // return without loading.
        read_sarfasl(kol_cod,moin_cod,0,qds_hesab_taf);

        // Order matters: the three passes write mab_bes, mand_bed and mand_bes into the rows that
        // were just loaded, and the title total below reads all four money columns.
        read_from_daryaft();
        read_from_pardakht();
        read_from_zemanat();

        show_mand_in_title();

      jdbTable_taf.addKeyListener(new java.awt.event.KeyAdapter()
      {
          @Override
              public void keyPressed( java.awt.event.KeyEvent e)
              {
                 // Navigation is done on the dataset cursor rather than left to the table's
                 // default key handling; each handled key is consumed so the table does not move a
                 // second time.
                 switch (e.getKeyCode()) {
                      case KeyEvent.VK_UP :
                      {
                          e.consume();
                          // At the first row Up is swallowed and nothing moves; at the last row
                          // Down is treated the same way, so the cursor never leaves the rows.
                          if(qds_hesab_taf.getRow()==0)
                          {
                              e.consume(); break;
                          }
                           qds_hesab_taf.prior();
                      }
                      break;
                      case KeyEvent.VK_DOWN :
                      {
                          e.consume();
                          if(qds_hesab_taf.getRow()==(qds_hesab_taf.getRowCount()-1))
                          {
                              e.consume(); break;
                          }
                           qds_hesab_taf.next();
                      }
                      break;
                      case KeyEvent.VK_INSERT :
                          e.consume();
                      break;
                      case KeyEvent.VK_PAGE_UP :
                      {
                          e.consume();
                          // Paging steps the cursor one row at a time, 12 times; steps past either
                          // end are left to the dataset.
                          for(int j=1;j<=line_per_page;j++)  qds_hesab_taf.prior();
                      }
                      break;
                      case KeyEvent.VK_PAGE_DOWN :
                      {
                          e.consume();
                          for(int j=1;j<=line_per_page;j++)  qds_hesab_taf.next();
                      }
                      break;
                      case KeyEvent.VK_SPACE :
                          e.consume();
                      break;
                      case KeyEvent.VK_DELETE :
                          e.consume();
                      break;
                      // Insert, Space, Delete and F3 are consumed only, which blocks the table's
                      // default actions for them.
                      case KeyEvent.VK_F3 :
                          e.consume();
                      break;
                      case KeyEvent.VK_F8 :
                          e.consume();
                          // F8 passes the live dataset and the captured date to bank_ha, together
                          // with a heading built from titr.
                          new bank_ha(null, "تراز حسابهای تفصیلی از معین ("+titr+")",true,qds_hesab_taf,date_goz);
                      break;
                      case KeyEvent.VK_ESCAPE :
                          exit_proc();
                      break;
                  }
              }
       });

        tableScrollPane1.setBackground(hilight_Unselect_background);
        tableScrollPane1.getViewport().add(jdbTable_taf);
        tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
        tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPane1.setOpaque(true);

        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);

       addWindowListener(new java.awt.event.WindowAdapter()
       {
            public void windowClosing(WindowEvent e)
            {
                exit_proc();
            }
            public void windowActivated(WindowEvent e)
            {
                jdbTable_taf.requestFocus(true);
                // Restores the row last recorded by a renderer, so focus returns to the same row
                // after the dialog is reactivated.
                jdbTable_taf.changeSelection(rowno,0,false,true);
                jdbTable_taf.repaint();
            }
        });


    }

/////////////////////////////////////////////////////////////////////
///  table cell render
/////////////////////////////////////////////////////////////////////

    public class PersianRender implements TableCellRenderer
    {
        /**
         * Right-to-left text field used to paint the account-name column, with a bevel border in
         * pub_var.sefid on every side.
         */
        JTextField n_lable;

        public PersianRender(JTextField in_lable)
        {
            n_lable=in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.farsi21);
            n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
        }
        public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected, boolean hasFocus,int row, int column)
        {
            // Null values are shown as blanks so a row with a missing value still paints the cell
            // background.
            if(val!=null && val.toString()!=null)  n_lable.setText(val.toString());  else    n_lable.setText("          ");

            // Three colour states: not selected uses the base colours, selected without focus uses
            // black on cyan, and the focused cell uses the focus colours.
            if (isSelected)
            {
                n_lable.setForeground(hilight_Select_Forground);
                n_lable.setBackground(hilight_Select_background);

                // Side effect used elsewhere: painting a selected cell records its row for
                // windowActivated, and the focused cell also records its column in colno.
                rowno=row;

                if (hasFocus)
                {
                        colno=column;
                        n_lable.setForeground(hilight_Fucuse_forground);
                        n_lable.setBackground(hilight_Fucuse_background);
                 }
                 else {      n_lable.setForeground(Color.black);         n_lable.setBackground(Color.cyan);}
            }
            else { n_lable.setForeground(hilight_Unselect_Forground);n_lable.setBackground(hilight_Unselect_background);  }

            return n_lable;
        }
    }

/////////////////////////////////////////////////////////////////////
////         Render
/////////////////////////////////////////////////////////////////////

    public class english_render implements TableCellRenderer
    {
        /**
         * Right-aligned label in the pub_var.adad25 font, used for the three code columns; values
         * are shown as their plain toString text.
         */
        JLabel e_lable;

        public english_render(JLabel en_lable)
        {
            e_lable=en_lable;                    e_lable.setOpaque(true);
            e_lable.setFont(pub_var.adad25);     e_lable.setHorizontalAlignment(JLabel.RIGHT);
        }
        public Component getTableCellRendererComponent( JTable table,Object val,boolean isSelected, boolean hasFocus,int row, int column)
        {
            if(val!=null && val.toString()!=null)  e_lable.setText(val.toString());
            else  e_lable.setText( "              ");

            if (isSelected)
            {
                e_lable.setForeground(hilight_Select_Forground);
                e_lable.setBackground(hilight_Select_background);

                rowno=row;

                if (hasFocus)
                {
                    colno=column;
                    e_lable.setForeground(hilight_Fucuse_forground);
                    e_lable.setBackground(hilight_Fucuse_background);
                 }
                else {      e_lable.setForeground(Color.black);         e_lable.setBackground(Color.cyan);}
            }
            else { e_lable.setForeground(hilight_Unselect_Forground);e_lable.setBackground(hilight_Unselect_background);  }

            return e_lable;
        }
    }

/////////////////////////////////////////////////////////////////////
////         Render
/////////////////////////////////////////////////////////////////////

    public class NumberRender implements TableCellRenderer
    {
        /**
         * Right-aligned label used for the four money columns; it reformats numeric text through
         * the shared NumberFormat.
         */
        JLabel d_lable;

        public NumberRender(JLabel in_lable)
        {
            d_lable=in_lable;                    d_lable.setOpaque(true);
            d_lable.setFont(pub_var.nazanin.deriveFont((float)20));
            d_lable.setHorizontalAlignment(JLabel.RIGHT);
        }
        public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected, boolean hasFocus,int row, int column)
        {
            if(val!=null && val.toString()!=null)  d_lable.setText(val.toString());
            else  d_lable.setText( "          ");

            // Non-blank text is parsed as a double and formatted with the default locale's
            // NumberFormat, so 1234567 shows as 1,234,567 in an English locale. Blank text,
            // including the padding set for null, is left unformatted.
            if(d_lable.getText().toString().trim().length()!=0) d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));

            if (isSelected)
            {
                d_lable.setForeground(hilight_Select_Forground);
                d_lable.setBackground(hilight_Select_background);

                rowno=row;

                if (hasFocus)
                {
                    colno=column;
                    d_lable.setForeground(hilight_Fucuse_forground);
                    d_lable.setBackground(hilight_Fucuse_background);
                 }
                else {      d_lable.setForeground(Color.black);         d_lable.setBackground(Color.cyan);}
            }
            else { d_lable.setForeground(hilight_Unselect_Forground);d_lable.setBackground(hilight_Unselect_background);  }

            return d_lable;
        }
    }

/////////////////////////////////////////////////////////////
    public void exit_proc()
    {
        // Both datasets are closed before dispose; exit_proc is reached from Escape and from the
        // window-closing event.
        qds_holiday.close();
        qds_hesab_taf.close();
        dispose();
        System.gc();
    }

/////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////

    void read_sarfasl( int kol,int moin,int tafsili,QueryDataSet qds)
    {
        // Loads only when both ledger codes are non-zero and the third code is 0; otherwise the
        // dataset and table are left untouched.
        if(kol==0 || moin==0 || tafsili!=0) return;
        // Selects only rows with a non-zero taf under the given kol and moin, ordered by name. The
        // select order fixes the column indexes the TableColumns in jbInit are bound to.
        pub_var.query(qds,"select mand_bes, mand_bed ,mab_bes ,mab_bed ,name ,kol ,moin ,taf "+" from hesab "+" where kol="+kol+" and moin="+moin+" and taf<>0 order by name");
        qds.open();
        qds.setRowId("kol",true);

        // Binding here is what fills the table; the later passes edit this same dataset, so their
        // values show in the grid.
        jdbTable_taf.setDataSet(qds);
   }

/////////////////////////////////////////////////////////////
////  manade az daryaft
void read_from_daryaft()
{

    // Non-modal wait dialog. The update call paints it at once, because the loop below runs on the
    // calling thread and ordinary repaints would not happen until it returns.
    JDialog pw=new please_wait(null,"لطفا صبر کنید",false);
    pw.setVisible(true); pw.update(pw.getGraphics());

// r, m and s hold the day, month and year fields taken from a date string; this local s hides the
// field of the same name.
String thes="",sarresid="";   int r=0,m=0,s=0;
    BigDecimal tmab_teh=BigDecimal.ZERO;
    BigDecimal tmab_oth=BigDecimal.ZERO;

    try {
        qds_hesab_taf.first();
        while(qds_hesab_taf.inBounds())
       {
            // Both running sums restart for each account row, so a row never carries an amount
            // from the previous one.
            tmab_teh=BigDecimal.ZERO;tmab_oth=BigDecimal.ZERO;

            // The start date is derived again from date_goz for every row: day from offset 9,
            // month from 6, year from 1, passed to toltol.sub_shamsi to get the first due date to
            // sum.
            r=Integer.valueOf(pub_var.substr(date_goz.trim(),9,2));
            m=Integer.valueOf(pub_var.substr(date_goz.trim(),6,2));
            s=Integer.valueOf(pub_var.substr(date_goz.trim(),1,4));
            sarresid= toltol.sub_shamsi(s,m,r,1);

            // The match key joins the row's kol, moin and taf with hyphens, then normalises it
            // through cp.standard before comparing with nazd_code.
            thes=qds_hesab_taf.getInt("kol")+"-"+qds_hesab_taf.getInt("moin")+"-"+qds_hesab_taf.getInt("taf");
            thes=cp.standard(thes);

            // Sums daryaft amounts with status 3 due on that date for this key, split by whether
            // shahrestan contains the given text. The two halves are added together at the end, so
            // only their total is stored.
            pub_var.query(qds_temp,"select sum(mablagh) from daryaft"+" where TRIM(sarresid)='"+sarresid+"'"+" AND (vaziat_cod="+3+") "+" AND "+" (shahrestan LIKE '%تهران%')  "+" AND (nazd_code='"+thes+"') ");
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
            // The aggregate returns one row; its value is added only when a row is there.
            if(qds_temp.rowCount()!=0)  tmab_teh=tmab_teh.add(qds_temp.getBigDecimal(0));
            qds_temp.close();

            pub_var.query(qds_temp,"select sum(mablagh) from daryaft"+" where TRIM(sarresid)='"+sarresid+"'"+" AND (vaziat_cod="+3+") "+" AND "+" NOT(shahrestan LIKE '%تهران%')  "+" AND (nazd_code='"+thes+"') ");
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
            if(qds_temp.rowCount()!=0)  tmab_oth=tmab_oth.add(qds_temp.getBigDecimal(0));
            qds_temp.close();

            // Walks forward from the due date: each step derives the next date through sub_shamsi,
            // and if that date is in the holiday table, its amounts are added too. The first date
            // not found there ends the loop, so a run of consecutive holiday dates is absorbed
            // into one total.
            while(true)
            {
                r=Integer.valueOf(pub_var.substr(sarresid.trim(),9,2));
                m=Integer.valueOf(pub_var.substr(sarresid.trim(),6,2));
                s=Integer.valueOf(pub_var.substr(sarresid.trim(),1,4));
                sarresid= toltol.sub_shamsi(s,m,r,1);

                pub_var.query(qds_holiday,"select * from holiday"+" where TRIM(name)='"+sarresid+"'");
               qds_holiday.open();
               qds_holiday.setRowId(qds_holiday.getColumn(0).getColumnName(),true);
               // On exit the holiday dataset is still open; it is closed after the loop, so both
               // paths leave it closed.
               if(qds_holiday.rowCount()==0)  break;
               qds_holiday.close();

               pub_var.query(qds_temp,"select sum(mablagh) from daryaft"+" where TRIM(sarresid)='"+sarresid+"'"+" AND (vaziat_cod="+3+") "+" AND "+" (shahrestan LIKE '%تهران%')  "+" AND (nazd_code='"+thes+"') ");
                qds_temp.open();
                qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
                if(qds_temp.rowCount()!=0)  tmab_teh=tmab_teh.add(qds_temp.getBigDecimal(0));
                qds_temp.close();

                pub_var.query(qds_temp,"select sum(mablagh) from daryaft"+" where TRIM(sarresid)='"+sarresid+"'"+" AND (vaziat_cod="+3+") "+" AND "+" NOT(shahrestan LIKE '%تهران%')  "+" AND (nazd_code='"+thes+"') ");
                qds_temp.open();
                qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
                if(qds_temp.rowCount()!=0)  tmab_oth=tmab_oth.add(qds_temp.getBigDecimal(0));
                qds_temp.close();

            }
            qds_holiday.close();
            // The combined total for the start date and the holidays after it replaces whatever
            // mab_bes the row had from the hesab table.
            qds_hesab_taf.setBigDecimal("mab_bes",tmab_oth.add(tmab_teh));
            qds_hesab_taf.next();
       }
    } finally {
   pw.setVisible(false);pw.dispose();
    }

}

/////////////////////////////////////////////////////////////
//// mandde az pardakht

void read_from_pardakht()
{

    JDialog pw=new please_wait(null,"لطفا صبر کنید",false);
    pw.setVisible(true); pw.update(pw.getGraphics());

String thes="",sarresid="";   int r=0,m=0,s=0;      BigDecimal tmab_teh=BigDecimal.ZERO;

    try {
        qds_hesab_taf.first();     while(qds_hesab_taf.inBounds())
       {
            tmab_teh=BigDecimal.ZERO;

            // The sum starts on date_goz itself, not on a date derived from it, and then absorbs
            // the holiday dates after it in the same way as read_from_daryaft.
            sarresid=date_goz.trim();
            // Unlike the daryaft pass, the key here uses the first nine characters of pub_var.bank
            // plus the row's taf, so rows with the same taf match the same payments.
            thes=pub_var.substr(pub_var.bank,1,9)+"-"+qds_hesab_taf.getInt("taf");
            thes=cp.standard(thes);

            // Sums pardakht amounts with status 2 for the key and date; only one total is kept,
            // with no split by shahrestan.
            pub_var.query(qds_temp,"select sum(mablagh) from pardakht"+" where TRIM(sarresid)='"+sarresid+"'"+" AND (vaziat_cod="+2+") "+" AND "+" (bank_code='"+thes+"') ");
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
            if(qds_temp.rowCount()!=0)  tmab_teh=tmab_teh.add(qds_temp.getBigDecimal(0));
            qds_temp.close();

            while(true)
            {
                r=Integer.valueOf(pub_var.substr(sarresid.trim(),9,2));
                m=Integer.valueOf(pub_var.substr(sarresid.trim(),6,2));
                s=Integer.valueOf(pub_var.substr(sarresid.trim(),1,4));
                sarresid= toltol.sub_shamsi(s,m,r,1);

                pub_var.query(qds_holiday,"select * from holiday"+" where TRIM(name)='"+sarresid+"'");
               qds_holiday.open();
               qds_holiday.setRowId(qds_holiday.getColumn(0).getColumnName(),true);
               if(qds_holiday.rowCount()==0)  break;
               qds_holiday.close();

               pub_var.query(qds_temp,"select sum(mablagh) from pardakht"+" where TRIM(sarresid)='"+sarresid+"'"+" AND (vaziat_cod="+2+") "+" AND "+" (bank_code='"+thes+"') ");
                qds_temp.open();
                qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
                if(qds_temp.rowCount()!=0)  tmab_teh=tmab_teh.add(qds_temp.getBigDecimal(0));
                qds_temp.close();

            }
            qds_holiday.close();
            // The result overwrites mand_bed for the current row before the cursor advances.
            qds_hesab_taf.setBigDecimal("mand_bed",tmab_teh);
            qds_hesab_taf.next();
       }
    } finally {
   pw.setVisible(false);pw.dispose();
    }

}

/////////////////////////////////////////////////////////////
////  mande az zemanat

void read_from_zemanat()
{

    JDialog pw=new please_wait(null,"لطفا صبر کنید",false);
    pw.setVisible(true); pw.update(pw.getGraphics());

String thes="",sarresid="";   int r=0,m=0,s=0;      BigDecimal tmab_teh=BigDecimal.ZERO;

    try {
        qds_hesab_taf.first();     while(qds_hesab_taf.inBounds())
       {
            tmab_teh=BigDecimal.ZERO;

            // Same date walk as read_from_pardakht, starting on date_goz and extending over the
            // holiday dates that follow.
            sarresid=date_goz.trim();
            thes=pub_var.substr(pub_var.bank,1,9)+"-"+qds_hesab_taf.getInt("taf");
            thes=cp.standard(thes);

            // Sums mab_tasv rather than mablagh from zemanat, with status 2 and the same
            // bank-based key.
            pub_var.query(qds_temp,"select sum(mab_tasv) from zemanat"+" where TRIM(sarresid)='"+sarresid+"'"+" AND (vaziat_cod="+2+") "+" AND "+" (bank_code='"+thes+"') ");
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
            if(qds_temp.rowCount()!=0)  tmab_teh=tmab_teh.add(qds_temp.getBigDecimal(0));
            qds_temp.close();

            while(true)
            {
                r=Integer.valueOf(pub_var.substr(sarresid.trim(),9,2));
                m=Integer.valueOf(pub_var.substr(sarresid.trim(),6,2));
                s=Integer.valueOf(pub_var.substr(sarresid.trim(),1,4));
                sarresid= toltol.sub_shamsi(s,m,r,1);

                pub_var.query(qds_holiday,"select * from holiday"+" where TRIM(name)='"+sarresid+"'");
               qds_holiday.open();
               qds_holiday.setRowId(qds_holiday.getColumn(0).getColumnName(),true);
               if(qds_holiday.rowCount()==0)  break;
               qds_holiday.close();

               pub_var.query(qds_temp,"select sum(mab_tasv) from zemanat"+" where TRIM(sarresid)='"+sarresid+"'"+" AND (vaziat_cod="+2+") "+" AND "+" (bank_code='"+thes+"') ");
                qds_temp.open();
                qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
                if(qds_temp.rowCount()!=0)  tmab_teh=tmab_teh.add(qds_temp.getBigDecimal(0));
                qds_temp.close();

            }
            qds_holiday.close();
            // The result overwrites mand_bes for the current row.
            qds_hesab_taf.setBigDecimal("mand_bes",tmab_teh);
            qds_hesab_taf.next();
       }
    } finally {
   pw.setVisible(false);pw.dispose();
    }

}

//////////////////////////////////////////////////////////////
    private void show_mand_in_title()
    {
        BigDecimal a=BigDecimal.ZERO;
        BigDecimal b=BigDecimal.ZERO;
        BigDecimal c=BigDecimal.ZERO;
        BigDecimal d=BigDecimal.ZERO;

        // Runs after the three passes so all four columns hold their final values; it leaves the
        // dataset cursor past the last row.
        qds_hesab_taf.first();
        while(qds_hesab_taf.inBounds())
        {
            a=a.add(qds_hesab_taf.getBigDecimal("mand_bes"));
            b=b.add(qds_hesab_taf.getBigDecimal("mand_bed"));
            c=c.add(qds_hesab_taf.getBigDecimal("mab_bes"));
            d=d.add(qds_hesab_taf.getBigDecimal("mab_bed"));

            qds_hesab_taf.next();
        }

    String            str = new String();
    // Net figure = mand_bes + mand_bed - (mab_bes + mab_bed). For totals 100, 50, 30 and 20 the
    // title starts with 100 formatted by nf.
    str="    "+nf.format(a.add(b).add((c.add(d)).negate()))+"  =   ";

    str=str+" وضعيت حساب در تاريخ    "+date_goz+"                                    F8 = چاپ   ";

        setTitle(str);
    }
///////////////////////////////////////////////////////////
    static String substr(String in,int beg,int tol)
    {
        // One-based substring of tol characters starting at beg: substr("ABCDEF", 2, 3) gives
        // "BCD". It throws if beg is below 1 or the range runs past the end.
        return in.substring(beg-1, beg+tol-1);
    }

//////////////////////////////////////////////////////////



}
