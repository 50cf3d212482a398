package com.lowagie.text;

import com.google.code.appengine.awt.Color;

/** The contract for a font provider object that is capable of returning parsed
 * fonts, using font name and encoding as an identifier returning a Font object.
 *
 */
public interface FontProvider {
    boolean isRegistered(String fontname);
    /**
     * Builds a Font from the given name, encoding, embedding flag, size, style and color.
     */
    public Font getFont(String fontname, String encoding, boolean embedded, float size, int style, Color color);
}
