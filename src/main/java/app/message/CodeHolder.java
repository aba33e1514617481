/*
 * Carries one int status code in a public, mutable field.
 */
package app.message;

public class CodeHolder {
    public int status;

    public CodeHolder(int status) {
        this.status = status;
    }
}
