package listener;

/**
 * Told when a countdown view reaches zero.
 */
public interface OnTimerStopListener {
    void onTimerStop();
}
