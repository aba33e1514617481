/*
 * Pairs an int code with a label and a count, and the two-argument constructor leaves count at
 * zero.
 */
package app.message;

public class LabeledValue {
    public int code;
    public int count;
    public String label;

    public LabeledValue(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public LabeledValue(int code, int count, String label) {
        this.code = code;
        this.count = count;
        this.label = label;
    }
}
