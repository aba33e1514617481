package limit;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import java.util.Locale;

import gamedialog.MessageDialog;

/**
 * Play-time limit (anti-addiction): how long until the user may play again.
 */
public class GameLimitDialog extends MessageDialog {

    public GameLimitDialog(@NonNull BaseActivity<?> activity) {
        super(activity, null);
    }

    /**
     * @param sysTime the server's time, endTime the end of the limit, both in ms
     */
    public void showLimit(long sysTime, long endTime) {
        long seconds = Math.max(0, endTime - sysTime) / 1000;
        String left = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        showTip(String.format(getResString(R.string.game_limit_tip), left));
    }
}
