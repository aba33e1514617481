/*
 * Pins the equality rules of ItemRange and ItemGroup. Ranges are equal when their bounds and limit
 * match, whatever the boolean flag, and they print as "[ lower , upper : limit ]". A group copies
 * its list on construction and compares by its items and flag, but not by its count.
 */
package app.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import itemparts.ItemBound;
import itemparts.ItemLimit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ItemRangeTest {

    @Test public void rangesCompareByBoundsAndLimitOnly() {
        ItemRange a = new ItemRange(new ItemBound(1), new ItemBound(5), new ItemLimit(3), true);
        ItemRange b = new ItemRange(new ItemBound(1), new ItemBound(5), new ItemLimit(3), false);
        ItemRange swapped = new ItemRange(new ItemBound(5), new ItemBound(1), new ItemLimit(3), true);
        // A null upper bound makes the range upper-unbounded. Such a range still equals another
        // one that differs only in the flag.
        ItemRange open = new ItemRange(new ItemBound(1), null, null, true);

        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, swapped);
        assertNotEquals(a, open);
        assertEquals(open, new ItemRange(new ItemBound(1), null, null, false));
        assertTrue(open.isUpperUnbounded());
        assertEquals("[ 1 , 5 : 3 ]", a.toString());
        assertEquals("[ 1 , null : null ]", open.toString());
    }

    @Test public void groupKeepsItsOwnCopyAndIgnoresCount() {
        List<ItemRange> items = new ArrayList<>(Arrays.asList(
                new ItemRange(new ItemBound(0), new ItemBound(2), null, true)));
        ItemGroup group = new ItemGroup(items, 1, true);
        // Changing the caller's list after construction must leave the group with its single
        // original item.
        items.add(new ItemRange(new ItemBound(3), null, null, true));

        assertEquals(1, group.getItems().size());
        assertEquals(group, new ItemGroup(group.getItems(), 9, true));
        assertNotEquals(group, new ItemGroup(group.getItems(), 1, false));
        assertTrue(group.containsItems(group.getItems()));
    }
}
