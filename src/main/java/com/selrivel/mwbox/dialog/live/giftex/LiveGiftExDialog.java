package com.selrivel.mwbox.dialog.live.giftex;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import level.LevelDialog;

/**
 * Gifts for the streamer are bought with the room's coins: as with the level tip, confirm runs the
 * listener (the room's pay dialog, to top the coins up) and closes.
 */
public class LiveGiftExDialog extends LevelDialog {

    public LiveGiftExDialog(@NonNull BaseActivity<?> activity, boolean landscape, Runnable listener) {
        super(activity, dialog -> {
            listener.run();
            dialog.dismiss();
        });
    }

    public void showExchange() {
        showTip(getResString(R.string.live_gift_ex));
    }
}
