// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the members of its
// RefreshLayout interface that the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /** Whether pulling down at the top starts a refresh (on by default). */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether pulling up at the bottom starts a load-more (on once a listener is set). */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a running refresh: the header closes. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more: the footer closes. */
    RefreshLayout finishLoadMore();

    /** Opens the footer and calls the load-more listener as if the user had pulled up. */
    boolean autoLoadMore();
}
