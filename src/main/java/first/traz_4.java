/*
 * Shows a read-only table of accounts from the hesab table at one of three levels chosen by kod,
 * and computes their figures before showing it. read_sarfasl loads the accounts and binds them to
 * the table. read_mandeh_from_asnad then adds the asnad amounts in the pub_var date range onto
 * each matching row, derives mand_bes/mand_bed per row, and for levels 2 and 3 inserts a subtotal
 * row after each kol group. It then appends a grand-total row and can drop zero rows. The three
 * renderers and the window listener share rowno, so the last painted selected row is restored on
 * activation.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.get_string;
import date_tools.please_wait;

import teltevia.traz_4_chap;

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
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class traz_4 extends JDialog
{
   /**
    * Written by every renderer when it paints a selected cell, and by the search. Read in
    * windowActivated to restore the selection.
    */
   int rowno=0;
   int colno=0;
   int k=0,m=0,t=0;
   String s="";
   int traz_mande=1;

   /**
    * Formats the four amount columns in NumberRender using the default locale's grouping.
    */
   NumberFormat    nf = NumberFormat.getInstance();
   Double  double_class=new Double(0);
   JDialog last_frm=this;
   BorderLayout borderLayout1 = new BorderLayout();
   TableScrollPane tableScrollPane1 = new TableScrollPane();
   JdbTable jdbTable_kol = new JdbTable();
   QueryDataSet qds_hesab_kol= new QueryDataSet();
   QueryDataSet queryDataSet_temp = new QueryDataSet();
   Color Grid_color=Color.black;
   Color hilight_Select_Forground=Color.black;
   Color hilight_Select_background=Color.cyan;
   Color hilight_Fucuse_forground=Color.black;
   Color hilight_Fucuse_background=Color.cyan;
   Color hilight_Unselect_Forground=Color.black;
   Color hilight_Unselect_background=pub_var.tosi;

   TableColumn col_mand_bes;
   TableColumn col_mand_bed;
   TableColumn col_mab_bes;
   TableColumn col_mab_bed;
   TableColumn col_hes_name;
   TableColumn col_kol;
   TableColumn col_moin;
   TableColumn col_taf;
   /**
    * When true, rows whose mand_bes and mand_bed are both zero are deleted after the figures are
    * computed.
    */
   boolean zero_or_not=false;
   /**
    * Number of rows PageUp and PageDown move the cursor.
    */
   int line_per_page=13;
   /**
    * Chooses both the query in read_sarfasl and how strictly asnad rows are matched to accounts:
    * kol only, kol+moin, or kol+moin+taf.
    */
   int kodom=0;

