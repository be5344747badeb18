/*
 * Immutable name with a width and height, assigned once in the constructor.
 */
package lottie.model;

public class TextMetrics {

    public final float height;
    public final float width;
    public final String name;

    public TextMetrics(String name, float width, float height) {
        this.name = name;
        this.height = height;
        this.width = width;
    }
}
