/*
 * Shows a centred confirm dialog whose message depends on the type passed to show. show(type,
 * value) stores both values, opens the dialog and then sets the text. Only a tap on kj while a
 * listener is set reaches onConfirm, along with the stored type and value; every other tap
 * dismisses. The dialog is not closed on confirm, because the listener receives it and decides
 * when to close it.
 */
package bc;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;
import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * 确认弹窗：type 4 删除游戏记录，type 6 已在队伍中、是否进入队伍。确定时把弹窗、type 和 show 传入的
 * value 交给监听；取消只关闭。
 */
public class InviteDialog extends BaseDialog<BasePresenter> implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm(InviteDialog dialog, int type, String value);
    }

    public OnConfirmListener listener;
    /**
     * type and value keep whatever the last show call passed, and onConfirm hands these back.
     */
    public int type;
    public String value;

    public InviteDialog(@NonNull BaseActivity<?> activity, OnConfirmListener listener) {
        super(activity, R.style.SocialDialog);
        this.listener = listener;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResDimen(R.dimen.social_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViewById(R.id.B8).setOnClickListener(this);
        findViewById(R.id.kj).setOnClickListener(this);
    }

    public void show(int type, String value) {
        this.type = type;
        this.value = value;
        // show comes first so that onCreate has set the layout before tn is looked up. Type 4 gets
        // the delete-record text, and any other type gets the enter-team text.
        show();
        ((TextView) findViewById(R.id.tn)).setText(type == 4 ? R.string.invite_delete_record : R.string.invite_enter_team);
    }

    @Override
    public void onClick(View v) {
        // A tap on kj with no listener falls through to dismiss, just as a tap on B8 does.
        if (v.getId() == R.id.kj && listener != null) {
            listener.onConfirm(this, type, value);
        } else {
            dismiss();
        }
    }
}
