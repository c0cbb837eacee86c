// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout:1.1.2): not served here; only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (and optionally a RefreshHeader child, kept above it). Pulling down while
 * the content is at its top starts a refresh; pulling up at its bottom, or scrolling the content
 * to its end, starts a load-more. Each calls its listener once until finishRefresh/finishLoadMore.
 * After finishLoadMoreWithNoMoreData no further load-more starts.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;

    private View content;
    private RefreshHeader header;
    private boolean headerInitialized;
    private float spinner;
    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 not dragging
    private final int touchSlop;
    private ValueAnimator animator;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // This only stores the listener, while the library also turns load-more on when a
        // load-more listener is set unless setEnableLoadMore was called; here load-more stays off
        // until setEnableLoadMore(true).
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            // The delay that onFinish returns is ignored and the header closes at once, while the
            // library keeps the header shown for that many milliseconds first.
            if (header != null) header.onFinish(this, success);
            state = RefreshState.None;
            animateTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) state = RefreshState.None;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        return this;
    }

    private void findChildren() {
        content = null;
        header = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) header = (RefreshHeader) child;
            else if (content == null) content = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findChildren();
        if (header != null && !headerInitialized && header.getView().getHeight() > 0) {
            headerInitialized = true;
            final RefreshLayout layout = this;
            header.onInitialized(() -> layout, headerHeight(), headerHeight());
        }
        applySpinner();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private int headerHeight() {
        int h = header == null ? 0 : header.getView().getHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void checkAutoLoadMore() {
        if (state == RefreshState.None && dragging == 0 && canLoadMore() && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /** Starts a drag when the pull goes past the touch slop in a direction the content cannot scroll. */
    private boolean startDrag(float dy) {
        if (state != RefreshState.None || content == null) return false;
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
            dragging = -1;
        } else {
            return false;
        }
        downY += dragging * touchSlop;
        if (animator != null) animator.cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            findChildren();
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            return startDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                findChildren();
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startDrag(ev.getY() - downY)) return true;
                float pulled = (ev.getY() - downY) * 0.5f;
                setSpinner(dragging > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && dragging > 0 && spinner >= headerHeight()) startRefresh();
                else if (released && dragging < 0 && -spinner >= headerHeight()) startLoadMore();
                else animateTo(0);
                dragging = 0;
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        // This stub never calls the header's onStateChanged, for this or any other change of
        // state, while the library reports each state change to the header.
        state = RefreshState.Refreshing;
        animateTo(headerHeight());
        if (header != null) {
            header.onReleased(this, headerHeight(), headerHeight());
            header.onStartAnimator(this, headerHeight(), headerHeight());
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        animateTo(0);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(spinner, target).setDuration(250);
        animator.addUpdateListener(a -> setSpinner((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setSpinner(float value) {
        spinner = value;
        applySpinner();
        if (header != null && value >= 0) {
            header.onMoving(dragging != 0, value / headerHeight(), (int) value, headerHeight(), headerHeight());
        }
    }

    private void applySpinner() {
        if (content != null) content.setTranslationY(spinner);
        if (header != null) header.getView().setTranslationY(Math.max(0, spinner) - header.getView().getHeight());
    }
}
