package app.dialog.seat;

/**
 * Told when a lottery or box dialog is done (closed, or its result dialog closed after it).
 */
public interface DismissListener {
    void onDismiss();
}
