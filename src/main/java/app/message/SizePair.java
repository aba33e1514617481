/*
 * Holds an int width and height, and neither is checked for range.
 */
package app.message;

public class SizePair {
    public int width;
    public int height;

    public SizePair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
