package event;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.dialog.other.WebDialog;

import app.config.AppConstants;

/**
 * The app's events page in a panel over the room.
 */
public class EventDialog extends WebDialog {

    public EventDialog(@NonNull BaseActivity<?> activity) {
        super(activity);
    }

    public void showEvent() {
        loadUrl(AppConstants.WEB_BASE_URL + "client/event");
    }
}
