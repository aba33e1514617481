package utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Entry of {@code ddbox://} links that come from outside the app: hands the link to
 * {@link ClipboardHelper} and closes.
 */
public class RouterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getData() != null) {
            ClipboardHelper.openUrl(this, getIntent().getDataString());
        }
        finish();
    }
}
