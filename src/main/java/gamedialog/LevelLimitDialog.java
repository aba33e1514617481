package gamedialog;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;


/**
 * A device whose room asks for a higher level than the user's.
 */
public class LevelLimitDialog extends MessageDialog {

    public LevelLimitDialog(@NonNull BaseActivity<?> activity) {
        super(activity, null);
    }

    /**
     * @param levelRoom the room, rankName the level it asks for, ratio its rate
     */
    public void showLimit(String levelRoom, String rankName, String ratio) {
        showTip(String.format(getResString(R.string.level_limit_tip), levelRoom, rankName, ratio));
    }
}
