/*
 * Immutable record of a font entry's name, family and style, set once in the constructor.
 */
package lottie.model;

public class FontInfo {
    public final String name;
    public final String fontFamily;
    public final String style;
    public FontInfo(String name, String fontFamily, String style,float ascent) {
        this.name = name;
        this.fontFamily = fontFamily;
        this.style = style;
    }
}
