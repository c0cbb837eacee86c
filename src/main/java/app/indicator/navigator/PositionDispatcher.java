/*
 * Turns a pager's raw scroll callbacks into per-page enter, leave, select and deselect events for
 * a listener. The owner sets totalCount first, keeps scrollState in step with the pager, and feeds
 * onPageScrolled and onPageSelected. State kept between calls: the last position-plus-offset sum,
 * which gives the direction; the selected flags; and a leave percent per page, where 0 means fully
 * entered and 1 fully left.
 */
package app.indicator.navigator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class PositionDispatcher {
    public int scrollState;
    public int currentIndex;
    public int lastIndex;
    public int totalCount;
    /**
     * Previous position plus offset; comparing the new sum with it gives the scroll direction.
     */
    public float lastPositionOffsetSum;
 
    public NavigatorScrollListener navigatorScrollListener;

    public SparseBooleanArray deselectedFlags = new SparseBooleanArray();
    /**
     * Leave percent per index, where a missing entry reads as 0. dispatchEnter stores one minus
     * its enter percent here.
     */
    public SparseArray<Float> leavePercents = new SparseArray<Float>();
    /**
     * When set, every enter and leave reaches the listener regardless of index or scroll state.
     */
    public boolean skimOver;

    public void onPageScrolled(int position, float offset) {
        float sum = offset + position;
        boolean leftToRight = lastPositionOffsetSum <= sum;
        // scroll state 0 is idle
        if (scrollState != 0) {
            if (sum == lastPositionOffsetSum) {
                return;
            }
            int next;
            boolean normal = true;
            // An offset of 0 reached while the sum grew means the pager has settled on position
            // after moving right, so the neighbour is the page just left. Example: sum 1.9, then
            // position 2 at offset 0, gives next 1, which leaves fully while page 2 enters fully.
            if (offset == 0.0f && leftToRight) {
                next = position - 1;
                normal = false;
            } else {
                next = position + 1;
            }
            // Pages other than the two in motion are forced to fully left unless already recorded
            // that way, so pages skipped over in one scroll still end up left.
            for (int i = 0; i < totalCount; i++) {
                if (i == position || i == next) {
                    continue;
                }
                Float leavedPercent = leavePercents.get(i, 0.0f);
                if (leavedPercent != 1.0f) {
                    dispatchLeave(i, 1.0f, leftToRight, true);
                }
            }
            // Moving right, position leaves and next enters by offset. Moving left, next leaves
            // and position enters by the complement. Example: position 1 at offset 0.7 while
            // moving left makes page 2 leave and page 1 enter by 0.3.
            if (normal) {
                if (leftToRight) {
                    dispatchLeave(position, offset, true, false);
                    dispatchEnter(next, offset, true, false);
                } else {
                    dispatchLeave(next, 1.0f - offset, false, false);
                    dispatchEnter(position, 1.0f - offset, false, false);
                }
            } else {
                dispatchLeave(next, 1.0f - offset, true, false);
                dispatchEnter(position, 1.0f - offset, true, false);
            }
        } else {
            // Idle: every page but currentIndex is deselected if flagged selected and forced to
            // fully left if not already. Then the current page is forced fully entered and
            // selected again.
            for (int i = 0; i < totalCount; i++) {
                if (i == currentIndex) {
                    continue;
                }
                boolean deselected = deselectedFlags.get(i);
                if (!deselected) {
                    dispatchDeselected(i);
                }
                Float leavePercent = leavePercents.get(i, 0.0f);
                if (leavePercent != 1.0f) {
                    dispatchLeave(i, 1.0f, false, true);
                }
            }
            dispatchEnter(currentIndex, 1.0f, false, true);
            dispatchSelected(currentIndex);
        }

        lastPositionOffsetSum = sum;
    }

    // scroll state 1 is dragging
    public final void dispatchEnter(int index, float enterPercent, boolean leftToRight, boolean force) {
        // An enter is reported only for the current page, while dragging, in skim-over mode, or
        // when forced.
        if (skimOver || index == currentIndex || scrollState == 1 || force) {
            if (navigatorScrollListener != null) {
                navigatorScrollListener.onEnter(index, totalCount,
                        enterPercent, leftToRight);
            }
            // Stored as the complement, so a fully entered page records 0.
            leavePercents.put(index, 1.0f - enterPercent);
        }
    }

    public final void dispatchLeave(int index, float leavePercent, boolean leftToRight, boolean force) {
        // Apart from the cases that are always reported, a neighbour of the current page is
        // reported until it has been recorded as fully left.
        if (skimOver || index == lastIndex || scrollState == 1 ||
                ((index == currentIndex - 1 || index == currentIndex + 1)
                && leavePercents.get(index, 0.0f) != 1.0f) || force) {
            if (navigatorScrollListener != null) {
                navigatorScrollListener.onLeave(index, totalCount,
                        leavePercent, leftToRight);
            }
            leavePercents.put(index, leavePercent);
        }
    }

    public final void dispatchSelected(int index) {
        if (navigatorScrollListener != null) {
            navigatorScrollListener.onSelected(index, totalCount);
        }
        deselectedFlags.put(index, false);
    }

    public final void dispatchDeselected(int index) {
        if (navigatorScrollListener != null) {
            navigatorScrollListener.onDeselected(index, totalCount);
        }
        deselectedFlags.put(index, true);
    }

    /**
     * Records the previous page in lastIndex, which dispatchLeave checks, then selects the new
     * page and deselects each other page not already flagged.
     */
    public void onPageSelected(int position) {
        lastIndex = currentIndex;
        currentIndex = position;
        dispatchSelected(currentIndex);
        for (int i = 0; i < totalCount; i++) {
            if (i == currentIndex) {
                continue;
            }
            boolean deselected = deselectedFlags.get(i);
            if (!deselected) {
                dispatchDeselected(i);
            }
        }
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public void setNavigatorScrollListener(NavigatorScrollListener listener) {
        navigatorScrollListener = listener;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The maps are keyed by index, so a new count discards all recorded selection and leave state.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;

        deselectedFlags.clear();
        leavePercents.clear();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }
    
    public interface NavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }
}
