/*
 * Bottom share sheet. httpShow stores the listener and shows the sheet. onCreate makes the window
 * full width at the bottom and gives each of four buttons a type, 1 to 4, by its place in the id
 * array. Picking a type does not close the sheet; only the cancel view dismisses it here, so the
 * listener closes it when done.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * Share sheet at the bottom: 1 WeChat chat, 2 WeChat Moments, 3 save the picture, 4 copy the link.
 * The caller decides when it closes.
 */
public class ShareDialog extends BaseDialog<BasePresenter> {

    public interface OnShareListener {
        void onShare(Dialog dialog, int type);
    }

    private OnShareListener listener;

    public ShareDialog(BaseActivity<?> activity) {
        super(activity, R.style.me_dialog);
    }

    @Override
    public void initPresenter() {
    }

    public void httpShow(OnShareListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        // The order of this array sets the types: share_wechat is 1 and share_link is 4.
        // Reordering it changes the numbers the listener gets.
        int[] ids = {R.id.share_wechat, R.id.share_moments, R.id.share_save, R.id.share_link};
        for (int i = 0; i < ids.length; i++) {
            // A separate final copy for each pass lets every click lambda keep its own type.
            final int type = i + 1;
            findViewById(ids[i]).setOnClickListener(v -> {
                // With no listener set, taps on the share buttons do nothing.
                if (listener != null && canProceed()) {
                    listener.onShare(this, type);
                }
            });
        }
        findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
    }
}
