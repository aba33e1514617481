/*
 * Describes a range by lower and upper ItemBound values plus an ItemLimit, any of which may be
 * null, and an enabled flag. Equality, hashing and toString go through the null-tolerant helpers,
 * and a null upper bound counts as unbounded above.
 */
package app.selection;

import itemparts.ItemBound;
import itemparts.ItemLimit;

public final class ItemRange {
   public final ItemBound lower;
   public final ItemBound upper;
   public final ItemLimit limit;
   public final boolean enabled;

   public ItemRange(ItemBound lower, ItemBound upper, ItemLimit limit, boolean enabled) {
      this.lower = lower;
      this.upper = upper;
      this.limit = limit;
      this.enabled = enabled;
   }

   /**
    * Two nulls are equal and null never equals a non-null value; otherwise the result is
    * first.equals(second).
    */
   public static boolean equalsNullable(Object first, Object second) {
      boolean result;
      if (first == null) {
         result = second == null;
      } else {
         result = first.equals(second);
      }

      return result;
   }

   /**
    * Maps null to 0 so hashCode can combine optional fields without its own null checks.
    */
   public static int hashOrZero(Object value) {
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      return hash;
   }

   public ItemLimit getLimit() {
      return this.limit;
   }

   public ItemBound getLower() {
      return this.lower;
   }

   public ItemBound getUpper() {
      return this.upper;
   }

   @Override
   public boolean equals(Object object) {
      boolean result = false;
      if (!(object instanceof ItemRange)) {
         return false;
      } else {
         ItemRange other = (ItemRange)object;
         // The enabled flag is not compared, so ranges differing only in enabled are equal;
         // hashCode also leaves it out, which keeps the two consistent.
         if (equalsNullable(this.lower, other.lower) && equalsNullable(this.upper, other.upper) && equalsNullable(this.limit, other.limit)) {
            result = true;
         }

         return result;
      }
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isUpperUnbounded() {
      boolean unbounded;
      if (this.upper == null) {
         unbounded = true;
      } else {
         unbounded = false;
      }

      return unbounded;
   }

   @Override
   public int hashCode() {
      int lowerHash = hashOrZero(this.lower);
      int upperHash = hashOrZero(this.upper);
      int limitHash = hashOrZero(this.limit);
      // Because XOR is commutative, swapping lower and upper gives the same hash.
      return lowerHash ^ upperHash ^ limitHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("[ ");
      builder.append(this.lower);
      builder.append(" , ");
      builder.append(this.upper);
      builder.append(" : ");
      ItemLimit currentLimit = this.limit;
      Object limitText;
      // Prints the limit's getValue() rather than the ItemLimit itself, or "null" when absent;
      // bounds printing as A and B with a limit value of 5 give "[ A , B : 5 ]".
      if (currentLimit == null) {
         limitText = "null";
      } else {
         limitText = currentLimit.getValue();
      }

      builder.append(limitText);
      builder.append(" ]");
      return builder.toString();
   }
}
