package level;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.listener.OnDialogClickListener;
import gamedialog.MessageDialog;

/**
 * The user's VIP level is too low for a room feature; confirm goes to the listener (the room opens its
 * pay dialog), cancel closes.
 */
public class LevelDialog extends MessageDialog {
    public final OnDialogClickListener listener;

    public LevelDialog(@NonNull BaseActivity<?> activity, OnDialogClickListener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_tip_cancel).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_tip_confirm).setOnClickListener(v -> listener.onClick(this));
    }

    /** type 0: the live chat, which asks for VIP level 4. */
    public void showLevel(int type) {
        showTip(getResString(R.string.live_level_chat));
    }
}
