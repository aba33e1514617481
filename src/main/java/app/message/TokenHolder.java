/*
 * Wraps a single string token in a public, mutable field.
 */
package app.message;

public class TokenHolder {
    public String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
