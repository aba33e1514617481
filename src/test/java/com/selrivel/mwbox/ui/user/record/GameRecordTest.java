/*
 * Drives the game record screen against the local test server. Records are seeded straight into
 * the server state, the first tab fetches them a page at a time, and a row deleted by swipe in the
 * third tab must also be gone from the server. Every read or write of server state holds the
 * server.state monitor.
 */
package com.selrivel.mwbox.ui.user.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import bc.InviteDialog;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.user.main.MeTabCase;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import run.AppHarness;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class GameRecordTest extends MeTabCase {

    @Test public void fiveTabsPageByTenAndASwipedRowIsDeletedOnTheServer() throws Exception {
        // Twelve kind-1 records (游戏0 to 游戏11, values 10 to 21) need more than one page of ten. Two
        // kind-3 records (6 and 30) go to a separate tab.
        synchronized (server.state) {
            State.User u = user();
            for (int i = 0; i < 12; i++) {
                u.record(1, "游戏" + i, 10 + i, 0);
            }
            u.record(3, "充值", 6, 0);
            u.record(3, "充值", 30, 0);
        }
        UserFragment me = meTab();
        tapItem(me, "gameRecord");
        GameRecordActivity a = started(me.getActivity(), GameRecordActivity.class);
        // The first tab shows only ten of its twelve records until a second page is requested.
        assertEquals(5, a.binding.viewPager.getAdapter().getCount());
        assertTrue(AppHarness.waitFor(() -> a.tab0Adapter.getDataSize() == 10, 15000));
        // autoLoadMore fetches the next page, which brings the remaining two records for a total
        // of 12.
        assertTrue(a.binding.refreshLayout.autoLoadMore());
        assertTrue(AppHarness.waitFor(() -> a.tab0Adapter.getDataSize() == 12, 15000));

        a.binding.viewPager.setCurrentItem(2);
        assertTrue(AppHarness.waitFor(() -> a.tab2Adapter.getDataSize() == 2, 15000));
        // The id is kept so the server's records can later be checked for its absence.
        String id = a.tab2Adapter.getItem(0).id;
        RecyclerView.ViewHolder row = a.slideList.findViewHolderForAdapterPosition(0);
        // The long press switches on swipe delete, and the toast reports it.
        row.itemView.performLongClick();
        assertEquals("侧滑删除已开启", ShadowToast.getTextOfLatestToast());
        row.itemView.findViewById(R.id.jk).performClick();
        InviteDialog confirm = (InviteDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.kj).performClick();
        // The adapter dropping to one row shows the app took the delete. The loop then checks that
        // no server record still has the id.
        assertTrue(AppHarness.waitFor(() -> a.tab2Adapter.getDataSize() == 1, 15000));
        synchronized (server.state) {
            for (State.Record r : user().records) {
                assertTrue(!r.id.equals(id));
            }
        }
    }
}
