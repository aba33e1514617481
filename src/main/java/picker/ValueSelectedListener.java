package picker;

/**
 * The value picked in {@link ScorePickerDialog}.
 */
public interface ValueSelectedListener {
    void onValueSelected(int value);
}
