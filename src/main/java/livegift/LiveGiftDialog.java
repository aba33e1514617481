package livegift;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import java.util.Locale;

import gamedialog.MessageDialog;

/**
 * The live show's gift: how long the viewer still has to watch before it is given.
 */
public class LiveGiftDialog extends MessageDialog {

    public LiveGiftDialog(@NonNull BaseActivity<?> activity, boolean landscape, String roomId) {
        super(activity, null);
    }

    /**
     * @param startTime the gift's countdown start, sysTime the server's time, giftTime the watch time it
     *                  asks for, all in ms
     */
    public void showLiveGift(long startTime, long sysTime, long giftTime) {
        long second = Math.max(0, startTime + giftTime - sysTime) / 1000;
        showTip(activity.getString(R.string.live_gift_wait,
                String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60)));
    }
}
