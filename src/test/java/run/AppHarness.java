package run;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.config.AppConstants;
import java.util.function.BooleanSupplier;
import standin.AppServer;
import utils.SpUtils;

/**
 * The host's part around the app under Robolectric: the server stand-in on 127.0.0.1, its addresses in the
 * settings the app reads at launch, and a main looper driven until what a test waits for has happened.
 */
public final class AppHarness {
    private AppHarness() {
    }

    /** Starts the server stand-in and stores its addresses where UserConfig.loadAppParam reads them. */
    public static AppServer startServer() throws Exception {
        // a new process: the ad SDK and the app's ad service (singletons kept between tests) start afresh
        adsdk.AdSdk.reset();
        com.selrivel.mwbox.utils.ad.AdManager.getInstance().sdkInitialized = false;
        com.selrivel.mwbox.utils.ad.AdManager.getInstance().config = null;
        // no tap of an earlier test counts against this one's first tap
        java.lang.reflect.Field lastClick = utils.UserUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // nor is any screen or tab page left open from an earlier one
        storage.StorageManager.getInstance().clear();
        com.selrivel.mwbox.ui.game.main.GameMainFragment.instance = null;
        com.selrivel.mwbox.ui.rank.main.RankFragment.instance = null;
        com.selrivel.mwbox.ui.task.main.TaskFragment.provider.setInstance(null);
        com.selrivel.mwbox.ui.community.main.CommunityFragment.instance = null;
        com.selrivel.mwbox.ui.challenge.base.CCNestFragment.instance = null;
        com.selrivel.mwbox.ui.user.main.UserFragment.instance = null;
        // nor a socket of an earlier test's room, still joined to that test's server
        if (manager.UserManager.instance != null) manager.UserManager.instance.release();
        if (manager.ChannelManager.instance != null) manager.ChannelManager.instance.release();
        // nor is an earlier test's screen still on the event bus (its home page would answer this test's login with
        // dialogs of its own): a new process has a new bus, with only this start's App on it
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field busInstance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        busInstance.setAccessible(true);
        busInstance.set(null, null);
        if (bus.isRegistered(com.selrivel.mwbox.app.App.getInstance())) {
            org.greenrobot.eventbus.EventBus.getDefault().register(com.selrivel.mwbox.app.App.getInstance());
        }
        AppServer server = AppServer.start();
        SpUtils.putString(AppConstants.KEY_BASE_USER, server.baseUrl());
        SpUtils.putString(AppConstants.KEY_BASE_GAME, server.baseUrl());
        SpUtils.putString(AppConstants.KEY_BASE_H5, server.h5Url());
        SpUtils.putString(AppConstants.KEY_SOCKET_GAME, server.gameSocketUrl());
        SpUtils.putString(AppConstants.KEY_SOCKET_LIVE, server.liveSocketUrl());
        SpUtils.putString(AppConstants.KEY_SOCKET_TEAM, server.teamSocketUrl());
        return server;
    }

    /** Runs the main looper (and lets the background threads work) until the condition holds; false on time-out. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Runs what ends the app (System.exit) with the exit trapped; returns the exit status, or null if none came. */
    @SuppressWarnings("removal")
    public static Integer exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) {
            }

            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException trapped) {
            // the app asked to end here
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }

    /** The visible view tree with ids and texts, one view a line. */
    public static String dump(View v) {
        StringBuilder out = new StringBuilder();
        dump(v, 0, out);
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try { out.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        out.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
