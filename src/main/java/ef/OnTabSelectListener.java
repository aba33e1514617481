package ef;

/**
 * Told which tab of a sliding tab layout the user selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);
}
