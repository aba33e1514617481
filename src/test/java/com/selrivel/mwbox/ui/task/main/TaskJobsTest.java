/*
 * Walks the task tab end to end against the local AppServer. With the game state's otherFlag
 * cleared, the main screen's rank button becomes the task tab. The test then signs in, claims the
 * sign task that signing finished, follows an unfinished task's link, loads the weekly and VIP
 * lists, claims a VIP reward and taps the card button. The steps must run in this order, because
 * each one relies on server state the previous one left behind. Clicks are spaced with pause so
 * that each lands at least 600 ms after the one before.
 */
package com.selrivel.mwbox.ui.task.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.web.WebActivity;
import competition.rank.CompetitionJobsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    AppServer server;

    @Before public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After public void stopServer() throws Exception {
        server.close();
    }

    /**
     * Builds a detached View that carries only an id, so the item-child click handlers can be
     * called directly and choose their branch by view id without laying out any list row.
     */
    private static View child(int id) {
        View v = new View(RuntimeEnvironment.getApplication());
        v.setId(id);
        return v;
    }

    /**
     * Returns only after the full 600 ms, because the condition is always false.
     */
    private static void pause() throws InterruptedException {
        AppHarness.waitFor(() -> false, 600);
    }

    /** Sign-in and its gift countdown, daily claim and "go complete", weekly and VIP lists, the card task. */
    @Test public void signInClaimsTasksAndCardGoesToDeposit() throws Exception {
        synchronized (server.state) {
            server.state.gameState.otherFlag = false; // the game state's switch: the rank tab shows the tasks
        }
        MainActivity main = CompetitionJobsTest.loggedInMain();
        // Checks the button's label first, to prove the flag has taken effect before the button is
        // clicked.
        assertEquals(main.getString(R.string.tab_task), main.binding.rbRank.getText().toString());
        main.binding.rbRank.performClick();
        TaskFragment task = TaskFragment.provider.get();
        // Three daily tasks and the sign button's 签到领取 label together show that the tab's data has
        // arrived.
        assertTrue(AppHarness.waitFor(() -> task.getTaskAdapter() != null && task.getTaskAdapter().getData().size() == 3
                && "签到领取".equals(task.getBinding().refreshView7.getText().toString()), 10000));

        task.getBinding().refreshView7.performClick(); // sign: the gift countdown runs until midnight
        // A refreshView10 text exactly two characters long, with linearLayout3 shown, is taken as
        // the countdown having started.
        assertTrue(AppHarness.waitFor(() -> task.getBinding().linearLayout3.getVisibility() == View.VISIBLE
                && task.getBinding().refreshView10.getText().length() == 2, 3000));
        assertEquals(View.GONE, task.getBinding().refreshView7.getVisibility());

        task.refreshData(); // the sign task is now finished: claim it
        // The refresh must first report item 0's task field as true before the claim click is
        // made.
        assertTrue(AppHarness.waitFor(() -> task.getTaskAdapter().getItem(0).task, 3000));
        pause();
        // R.id.an on row 0 claims the finished task, and its taskFlag must then turn true.
        task.onItemChildClickTaskItem(task.getTaskAdapter(), child(R.id.an), 0);
        assertTrue(AppHarness.waitFor(() -> task.getTaskAdapter().getItem(0).taskFlag, 3000));
        pause();
        task.onItemChildClickTaskItem(task.getTaskAdapter(), child(R.id.an), 1); // unfinished: opens its link
        // The link is expected to open in WebActivity, read from the activity's queue of started
        // intents.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        // Switching tabs loads the weekly list and then the VIP list, three rows each, waiting on
        // each in turn.
        task.getBinding().slidingTabLayout.setCurrentTab(1);
        assertTrue(AppHarness.waitFor(() -> task.getWeekAdapter().getData().size() == 3, 3000));
        task.getBinding().slidingTabLayout.setCurrentTab(2);
        assertTrue(AppHarness.waitFor(() -> task.getVipAdapter().getData().size() == 3, 3000));
        assertEquals(2, task.getVipAdapter().getItem(1).taskReceive); // signing counts for the VIP sign task
        pause();
        // R.id.Fm on VIP row 1 claims that reward, and success is read from the latest toast.
        task.onItemChildClickVipItem(task.getVipAdapter(), child(R.id.Fm), 1);
        assertTrue(AppHarness.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 3000));

        assertFalse(task.getBinding().refreshView3.isSelected()); // no card to take: to the deposit page
        pause();
        task.getBinding().refreshView3.performClick();
        assertEquals(DepositActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
