package liveinfo;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import gamedialog.MessageDialog;

/**
 * What the room's live show offers: chat, gifts for the streamer, welfare and the live gift.
 */
public class LiveInfoDialog extends MessageDialog {

    public LiveInfoDialog(@NonNull BaseActivity<?> activity, boolean landscape) {
        super(activity, null);
    }

    public void showInfo() {
        showTip(getResString(R.string.live_info));
    }
}
