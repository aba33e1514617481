/*
 * Checks the competition history screen: a logged-in user opens the challenge tab, taps view Li on
 * its first page and builds the activity that starts. The history should have three season tabs,
 * each with one ranking row, and switching tabs should load the chosen season and change the tab
 * layout's current time to match.
 */
package com.selrivel.mwbox.ui.competition.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.main.MainActivity;
import competition.rank.CompetitionJobsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import run.AppHarness;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CompetitionHistoryJobsTest {
    /**
     * A fresh server for each test, closed after it.
     */
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /** One tab per past season, each with its ranking; a tab switch loads that season. */
    @Test public void historyShowsOneTabPerSeasonWithItsRanking() throws Exception {
        MainActivity main = CompetitionJobsTest.loggedInMain();
        main.binding.rbChallenge.performClick();
        // Neither wait is asserted: the first waits up to 3 s for the pages, the second only lets
        // 600 ms pass.
        AppHarness.waitFor(() -> !CCNestFragment.getInstance().pages.isEmpty(), 3000);
        AppHarness.waitFor(() -> false, 600);
        CCNestFragment.getInstance().pages.get(0).getView().findViewById(R.id.Li).performClick();
        Intent toHistory = shadowOf(main).getNextStartedActivity();
        CompetitionHistoryActivity history = Robolectric.buildActivity(CompetitionHistoryActivity.class, toHistory).setup().get();

        // Three tabs, with the first season's one row loaded without any tap.
        assertTrue(AppHarness.waitFor(() -> history.binding.tabLayout.getTabCount() == 3
                && history.adapters.get(0).getData().size() == 1, 10000));
        String shown = AppHarness.dump(history.binding.getRoot());
        assertTrue(shown, shown.contains("截止") && shown.contains("用户0000"));

        // The second adapter's time is read before the switch, so the tab layout's current time
        // can be compared with it afterwards.
        String second = history.adapters.get(1).tabTime;
        history.binding.tabLayout.setCurrentTab(1);
        assertTrue(AppHarness.waitFor(() -> history.adapters.get(1).getData().size() == 1, 3000));
        assertEquals(second, history.binding.tabLayout.getCurrentTime());
    }
}
