/*
 * Callback with one method for each horizontal swipe direction.
 */
package app.listener;

public interface SwipeListener {
    void left();
    void right();
}
