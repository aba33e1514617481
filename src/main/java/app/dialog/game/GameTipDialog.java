/*
 * Tells the player which exclusive card they got and how many they now hold, in a centered dialog
 * with only an OK button. showCard opens the dialog first so its layout exists, then formats the
 * card name and count into rooms1_card_tip.
 */
package app.dialog.game;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 独享卡提示：告诉玩家获得的独享卡及现有张数，确定后关闭。
 */
public class GameTipDialog extends BaseDialog {

    public GameTipDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_message);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // The shared message layout has a cancel button, which this dialog hides.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * @param gift the card's name, empty for the plain exclusive card
     * @param num  how many cards the user now holds
     */
    public void showCard(String gift, String num) {
        // For example, showCard("", "3") uses the rooms1_card_name text as the name, with 3 as the
        // count.
        show();
        ((TextView) findViewById(R.id.dialog_message)).setText(activity.getString(R.string.rooms1_card_tip,
                gift == null || gift.isEmpty() ? activity.getString(R.string.rooms1_card_name) : gift, num));
    }
}
