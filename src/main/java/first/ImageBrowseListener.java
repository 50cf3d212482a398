/*
 * Lets the user pick a file, starting in the Pictures folder of the current user under C:/Users,
 * and passes the file's canonical path to explorer.exe in a new process. Any exception, whether
 * from the chooser, the path lookup or starting the process, is shown in a message dialog with its
 * message.
 */
package first;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class ImageBrowseListener extends MouseAdapter {
    private final pop owner;
    
    ImageBrowseListener(pop owner) {
        this.owner=owner;
    }

    public void mouseClicked(MouseEvent e) {

        try {

            String imgx = "";
            JFileChooser chooser = new JFileChooser("C:/Users/" + System.getProperties().getProperty("user.name").trim() + "/Pictures");
            owner.jPanel1.add(chooser, BorderLayout.CENTER);
            chooser.setFileHidingEnabled(true);
            // Only APPROVE_OPTION goes on; cancelling or closing the dialog starts nothing.
            int returnVal = chooser.showOpenDialog(owner.jPanel1);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                imgx = chooser.getSelectedFile().getCanonicalPath();

                // open the chosen file with the Windows shell
                ProcessBuilder pb = new ProcessBuilder("c:/windows/explorer.exe ", imgx);

                pb.start();

            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());

        }

    }
}
