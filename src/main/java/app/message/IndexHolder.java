/*
 * Wraps a single int index in a public, mutable field.
 */
package app.message;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
