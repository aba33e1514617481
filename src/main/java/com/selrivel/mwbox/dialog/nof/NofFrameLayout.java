/*
 * Queues notices and shows them one at a time in a centred, single-line white TextView cut with an
 * ellipsis, each for SHOW_MILLIS. show enqueues and starts the chain only when it is idle;
 * showNext takes the oldest notice and posts itself again through the next Runnable, until the
 * queue is empty or the activity reports its page closed, then hides the strip. pause stops the
 * chain; release also drops the waiting notices and the activity.
 */
package com.selrivel.mwbox.dialog.nof;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameNofBean;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The strip over a room that shows the server-wide notices (game socket code 1010) one after another, each
 * for a few seconds; hidden while there is none.
 */
public class NofFrameLayout extends FrameLayout {
    /**
     * 4000 ms, so three queued notices take 12 seconds in all.
     */
    private static final long SHOW_MILLIS = 4000L;

    private final Queue<GameNofBean> notices = new ArrayDeque<>();
    private final TextView textView;
    private BaseActivity<?> activity;
    private boolean running;
    /**
     * A single Runnable instance is kept so that removeCallbacks in pause cancels exactly the post
     * made in showNext.
     */
    private final Runnable next = this::showNext;

    public NofFrameLayout(Context context) {
        this(context, null);
    }

    public NofFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // INVISIBLE keeps the strip's space in the layout, so showing and hiding it does not move
        // other views.
        setVisibility(View.INVISIBLE);
    }

    public void setBaseActivity(BaseActivity<?> activity) {
        this.activity = activity;
    }

    public NofFrameLayout get() {
        return this;
    }

    public void show(GameNofBean bean) {
        // Notices that are null or have empty content are dropped and never take a turn.
        if (bean == null || TextUtils.isEmpty(bean.content)) {
            return;
        }
        notices.add(bean);
        // While a chain runs, its pending post picks the new notice up; calling showNext here too
        // would start a second chain and shorten each notice's time.
        if (!running) {
            showNext();
        }
    }

    private void showNext() {
        GameNofBean bean = notices.poll();
        // A null activity, before setBaseActivity or after release, does not stop the chain; only
        // a page that reports closed does.
        if (bean == null || (activity != null && activity.isPageClosed())) {
            running = false;
            setVisibility(View.INVISIBLE);
            return;
        }
        running = true;
        textView.setText(bean.content);
        setVisibility(View.VISIBLE);
        postDelayed(next, SHOW_MILLIS);
    }

    /** Stops at the current notice; the ones waiting are kept. */
    public void pause() {
        removeCallbacks(next);
        // Resetting running lets the next show() start the chain again from the oldest waiting
        // notice; the one on screen was already taken from the queue and is not shown again.
        running = false;
        setVisibility(View.INVISIBLE);
    }

    public void release() {
        pause();
        notices.clear();
        activity = null;
    }
}
