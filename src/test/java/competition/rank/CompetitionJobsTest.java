/*
 * Logs in and opens the competition page of the challenge section. It checks the season header,
 * the Lv05 grade, the week list with the user's own row, the reward tab, a rules dialog loading
 * the rule page, and a button that starts CompetitionHistoryActivity. loggedInMain is public and
 * static, so it needs no instance of this class.
 */
package competition.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.config.AppConstants;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.competition.history.CompetitionHistoryActivity;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.launcher.LauncherJobsTest;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLayout;
import dialog.LevelUpDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import run.AppHarness;
import standin.AppServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class CompetitionJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /**
     * Consents on the launcher, taps Fa, builds MainActivity from the intent the launcher started,
     * and pauses 300 ms.
     */
    public static MainActivity loggedInMain() throws Exception {
        LauncherActivity launcher = LauncherJobsTest.consentGiven();
        launcher.findViewById(R.id.Fa).performClick();
        Intent toMain = LauncherJobsTest.mainStarted(launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        AppHarness.waitFor(() -> false, 300);
        return main;
    }

    /** Season header, rank tabs, reward tabs, rules dialog, level-up when the grade rises; the history from its button. */
    @Test public void competitionShowsSeasonRanksRewardsAndLevelUp() throws Exception {
        MainActivity main = loggedInMain();
        synchronized (server.state) { // this season's game rounds: 500 won is grade 5
            // Every user gets the same 500-point record, which raises the logged-in user's grade,
            // so a LevelUpDialog is expected once the page loads.
            for (State.User u : server.state.users.values()) {
                u.record(1, "机台 得分", 500, 0);
            }
        }
        main.binding.rbChallenge.performClick();
        // The wait's result is not asserted. The assertion below repeats the check with the dumped
        // page text as its message, so a failure shows what was on screen.
        AppHarness.waitFor(() -> !CCNestFragment.getInstance().pages.isEmpty()
                && AppHarness.dump(CCNestFragment.getInstance().pages.get(0).getView()).contains("截止"), 10000);
        View page = CCNestFragment.getInstance().pages.get(0).getView();
        String shown = AppHarness.dump(page);
        assertTrue(shown, shown.contains("截止") && shown.contains("Lv05") && shown.contains("周榜"));
        assertTrue(shown, shown.contains("用户0000")); // the player's own row in the week list
        assertTrue(ShadowDialog.getLatestDialog() instanceof LevelUpDialog);
        // The level-up dialog is dismissed so that the rules dialog opened later is the latest
        // one.
        ShadowDialog.getLatestDialog().dismiss();

        SlidingPageBeanLayout outer = page.findViewById(R.id.p3);
        outer.setCurrentTab(1); // rewards
        // Waits up to 3 seconds for a 第1名 entry, then asserts it with the dump as the message.
        AppHarness.waitFor(() -> AppHarness.dump(page).contains("第1名"), 3000);
        assertTrue(AppHarness.dump(page), AppHarness.dump(page).contains("第1名"));

        page.findViewById(R.id.Vi).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing() && rules instanceof WebDialog);
        // The rules WebDialog holds its WebView as the first child of panel_content. The expected
        // URL is RULE_URL followed by competition.
        WebView web = (WebView) ((ViewGroup) rules.findViewById(R.id.panel_content)).getChildAt(0);
        assertEquals(AppConstants.RULE_URL + "competition", shadowOf(web).getLastLoadedUrl());
        rules.dismiss();

        AppHarness.waitFor(() -> false, 600);
        page.findViewById(R.id.Li).performClick();
        // The history start is read from MainActivity's shadow because the page is a fragment
        // inside that activity.
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(CompetitionHistoryActivity.class.getName(), history.getComponent().getClassName());
    }
}
