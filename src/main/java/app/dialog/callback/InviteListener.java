/*
 * Declares two callbacks: one for dismissal and one that receives a status string.
 */
package app.dialog.callback;

public interface InviteListener {
    void onDismissed();

    void onStatus(String status);
}
