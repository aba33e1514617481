package itemparts;

/**
 * The limit of an {@link app.selection.ItemRange}, compared by value.
 */
public final class ItemLimit {
   public final int value;

   public ItemLimit(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object object) {
      return object instanceof ItemLimit && ((ItemLimit)object).value == this.value;
   }

   @Override
   public int hashCode() {
      return this.value;
   }
}