public traz_4(boolean zer_or_not ,Frame owner,String title,boolean modal,int kod) 
{
	// Key hints are appended to the caller's title, so the caller passes only the report name.
	super(owner, title+"                                                Enter = \u0645\u0634\u0627\u0647\u062f\u0647 \u0632\u06cc\u0631 \u062d\u0633\u0627\u0628    /    F8 = \u0686\u0627\u067e   ", modal);
	traz_mande=1;
	zero_or_not=zer_or_not;
	kodom=kod;
	try 
	{
		// Exceptions are only printed, so a failed load still leaves a dialog that can be shown,
		// possibly half built.
		jbInit();
	
	}
	catch (Exception exception) 
	{
		exception.printStackTrace();
	}

}
private void jbInit() throws Exception
{
		getContentPane().setBackground(pub_var.tosi);
        getContentPane().setLayout(borderLayout1);

//Header font
jdbTable_kol.getTableHeader().setFont( pub_var.times_plain20 );
//Text Font
jdbTable_kol.setFont( pub_var.times_bold16 );
jdbTable_kol.setRowHeight( 35 );
//Grid
jdbTable_kol.setIntercellSpacing (new Dimension (1, 1));
jdbTable_kol.setPopupMenuEnabled( false );
jdbTable_kol.setColumnSortEnabled(true);


jdbTable_kol.setGridColor( Grid_color );
jdbTable_kol.setBorder(BorderFactory.createLineBorder(Grid_color,2));
jdbTable_kol.setForeground(hilight_Unselect_Forground);
jdbTable_kol.setBackground(hilight_Unselect_background);
jdbTable_kol.setOpaque(true);
jdbTable_kol.setEditable(false);
///////////
 Dimension scr_dim=  Toolkit.getDefaultToolkit().getScreenSize() ;
   // Integer arithmetic, e.g. a 1024-pixel screen gives 1024*80/100 = 819.
   int height = scr_dim.height*80/100;
   int width  = scr_dim.width  ;

//first data column
col_mand_bes = new TableColumn(0);
// Each of the four amount columns gets a seventh of the screen, e.g. 182 pixels on a 1280-wide
// screen.
col_mand_bes.setPreferredWidth( (width)/7 );
col_mand_bes.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");

col_mand_bed = new TableColumn(1);
col_mand_bed.setPreferredWidth( (width)/7 );
col_mand_bed.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u062f\u0647\u06a9\u0627\u0631");

col_mab_bes = new TableColumn(2);
col_mab_bes.setPreferredWidth( (width)/7 );
col_mab_bes.setHeaderValue("\u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");

col_mab_bed = new TableColumn(3);
col_mab_bed.setPreferredWidth( (width)/7 );
col_mab_bed.setHeaderValue("\u0628\u062f\u0647\u06a9\u0627\u0631");

col_hes_name = new TableColumn(4);
// The name column is a quarter plus 50, e.g. 320+50 = 370 on a 1280-wide screen. The three code
// columns are fixed at 60.
col_hes_name.setPreferredWidth( (width)/4+50 );
col_hes_name.setHeaderValue("\u0646\u0627\u0645 \u062d\u0633\u0627\u0628");

col_kol = new TableColumn(5);
col_kol.setPreferredWidth( 60 );
col_kol.setHeaderValue("\u06a9\u0644");

col_moin = new TableColumn(6);
col_moin.setPreferredWidth( 60 );
col_moin.setHeaderValue(" \u0645\u0639\u06cc\u0646 ");

col_taf = new TableColumn(7);
col_taf.setPreferredWidth( 60 );
col_taf.setHeaderValue("\u062a\u0641\u0635\u06cc\u0644\u06cc");

// Width comes from pub_var.Scr_Size, but height comes from the toolkit screen size computed above.
this.setSize(pub_var.Scr_Size.width,height );
this.setLocation(1,80);
 width  = scr_dim.width  ;

// Ordinals 0..7 follow the select list in read_sarfasl (mand_bes, mand_bed, mab_bes, mab_bed,
// name, kol, moin, taf). Changing the query's column order would put headers over the wrong data.
jdbTable_kol.setCustomColumns(new CustomColumnsDescriptor(new int [] { 0, 1,2,3,4,5,6,7},
new TableColumn []{ col_mand_bes,col_mand_bed,col_mab_bes,col_mab_bed,col_hes_name,col_kol, col_moin,col_taf}
));
      jdbTable_kol.setSmartColumnWidths(true);
	  


////////////////////
jdbTable_kol.getTableHeader().addMouseListener(new MouseAdapter()
	{		public void mouseClicked(MouseEvent e) 
			{			
				// Header clicks can sort the table, so the same column set is applied again and
				// the cursor goes back to the first row.
				jdbTable_kol.setCustomColumns(new CustomColumnsDescriptor(new int [] { 0, 1,2,3,4,5,6,7},
                                                             new TableColumn []{ col_mand_bes,col_mand_bed,col_mab_bes,col_mab_bed,col_hes_name,col_kol, col_moin,col_taf}
                                                             ));
				qds_hesab_kol.first();
			}
	} );
	////////////////////

///////////
 JLabel kol_lable=new JLabel(" ");
 // Each column gets its own component, which its renderer reuses for every cell it paints, so
 // columns never share colours or text.
 col_kol.setCellRenderer(new english_render(kol_lable));
 JLabel moin_lable=new JLabel(" ");
 col_moin.setCellRenderer(new english_render(moin_lable));
 JLabel taf_lable=new JLabel(" ");
 col_taf.setCellRenderer(new english_render(taf_lable));
 JTextField sha_lable=new JTextField(" ");
 col_hes_name.setCellRenderer(new PersianRender(sha_lable));
 JLabel bes_lable=new JLabel(" ");
 col_mab_bes.setCellRenderer(new NumberRender(bes_lable));
 JLabel bed_lable=new JLabel(" ");
 col_mab_bed.setCellRenderer(new NumberRender(bed_lable));
 JLabel man_bes_lable=new JLabel(" ");
 col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable));
 JLabel man_bed_lable=new JLabel(" ");
 col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable));
