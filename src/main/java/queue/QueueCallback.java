package queue;

/**
 * The answer to a game room's queue request: someone waits (with the number in the queue) or the
 * queue is empty.
 */
public interface QueueCallback {
    void onQueue(String num);

    void onNone();
}
