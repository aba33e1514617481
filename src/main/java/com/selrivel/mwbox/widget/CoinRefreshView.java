package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrivel.mwbox.R;

/**
 * The coin button of the coin-pusher rooms. While the machine takes coins it shows how many go in
 * and refuses another lot; the time a lot takes follows the machine's feed speed of the game type.
 */
public class CoinRefreshView extends RefreshView {
    /** Game type 6 (金币传说) feeds a coin in this time; the other coin rooms slower. */
    public static final long FAST_COIN_MILLIS = 300;
    public static final long COIN_MILLIS = 500;

    private int gameType;
    private boolean adding;
    private CharSequence idleText;

    private final Runnable added = () -> {
        adding = false;
        setText(idleText);
    };

    public CoinRefreshView(Context context) {
        super(context);
    }

    public CoinRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    /**
     * True while an earlier lot is still going in, so the caller sends nothing; otherwise the
     * lot of count coins starts and false is returned.
     */
    public boolean checkAddCoin(int count) {
        if (adding) {
            return true;
        }
        adding = true;
        idleText = getText();
        setTextValue(getContext().getString(R.string.gamewidgets_coin_adding, count));
        postDelayed(added, count * (gameType == 6 ? FAST_COIN_MILLIS : COIN_MILLIS));
        return false;
    }

    public boolean isAddingCoin() {
        return adding;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(added);
        adding = false;
        super.onDetachedFromWindow();
    }
}