///////////
read_sarfasl();
read_mandeh_from_asnad(qds_hesab_kol);
qds_hesab_kol.first();
///////////////////////////////
jdbTable_kol.addKeyListener(new KeyAdapter()
{
public void keyPressed(KeyEvent e)
{
 int j=0;

switch (e.getKeyCode())
{
  // Enter, Insert, Delete and F3 are consumed with no action, which keeps the table's default key
  // handling from running.
  case KeyEvent.VK_ENTER:
 {
      e.consume();
break;
}
  case KeyEvent.VK_F8:
 {
      e.consume();
    // Hands over the same dataset the table shows, including the subtotal and grand-total rows
    // built in read_mandeh_from_asnad.
    new traz_4_chap(null,"\u062a\u0631\u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u06a9\u0644",true,qds_hesab_kol,1);

    break;

}
   case KeyEvent.VK_INSERT:
{
      e.consume();
    break;
}


  case KeyEvent.VK_DELETE:
 {
      e.consume();
    break;
}
  case KeyEvent.VK_F3:
    e.consume();
    break;
  case KeyEvent.VK_ESCAPE:
    exit_proc();
 			
    break;

  case KeyEvent.VK_UP:
  {
   e.consume();
   // At the first row the key is swallowed and the cursor stays put.
   if (qds_hesab_kol. getRow()==0)
  {
   e.consume();
  }
   else
  {
   qds_hesab_kol.prior();
  }
  break;
  
  }

  case KeyEvent.VK_DOWN:
  {
   e.consume();
   // At the last row (getRowCount()-1) the key is swallowed and the cursor does not move past the
   // end.
   if (qds_hesab_kol. getRow()==qds_hesab_kol.getRowCount()-1)
  {
   e.consume();
  }
   else
  {
   qds_hesab_kol.next();
  }

  break;
  }
////////////
  case KeyEvent.VK_PAGE_DOWN:
{
   e.consume();
	for (j=1;j<=line_per_page;j++)
	{
	qds_hesab_kol.next();
	}
	break;
 }
 case KeyEvent.VK_PAGE_UP:
{
   e.consume();
	for (j=1;j<=line_per_page;j++)
	{
	qds_hesab_kol.prior();
	}
	break;
 }


case KeyEvent.VK_SPACE://search
{
  e.consume();
 // Cleared first so that, if the input dialog leaves it unset, the empty check below skips the
 // search.
 pub_var.temp_str="";
  JDialog jd=new get_string(null,"\u0646\u0627\u0645",true);
/////////

				jd.setSize(300,100);
				// Centres the 300x100 input box, e.g. (1280-300)/2 = 490 on a 1280-wide screen.
				int x = (java.awt.Toolkit.getDefaultToolkit().getScreenSize().width - 300)/2;
				int y = (java.awt.Toolkit.getDefaultToolkit().getScreenSize().height - 100)/2;
				jd.setLocation(x,y);
				jd.setVisible(true);
//////////
				pub_var.temp_str=pub_var.temp_str.trim();
 if (pub_var.temp_str.trim().length()!=0)
{
int variable_tol=pub_var.temp_str.trim().length();
int name_tol=0;
int minimum=0;
// Persian yeh is compared as Arabic yeh
char yex='\u06cc',yey='\u064a';
String tmp_vector="";
String tmp_serch=pub_var.temp_str;
tmp_serch=tmp_serch.replace(yex,yey);
//////
qds_hesab_kol.first();
while (qds_hesab_kol.inBounds())
{
name_tol=qds_hesab_kol.getString("name").trim().length();
// The comparison length is the shorter of the two lengths. Searching "ab" against the name "abcd"
// compares "ab" with "ab" and matches. Against the name "a" it compares "a" with the full "ab", so
// a name shorter than the search text never matches.
if (variable_tol<name_tol)
{
minimum=variable_tol;
}
else
{
minimum=name_tol;
}
tmp_vector=pub_var.substr(qds_hesab_kol.getString("name").trim(),1,minimum);
tmp_vector=tmp_vector.replace(yex,yey);

///////////////
if (tmp_vector.compareToIgnoreCase(tmp_serch)==0)
{
	break;
}
qds_hesab_kol.next();
}
// Saved so windowActivated reselects this row. When nothing matched, the dataset is past the end
// and the row is whatever row() reports there.
rowno=qds_hesab_kol.row();
jdbTable_kol.requestFocus();
if ( qds_hesab_kol.inBounds())
	{
	// The loop stops on the first match, so the earliest row in the current sort order is
	// selected.
	jdbTable_kol.changeSelection(qds_hesab_kol.row(),0, false, true);
	}
	else
			  {
				JOptionPane.showMessageDialog(null,"Not Found(\u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a)","",JOptionPane.ERROR_MESSAGE);

			  }
}
  break;
}
  default:
{break;}
}
}
 } );
