/*
 * Builds a dialog that edits the first row of the parameters table: read_data loads that row into
 * text fields, check boxes and combo boxes while the dialog is being built, and exit_proc either
 * writes the controls back or just closes. Saving reopens the same query on qds_para, stores each
 * control in its column, copies the stored values into static fields of pub_var, then calls
 * saveChanges. Blank text is shown as a single space and stored as four spaces. Changing the
 * multy_anbar or tolid_sanaty flag ends the whole program right after the save.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.please_wait;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

public class get_para extends JDialog
{
    boolean sw=false;
    /**
     * Set once in the constructor to this dialog, so exit_proc can hide and dispose it from both
     * the save path and the catch block.
     */
    JDialog inee;
    /**
     * multy_anbar as read_data found it; after a save, exit_proc compares it with the value just
     * stored to decide whether the program must stop.
     */
    boolean last_multy_anbar;
    /**
     * tolid_sanaty as read_data found it; it is used for the same restart check in exit_proc as
     * last_multy_anbar.
     */
    boolean last_tolid_sanaty;
    JLabel jLabel_file_eplorer=new JLabel();
    /**
     * txt_file_explorer and txt_cond_daftar are the only text fields that read_data does not pad
     * back to a space, and exit_proc stores them as typed, without stripping leading spaces.
     */
    JTextField txt_file_explorer=new JTextField(" ");
    JTextField txt_cond_daftar=new JTextField(" ");
    JLabel jLabel1=new JLabel();
    /**
     * Each text field starts as a single space so that the setCaretPosition(1) calls in jbInit and
     * in the focus chain have a position to move to; Swing throws IllegalArgumentException for a
     * caret position past the end of the text.
     */
    JTextField txt_dar_cod=new JTextField(" ");
    JLabel jLabel2=new JLabel();
    JTextField txt_par_cod=new JTextField(" ");
    JLabel jLabel3=new JLabel();
    JTextField txt_kala_cod=new JTextField(" ");
    JLabel jLabel4=new JLabel();
    JTextField txt_nazd_cod=new JTextField(" ");
    JLabel jLabel5=new JLabel();
    JTextField txt_bank_cod=new JTextField(" ");
    JLabel jLabel6=new JLabel();
    JTextField txt_bar_cod=new JTextField(" ");
    JLabel jLabel7=new JLabel();
    JTextField txt_sandogh_cod=new JTextField(" ");
    JLabel jLabel8=new JLabel();
    JTextField txt_vaseteh_cod=new JTextField(" ");
    JLabel jLabel9=new JLabel();
    /**
     * Three items; the noe_fi column holds the selected index, 0 to 2, and read_data selects it
     * back by that index.
     */
    JComboBox combo_noe=new JComboBox();
    JLabel jLabel10=new JLabel();
    JTextField txt_avarez_cod=new JTextField(" ");
    JLabel jLabel11=new JLabel();
    JTextField txt_darsad_avarez=new JTextField(" ");
    JLabel jLabel12=new JLabel();
    JTextField txt_darsad_sod=new JTextField(" ");
    JCheckBox check_box_sodor=new JCheckBox();
    JCheckBox check_box_anba=new JCheckBox();
    JCheckBox check_box_tolid=new JCheckBox();
    JCheckBox check_box_sana=new JCheckBox();
    JLabel jLabel13=new JLabel();
    /**
     * Seven items; the format_forosh column holds the selected index, 0 to 6, and exit_proc also
     * copies it to pub_var.format_forosh.
     */
    JComboBox combo_fi=new JComboBox();
    JLabel jLabel14=new JLabel();
    JTextField txt_vared_cod=new JTextField(" ");
    JLabel jLabel_2_last=new JLabel();
    JTextField txt_vared_cod_2_last=new JTextField(" ");
    JLabel jLabel_x_last=new JLabel();
    JTextField txt_vared_cod_x_last=new JTextField(" ");
    JLabel jLabel_y_last=new JLabel();
    JTextField txt_vared_cod_y_last=new JTextField(" ");
        JLabel jLabel15=new JLabel();
    JTextField txt_hazine_hogog=new JTextField(" ");
        JLabel jLabel16=new JLabel();
    JTextField txt_foroshande=new JTextField(" ");
    JLabel jLabel17=new JLabel();
    JTextField txt_goshayesh=new JTextField(" ");
    JLabel jLabel18=new JLabel();
    JTextField txt_kharidar=new JTextField(" ");
        JLabel jLabel19=new JLabel();
    JTextField txt_aval_dore=new JTextField(" ");
    JLabel jLabel20=new JLabel();
    JTextField txt_kol_ha=new JTextField(" ");
    JLabel jLabel21=new JLabel();
    JTextField txt_prevent_hes=new JTextField(" ");
	JLabel jLabel22=new JLabel();
    JTextField txt_forosh_no=new JTextField(" ");
	JLabel jLabel23=new JLabel();
    JTextField txt_proforma=new JTextField(" ");
    	JLabel jLabel24=new JLabel();
    JTextField txt_commer=new JTextField(" ");
    JLabel jLabel25=new JLabel();
    JTextField txt_show_ine_kolha=new JTextField(" ");
    JLabel jLabe26=new JLabel();
    /**
     * combo_priner, combo_tarkhis and combo_tarykh each have two items, so their stored columns
     * must hold 0 or 1 for read_data to select them.
     */
    JComboBox combo_priner=new JComboBox();
    JLabel jLabe27=new JLabel();
    JComboBox combo_tarkhis=new JComboBox();
    JLabel jLabe28=new JLabel();
    JComboBox combo_tarykh=new JComboBox();
    JLabel jLabe29=new JLabel();
    /**
     * Stored in baravat_par_chk_no; exit_proc also copies the index to
     * pub_var.test_of_pardakht_cheq_no.
     */
    JComboBox combo_chek_no=new JComboBox();

    JLabel jLabe30=new JLabel();
    /**
     * Holds the same two texts as combo_chek_no but in the opposite order, so index 0 shows a
     * different text here than there; the index is stored in mazrae.
     */
    JComboBox combo_chek_no_maz=new JComboBox();


    /**
     * butt_sabt calls exit_proc(0), which saves and closes; butt_enseraf and the window close
     * button call exit_proc(1), which only closes.
     */
    JButton butt_enseraf=new JButton("انصراف = Esc");
    JButton butt_sabt=new JButton("ثبت = F2");
    /**
     * One dataset shared by read_data and exit_proc; each of them runs the same query on it and
     * closes it again before returning, so it stays closed while the dialog is simply on screen.
     */
    QueryDataSet qds_para=new QueryDataSet();
    int item_no=1;
    /**
     * Builds the controls, loads the stored row and sizes the window. An exception from jbInit,
     * including a failed query inside read_data, is only printed: the dialog is still created, any
     * field not yet filled keeps its single space, and the final focus request in jbInit is
     * skipped.
     */
    public get_para(java.awt.Frame frame,String title,boolean modal) {

        // The modal flag is passed through; when it is true, setVisible(true) on this dialog
        // blocks its caller until exit_proc hides it.
        super(frame,title,modal);
        inee=this;
        try {
            // Swing runs window listeners before the default close operation, so a click on the
            // title bar close button first calls exit_proc(1) through the listener added in
            // jbInit, and then disposes.
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            // pack sizes the window from the layout after every component has been placed and the
            // stored row loaded.
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Styles every control, places it at a fixed pixel position, wires the keyboard focus chain
     * and the buttons, then calls read_data. read_data must come after the combo boxes are filled,
     * because it selects their items by index; it also replaces the defaults set here.
     */
    private void jbInit() throws Exception
    {
        getContentPane().setBackground(pub_var.tosi.darker().darker());
        jLabel1.setText(" کد اسناد دریافتنی");
        jLabel1.setForeground(Color.white);
        jLabel1.setFont(pub_var.times_plain20);
        jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_dar_cod.setFont(pub_var.adad23);
        // With the initial text of one space, 1 is the end of the text, just past that space.
        txt_dar_cod.setCaretPosition(1);
        txt_dar_cod.setBackground(pub_var.tosi);
        jLabel2.setText(" اسناد پرداختنی ");
        jLabel2.setForeground(Color.white);
        jLabel2.setFont(pub_var.times_plain20);
        jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_par_cod.setBackground(pub_var.tosi);
        txt_par_cod.setFont(pub_var.adad23);
        txt_par_cod.setCaretPosition(1);
        jLabel3.setText(" کد کل کالای داخلی");
        jLabel3.setForeground(Color.white);
        jLabel3.setFont(pub_var.times_plain20);
        jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_kala_cod.setBackground(pub_var.tosi);
        txt_kala_cod.setFont(pub_var.adad23);
        txt_kala_cod.setCaretPosition(1);
        jLabel14.setText(" گشایش سال جاری");
        jLabel14.setForeground(Color.white);
        jLabel14.setFont(pub_var.times_plain20);
        jLabel14.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_vared_cod.setBackground(pub_var.tosi);
        txt_vared_cod.setFont(pub_var.adad23);
        txt_vared_cod.setCaretPosition(1);
		        // These three label and field pairs belong to kala_varedat_2_last,
		        // kala_varedat_x_last and kala_varedat_y_last; the layout puts them low in the
		        // left column, not next to txt_vared_cod.
		        jLabel_2_last.setText("گشایش دو سال قبل");
        jLabel_2_last.setForeground(Color.white);
        jLabel_2_last.setFont(pub_var.times_plain20);
        jLabel_2_last.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_vared_cod_2_last.setBackground(pub_var.tosi);
        txt_vared_cod_2_last.setFont(pub_var.adad23);
        txt_vared_cod_2_last.setCaretPosition(1);
		        jLabel_x_last.setText("گشایش سه سال قبل");
        jLabel_x_last.setForeground(Color.white);
        jLabel_x_last.setFont(pub_var.times_plain20);
        jLabel_x_last.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_vared_cod_x_last.setBackground(pub_var.tosi);
        txt_vared_cod_x_last.setFont(pub_var.adad23);
        txt_vared_cod_x_last.setCaretPosition(1);
				        jLabel_y_last.setText("گشایش چهار سال قبل");
        jLabel_y_last.setForeground(Color.white);
        jLabel_y_last.setFont(pub_var.times_plain20);
        jLabel_y_last.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_vared_cod_y_last.setBackground(pub_var.tosi);
        txt_vared_cod_y_last.setFont(pub_var.adad23);
        txt_vared_cod_y_last.setCaretPosition(1);
        			
		// Only the label is styled here; its field txt_file_explorer is styled further down, with
		// a caret at 0.
		jLabel_file_eplorer.setText("مسیر اسکن");
        jLabel_file_eplorer.setForeground(Color.white);
        jLabel_file_eplorer.setFont(pub_var.times_plain20);
        jLabel_file_eplorer.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        
        jLabel15.setText("کد درامد سال قبل");
        jLabel15.setForeground(Color.white);
        jLabel15.setFont(pub_var.times_plain20);
        jLabel15.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_hazine_hogog.setBackground(pub_var.tosi);
        txt_hazine_hogog.setFont(pub_var.adad23);
        txt_hazine_hogog.setCaretPosition(1);
        jLabel16.setText("کد درامد سال جاری");
        jLabel16.setForeground(Color.white);
        jLabel16.setFont(pub_var.times_plain20);
        jLabel16.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_foroshande.setBackground(pub_var.tosi);
        txt_foroshande.setFont(pub_var.adad23);
        txt_foroshande.setCaretPosition(1);
    	   jLabel17.setText(" ارزش افزوده قدیم");
        jLabel17.setForeground(Color.white);
        jLabel17.setFont(pub_var.times_plain20);
        jLabel17.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_goshayesh.setBackground(pub_var.tosi);
        txt_goshayesh.setFont(pub_var.adad23);
        txt_goshayesh.setCaretPosition(1);
        // jLabel4 uses pub_var.times_bold16 where the neighbouring labels use
        // pub_var.times_plain20.
        jLabel4.setText(" معین چکهای نزد بانک");
        jLabel4.setForeground(Color.white);
        jLabel4.setFont(pub_var.times_bold16);
        jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_nazd_cod.setBackground(pub_var.tosi);
        txt_nazd_cod.setFont(pub_var.adad23);
        txt_nazd_cod.setCaretPosition(1);
        jLabel5.setText(" معین جاری بانکها");
        jLabel5.setForeground(Color.white);
        jLabel5.setFont(pub_var.times_plain20);
        jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_bank_cod.setBackground(pub_var.tosi);
        txt_bank_cod.setFont(pub_var.adad23);
        txt_bank_cod.setCaretPosition(1);

        jLabel6.setText(" کد چکهای برگشتی");
        jLabel6.setForeground(Color.white);
        jLabel6.setFont(pub_var.times_plain20);
        jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_bar_cod.setBackground(pub_var.tosi);
        txt_bar_cod.setFont(pub_var.adad23);
        txt_bar_cod.setCaretPosition(1);

        jLabel7.setText(" صندوق تنخواه");
        jLabel7.setForeground(Color.white);
        jLabel7.setFont(pub_var.times_plain20);
        jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sandogh_cod.setBackground(pub_var.tosi);
        txt_sandogh_cod.setFont(pub_var.adad23);
        txt_sandogh_cod.setCaretPosition(1);

        jLabel8.setText(" کد واسطه فروش");
        jLabel8.setForeground(Color.white);
        jLabel8.setFont(pub_var.times_plain20);
        jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_vaseteh_cod.setBackground(pub_var.tosi);
        txt_vaseteh_cod.setFont(pub_var.adad23);
        txt_vaseteh_cod.setCaretPosition(1);

        jLabel9.setText(" \u0641\u06cc \u062e\u0631\u06cc\u062f \u0628\u0631\u0627\u0633\u0627\u0633");
        jLabel9.setForeground(Color.white);
        jLabel9.setFont(pub_var.times_plain20);
        jLabel9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        // Items are inserted at explicit indices, so those indices define what each stored noe_fi
        // value means; index 2 is only the default until read_data selects the stored one.
        combo_noe.insertItemAt("\u0645\u06cc\u0627\u0646\u06af\u06cc\u0646", 0);
        combo_noe.insertItemAt("\u0627\u062e\u0631\u06cc\u0646 \u0641\u06cc", 1);
        combo_noe.insertItemAt("\u0628\u062f\u0648\u0646 \u062a\u063a\u06cc\u06cc\u0631",2);
	    combo_noe.setSelectedIndex(2);
        combo_noe.setBackground(pub_var.tosi);
        combo_noe.setFont(pub_var.times_bold16);
        combo_noe.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        combo_noe.setComponentOrientation(ComponentOrientation.UNKNOWN);


        jLabel10.setText(" ارزش افزوده جدید");
        jLabel10.setForeground(Color.white);
        jLabel10.setFont(pub_var.times_plain20);
        jLabel10.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_avarez_cod.setBackground(pub_var.tosi);
        txt_avarez_cod.setFont(pub_var.adad23);
        txt_avarez_cod.setCaretPosition(1);

        jLabel11.setText(" % ارزش افزوده");
        jLabel11.setForeground(Color.white);
        jLabel11.setFont(pub_var.times_plain20);
        jLabel11.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_darsad_avarez.setBackground(pub_var.tosi);
        txt_darsad_avarez.setFont(pub_var.adad23);
        txt_darsad_avarez.setCaretPosition(1);

        jLabel12.setText(" %سود فروش");
        jLabel12.setForeground(Color.white);
        jLabel12.setFont(pub_var.times_plain20);
        jLabel12.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_darsad_sod.setBackground(pub_var.tosi);
        txt_darsad_sod.setFont(pub_var.adad23);
        txt_darsad_sod.setCaretPosition(1);

        // Each check box gets an unticked image and a ticked image from pub_var.source_path; the
        // selected icon is drawn while isSelected is true, which is what exit_proc stores.
        check_box_sodor.setText("صدور سند خودکار فاکتورها فعال باشد ؟            بلی ");
        check_box_sodor.setFont(pub_var.times_plain20);
        check_box_sodor.setBackground(Color.white);
        check_box_sodor.setBorderPainted(true);
        check_box_sodor.setMargin(new Insets(1, 1, 1, 1));
        // ImageIcon loads from a file path; a missing file gives an empty icon rather than an
        // exception, so the box would then show no mark.
        check_box_sodor.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png"));
        check_box_sodor.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png"));

        check_box_anba.setText("کالاهای شما در انبارهای مختلف قرار دارند ؟      بلی ");
        check_box_anba.setFont(pub_var.times_plain20);
        check_box_anba.setBackground(Color.white);
        check_box_anba.setBorderPainted(true);
        check_box_anba.setMargin(new Insets(1, 1, 1, 1));
        check_box_anba.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png"));
        check_box_anba.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png"));

        check_box_tolid.setText("از نرم افزار جهت تولید صنعتی استفاده مینمائید ؟   بلی");
        check_box_tolid.setFont(pub_var.times_plain20);
        check_box_tolid.setBackground(Color.white);
        check_box_tolid.setBorderPainted(true);
        check_box_tolid.setMargin(new Insets(1, 1, 1, 1));
        check_box_tolid.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png"));
        check_box_tolid.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png"));

        check_box_sana.setText("شرح سند معادل فاکتور فروش خلاصه باشد ؟        بلی");
        check_box_sana.setFont(pub_var.times_plain20);
        check_box_sana.setBackground(Color.white);
        check_box_sana.setBorderPainted(true);
        check_box_sana.setMargin(new Insets(1, 1, 1, 1));
        check_box_sana.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png"));
        check_box_sana.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png"));

        jLabel13.setText(" \u0641\u06cc \u0641\u0631\u0648\u0634 \u0628\u0647 \u0634\u06a9\u0644");
        jLabel13.setForeground(Color.white);
        jLabel13.setFont(pub_var.times_plain20);
        jLabel13.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        // Seven items at indices 0 to 6; format_forosh stores the chosen index and index 2 is the
        // default until read_data runs.
        combo_fi.insertItemAt("2 رقم اعشار", 0);
        combo_fi.insertItemAt("1 رقم اعشار", 1);
        combo_fi.insertItemAt("بدون اعشار",2);
        combo_fi.insertItemAt("گرد به یک صفر",3);
        combo_fi.insertItemAt("گرد به دو صفر",4);
        combo_fi.insertItemAt("گرد به سه صفر",5);
        combo_fi.insertItemAt("گرد به چهار صفر",6);
	    combo_fi.setSelectedIndex(2);
        combo_fi.setBackground(pub_var.tosi);
        combo_fi.setFont(pub_var.times_bold16);
        combo_fi.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        combo_fi.setComponentOrientation(ComponentOrientation.UNKNOWN);




        butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
        butt_enseraf.setFont(pub_var.times_plain20);
        butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());

        butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
        butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_sabt.setFont(pub_var.times_plain20);

            jLabel18.setText(" گشایش سال قبل");
        jLabel18.setForeground(Color.white);
        jLabel18.setFont(pub_var.times_plain20);
        jLabel18.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_kharidar.setBackground(pub_var.tosi);
        
	    txt_kharidar.setFont(pub_var.adad23);
        txt_kharidar.setCaretPosition(1);

 jLabel19.setText(" موجودی ریالی اول دوره");
        jLabel19.setForeground(Color.white);
        jLabel19.setFont(pub_var.times_plain20);
        jLabel19.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_aval_dore.setBackground(pub_var.tosi);
        
	    txt_aval_dore.setFont(pub_var.adad23);
        txt_aval_dore.setCaretPosition(1);

 jLabel20.setText(" کد کل بدهکاران");
        jLabel20.setForeground(Color.white);
        jLabel20.setFont(pub_var.times_plain20);
        jLabel20.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_kol_ha.setBackground(pub_var.tosi);
        
	    txt_kol_ha.setFont(pub_var.adad23);
        // Caret at the end of the text, which for the starting single space is the same position 1
        // used for the other fields.
        txt_kol_ha.setCaretPosition(txt_kol_ha.getText().length());

 jLabel21.setText(" کد کل مزرعه ها");
        jLabel21.setForeground(Color.white);
        jLabel21.setFont(pub_var.times_plain20);
        jLabel21.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_prevent_hes.setBackground(pub_var.tosi);
        
	    txt_prevent_hes.setFont(pub_var.adad23);
        txt_prevent_hes.setCaretPosition(txt_prevent_hes.getText().length());

 jLabel22.setText("فاکتور فروش ها قفل شوند تا شماره");
        jLabel22.setForeground(Color.white);
        jLabel22.setFont(pub_var.times_plain20);
        jLabel22.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_forosh_no.setBackground(pub_var.tosi);
        
	    txt_forosh_no.setFont(pub_var.adad23);
        txt_forosh_no.setCaretPosition(txt_forosh_no.getText().length());


        // txt_proforma heads the left column and loads and stores the proforma column; exit_proc
        // cuts that value to four characters for pub_var.proforma.
        jLabel23.setText("هزینه حمل کنندگان");
        jLabel23.setForeground(Color.white);
        jLabel23.setFont(pub_var.times_plain20);
        jLabel23.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_proforma.setFont(pub_var.adad23);
        txt_proforma.setCaretPosition(1);
        txt_proforma.setBackground(pub_var.tosi);


        jLabel24.setText("کد کل Commer");
        jLabel24.setForeground(Color.white);
        jLabel24.setFont(pub_var.times_plain20);
        jLabel24.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_commer.setFont(pub_var.adad23);
        txt_commer.setCaretPosition(1);
        txt_commer.setBackground(pub_var.tosi);

        jLabel25.setText(" کل های نمایشی ملک");
        jLabel25.setForeground(Color.white);
        jLabel25.setFont(pub_var.times_plain20);
        jLabel25.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_show_ine_kolha.setBackground(pub_var.tosi);
        
	    txt_show_ine_kolha.setFont(pub_var.adad23);
        txt_show_ine_kolha.setCaretPosition(txt_show_ine_kolha.getText().length());


		        jLabe26.setText(" نوع چاپگر");
        jLabe26.setForeground(Color.white);
        jLabe26.setFont(pub_var.times_plain20);
        jLabe26.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        // Index 0 is the default; noe_printer stores the index and exit_proc copies it to
        // pub_var.noe_printer.
        combo_priner.insertItemAt("معمولی A4", 0);
        combo_priner.insertItemAt("\u0646\u0648\u0627\u0631\u06cc", 1);
	    combo_priner.setSelectedIndex(0);
        combo_priner.setBackground(pub_var.tosi);
        combo_priner.setFont(pub_var.times_bold16);
        combo_priner.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        combo_priner.setComponentOrientation(ComponentOrientation.UNKNOWN);



		        jLabe27.setText(" تاریخ ترخیصکار");
        jLabe27.setForeground(Color.white);
        jLabe27.setFont(pub_var.times_plain20);
        jLabe27.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        combo_tarkhis.insertItemAt("اولین پرداخت", 0);
        combo_tarkhis.insertItemAt("راس پرداخت", 1);
	    combo_tarkhis.setSelectedIndex(0);
        combo_tarkhis.setBackground(pub_var.tosi);
        combo_tarkhis.setFont(pub_var.times_bold16);
        combo_tarkhis.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        combo_tarkhis.setComponentOrientation(ComponentOrientation.UNKNOWN);

		        // The selected index is stored in noe_tarykh; exit_proc sets pub_var.persian to
		        // true only when it is 0.
		        jLabe28.setText(" نوع تاریخ");
        jLabe28.setForeground(Color.white);
        jLabe28.setFont(pub_var.times_plain20);
        jLabe28.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        combo_tarykh.insertItemAt("فارسی", 0);
        combo_tarykh.insertItemAt("لاتین", 1);
	    combo_tarykh.setSelectedIndex(0);
        combo_tarykh.setBackground(pub_var.tosi);
        combo_tarykh.setFont(pub_var.times_bold16);
        combo_tarykh.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        combo_tarykh.setComponentOrientation(ComponentOrientation.UNKNOWN);

		        jLabe29.setText(" تست دسته چک");
        jLabe29.setForeground(Color.white);
        jLabe29.setFont(pub_var.times_plain20);
        jLabe29.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        // Index 0 and index 1 here hold the same texts that combo_chek_no_maz holds at index 1 and
        // index 0.
        combo_chek_no.insertItemAt("انجام گردد", 0);
        combo_chek_no.insertItemAt("انجام نگردد", 1);
	    combo_chek_no.setSelectedIndex(0);
        combo_chek_no.setBackground(pub_var.tosi);
        combo_chek_no.setFont(pub_var.times_bold16);
        combo_chek_no.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        combo_chek_no.setComponentOrientation(ComponentOrientation.UNKNOWN);

        // txt_file_explorer uses the smaller bold font and a caret at 0, unlike the code fields.
        txt_file_explorer.setFont(pub_var.times_bold16);
        txt_file_explorer.setCaretPosition(0);
        txt_file_explorer.setBackground(pub_var.tosi);
 
        txt_cond_daftar.setFont(pub_var.times_bold16);
        txt_cond_daftar.setCaretPosition(0);
        txt_cond_daftar.setBackground(pub_var.tosi);

 jLabe30.setText(" مدل مزرعه");
        jLabe30.setForeground(Color.white);
        jLabe30.setFont(pub_var.times_plain20);
        jLabe30.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        // The reversed item order means a stored mazrae of 0 selects the first of these two texts,
        // not the first text of combo_chek_no.
        combo_chek_no_maz.insertItemAt("انجام نگردد", 0);
        combo_chek_no_maz.insertItemAt("انجام گردد", 1);
	    combo_chek_no_maz.setSelectedIndex(0);
        combo_chek_no_maz.setBackground(pub_var.tosi);
        combo_chek_no_maz.setFont(pub_var.times_bold16);
        combo_chek_no_maz.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        combo_chek_no_maz.setComponentOrientation(ComponentOrientation.UNKNOWN);
        
        // XYLayout puts each component at the absolute x, y, width and height of its
        // XYConstraints. There are three columns: labels at x 960 with fields at 800, labels at
        // 560 with fields at 400, and labels near 210 with fields at 20 or 50; rows step down 50
        // pixels from y 20.
        getContentPane().setLayout(new XYLayout(400, 400));
        getContentPane().add(jLabel1, new XYConstraints(960, 20, 130, 30));
        getContentPane().add(txt_dar_cod, new XYConstraints(800, 20, 160, 31));

        getContentPane().add(jLabel2, new XYConstraints(960, 70, 130, 30));
        getContentPane().add(txt_par_cod, new XYConstraints(800, 70, 160, 31));
        getContentPane().add(jLabel3, new XYConstraints(960, 120, 130, 30));
        getContentPane().add(txt_kala_cod, new XYConstraints(800, 120, 160, 31));
        getContentPane().add(jLabel4, new XYConstraints(960, 170, 130, 30));
        getContentPane().add(txt_nazd_cod, new XYConstraints(800, 170, 160, 31));
        getContentPane().add(jLabel5, new XYConstraints(960,220, 130, 30));
        getContentPane().add(txt_bank_cod, new XYConstraints(800, 220, 160, 31));
        getContentPane().add(jLabel6, new XYConstraints(960,270, 130, 30));
        getContentPane().add(txt_bar_cod, new XYConstraints(800, 270, 160, 31));
        getContentPane().add(jLabel7, new XYConstraints(960, 320, 130, 30));
        getContentPane().add(txt_sandogh_cod, new XYConstraints(800,320, 160, 31));
        getContentPane().add(jLabel8, new XYConstraints(960, 370, 130, 30));
        getContentPane().add(txt_vaseteh_cod, new XYConstraints(800,370, 160, 31));
        getContentPane().add(jLabel9, new XYConstraints(960, 420, 130, 30));
        getContentPane().add(combo_noe, new XYConstraints(800, 420, 160, 31));
        getContentPane().add(jLabel10, new XYConstraints(960, 470, 130, 30));
        getContentPane().add(txt_avarez_cod, new XYConstraints(800,470, 160, 31));
        getContentPane().add(jLabel11, new XYConstraints(960, 520, 130, 30));
        getContentPane().add(txt_darsad_avarez, new XYConstraints(800,520, 160, 31));

        // Middle column: the opening and income codes, then the debtor and farm totals, each label
        // placed just to the right of its field.
        getContentPane().add(jLabel14, new XYConstraints(560, 20,150, 30));
        getContentPane().add(txt_vared_cod, new XYConstraints(400, 20, 160, 31));

        getContentPane().add(jLabel15, new XYConstraints(560, 70, 150, 30));
        getContentPane().add(txt_hazine_hogog, new XYConstraints(400, 70, 160, 31));
        getContentPane().add(jLabel16, new XYConstraints(560, 120, 150, 30));
        getContentPane().add(txt_foroshande, new XYConstraints(400, 120, 160, 31));
        getContentPane().add(jLabel17, new XYConstraints(560, 170, 150, 30));
        getContentPane().add(txt_goshayesh, new XYConstraints(400, 170, 160, 31));
        getContentPane().add(jLabel18, new XYConstraints(560, 220, 150, 30));
        getContentPane().add(txt_kharidar, new XYConstraints(400, 220, 160, 31));
        getContentPane().add(jLabel19, new XYConstraints(560, 270, 180, 30));
        getContentPane().add(txt_aval_dore, new XYConstraints(400, 270, 160, 31));
        getContentPane().add(jLabel20, new XYConstraints(560,320, 180, 30));
        getContentPane().add(txt_kol_ha, new XYConstraints(400,320,220, 31));
        getContentPane().add(jLabel21, new XYConstraints(560,370, 180, 30));
        getContentPane().add(txt_prevent_hes, new XYConstraints(400,370,220, 31));
		
        // The field is only 80 wide here, which lets the longer label start at x 480 beside it.
        getContentPane().add(jLabel22, new XYConstraints(480,420, 250, 30));
        getContentPane().add(txt_forosh_no, new XYConstraints(400,420,80, 31));

        // The four check boxes stack under the middle column from y 470 to 620, each 385 pixels
        // wide.
        getContentPane().add(check_box_sodor, new XYConstraints(400,470,385, 31));
        getContentPane().add(check_box_anba, new XYConstraints(400, 520, 385, 31));
        getContentPane().add(check_box_tolid, new XYConstraints(400,570,385, 31));
        getContentPane().add(check_box_sana, new XYConstraints(400,620,385, 31));

        getContentPane().add(jLabel12, new XYConstraints(960, 570, 130, 30));
        getContentPane().add(txt_darsad_sod, new XYConstraints(800,570, 160, 31));
        getContentPane().add(jLabel13, new XYConstraints(960, 620, 130, 30));
        getContentPane().add(combo_fi, new XYConstraints(800, 620, 160, 31));

		// Left column: label at x 210 and field at x 50 or 20, following the same 50-pixel row
		// spacing.
		getContentPane().add(jLabel23, new XYConstraints(210, 20, 130, 30));
        getContentPane().add(txt_proforma, new XYConstraints(50, 20, 160, 31));
		getContentPane().add(jLabel24, new XYConstraints(210, 70, 130, 30));
        getContentPane().add(txt_commer, new XYConstraints(50, 70, 160, 31));
		getContentPane().add(jLabel25, new XYConstraints(210,120, 180, 30));
        getContentPane().add(txt_show_ine_kolha, new XYConstraints(20,120,220, 31));
		getContentPane().add(jLabe26, new XYConstraints(210,170, 180, 30));
        getContentPane().add(combo_priner, new XYConstraints(20,170,220, 31));
		getContentPane().add(jLabe27, new XYConstraints(210,220, 180, 30));
        getContentPane().add(combo_tarkhis, new XYConstraints(20,220,220, 31));
		getContentPane().add(jLabe28, new XYConstraints(210, 270, 180, 30));
        getContentPane().add(combo_tarykh, new XYConstraints(20, 270, 220, 31));
		getContentPane().add(jLabe29, new XYConstraints(210, 320, 180, 30));
        getContentPane().add(combo_chek_no, new XYConstraints(20, 320, 220, 31));

		getContentPane().add(jLabe30, new XYConstraints(210, 370, 180, 30));
        getContentPane().add(combo_chek_no_maz, new XYConstraints(20, 370, 220, 31));

		getContentPane().add(jLabel_2_last, new XYConstraints(210,420, 150, 30));
        getContentPane().add(txt_vared_cod_2_last, new XYConstraints(20,420, 160, 31));
		getContentPane().add(jLabel_x_last, new XYConstraints(210,470, 150, 30));
        getContentPane().add(txt_vared_cod_x_last, new XYConstraints(20,470, 160, 31));
		getContentPane().add(jLabel_y_last, new XYConstraints(210,520, 150, 30));
        getContentPane().add(txt_vared_cod_y_last, new XYConstraints(20,520, 160, 31));
		
		// The scan-path pair sits at y 580, below the three earlier-year opening-code rows.
		getContentPane().add(jLabel_file_eplorer, new XYConstraints(240, 580,150, 32));
        getContentPane().add(txt_file_explorer, new XYConstraints(5,580,300, 32));
		
		// Both buttons sit at the bottom left; butt_sabt is to the right of butt_enseraf.
		getContentPane().add(butt_enseraf, new XYConstraints(5,650, 150, 32));
        getContentPane().add(butt_sabt, new XYConstraints(200,650, 130, 32));

        // txt_cond_daftar has no label; it runs 600 pixels wide along the bottom, next to the
        // buttons.
        getContentPane().add(txt_cond_daftar, new XYConstraints(400, 660, 600, 32));

        // Each listener moves focus to the next control in a
        // fixed order that runs down the right column, then the middle column, then the left
        // column. Changing a field's position means rewiring both its own listener and the one
        // that points to it.
        txt_dar_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                // Tab and Enter both advance; every other key is left to the field's normal
                // handling.
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_par_cod.requestFocus(true);
                    txt_par_cod.setCaretPosition(1);
                }
            }
        });
        txt_par_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_kala_cod.requestFocus(true);
                    txt_kala_cod.setCaretPosition(1);
                }
            }
        });
        txt_kala_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_nazd_cod.requestFocus(true);
                    txt_nazd_cod.setCaretPosition(1);
                }
            }
        });
        txt_nazd_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {

                    txt_bank_cod.requestFocus(true);
                    txt_bank_cod.setCaretPosition(1);
                }
            }
        });

        txt_bank_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_bar_cod.requestFocus(true);
                    txt_bar_cod.setCaretPosition(1);

                }
            }
        });

        txt_bar_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_sandogh_cod.requestFocus(true);
                    txt_sandogh_cod.setCaretPosition(1);

                }
            }
        });
        txt_sandogh_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_vaseteh_cod.requestFocus(true);
                    txt_vaseteh_cod.setCaretPosition(1);

                }
            }
        });
        txt_vaseteh_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // A combo box has no caret, so only focus moves; the same holds wherever the
                    // target is a combo box, a check box or a button.
                    combo_noe.requestFocus(true);

                }
            }
        });
        combo_noe.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // Focus returns to a text field here, so the caret is placed again, just past
                    // the leading space.
                    txt_avarez_cod.requestFocus(true);
                    txt_avarez_cod.setCaretPosition(1);
                }
            }
        });
        txt_avarez_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_darsad_avarez.requestFocus(true);
                    txt_darsad_avarez.setCaretPosition(1);
                }
            }
        });
        txt_darsad_avarez.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_darsad_sod.requestFocus(true);
                    txt_darsad_sod.setCaretPosition(1);
                }
            }
        });
        txt_darsad_sod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // txt_darsad_sod sits below txt_darsad_avarez in the right column, so the
                    // chain follows screen order here.
                    combo_fi.requestFocus(true);
                }
            }
        });
        // End of the right column: from combo_fi the chain jumps to txt_vared_cod at the top of
        // the middle column.
        combo_fi.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_vared_cod.requestFocus(true);
                    txt_vared_cod.setCaretPosition(1);

                }
            }
        });



        txt_vared_cod.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_hazine_hogog.requestFocus(true);
                    txt_hazine_hogog.setCaretPosition(1);

                }
            }
        });
       txt_hazine_hogog.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_foroshande.requestFocus(true);
                    txt_foroshande.setCaretPosition(1);

                }
            }
        });
                txt_foroshande.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_goshayesh.requestFocus(true);
                    txt_goshayesh.setCaretPosition(1);

                }
            }
        });
                txt_goshayesh.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_kharidar.requestFocus(true);
                    txt_kharidar.setCaretPosition(1);

                }
            }
        });
                txt_kharidar.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_aval_dore.requestFocus(true);
                    txt_aval_dore.setCaretPosition(1);

                }
            }
        });
                txt_aval_dore.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_kol_ha.requestFocus(true);
                    txt_kol_ha.setCaretPosition(1);

                }
            }
        });
                txt_kol_ha.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    	    
                    txt_prevent_hes.requestFocus(true);
                    txt_prevent_hes.setCaretPosition(1);

                }
            }
        });
              txt_prevent_hes.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_forosh_no.requestFocus(true);
                             txt_forosh_no.setCaretPosition(1);

                }
            }
        });
        txt_forosh_no.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // From the last text field of the middle column the chain moves down into the
                    // check boxes, then on to the left column.
                    check_box_sodor.requestFocus(true);
                }
            }
        });
        check_box_sodor.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    check_box_anba.requestFocus(true);
                }
            }
        });
        // A mouse click on check_box_anba also sends focus on to check_box_tolid, after it
        // toggles; check_box_sodor and check_box_sana have no such click listener.
        check_box_anba.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent mouseEvent)
            {
                check_box_tolid.requestFocus(true);
            }
        });
        check_box_anba.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    check_box_tolid.requestFocus(true);
                }
            }
        });
        // A mouse click on check_box_tolid sends focus on to check_box_sana, mirroring the Tab and
        // Enter handling below.
        check_box_tolid.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent mouseEvent)
            {
                check_box_sana.requestFocus(true);
            }
        });
        check_box_tolid.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    check_box_sana.requestFocus(true);
                }
            }
        });
        check_box_sana.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // From the last check box the chain crosses to the top of the left column.
                    txt_proforma.requestFocus(true);
                    txt_proforma.setCaretPosition(1);

                }
            }
        });

		        txt_proforma.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_commer.requestFocus(true);
                    txt_commer.setCaretPosition(1);

                }
            }
        });

		        txt_commer.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_show_ine_kolha.requestFocus(true);
                    txt_show_ine_kolha.setCaretPosition(1);

                }
            }
        });

		        txt_show_ine_kolha.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // From the last text field of the left column's upper part the chain runs
                    // through the five combo boxes in screen order.
                    combo_priner.requestFocus(true);
                }
            }
        });
		        combo_priner.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    combo_tarkhis.requestFocus(true);
                }
            }
        });
		        combo_tarkhis.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    combo_tarykh.requestFocus(true);
                }
            }
        });
        		        combo_tarykh.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    combo_chek_no.requestFocus(true);
                }
            }
        });
		        combo_chek_no.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    combo_chek_no_maz.requestFocus(true);
                }
            }
        });

		        // After combo_chek_no_maz the chain goes down to txt_vared_cod_2_last, lower in
		        // the same left column.
		        combo_chek_no_maz.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_vared_cod_2_last.requestFocus(true);
                			txt_vared_cod_2_last.setCaretPosition(1);

                }
            }
        });

        
        txt_vared_cod_2_last.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_vared_cod_x_last.requestFocus(true);
                    txt_vared_cod_x_last.setCaretPosition(1);
                    
                }
            }
        });

        txt_vared_cod_x_last.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    txt_vared_cod_y_last.requestFocus(true);
                    txt_vared_cod_y_last.setCaretPosition(1);
                    
                }
            }
        });

        txt_vared_cod_y_last.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent k)
            {
                if (k.getKeyCode() == KeyEvent.VK_TAB || k.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // The chain ends on the cancel button; txt_file_explorer and txt_cond_daftar
                    // are not part of it.
                    butt_enseraf.requestFocus(true);
                }
            }
        });
        
        // Save path: exit_proc(0) writes every control to the table and updates pub_var before
        // closing.
        butt_sabt.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                exit_proc(0);
            }
        });
            // Cancel path: nothing is written; the dialog is just hidden and disposed.
            butt_enseraf.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                exit_proc(1);
            }
        });
        // Closing the window is treated like cancel, so unsaved edits are dropped.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e) {
                exit_proc(1);
            }
        });
        // A named adapter class, built with this dialog, is added as a further key listener on
        // each control, after the anonymous one; the two check-box mouse listeners and the window
        // listener below follow the same pattern.
        txt_dar_cod.addKeyListener(new get_para_txt_dar_cod_keyAdapter(this));
        txt_par_cod.addKeyListener(new get_para_txt_par_cod_keyAdapter(this));
        txt_kala_cod.addKeyListener(new get_para_txt_kala_cod_keyAdapter(this));
        txt_nazd_cod.addKeyListener(new get_para_txt_nazd_cod_keyAdapter(this));
        txt_bank_cod.addKeyListener(new bank_cod_key_listener(this));
        txt_bar_cod.addKeyListener(new bar_cod_key_listener(this));
        txt_sandogh_cod.addKeyListener(new sandogh_cod_key_listener(this));
        txt_vaseteh_cod.addKeyListener(new vaseteh_cod_key_listener(this));
        combo_noe.addKeyListener(new noe_key_listener(this));
        txt_avarez_cod.addKeyListener(new get_para_txt_avarez_cod_keyAdapter(this));
        txt_darsad_avarez.addKeyListener(new get_para_txt_darsad_avarez_keyAdapter(this));
        txt_darsad_sod.addKeyListener(new get_para_txt_darsad_sod_keyAdapter(this));
        combo_fi.addKeyListener(new get_para_combo_fi_keyAdapter(this));
        txt_vared_cod.addKeyListener(new get_para_txt_vared_cod_keyAdapter(this));
        txt_hazine_hogog.addKeyListener(new get_para_txt_hazine_hogog_keyAdapter(this));
        txt_foroshande.addKeyListener(new get_para_txt_foroshande_keyAdapter(this));
        txt_goshayesh.addKeyListener(new get_para_txt_goshayesh_keyAdapter(this));
        txt_kharidar.addKeyListener(new get_para_txt_kharidar_keyAdapter(this));
        txt_aval_dore.addKeyListener(new get_para_txt_aval_dore_keyAdapter(this));
        txt_kol_ha.addKeyListener(new get_para_txt_kol_ha_keyAdapter(this));
        txt_prevent_hes.addKeyListener(new get_para_txt_prevent_hes_keyAdapter(this));
        txt_forosh_no.addKeyListener(new get_para_txt_forosh_no_keyAdapter(this));
        check_box_sodor.addKeyListener(new get_para_check_box_sodor_keyAdapter(this));
        check_box_anba.addKeyListener(new get_para_check_box_anba_keyAdapter(this));
        check_box_tolid.addKeyListener(new get_para_check_box_tolid_keyAdapter(this));
        check_box_sana.addKeyListener(new get_para_check_box_sana_keyAdapter(this));
        txt_proforma.addKeyListener(new get_para_txt_proforma_keyAdapter(this));
        txt_commer.addKeyListener(new get_para_txt_commer_keyAdapter(this));
        txt_show_ine_kolha.addKeyListener(new get_para_txt_show_ine_kolha_keyAdapter(this));
        combo_priner.addKeyListener(new get_para_combo_priner_keyAdapter(this));
        combo_tarkhis.addKeyListener(new get_para_combo_tarkhis_keyAdapter(this));
        combo_tarykh.addKeyListener(new get_para_combo_tarykh_keyAdapter(this));
        combo_chek_no.addKeyListener(new get_para_combo_chek_no_keyAdapter(this));
        combo_chek_no_maz.addKeyListener(new get_para_combo_chek_no_maz_keyAdapter(this));
        txt_vared_cod_2_last.addKeyListener(new get_para_txt_vared_cod_2_last_keyAdapter(this));
        txt_vared_cod_x_last.addKeyListener(new get_para_txt_vared_cod_x_last_keyAdapter(this));
        txt_vared_cod_y_last.addKeyListener(new get_para_txt_vared_cod_y_last_keyAdapter(this));
        check_box_anba.addMouseListener(new get_para_check_box_anba_mouseAdapter(this));
        check_box_tolid.addMouseListener(new get_para_check_box_tolid_mouseAdapter(this));
        addWindowListener(new get_para_this_windowAdapter(this));
        // read_data runs last, so its values overwrite the defaults chosen above and the focus
        // request below lands on a field that already shows its stored code.
        read_data();
        // Focus starts on txt_dar_cod, the first field of the chain.
        txt_dar_cod.requestFocus(true);
    }


    // 1-based substring of the given length
    static String substr(String in, int start, int length) {
        // Example: substr("110203", 1, 4) gives "1102". It throws StringIndexOutOfBoundsException
        // when start + length - 1 exceeds the string length, which is why every caller first
        // checks that the trimmed value has at least four characters.
        return in.substring(start - 1, start + length - 1);
    }

    /**
     * Loads the first row of parameters into the controls and records the two flags whose change
     * forces a restart. Text columns go into fields, integer columns select combo items by index,
     * boolean columns tick check boxes; blank texts are then padded to a single space.
     */
    public void read_data()
    {
        String que;
	JDialog pw=null;
	        // The wait dialog is non-modal, so this method carries on; update(getGraphics())
	        // paints it at once rather than waiting for a queued repaint that could come only
	        // after the query below.
	        if (pub_var.test_http()==true)
        {


            pw=new please_wait(null,"خواندن اطلاعات",false);
            pw.setVisible(true);
            pw.update(pw.getGraphics());
        }
        que = "select * from parameters ";
        pub_var.query(qds_para,que);
        qds_para.open();
        // Marks the first result column as the row identifier; exit_proc marks asnad_dar instead
        // when it reopens the query.
        qds_para.setRowId(qds_para.getColumn(0).getColumnName(), true);
        // Only the first row is used, here and in exit_proc; any further rows of parameters are
        // left untouched.
        qds_para.first();
        // Several fields load columns named differently from the field: txt_foroshande shows
        // ashkhas, txt_kharidar takhfif_kh, txt_goshayesh kala_goshayesh, txt_kala_cod kalaha,
        // txt_prevent_hes prevent_kol, txt_forosh_no last_for. exit_proc writes each field back to
        // the same column.
        txt_foroshande.setText(qds_para.getString("ashkhas"));
        txt_kharidar.setText(qds_para.getString("takhfif_kh"));

        txt_vared_cod.setText(qds_para.getString("kala_varedat"));
txt_vared_cod_2_last.setText(qds_para.getString("kala_varedat_2_last"));
txt_vared_cod_x_last.setText(qds_para.getString("kala_varedat_x_last"));
txt_vared_cod_y_last.setText(qds_para.getString("kala_varedat_y_last"));
        
        txt_avarez_cod.setText(qds_para.getString("avarez"));
    	txt_goshayesh.setText(qds_para.getString("kala_goshayesh"));
        txt_kala_cod.setText(qds_para.getString("kalaha"));
        txt_darsad_avarez.setText(qds_para.getString("dar_avarez"));
        txt_dar_cod.setText(qds_para.getString("asnad_dar"));
        txt_par_cod.setText(qds_para.getString("asnad_par"));
        txt_nazd_cod.setText(qds_para.getString("nazd_bank"));
        txt_bank_cod.setText(qds_para.getString("bank"));
        txt_bar_cod.setText(qds_para.getString("chk_bar"));
        txt_sandogh_cod.setText(qds_para.getString("sandogh"));
        txt_vaseteh_cod.setText(qds_para.getString("vasete"));
        // Each combo is selected by the stored integer; for example noe_fi 2 selects the third
        // item of combo_noe, while 3, or any value below -1, makes setSelectedIndex throw
        // IllegalArgumentException.
        combo_noe.setSelectedIndex(qds_para.getInt("noe_fi"));
	combo_fi.setSelectedIndex(qds_para.getInt("format_forosh"));
        combo_priner.setSelectedIndex(qds_para.getInt("noe_printer"));
        combo_tarkhis.setSelectedIndex(qds_para.getInt("noe_tarkhis"));
        combo_tarykh.setSelectedIndex(qds_para.getInt("noe_tarykh"));
        // combo_chek_no loads baravat_par_chk_no and combo_chek_no_maz loads mazrae, using the
        // item orders set in jbInit.
        combo_chek_no.setSelectedIndex(qds_para.getInt("baravat_par_chk_no"));
        combo_chek_no_maz.setSelectedIndex(qds_para.getInt("mazrae"));


        txt_darsad_sod.setText(qds_para.getString("dar_sod"));
        check_box_sodor.setSelected(qds_para.getBoolean("sodor_sanad"));
        check_box_anba.setSelected(qds_para.getBoolean("multy_anbar"));
	 // Recorded straight from the column, not from the check box, so the comparison in exit_proc
	 // uses the stored value.
	 last_multy_anbar=qds_para.getBoolean("multy_anbar");
        check_box_tolid.setSelected(qds_para.getBoolean("tolid_sanaty"));
		 last_tolid_sanaty=qds_para.getBoolean("tolid_sanaty");
        check_box_sana.setSelected(qds_para.getBoolean("form_sanad"));

        txt_hazine_hogog.setText(qds_para.getString("hazine_hogog"));
        txt_aval_dore.setText(qds_para.getString("aval_dore"));
		txt_prevent_hes.setText(qds_para.getString("prevent_kol"));
txt_forosh_no.setText(qds_para.getString("last_for"));
		txt_show_ine_kolha.setText(qds_para.getString("show_ine_kolha"));
	    txt_kol_ha.setText(qds_para.getString("kol_ha"));

        txt_proforma.setText(qds_para.getString("proforma"));
        txt_commer.setText(qds_para.getString("commer"));

 // cond_daftar and file_explorer_path are loaded here but skipped by the padding below.
 txt_cond_daftar.setText(qds_para.getString("cond_daftar"));
       txt_file_explorer.setText(qds_para.getString("file_explorer_path"));
	   
      	// Each blank field is reset to a single space, so a later setCaretPosition(1) from the
      	// focus chain has a character to step past; a field holding "   " also becomes " ".
      	if (txt_proforma.getText().trim().length() == 0) {txt_proforma.setText(" ");}
	if (txt_commer.getText().trim().length() == 0) {txt_commer.setText(" ");}
	if (txt_kala_cod.getText().trim().length() == 0) {txt_kala_cod.setText(" ");}
	if (txt_vared_cod.getText().trim().length() == 0) {txt_vared_cod.setText(" ");}
	if (txt_dar_cod.getText().trim().length() == 0) {txt_dar_cod.setText(" ");}
	if (txt_par_cod.getText().trim().length() == 0) {txt_par_cod.setText(" ");}
	if (txt_nazd_cod.getText().trim().length() == 0) {txt_nazd_cod.setText(" ");}
	if (txt_bank_cod.getText().trim().length() == 0) {txt_bank_cod.setText(" ");}
	if (txt_bar_cod.getText().trim().length() == 0) {txt_bar_cod.setText(" ");}
	if (txt_sandogh_cod.getText().trim().length() == 0) {txt_sandogh_cod.setText(" ");}
	if (txt_vaseteh_cod.getText().trim().length() == 0) {txt_vaseteh_cod.setText(" ");}
	if (txt_avarez_cod.getText().trim().length() == 0) {txt_avarez_cod.setText(" ");}
	if (txt_darsad_avarez.getText().trim().length() == 0) {txt_darsad_avarez.setText(" ");}
	if (txt_darsad_sod.getText().trim().length() == 0) {txt_darsad_sod.setText(" ");}
	if (check_box_sodor.getText().trim().length() == 0) {check_box_sodor.setText(" ");}
	if (check_box_anba.getText().trim().length() == 0) {check_box_anba.setText(" ");}
	if (check_box_sana.getText().trim().length() == 0) {check_box_sana.setText(" ");}
	if (txt_hazine_hogog.getText().trim().length() == 0) {txt_hazine_hogog.setText(" ");}
	if (txt_foroshande.getText().trim().length() == 0) {txt_foroshande.setText(" ");}
	if (txt_kharidar.getText().trim().length() == 0) {txt_kharidar.setText(" ");}
	if (txt_aval_dore.getText().trim().length() == 0) {txt_aval_dore.setText(" ");}
	if (txt_kol_ha.getText().trim().length() == 0) {txt_kol_ha.setText(" ");}
	if (txt_goshayesh.getText().trim().length() == 0) {txt_goshayesh.setText(" ");}
	if (txt_prevent_hes.getText().trim().length() == 0) {txt_prevent_hes.setText(" ");}
	if (txt_forosh_no.getText().trim().length() == 0) {txt_forosh_no.setText(" ");}
	if (txt_show_ine_kolha.getText().trim().length() == 0) {txt_show_ine_kolha.setText(" ");}
	if (txt_vared_cod_2_last.getText().trim().length() == 0) {txt_vared_cod_2_last.setText(" ");}
	if (txt_vared_cod_x_last.getText().trim().length() == 0) {txt_vared_cod_x_last.setText(" ");}
	if (txt_vared_cod_y_last.getText().trim().length() == 0) {txt_vared_cod_y_last.setText(" ");}
   	// The dataset is left closed; exit_proc runs the query again when it saves.
   	qds_para.close();
        // Disposal sits under the same test that created the wait dialog.
        if (pub_var.test_http()==true)
        {
            pw.dispose();

        }
    }
    /**
     * Closes the dialog; when kodom is 0 it first saves. Saving rereads the parameters row, writes
     * every control into it, copies the stored values into pub_var so the rest of the program sees
     * them without rereading the table, then calls saveChanges. Any other kodom skips straight to
     * hiding and disposing.
     */
    public void exit_proc(int kodom)
       {
           try
           {
		   if (kodom == 0)
          {
	// read_data leaves the dataset closed; closing again before query and open gives a fresh read,
	// so the values written below go over the row as it stands now.
	qds_para.close();
        pub_var.query(qds_para,"select * from parameters ");
        qds_para.open();
        // The row identifier here is asnad_dar, not the first result column used by read_data.
        qds_para.setRowId("asnad_dar", true);
        qds_para.first();
        // A blank field is stored as four spaces, never as an empty string. For example, a blank
        // kalaha is stored as "    ", and the four-character cut further down gives "    ".
        if (txt_dar_cod.getText().trim().length() != 0)
            qds_para.setString("asnad_dar", txt_dar_cod.getText().stripLeading());
        else
            qds_para.setString("asnad_dar", "    ");
        if (txt_par_cod.getText().trim().length() != 0)
            qds_para.setString("asnad_par", txt_par_cod.getText().stripLeading());
        else
            qds_para.setString("asnad_par", "    ");
        if (txt_kala_cod.getText().trim().length() != 0)
            qds_para.setString("kalaha", txt_kala_cod.getText().stripLeading());
        else
            qds_para.setString("kalaha", "    ");
        if (txt_vared_cod.getText().trim().length() != 0)
            qds_para.setString("kala_varedat", txt_vared_cod.getText().stripLeading());
        else
            qds_para.setString("kala_varedat", "    ");

				        // The three earlier-year opening codes follow the same
				        // blank-to-four-spaces rule as kala_varedat.
				        if (txt_vared_cod_2_last.getText().trim().length() != 0)
            qds_para.setString("kala_varedat_2_last", txt_vared_cod_2_last.getText().stripLeading());
        else
            qds_para.setString("kala_varedat_2_last", "    ");

				        if (txt_vared_cod_x_last.getText().trim().length() != 0)
            qds_para.setString("kala_varedat_x_last", txt_vared_cod_x_last.getText().stripLeading());
        else
            qds_para.setString("kala_varedat_x_last", "    ");

				        if (txt_vared_cod_y_last.getText().trim().length() != 0)
            qds_para.setString("kala_varedat_y_last", txt_vared_cod_y_last.getText().stripLeading());
        else
            qds_para.setString("kala_varedat_y_last", "    ");
    
        if (txt_nazd_cod.getText().trim().length() != 0)
            qds_para.setString("nazd_bank", txt_nazd_cod.getText().stripLeading());
        else
            qds_para.setString("nazd_bank", "    ");
        if (txt_bank_cod.getText().trim().length() != 0)
            qds_para.setString("bank", txt_bank_cod.getText().stripLeading());
        else
            qds_para.setString("bank", "    ");
        if (txt_bar_cod.getText().trim().length() != 0)
            qds_para.setString("chk_bar", txt_bar_cod.getText().stripLeading());
        else
            qds_para.setString("chk_bar", "    ");
        if (txt_sandogh_cod.getText().trim().length() != 0)
            qds_para.setString("sandogh", txt_sandogh_cod.getText().stripLeading());
        else
            qds_para.setString("sandogh", "    ");
        if (txt_vaseteh_cod.getText().trim().length() != 0)
            qds_para.setString("vasete", txt_vaseteh_cod.getText().stripLeading());
        else
            qds_para.setString("vasete", "    ");


        // Combo boxes are stored as their selected index; for example combo_noe with its third
        // item chosen stores 2 in noe_fi.
        qds_para.setInt("noe_fi", combo_noe.getSelectedIndex());
        qds_para.setInt("noe_printer", combo_priner.getSelectedIndex());
        qds_para.setInt("noe_tarkhis", combo_tarkhis.getSelectedIndex());
        qds_para.setInt("noe_tarykh", combo_tarykh.getSelectedIndex());
        qds_para.setInt("baravat_par_chk_no", combo_chek_no.getSelectedIndex());
        qds_para.setInt("mazrae", combo_chek_no_maz.getSelectedIndex());



        qds_para.setInt("format_forosh",combo_fi.getSelectedIndex());
        if (txt_avarez_cod.getText().trim().length() != 0)
            qds_para.setString("avarez", txt_avarez_cod.getText().stripLeading());
        else
            qds_para.setString("avarez", "    ");
        // The two percentage fields are stored trimmed. The code fields are stored without the
        // pad space a blank field starts with, so " 1234" typed after it is stored as "1234".
        if (txt_darsad_avarez.getText().trim().length() != 0)
            qds_para.setString("dar_avarez", txt_darsad_avarez.getText().trim());
        else
            qds_para.setString("dar_avarez", "    ");
        if (txt_darsad_sod.getText().trim().length() != 0)
            qds_para.setString("dar_sod", txt_darsad_sod.getText().trim());
        else
            qds_para.setString("dar_sod", "    ");

        // Check boxes are stored as booleans taken from isSelected.
        qds_para.setBoolean("sodor_sanad", check_box_sodor.isSelected());
        qds_para.setBoolean("multy_anbar", check_box_anba.isSelected());

	
        qds_para.setBoolean("tolid_sanaty", check_box_tolid.isSelected());
        qds_para.setBoolean("form_sanad", check_box_sana.isSelected());

        // The remaining code fields follow the same rule: stored without leading spaces, or as
        // four spaces when blank.
        if (txt_hazine_hogog.getText().trim().length() != 0)
            qds_para.setString("hazine_hogog", txt_hazine_hogog.getText().stripLeading());
        else
            qds_para.setString("hazine_hogog", "    ");

        if (txt_foroshande.getText().trim().length() != 0)
            qds_para.setString("ashkhas", txt_foroshande.getText().stripLeading());
        else
            qds_para.setString("ashkhas", "    ");

        if (txt_kharidar.getText().trim().length() != 0)
            qds_para.setString("takhfif_kh", txt_kharidar.getText().stripLeading());
        else
            qds_para.setString("takhfif_kh", "    ");
        if (txt_aval_dore.getText().trim().length() != 0)
            qds_para.setString("aval_dore", txt_aval_dore.getText().stripLeading());
        else
            qds_para.setString("aval_dore", "    ");

				  if (txt_kol_ha.getText().trim().length() != 0)
            qds_para.setString("kol_ha", txt_kol_ha.getText().stripLeading());
        else
            qds_para.setString("kol_ha", "    ");

	   			  if (txt_show_ine_kolha.getText().trim().length() != 0)
            qds_para.setString("show_ine_kolha", txt_show_ine_kolha.getText().stripLeading());
        else
            qds_para.setString("show_ine_kolha", "    ");


			  if (txt_prevent_hes.getText().trim().length() != 0)
            qds_para.setString("prevent_kol", txt_prevent_hes.getText().stripLeading());
        else
            qds_para.setString("prevent_kol", "    ");
		if (txt_forosh_no.getText().trim().length() != 0)
            qds_para.setString("last_for", txt_forosh_no.getText().stripLeading());
        else
            qds_para.setString("last_for", "    ");
        if (txt_goshayesh.getText().trim().length() != 0)
            qds_para.setString("kala_goshayesh", txt_goshayesh.getText().stripLeading());
        else
            qds_para.setString("kala_goshayesh", "    ");
		 if (txt_proforma.getText().trim().length() != 0)
            qds_para.setString("proforma", txt_proforma.getText().stripLeading());
        else
            qds_para.setString("proforma", "    ");

 if (txt_commer.getText().trim().length() != 0)
            qds_para.setString("commer", txt_commer.getText().stripLeading());
        else
            qds_para.setString("commer", "    ");

	// Unlike the code fields above, cond_daftar and file_explorer_path keep any leading spaces
	// that were typed.
	if (txt_cond_daftar.getText().trim().length() != 0)
            qds_para.setString("cond_daftar", txt_cond_daftar.getText());
        else
            qds_para.setString("cond_daftar", "    ");
	if (txt_file_explorer.getText().trim().length() != 0)
            qds_para.setString("file_explorer_path", txt_file_explorer.getText());
        else
            qds_para.setString("file_explorer_path", "    ");

	

	   	// From here on every pub_var value is read back from qds_para rather than from a control,
	   	// so it carries the stored form: four spaces for a blank field, the stripped or trimmed
	   	// text otherwise.
	   	pub_var.cond_daftar=qds_para.getString("cond_daftar");     
        // pub_var.daramad_arzesh receives the ashkhas column, which is what txt_foroshande edits.
        pub_var.daramad_arzesh = qds_para.getString("ashkhas");

	 // Example: kala_goshayesh stored as "1101" gives "1101"; stored as "12" its trimmed length 2
	 // is under 4, so pub_var.kala_goshaye gets four spaces. A trimmed length of at least 4 means
	 // the raw string has at least four characters, so substr cannot run past the end.
	 pub_var.kala_goshaye=qds_para.getString("kala_goshayesh").trim().length() >= 4 ? substr(qds_para.getString("kala_goshayesh") , 1, 4) : "    ";
        pub_var.avarez = qds_para.getString("avarez");
        pub_var.kala_varedat=qds_para.getString("kala_varedat").trim().length() >= 4 ? substr(qds_para.getString("kala_varedat") , 1, 4) : "    ";

	// Of the four opening-code columns, only kala_varedat and kala_varedat_2_last are copied to
	// pub_var here.
	pub_var.kala_varedat_2_last= qds_para.getString("kala_varedat_2_last").trim().length() >= 4 ? substr(qds_para.getString("kala_varedat_2_last") , 1, 4) : "    ";

// takhfif_kh is copied whole, without the four-character cut.
pub_var.takhfif_kh=qds_para.getString("takhfif_kh");     
	        // Same rule as kala_goshaye and as read_parameter: a code shorter than four characters
	        // gives four spaces.
	        pub_var.kala = qds_para.getString("kalaha").trim().length() >= 4 ? substr(qds_para.getString("kalaha"), 1, 4) : "    ";
        pub_var.vaseteh = qds_para.getString("vasete").trim().length() >= 4 ? substr(qds_para.getString("vasete"), 1, 4) : "    ";

        // These account codes are copied whole, so a blank one reaches pub_var as four spaces.
        pub_var.asnad_dar = qds_para.getString("asnad_dar");
        pub_var.asnad_par = qds_para.getString("asnad_par");
        pub_var.nazd_bank = qds_para.getString("nazd_bank");
        pub_var.bank = qds_para.getString("bank");
        pub_var.chk_bar = qds_para.getString("chk_bar");
        pub_var.sandogh = qds_para.getString("sandogh");
        // takhfif_fo is not edited by this dialog; pub_var.takhfif_fo gets whatever the row
        // already holds.
        pub_var.takhfif_fo = qds_para.getString("takhfif_fo");
        // The combo indices are copied as stored; noe_fi lands in pub_var.noe_fi_kharid and
        // baravat_par_chk_no in pub_var.test_of_pardakht_cheq_no.
        pub_var.noe_fi_kharid = qds_para.getInt("noe_fi");
        pub_var.noe_printer= qds_para.getInt("noe_printer");
        pub_var.test_of_pardakht_cheq_no= qds_para.getInt("baravat_par_chk_no");
        pub_var.format_forosh = qds_para.getInt("format_forosh");

        pub_var.dar_avarez = qds_para.getString("dar_avarez");
        pub_var.dar_sod = qds_para.getString("dar_sod");
        // These flags now hold the values just stored, which the restart check below compares with
        // the ones read_data recorded.
        pub_var.sodor_sanad = qds_para.getBoolean("sodor_sanad");
       pub_var.multy_anbar = qds_para.getBoolean("multy_anbar");
	    
        pub_var.tolid_sanaty= qds_para.getBoolean("tolid_sanaty");
        // form_sanad, edited by check_box_sana, is copied to pub_var.multy_sanad.
        pub_var.multy_sanad = qds_para.getBoolean("form_sanad");
        pub_var.hazine_hogog = qds_para.getString("hazine_hogog");
		       pub_var.mojodi_aval = qds_para.getString("aval_dore");
	     pub_var.kol_ha_bed = qds_para.getString("kol_ha");
	  pub_var.prevent_kol = qds_para.getString("prevent_kol");
 	    pub_var.last_for = qds_para.getString("last_for");
	  // proforma and commer are cut to their first four characters under the same rule as kala
	  // and vaseteh.
	  pub_var.proforma = qds_para.getString("proforma").trim().length() >= 4 ? substr(qds_para.getString("proforma"), 1, 4) : "    ";

 pub_var.commer = qds_para.getString("commer").trim().length() >= 4 ? substr(qds_para.getString("commer"), 1, 4) : "    ";
        // persian is true only when noe_tarykh is 0, that is, when combo_tarykh has its first item
        // selected; index 1 gives false.
        pub_var.persian = qds_para.getInt("noe_tarykh") == 0;
        pub_var.noe_tarkhis = qds_para.getInt("noe_tarkhis");
	    pub_var.mazrae = qds_para.getInt("mazrae");
         
        // saveChanges writes the edited row back to the table. It runs after the pub_var
        // assignments above, so if it throws, the catch below cancels the dataset edits while
        // pub_var keeps the values just assigned.
        qds_para.saveChanges();



         	qds_para.close();
         	// Example: multy_anbar read as false and saved as true differs, so the user is told to
         	// restart and the program ends; saving with both flags unchanged skips this block.
         	if (last_multy_anbar!=pub_var.multy_anbar
			 ||last_tolid_sanaty!=pub_var.tolid_sanaty)
		 	{
                 	JOptionPane.showMessageDialog(null,"جهت تاثیر پذیری - از نرم افزار خارج و مجددا وارد شوید");
			pub_var.close_all();
	// System.exit ends the JVM, so the hiding and disposal at the end of the method are never
	// reached on this path.
	System.exit(0);
	 	    }


        }
       }
       catch(Exception ex)
       {
        // Any exception raised while saving lands here. The message is shown, then pending edits
        // are discarded.
        JOptionPane.showMessageDialog(null,ex.getMessage());
	// cancel drops the pending edits to the current row, so the table keeps the values it had
	// before this save.
	qds_para.cancel();
		inee.setVisible(false);
		inee.dispose();
       }
	   // Reached after a save, after a cancel and after a handled exception; if the dialog was
	   // shown modally, the caller's setVisible(true) returns once it is hidden here.
	   inee.setVisible(false);
                inee.dispose();
		System.gc();


    }

}
