/*
 * Holds a min and max int pair, and no ordering between them is checked.
 */
package app.message;

public class IntPair {
    public int minValue;
    public int maxValue;

    public IntPair(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
