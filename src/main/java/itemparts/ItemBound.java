package itemparts;

/**
 * One end of an {@link app.selection.ItemRange}: a position compared by value.
 */
public final class ItemBound {
   public final int value;

   public ItemBound(int value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object object) {
      return object instanceof ItemBound && ((ItemBound)object).value == this.value;
   }

   @Override
   public int hashCode() {
      return this.value;
   }

   @Override
   public String toString() {
      return String.valueOf(this.value);
   }
}
