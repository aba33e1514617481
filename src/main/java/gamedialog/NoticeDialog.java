package gamedialog;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.base.BaseActivity;


/**
 * The server's notice (e.g. maintenance) that stands in for the game lists.
 */
public class NoticeDialog extends MessageDialog {

    public NoticeDialog(@NonNull BaseActivity<?> activity) {
        super(activity, null);
    }

    public void showNotice(String notice) {
        showTip(notice);
    }
}
