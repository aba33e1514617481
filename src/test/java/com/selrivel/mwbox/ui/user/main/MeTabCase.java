package com.selrivel.mwbox.ui.user.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.launcher.LauncherJobsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import run.AppHarness;
import standin.AppServer;
import standin.State;

/** The "me" tab's jobs start here: the server stand-in, a new process, a login and the tab shown. */
public abstract class MeTabCase {
    public AppServer server;

    @Before public void startServer() throws Exception {
        // a new process: AppHarness leaves no screen or tab page from an earlier test
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /** From the start: consent, one-key login as 13800000000, the main screen, the "me" tab with its data. */
    public UserFragment meTab() throws Exception {
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        AppHarness.waitFor(() -> false, 300);
        main.binding.rbUser.performClick();
        UserFragment me = UserFragment.getInstance();
        // logged in: the score is fetched for the header
        assertTrue(AppHarness.waitFor(() -> me.isVisible() && me.tabAdapter.getDataSize() > 0
                && !"0".equals(me.binding.C.getText().toString()), 8000));
        return me;
    }

    /** The user of phone 13800000000 on the server, made there if the login has not yet. */
    public State.User user() {
        synchronized (server.state) {
            State.User u = server.state.userByPhone("13800000000");
            if (u == null) {
                u = server.state.newUser("用户0000", "");
                u.phone = "13800000000";
            }
            return u;
        }
    }

    /** Taps the feature-grid item whose link contains {@code part}. */
    public static void tapItem(UserFragment me, String part) {
        for (int i = 0; i < me.tabAdapter.getDataSize(); i++) {
            MeTabBean bean = me.tabAdapter.getItem(i);
            if (bean.openUrl.contains(part)) {
                RecyclerView.ViewHolder holder = me.binding.N.findViewHolderForAdapterPosition(i);
                assertNotNull(holder);
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + part);
    }

    /** The activity the given one started next, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        Intent[] next = {null};
        assertTrue(AppHarness.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 15000));
        assertTrue(next[0].toString(), next[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Answers the system picker the activity opened with one picture of the given size. */
    public static void pickPicture(Activity a, String name, int w, int h) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(Intent.ACTION_GET_CONTENT.equals(pick.getAction()));
        File png = new File(a.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Past the fast-click guard. */
    public static void pause() throws InterruptedException {
        AppHarness.waitFor(() -> false, 600);
    }
}
