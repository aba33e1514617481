package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;

import java.util.ArrayDeque;

/**
 * The live room's gift and jackpot news: each one added is shown for a few seconds, one after the
 * other; the view shows while news is left and hides after the last.
 */
public class LiveGiftAnimView extends RefreshView {
    public static final long SHOW_MILLIS = 3000;

    private final ArrayDeque<String> queue = new ArrayDeque<>();
    private boolean showing;
    private final Runnable next = this::showNext;

    public LiveGiftAnimView(Context context) {
        super(context);
    }

    public LiveGiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addGift(LiveMsgGiftBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.msg)) {
            return;
        }
        queue.add(bean.msg);
        if (!showing) {
            showNext();
        }
    }

    private void showNext() {
        String text = queue.poll();
        showing = text != null;
        setTextValue(text);
        setVisibility(showing ? VISIBLE : GONE);
        if (showing) {
            postDelayed(next, SHOW_MILLIS);
        }
    }

    /** Drops the news shown and waiting. */
    public void hide() {
        removeCallbacks(next);
        queue.clear();
        showing = false;
        setTextValue(null);
        setVisibility(GONE);
    }

    public void release() {
        hide();
    }
}
