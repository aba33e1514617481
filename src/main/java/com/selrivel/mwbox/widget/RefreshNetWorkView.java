/*
 * Shows one of three texts: none when there is no connected network, WiFi for a WiFi connection,
 * and mobile for any other connected type. A self-reposting runnable refreshes the text every
 * REFRESH_MILLIS after resume. Pause, release and detaching from the window each remove it, which
 * ends the loop.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;

/**
 * The network the device is on (WiFi, mobile or none), looked up again every few seconds while
 * the room is in front.
 */
public class RefreshNetWorkView extends RefreshView {
    public static final long REFRESH_MILLIS = 3000;

    /**
     * Each run shows the network and then posts itself again. One start keeps the check repeating
     * every 3000 ms until its callbacks are removed.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showNetwork();
            postDelayed(this, REFRESH_MILLIS);
        }
    };

    public RefreshNetWorkView(Context context) {
        super(context);
    }

    public RefreshNetWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
        // Removing first stops a second resume from leaving two loops posted. Running directly
        // shows the current network at once rather than after a delay.
        removeCallbacks(refresh);
        refresh.run();
    }

    public void pause() {
        removeCallbacks(refresh);
    }

    public void release() {
        removeCallbacks(refresh);
    }

    private void showNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no active network, so the none text is shown.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            setTextRes(R.string.gamewidgets_net_none);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            setTextRes(R.string.gamewidgets_net_wifi);
        } else {
            setTextRes(R.string.gamewidgets_net_mobile);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(refresh);
        super.onDetachedFromWindow();
    }
}
