/*
 * Turns a linear RecyclerView layout into a pager. On attach, the PagerSnapHelper snaps scrolling
 * to one child, and a child attach listener reports each page that leaves the window. Every scroll
 * call records its latest delta in drift, which the release callback turns into a direction.
 * onLayoutCompleted fires onInitComplete the first time a layout has children, and each return to
 * idle reports the snapped page and whether it is the last item. Every callback checks for a null
 * listener, so events before setPageListener are not reported.
 */
package velmefen.education.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.common.listener.PageListener;

/**
 * A LinearLayoutManager that pages one item at a time (PagerSnapHelper) and reports page changes
 * to a PageListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageListener pageListener;
    /** Sign of the last scroll step: positive moving forward, negative moving back. */
    private int drift;
    /**
     * Set once the first layout with children has been reported and never reset, so re-attaching
     * or refilling the list does not report init again.
     */
    private boolean initReported;

    private final RecyclerView.OnChildAttachStateChangeListener childListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    // drift >= 0 counts as forward, so a step of dy = 40 reports true, dy = -40
                    // reports false, and a release before any scroll (drift 0) reports true.
                    if (pageListener != null) pageListener.onPageRelease(drift >= 0, getPosition(view));
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing before adding keeps a single registration when the manager is attached to the
        // same RecyclerView more than once.
        view.removeOnChildAttachStateChangeListener(childListener);
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // getChildCount() > 0 skips layouts that placed no page, such as those of an empty
        // adapter, without setting the flag.
        if (!initReported && getChildCount() > 0 && pageListener != null) {
            initReported = true;
            pageListener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state counts: dragging and settling pass through, so a fling reports the
        // page it stops on, not each page passed.
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageListener == null) return;
        View page = snapHelper.findSnapView(this);
        if (page == null) return;
        int position = getPosition(page);
        // With 5 items, snapping to position 4 reports true as the last page.
        pageListener.onPageSelected(position, position == getItemCount() - 1);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested delta is recorded even when the base scrolls less at an edge, so the sign
        // reflects the gesture.
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
