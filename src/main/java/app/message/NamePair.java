/*
 * Holds first and last name strings, and neither is checked for null.
 */
package app.message;

public class NamePair {
    public String firstName;
    public String lastName;

    public NamePair(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
