/*
 * Seeds card counts on the server and checks the three tabs of the prop card screen. The adapters
 * keyed 2, 3 and 4 fill as their tab is chosen, and the time-card tab loads ten rows at a time.
 */
package com.selrivel.mwbox.ui.user.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.ui.user.main.MeTabCase;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import run.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class PropCardTest extends MeTabCase {

    @Test public void cardTypesListedPageByPage() throws Exception {
        synchronized (server.state) {
            // cards maps a card type to a count. Type 2 with 4 yields one row showing "4", and
            // type 3 with 12 yields twelve rows spread over two pages.
            user().cards.put(2, 4);
            user().cards.put(3, 12);
        }
        UserFragment me = meTab();
        pause();
        me.binding.e.performClick();
        PropCardActivity a = started(me.getActivity(), PropCardActivity.class);
        assertTrue(AppHarness.waitFor(() -> a.adapters.get(2).getDataSize() == 1, 15000));
        assertEquals("挑战卡", a.adapters.get(2).getItem(0).cardName);
        assertEquals("4", a.adapters.get(2).getItem(0).cardNum);

        ((RadioGroup) a.findViewById(R.id.card_tabs)).check(R.id.card_tab_time);
        // The first page holds ten rows, and onLoadMore adds the last two, giving 10 + 2 = 12.
        assertTrue(AppHarness.waitFor(() -> a.adapters.get(3).getDataSize() == 10, 15000));
        a.onLoadMore(a.refreshLayout);
        assertTrue(AppHarness.waitFor(() -> a.adapters.get(3).getDataSize() == 12, 15000));
        // Each time card's text must read 有效期至 followed by a four-digit year, a two-digit month
        // and a two-digit day.
        assertTrue(a.adapters.get(3).getItem(11).cardTime.matches("有效期至\\d{4}年\\d{2}月\\d{2}日"));

        ((RadioGroup) a.findViewById(R.id.card_tabs)).check(R.id.card_tab_team);
        assertTrue(AppHarness.waitFor(() -> a.adapters.get(4).getDataSize() == 1, 15000));
        // Type 4 was never seeded, yet one row is listed, with a count of "0".
        assertEquals("0", a.adapters.get(4).getItem(0).cardNum);
    }
}
