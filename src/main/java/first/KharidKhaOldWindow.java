/*
 * Window listener for kharid_kha_old. Closing calls exit_proc(0). Activation reads the owner's
 * san_date_table step, which the key and mouse handlers set as entry advances, and restores the
 * orange highlight and focus to the control for that step.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KharidKhaOldWindow extends WindowAdapter {
    private final kharid_kha_old owner;

    KharidKhaOldWindow(kharid_kha_old owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e) {
        owner.exit_proc(0);
    }

    public void windowActivated(WindowEvent e) {
        // Each case clears the previous step's highlight and highlights the current control, so
        // step 5, for example, whitens jb_part and focuses txt_goroh_ejra_hes; values outside 1 to
        // 8 change nothing.
        switch (owner.san_date_table) {
            case 1:
                owner.vfactno.setBackground(Color.orange);
                owner.vfactno.requestFocus(true);
                break;
            case 2:
                owner.vfactno.setBackground(Color.white);
                owner.vfactdate.setBackground(Color.orange);
                owner.vfactdate.requestFocus(true);
                break;
            case 3:
                owner.vfactdate.setBackground(Color.white);
                owner.jb_proform.setBackground(Color.orange);
                owner.jb_proform.requestFocus(true);
                break;
            case 4:
                owner.jb_proform.setBackground(Color.white);
                owner.jb_part.setBackground(Color.orange);
                owner.jb_part.requestFocus(true);
                break;
            case 5:
                owner.jb_part.setBackground(Color.white);
                owner.txt_goroh_ejra_hes.setBackground(Color.orange);
                owner.txt_goroh_ejra_hes.requestFocus(true);
                break;
            case 6:
                owner.txt_goroh_ejra_hes.setBackground(Color.white);
                owner.txt_moavenat_hes.setBackground(Color.orange);
                owner.txt_moavenat_hes.requestFocus(true);
                break;
            case 7:
                owner.txt_moavenat_hes.setBackground(Color.white);
                owner.txt_sahamdar_hes.setBackground(Color.orange);
                owner.txt_sahamdar_hes.requestFocus(true);
                break;
            // Step 8 only whitens the last account field and focuses jdbTable1, without any orange
            // highlight.
            case 8:
                owner.txt_sahamdar_hes.setBackground(Color.white);
                owner.jdbTable1.requestFocus(true);
                break;
        }
    }
}
