package listener;

/**
 * A tap on a row of a gift list; position is the holder's adapter position as it stands.
 */
public interface DayGiftClickListener {
    void onItemClick(int position);
}
