/*
 * Wraps a single int count in a public, mutable field.
 */
package app.message;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
