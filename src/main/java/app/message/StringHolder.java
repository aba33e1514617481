/*
 * Wraps a single string text in a public, mutable field.
 */
package app.message;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
