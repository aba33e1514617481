package gd;

import android.app.Activity;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.selrivel.mwbox.R;

import app.config.AppConstants;

/**
 * Sets up the one-key login's authorisation page over the launcher, and closes it again.
 */
public final class AuthTokenManager {
    public final Activity activity;
    public final PhoneNumberAuthHelper authHelper;

    private AuthTokenManager(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.authHelper = authHelper;
    }

    public static AuthTokenManager create(Activity activity, PhoneNumberAuthHelper authHelper) {
        return new AuthTokenManager(activity, authHelper);
    }

    /** The page is titled as the login button and links the privacy policy the user agreed to. */
    public void configAuthPage() {
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavText(activity.getString(R.string.login_one_key))
                .setAppPrivacyOne(activity.getString(R.string.privacy_title), AppConstants.PRIVACY_DOCS_URL)
                .create());
    }

    public void release() {
        authHelper.quitLoginPage();
    }
}
