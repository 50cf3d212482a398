/*
 * Mouse listener that, on click, passes the owner's queryDataSet1 and cod to show_excell, titled
 * with the sath_kol, sath_moin and sath_taf texts.
 */
package first;

import date_tools.show_excell_daftar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class show_daftar_excel_listener extends MouseAdapter
{
    private final show_daftar owner;

    show_daftar_excel_listener(show_daftar owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        // The title joins the three field texts with " - ", so the texts A, B and C give "A - B -
        // C".
        new show_excell_daftar().show_excell(this.owner.queryDataSet1, this.owner.sath_kol.getText() + " - " + this.owner.sath_moin.getText() + " - " + this.owner.sath_taf.getText(), this.owner.cod);
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
    }
}
