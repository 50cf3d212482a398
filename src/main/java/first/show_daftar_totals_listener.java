/*
 * Mouse listener that, on click, sums mab_bed and mab_bes over rows up to the current one into the
 * owner's bed and bes, then shows both totals, their difference and its side.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

class show_daftar_totals_listener extends MouseAdapter
{
    private final show_daftar owner;

    show_daftar_totals_listener(show_daftar owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        // Sum debit and credit from the first row up to the current one.
        int curr = this.owner.queryDataSet1.getRow();
        this.owner.bes = new BigDecimal(0.0D);
        this.owner.bed = new BigDecimal(0.0D);
        this.owner.queryDataSet1.first();
        // inBounds stops the loop at the end of the data. The cursor is returned to row curr afterwards.
        while ((this.owner.queryDataSet1.inBounds()) && (this.owner.queryDataSet1.getRow() <= curr))
        {
            this.owner.bed = this.owner.bed.add(this.owner.queryDataSet1.getBigDecimal("mab_bed"));
            this.owner.bes = this.owner.bes.add(this.owner.queryDataSet1.getBigDecimal("mab_bes"));
            this.owner.queryDataSet1.next();
        }
        // Puts the cursor back on the clicked row instead of leaving it one past the last summed
        // row.
        this.owner.queryDataSet1.goToRow(curr);
        // Dots in the formatted amount become slashes, so a formatted "12.5" shows as "12/5".
        this.owner.jblbed.setText(this.owner.nf.format(this.owner.double_class.valueOf(this.owner.bed.toString())).replace(".", "/"));
        this.owner.jblbes.setText(this.owner.nf.format(this.owner.double_class.valueOf(this.owner.bes.toString())).replace(".", "/"));
        // The side comes from bed minus bes: bed 100 and bes 150 give -50, so بس is shown, while
        // zero or a positive result shows بد.
        if (this.owner.double_class.valueOf(this.owner.bed.add(this.owner.bes.negate()).toString()).doubleValue() < 0.0D)
            this.owner.jbljam.setText(" بس");
        else
            this.owner.jbljam.setText(" بد");
        // Shows the absolute difference, so the same case displays 50 beside بس.
        this.owner.jblman.setText(this.owner.nf.format(this.owner.double_class.valueOf(this.owner.bed.add(this.owner.bes.negate()).abs().toString())).replace(".", "/"));
    }
}
