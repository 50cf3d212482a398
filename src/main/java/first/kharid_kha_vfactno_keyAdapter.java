/*
 * Drives the vfactno field. F1 opens the help_kha dialog and copies back any nonzero number it
 * left in pub_var.temp_int. Enter queries kharid_kha for the typed invoice number into
 * queryDataSet1 and binds that dataset to jdbTable1. When an invoice number is in play, the first
 * row is copied into the form's controls and into shared pub_var values; an empty field instead
 * fills vfactdate from pub_var.date_roz. Finally the goods code picks the next step: vfactno,
 * jb_proform or vfactdate.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_vfactno_keyAdapter extends KeyAdapter
{

    kharid_kha_vfactno_keyAdapter(kharid_kha parent)
    {
        form = parent;
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent e)
    {
        // Escape closes the form
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
            form.exit_proc(-1);
        // F1 opens the invoice lookup
        if(e.getKeyCode() == KeyEvent.VK_F1)
        {
            // Cleared first, so a help dialog closed without a choice leaves 0 and the field
            // unchanged.
            pub_var.temp_int = 0;
            Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
            // The help dialog takes 95.5 percent of the screen height; for example, 1080 gives
            // 1031400 / 1000 = 1031.
            int height = (scr_dim.height * 955) / 1000;
            int width = scr_dim.width;
            JDialog jd = new help_kha(null, "inee", true);
            jd.setSize(width, height);
            jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jd.setTitle("");
            jd.setVisible(true);
            // The selection is read from pub_var.temp_int only after setVisible returns.
            if(pub_var.temp_int != 0)
            {
                form.vfactno.setText(String.valueOf(pub_var.temp_int));
                form.vfactno.requestFocus(true);
            }
        }
        // Enter loads the invoice with the typed number
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // fnno stays 0 when no invoice is loaded, and a 0 skips the field copy further down.
            int fnno;
            if(form.vfactno.getText().trim().length() == 0)
            {
                fnno = 0;
                // With no number, vfactdate is prefilled from pub_var.date_roz and queryDataSet1
                // is not requeried, so it keeps whatever rows it already held.
                form.vfactdate.setText(pub_var.substr(pub_var.date_roz, 1, 10));
            } else
            {
                fnno = (new Integer(form.vfactno.getText().trim())).intValue();
                try
                {
                    // The dataset is closed before pub_var.query gives it new SQL and then
                    // reopened; the number is appended straight into the where clause.
                    form.queryDataSet1.close();
                    pub_var.query(form.queryDataSet1, (new StringBuffer()).append("select tedad ,bon_name ,row_id_parts ,kala_nam ,kala_hes ,                       factno ,sanadno ,factdate ,saheb_hes ,saheb_nam ,good_hes ,good_nam ,tarkhis_cod ,tarkhis_nam ,meghdar ,  vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival ,      be_bandar ,fact_no ,Contin ,tarkhis ,seltetor ,bon_code ,fi_tarkhis ,sanad_mix ,sanad_eslahe_enteghal ,user_nam ,user_date ,  goroh_hes ,moavenat_hes ,sahamdar_hes ,sanad_sod ,rasmi_norasmi from kharid_kha  where factno=").append(fnno).toString());
                    form.queryDataSet1.open();
                    // factno is marked as the row id column, and the cursor goes to the first row,
                    // which every later getString reads.
                    form.queryDataSet1.setRowId("factno", true);
                    form.queryDataSet1.first();
                    // The title of last_frm is built from the row's user_date and user_nam with
                    // fixed text between them.
                    form.last_frm.setTitle((new StringBuffer()).append(form.queryDataSet1.getString("user_date")).append(" \u0645\u0648\u0631\u062E\u0647 ").append(form.queryDataSet1.getString("user_nam")).append(" \u0627\u062E\u0631\u06CC\u0646 \u0627\u0635\u0644\u0627\u062D \u062A\u0648\u0633\u0637").toString());
                }
                catch(Exception eee)
                {
                    // Any failure in the query or the title read resets fnno to 0, so no fields
                    // are copied; it also blanks the number field and shows a notice.
                    fnno = 0;
                    form.vfactno.setText(" ");
                    JOptionPane.showMessageDialog(null, "\u0627\u06CC\u0646 \u0634\u0645\u0627\u0631\u0647 \u062F\u0631 \u0646\u0638\u0631 \u06AF\u0631\u0641\u062A\u0647 \u0646\u0645\u06CC\u0634\u0648\u062F \u0648 \u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u06CC\u0627\u0644 \u0645\u0627\u0634\u06CC\u0646 \u0628\u062C\u0627\u06CC \u0627\u0646 \u062F\u0631 \u0646\u0638\u0631 \u06AF\u0631\u0641\u062A\u0647 \u0645\u06CC\u0634\u0648\u062F");
                }
            }
            try
            {
                // The table is rebound even when no new query ran.
                form.jdbTable1.setDataSet(form.queryDataSet1);
                form.queryDataSet1.first();
                if(fnno != 0)
                {
                    form.add_aglam();
                    // The last_* fields keep the loaded supplier code, goods code and date
                    // alongside the visible controls.
                    form.last_saheb_cod = form.queryDataSet1.getString("saheb_hes");
                    form.last_good_cod = form.queryDataSet1.getString("good_hes");
                    form.last_date = form.queryDataSet1.getString("factdate");
                    form.vfactdate.setText(form.queryDataSet1.getString("factdate").trim());
                    form.vsaheb_cod.setText(form.queryDataSet1.getString("saheb_hes").trim());
                    form.vsaheb_nam.setText((new StringBuffer()).append(" ").append(form.queryDataSet1.getString("saheb_nam").trim()).toString());
                    form.vgood_cod.setText(form.queryDataSet1.getString("good_hes"));
                    // cod_to_name gets the pub_var.substr(good_hes, 1, 10) slice followed by "0
                    // ". vgood_nam is then filled from pub_var.name_hesab, which is read right
                    // after this call.
                    String tt = (new StringBuffer()).append(pub_var.substr(form.queryDataSet1.getString("good_hes"), 1, 10)).append("0   ").toString();
                    form.cp.cod_to_name(tt);
                    form.vgood_nam.setText((new StringBuffer()).append(" ").append(pub_var.name_hesab).toString());
                    form.txt_goroh_ejra_hes.setText(form.queryDataSet1.getString("goroh_hes"));
                    form.txt_moavenat_hes.setText(form.queryDataSet1.getString("moavenat_hes"));
                    form.txt_sahamdar_hes.setText(form.queryDataSet1.getString("sahamdar_hes"));
                    // The three group codes are also stored, after cp.standard, in shared pub_var
                    // fields.
                    pub_var.sar_goroh_ejra = form.cp.standard(form.queryDataSet1.getString("goroh_hes"));
                    pub_var.sar_moanenat = form.cp.standard(form.queryDataSet1.getString("moavenat_hes"));
                    pub_var.sar_sahamdar = form.cp.standard(form.queryDataSet1.getString("sahamdar_hes"));
                    form.vtarkhis_cod.setText(form.queryDataSet1.getString("tarkhis_cod"));
                    form.vtarkhis_nam.setText(form.queryDataSet1.getString("tarkhis_nam").trim());
                    // The amount text is stripped by pub_var.remove_kama, parsed as a BigDecimal
                    // and reformatted with nf; a blank amount shows a single space.
                    if(form.queryDataSet1.getString("meghdar").trim().length() != 0)
                        form.txt_meghdar.setText(form.nf.format(new BigDecimal(pub_var.remove_kama(form.queryDataSet1.getString("meghdar").trim()))));
                    else
                        form.txt_meghdar.setText(" ");
                    form.txt_vahed.setText((new StringBuffer()).append(" ").append(form.queryDataSet1.getString("vahed").trim()).toString());
                    // A zero currency or rial amount, compared as a float, leaves its field empty
                    // instead of showing 0.
                    if(form.queryDataSet1.getBigDecimal("arzi").floatValue() != 0.0F)
                        form.txt_arzi.setText(form.nf.format(new BigDecimal(pub_var.remove_kama(form.queryDataSet1.getBigDecimal("arzi").toString()).trim())));
                    else
                        form.txt_arzi.setText("");
                    form.txt_noe_arzi.setText((new StringBuffer()).append(" ").append(form.queryDataSet1.getString("noe_arz").trim()).toString());
                    if(form.queryDataSet1.getBigDecimal("riyal").floatValue() != 0.0F)
                        form.txt_riyal.setText(form.nf.format(form.queryDataSet1.getBigDecimal("riyal")));
                    else
                        form.txt_riyal.setText("");
                    form.txt_par_date.setText(form.queryDataSet1.getString("par_date").trim());
                    form.txt_Country.setText(form.queryDataSet1.getString("Country").trim());
                    form.txt_City.setText(form.queryDataSet1.getString("City").trim());
                    form.txt_nameh.setText(form.queryDataSet1.getString("nameh_date").trim());
                    form.txt_be_bandar.setText(form.queryDataSet1.getString("be_bandar").trim());
                    form.txt_fact_no.setText(form.queryDataSet1.getString("fact_no").trim());
                    form.txt_Contin.setText(form.queryDataSet1.getString("Contin").trim());
                    form.txt_seltetor.setText(form.queryDataSet1.getString("seltetor").trim());
                    // Linked document numbers from the row are held in form fields; current_snno
                    // also feeds the label below.
                    form.tsanad_mix_mohasebat = form.queryDataSet1.getInt("sanad_mix");
                    form.tsanad_sod = form.queryDataSet1.getInt("sanad_sod");
                    // Any non-blank rasmi_norasmi value checks check_box_tasv.
                    if(form.queryDataSet1.getString("rasmi_norasmi").trim().length() == 0)
                        form.check_box_tasv.setSelected(false);
                    else
                        form.check_box_tasv.setSelected(true);
                    form.tsanad_eslahe_enteghal = form.queryDataSet1.getInt("sanad_eslahe_enteghal");
                    form.current_snno = form.queryDataSet1.getInt("sanadno");
                    form.lbl_current_snno.setText((new StringBuffer()).append(" \u0633\u0646\u062F \u062D\u0633\u0627\u0628\u062F\u0627\u0631\u06CC = ").append(form.current_snno).toString());
                    // set_tah_jam and get_forosh_adi_and_ghanoni run last, after every control
                    // holds the loaded row.
                    form.set_tah_jam();
                    form.get_forosh_adi_and_ghanoni();
                }
            }
            catch(Exception e1)
            {
                // Any exception while binding or copying is shown with its message, and the step
                // choice below still runs.
                JOptionPane.showMessageDialog(null, (new StringBuffer()).append(" Read -> ").append(e1.getMessage()).toString());
            }
            int y = 0;
            // The untrimmed vgood_cod text decides the next step; when nothing new was loaded, it
            // still holds whatever it held before.
            if(form.vgood_cod.getText().length() >= 10)
            {
                // Results 1 to 3 each show a message and keep step 1 on a highlighted vfactno; 4
                // moves to step 3 at jb_proform; any other value changes nothing.
                switch(form.test_goroh(form.cp.standard(form.vgood_cod.getText())))
                {
                case 1:
                    JOptionPane.showMessageDialog(null, " \u062F\u0631 \u0645\u0646\u0648\u06CC \u062A\u0639\u0627\u0631\u06CC\u0641 -  \u062F\u0631 \u0628\u062E\u0634 \u062A\u0639\u0631\u06CC\u0641 \u0627\u0633\u0627\u0645\u06CC \u06A9\u0627\u0644\u0627\u0647\u0627\u06CC \u0648\u0627\u0631\u062F\u0627\u062A\u06CC  -  \u06AF\u0631\u0648\u0647 \u06A9\u0627\u0644\u0627 \u0645\u0634\u062E\u0635 \u0646\u0634\u062F\u0647 ");
                    form.san_date_table = 1;
                    form.vfactno.setBackground(Color.orange);
                    form.vfactno.requestFocus(true);
                    break;

                case 2:
                    JOptionPane.showMessageDialog(null, " \u062F\u0631 \u0645\u0646\u0648\u06CC \u062A\u0639\u0627\u0631\u06CC\u0641 -  \u062F\u0631 \u0628\u062E\u0634  \u062A\u0639\u0631\u06CC\u0641 \u0627\u0633\u0627\u0645\u06CC \u06AF\u0631\u0648\u0647 \u0647\u0627  -  \u06A9\u062F \u06AF\u0631\u0648\u0647 \u062A\u0639\u0631\u06CC\u0641 \u0646\u0634\u062F\u0647 ");
                    form.san_date_table = 1;
                    form.vfactno.setBackground(Color.orange);
                    form.vfactno.requestFocus(true);
                    break;

                case 3:
                    JOptionPane.showMessageDialog(null, " \u062F\u0631 \u0645\u0646\u0648\u06CC \u062A\u0639\u0627\u0631\u06CC\u0641 -  \u062F\u0631 \u0628\u062E\u0634  \u062A\u0639\u0631\u06CC\u0641 \u0627\u0633\u0627\u0645\u06CC \u06AF\u0631\u0648\u0647 \u0647\u0627  -  \u0645\u0634\u062E\u0635\u0627\u062A \u06AF\u0631\u0648\u0647  \u0645\u0634\u06A9\u0644 \u062F\u0627\u0631\u062F ");
                    form.san_date_table = 1;
                    form.vfactno.setBackground(Color.orange);
                    form.vfactno.requestFocus(true);
                    break;

                case 4:
                    form.san_date_table = 3;
                    form.vfactno.setBackground(Color.white);
                    form.jb_proform.setBackground(Color.orange);
                    form.jb_proform.requestFocus(true);
                    break;
                }
            } else
            {
                // A goods code shorter than ten characters sends input to vfactdate as step 2.
                form.san_date_table = 2;
                form.vfactno.setBackground(Color.white);
                form.vfactdate.setBackground(Color.orange);
                form.vfactdate.requestFocus(true);
            }
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * The kharid_kha form whose controls, dataset and step fields this handler reads and writes.
     */
    private final kharid_kha form;
}
