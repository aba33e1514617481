/*
 * Cycles a list of strings through one TextView by posting itself on that view every INTERVAL
 * milliseconds, and stop removes the pending post.
 */
package app.helper;

import android.widget.TextView;

import java.util.List;

/**
 * Scrolls the win records through one text view, one record every two seconds, until stopped.
 */
public class LoadingHelper implements Runnable {

    public static final long INTERVAL = 2000L;

    public TextView textView;
    public List<String> records;
    public int index;

    public LoadingHelper(TextView textView) {
        this.textView = textView;
    }

    public void setData(List<String> records) {
        this.records = records;
        index = 0;
    }

    public void start() {
        stop();
        // stop first clears any pending post, so calling start twice never leaves two loops
        // running.
        run();
    }

    public void stop() {
        textView.removeCallbacks(this);
    }

    @Override
    public void run() {
        // A null or empty list clears the text and posts nothing, so the loop ends until start is
        // called again.
        if (records == null || records.isEmpty()) {
            textView.setText("");
            return;
        }
        // The modulo wraps the position: with 3 records, index 4 shows records[1]. A single record
        // is shown once and nothing more is posted.
        textView.setText(records.get(index % records.size()));
        index++;
        if (records.size() > 1) {
            textView.postDelayed(this, INTERVAL);
        }
    }
}
