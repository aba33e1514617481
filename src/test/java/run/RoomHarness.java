package run;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.game.main.adapter.GameNewV2Adapter;
import com.selrivel.mwbox.ui.game.main.adapter.GameTbjTabAdapter;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.launcher.LauncherJobsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import manager.UserManager;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import standin.AppServer;

/**
 * A game room reached from the app's start: consent, one-key login, the home screen, the page and game strip of
 * a game type, and a tap on the seat of its first (free) device. {@link #intent} is what the home screen started.
 */
public final class RoomHarness {
    public AppServer server;
    public ActivityController<MainActivity> main;
    public GameMainFragment home;
    public Intent intent;

    public static RoomHarness enter(int gameType) throws Exception {
        return enter(gameType, server -> { });
    }

    /** setUp prepares the server before the app starts (e.g. the ad slots it reads at launch). */
    public static RoomHarness enter(int gameType, java.util.function.Consumer<AppServer> setUp) throws Exception {
        RoomHarness h = new RoomHarness();
        h.server = AppHarness.startServer();
        setUp.accept(h.server);
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        h.main = Robolectric.buildActivity(MainActivity.class, LauncherJobsTest.mainStarted(launcher)).setup();
        h.home = GameMainFragment.getInstance();
        assertTrue(AppHarness.waitFor(() -> h.home.adapterManager != null
                && h.home.adapterManager.getPageCount() > 0, 15000));
        // the page whose list holds the type (none for 12 and 18)
        GameNewV2Adapter owner = h.home.adapterManager.getNewAdapter(gameType);
        for (int page = 0; page < h.home.adapterManager.getPageCount(); page++) {
            int tab = h.home.adapterManager.getTabIdForPage(page);
            if (owner == null || h.home.adapterManager.getNewAdapter(tab) != owner) continue;
            h.home.getBinding().M.setCurrentItem(page);
            GameTbjTabAdapter strip = h.home.adapterManager.getTbjAdapters().get(tab);
            for (int at = 0; strip != null && at < strip.getItemCount(); at++) {
                if (strip.getItem(at).type == gameType && strip.getSelectedPosition() != at) {
                    AppHarness.waitFor(() -> false, 600);
                    h.home.onTbjTabItemClick(strip, null, at);
                }
            }
            GameNewV2Adapter list = h.home.adapterManager.getNewAdapter(tab);
            int[] at = {-1};
            if (AppHarness.waitFor(() -> (at[0] = firstFree(list, gameType)) >= 0, 15000)) {
                RecyclerView rv = list.getRecyclerView();
                AppHarness.waitFor(() -> false, 600);
                assertTrue(AppHarness.waitFor(() -> rv.findViewHolderForAdapterPosition(at[0]) != null, 3000));
                rv.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.ug).performClick();
                assertTrue(AppHarness.waitFor(() -> (h.intent = shadowOf(h.main.get()).getNextStartedActivity()) != null, 15000));
                // the room's first tap is not within the guard of the seat tap
                AppHarness.waitFor(() -> false, 600);
                return h;
            }
        }
        // a type that no page lists (12, 18): joined through the player strip once its player has left the device
        assertTrue(AppHarness.waitFor(() -> h.home.userAdapter.getItem(0) != null, 15000));
        for (int at = 0; h.home.userAdapter.getItem(at) != null; at++) {
            if (h.home.userAdapter.getItem(at).gameType == gameType) {
                synchronized (h.server.state) {
                    h.server.state.occupy(h.server.state.device(h.home.userAdapter.getItem(at).gameMac), null);
                }
                AppHarness.waitFor(() -> false, 600);
                h.home.onUserItemClick(at);
                assertTrue(AppHarness.waitFor(() -> (h.intent = shadowOf(h.main.get()).getNextStartedActivity()) != null, 15000));
                AppHarness.waitFor(() -> false, 600);
                return h;
            }
        }
        throw new AssertionError("no device of type " + gameType + " on the home screen");
    }

    /** The position of the list's first free device of the type (-1: none yet). */
    private static int firstFree(GameNewV2Adapter list, int gameType) {
        for (int k = 0; k < list.getItemCount(); k++) {
            if (list.getDevice(k).gameType == gameType && list.getDevice(k).settleFlag) return k;
        }
        return -1;
    }

    /** Ends the process: sockets, the main screen and the server. */
    public void close() throws Exception {
        if (UserManager.instance != null) UserManager.getInstance().release();
        main.pause().stop().destroy();
        server.close();
    }
}
