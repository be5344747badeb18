/*
 * Immutable data for one glyph: its list of shapes, its width, the character, and the font family
 * and style it belongs to.
 */
package lottie.model;

import java.util.List;

/**
 * Represents a character in a font.
 */
public class CharacterModel {
    public final List<com.airbnb.lottie.model.content.h_2> shapes;
    public final double width;
    public final String fontFamily;
    public final char character;
    public final String style;

    public CharacterModel(
            List<com.airbnb.lottie.model.content.h_2> shapes, char c, double size, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = c;
        this.width = width;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * Combines the char code with the family and style hashes using the usual multiply-by-31
     * scheme. Both strings must be non-null. hashCode delegates here, so callers can compute the
     * hash without building an instance.
     */
    public static int hashOf(char c, String fontFamily, String style) {
        int result = c;
        result = 31 * result + fontFamily.hashCode();
        result = 31 * result + style.hashCode();
        return result;
    }

    @Override
    public int hashCode() {
        return hashOf(character, fontFamily, style);
    }
}
