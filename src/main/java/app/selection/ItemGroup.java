/*
 * Wraps a copied list of ItemRange entries with a count and an expanded flag. Equality and hashing
 * use the list and the flag but ignore the count, so two groups that differ only in count are
 * equal.
 */
package app.selection;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {
   public final List<ItemRange> items;
   public final int count;
   public final boolean expanded;

   public ItemGroup(List<ItemRange> items, int count, boolean expanded) {
      // Copies the caller's list so later changes to it don't reach this group; a null list throws
      // NullPointerException here.
      this.items = new ArrayList(items);
      this.count = count;
      this.expanded = expanded;
   }

   public List<ItemRange> getItems() {
      return this.items;
   }

   public int getCount() {
      return this.count;
   }

   public boolean containsItems(List<ItemRange> otherItems) {
      // True only when both lists hold equal ItemRange entries in the same order.
      return this.items.equals(otherItems);
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   @Override
   public boolean equals(Object object) {
      if (!(object instanceof ItemGroup)) {
         return false;
      } else {
         ItemGroup other = (ItemGroup)object;
         boolean result;
         if (this.items.equals(other.getItems()) && this.expanded == other.expanded) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return this.items.hashCode() ^ Boolean.valueOf(this.expanded).hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("{ ");
      builder.append(this.items);
      builder.append(" }");
      return builder.toString();
   }
}
