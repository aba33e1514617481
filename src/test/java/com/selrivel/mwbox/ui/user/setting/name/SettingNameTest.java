/*
 * Opens the nickname editor from settings and checks two outcomes. An empty name is refused with a
 * toast. A new name is saved on the server, then, once the editor's result is handed back to
 * settings, stored locally and shown on both the settings row and the me tab.
 */
package com.selrivel.mwbox.ui.user.setting.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selrivel.mwbox.ui.user.main.MeTabCase;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingNameTest extends MeTabCase {

    @Test public void emptyNameIsRefusedANewOneIsSavedAndShown() throws Exception {
        UserFragment me = meTab();
        me.binding.f.performClick();
        SettingActivity s = started(me.getActivity(), SettingActivity.class);
        s.binding.nicknameRow.performClick();
        // Robolectric records the for-result start instead of launching it, so the recorded intent
        // builds the editor here and later addresses the result.
        ShadowActivity.IntentForResult forName = shadowOf(s).getNextStartedActivityForResult();
        SettingNameActivity n = org.robolectric.Robolectric.buildActivity(SettingNameActivity.class, forName.intent)
                .setup().get();

        n.binding.etName.setInputText("");
        n.binding.tvSave.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        n.binding.etName.setInputText("新名字");
        n.binding.tvSave.performClick();
        assertTrue(AppHarness.waitFor(n::isFinishing, 15000));
        assertEquals("新名字", user().nickName);
        // The editor's result code and intent are fed to SettingActivity by hand in place of the
        // framework's return path. The local preference and both labels are checked only after
        // this.
        shadowOf(s).receiveResult(forName.intent, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        // A condition that never holds makes this call serve as a 100 ms pause for the result to
        // be applied.
        AppHarness.waitFor(() -> false, 100);
        assertEquals("新名字", SpUtils.getString("user_key_nickname"));
        assertEquals("新名字", s.binding.nicknameItem.getText().toString());
        assertEquals("新名字", me.binding.B.getText().toString());
    }
}
