// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the layout with the
// members the app calls. It wraps one content child (and an optional RefreshHeader child from the
// layout file). Dragging down while the content is at its top pulls the header in; letting go
// past the header's height calls the refresh listener. Dragging up while the content is at its
// bottom lifts the content over a progress footer; letting go past the footer's height calls the
// load-more listener. finishRefresh / finishLoadMore close them again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    private final int defaultSize;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshHeader header;
    private View content;
    private final ProgressBar footer;
    private int state = IDLE;
    private float spinner;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    /** +1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(defaultSize, defaultSize,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // When the layout file gives no RefreshHeader, none is made here, so pulling down only
        // moves the content; SmartRefreshLayout builds a default header in that case.
        if (child instanceof RefreshHeader && header == null) {
            header = (RefreshHeader) child;
        } else if (content == null && child != footer) {
            content = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveSpinner(spinner, false);
    }

    private int headerHeight() {
        if (header != null && header.getView().getHeight() > 0) {
            return header.getView().getHeight();
        }
        return defaultSize;
    }

    private int maxDrag() {
        return headerHeight() * 5 / 2;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            int delay = header != null ? header.onFinish(this, true) : 0;
            postDelayed(() -> {
                if (state == REFRESHING) {
                    state = IDLE;
                    animateTo(0);
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != IDLE || !enableLoadMore) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private void startRefresh() {
        state = REFRESHING;
        animateTo(headerHeight());
        if (header != null) {
            header.onStartAnimator(this, headerHeight(), maxDrag());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        animateTo(-footer.getLayoutParams().height);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Float) a.getAnimatedValue(), false));
        animator.start();
    }

    private void moveSpinner(float value, boolean isDragging) {
        spinner = value;
        View view = content;
        if (view != null) {
            view.setTranslationY(value);
        }
        int height = headerHeight();
        if (header != null) {
            View headerView = header.getView();
            headerView.setTranslationY(Math.max(value, 0) - headerView.getHeight());
            if (value >= 0) {
                header.onMoving(isDragging, value / height, (int) value, height, maxDrag());
            }
        }
        footer.setVisibility(value < 0 ? VISIBLE : GONE);
        footer.setTranslationY(Math.min(value, 0) + footer.getLayoutParams().height);
    }

    /** Whether the view under (x, y) inside {@code view}, or one of its parents up to it, can scroll. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && child.getVisibility() == VISIBLE) {
                    return canScroll(child, direction, cx, cy);
                }
            }
        }
        return false;
    }

    /** Starts a drag when the move is mostly vertical and the content can't scroll that way. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (state != IDLE || !isEnabled() || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View view = content;
        float x = view == null ? 0 : ev.getX() - view.getLeft() - view.getTranslationX();
        float y = view == null ? 0 : ev.getY() - view.getTop() - view.getTranslationY();
        if (dy > 0 && enableRefresh && (view == null || !canScroll(view, -1, x, y))) {
            dragging = 1;
        } else if (dy < 0 && enableLoadMore && (view == null || !canScroll(view, 1, x, y))) {
            dragging = -1;
        } else {
            return false;
        }
        downY += dragging * touchSlop;
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    /**
     * Drags are caught only by intercepting touch events; this stub takes no part in nested
     * scrolling, unlike SmartRefreshLayout, which acts as a nested scrolling parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging != 0 || startDrag(ev);
            default:
                return dragging != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startDrag(ev)) {
                    return true;
                }
                // The drag is halved linearly up to the cap here, while SmartRefreshLayout damps
                // it along a curve that nears its maximum drag.
                float moved = (ev.getY() - downY) / 2;
                float limit = dragging > 0 ? maxDrag() : footer.getLayoutParams().height * 2;
                float value = dragging > 0 ? Math.max(0, Math.min(moved, limit))
                        : Math.min(0, Math.max(moved, -limit));
                moveSpinner(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        int direction = dragging;
        dragging = 0;
        if (direction > 0 && up && spinner >= headerHeight()) {
            startRefresh();
        } else if (direction < 0 && up && -spinner >= footer.getLayoutParams().height) {
            startLoadMore();
        } else if (direction != 0) {
            animateTo(0);
        }
    }
}
