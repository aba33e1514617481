/*
 * Reports a tap on one box of the grid by its position.
 */
package app.box;

/**
 * 抽奖框监听
 *
 */
public interface BoxItemListener {

    void onBoxSelected(int position);
}
