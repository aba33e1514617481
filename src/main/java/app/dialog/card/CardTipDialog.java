package app.dialog.card;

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
 * 独享卡保留提示：玩家的上机时间已到，独享卡为他保留这台机器；显示期间房间暂停上机倒计时，
 * 服务器撤销保留时房间把它关掉。
 */
public class CardTipDialog extends BaseDialog {

    public CardTipDialog(@NonNull BaseActivity activity) {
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
        setCancelable(false);
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * @param mac    the device (the server keeps the hold by mac and game type)
     * @param gameId its game type
     * @param room   its room
     * @param seat   the seat held, 1P and up
     */
    public void showTip(String mac, String gameId, String room, String seat) {
        show();
        ((TextView) findViewById(R.id.dialog_message)).setText(activity.getString(R.string.rooms1_card_hold,
                room == null ? "" : room, seat));
    }

    public void closeTip() {
        dismiss();
    }
}
