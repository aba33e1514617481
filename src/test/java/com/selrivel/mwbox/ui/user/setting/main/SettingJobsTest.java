/*
 * Runs the settings page through four jobs in sequence on one session: avatar upload, two
 * switches, the audio dialog and logout. The switch step ends by building a second
 * SettingActivity. That activity carries the audio and logout steps, so those depend on the stored
 * values it reads back. The admin flag set on the server user at the start is what the logout step
 * later sees cleared.
 */
package com.selrivel.mwbox.ui.user.setting.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.user.main.MeTabCase;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends MeTabCase {

    @Test public void avatarSwitchesAudioAndLogout() throws Exception {
        synchronized (server.state) {
            // Making the server user an admin is why App.getConfig().admin is true before logout
            // and can be checked false after it.
            user().admin = true;
        }
        UserFragment me = meTab();
        me.binding.f.performClick();
        SettingActivity s = started(me.getActivity(), SettingActivity.class);

        // the avatar: picked, cropped, compressed, uploaded, saved on the profile
        String before = user().userPic;
        s.binding.avatarRow.performClick();
        pickPicture(s, "face.png", 900, 600);
        // The wait needs both the server profile and the local preference to hold the same new
        // URL. The latest toast is the failure message, so a refused upload shows its reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHarness.waitFor(() -> !before.equals(user().userPic)
                && user().userPic.equals(SpUtils.getString("user_key_userpic")), 8000));
        // The uploaded file is served by the test server, so the saved URL is its base URL
        // followed by files/.
        assertTrue(user().userPic, user().userPic.startsWith(server.baseUrl() + "files/"));
        assertEquals(user().userPic, SpUtils.getString("user_key_userpic"));

        // the switches are stored and read back by a new settings page
        pause();
        s.binding.noticeToggle.performClick();
        pause();
        s.binding.depositToggle.performClick();
        // After one tap each, the notice value is stored as the int 2 (the default passed is 1)
        // and the deposit boolean as false (default true).
        assertEquals(2, SpUtils.getInt("user_key_tznof", 1));
        assertFalse(SpUtils.getBoolean("user_key_deposit", true));
        s.finish();
        // A freshly built activity must show both toggles unselected, which proves the state comes
        // from the stored preferences and not from the old views.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.binding.noticeToggle.isSelected());
        assertFalse(again.binding.depositToggle.isSelected());

        // the audio dialog: the background sound off
        pause();
        again.binding.gameSettingRow.performClick();
        GameSettingDialog audio = (GameSettingDialog) ShadowDialog.getLatestDialog();
        // Only the background switch is tapped. Afterwards the config has background sound off,
        // game and button sounds on, and the dialog closed.
        audio.bgToggle.performClick();
        pause();
        audio.findViewById(R.id.Xj).performClick();
        assertFalse(App.getConfig().allBgOpen);
        assertTrue(App.getConfig().allGameOpen);
        assertTrue(App.getConfig().allBtnOpen);
        assertFalse(audio.isShowing());

        // log out: the session ends on the server and here, with its admin rights, and the header asks for the login
        assertTrue(App.getConfig().admin);
        // The token is read before logout so the server's token map can be checked for its
        // removal.
        String token = SpUtils.getString("user_key_token");
        pause();
        again.binding.logoutButton.performClick();
        assertTrue(AppHarness.waitFor(again::isFinishing, 15000));
        synchronized (server.state) {
            assertFalse(server.state.tokens.containsKey(token));
        }
        // Locally the stored token becomes the empty string, the config is neither logged in nor
        // admin, and the header text is 登录. The next activity started from the me tab is
        // LauncherActivity.
        assertEquals("", SpUtils.getString("user_key_token"));
        assertFalse(App.getConfig().isLoggedIn());
        assertFalse(App.getConfig().admin);
        assertEquals("登录", me.binding.B.getText().toString());
        me.binding.f.performClick();
        Intent next = shadowOf(me.getActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }
}
