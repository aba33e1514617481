/*
 * Wraps a single int offset in a public, mutable field.
 */
package app.message;

public class OffsetHolder {
    public int offset;

    public OffsetHolder(int offset) {
        this.offset = offset;
    }
}
