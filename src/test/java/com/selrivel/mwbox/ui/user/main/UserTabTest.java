/*
 * Tests the me tab's header and three of its grid items, with each test starting from a fresh
 * login through MeTabCase. The first test checks the header's name, id, score and level badge,
 * copies the id, and checks that the theme toggle flips the stored colour style, gives exit status
 * 0 and starts the launcher again. The second binds a new phone with an SMS code read from the
 * server. The third refuses a bad real-name id, accepts a valid one, and then reads teenager mode
 * both on screen and from SpUtils.
 */
package com.selrivel.mwbox.ui.user.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.user.verification.PhoneVerificationActivity;
import dialog.RealNameDialog;
import dialog.TeenagerDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import standin.State;
import utils.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest extends MeTabCase {

    @Test public void headerShowsTheUserCopiesTheIdAndTheThemeToggleRestarts() throws Exception {
        // user() runs before meTab and makes the user on the server if it is missing, so amount is
        // already set when the tab first fetches the header.
        State.User u = user();
        synchronized (server.state) {
            u.amount = State.LEVELS[2];
        }
        UserFragment me = meTab();
        // the level badge shows once the score answer tells the level
        assertTrue(AppHarness.waitFor(() -> me.binding.g.getVisibility() == View.VISIBLE, 15000));
        assertEquals(u.nickName, me.binding.B.getText().toString());
        assertEquals("ID：" + u.userId, me.binding.z.getText().toString());
        // The header score must equal the score the server holds for this user.
        assertTrue(AppHarness.waitFor(() -> String.valueOf(u.score).equals(me.binding.C.getText().toString()), 15000));

        // Clicking the id line must put the bare user id, without the ID： prefix, on the
        // clipboard.
        me.binding.z.performClick();
        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(u.userId, cm.getPrimaryClip().getItemAt(0).getText().toString());

        int style = App.getConfig().getColorStyle();
        // The toggle click must report exit status 0 through AppHarness.exitStatus. The stored
        // style flips: 1 becomes 0, and any other value becomes 1.
        assertEquals(Integer.valueOf(0), AppHarness.exitStatus(() -> me.binding.s.performClick()));
        assertEquals(style == 1 ? 0 : 1, SpUtils.getInt("user_style_color", -1));
        Intent next = shadowOf(me.getActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test public void phoneItemBindsANewNumber() throws Exception {
        UserFragment me = meTab();
        // The phone is cleared after login, so the verification screen opens in its bind layout
        // rather than the bound one.
        State.User u = user();
        synchronized (server.state) {
            u.phone = "";
        }
        tapItem(me, "phoneVerification");
        PhoneVerificationActivity a = started(me.getActivity(), PhoneVerificationActivity.class);
        assertEquals(View.VISIBLE, a.binding.layoutBind.getVisibility());

        a.binding.etPhone.setInputText("13900000002");
        a.binding.tvSendCode.performClick();
        // The code is read from server.state.smsCodes under the lock, and the read is retried
        // until the send request has stored it.
        String[] code = {null};
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (server.state) {
                return (code[0] = server.state.smsCodes.get("13900000002")) != null;
            }
        }, 15000));
        a.binding.etCode.setInputText(code[0]);
        a.binding.tvSubmit.performClick();
        assertTrue(AppHarness.waitFor(() -> a.binding.layoutBound.getVisibility() == View.VISIBLE, 15000));
        // The shown number keeps the first three and last four digits, giving 139****0002. The
        // full number must be saved in SpUtils under user_key_phone and on the server.
        assertTrue(a.binding.tvBoundPhone.getText().toString().contains("139****0002"));
        assertEquals("13900000002", SpUtils.getString("user_key_phone"));
        synchronized (server.state) {
            assertEquals("13900000002", u.phone);
        }
    }

    @Test public void realNameRefusesABadIdThenVerifiesAndTeenagerModeIsRead() throws Exception {
        synchronized (server.state) {
            // Teenager mode is set on the server before login, so the tab reads it when it loads.
            user().teenagers = true;
        }
        UserFragment me = meTab();
        tapItem(me, "gameVerification");
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog, 15000));
        RealNameDialog dialog = (RealNameDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.real_name_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.real_name_id_card)).setText("1234");
        dialog.findViewById(R.id.real_name_submit).performClick();
        assertEquals(me.getString(R.string.me_real_name_bad_id), ShadowToast.getTextOfLatestToast());
        assertFalse(user().real);

        pause();
        ((EditText) dialog.findViewById(R.id.real_name_id_card)).setText("11010119900101123X");
        dialog.findViewById(R.id.real_name_submit).performClick();
        assertTrue(AppHarness.waitFor(() -> !dialog.isShowing(), 15000));
        assertTrue(user().real);

        pause();
        tapItem(me, "gameTeenagers");
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TeenagerDialog, 15000));
        // The dialog must show me_teenager_on, and SpUtils must hold 2 under user_key_teenagers,
        // where 0 is the default read when the key is absent.
        TextView state = ShadowDialog.getLatestDialog().findViewById(R.id.teenager_state);
        assertEquals(me.getString(R.string.me_teenager_on), state.getText().toString());
        assertEquals(2, SpUtils.getInt("user_key_teenagers", 0));
    }
}