//**********************************************
tableScrollPane1.setBackground(hilight_Unselect_background);
tableScrollPane1.getViewport().add(jdbTable_kol);
tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
tableScrollPane1.setVerticalScrollBarPolicy( javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS   ) ;
tableScrollPane1.setOpaque(true);
getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
ToolTipManager.sharedInstance().setEnabled(false);
/////////
this.addWindowListener(new WindowAdapter()
{
public void windowClosing(WindowEvent e)
{
exit_proc();
}
public void windowActivated(WindowEvent e)
{
jdbTable_kol.requestFocus(true);
jdbTable_kol.changeSelection(rowno,0, false, true);
jdbTable_kol.repaint();
}

});
}
public class PersianRender implements TableCellRenderer
{
  JTextField n_lable;
public PersianRender(JTextField in_lable)
{
n_lable=in_lable;
n_lable.setOpaque(true);
n_lable.setFont(pub_var.farsi21);
 n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 n_lable.setBorder (BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
}
public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row , int column)
{
// A null value shows blanks, so the cell is painted with no stale text from the last row.
if (( val==null)||(val.toString()==null))
{
n_lable.setText("          ");
}
else
{
n_lable.setText(val.toString());

}
  if (isSelected) {
    n_lable.setForeground(hilight_Select_Forground);
    n_lable.setBackground(hilight_Select_background);
	// A side effect of painting: the selected row is stored for windowActivated. colno is set only
	// when the cell also has focus.
	rowno=row;
    if (hasFocus) {

    colno=column;
    n_lable.setForeground( hilight_Fucuse_forground );
    n_lable.setBackground( hilight_Fucuse_background);
    }
  } else {
    n_lable.setForeground( hilight_Unselect_Forground );
    n_lable.setBackground( hilight_Unselect_background );
  }
      return  n_lable;
    }
  }
/////****************************
public class english_render implements TableCellRenderer
{
JLabel e_lable;

public english_render(JLabel en_lable)
{
e_lable=en_lable;
e_lable.setOpaque(true);
e_lable.setFont(pub_var.adad25);
 e_lable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
}
public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row , int column)
{
if (( val==null)||(val.toString()==null))
{
e_lable.setText("              ");
}
else
{
e_lable.setText(val.toString());

}
  if (isSelected) {
    e_lable.setForeground(hilight_Select_Forground);
    e_lable.setBackground(hilight_Select_background);
	rowno=row;
    if (hasFocus) {
    colno=column;
    e_lable.setForeground( hilight_Fucuse_forground );
    e_lable.setBackground( hilight_Fucuse_background);
    }
  } else {
    e_lable.setForeground( hilight_Unselect_Forground );
    e_lable.setBackground( hilight_Unselect_background );
  }
      return  e_lable;
    }
  }
/////****************************

public class NumberRender implements TableCellRenderer
{

JLabel d_lable;
public NumberRender(JLabel in_lable)
{
d_lable=in_lable;
d_lable.setOpaque(true);
d_lable.setFont(pub_var.nazanin.deriveFont(20.0f));
 d_lable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
}
public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row , int column)
{
if (( val==null)||(val.toString()==null))
{
d_lable.setText("          ");
}
else
{
d_lable.setText(val.toString());

}

 // Blank text, including the null case above, is left unformatted. Any other text is parsed as a
 // double and regrouped, e.g. "1234567" becomes "1,234,567" in a locale that uses commas.
 if (d_lable.getText().toString().trim().length()!=0)
 {
 	 d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
 }

  if (isSelected) {
    d_lable.setForeground(hilight_Select_Forground);
    d_lable.setBackground(hilight_Select_background);
	rowno=row;
    if (hasFocus) {
    colno=column;
    d_lable.setForeground( hilight_Fucuse_forground );
    d_lable.setBackground( hilight_Fucuse_background);
    }
  } else {
    d_lable.setForeground( hilight_Unselect_Forground );
    d_lable.setBackground( hilight_Unselect_background );
  }
      return  d_lable;
    }
  }

