/*
 * Follows the path from the me tab to settings and then to the permission screen. That screen's
 * button must open the system's application details page for this app. Login, navigation and
 * spacing come from MeTabCase.
 */
package com.selrivel.mwbox.ui.user.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import com.selrivel.mwbox.ui.user.main.MeTabCase;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthMgTest extends MeTabCase {

    @Test public void authorisationOpensTheAppsPermissionPage() throws Exception {
        UserFragment me = meTab();
        me.binding.f.performClick();
        SettingActivity s = started(me.getActivity(), SettingActivity.class);
        s.binding.authRow.performClick();
        AuthMgActivity a = started(s, AuthMgActivity.class);
        // Spaces the button click 600 ms after the row click that opened this screen.
        pause();
        a.binding.authButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data URI is "package:" followed by the app's own package name, which is the form
        // this settings action takes.
        assertEquals("package:" + a.getPackageName(), next.getData().toString());
    }
}
