package mic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import gamedialog.MessageDialog;
import manager.ChannelManager;
import manager.GameCommand;

/**
 * The streamer's microphone in the live show: confirm turns it on (or off when it is on) over the live
 * socket.
 */
public class MicDialog extends MessageDialog {
    public boolean micOn;

    public MicDialog(@NonNull BaseActivity<?> activity, boolean landscape) {
        super(activity, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_tip_cancel).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_tip_confirm).setOnClickListener(v -> {
            if (ChannelManager.getInstance().send(GameCommand.mic(micOn ? 0 : 1))) {
                micOn = !micOn;
            }
            dismiss();
        });
    }

    public void showMic() {
        showTip(getResString(micOn ? R.string.live_mic_off : R.string.live_mic_on));
    }
}
