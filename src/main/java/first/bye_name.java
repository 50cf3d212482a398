package first;

import date_tools.code_pars;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Ctrl+P on kharid_kha: shows the name of the goods account the invoice was bought under. */
class bye_name implements ActionListener
{
  private final String code;

  bye_name(String code)
  {
    this.code = code;
  }

  public void actionPerformed(ActionEvent e)
  {
    JOptionPane.showMessageDialog(null, new code_pars().cod_to_name(code));
  }
}
