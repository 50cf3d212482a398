package com.lowagie.text.pdf;

/**
 * A FontMapper maps Awt Fonts to <CODE>BaseFont</CODE> and BaseFont
 * to Awt fonts.
 *
 */

public interface FontMapper {

    /**
     * Maps a BaseFont to an Awt font.
     * @param font the font to map
     * @param size the point size
     * @return the Awt font
     */
    com.google.code.appengine.awt.Font pdfToAwt(BaseFont font, int size);

    /**
     * Maps an Awt font to a BaseFont.
     * @param font an Awt font
     * @return a valid BaseFont
     */
    BaseFont awtToPdf(com.google.code.appengine.awt.Font font);
}