/**
 * Closes the dataset before disposing. Escape and the window's close button both come here.
 */
public void exit_proc()
{
	qds_hesab_kol.close();
	dispose();
	System.gc();
}

/**
 * Level 1 selects rows with moin=0 and taf=0, level 2 rows with moin set and taf=0, and level 3
 * rows with all three codes set. Each is ordered by its codes.
 */
void read_sarfasl()
{
	switch (kodom)  //1 => kolha - 2 => moinha - 3 => tafsili's
	{

	case 1:
		//  ********************************* khoandan mande sarfasl :
		pub_var.query(qds_hesab_kol,"select mand_bes, mand_bed ,mab_bes, mab_bed, name ,kol,moin,taf from hesab where kol<>0 and moin=0 and taf=0 order by kol");
		break;

	case 2:
		pub_var.query(qds_hesab_kol,"select mand_bes, mand_bed ,mab_bes, mab_bed, name ,kol,moin,taf from hesab where kol<>0 and moin<>0 and taf=0 order by kol,moin");
		break;

	case 3:
		pub_var.query(qds_hesab_kol,"select mand_bes, mand_bed ,mab_bes, mab_bed, name ,kol,moin,taf from hesab where kol<>0 and moin<>0 and taf<>0 order by kol,moin,taf");
		break;

	}
	// Opens the dataset and marks kol as a row-id column before handing it to the table.
	qds_hesab_kol.open();
	qds_hesab_kol.setRowId("kol",true);
        jdbTable_kol.setDataSet(qds_hesab_kol);
}
/**
 * Adds the asnad amounts into qds, derives the mand columns, and appends total rows. Row order and
 * content of qds change, and the table bound to it follows them.
 */
