package tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Authorisation management: the permissions the user grants the app are managed on the system's
 * page for this app.
 */
public class CompetitionPresenter {

    /** Opens the system settings page of this app, where its permissions are granted or revoked. */
    public void startAuth(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
