package app.listener;

/**
 * Reports the position picked in a list.
 */
public interface PositionListener {
    void onPositionSelected(int position);
}
