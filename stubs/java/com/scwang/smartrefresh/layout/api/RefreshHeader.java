// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the header
// interface a pull-down header view implements, with the calls the layout makes on it.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The view shown above the content while it is pulled down. */
    View getView();

    /**
     * The content moved: {@code offset} pixels down, {@code percent} = offset / height (1 is the
     * point where letting go starts a refresh).
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The refresh started; the header stays open at {@code height}. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh ended; returns how many milliseconds the header stays before it closes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