void read_mandeh_from_asnad(QueryDataSet qds)
{

    JDialog pw;
    pw = new please_wait(null,"\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",false);
    pw.setVisible(true);
    // Paints the wait box at once, because the work below runs on this thread without returning to
    // the event loop.
    pw.update(pw.getGraphics());
    try
    {
String temp="";
String cmd="";
BigDecimal m_bes=new BigDecimal(0),m_bed=new BigDecimal(0),t_bes=new BigDecimal(0),t_bed=new BigDecimal(0) ;
BigDecimal temp_2,temp_3 ;
temp_2=new BigDecimal(0) ;
temp_3=new BigDecimal(0) ;
// Inclusive range on tarykh between pub_var.rcvdd and pub_var.wrtdd. Quotes inside them are
// doubled by quote_literal.
String condi= " where tarykh>='"+quote_literal(pub_var.rcvdd)+"' AND tarykh<='"+quote_literal(pub_var.wrtdd)+"'";
//***********************
pw.setTitle("\u062e\u0648\u0627\u0646\u062f\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
pw.update(pw.getGraphics());
 // With no accounts, no asnad are read and no total row is added. The zero filter below still
 // runs.
 if (qds.rowCount()>=1)
   {

//*********************************** khoandan hameye asnadha
queryDataSet_temp.close();
pub_var.query(queryDataSet_temp,"select mab_bes ,mab_bed ,hesabno from asnad "+condi) ;
queryDataSet_temp.open();

int k=0;
int m=0;
int t=0;
queryDataSet_temp.first();
while (queryDataSet_temp.inBounds())
{
	// kol, moin and taf codes are taken from fixed four-character slices of hesabno starting at
	// positions 1, 6 and 11.
	k=Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"),1,4).trim()).intValue();
	m=Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"),6,4).trim()).intValue();
	t=Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"),11,4).trim()).intValue();

	// Every asnad row rescans all accounts, so the cost is the number of asnad rows times the
	// number of accounts.
	qds.first();

	while (qds.inBounds())
	{
		switch (kodom)  //1 => kolha - 2 => moinha - 3 => tafsili's
		{
		case 1:
			if (qds.getInt("kol")==k)
			{
				// The amount is added onto the value already loaded from hesab, so the stored mab
				// columns act as an opening figure.
				qds.setBigDecimal("mab_bes",qds.getBigDecimal("mab_bes").add(queryDataSet_temp.getBigDecimal("mab_bes")));
				qds.setBigDecimal("mab_bed",qds.getBigDecimal("mab_bed").add(queryDataSet_temp.getBigDecimal("mab_bed")));
			}
			break;

		case 2:
			if ((qds.getInt("kol")==k)&&(qds.getInt("moin")==m))
			{
				qds.setBigDecimal("mab_bes",qds.getBigDecimal("mab_bes").add(queryDataSet_temp.getBigDecimal("mab_bes")));
				qds.setBigDecimal("mab_bed",qds.getBigDecimal("mab_bed").add(queryDataSet_temp.getBigDecimal("mab_bed")));
			}
			break;

		case 3:
			if ((qds.getInt("kol")==k)&&(qds.getInt("moin")==m)&&(qds.getInt("taf")==t))
			{
				qds.setBigDecimal("mab_bes",qds.getBigDecimal("mab_bes").add(queryDataSet_temp.getBigDecimal("mab_bes")));
				qds.setBigDecimal("mab_bed",qds.getBigDecimal("mab_bed").add(queryDataSet_temp.getBigDecimal("mab_bed")));
			}
			break;
		}
		qds.next();
	}
	queryDataSet_temp.next();
}
		 queryDataSet_temp.close();
//********************************** محاسبه مانده
		pw.setTitle("\u0645\u062d\u0627\u0633\u0628\u0647 \u0645\u0627\u0646\u062f\u0647");
		pw.update(pw.getGraphics());
qds.first();
while (qds.inBounds())
{
	// Only the difference is kept, on the larger side. With mab_bes 500 and mab_bed 200,
	// mand_bes=300 and mand_bed=0. Equal sums take the else branch and give 0 on both sides.
	if (qds.getBigDecimal("mab_bes").doubleValue() > qds.getBigDecimal("mab_bed").doubleValue())
	{
		qds.setBigDecimal("mand_bes", qds.getBigDecimal("mab_bes").add(qds.getBigDecimal("mab_bed").negate()));
		qds.setBigDecimal("mand_bed", new BigDecimal(0));
	}
	else
	{
		qds.setBigDecimal("mand_bes", new BigDecimal(0));
		qds.setBigDecimal("mand_bed", qds.getBigDecimal("mab_bed").add(qds.getBigDecimal("mab_bes").negate()));
	}

	// The grand totals are summed here, before the grouping step, so subtotal rows are never
	// counted into them.
	t_bes = t_bes.add(qds.getBigDecimal("mab_bes"));
	t_bed = t_bed.add(qds.getBigDecimal("mab_bed"));

	m_bes = m_bes.add(qds.getBigDecimal("mand_bes"));
	m_bed = m_bed.add(qds.getBigDecimal("mand_bed"));

	qds.next();
}

// Orders by kol, moin, taf so that rows with the same kol are adjacent for the grouping loop
// below.
qds.setSort(new SortDescriptor("", new String [] { "kol" ,"moin","taf"}, new boolean [] { false,false,false}, null, 0));

////////////////// group result
if ((kodom==2) || ( kodom==3))
{
	QueryDataSet tmp=new QueryDataSet();
	// Uses the same select list with kol=-1 to get a dataset with matching columns. The grouped
	// rows are built in it.
	pub_var.query(tmp,"select mand_bes, mand_bed ,mab_bes, mab_bed, name ,kol,moin,taf from hesab where kol=-1") ;
	tmp.open(); 
	tmp.setRowId("kol",true);

	qds.first();
	int kk=qds.getInt("kol");
	int mm=qds.getInt("moin");
	int tt=qds.getInt("taf");
	BigDecimal bes_mab=BigDecimal.ZERO;
	BigDecimal bed_mab=BigDecimal.ZERO;
	BigDecimal bes_mand=BigDecimal.ZERO;
	BigDecimal bed_mand=BigDecimal.ZERO;
	
	while (qds.inBounds())
	{
		kk=qds.getInt("kol");
		mm=qds.getInt("moin");
		tt=qds.getInt("taf");
				

		// Copies every consecutive row with kol equal to kk while summing its four amounts. The
		// loop ends at the first different kol or at the end.
		while(qds.inBounds() && qds.getInt("kol")==kk)
		{
			 
			bes_mab=bes_mab.add(qds.getBigDecimal("mab_bes"));
			bed_mab=bed_mab.add(qds.getBigDecimal("mab_bed"));
			
			bes_mand=bes_mand.add(qds.getBigDecimal("mand_bes"));
			bed_mand=bed_mand.add(qds.getBigDecimal("mand_bed"));
			
			//now insert in other querydataset
			tmp.insertRow(false);
			
			tmp.setInt("kol", qds.getInt("kol"));
			tmp.setInt("moin", qds.getInt("moin"));
			tmp.setInt("taf", qds.getInt("taf"));
			tmp.setString("name", qds.getString("name"));
			tmp.setBigDecimal("mand_bes", qds.getBigDecimal("mand_bes"));
			tmp.setBigDecimal("mand_bed", qds.getBigDecimal("mand_bed"));
			tmp.setBigDecimal("mab_bes", qds.getBigDecimal("mab_bes"));
			tmp.setBigDecimal("mab_bed", qds.getBigDecimal("mab_bed"));
			
			
			qds.next();
		}		
		
		// subtotal row for this kol
		tmp.insertRow(true);
		tmp.setString("name", "\u062c\u0645\u0639");
		tmp.setInt("kol", kk);
		tmp.setInt("moin",0);
		tmp.setInt("taf",0);
		tmp.setBigDecimal("mab_bes", bes_mab);
		tmp.setBigDecimal("mab_bed", bed_mab);
		tmp.setBigDecimal("mand_bes", bes_mand);
		tmp.setBigDecimal("mand_bed",bed_mand);
		
		// Reset so each subtotal covers only its own kol group.
		bes_mab=BigDecimal.ZERO;
		bed_mab=BigDecimal.ZERO;
		bes_mand=BigDecimal.ZERO;
		bed_mand=BigDecimal.ZERO;
		
	}
	
	// qds stays the dataset bound to the table, so its rows are replaced in place rather than
	// swapping in tmp.
	qds.deleteAllRows();
	tmp.first();
	while(tmp.inBounds())
	{
		qds.insertRow(false);
		
		qds.setInt("kol", tmp.getInt("kol"));
		qds.setInt("moin", tmp.getInt("moin"));
		qds.setInt("taf", tmp.getInt("taf"));
		qds.setString("name", tmp.getString("name"));
		qds.setBigDecimal("mand_bes", tmp.getBigDecimal("mand_bes"));
		qds.setBigDecimal("mand_bed", tmp.getBigDecimal("mand_bed"));
		qds.setBigDecimal("mab_bes", tmp.getBigDecimal("mab_bes"));
		qds.setBigDecimal("mab_bed", tmp.getBigDecimal("mab_bed"));
		
		tmp.next();
	}
	
}
//////////////////////////////// end group result


qds.last();
qds.insertRow(false);
qds.setBigDecimal("mand_bes", m_bes);
qds.setBigDecimal("mand_bed", m_bed);
qds.setBigDecimal("mab_bes", t_bes);
qds.setBigDecimal("mab_bed", t_bed);
qds.setInt("kol",0);
qds.setInt("moin",0);
qds.setInt("taf",0);
qds.setString("name","\u25a0                                                 ");

   }

// deleteRow leaves the cursor on the following row, so next() is called only when a row is kept.
// This can also remove subtotal and grand-total rows whose mand sums are both zero.
if (zero_or_not)
{
	qds.first();
	while (qds.inBounds())
	{
		if (qds.getBigDecimal("mand_bes").floatValue() ==0 && qds.getBigDecimal("mand_bed").floatValue() ==0)
		{
			qds.deleteRow();
		}
		else
		{
			qds.next();
		}
	}
}

if (zero_or_not)
{
	qds.first();
	while (qds.inBounds())
	{
	if  (qds.getBigDecimal("mand_bes").floatValue() ==0 && qds.getBigDecimal("mand_bed").floatValue() ==0)
	{
		qds.deleteRow();
	}
	else
	{
	   qds.next();
	}
	}
}
// Final sort on the three codes, with the direction flags set opposite to the earlier sort.
qds.setSort(new SortDescriptor("", new String [] { "kol","moin","taf"}, new boolean [] { true,true,true}, null, 0));
    }
    finally
    {
// The wait box is hidden and disposed even when reading or computing throws.
pw.setVisible(false);
pw.dispose();
    }

}
  /**
   * One-based start and length, e.g. substr("abcdef",2,3) returns "bcd". The input must hold at
   * least beg+tol-1 characters.
   */
  static String substr(String in,int beg,int tol)
	 {
	  return in.substring(beg-1,beg+tol-1);
	 }
  private static String quote_literal(Object value)
	 {
	  // Doubles single quotes so the value can sit inside a SQL string literal, e.g. O'Neil
	  // becomes O''Neil.
	  return String.valueOf(value).replace("'", "''");
	 }
}
